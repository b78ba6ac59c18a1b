package com.caldanor.estimateon.network;

import com.caldanor.estimateon.data.EoToken;

import l.Call;
import l.b0.Field;
import l.b0.FormUrlEncoded;
import l.b0.POST;

public interface TokenClient {



    /**
     * The leading slash resolves against the identity host's root and drops any path in the base
     * URL. Fields are sent form-encoded.
     */
    @FormUrlEncoded
    @POST("/connect/token")
    Call<EoToken> getToken(@Field("client_id") String clientId, @Field("client_secret") String clientSecret, @Field("grant_type") String type, @Field("scope") String scope);
}
