/*
 * Retrofit service with one form-encoded POST to api.php that sends the package field and parses
 * the reply into ModelMixerResponseData.
 */
package com.torderex.virtualdjmixer.View;

import com.torderex.virtualdjmixer.Model.ModelMixerResponseData;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface StudioApiInterface {

    @FormUrlEncoded
    @POST("api.php")
    Call<ModelMixerResponseData> getAppDetails(@Field("package") String packageName);
}
