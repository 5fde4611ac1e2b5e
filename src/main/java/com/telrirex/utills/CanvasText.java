/*
 * Mutable value object for one drawable item with x and y coordinates, a t value and a type, plus
 * content that depends on which constructor built it: an integer image ID, a Bitmap, or text with
 * a color string and a font number. Fields that a constructor does not set keep Java defaults, so
 * getImg and getText return null and getImgID returns 0 for items built another way. Nothing here
 * checks that type agrees with the content supplied.
 */
package com.telrirex.utills;

import android.graphics.Bitmap;

public class CanvasText {
    private int x, y, t;
    private Bitmap img;
    private int imgID;
    private String text, color;
    private int font, type;
    /**
     * Starts false under every constructor; only setHidden changes it.
     */
    private boolean isHidden = false;


    /**
     * Image-ID variant; img, text and color stay null.
     */
    public CanvasText(int x, int y, int t, int type, int imgID) {
        this.x = x;
        this.y = y;
        this.t = t;
        this.type = type;
        this.imgID = imgID;
    }

    /**
     * Bitmap variant; imgID stays 0 and the text fields stay null.
     */
    public CanvasText(int x, int y, int t, int type, Bitmap img) {
        this.x = x;
        this.y = y;
        this.t = t;
        this.type = type;
        this.img = img;
    }

    /**
     * Text variant; type comes last here, unlike in the other two constructors.
     */
    public CanvasText(int x, int y, int t, String text, String color, int font, int type) {
        this.x = x;
        this.y = y;
        this.t = t;
        this.text = text;
        this.color = color;
        this.font = font;
        this.type = type;
    }

    public String getColor() {
        return color;
    }

    public int getFont() {
        return font;
    }

    public Bitmap getImg() {
        return img;
    }

    public int getImgID() {
        return imgID;
    }

    public int getT() {
        return t;
    }

    public String getText() {
        return text;
    }

    public int getType() {
        return type;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public boolean isHidden() {
        return isHidden;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setFont(int font) {
        this.font = font;
    }

    public void setHidden(boolean hidden) {
        isHidden = hidden;
    }

    public void setImg(Bitmap img) {
        this.img = img;
    }

    public void setImgID(int imgID) {
        this.imgID = imgID;
    }

    public void setT(int t) {
        this.t = t;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }
}
