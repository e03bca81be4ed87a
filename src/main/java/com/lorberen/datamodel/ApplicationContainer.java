/*
 * Holds the app's shared in-memory state: per-source post lists, the home-page and search result
 * bundles, the locale, the search flag and text, and a key string. Every field is public, so the
 * accessors and direct field access read and write the same slots. Setters store the caller's
 * reference rather than a copy, so later changes to a passed list show through here. The static
 * GlobalContainer gives one shared instance, but the public constructor still allows other
 * instances that do not share its state.
 */
package com.lorberen.datamodel;

import java.util.List;

public class ApplicationContainer {

    public List<Twitter>            listTwitter;
    public List<TwitterHashtag>     listTwitterHastag;
    public List<Youtube>            listYoutube;
    public List<Instagram>          listInstagram;
    public List<Thumblr>            listThumblr;
    public List<Reddit>             listReddit;
    public List<Vine>               listVine;

    public List<YahooWoeid>         listYahooWoeid;


    public HomePage                 listHomePage;
    /**
     * Same HomePage type as listHomePage but a separate slot, so storing search results leaves the
     * home page bundle untouched.
     */
    public HomePage                 listSearch;
    public String                   locale;
    /**
     * Boxed Boolean that starts as null; getSearch unboxes it, so setSearch must run before
     * getSearch or a NullPointerException is thrown.
     */
    public Boolean                  search;
    public String                   searchText;


    /**
     * Public and non-final, so code can replace it directly; there is no setter, and getKey
     * returns whatever is stored here.
     */
    public String key = "YOUR_API_KEY";

    /**
     * Created once when the class is initialized; every field inside it starts null apart from
     * key.
     */
    public static final ApplicationContainer GlobalContainer = new ApplicationContainer();

    // Object Methods Declarations //

    public List<Twitter> getTwitterList()
    {
        return  listTwitter;
    }

    public void setTwitterList(List<Twitter> cTwitter)
    {
        listTwitter = cTwitter;
    }

    public List<TwitterHashtag> getTwitterHastagList()
    {
        return  listTwitterHastag;
    }

    public void setTwitterHastagList(List<TwitterHashtag> cTwitterHastag)
    {
        listTwitterHastag = cTwitterHastag;
    }

    public List<Youtube> getYoutubeList()
    {
        return  listYoutube;
    }

    public void setYoutubeList(List<Youtube> cYoutube)
    {
        listYoutube = cYoutube;
    }

    public List<Instagram> getInstagramList()
    {
        return  listInstagram;
    }

    public void setInstagramList(List<Instagram> cInstagram)
    {
        listInstagram = cInstagram;
    }

    public List<Thumblr> getThumblrList()
    {
        return  listThumblr;
    }

    public void setThumblrList(List<Thumblr> cThumblr)
    {
        listThumblr = cThumblr;
    }

    public List<Reddit> getRedditList()
    {
        return  listReddit;
    }

    public void setRedditList(List<Reddit> cReddit)
    {
        listReddit = cReddit;
    }

    public  List<Vine> getVineList()
    {
        return listVine;
    }

    public void setVineList(List<Vine> cVine)
    {
        listVine = cVine;
    }

    public HomePage getHomePageList()
    {
        return  listHomePage;
    }

    public void setHomePageList(HomePage cHomePage)
    {
        listHomePage = cHomePage;
    }

    public HomePage getSearchList()
    {
        return  listSearch;
    }

    public void setSearchList(HomePage cHomePage)
    {
        listSearch = cHomePage;
    }

    public String getKey()
    {
        return  key;
    }

    public void setLocale(String Locale)
    {
        locale = Locale;
    }

    public String getLocale()
    {
        return locale;
    }

    public void setYahooWoeid(List<YahooWoeid> ListYahooWoeid)
    {
        listYahooWoeid = ListYahooWoeid;
    }

    public List<YahooWoeid> getYahooWoeid()
    {
        return listYahooWoeid;
    }

    public void setSearch(boolean _search)
    {
        search = _search;
    }

    public boolean getSearch()
    {
        return search;
    }

    public void setSearchText(String _searchText)
    {
        searchText = _searchText;
    }

    public String getSearchText()
    {
        return searchText;
    }

}
