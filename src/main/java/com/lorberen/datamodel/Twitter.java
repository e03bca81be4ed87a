/*
 * Holds one tweet as plain strings, with a getter and a setter for each. The fields are public as
 * well, so code can also read them directly. TwitterAdapter reads the content, counts, user,
 * picture URL and creation date, and DatabaseHelper stores these records and reads them back.
 */
package com.lorberen.datamodel;

/**
 * One tweet of a hashtag. Counts and dates are kept as the text given; HomePage.TwitterList and
 * the twitter table hold these.
 */
public class Twitter {

    public String TweetID;
    public String Content;
    /**
     * Holds text such as "/Date(1400000000000+0000)/". TwitterAdapter strips that down to
     * milliseconds, so the value has to keep this shape.
     */
    public String CreatedDate;
    public String FavoriteCount;
    /**
     * The hashtag this tweet belongs to; DatabaseHelper.getAllTwitter selects stored tweets by
     * this value.
     */
    public String HashTagID;
    public String Language;
    public String Location;
    public String ProfileImage;
    /**
     * Kept as text, and TwitterAdapter appends " Retweets" to it without parsing it as a number.
     */
    public String RTCount;
    public String UserName;

    public String getTweetID() {
        return TweetID;
    }

    public void setTweetID(String tweetID) {
        TweetID = tweetID;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public String getFavoriteCount() {
        return FavoriteCount;
    }

    public void setFavoriteCount(String favoriteCount) {
        FavoriteCount = favoriteCount;
    }

    public String getHashTagID() {
        return HashTagID;
    }

    public void setHashTagID(String hashTagID) {
        HashTagID = hashTagID;
    }

    public String getLanguage() {
        return Language;
    }

    public void setLanguage(String language) {
        Language = language;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String location) {
        Location = location;
    }

    public String getProfileImage() {
        return ProfileImage;
    }

    public void setProfileImage(String profileImage) {
        ProfileImage = profileImage;
    }

    public String getRTCount() {
        return RTCount;
    }

    public void setRTCount(String rTCount) {
        RTCount = rTCount;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }
}
