/*
 * Keeps one AppAuth AuthState per process, cached in memory and saved as JSON in a private
 * SharedPreferences file. getInstance hands out a shared manager that is held only weakly, so a
 * new one is built once the old one has been collected. getCurrent loads the state from
 * preferences on first use. The update methods take the current state, apply an AppAuth response
 * to it, then save and cache it through replace. One lock orders all preference reads and writes,
 * while the cached state sits in an atomic reference.
 */
package com.caldanor.estimateon.persistance;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.ReentrantLock;

import timber.log.Timber;

import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.RegistrationResponse;
import net.openid.appauth.TokenResponse;

import org.json.JSONException;

public class AuthStateManager {

    private static final String STORE_NAME = "AuthState";
    private static final String KEY_STATE = "state";
    /**
     * Held weakly so the manager can be garbage collected when no caller keeps it; getInstance
     * then builds a fresh one, whose first getCurrent reloads from preferences.
     */
    private static final AtomicReference<WeakReference<AuthStateManager>>
            INSTANCE_REF = new AtomicReference<>(new WeakReference<>(null));

    private final SharedPreferences mPrefs;
    private final ReentrantLock mPrefsLock;
    private final AtomicReference<AuthState> mCurrentAuthState;

    private AuthStateManager(Context context) {
        mPrefs = context.getSharedPreferences(STORE_NAME, Context.MODE_PRIVATE);
        mPrefsLock = new ReentrantLock();
        mCurrentAuthState = new AtomicReference<>();
    }

    /**
     * The application context is stored so the shared manager does not keep the caller's activity
     * or service alive.
     */
    public static AuthStateManager getInstance(Context context) {
        AuthStateManager manager = INSTANCE_REF.get().get();
        if (manager == null) {
            manager = new AuthStateManager(context.getApplicationContext());
            INSTANCE_REF.set(new WeakReference<>(manager));
        }

        return manager;
    }

    /**
     * A missing entry or unparseable JSON both give a fresh AuthState. Bad stored text is logged but
     * left in place until the next write.
     */
    private AuthState readState() {
        mPrefsLock.lock();
        try {
            String currentState = mPrefs.getString(KEY_STATE, null);
            if (currentState == null) {
                return new AuthState();
            }
            try {
                return AuthState.jsonDeserialize(currentState);
            } catch (JSONException ex) {
                Timber.w(ex,"Failed to deserialize stored auth state - discarding");
                return new AuthState();
            }
        } finally {
            mPrefsLock.unlock();
        }
    }

    /**
     * A null state removes the entry instead of storing anything. commit writes synchronously, and
     * a false result becomes an IllegalStateException, so callers of replace and clearState see
     * write failures.
     */
    private void writeState(AuthState state) {
        mPrefsLock.lock();
        try {
            SharedPreferences.Editor editor = mPrefs.edit();
            if (state == null) {
                editor.remove(KEY_STATE);
            } else {
                editor.putString(KEY_STATE, state.jsonSerializeString());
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
        // Preferences are cleared before the cache, so the next getCurrent finds no stored entry
        // and starts from a fresh AuthState.
        mCurrentAuthState.set(null);
    }


    /**
     * If another thread fills the cache between the null check and compareAndSet, its state wins
     * and the copy read here is dropped, so all callers share one AuthState object.
     */
    public AuthState getCurrent() {
        if (mCurrentAuthState.get() != null) {
            return mCurrentAuthState.get();
        }

        AuthState state = readState();
        if (mCurrentAuthState.compareAndSet(null, state)) {
            return state;
        } else {
            return mCurrentAuthState.get();
        }
    }

    public AuthState replace(AuthState state) {
        // Writing before caching means a failed write throws before the cache changes.
        writeState(state);
        mCurrentAuthState.set(state);
        return state;
    }

    /**
     * Looks only at the stored entry, not the cache, so stored text that readState would reject as
     * bad JSON still counts as existing.
     */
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

    public AuthState updateAfterAuthorization(
            AuthorizationResponse response,
            AuthorizationException ex) {
        AuthState current = getCurrent();
        // AuthState.update changes the cached object in place, so the new values are visible
        // through getCurrent even before replace saves them.
        current.update(response, ex);
        return replace(current);
    }

    public AuthState updateAfterTokenResponse(
            TokenResponse response,
            AuthorizationException ex) {

        AuthState current = getCurrent();
        current.update(response, ex);
        return replace(current);
    }

    public AuthState updateAfterRegistration(
            RegistrationResponse response,
            AuthorizationException ex) {
        AuthState current = getCurrent();
        // A registration error returns the state untouched and unsaved, while the other two update
        // methods pass the exception into AuthState.update.
        if (ex != null) {
            return current;
        }

        current.update(response);
        return replace(current);
    }
}
