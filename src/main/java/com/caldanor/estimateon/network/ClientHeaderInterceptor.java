package com.caldanor.estimateon.network;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds client-name and client-version to every request. header() replaces any earlier value of the
 * same name.
 */
public final class ClientHeaderInterceptor implements Interceptor {
    private final Request authorizeRequest(Chain chain) {
        return chain.request().newBuilder()
                .header("client-name", "estimateon-android")
                .header("client-version", getVersionCode())
                .build();
    }

    private String getVersionCode() {
        // The version is fixed here and sent as the decimal string "1291".
        String output = Integer.toString(1291);
        Intrinsics.checkNotNullExpressionValue(output, "Integer.toString(versionCode)");
        return output;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");

        return chain.proceed(this.authorizeRequest(chain));
    }
}
