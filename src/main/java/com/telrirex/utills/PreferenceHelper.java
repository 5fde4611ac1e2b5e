/*
 * Persists a set of string and integer settings in a private SharedPreferences file named
 * iBusinessCard, with one key and one getter and putter per field. Each put method opens its own
 * editor and calls commit, which writes synchronously, so a run of puts such as clearData does one
 * disk write per field. Getters return an empty string when a key is absent, except getIsHero and
 * getStoragePath, which return null, and the two card integers, which default to 1. The image
 * value lives only in this instance's field and never reaches the preferences file.
 */
package com.telrirex.utills;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class PreferenceHelper {

    /**
     * Only these two keys are static; their getters default to null rather than an empty string,
     * so callers can tell that a value was never saved.
     */
    private static final String STORAGE_PATH = "storagePath";
    private static final String IS_HERO = "isHero";
    private final String TITLE = "title";
    private final String ID = "id";
    private final String LOGO = "logo";
    private final String EMAIL = "email";
    private final String SUB_TITLE = "subTitle";
    private final String FIRST_NAME = "firstName";
    private final String LAST_NAME = "lastName";
    private final String POST = "post";
    private final String WEBSITE = "website";
    private final String ADDRESS = "address";
    private final String NUMBER = "number";
    /**
     * The stored key is all lowercase, unlike the other keys; changing the string would lose
     * values already saved under it.
     */
    private final String CARD_TYPE = "cardtype";
    private final String FONT_TYPE = "fontType";
    private final String CARD_PATH = "cardPath";
    private final String CARD_LOGO = "cardLogo";
    private Context context;
    /**
     * Every getter and putter reads and writes through this single handle to the iBusinessCard
     * file.
     */
    private SharedPreferences app_prefs;
    /**
     * Held only in memory: a new PreferenceHelper starts with null here, even if setImage was
     * called on another instance.
     */
    private String image;

    /**
     * Opening the same file name with any Context in the app reaches the same stored data, so a
     * value written through one instance can be read through another.
     */
    public PreferenceHelper(Context context) {
        app_prefs = context.getSharedPreferences("iBusinessCard",
                Context.MODE_PRIVATE);
        this.context = context;
    }

    /**
     * Empties nine text fields by writing empty strings rather than removing keys; id, logo, font,
     * card path, card type, card logo, storage path and the isHero value stay as they were.
     */
    public void clearData() {
        putTitle("");
        putEmail("");
        putSubTitle("");
        putFirstName("");
        putLastName("");
        putPost("");
        putWebSite("");
        putAddress("");
        putNumber("");
    }

    public String getAddress() {
        return app_prefs.getString(ADDRESS, "");
    }

    public String getCardPath() {
        return app_prefs.getString(CARD_PATH, "");
    }

    /**
     * Falls back to 1 when nothing has been saved, so on a fresh install this returns card type 1.
     */
    public int getCardType() {
        return app_prefs.getInt(CARD_TYPE, 1);
    }

    /**
     * Also defaults to 1, and it reads the cardLogo key, not cardtype, even though putCardTypeLogo
     * names its parameter cardType.
     */
    public int getCardTypeLogo() {
        return app_prefs.getInt(CARD_LOGO, 1);
    }

    public String getEmail() {
        return app_prefs.getString(EMAIL, "");
    }

    public String getFirstName() {
        return app_prefs.getString(FIRST_NAME, "");
    }

    public String getFont() {
        return app_prefs.getString(FONT_TYPE, "");
    }

    public String getId() {
        return app_prefs.getString(ID, "");
    }

    public String getImage() {
        return image;
    }

    /**
     * Logs at info level on every read, whatever AppLog.isDebug is set to; returns null until
     * putIsHero has stored a value.
     */
    public String getIsHero() {
        Log.i("TAG", "HERO GET");
        return app_prefs.getString(IS_HERO, null);
    }

    public String getLastName() {
        return app_prefs.getString(LAST_NAME, "");
    }

    public String getLogo() {
        return app_prefs.getString(LOGO, "");
    }

    public String getNumber() {
        return app_prefs.getString(NUMBER, "");
    }

    public String getPost() {
        return app_prefs.getString(POST, "");
    }

    /**
     * Returns null until putStoragePath runs, so callers must handle a missing path.
     */
    public String getStoragePath() {
        return app_prefs.getString(STORAGE_PATH, null);
    }

    public String getSubTitle() {
        return app_prefs.getString(SUB_TITLE, "");
    }

    public String getTitle() {
        return app_prefs.getString(TITLE, "");
    }

    public String getWebSite() {
        return app_prefs.getString(WEBSITE, "");
    }

    public void putAddress(String address) {
        SharedPreferences.Editor edit = app_prefs.edit();
        edit.putString(ADDRESS, address);
        // commit blocks until the write finishes and returns a success flag, which this method
        // ignores; every put method here follows the same pattern.
        edit.commit();
    }

    public void putCardPath(String cardPath) {
        SharedPreferences.Editor edit = app_prefs.edit();
        edit.putString(CARD_PATH, cardPath);
        edit.commit();
    }

    /**
     * Saved with putInt, so it must be read back with getInt; reading this key as a string would
     * throw ClassCastException.
     */
    public void putCardType(int cardType) {
        SharedPreferences.Editor edit = app_prefs.edit();
        edit.putInt(CARD_TYPE, cardType);
        edit.commit();
    }

    public void putCardTypeLogo(int cardType) {
        SharedPreferences.Editor edit = app_prefs.edit();
        edit.putInt(CARD_LOGO, cardType);
        edit.commit();
    }

    public void putEmail(String email) {
        SharedPreferences.Editor edit = app_prefs.edit();
        edit.putString(EMAIL, email);
        edit.commit();
    }

    public void putFirstName(String firstName) {
        SharedPreferences.Editor edit = app_prefs.edit();
        edit.putString(FIRST_NAME, firstName);
        edit.commit();
    }

    public void putFont(String fontType) {
        SharedPreferences.Editor edit = app_prefs.edit();
        edit.putString(FONT_TYPE, fontType);
        edit.commit();
    }

    public void putId(String id) {
        SharedPreferences.Editor edit = app_prefs.edit();
        edit.putString(ID, id);
        edit.commit();
    }

    /**
     * Logs at info level before each write; passing null makes getIsHero return null again.
     */
    public void putIsHero(String isHeroo) {
        Log.i("TAG", "HERO PUT");
        SharedPreferences.Editor edit = app_prefs.edit();
        edit.putString(IS_HERO, isHeroo);
        edit.commit();
    }

    public void putLastName(String lastName) {
        SharedPreferences.Editor edit = app_prefs.edit();
        edit.putString(LAST_NAME, lastName);
        edit.commit();
    }

    public void putLogo(String logo) {
        SharedPreferences.Editor edit = app_prefs.edit();
        edit.putString(LOGO, logo);
        edit.commit();
    }

    public void putNumber(String number) {
        SharedPreferences.Editor edit = app_prefs.edit();
        edit.putString(NUMBER, number);
        edit.commit();
    }

    public void putPost(String post) {
        SharedPreferences.Editor edit = app_prefs.edit();
        edit.putString(POST, post);
        edit.commit();
    }

    public void putStoragePath(String path) {
        SharedPreferences.Editor edit = app_prefs.edit();
        edit.putString(STORAGE_PATH, path);
        edit.commit();
    }

    public void putSubTitle(String subTitle) {
        SharedPreferences.Editor edit = app_prefs.edit();
        edit.putString(SUB_TITLE, subTitle);
        edit.commit();
    }

    public void putTitle(String title) {
        SharedPreferences.Editor edit = app_prefs.edit();
        edit.putString(TITLE, title);
        edit.commit();
    }

    public void putWebSite(String webSite) {
        SharedPreferences.Editor edit = app_prefs.edit();
        edit.putString(WEBSITE, webSite);
        edit.commit();
    }

    public void setImage(String image) {
        this.image = image;
    }
}
