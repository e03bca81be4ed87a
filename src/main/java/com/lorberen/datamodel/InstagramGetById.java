/*
 * Holds the same text fields as Instagram (ids, dates, media URL, like count, caption and author
 * details) but has no Bitmap slots and no link to that class, so converting between the two means
 * copying each field by hand. Getters return the fields and setters overwrite them without checks.
 */
package com.lorberen.datamodel;

public class InstagramGetById {

    public String InsertDate;
    public String InstagramID;
    public String CreateDate;
    public String MediaURL ;
    public String MediaLikeCount;
    public String MediaCaptionAndText ;
    public String UserName;
    public String ProfilePicture;
    public String UserID;

    public String getCreateDate() {
        return CreateDate;
    }

    /**
     * The parameter has the same name as the field, so this. is needed; without it the assignment
     * would write the parameter to itself and leave the field unchanged.
     */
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

    public String getProfilePicture() {
        return ProfilePicture;
    }

    public void setProfilePicture(String profilePicture) {
        ProfilePicture = profilePicture;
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
