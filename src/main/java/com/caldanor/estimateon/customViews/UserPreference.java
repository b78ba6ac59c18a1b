package com.caldanor.estimateon.customViews;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.databinding.DataBindingUtil;
import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.caldanor.estimateon.R;
import com.caldanor.estimateon.databinding.UserPreferenceBinding;
import com.caldanor.estimateon.network.ApiEnvironment;
import com.caldanor.estimateon.persistance.AuthStateManager;
import com.caldanor.estimateon.persistance.DataStore;

/**
 * The account row of the settings: the signed-in user's name and email, log out, and update
 * password on the identity site.
 */
public class UserPreference extends Preference {
    private String userName;
    private String userEmail;

    public UserPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutResource(R.layout.user_preference);
    }

    public void setUserName(String userName) {
        this.userName = userName;
        notifyChanged();
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
        notifyChanged();
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        // The row is bound again on every change; DataBindingUtil.bind reuses the row's binding.
        UserPreferenceBinding binding = DataBindingUtil.bind(holder.itemView);
        binding.userName.setText(userName);
        binding.userEmail.setText(userEmail);
        // Log out drops the sign-in state and the stored project, as the developer settings do.
        binding.logoutButton.setOnClickListener(v -> {
            AuthStateManager.getInstance(getContext()).clearState();
            DataStore.getInstance(getContext()).clearDataStore();
            setUserName(null);
            setUserEmail(null);
        });
        binding.updatePasswordButton.setOnClickListener(v -> getContext().startActivity(
                new Intent(Intent.ACTION_VIEW, Uri.parse(ApiEnvironment.INSTANCE.getIdUrl() + "/settings"))));
    }
}
