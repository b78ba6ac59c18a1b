/*
 * Collects a street address in four text fields plus a country spinner, and keeps the check menu
 * action enabled only while all four fields hold text. On confirm, onCheck builds an Address and,
 * depending on mCanCreateRecons, either geocodes it and returns the result to the calling activity
 * or passes it to createProject. Every edit reruns the whole-form check silently, while leaving a
 * field also shows that field's own "required" error. wait() locks the inputs and shows a progress
 * overlay around each asynchronous step. The binding and the check menu item are the shared state;
 * the menu item may not exist yet when the first validation runs.
 */
package com.caldanor.estimateon.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import androidx.databinding.DataBindingUtil
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.caldanor.estimateon.R
import com.caldanor.estimateon.data.Address
import com.caldanor.estimateon.databinding.ActivityCreateAddressBinding
import com.caldanor.estimateon.network.ErrorType
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import org.apache.commons.lang3.StringUtils
import java.util.Locale

class CreateAddressActivity : AbstractActivity() {

    private var mBinding: ActivityCreateAddressBinding? = null
    /**
     * Stays null until onCreateOptionsMenu runs; setCheckEnabled skips its work while it is null.
     */
    private var mCheckMenuButton: MenuItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_address)
        // Inflates and sets the layout a second time, replacing the view from the line above, so
        // the views on screen are the ones this binding holds.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_create_address)
        dataStore.clearProjectDataStore()
        setSupportActionBar(mBinding?.addressToolbar)
        supportActionBar?.let {
            it.setTitle(R.string.enter_address)
            it.setDisplayHomeAsUpEnabled(true)
            it.setHomeAsUpIndicator(R.drawable.ic_clear)
        }
        // The light-status-bar flag, which gives dark icons on the white bar set below, is applied
        // only from API 23 (M) up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        window.statusBarColor = Color.parseColor("#ffffff")

        mBinding!!.spinner.onItemSelectedListener = object: AdapterView.OnItemSelectedListener{
            override fun onNothingSelected(parent: AdapterView<*>?) {
                // ignore
            }

            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Position 0 of the countries array gets the state/zip hints, and every other
                // position gets the province/postal code hints.
                if(position == 0) {
                    mBinding!!.stateInput.hint = resources.getString(R.string.state)
                    mBinding!!.zipInput.hint = resources.getString(R.string.zip)
                } else {
                    mBinding!!.stateInput.hint = resources.getString(R.string.province)
                    mBinding!!.zipInput.hint = resources.getString(R.string.postal_code)
                }
            }
        }

        configureValidation()
        setSpinnerSelection()
        checkInstance()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.address_menu, menu)
        mCheckMenuButton = menu.findItem(R.id.check)
        // The check starts disabled; only validateAllFields turns it on, once all four fields hold
        // text.
        setCheckEnabled(false)
        return true
    }

    private fun configureValidation() {
        // Losing focus shows or clears the error for this field alone (show = true), then
        // recomputes whole-form validity without touching the other fields' errors.
        mBinding!!.city.onFocusChangeListener =
            View.OnFocusChangeListener { _, focus ->
                if (!focus) {
                    validateHasValue(mBinding!!.city.text, mBinding!!.cityInput, true)
                    validateAllFields()
                }
            }
        mBinding!!.state.onFocusChangeListener =
            View.OnFocusChangeListener { _, focus ->
                if (!focus) {
                    validateHasValue(mBinding!!.state.text, mBinding!!.stateInput, true)
                    validateAllFields()
                }
            }

        mBinding!!.zip.onFocusChangeListener =
            View.OnFocusChangeListener { _, focus ->
                if (!focus) {
                    validateHasValue(mBinding!!.zip.text, mBinding!!.zipInput, true)
                    validateAllFields()
                }
            }
        mBinding!!.street.onFocusChangeListener =
            View.OnFocusChangeListener { _, focus ->
                if (!focus) {
                    validateHasValue(mBinding!!.street.text, mBinding!!.streetInput, true)
                    validateAllFields()
                }
            }
        // Text watchers only recompute validity and never show errors, so error text appears only
        // after the user leaves a field.
        validateOnTextChanged(mBinding!!.city)
        validateOnTextChanged(mBinding!!.state)
        validateOnTextChanged(mBinding!!.zip)
        validateOnTextChanged(mBinding!!.street)
    }

    /**
     * Any spinner text other than the Canada string maps to "US".
     */
    private fun getCountryShortCode(countryName: String): String {
        return if (countryName == getString(R.string.canada)) {
            "CA"
        } else {
            "US"
        }
    }

    /**
     * Every code except "CA" maps to the United States string; for example, a device locale of
     * "GB" gives the United States entry.
     */
    private fun getCountryStringFromShortCode(shortCode: String): String {
        var country = getString(R.string.united_states)
        if (shortCode == "CA") {
            country = getString(R.string.canada)
        }
        return country
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
            R.id.check -> {
                onCheck()
            }
        }
        // The base class still sees every item, and its return value is what this method returns.
        return super.onOptionsItemSelected(item)
    }

    private fun onCheck() {
        // Inputs are locked before the asynchronous work starts; each branch below is responsible
        // for unlocking them.
        wait(WaitType.PROJECT_CREATION)
        val country = mBinding!!.spinner.selectedItem.toString()
        val address = Address()
        address.street = mBinding!!.street.text.toString()
        address.city = mBinding!!.city.text.toString()
        address.stateProvince = mBinding!!.state.text.toString()
        address.postalCode = mBinding!!.zip.text.toString()
        address.country = getCountryShortCode(country)
        // When true, the typed address is geocoded through its fullFormattedAddress and the
        // geocoded Address is returned to the caller. When false, the typed address goes to
        // createProject, and createProjectObserver handles the outcome.
        if(mCanCreateRecons) {
            compositeDisposable.add(getGeoAddress(address.fullFormattedAddress)
                .toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<Address>() {
                    override fun onComplete() {}

                    override fun onError(e: Throwable) {
                        // An error with a non-empty message is reported as NO_STREET_ADDRESS; a
                        // null or empty message is reported as NETWORK_GENERAL.
                        if(e.message?.isNotEmpty() == true) {
                            handleError(ErrorType.NO_STREET_ADDRESS, e)
                        } else {
                            handleError(ErrorType.NETWORK_GENERAL, e)
                        }
                        wait(WaitType.END)
                    }

                    // This parameter shadows the typed address, so the caller receives the
                    // geocoded result, not the fields as entered.
                    override fun onNext(address: Address) {
                        returnAddress(address)
                        wait(WaitType.END)
                    }
                }))
        } else {
            compositeDisposable.add(
                createProject(address)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(createProjectObserver()))
        }
    }

    private fun returnAddress(address: Address) {
        val returnIntent = Intent()
        // The caller reads the result under "address_key".
        returnIntent.putExtra("address_key", address)
        setResult(Activity.RESULT_OK, returnIntent)
        finish()
    }

    private fun setCheckEnabled(enable: Boolean) {
        if (mCheckMenuButton != null) {
            if (enable) {
                mCheckMenuButton!!.isEnabled = true
                // Alpha runs from 0 to 255, so 255 is fully opaque and 100 dims the icon to about
                // 39% opacity. The icon!! throws if the menu item has no icon.
                mCheckMenuButton!!.icon!!.alpha = 255
            } else {
                mCheckMenuButton!!.isEnabled = false
                mCheckMenuButton!!.icon!!.alpha = 100
            }
        }
    }

    /**
     * Passing false clears any existing error on the layout.
     */
    private fun setError(layout: TextInputLayout, message: String, setError: Boolean) {
        if (setError) {
            layout.error = message
        } else {
            layout.error = null
        }
    }

    private fun setSpinnerSelection() {
        // For a default locale of en_CA, "CA" maps to the Canada string, and its index in the
        // countries array becomes the spinner selection.
        val currentCountry = Locale.getDefault().country
        val currentCountryString = getCountryStringFromShortCode(currentCountry)
        val countries = resources.getStringArray(R.array.countries)
        val countriesList = countries.toList()
        val position = countriesList.indexOf(currentCountryString)

        mBinding!!.spinner.setSelection(position)
    }

    /**
     * All four fields are checked without short-circuiting; show = false leaves their error text
     * unchanged.
     */
    private fun validateAllFields() {
        var valid = true
        if (!validateHasValue(mBinding!!.street.text, mBinding!!.streetInput, false)) {
            valid = false
        }
        if (!validateHasValue(mBinding!!.zip.text, mBinding!!.zipInput, false)) {
            valid = false
        }
        if (!validateHasValue(mBinding!!.state.text, mBinding!!.stateInput, false)) {
            valid = false
        }
        if (!validateHasValue(mBinding!!.city.text, mBinding!!.cityInput, false)) {
            valid = false
        }
        setCheckEnabled(valid)
    }

    private fun validateHasValue(editable: Editable?, layout: TextInputLayout, show: Boolean): Boolean {
        // A null editable counts as empty, but whitespace-only text counts as a value.
        val hasValue = StringUtils.isNotEmpty(editable)
        if (show) {
            // With show set, the error is shown when the field is empty and cleared when it has
            // text.
            val errorMessage = getString(R.string.contractor_required)
            setError(layout, errorMessage, !hasValue)
        }
        return hasValue
    }

    private fun validateOnTextChanged(textEdit: TextInputEditText) {
        textEdit.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // ignore
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // ignore
            }

            override fun afterTextChanged(editable: Editable) {
                // Runs after every edit, so the check button tracks the form on each keystroke.
                validateAllFields()
            }
        })
    }

    /**
     * Ends the subscription-validation wait by unlocking the inputs through wait(END).
     */
    override fun validationFinished() {
        wait(WaitType.END)
    }

    override fun validationStarted() {
        // Subscription validation uses the same lock-and-overlay state as project creation.
        wait(WaitType.VALIDATING_SUBSCRIPTION)
    }

    /**
     * END makes the five input layouts clickable and focusable and hides the overlay view, spinner
     * and status text. PROJECT_CREATION and VALIDATING_SUBSCRIPTION hide the keyboard, reverse
     * those settings and show the overlay. Any other WaitType only hides the keyboard.
     */
    override fun wait(type: WaitType) {
        when (type) {
            WaitType.END -> {
                mBinding!!.cityInput.isClickable = true
                mBinding!!.cityInput.isFocusable = true
                mBinding!!.countryInput.isClickable = true
                mBinding!!.countryInput.isFocusable = true
                mBinding!!.stateInput.isClickable = true
                mBinding!!.stateInput.isFocusable = true
                mBinding!!.streetInput.isClickable = true
                mBinding!!.streetInput.isFocusable = true
                mBinding!!.zipInput.isClickable = true
                mBinding!!.zipInput.isFocusable = true
                mBinding!!.view4.visibility = View.INVISIBLE
                mBinding!!.progressBar.visibility = View.INVISIBLE
                mBinding!!.creatingProjectTextview.visibility = View.INVISIBLE
            }
            WaitType.PROJECT_CREATION, WaitType.VALIDATING_SUBSCRIPTION -> {
                // The keyboard is hidden first so it does not cover the progress overlay.
                hideKeyboard()
                mBinding!!.cityInput.isClickable = false
                mBinding!!.cityInput.isFocusable = false
                mBinding!!.countryInput.isClickable = false
                mBinding!!.countryInput.isFocusable = false
                mBinding!!.stateInput.isClickable = false
                mBinding!!.stateInput.isFocusable = false
                mBinding!!.streetInput.isClickable = false
                mBinding!!.streetInput.isFocusable = false
                mBinding!!.zipInput.isClickable = false
                mBinding!!.zipInput.isFocusable = false
                mBinding!!.view4.visibility = View.VISIBLE
                mBinding!!.progressBar.visibility = View.VISIBLE
                mBinding!!.creatingProjectTextview.visibility = View.VISIBLE
            }
            else -> {
                hideKeyboard()
            }
        }
    }
}
