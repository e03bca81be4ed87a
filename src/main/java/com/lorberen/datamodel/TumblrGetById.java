/*
 * Holds the same eight text fields as Thumblr without the two Bitmap slots, and has no link to
 * that class, so moving data between them means copying each field. Getters return fields and
 * setters overwrite them, passing null or empty values through unchanged.
 */
package com.lorberen.datamodel;

public class TumblrGetById {

    public String TumblrCaption ;
    public String TumblrHashTag;
    public String TumblrID;
    /**
     * The time is stored as given text; no parsing or format check happens here.
     */
    public String TumblrMediaCreatedTime ;
    public String TumblrMediaURL ;
    /**
     * Kept as a String; callers must parse it for any numeric use.
     */
    public String TumblrNoteCount ;
    /**
     * Only the URL is kept; unlike Thumblr, there is no slot for a loaded profile image.
     */
    public String TumblrProfilePictureURL;
    public String TumblrUserName;

    public String getTumblrCaption() {
        return TumblrCaption;
    }

    public void setTumblrCaption(String tumblrCaption) {
        TumblrCaption = tumblrCaption;
    }

    public String getTumblrHashTag() {
        return TumblrHashTag;
    }

    public void setTumblrHashTag(String tumblrHashTag) {
        TumblrHashTag = tumblrHashTag;
    }

    public String getTumblrID() {
        return TumblrID;
    }

    public void setTumblrID(String tumblrID) {
        TumblrID = tumblrID;
    }

    public String getTumblrMediaCreatedTime() {
        return TumblrMediaCreatedTime;
    }

    public void setTumblrMediaCreatedTime(String tumblrMediaCreatedTime) {
        TumblrMediaCreatedTime = tumblrMediaCreatedTime;
    }

    public String getTumblrMediaURL() {
        return TumblrMediaURL;
    }

    public void setTumblrMediaURL(String tumblrMediaURL) {
        TumblrMediaURL = tumblrMediaURL;
    }

    public String getTumblrNoteCount() {
        return TumblrNoteCount;
    }

    public void setTumblrNoteCount(String tumblrNoteCount) {
        TumblrNoteCount = tumblrNoteCount;
    }

    public String getTumblrProfilePictureURL() {
        return TumblrProfilePictureURL;
    }

    public void setTumblrProfilePictureURL(String tumblrProfilePictureURL) {
        TumblrProfilePictureURL = tumblrProfilePictureURL;
    }

    public String getTumblrUserName() {
        return TumblrUserName;
    }

    public void setTumblrUserName(String tumblrUserName) {
        TumblrUserName = tumblrUserName;
    }
}
