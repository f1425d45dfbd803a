/*
 * Holds one news article's id, title, body and image URL, stored as given. Only the id, title and
 * image URL have getters, so the content field is never read through this class.
 */
package com.prisaro.android.prisaro;

/**
 * One news article; the image is a full URL.
 */
public class NewsItem {
    private int id;
    private String title;
    private String content;
    private String imageUrl;

    public NewsItem(int id, String title, String content, String imageUrl) {
        this.id = id;
        this.title = title;
        this.content = content;
        this.imageUrl = imageUrl;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
