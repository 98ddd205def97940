/*
 * Carries one full-screen picture set from the screen that builds it to the pager that shows it.
 * Both constructors go through the four-argument one, so the photo list is never null. The pager
 * reads the photos and the start index, and it offers saving only when showSavePic is set. All
 * values are fixed at construction; there are no setters.
 */
package com.torritor.mixture.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A set of picture URLs to show in a full-screen pager, starting at picPos. The home screen posts
 * one on EventBus for the shop-logo gallery (fromHome true); the message screen shows its own
 * (fromHome false) and lets a long press save a picture (showSavePic true).
 */
public class PhotoInfo {

    private List<String> photos;
    /**
     * True when the pictures come from the home screen and are shown by its host activity.
     */
    private boolean fromHome;
    /**
     * True when a long press on a picture offers to save it.
     */
    private boolean showSavePic;
    /**
     * Index of the picture shown first.
     */
    private int picPos;

    /**
     * An empty set: no pictures, starting at 0.
     */
    public PhotoInfo() {
        this(new ArrayList<String>(), false, false, 0);
    }

    public PhotoInfo(List<String> photos, boolean fromHome, boolean showSavePic, int picPos) {
        // A null list is replaced by an empty one, so getPhotos never returns null and callers can
        // call size() on it right away.
        this.photos = photos == null ? new ArrayList<String>() : photos;
        this.fromHome = fromHome;
        this.showSavePic = showSavePic;
        // Stored as given; the caller keeps it within 0 and photos.size() - 1. For example, with
        // three photos the valid start indexes are 0, 1 and 2.
        this.picPos = picPos;
    }

    public List<String> getPhotos() {
        return photos;
    }

    public boolean isShowSavePic() {
        return showSavePic;
    }

    public int getPicPos() {
        return picPos;
    }
}
