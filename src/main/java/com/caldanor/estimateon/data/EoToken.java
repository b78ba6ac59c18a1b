/*
 * Holds an access token with its expiry and token type, all as strings. access_token starts as a
 * single space and its setter throws on null, so its getter never returns null. expires_in and
 * token_type may be null.
 */
package com.caldanor.estimateon.data;

import kotlin.jvm.internal.Intrinsics;

public final class EoToken {
    private String access_token = " ";
    private String expires_in;
    private String token_type;

    public final String getAccess_token() {
        return this.access_token;
    }

    public final String getExpires_in() {
        return this.expires_in;
    }

    public final String getToken_type() {
        return this.token_type;
    }

    public final void setAccess_token(String access_token) {
        Intrinsics.checkNotNullParameter(access_token, "<set-?>");
        this.access_token = access_token;
    }

    public final void setExpires_in(String expires_in) {
        this.expires_in = expires_in;
    }

    public final void setToken_type(String token_type) {
        this.token_type = token_type;
    }



}
