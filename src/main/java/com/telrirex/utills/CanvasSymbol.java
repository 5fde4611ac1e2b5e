/*
 * Mutable holder that pairs an integer image ID with a text string; the constructor takes the ID
 * first, then the text.
 */
package com.telrirex.utills;

public class CanvasSymbol {
    private String text;
    private int imgID;

    public CanvasSymbol(int imgID, String text) {
        this.imgID = imgID;
        this.text = text;
    }

    public int getImgID() {
        return imgID;
    }

    public String getText() {
        return text;
    }

    public void setImgID(int imgID) {
        this.imgID = imgID;
    }

    public void setText(String text) {
        this.text = text;
    }
}
