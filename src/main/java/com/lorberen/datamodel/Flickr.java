/*
 * Plain holder for one Flickr photo: id, woeid, title, two image URLs, owner id and name, and view
 * count, all as strings, with getters and setters that pass values in and out unchanged.
 */
package com.lorberen.datamodel;

public class Flickr {

    //OBJECT - REPRESENTS A STANDARD POST PROVIDED BY A SOCIAL MEDIA WEBSITE//

    public String ID;
    /**
     * Held as plain text; nothing here links it to the YahooWoeid list kept in
     * ApplicationContainer.
     */
    public String Woeid;
    public String Title;
    public String Url_n;
    public String Url_t;
    public String Owner;
    public String OwnerName;
    /**
     * A String, so ordering by views needs parsing by the caller.
     */
    public String Views;

    public String getID() {
        return ID;
    }

    public void setID(String id) {
        ID = id;
    }

    public String getOwner() {
        return Owner;
    }

    public void setOwner(String owner) {
        Owner = owner;
    }

    public String getOwnerName() {
        return OwnerName;
    }

    public void setOwnerName(String ownerName) {
        OwnerName = ownerName;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getUrl_n() {
        return Url_n;
    }

    public void setUrl_n(String url_n) {
        Url_n = url_n;
    }

    public String getUrl_t() {
        return Url_t;
    }

    public void setUrl_t(String url_t) {
        Url_t = url_t;
    }

    public String getViews() {
        return Views;
    }

    public void setViews(String views) {
        Views = views;
    }

    public String getWoeid() {
        return Woeid;
    }

    public void setWoeid(String woeid) {
        Woeid = woeid;
    }
}
