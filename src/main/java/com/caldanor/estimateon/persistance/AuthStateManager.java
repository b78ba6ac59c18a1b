package com.caldanor.estimateon.persistance;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.ReentrantLock;

import m.a.a;

import net.openid.appauth.d_2;
import net.openid.appauth.e_2;
import net.openid.appauth.g_2;
import net.openid.appauth.r;
import net.openid.appauth.u;

import org.json.JSONException;

public class AuthStateManager {

    private static final String STORE_NAME = "AuthState";
    private static final String KEY_STATE = "state";
    /**
     * A weak reference lets the manager be collected once nothing else holds it; the next
     * getInstance call then builds a new one.
     */
    private static final AtomicReference<WeakReference<AuthStateManager>>
            INSTANCE_REF = new AtomicReference<>(new WeakReference<>(null));

    private final SharedPreferences mPrefs;
    private final ReentrantLock mPrefsLock;
    private final AtomicReference<d_2> mCurrentAuthState;

    private AuthStateManager(Context context) {
        mPrefs = context.getSharedPreferences(STORE_NAME, Context.MODE_PRIVATE);
        mPrefsLock = new ReentrantLock();
        mCurrentAuthState = new AtomicReference<>();
    }

    public static AuthStateManager getInstance(Context context) {
        AuthStateManager manager = INSTANCE_REF.get().get();
        if (manager == null) {
            // The application context is used so the manager never keeps an Activity or other
            // short-lived context alive.
            manager = new AuthStateManager(context.getApplicationContext());
            INSTANCE_REF.set(new WeakReference<>(manager));
        }

        return manager;
    }

    /**
     * A missing entry or unparseable JSON both give a fresh d_2. Bad stored text is logged but
     * left in place until the next write.
     */
    private d_2 readState() {
        mPrefsLock.lock();
        try {
            String currentState = mPrefs.getString(KEY_STATE, null);
            if (currentState == null) {
                return new d_2();
            }
            try {
                return d_2.i(currentState);
            } catch (JSONException ex) {
                a.j(ex,"Failed to deserialize stored auth state - discarding");
                return new d_2();
            }
        } finally {
            mPrefsLock.unlock();
        }
    }

    /**
     * A null state removes the key. commit() is synchronous, and a failed write throws
     * IllegalStateException.
     */
    private void writeState(d_2 state) {
        mPrefsLock.lock();
        try {
            SharedPreferences.Editor editor = mPrefs.edit();
            if (state == null) {
                editor.remove(KEY_STATE);
            } else {
                editor.putString(KEY_STATE, state.l());
            }
            if (!editor.commit()) {
                throw new IllegalStateException("Failed to write state to shared prefs");
            }
        } finally {
            mPrefsLock.unlock();
        }
    }

    public void clearState() {
        writeState(null);
        mCurrentAuthState.set(null);
    }


    public d_2 getCurrent() {
        if (mCurrentAuthState.get() != null) {
            return mCurrentAuthState.get();
        }

        d_2 state = readState();
        // If another thread cached a state since the null check, that one wins, so all callers
        // share one object.
        if (mCurrentAuthState.compareAndSet(null, state)) {
            return state;
        } else {
            return mCurrentAuthState.get();
        }
    }

    public d_2 replace(d_2 state) {
        // Preferences are written before the cache, so if the write throws, the cached state stays
        // as it was.
        writeState(state);
        mCurrentAuthState.set(state);
        return state;
    }

    public Boolean stateExists() {
        mPrefsLock.lock();
        try {
            String currentState = mPrefs.getString(KEY_STATE, null);
            if (currentState == null) {
                return false;
            }
        } finally {
            mPrefsLock.unlock();
        }
        return true;
    }

    public d_2 updateAfterAuthorization(
            g_2 response,
            e_2 ex) {
        d_2 current = getCurrent();
        current.o(response, ex);
        return replace(current);
    }

    public d_2 updateAfterTokenResponse(
            u response,
            e_2 ex) {

        d_2 current = getCurrent();
        current.q(response, ex);
        return replace(current);
    }

    public d_2 updateAfterRegistration(
            r response,
            e_2 ex) {
        d_2 current = getCurrent();
        // A failed registration returns the current state without writing anything.
        if (ex != null) {
            return current;
        }

        current.p(response);
        return replace(current);
    }
}
