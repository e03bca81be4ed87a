/*
 * Holds one Reddit post: ids, name, score, title, link and thumbnail URLs, author, domain,
 * creation times, self text, subreddit, permalink and comment count, mostly as strings, plus a
 * Bitmap for a loaded image and a gifv flag. Accessors use lowercase reddit prefixes such as
 * getredditTitle, and each one only reads or writes its matching public field. No value is parsed,
 * checked or derived from another, so each must be set on its own.
 */
package com.lorberen.datamodel;

import android.graphics.Bitmap;

public class Reddit
{
    //OBJECT - REPRESENTS A STANDARD POST PROVIDED BY A SOCIAL MEDIA WEBSITE//

    public String redditID;
    public String redditName;
    /**
     * Score and comment count are strings; numeric sorting or arithmetic needs parsing by the
     * caller, which fails on non-numeric text.
     */
    public String redditScore;
    public String redditTitle;
    public String redditUrl;
    public String redditThumbnailUrl;
    /**
     * Filled only by setBitmapredditUrl; nothing here decodes redditUrl into it, so it stays null
     * until set.
     */
    public Bitmap BitmapredditUrl;
    /**
     * A primitive boolean, so it reads false until setGifv is called; unlike the String fields it
     * is never null.
     */
    public boolean gifv;
    public String  redditAuthor;
    public String  redditDomain;
    /**
     * Created and CreatedUTC are independent strings; no time zone conversion happens here, so
     * callers must set both if both are read.
     */
    public String  redditCreated;
    public String  redditCreatedUTC;
    public String  redditSelfText;
    public String  redditSubreddit;
    public String  redditSubredditID;
    public String  redditPermaLink;
    /**
     * Separate from redditID; the two hold whatever values the caller gives, and this class never
     * keeps them equal.
     */
    public String  redditRedditID;
    public String  redditCommentCount;

    public String getredditAuthor() {
        return redditAuthor;
    }

    public void setredditAuthor(String RedditAuthor) {
        redditAuthor = RedditAuthor;
    }

    public String getredditCommentCount() {
        return redditCommentCount;
    }

    public void setredditCommentCount(String RedditCommentCount) {
        redditCommentCount = RedditCommentCount;
    }

    public String getredditCreated() {
        return redditCreated;
    }

    public void setredditCreated(String RedditCreated) {
        redditCreated = RedditCreated;
    }

    public String getredditCreatedUTC() {
        return redditCreatedUTC;
    }

    public void setredditCreatedUTC(String RedditCreatedUTC) {
        redditCreatedUTC = RedditCreatedUTC;
    }

    public String getredditDomain() {
        return redditDomain;
    }

    public void setredditDomain(String RedditDomain) {
        redditDomain = RedditDomain;
    }

    public String getredditID() {
        return redditID;
    }

    public void setredditID(String RedditID) {
        redditID = RedditID;
    }

    public String getredditName() {
        return redditName;
    }

    public void setredditName(String RedditName) {
        redditName = RedditName;
    }

    public String getredditPermaLink() {
        return redditPermaLink;
    }

    public void setredditPermaLink(String RedditPermaLink) {
        redditPermaLink = RedditPermaLink;
    }

    public String getredditRedditID() {
        return redditRedditID;
    }

    public void setredditRedditID(String RedditRedditID) {
        redditRedditID = RedditRedditID;
    }

    public String getredditScore() {
        return redditScore;
    }

    public void setredditScore(String RedditScore) {
        redditScore = RedditScore;
    }

    public String getredditSelfText() {
        return redditSelfText;
    }

    public void setredditSelfText(String RedditSelfText) {
        redditSelfText = RedditSelfText;
    }

    public String getredditSubreddit() {
        return redditSubreddit;
    }

    public void setredditSubreddit(String RedditSubreddit) {
        redditSubreddit = RedditSubreddit;
    }

    public String getredditSubredditID() {
        return redditSubredditID;
    }

    public void setredditSubredditID(String RedditSubredditID) {
        redditSubredditID = RedditSubredditID;
    }

    public String getredditThumbnailUrl() {
        return redditThumbnailUrl;
    }

    public void setredditThumbnailUrl(String RedditThumbnailUrl) {
        redditThumbnailUrl = RedditThumbnailUrl;
    }

    public String getredditTitle() {
        return redditTitle;
    }

    public void setredditTitle(String RedditTitle) {
        redditTitle = RedditTitle;
    }

    public String getredditUrl() {
        return redditUrl;
    }

    public void setredditUrl(String RedditUrl) {
        redditUrl = RedditUrl;
    }

    public Bitmap getBitmapredditUrl() {
        return BitmapredditUrl;
    }

    public void setBitmapredditUrl(Bitmap BitmapRedditUrl) {
        BitmapredditUrl = BitmapRedditUrl;
    }

    public boolean getGifv() {
        return gifv;
    }

    public void setGifv(boolean Gifv) {
        gifv = Gifv;
    }

}
