package com.lorberen.datamodel;

/**
 * One place the trends can be asked for: its name, its Yahoo WOEID and its country code.
 */
public class YahooWoeid {

    public String Name;
    public String Woeid;
    public String CountryCode;

    public String getName() {
        return Name;
    }

    public String getWoeid() {
        return Woeid;
    }

    public String getCountryCode() {
        return CountryCode;
    }
}
