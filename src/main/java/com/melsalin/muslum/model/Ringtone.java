/*
 * Holds one ringtone entry from data.json: its title, its asset file name (also the favourites
 * key), and an optional image and comment, which are null when absent. The playing flag is set and
 * cleared by MainActivity's play and stop. The favourite flag is restored from preferences and
 * toggled by a long tap.
 */
package com.melsalin.muslum.model;

/**
 * A ringtone of the list: its sound file in assets, its picture in assets/images and its comment.
 */
public class Ringtone {
    private String title, file, image, comment;
    private boolean playing, favorite;

    public Ringtone(String title, String file, String image, String comment) {
        this.title = title;
        this.file = file;
        this.image = image;
        this.comment = comment;
    }

    public String getTitle() {
        return title;
    }

    public String getFile() {
        return file;
    }

    public String getImage() {
        return image;
    }

    public String getComment() {
        return comment;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }
}
