/*
 * Plain holder for one Dailymotion video record: identifier, title, page, embed and thumbnail
 * URLs, owner details, view total and creation time, all kept as strings. Each getter returns its
 * field and each setter overwrites it with no checks, so null or empty values pass through
 * unchanged.
 */
package com.lorberen.datamodel;

public class Dailymotion {
    /**
     * Kept as a String, not a number, so sorting or summing views needs the caller to parse it,
     * and parsing fails on non-numeric text.
     */
    public String ViewsTotal ;
    public String Url ;
    public String Title ;
    public String Thumbnail360Url ;
    public String OwnerUserName ;
    public String OwnerID ;
    public String OwnerAvatar360Url ;
    /**
     * Owner, OwnerID and OwnerUserName are independent fields; setting one never fills the others.
     */
    public String Owner ;
    public String EmbedUrl ;
    public String DailymotionID ;
    /**
     * Stored as the given text; nothing here parses or normalizes the time format.
     */
    public String CreatedTime ;

    public String getCreatedTime() {
        return CreatedTime;
    }

    public void setCreatedTime(String createdTime) {
        CreatedTime = createdTime;
    }

    public String getDailymotionID() {
        return DailymotionID;
    }

    public void setDailymotionID(String dailymotionID) {
        DailymotionID = dailymotionID;
    }

    public String getEmbedUrl() {
        return EmbedUrl;
    }

    public void setEmbedUrl(String embedUrl) {
        EmbedUrl = embedUrl;
    }

    public String getOwner() {
        return Owner;
    }

    public void setOwner(String owner) {
        Owner = owner;
    }

    public String getOwnerAvatar360Url() {
        return OwnerAvatar360Url;
    }

    public void setOwnerAvatar360Url(String ownerAvatar360Url) {
        OwnerAvatar360Url = ownerAvatar360Url;
    }

    public String getOwnerID() {
        return OwnerID;
    }

    public void setOwnerID(String ownerID) {
        OwnerID = ownerID;
    }

    public String getOwnerUserName() {
        return OwnerUserName;
    }

    public void setOwnerUserName(String ownerUserName) {
        OwnerUserName = ownerUserName;
    }

    public String getThumbnail360Url() {
        return Thumbnail360Url;
    }

    public void setThumbnail360Url(String thumbnail360Url) {
        Thumbnail360Url = thumbnail360Url;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public String getViewsTotal() {
        return ViewsTotal;
    }

    public void setViewsTotal(String viewsTotal) {
        ViewsTotal = viewsTotal;
    }
}
