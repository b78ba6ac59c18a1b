/*
 * Form-encoded token request to /connect/token. The leading slash resolves from the host root,
 * ignoring any path in the base URL.
 */
package com.caldanor.estimateon.network;

import com.caldanor.estimateon.data.EoToken;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface TokenClient {



    @FormUrlEncoded
    @POST("/connect/token")
    Call<EoToken> getToken(@Field("client_id") String clientId, @Field("client_secret") String clientSecret, @Field("grant_type") String type, @Field("scope") String scope);
}
