/*
 * Holds one Tumblr post: id, caption, hashtag, creation time, note count, media URL, and author
 * name and picture URL as strings, plus Bitmap slots for the media and profile images. Getters
 * return fields and setters overwrite them with no checks or conversions. The Bitmaps stay null
 * until a caller stores loaded images, and the URL strings are never turned into images here.
 */
package com.lorberen.datamodel;

import android.graphics.Bitmap;

public class Thumblr{

    /**
     * Set through setBitmapTumblrMediaURL, which writes via this. even though the parameter name
     * differs in case, so the prefix is not needed there.
     */
    public Bitmap BitmapTumblrMediaURL;
    public Bitmap BitmapTumblrProfilePictureURL;
    public String TumblrCaption ;
    /**
     * One String per post; nothing here splits it into separate tags.
     */
    public String TumblrHashTag;
    public String TumblrID;
    public String TumblrMediaCreatedTime ;
    public String TumblrMediaURL ;
    /**
     * Note count stays text; parse it before comparing or adding counts.
     */
    public String TumblrNoteCount ;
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

    public Bitmap getBitmapTumblrMediaURL() {
        return BitmapTumblrMediaURL;
    }

    public void setBitmapTumblrMediaURL(Bitmap bitmapTumblrMediaURL) {
        this.BitmapTumblrMediaURL = bitmapTumblrMediaURL;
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

    public Bitmap getBitmapTumblrProfilePictureURL() {
        return BitmapTumblrProfilePictureURL;
    }

    public void setBitmapTumblrProfilePictureURL(Bitmap bitmapTumblrProfilePictureURL) {
        BitmapTumblrProfilePictureURL = bitmapTumblrProfilePictureURL;
    }

    public String getTumblrUserName() {
        return TumblrUserName;
    }

    public void setTumblrUserName(String tumblrUserName) {
        TumblrUserName = tumblrUserName;
    }
}
