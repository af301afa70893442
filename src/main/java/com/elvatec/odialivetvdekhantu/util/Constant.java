/*
 * Holds the server endpoint and the ad ids as static, non-final fields, which AppTest reassigns to
 * reach its local server.
 */
package com.elvatec.odialivetvdekhantu.util;

// Settings; the ad ids are placeholders.
public class Constant {

    /**
     * Read from the channel.api system property when the class loads, else the localhost default.
     */
    public static String API = System.getProperty("channel.api", "http://localhost:8080/api.php");

    public static String FB_BANNER_ID = "FB_BANNER_ID";
    public static String FB_RECTANGLE_ID = "FB_RECTANGLE_ID";
    public static String FB_INTERSTITIAL_ID = "FB_INTERSTITIAL_ID";
    public static String ADMOB_BANNER_ID = "ADMOB_BANNER_ID";
}
