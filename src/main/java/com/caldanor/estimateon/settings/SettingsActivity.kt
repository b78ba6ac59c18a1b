package com.caldanor.estimateon.settings

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.caldanor.estimateon.R
import com.caldanor.estimateon.activity.AbstractActivity
import com.caldanor.estimateon.databinding.ActivitySettingsBinding

/**
 * Hosts SettingsFragment. The account row shows the signed-in user once the account check ends,
 * and a plan chosen on the subscription screen opened from here is bought as on the main screen.
 */
class SettingsActivity : AbstractActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: ActivitySettingsBinding = DataBindingUtil.setContentView(this, R.layout.activity_settings)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .replace(R.id.settings, SettingsFragment(), SettingsFragment.TAG)
                    .commit()
        }
        observeBilling()
        checkInstance()
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun validationStarted() {}

    override fun validationFinished() {
        (supportFragmentManager.findFragmentByTag(SettingsFragment.TAG) as SettingsFragment?)?.setUserInfo(mUser)
    }
}
