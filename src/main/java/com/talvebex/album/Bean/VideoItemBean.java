package com.talvebex.album.Bean;

import android.graphics.Bitmap;

/**
 * One stored video: its file path and its first frame.
 */
public class VideoItemBean {
    String path;
    Bitmap bitmap;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
