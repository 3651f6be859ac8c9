/*
 * Holds one photo entry as three strings with getters and setters: a main address, an image
 * address that the list shows, and an id; each stays null until set.
 */
package com.talvebex.album.Bean;

public class PhotoShowItemBean {

    String Url;
    String ImgUrl;
    String id;

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String imgUrl) {
        ImgUrl = imgUrl;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
