package com.talvebex.album.Bean;

/**
 * One template: id is the raw JSON text of its id, img its cover URL.
 */
public class TemplatMakeBean {
    String id;
    String img;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
