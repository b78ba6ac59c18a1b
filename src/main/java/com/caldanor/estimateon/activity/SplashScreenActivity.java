/*
 * Starts MainActivity as soon as it is created, then finishes itself, so nothing is shown from
 * this screen. Each lifecycle override calls the matching Callback hook before the superclass
 * method.
 */
package com.caldanor.estimateon.activity;

import android.content.Intent;
import android.os.Bundle;

import com.dynatrace.android.callback.Callback;

/**
 * The splash screen activity.
 * <p>
 * It forwards straight to the main activity and closes itself.
 */
public final class SplashScreenActivity extends AbstractActivity  {

    /**
     * All the work is done here, after Callback.onCreate and super.onCreate have both run.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Callback.onCreate(this);
        super.onCreate(savedInstanceState);

        // No flags are set on the intent, so MainActivity starts as an ordinary new activity in
        // the current task.
        Intent mainIntent = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(mainIntent);
        // Finishing after startActivity takes the splash off the back stack, so Back from
        // MainActivity does not come back here.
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

    @Override
    public void validationFinished() {
        // not required for this class
    }

    @Override
    public void validationStarted() {
        // not required for this class
    }
}
