package com.melsalin.muslum.model;

/**
 * A further app shown under the ringtones.
 */
public class App {
    private String title, imageUrl;

    public App(String title, String imageUrl) {
        this.title = title;
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
