/*
 * Callbacks a screen gives the network layer for sign-in: its context, the authorization service,
 * login, and validation start and finish.
 */
package com.caldanor.estimateon.network;

import android.content.Context;

import net.openid.appauth.AuthorizationService;

public interface AuthContext {
    void doLogin();

    AuthorizationService getAuthorizationService();

    Context getContext();

    void validateUser(boolean flag);

    void validationFinished();

    void validationStarted();
}
