/*
 * Holds one video's id, title and YouTube id. The title and YouTube id have getters; the id is
 * stored with no accessor.
 */
package com.prisaro.android.prisaro;

/**
 * One video of the video section.
 */
public class YoutubeVideo {
    private int id;
    private String title;
    private String youtubeId;

    public YoutubeVideo(int id, String title, String youtubeId) {
        this.id = id;
        this.title = title;
        this.youtubeId = youtubeId;
    }

    public String getTitle() {
        return title;
    }

    public String getYoutubeId() {
        return youtubeId;
    }
}
