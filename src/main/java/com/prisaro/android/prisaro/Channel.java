package com.prisaro.android.prisaro;

/**
 * One live channel: its logo is a full URL and url its stream.
 */
public class Channel {
    private int id;
    private String title;
    private String logoUrl;
    private String url;

    public Channel(int id, String title, String logoUrl, String url) {
        this.id = id;
        this.title = title;
        this.logoUrl = logoUrl;
        this.url = url;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getUrl() {
        return url;
    }
}
