/*
 * Adds two fixed client headers, the app name and the build's version code, to every request
 * passing through the OkHttp client it is installed on.
 */
package com.caldanor.estimateon.network;

import com.caldanor.estimateon.BuildConfig;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class ClientHeaderInterceptor implements Interceptor {
    private final Request authorizeRequest(Chain chain) {
        // header() replaces any value already set under the same name rather than adding a second
        // one.
        return chain.request().newBuilder()
                .header("client-name", "estimateon-android")
                .header("client-version", getVersionCode())
                .build();
    }

    private String getVersionCode() {
        // The build's version code, sent as a decimal string such as "1291".
        String output = Integer.toString(BuildConfig.VERSION_CODE);
        Intrinsics.checkNotNullExpressionValue(output, "Integer.toString(versionCode)");
        return output;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");

        return chain.proceed(this.authorizeRequest(chain));
    }
}
