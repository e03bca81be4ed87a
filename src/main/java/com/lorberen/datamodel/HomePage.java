/*
 * Bundles the result lists for one screen, one list per source, so ApplicationContainer can hold a
 * home page and a search result as two HomePage objects. Accessor names do not all match field
 * names: getTwitterList and setTwitterList read and write TweetList, which holds TwitterHashtag
 * items, while the list of Twitter posts is reached through getSearchTwitterList and
 * setSearchTwitterList. Setters store the reference given, and any list is null until set.
 */
package com.lorberen.datamodel;

import java.util.List;

public class HomePage {

    public List<TwitterHashtag> TweetList;
    public List<Twitter> TwitterList;
    public List<Youtube> YoutubeList;
    public List<Instagram> InstagramList;
    public List<Thumblr> TumblrList;
    public List<Reddit> RedditList;
    public List<Vine> VineList;
    public List<Flickr> FlickrList;
    /**
     * This field shares its name with the Dailymotion type; Java reads the name as the type in
     * declarations such as the generic argument and as this field in expressions.
     */
    public List<Dailymotion> Dailymotion;

    // Object Methods Declarations //
    public List<TwitterHashtag> getTwitterList()
    {
        return TweetList;
    }

    public void setTwitterList(List<TwitterHashtag> cTwitter)
    {
        TweetList = cTwitter;
    }

    public List<Youtube> getYoutubeList()
    {
        return YoutubeList;
    }

    public void setYoutubeList(List<Youtube> cYoutube)
    {
        YoutubeList = cYoutube;
    }

    public List<Instagram> getInstagramList()
    {
        return InstagramList;
    }

    public void setInstagramList(List<Instagram> cInstagram)
    {
        InstagramList = cInstagram;
    }

    public List<Thumblr> getThumblrList()
    {
        return TumblrList;
    }

    public void setThumblrList(List<Thumblr> cThumblr)
    {
        TumblrList = cThumblr;
    }

    public List<Reddit> getRedditList()
    {
        return RedditList;
    }

    public void setRedditList(List<Reddit> cReddit)
    {
        RedditList = cReddit;
    }

    public  List<Vine> getVineList()
    {
        return VineList;
    }

    public void setVineList(List<Vine> cVine)
    {
        VineList = cVine;
    }

    public  List<Flickr> getFlickrList()
    {
        return FlickrList;
    }

    public void setFlickrList(List<Flickr> cFlickr)
    {
        FlickrList = cFlickr;
    }

    public  List<Dailymotion> getDailymotionList()
    {
        return Dailymotion;
    }

    public void setDailymotionList(List<Dailymotion> cDailymotion)
    {
        Dailymotion = cDailymotion;
    }

    //SEARCH//
    public List<Twitter> getSearchTwitterList()
    {
        return TwitterList;
    }

    public void setSearchTwitterList(List<Twitter> cTwitter)
    {
        TwitterList = cTwitter;
    }

}
