/*
 * Holds one hashtag's id and text as strings; it has the same fields and accessors as
 * TwitterHashtag but no link to it.
 */
package com.lorberen.datamodel;

public class TwitterGetHashTagByID {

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
