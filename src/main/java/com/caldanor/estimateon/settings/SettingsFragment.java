/*
 * Inflates the settings screen from XML, wires the subscription entry to open the subscription
 * screen, and lets a caller fill in the signed-in user's name and email. onCreatePreferences must
 * run first, because setUserInfo looks the account preference up in the inflated hierarchy. If
 * that preference is not there yet, setUserInfo does nothing.
 */
package com.caldanor.estimateon.settings;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.caldanor.estimateon.R;
import com.caldanor.estimateon.customViews.UserPreference;
import com.caldanor.estimateon.data.User;
import com.caldanor.estimateon.subscriptions.SubscriptionFragment;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsFragment extends PreferenceFragmentCompat {
    public static final String TAG = "SettingsFragment";

    public static final Companion Companion = new Companion(null);
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.root_preferences, rootKey);

        // This is null when the XML has no preference with this key, and then no click handler is
        // attached.
        Preference preference = findPreference("manage_subscription");

        if (preference != null) {
            preference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public final boolean onPreferenceClick(Preference it) {
                    FragmentActivity activity = SettingsFragment.this.getActivity();
                    if (activity != null) {
                        FragmentManager fm = activity.getSupportFragmentManager();
                        if (fm != null) {
                            FragmentTransaction transaction =
                                    fm.beginTransaction();
                            Intrinsics.checkNotNullExpressionValue(transaction,
                                    "beginTransaction()");
                            // The fragment is added on top rather than replacing, so the settings
                            // screen stays underneath in the container. The tag lets the fragment
                            // be found again by name.
                            transaction.add(R.id.coordinator_layout,
                                    SubscriptionFragment.class, null, "SubscriptionFragment");
                            Intrinsics.checkNotNullExpressionValue(transaction,
                                    "add(containerViewId, F::class.java, args, tag)");
                            // Putting the transaction on the back stack makes the Back button
                            // remove the subscription screen and return to settings.
                            transaction.addToBackStack(null);
                            transaction.commit();
                        }
                    }
                    // Returning true marks the click as handled, so the preference's own fallback,
                    // such as launching an attached intent, does not run.
                    return true;
                }
            });
        }
    }

    public final void setUserInfo(User user) {
        UserPreference userAccountPref = findPreference("user_account");

        if (userAccountPref != null) {
            // A null user sets both name and email to null instead of keeping the earlier values,
            // and the preference is enabled either way.
            userAccountPref.setUserName(user != null ? user.getName() : null);
        }
        if (userAccountPref != null) {
            userAccountPref.setUserEmail(user != null ? user.getEmailAddress() : null);
        }
        if (userAccountPref != null) {
            userAccountPref.setEnabled(true);
        }
    }
}
