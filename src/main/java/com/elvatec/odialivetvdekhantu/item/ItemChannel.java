/*
 * Holds one channel as read from the server: name, stream URL, user agent, image URL and type,
 * each null until its setter runs. ChannelAdapter reads the getters to fill a row and to build the
 * intent for ClickHereActivity.
 */
package com.elvatec.odialivetvdekhantu.item;

public class ItemChannel {

    private String id;
    private String channelName;
    private String channelUrl;
    private String channelUserAgent;
    private String channelImage;
    /**
     * The tests use youtube, player1, player2 and live_url, and each of these opens a different
     * player.
     */
    private String channelType;

    public void setId(String id) {
        this.id = id;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getChannelUrl() {
        return channelUrl;
    }

    public void setChannelUrl(String channelUrl) {
        this.channelUrl = channelUrl;
    }

    public String getChannelUserAgent() {
        return channelUserAgent;
    }

    public void setChannelUserAgent(String channelUserAgent) {
        this.channelUserAgent = channelUserAgent;
    }

    public String getChannelImage() {
        return channelImage;
    }

    public void setChannelImage(String channelImage) {
        this.channelImage = channelImage;
    }

    public String getChannelType() {
        return channelType;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }
}
