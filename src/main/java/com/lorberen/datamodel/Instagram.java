/*
 * Holds one Instagram post: ids, dates, media URL, like count, caption, and author name, id and
 * picture as strings, plus two Bitmap slots for already loaded images. Accessors read and write
 * the public fields directly with no validation. Nothing in the class loads the Bitmaps from their
 * URLs, so they stay null until a caller sets them.
 */
package com.lorberen.datamodel;

import android.graphics.Bitmap;

public class Instagram {

    /**
     * InsertDate and CreateDate are separate strings, and neither is derived from the other here.
     */
    public String InsertDate;
    public String InstagramID;
    public String CreateDate;
    public String MediaURL ;
    /**
     * Like count stays a String; callers must parse it before any numeric use.
     */
    public String MediaLikeCount;
    public String MediaCaptionAndText ;
    public String UserName;
    public String ProfilePicture;
    public String UserID;
    /**
     * Pairs with MediaURL; the setter for this field is named setgetBitmapMediaURL, so a search
     * for setBitmapMediaURL finds nothing.
     */
    public Bitmap BitmapMediaURL;
    public Bitmap BitmapProfilePicture;

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String CreateDate) {
        this.CreateDate = CreateDate;
    }

    public String getInsertDate() {
        return InsertDate;
    }

    public void setInsertDate(String insertDate) {
        InsertDate = insertDate;
    }

    public String getInstagramID() {
        return InstagramID;
    }

    public void setInstagramID(String instagramID) {
        InstagramID = instagramID;
    }

    public String getMediaCaptionAndText() {
        return MediaCaptionAndText;
    }

    public void setMediaCaptionAndText(String mediaCaptionAndText) {
        MediaCaptionAndText = mediaCaptionAndText;
    }

    public String getMediaLikeCount() {
        return MediaLikeCount;
    }

    public void setMediaLikeCount(String mediaLikeCount) {
        MediaLikeCount = mediaLikeCount;
    }

    public String getMediaURL() {
        return MediaURL;
    }

    public void setMediaURL(String mediaURL) {
        MediaURL = mediaURL;
    }

    public Bitmap getBitmapMediaURL() {
        return BitmapMediaURL;
    }

    public void setgetBitmapMediaURL(Bitmap getBitmapmediaURL) {
        BitmapMediaURL = getBitmapmediaURL;
    }

    public String getProfilePicture() {
        return ProfilePicture;
    }

    public void setProfilePicture(String profilePicture) {
        ProfilePicture = profilePicture;
    }

    public Bitmap getBitmapProfilePicture() {
        return BitmapProfilePicture;
    }

    public void setBitmapProfilePicture(Bitmap Bitmapprofilepicture) {
        BitmapProfilePicture = Bitmapprofilepicture;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

}
