/*
 * Holds one hashtag's id and text; HomePage and ApplicationContainer keep lists of these, and the
 * setters store values unchanged.
 */
package com.lorberen.datamodel;

public class TwitterHashtag {

    public String HashTagID ;
    public String HashTagText;

    public String getHashTagID() {
        return HashTagID;
    }

    public void setHashTagID(String id) {
        HashTagID = id;
    }

    public String getHashTagText() {
        return HashTagText;
    }

    public void setHashTagText(String Hashtagtext) {
        HashTagText = Hashtagtext;
    }
}
