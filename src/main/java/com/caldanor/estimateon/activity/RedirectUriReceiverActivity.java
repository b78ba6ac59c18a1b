/*
 * Takes the URI from the intent that opened this activity, hands it to AppAuth's
 * AuthorizationManagementActivity through a response-handling intent, and closes at once. Each
 * lifecycle override calls the matching Callback hook before the superclass method.
 */
package com.caldanor.estimateon.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dynatrace.android.callback.Callback;

import net.openid.appauth.AuthorizationManagementActivity;

public class RedirectUriReceiverActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Callback.onCreate runs ahead of super.onCreate, the same order every other override here
        // keeps.
        Callback.onCreate(this);
        super.onCreate(savedInstanceState);

        // Pass the redirect uri to the AppAuth library for transparent processing
        startActivity(AuthorizationManagementActivity.createResponseHandlingIntent(this, getIntent().getData()));

        // Finishing right after startActivity takes this activity off the back stack, so Back
        // never returns to it; it sets no content view.
        finish();
    }

    @Override
    protected void onDestroy() {
        Callback.onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        Callback.onPause(this);
        super.onPause();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        Callback.onPostCreate(this);
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onPostResume() {
        Callback.onPostResume(this);
        super.onPostResume();
    }

    @Override
    protected void onRestart() {
        Callback.onRestart(this);
        super.onRestart();
    }

    @Override
    protected void onResume() {
        Callback.onResume(this);
        super.onResume();
    }

    @Override
    protected void onStart() {
        Callback.onStart(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        Callback.onStop(this);
        super.onStop();
    }
}
