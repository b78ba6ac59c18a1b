/*
 * Process-wide holder that builds the Retrofit clients lazily. getEoClient uses the API base URL
 * over an OkHttp client with header logging, client headers and a 30-second connect timeout;
 * getTokenHttpClient uses the identity base URL. The Gson and RxJava factories and the OkHttp
 * client are built once and reused. clearNetworkSettings drops only the two Retrofit clients, so
 * the next call rebuilds them with whatever URLs ApiEnvironment returns then. It also holds the
 * access token, which can only be set from this package.
 */
package com.caldanor.estimateon.network;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import timber.log.Timber;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class NetworkService {
    private static final int CONNECTION_TIMEOUT = 30;
    private static NetworkService mInstance;
    private EoClient mEoClient;
    private OkHttpClient mHttpAuthClient;
    private GsonConverterFactory mGsonConverterFactory;
    private TokenClient mTokenHttpClient;
    private RxJava2CallAdapterFactory mRxJavaAdapterFactory;
    private String mAccessToken;

    private NetworkService() {
        Timber.d(ApiEnvironment.INSTANCE.getApiUrl());
    }

    private GsonConverterFactory getGsonConverterFactory() {
        if (mGsonConverterFactory == null) {
            mGsonConverterFactory = GsonConverterFactory.create();
        }

        return mGsonConverterFactory;
    }

    private OkHttpClient getHttpAuthClient() {
        if (mHttpAuthClient == null) {
            OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();

            HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor(message -> Timber.tag("OkHttp").d(message));
            // HEADERS logs request and response lines with their headers but no bodies, and the
            // Authorization value is replaced in the log.
            logInterceptor.level(HttpLoggingInterceptor.Level.HEADERS);
            logInterceptor.redactHeader("Authorization");
            httpClientBuilder.addInterceptor(logInterceptor);

            ClientHeaderInterceptor clientHeaderInterceptor = new ClientHeaderInterceptor();

            // Interceptors run in the order added, so the logger sees each request before this one
            // adds the client headers.
            httpClientBuilder.addInterceptor(clientHeaderInterceptor);

            // Only the connect timeout is set; read and write timeouts keep OkHttp's defaults.
            httpClientBuilder.connectTimeout(CONNECTION_TIMEOUT, TimeUnit.SECONDS);

            mHttpAuthClient = httpClientBuilder.build();
        }

        return mHttpAuthClient;
    }

    public static NetworkService getInstance() {
        if (mInstance == null) {
            mInstance = new NetworkService();
        }

        return mInstance;
    }

    private RxJava2CallAdapterFactory getRxJava2CallAdapterFactory() {
        if (mRxJavaAdapterFactory == null) {
            mRxJavaAdapterFactory = RxJava2CallAdapterFactory.create();
        }

        return mRxJavaAdapterFactory;
    }

    /**
     * The access token and the shared OkHttp client survive this call.
     */
    public void clearNetworkSettings() {
        mEoClient = null;
        mTokenHttpClient = null;
    }

    public String getAccessToken() {
        return mAccessToken;
    }

    EoClient getEoClient() {
        if (mEoClient == null) {
            Retrofit.Builder builder = new Retrofit.Builder();
            builder.baseUrl(ApiEnvironment.INSTANCE.getApiUrl());

            builder.addConverterFactory(getGsonConverterFactory());
            builder.addCallAdapterFactory(getRxJava2CallAdapterFactory());
            builder.client(getHttpAuthClient());

            Retrofit retrofit = builder.build();
            mEoClient = retrofit.create(EoClient.class);
        }

        return mEoClient;
    }

    TokenClient getTokenHttpClient() {
        if (mTokenHttpClient == null) {
            Retrofit.Builder builder = new Retrofit.Builder();
            builder.baseUrl(ApiEnvironment.INSTANCE.getIdUrl());

            // No call adapter is added: TokenClient returns a plain Call, which Retrofit supports
            // without one.
            builder.addConverterFactory(getGsonConverterFactory());

            Retrofit retrofit = builder.build();
            mTokenHttpClient = retrofit.create(TokenClient.class);
        }

        return mTokenHttpClient;
    }

    void setAccessToken(String accessToken) {
        mAccessToken = accessToken;
    }


}
