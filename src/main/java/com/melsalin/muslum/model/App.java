/*
 * Holds one app entry from data.json: its title, its picture URL (null when absent) and the link
 * that a tap opens, all set once by the constructor.
 */
package com.melsalin.muslum.model;

/**
 * A further app shown under the ringtones.
 */
public class App {
    private String title, imageUrl, link;

    public App(String title, String imageUrl, String link) {
        this.title = title;
        this.imageUrl = imageUrl;
        this.link = link;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLink() {
        return link;
    }
}
