/*
 * Holds one ad entry with a float id and icon, name and url strings. The getters and setters do no
 * validation.
 */
package com.torderex.virtualdjmixer.Model;

public class ModelAdsMoreMix
{
    /**
     * Because id is a float, whole numbers are exact only up to 16,777,216.
     */
    private float id;
    private String app_icon;
    private String app_name;
    private String app_url;

    public String getApp_icon() {
        return this.app_icon;
    }

    public String getApp_name() {
        return this.app_name;
    }

    public String getApp_url() {
        return this.app_url;
    }

    public float getId() {
        return this.id;
    }

    public void setApp_icon(String app_icon) {
        this.app_icon = app_icon;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public void setApp_url(String app_url) {
        this.app_url = app_url;
    }

    public void setId(float id) {
        this.id = id;
    }
}
