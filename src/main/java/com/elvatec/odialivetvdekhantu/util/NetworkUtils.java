/*
 * Checks for a connected network and pulls the video id out of a YouTube link.
 */
package com.elvatec.odialivetvdekhantu.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NetworkUtils {

    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when there is no active network, which the next line counts as offline.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    // From watch?v=ID, youtu.be/ID or embed/ID; null when none is found.
    public static String getVideoId(String url) {
        // find takes the first match, and the id runs until a character other than a letter,
        // digit, _ or -, so youtu.be/abc_123?si=x gives abc_123.
        Matcher matcher = Pattern.compile("(?:[?&]v=|youtu\\.be/|/embed/)([\\w-]+)").matcher(url);
        return matcher.find() ? matcher.group(1) : null;
    }
}
