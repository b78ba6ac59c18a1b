/*
 * Base activity that owns the shared sign-in, account-validation, subscription, announcement and
 * project-creation flows for the screens that extend it. A login runs through showLoginScreen,
 * onActivityResult, getToken, checkInstance, validateUser and subscriptionDateValidation, and can
 * end in checkForAnnouncements or in the SubscriptionFragment being added. Subclasses bracket each
 * validation with validationStarted and validationFinished. Network work runs on the io scheduler,
 * its results come back on the main thread, and each subscription is added to compositeDisposable,
 * which onDestroy disposes. The user, instance, receipt flag and billing objects are activity
 * state that these callbacks read and write in turn.
 */
package com.caldanor.estimateon.activity

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.location.Geocoder
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.Guideline
import androidx.core.os.ConfigurationCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentOnAttachListener
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.google.android.gms.common.util.CollectionUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.messaging.FirebaseMessaging
import com.microsoft.appcenter.analytics.Analytics
import com.caldanor.estimateon.EoApplication
import com.caldanor.estimateon.R
import com.caldanor.estimateon.billing.BillingManager
import com.caldanor.estimateon.billing.BillingViewModel
import com.caldanor.estimateon.data.Address
import com.caldanor.estimateon.data.Announcement
import com.caldanor.estimateon.data.Instance
import com.caldanor.estimateon.data.Project
import com.caldanor.estimateon.data.Recon
import com.caldanor.estimateon.data.SendReceipt
import com.caldanor.estimateon.data.Subscription
import com.caldanor.estimateon.data.UpdateUser
import com.caldanor.estimateon.data.User
import com.caldanor.estimateon.jobs.JobsActivity
import com.caldanor.estimateon.network.ApiEnvironment
import com.caldanor.estimateon.network.AuthContext
import com.caldanor.estimateon.network.EOClientAdapter
import com.caldanor.estimateon.network.ErrorType
import com.caldanor.estimateon.persistance.AuthStateManager
import com.caldanor.estimateon.persistance.DataStore
import com.caldanor.estimateon.subscriptions.SubscriptionFragment
import com.caldanor.estimateon.util.AddressUtil

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.gson.internal.bind.util.ISO8601Utils

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.observers.DisposableMaybeObserver
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import java.text.ParseException
import java.text.ParsePosition
import java.util.Date
import java.util.Locale
import java.util.concurrent.Callable

import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.TokenResponse

import retrofit2.HttpException

import timber.log.Timber

/**
 * Also serves as the AuthContext handed to every EOClientAdapter call, so the HTTP layer can reach
 * the context, the authorization service, the login hook and the validation hooks through this
 * activity.
 */
abstract class AbstractActivity : AppCompatActivity(), AuthContext {

    /**
     * Collects every Rx subscription started here. onDestroy disposes them together, so no network
     * callback runs against a destroyed activity.
     */
    protected lateinit var compositeDisposable: CompositeDisposable
    protected lateinit var eoHttpClient: EOClientAdapter
    protected lateinit var dataStore: DataStore
    /**
     * Stays null until getCurrentUser succeeds in validateUser. checkForAnnouncements and
     * updateUserAnnouncementLevel dereference it with !!, so they must run only after a successful
     * validation.
     */
    protected var mUser: User? = null
    /**
     * Set by checkInstance. subscriptionDateValidation reads it to decide between the
     * expired-subscription dialog and the subscription screen.
     */
    protected var mInstance: Instance? = null
    protected lateinit var mAuthStateManager: AuthStateManager
    private lateinit var mAuthService: AuthorizationService
    private var mToken: String? = null
    /**
     * Once true, validateUser skips checkSubscription and calls subscriptionDateValidation
     * directly. sendReceipt sets it both when the upload completes and on its general error path.
     */
    protected var mReceiptSent: Boolean = false
    /**
     * Non-null while the authorization screen is open. showLoginScreen uses it to avoid a second
     * launch, and onActivityResult clears it for the IDENTITY request code.
     */
    private var mAuthIntent: Intent? = null
    private var mSubscriptionIntent: Intent? = null
    protected lateinit var billingManager: BillingManager
    protected lateinit var billingViewModel: BillingViewModel
    /**
     * Copied from the fetched Instance in checkInstance and left false until an instance arrives.
     */
    protected var mCanCreateRecons: Boolean = false
    private var addressUtil: AddressUtil = AddressUtil.getInstance()
    //Subscription details provided by the billing manager
    private lateinit var subscriptionSkuDetails: MutableLiveData<MutableMap<Subscription, SkuDetails>>

    /**
     * Values handed to the wait hook. Within this class only END is sent: when project creation
     * fails and when CreateAddressActivity hands off to the jobs screen.
     */
    enum class WaitType {
        PROJECT_CREATION, VALIDATING_SUBSCRIPTION, ADDRESS_PICKER, END
    }

    /**
     * AuthContext asks for a Context, and the activity itself is returned.
     */
    override fun getContext(): Context = this

    /**
     * Subclasses show and hide their own progress UI in these hooks. Every flow below calls
     * validationStarted first and validationFinished once it settles.
     */
    abstract override fun validationStarted()
    abstract override fun validationFinished()

    /**
     * Order matters here: the persisted environment is applied before the HTTP client and the auth
     * objects are created, and the fragment listener is registered before any SubscriptionFragment
     * can be attached.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fixes every subclass to portrait.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        dataStore = DataStore.getInstance(this)
        val environment = dataStore.apiEnvironment
        val overrideUrl = dataStore.apiUrl
        // The stored environment and optional URL override are applied before EOClientAdapter is
        // constructed on the next line.
        ApiEnvironment.changeEnvironment(environment, overrideUrl)
        eoHttpClient = EOClientAdapter()
        compositeDisposable = CompositeDisposable()
        mAuthStateManager = AuthStateManager.getInstance(this)
        mAuthService = AuthorizationService(this)
        // Fetch the messaging token
        FirebaseMessaging.getInstance().token.addOnCompleteListener(object : OnCompleteListener<String> {
            override fun onComplete(task: Task<String>) {
                // A failed token fetch is only logged and mToken stays null; the rest of onCreate
                // does not wait for this callback.
                if (!task.isSuccessful) {
                    Timber.w(task.exception?.cause)
                    return
                }
                mToken = task.result
            }
        })
        //Store an instance of subscriptions from the billing manager
        subscriptionSkuDetails = (application as EoApplication).billingManager.subscriptionSkuDetails
        //Hand the current subscriptions to a SubscriptionFragment when it gets attached
        supportFragmentManager.addFragmentOnAttachListener(object : FragmentOnAttachListener {
            // Runs for every fragment attached to this activity, but only acts on a
            // SubscriptionFragment. If the billing LiveData has no value yet, the fragment gets no
            // list from this listener. For example, two plans with SkuDetails give a list of those
            // two Subscription keys.
            override fun onAttachFragment(fm: FragmentManager, f: Fragment) {
                //Pull the most recent values from the skuDetails in Billing Manager
                val details: Map<Subscription, SkuDetails>? = subscriptionSkuDetails.value
                //Ensure all are not null
                if (f is SubscriptionFragment && details != null) {
                    //Create a handy container to store the subscriptions
                    val subscriptionList = ArrayList<Subscription>()
                    //Add the keys to the list
                    subscriptionList.addAll(details.keys)
                    //Pass the subscriptions to the fragment
                    f.updateSubscriptionsList(subscriptionList)
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing here cancels pending network calls, so their onSuccess or onError never touch
        // views after destruction. The AuthorizationService is released with it.
        compositeDisposable.dispose()
        mAuthService.dispose()
    }

    /**
     * Read-only view of mUser for callers outside the class; it is null before validateUser
     * succeeds.
     */
    val currentUser: User?
        get() = mUser

    /**
     * Maps an ErrorType to a title and message string pair, reports the resolved message text to
     * App Center Analytics, shows it in a dialog and logs the throwable when one is given.
     * Subclasses may override it to route errors differently. For example, NETWORK_403 shows the
     * network-error title with the expired_subscription message, and a null type falls to the
     * default pair.
     */
    open fun handleError(type: ErrorType?, e: Throwable?) {
        @StringRes val titleResId: Int
        @StringRes val messageResId: Int

        when (type) {
            // These eight types all share one generic network message; only the types listed
            // separately get specific text.
            ErrorType.NETWORK_UNAUTHORIZED, ErrorType.NETWORK_NO_CONNECTION, ErrorType.NETWORK_TIMEOUT, ErrorType.NETWORK_GENERAL, ErrorType.NETWORK_500, ErrorType.NETWORK_422, ErrorType.NETWORK_400, ErrorType.PLACES_CONNECTION_FAILED -> {
                titleResId = R.string.error_title_network_error
                messageResId = R.string.error_network_general
            }
            ErrorType.NETWORK_JOB_SEARCH -> {
                titleResId = R.string.error_title_network_error
                messageResId = R.string.error_job_search_network
            }
            ErrorType.NETWORK_403 -> {
                titleResId = R.string.error_title_network_error
                messageResId = R.string.expired_subscription
            }
            ErrorType.INSTANCE_LOCKED -> {
                titleResId = R.string.error_title_network_error
                messageResId = R.string.instance_locked_error
            }
            ErrorType.NETWORK_ESTIMATE, ErrorType.NETWORK_ESTIMATE_DELETE -> {
                titleResId = R.string.error_title_network_error
                messageResId = R.string.error_network_estimate
            }
            ErrorType.NETWORK_FEEDBACK, ErrorType.NETWORK_REQUEST_CONTRACTOR -> {
                titleResId = R.string.contractor_failed_title
                messageResId = R.string.contractor_failed_message
            }
            ErrorType.NO_STREET_ADDRESS -> {
                titleResId = R.string.error_address_title
                messageResId = R.string.error_address_message
            }
            ErrorType.NETWORK_ADD_PROJECT -> {
                titleResId = R.string.error_title_network_error
                messageResId = R.string.network_error_add_project
            }
            ErrorType.NO_GOOGLE_PLAY -> {
                titleResId = R.string.error_title_google_play
                messageResId = R.string.error_message_google_play_required
            }
            ErrorType.LOCATION_SERVICES_DISABLED -> {
                titleResId = R.string.location_services
                messageResId = R.string.location_services_required_message
            }
            else -> {
                titleResId = R.string.title_error_default
                messageResId = R.string.error_message_default
            }
        }

        // The tracked event name is the localized message itself, so the same error is reported
        // under different names in different languages.
        Analytics.trackEvent(getString(messageResId))
        showDialog(getString(titleResId), getString(messageResId))
        e?.let { Timber.e(e) }
    }

    /**
     * Builds a cancelable dialog with a single OK button.
     */
    private fun showDialog(title: String, message: String) {
        // A dialog can't be attached to an activity that is finishing or destroyed, so in that
        // state nothing is shown.
        if (!isFinishing && !isDestroyed) {
            val dialogBuilder = AlertDialog.Builder(this)
            dialogBuilder
                    .setTitle(title)
                    .setMessage(message)
                    .setCancelable(true)
                    .setPositiveButton(R.string.dialog_ok_button, DialogInterface.OnClickListener { dialog, _ -> dialog?.dismiss() })
            dialogBuilder.create()
            dialogBuilder.show()
        }
    }

    /**
     * Fetches the current user and decides the next step. A super user, or a user whose instance
     * is not "public", simply finishes validation. A "public" user goes to checkSubscription
     * before a receipt has been sent, or to subscriptionDateValidation directly after one.
     * resourceLimitExceeded is passed through as subscriptionExpired and forces the subscription
     * path even if the date is still valid.
     */
    override fun validateUser(resourceLimitExceeded: Boolean) {
        //Start the progress indicator.
        validationStarted()
        //Make a call to get User
        compositeDisposable.add(
                eoHttpClient.getCurrentUser(this)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(object : DisposableMaybeObserver<User>() {
                            override fun onSuccess(user: User) {
                                // Set the user associated with the application
                                this@AbstractActivity.mUser = user
                                // mUser was assigned on the line above, so the !! can't fail here.
                                Timber.i(mUser!!.emailAddress)
                                // Validate users subscription status
                                val isSuperUser = user.isSuperUser!!

                                if (!isSuperUser) {
                                    if (user.instance != null) {
                                        // The literal "public" instance id marks users whose
                                        // access depends on their own subscription.
                                        if (user.instance!!.instanceId == "public") {
                                            if (!mReceiptSent) {
                                                checkSubscription(resourceLimitExceeded)
                                            } else if (subscriptionDateValidation(user, resourceLimitExceeded)) {
                                                checkForAnnouncements()
                                            }
                                            // Returns without calling validationFinished; in this
                                            // branch the subscription checks call it themselves
                                            // when they settle.
                                            return
                                        } else {
                                            validationFinished()
                                        }
                                    } else {
                                        // A user without an instance is reported as a general
                                        // network error, and validation still ends.
                                        handleError(ErrorType.NETWORK_GENERAL, Exception("Instance on user is null"))
                                        validationFinished()
                                    }
                                } else {
                                    validationFinished()
                                }
                            }

                            //If there was a network error while retrieving the account
                            //display the error dialog
                            override fun onError(e: Throwable) {
                                // validationFinished ends what the subclass started in
                                // validationStarted.
                                if (!isFinishing) {
                                    // No error dialog is shown while the activity is finishing,
                                    // but validationFinished still runs so the subclass's progress
                                    // state is cleared.
                                    handleError(ErrorType.NETWORK_GENERAL, e)
                                    Timber.i("Error handle forbidden error error")
                                }
                                validationFinished()
                            }

                            override fun onComplete() {}
                        })
        )
    }

    //Function to validate a users subscription
    //Validates subscription and ensure subscription hasn't failed
    private fun checkSubscription(subscriptionExpired: Boolean) {
        //If the User Object doesn't exist ask the server to retrieve the user object
        if (mUser == null) {
            // With no cached user this goes back to the server; validateUser assigns mUser before
            // it calls back here, so the second pass takes the else branch.
            validateUser(subscriptionExpired)
        } else {
            //If Subscriptions are valid and pass announcements checks continue loading
            if (subscriptionDateValidation(mUser!!, subscriptionExpired)) {
                checkForAnnouncements()
            }
        }
    }

    /**
     * Fetches announcements at most once per 24 hours, keeps those whose expiration date is still
     * ahead, and gives them to MainActivity. The time of the last fetch is saved as an ISO 8601
     * string under DATE_KEY.
     */
    protected fun checkForAnnouncements() {
        val prefs = getSharedPreferences(SHARED_PREFERENCES_KEY, MODE_PRIVATE)
        val priorLoadString = prefs.getString(DATE_KEY, null)
        // 24 × 60 × 60 × 1000 = 86,400,000 ms, one day.
        val loadThreshold = 24 * 60 * 60 * 1000

        if (!TextUtils.isEmpty(priorLoadString)) {
            val priorLoad = convertStringToDate(priorLoadString)

            // For example, a fetch stored ten hours ago gives an age of 36,000,000 ms, which is
            // below the threshold, so nothing is requested. A stored string that can't be parsed
            // gives null and lets the fetch go ahead.
            if (priorLoad != null && loadThreshold > Date().time - priorLoad.time) {
                return
            }
        }
        //Get the string representing the language to retrieve the announcements in. (en, es, etc)
        val language = getString(R.string.translation_language)
        // Requires mUser to be set; every caller in this class reaches this point only after
        // validateUser has stored the user.
        val announcementLevel = mUser!!.announcementLevel
        // The country comes from the user's locale.
        val locale = getLocale()
        // displayCountry is the country's display name in the default locale, for example "United
        // States" for en-US, not a two-letter code.
        val country = locale.displayCountry
        compositeDisposable.add(
                eoHttpClient.getAnnouncements(this, language, announcementLevel, country)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(object : DisposableMaybeObserver<List<Announcement>>() {
                            // Announcements that are null, have no expiration date, or have a date
                            // already passed are dropped.
                            override fun onSuccess(announcements: List<Announcement>) {
                                //array list to keep track of what to show
                                val goodAnnouncements = ArrayList<Announcement>()
                                //Check through the announcements that were returned
                                announcements
                                        //Make sure the announcement passed isn't null
                                        .filterNotNull()
                                        //Ensure this entry has a date for it
                                        .filter { !it.getExpirationDate().isNullOrEmpty() }
                                        //Compare the current date to the expiration date of this item; one that can't be read is dropped
                                        .filter { Date().before(convertStringToDate(it.getExpirationDate()) ?: return@filter false) }
                                        //Add the item to the collection of good announcements
                                        .forEach {
                                            goodAnnouncements.add(it)
                                        }
                                //If the current activity is a MainActivity start loading the announcements
                                if (this@AbstractActivity is MainActivity) {
                                    // Only MainActivity displays announcements; other subclasses
                                    // still fetch them and update the timestamp.
                                    this@AbstractActivity.initAnnouncements(goodAnnouncements)
                                }
                                //Update the time of last announcement retrieval
                                //so we aren't hitting this every time
                                val prefs = getSharedPreferences(SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE)
                                if (prefs != null) {

                                    val editor = prefs.edit()
                                    // The timestamp is written only after a successful response,
                                    // so a failed request is retried on the next validation.
                                    // commit writes synchronously on the main thread.
                                    editor.putString(DATE_KEY, convertDateToString(Date()))
                                    editor.commit()
                                }
                            }

                            override fun onError(e: Throwable) {
                                // A failed request shows the general network dialog and leaves the
                                // last-fetch date unchanged.
                                handleError(ErrorType.NETWORK_GENERAL, e)
                            }

                            override fun onComplete() {

                            }
                        })
        )

    }

    /**
     * Empty hook that subclasses override to show or end their waiting state for a given WaitType.
     */
    protected open fun wait(waitType: WaitType) {
    }

    /**
     * Entry point AuthContext uses to start an interactive login.
     */
    override fun doLogin() {
        showLoginScreen()
    }

    //Looks up the given address text and converts the first result
    protected fun getGeoAddress(addressString: String): Single<Address> {
        // fromCallable defers the Geocoder lookup until subscription, and no scheduler is set
        // here, so the caller chooses the thread for this blocking call. At most one match is
        // requested, and that match is converted with AddressUtil.
        return Single
                .fromCallable(Callable {
                    val geoAddress = Geocoder(applicationContext)
                            .getFromLocationName(addressString, 1)

                    // CollectionUtils.isEmpty treats a null list as empty, so both no matches and
                    // a null result raise the error.
                    if (!CollectionUtils.isEmpty(geoAddress)) {
                        geoAddress[0]
                    } else {
                        throw Exception("Unable to get address for location")
                    }
                })
                .map(Function<android.location.Address, Address> { geoResult ->
                    addressUtil.getAddressFromGeoResult(geoResult)
                })
    }

    /**
     * Builds an authorization-code request from the stored AuthState and launches the
     * browser-based login for the IDENTITY result.
     */
    private fun showLoginScreen() {
        // Prevents a second login screen when doLogin is called again before the first one
        // returns.
        if (mAuthIntent != null) {
            Timber.d("AuthIntent already displaying")
        } else {
            try {
                // The stored AuthState must already hold a service configuration; otherwise the !!
                // throws, and only ActivityNotFoundException is caught here.
                val authState = mAuthStateManager.current
                val authIntentBuilder: AuthorizationRequest.Builder

                authIntentBuilder = AuthorizationRequest.Builder(
                        authState!!.authorizationServiceConfiguration!!,
                        ApiEnvironment.getClientId(),
                        "code",
                        Uri.parse("com.caldanor.estimateon:/oauth2redirect")
                )
                // Prompt "login" forces the sign-in page even when a session already exists; the
                // scope string includes offline_access so a refresh token can be issued.
                authIntentBuilder.setPrompt("login")
                authIntentBuilder.setScope("rw_api openid email phone offline_access profile")

                val authRequest = authIntentBuilder.build()
                val authIntent = mAuthService.getAuthorizationRequestIntent(authRequest)
                startActivityForResult(authIntent, AbstractActivity.IDENTITY)
                // Set only after startActivityForResult returns, so a launch that throws
                // ActivityNotFoundException leaves it null and a later doLogin can try again.
                mAuthIntent = authIntent
            } catch (exception: ActivityNotFoundException) {
                // Thrown when no app can handle the authorization intent.
                handleError(ErrorType.NETWORK_GENERAL, exception)
            }
        }
    }

    /**
     * Handles only the IDENTITY request. The guard is cleared for every result code, so a
     * cancelled login can be restarted, but only RESULT_OK with data goes on to the token
     * exchange.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == AbstractActivity.IDENTITY) {
            // IDENTITY RESPONSE RECEIVED
            mAuthIntent = null
            if (resultCode == Activity.RESULT_OK && data != null) {
                val response = AuthorizationResponse.fromIntent(data)
                val ex = AuthorizationException.fromIntent(data)

                // AuthState records both the response and any exception before the branch, so a
                // failure is also persisted.
                mAuthStateManager.updateAfterAuthorization(response, ex)
                // A null response means the intent carried an AuthorizationException instead.
                if (response != null) {
                    getToken(response)
                } else {
                    Timber.e(ex)
                    this.onAuthError()
                }
            }
        }
    }

    /**
     * Exchanges the authorization code for tokens on AppAuth's own callback. Success stores the
     * tokens and starts the instance and user checks; failure shows the generic error.
     */
    private fun getToken(response: AuthorizationResponse) {
        val tokenExchangeRequest = response.createTokenExchangeRequest()

        mAuthService.performTokenRequest(tokenExchangeRequest, object : AuthorizationService.TokenResponseCallback {
            override fun onTokenRequestCompleted(
                    tokenResponse: TokenResponse?,
                    ex: AuthorizationException?
            ) {
                // A null token response shows the authorization error.
                if (tokenResponse != null) {
                    this@AbstractActivity.mAuthStateManager.updateAfterTokenResponse(tokenResponse, ex)
                    Timber.d("User logged in")
                    // From here the flow goes to checkInstance and then validateUser, so logging
                    // in also runs the subscription checks.
                    onUserLoggedIn()
                } else {
                    Timber.e(ex)
                    onAuthError()
                }
            }
        })
    }

    /**
     * Wraps every authorization failure as a general network error with a fixed message.
     */
    private fun onAuthError() {
        handleError(ErrorType.NETWORK_GENERAL, Exception("Authorization response is null"))
    }

    private fun onUserLoggedIn() {
        this.checkInstance()
    }

    /**
     * Loads the user's instance, records whether it can create recons, warns when it is locked,
     * and then runs validateUser with the same flag. An empty response ends validation without a
     * user check; an error only shows the dialog.
     */
    fun checkInstance(resourceLimitExceeded: Boolean = false) {
        compositeDisposable.add(this.eoHttpClient.getInstance(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableMaybeObserver<Instance>() {

                    override fun onComplete() {
                        validationFinished()
                    }

                    override fun onError(e: Throwable) {
                        handleError(ErrorType.NETWORK_GENERAL, e)
                    }

                    override fun onSuccess(instance: Instance) {
                        mInstance = instance
                        mCanCreateRecons = instance.canCreateRecons
                        // A locked instance shows its dialog but does not stop the flow;
                        // validateUser still runs right after.
                        if (instance.isLocked) {
                            handleError(ErrorType.INSTANCE_LOCKED, null)
                        }
                        validateUser(resourceLimitExceeded)
                    }
                })
        )
    }

    /**
     * Shared with callers through AuthContext; it is disposed in onDestroy, so it must not be used
     * after that.
     */
    override fun getAuthorizationService(): AuthorizationService {
        return mAuthService
    }

    /**
     * Hides the soft keyboard using the window token of whichever view has focus.
     */
    fun hideKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        //Find the currently focused view, so we can grab the correct window token from it.
        var view = currentFocus
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            // A new View is not attached to a window, so its windowToken is null; it only gives
            // the call below a non-null view.
            view = View(this)
        }
        // Flag 0 requests no special hide behaviour.
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Completed purchases are sent as receipts, and a plan chosen on the subscription screen
     * starts the purchase flow on this screen.
     */
    protected fun observeBilling() {
        // billingViewModel and billingManager are assigned only here in this class, so subclasses
        // must call observeBilling before using them or lateinit access throws. The observers are
        // tied to this activity's lifecycle.
        billingViewModel = ViewModelProviders.of(this).get(BillingViewModel::class.java)
        billingManager = (application as EoApplication).billingManager
        // handle purchases that have been completed
        billingManager.purchaseUpdated.observe(this, androidx.lifecycle.Observer
        {
            // Each list of completed purchases from the billing manager is sent to the server as
            // receipts.
            it?.let { registerPurchases(it) }
        })
        // observe selected subscription
        billingViewModel.buySubscription.observe(this, androidx.lifecycle.Observer
        {
            it?.let {
                // A plan chosen in the view model starts the Play Billing purchase flow from this
                // activity; its result arrives later through purchaseUpdated.
                billingManager.initiatePurchaseFlow(this, it)
            }
        })
    }

    /**
     * Sends one receipt per purchase, in list order, and each send starts its own validation
     * cycle.
     */
    fun registerPurchases(purchaseList: List<Purchase>) {
        purchaseList.map{
                // The lazy delegates read sku and purchaseToken when first used, which is the log
                // line for sku and sendReceipt for the token.
                val sku: String by lazy { it.sku }
                val token: String by lazy { it.purchaseToken }
                Timber.d("Send Receipt for purchase with productId: $sku")
                sendReceipt(sku, token)
            }
    }

    /**
     * Uploads one purchase receipt. When a SubscriptionFragment is showing, success refreshes
     * announcements, revalidates the user and pops that screen. The fragment found here is
     * captured once and reused in both callbacks.
     */
    protected open fun sendReceipt(productId: String, purchaseToken: String) {
        validationStarted()
        //Try and find the SubscriptionFragment in order to start the progress bar if it exists
        val subscriptionFragment =
                supportFragmentManager.findFragmentByTag("SubscriptionFragment") as SubscriptionFragment?
        if (subscriptionFragment != null) {
            // The progress bar is shown only if the subscription screen is currently showing.
            subscriptionFragment.showHideProgressBar(true)
        }
        // The receipt body pairs the purchase token with the product id.
        compositeDisposable.add(eoHttpClient.sendReceipt(this, SendReceipt(purchaseToken, productId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableCompletableObserver() {
                    override fun onComplete() {
                        // Marks the receipt as sent so that the next validateUser checks the
                        // expiration date directly.
                        mReceiptSent = true
                        // Without a SubscriptionFragment nothing else runs, and validationFinished
                        // is not called from this callback.
                        if (subscriptionFragment != null) {
                            checkForAnnouncements()
                            validateUser(false)
                            supportFragmentManager.popBackStack()
                        }
                    }

                    override fun onError(e: Throwable) {
                        if (e is HttpException) {
                            val code = e.code()
                            // Unauthorized and forbidden responses end here silently: no dialog,
                            // no validationFinished, and mReceiptSent is left unchanged.
                            if (code == 401 || code == 403) {
                                return
                            }
                            //The purchase is already registered to another user
                            if (code == 409) {
                                // A 409 means the purchase belongs to another account. The dialog
                                // can't be dismissed without pressing OK, and only that button
                                // finishes validation and closes the subscription screen.
                                Analytics.trackEvent(getString(R.string.user_log_in_error))
                                val dialogBuilder = AlertDialog.Builder(this@AbstractActivity)
                                dialogBuilder.setCancelable(false)
                                dialogBuilder.setPositiveButton(R.string.dialog_ok_button, DialogInterface.OnClickListener { dialog, _ ->
                                    dialog?.dismiss()
                                    validationFinished()
                                    if (subscriptionFragment != null) {
                                        subscriptionFragment.showHideProgressBar(false)
                                        supportFragmentManager.popBackStack()
                                    }
                                })
                                dialogBuilder.setTitle(R.string.user_log_in_error)
                                dialogBuilder.setMessage(R.string.user_log_in_error_subtext)
                                dialogBuilder.create()
                                dialogBuilder.show()
                                return
                            }
                        }
                        // Any other failure ends validation, still marks the receipt as sent, and
                        // shows the general error.
                        validationFinished()
                        mReceiptSent = true
                        if (subscriptionFragment != null) {
                            subscriptionFragment.showHideProgressBar(false)
                        }
                        handleError(ErrorType.NETWORK_GENERAL, e)
                    }
                })
        )
    }

    /**
     * Asks the server to move the account to the free tier. On success the instance and user are
     * checked again and the top of the back stack is popped. On failure the progress bar stops and
     * either the unsubscribe dialog or the general error is shown.
     */
    fun setSubscriptionToFreeTier() {
        //Try and find the SubscriptionFragment in order to start the progress bar if it exists
        val subscriptionFragment =
                supportFragmentManager.findFragmentByTag(
                        "SubscriptionFragment"
                ) as SubscriptionFragment?
        //If the fragment exists, start the progress bar animation
        if (subscriptionFragment != null) {
            subscriptionFragment.showHideProgressBar(true)
        }
        compositeDisposable.add(eoHttpClient.setSubscriptionToFreeTier(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableCompletableObserver() {
                    override fun onComplete() {
                        // Re-runs checkInstance, which leads back into validateUser, so the new
                        // tier goes through the same checks as a login.
                        checkInstance()
                        // Pops the subscription screen that startSubscription added to the back
                        // stack.
                        supportFragmentManager.popBackStack()
                    }

                    override fun onError(error: Throwable) {
                        //Make sure the fragment isn't null
                        //Stop the animation on the ProgressBar
                        if (subscriptionFragment != null) {
                            subscriptionFragment.showHideProgressBar(false)
                        }
                        //Check the HTTP response code returned by the server
                        if (error is HttpException && error.code() == 422) {

                            // A 422 response is handled as a paid subscription that is still
                            // active, and the dialog's button opens the store's subscription
                            // management page.
                            MaterialAlertDialogBuilder(context)
                                    .setTitle(R.string.subscription_unsubscribe_required_title)
                                    .setMessage(R.string.subscription_unsubscribe_required_message)
                                    .setPositiveButton(R.string.manage_subscription, DialogInterface.OnClickListener { dialog, _ ->
                                        manageSubscription()
                                        dialog.dismiss()
                                    }).show()
                        } else {
                            handleError(ErrorType.NETWORK_GENERAL, error)
                        }
                    }
                })
        )
    }

    /**
     * Returns true only when the subscription has an expiration date that lies in the future and
     * subscriptionExpired is false; in that case validation ends here. For example, a date one day
     * ahead with subscriptionExpired=false returns true. The same date with
     * subscriptionExpired=true returns false, and then either the expired-subscription dialog or
     * the subscription screen is shown.
     */
    fun subscriptionDateValidation(user: User, subscriptionExpired: Boolean): Boolean {
        var validated = false
        if (user.subscription?.expirationDate != null) {
            val now = Date()
            // The string is parsed as ISO 8601; the !! on the next line needs that parse to
            // succeed.
            val expirationDate = convertStringToDate(user.subscription?.expirationDate)

            if (now.before(expirationDate!!) && !subscriptionExpired) {
                validated = true
                validationFinished()
            }
        }
        // A non-public instance that requires user subscriptions can't buy here, so it gets the
        // 403 dialog; every other case is sent to the subscription screen.
        if (!validated) {
            if (user.instance!!.instanceId != "public" &&
                    mInstance != null && mInstance!!.getRequireUserSubscriptions()) {
                handleError(ErrorType.NETWORK_403, null)
            } else {
                startSubscription()
            }
        }
        return validated
    }

    /**
     * Saves the new announcement level for the current user; success does nothing further.
     */
    protected fun updateUserAnnouncementLevel(announcementLevel: Int) {
        // mUser must be set, since its identityId names the user being updated.
        compositeDisposable.add(eoHttpClient.updateUserAnnouncementLevel(this, mUser!!.identityId, UpdateUser(announcementLevel))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableCompletableObserver() {
                    override fun onComplete() {}

                    override fun onError(e: Throwable) {
                        //Unauthorized and forbidden responses are ignored
                        if (e is HttpException && (e.code() == 401 || e.code() == 403)) {
                            return
                        }
                        handleError(ErrorType.NETWORK_GENERAL, e)
                    }
                })
        )
    }

    /**
     * Opens the store's subscription management page for this app's package.
     */
    fun manageSubscription() {
        val webIntent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/account/subscriptions?package=com.caldanor.estimateon")
        )
        // resolveActivity returns null when no installed app can handle the view intent, so the
        // intent is not started in that case.
        if (webIntent.resolveActivity(packageManager) != null) {
            startActivity(webIntent)
        }
    }

    /**
     * Shows the subscription screen once. It is added under the tag that sendReceipt and
     * setSubscriptionToFreeTier look up, and on the back stack so that popBackStack removes it.
     */
    private fun startSubscription() {
        val subscriptionFragment =
                supportFragmentManager.findFragmentByTag(
                        "SubscriptionFragment"
                )
        // Checking the tag first keeps repeated validations from stacking several subscription
        // screens.
        if (subscriptionFragment == null) {
            supportFragmentManager
                    .beginTransaction()
                    .add(
                            R.id.fragment_container,
                            SubscriptionFragment::class.java,
                            null,
                            "SubscriptionFragment"
                    )
                    .addToBackStack(null)
                    .commit()
        } else {
            // The screen is already showing, so only the progress state is ended.
            validationFinished()
        }
    }

    /*
     *  Takes a date as a string and converts it to an date object
     */
    protected fun convertStringToDate(dateString: String?): Date? {
        // Parses an ISO 8601 string starting at position 0 and returns null when ISO8601Utils
        // rejects it with ParseException.
        var result: Date?
        try {
            // Accepts the ISO 8601 forms that ISO8601Utils reads, such as a UTC timestamp with a
            // trailing Z.
            result = ISO8601Utils.parse(dateString, ParsePosition(0))
        } catch (e: ParseException) {
            e.printStackTrace()
            result = null
        }

        return result
    }

    /*
     *  Takes a date and converts it to a date string
     */
    protected fun convertDateToString(date: Date): String? {
        // Formats a Date as an ISO 8601 string; checkForAnnouncements stores that form and reads
        // it back with convertStringToDate.
        var result: String?
        try {
            result = ISO8601Utils.format(date)
        } catch (e: ParseException) {
            e.printStackTrace()
            result = null
        }

        return result
    }

    /**
     * Creates a project for an address that has a street. An address without one becomes an
     * AddressException error, which createProjectObserver maps to NO_STREET_ADDRESS.
     */
    protected fun createProject(address: Address): Observable<Project> {
        return if (!TextUtils.isEmpty(address.getStreet())) {
            // The address is saved in the DataStore before the request, so it stays stored even if
            // creation fails.
            dataStore.setAddress(address)
            eoHttpClient.createProject(this, address)
                    .toObservable()
        } else {
            // Failing through the Observable instead of throwing lets the same observer handle
            // this case and network errors.
            Observable.error(MainActivity.AddressException("Geo result didn't have a street address."))
        }
    }

    /**
     * Stores the project for the next screen and opens JobsActivity.
     */
    fun openJobsActivity(project: Project) {
        dataStore.setProject(project)
        // From CreateAddressActivity the wait state ends, RESULT_OK goes back to its caller and
        // the activity finishes; finish does not return, so JobsActivity is still started below.
        if (this is CreateAddressActivity) {
            this.wait(WaitType.END)
            setResult(Activity.RESULT_OK)
            finish()
        }
        val intent = Intent(this, JobsActivity::class.java)
        startActivity(intent)
    }

    /**
     * Observer for createProject: a project opens the jobs screen, and every error is mapped to an
     * ErrorType before the wait state ends.
     */
    protected fun createProjectObserver(): DisposableObserver<Project> {
        return object : DisposableObserver<Project>() {
            override fun onError(e: Throwable) {
                // An address with no street is shown as the address error rather than a network
                // error.
                if (e is MainActivity.AddressException) {
                    handleError(ErrorType.NO_STREET_ADDRESS, e)
                } else if (e is HttpException) {
                    // An HttpException whose e.response()?.errorBody() is null counts as a general network error.
                    // Otherwise it is shown as a street-address error.
                    val response = e.response()
                    if (response?.errorBody() == null) {
                        handleError(ErrorType.NETWORK_GENERAL, e)
                    } else {
                        handleError(ErrorType.NO_STREET_ADDRESS, e)
                    }
                } else {
                    handleError(ErrorType.NETWORK_GENERAL, e)
                }
                // The wait state ends after every error, whatever its type.
                wait(WaitType.END)
            }

            override fun onNext(project: Project) {
                // Called once, since createProject wraps a single network result.
                openJobsActivity(project)
            }

            override fun onComplete() { }
        }
    }

    /**
     * Same street check and address storage as createProject, but the request creates a Recon.
     */
    protected fun createRecon(address: Address): Observable<Recon> {
        return if (!TextUtils.isEmpty(address.getStreet())) {
            dataStore.setAddress(address)
            eoHttpClient.createRecon(this, address)
                    .toObservable()
        } else {
            Observable.error(MainActivity.AddressException("Geo result didn't have a street address."))
        }
    }

    /**
     * Observer for createRecon. Success and failure each show a dialog that can't be dismissed by
     * tapping outside; handleError is not used, and the screen finishes only after the success
     * dialog is acknowledged.
     */
    protected fun createReconObserver(): DisposableObserver<Recon> {
        return object : DisposableObserver<Recon>() {

            override fun onComplete() {}

            override fun onError(e: Throwable) {
                // Every failure shows the same message, whatever caused it, and closing it leaves
                // the activity open.
                MaterialAlertDialogBuilder(context)
                        .setTitle(R.string.request_failed)
                        .setMessage(R.string.aerial_imagery_and_property_characteristics_failed)
                        .setCancelable(false)
                        .setPositiveButton(R.string.ok,null)
                        .show()

            }

            override fun onNext(project: Recon) {
                MaterialAlertDialogBuilder(context)
                        .setTitle(R.string.order_received)
                        .setMessage(R.string.order_received_subtext)
                        .setCancelable(false)
                        .setPositiveButton(R.string.ok,  DialogInterface.OnClickListener { dialog, _ ->
                            dialog.dismiss()
                            // Finishes the screen that placed the order once the user acknowledges
                            // it.
                            finish()
                        })
                        .show()
            }
        }
    }

    /**
     * Returns the first locale in the current configuration, or en-US when the list is empty.
     */
    fun getLocale(): Locale {
        var locale = Locale("en", "US")
        // The configuration's list is ordered by user preference, so index 0 is the primary
        // locale.
        if (!ConfigurationCompat.getLocales(resources.configuration).isEmpty) {
            locale = ConfigurationCompat.getLocales(resources.configuration).get(0)
        }
        return locale
    }

    /**
     * Moves a guideline down by the status bar height so content starts below it.
     */
    fun setStatusBarHeight(guideline: Guideline) {
        // Looks up the platform's own status_bar_height dimension by name; an id of 0 means it was
        // not found.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        // When the dimension is missing, the guideline keeps its current position.
        if (resourceId > 0) {
            guideline.setGuidelineBegin(resources.getDimensionPixelSize(resourceId))
        }
    }

    companion object {
        /**
         * Name of the private SharedPreferences file that checkForAnnouncements reads and writes.
         */
        const val SHARED_PREFERENCES_KEY = "default_key"
        /**
         * Key holding the ISO 8601 time of the last successful announcement fetch.
         */
        const val DATE_KEY = "date"
        /**
         * Request code that links startActivityForResult in showLoginScreen to onActivityResult.
         */
        private const val IDENTITY = 1000
    }
}
