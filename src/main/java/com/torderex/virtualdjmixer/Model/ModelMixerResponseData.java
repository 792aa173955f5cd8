/*
 * Groups one app-detail object with a list of ad entries. The ad list starts empty, but
 * setAdsdetail replaces it with whatever list it is given, null included. appdetail stays null
 * until it is set.
 */
package com.torderex.virtualdjmixer.Model;

import java.util.ArrayList;

public class ModelMixerResponseData
{
    private ModelDataMixerApp appdetail;
    private ArrayList<ModelAdsMoreMix> adsdetail = new ArrayList<>();

    public ArrayList<ModelAdsMoreMix> getAdsdetail() {
        return this.adsdetail;
    }

    public ModelDataMixerApp getAppdetail() {
        return this.appdetail;
    }

    public void setAdsdetail(ArrayList<ModelAdsMoreMix> adsdetail) {
        this.adsdetail = adsdetail;
    }

    public void setAppdetail(ModelDataMixerApp appdetail) {
        this.appdetail = appdetail;
    }
}
