/*
 * Nothing in the class assigns the fields or offers setters. Each getter returns its field as
 * stored, so a field stays null when nothing fills it.
 */
package com.torderex.virtualdjmixer.Model;

/**
 * The server's "appdetail" object. Gson fills the fields; every value arrives as a string.
 */
public class ModelDataMixerApp
{
    private String adstatus;
    private String admobnew;
    private String admobinter;
    /**
     * Held as a string like every other field, so any numeric use needs parsing by the caller.
     */
    private String admob3counter;
    private String counter;
    private String privacy;
    private String appscreennumber;

    public String getAdstatus() {
        return this.adstatus;
    }

    public String getAdmobnew() {
        return this.admobnew;
    }

    public String getAdmobinter() {
        return this.admobinter;
    }

    public String getAdmob3counter() {
        return this.admob3counter;
    }

    public String getCounter() {
        return this.counter;
    }

    public String getPrivacy() {
        return this.privacy;
    }

    public String getAppscreennumber() {
        return this.appscreennumber;
    }
}
