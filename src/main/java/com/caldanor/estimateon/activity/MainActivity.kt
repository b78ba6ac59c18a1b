/*
 * MainActivity is the home screen that starts a property search, turns a picked address into a new
 * project, shows announcements and shows the user's remaining project count. A button click probes
 * the server through eoHttpClient. An HTTP error reply opens SearchAddressActivity, and its result
 * comes back through onActivityResult. That result either carries a ready Address or a Places id,
 * which is fetched, geocoded and passed to createProject. Throughout, wait() switches the visible
 * controls between idle, waiting and creating states, and each Rx subscription is added to
 * compositeDisposable. mBinding is assigned in onCreate and dereferenced with !! almost everywhere
 * else, so those calls need onCreate to have run first.
 */
package com.caldanor.estimateon.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import androidx.core.view.GestureDetectorCompat
import androidx.databinding.DataBindingUtil
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.android.material.tabs.TabLayoutMediator
import com.microsoft.appcenter.analytics.Analytics
import com.caldanor.estimateon.R
import com.caldanor.estimateon.announcements.AnnouncementPagerAdapter
import com.caldanor.estimateon.data.Address
import com.caldanor.estimateon.data.Announcement
import com.caldanor.estimateon.data.EstimateModelPricedV1
import com.caldanor.estimateon.databinding.ActivityMainBinding
import com.caldanor.estimateon.network.EOClientAdapter
import com.caldanor.estimateon.network.ErrorType
import com.caldanor.estimateon.network.NetworkService
import com.caldanor.estimateon.settings.SettingsActivity
import com.caldanor.estimateon.util.GestureSwipeUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableMaybeObserver
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException
import java.util.Objects

class MainActivity : AbstractActivity() {

    /**
     * Request codes that let onActivityResult tell which launched screen is returning: 1 for the
     * opening screen and 2 for the address search.
     */
    companion object {
        const val OPENING_SCREEN_REQUEST = 1
        const val ADDRESS_REQUEST = 2
    }

    class AddressException(message: String): Exception(message)

    /**
     * Stays null until onCreate calls DataBindingUtil.setContentView; wait() and the click
     * handlers throw if called before that.
     */
    private var mBinding: ActivityMainBinding? = null
    private lateinit var announcementAdapter: AnnouncementPagerAdapter
    /**
     * Created in onCreate; onTouchEvent feeds every touch to it so the settings gesture can be
     * detected.
     */
    private var mDetector: GestureDetectorCompat? = null
    /**
     * Written only by validationFinished, from the subscription's projectsRemaining.
     */
    private var remainingProjectsCount: Int = 0

    /**
     * The request runs on the io scheduler and reports on the main thread. An HttpException opens
     * the picker and leaves the spinner showing until the picker returns. Any other error is
     * reported. A success or an empty reply just ends the wait without opening the picker.
     */
    private fun handlePropertySearch() {
        wait(WaitType.VALIDATING_SUBSCRIPTION)
        // Probe request with a placeholder id; an HTTP error reply counts as reachable
        // and opens the address search.
        val invalidEstimateId = "InvalidEstimateId"
        compositeDisposable.add(eoHttpClient.estimateGet(this, getString(R.string.translation_language), invalidEstimateId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableMaybeObserver<EstimateModelPricedV1>() {
                // Retrofit raises HttpException for a non-2xx reply, such as a 404 for the
                // placeholder id. A timeout or a lost connection raises other exception types and
                // goes to handleError instead.
                override fun onError(e: Throwable) {
                    if (e is HttpException) {
                        navigateToAddressSearch()
                    } else {
                        handleError(ErrorType.NETWORK_GENERAL, e)
                        wait(WaitType.END)
                    }
                }

                override fun onSuccess(estimateModelPricedV1: EstimateModelPricedV1) {
                    wait(WaitType.END)
                }

                override fun onComplete() {
                    wait(WaitType.END)
                }
            })
        )
    }

    private fun navigateToAddressSearch() {
        openAddressPicker()
    }

    private fun openAddressPicker() {
        val intent = Intent(this, SearchAddressActivity::class.java)
        // The picker's answer arrives in onActivityResult under ADDRESS_REQUEST.
        startActivityForResult(intent, ADDRESS_REQUEST)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == OPENING_SCREEN_REQUEST) {
            // Runs for any result code from the opening screen, including a cancelled one.
            checkInstance()
        } else if (requestCode == ADDRESS_REQUEST) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    // Throws if a RESULT_OK reply has no intent (data!!) or no "placeId" extra
                    // (requireNonNull). Both later branches rely on this check having passed.
                    val placeId = Objects.requireNonNull(data!!.getStringExtra("placeId"))
                    // The "current_location" marker means the picker already sent a Serializable
                    // Address, so no Places lookup is needed.
                    if (placeId == "current_location") {
                        wait(WaitType.PROJECT_CREATION)
                        val address = data.getSerializableExtra("address") as Address
                        compositeDisposable.add(
                            createProject(address)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeWith(createProjectObserver())
                        )
                    } else {
                        // Any other value is treated as a Places id, and its details are fetched
                        // before a project can be created.
                        wait(WaitType.PROJECT_CREATION)
                        // Specify the fields to return.
                        val placeFields = listOf(Place.Field.ID, Place.Field.ADDRESS, Place.Field.LAT_LNG, Place.Field.NAME)

                        // Construct a request object, passing the place ID and fields array.
                        var request: FetchPlaceRequest? = null
                        val placeId2 = data.getStringExtra("placeId")
                        if (placeId2 != null) {
                            request = FetchPlaceRequest.newInstance(placeId2, placeFields)
                        }

                        // Create a new Places client instance.
                        val placesClient: PlacesClient = Places.createClient(this)

                        if (request != null) {
                            val task: Task<FetchPlaceResponse> = placesClient.fetchPlace(request)
                            // The place's address text is geocoded by getGeoAddress and converted
                            // to an Observable so flatMap can chain createProject. The result
                            // reaches createProjectObserver on the main thread.
                            task.addOnSuccessListener(object : OnSuccessListener<FetchPlaceResponse> {
                                override fun onSuccess(response: FetchPlaceResponse) {
                                    val place = response.place
                                    val address = place.address
                                    compositeDisposable.add(
                                        getGeoAddress(address).toObservable()
                                            .flatMap { geoAddress ->
                                                createProject(
                                                    geoAddress
                                                )
                                            }
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribeWith(createProjectObserver())
                                    )
                                }
                            })

                            // Only ApiException failures are reported here, through handleError,
                            // which also ends the wait.
                            task.addOnFailureListener {
                                if (it is ApiException) {
                                    handleError(ErrorType.NETWORK_ADD_PROJECT, it)
                                    wait(WaitType.END)
                                }
                            }
                        }
                    }
                }
                // A cancelled picker restores the idle controls. Other result codes change
                // nothing.
                Activity.RESULT_CANCELED -> {
                    wait(WaitType.END)
                }
                else -> {}
            }
        }
    }

    // Show progress bar and text
    override fun wait(waitType: WaitType) {
        // END shows the search button and prompt and hides the progress views. ADDRESS_PICKER and
        // VALIDATING_SUBSCRIPTION show only the progress bar. PROJECT_CREATION also shows the
        // creating-project text.
        when (waitType) {
            WaitType.END -> {
                mBinding!!.propertySearchButton.visibility = View.VISIBLE
                mBinding!!.enterAddressTextview.visibility = View.VISIBLE
                mBinding!!.progressBar.visibility = View.INVISIBLE
                mBinding!!.creatingProjectTextview.visibility = View.INVISIBLE
                val current = mAuthStateManager.current
                // The binding's visibility variable is refreshed from the current authorization
                // state every time the wait ends.
                mBinding!!.visibility = current.isAuthorized
            }
            WaitType.ADDRESS_PICKER, WaitType.VALIDATING_SUBSCRIPTION -> {
                mBinding!!.propertySearchButton.visibility = View.INVISIBLE
                mBinding!!.enterAddressTextview.visibility = View.INVISIBLE
                mBinding!!.progressBar.visibility = View.VISIBLE
                mBinding!!.creatingProjectTextview.visibility = View.INVISIBLE
            }
            WaitType.PROJECT_CREATION -> {
                mBinding!!.propertySearchButton.visibility = View.INVISIBLE
                mBinding!!.enterAddressTextview.visibility = View.INVISIBLE
                mBinding!!.progressBar.visibility = View.VISIBLE
                mBinding!!.creatingProjectTextview.visibility = View.VISIBLE
            }
            else -> {}
        }
    }

    /**
     * After the base class has handled the error, the screen always returns to its idle state.
     */
    override fun handleError(type: ErrorType?, e: Throwable?) {
        super.handleError(type, e)

        wait(WaitType.END)
    }

    fun onButtonClicked(v: View?) {
        Analytics.trackEvent("Property Search Button")
        handlePropertySearch()
    }

    /**
     * An empty list leaves the announcement layout untouched. Otherwise the pager is filled and
     * the layout is shown. The stored level becomes the first announcement's level plus one, so a
     * first level of 3 stores 4.
     */
    fun initAnnouncements(announcements: MutableList<Announcement> ) {
        if (announcements.isNotEmpty()) {
            announcementAdapter = AnnouncementPagerAdapter(announcements, this)
            mBinding!!.announcements.announcementPager.adapter = announcementAdapter
            // The tab configuration lambda is empty, so the tabs act only as page-position dots
            // with no labels.
            TabLayoutMediator(mBinding!!.announcements.pageIndicator, mBinding!!.announcements.announcementPager) { _, _ ->
            }.attach()
            updateUserAnnouncementLevel(announcements.first().level+1)
            showHideAnnouncements(null)
        }
    }

    fun onCloseButtonClicked(v: View?) {
        showHideAnnouncements(v)
    }

    fun onHelpClicked(v: View?) {
        Analytics.trackEvent("Help Button")
        val intent = Intent(this, HelpActivity::class.java)
        startActivity(intent)
    }

    fun onNextButtonClicked(view: View?) {
        // On the page where the button reads the "done" string, the click hides the announcements.
        // On any other page it advances the pager by one. The cast throws if the view is not a
        // Button.
        if ((view as Button).text == getString(R.string.done)) {
            showHideAnnouncements(view)
        } else  {
            mBinding!!.announcements.announcementPager.currentItem += 1
        }
    }

    // Without a view the announcements are shown; a click from a button hides them.
    private fun showHideAnnouncements(view: View?) {
        mBinding!!.announcements.announcementLayout.visibility = if (view == null) View.VISIBLE else View.GONE

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no stored auth state, the opening screen is launched for a result, but the rest of
        // setup still runs underneath it.
        if (!mAuthStateManager.stateExists()) {
            val intent = Intent(this, OpeningScreenActivity::class.java)
            startActivityForResult(intent, OPENING_SCREEN_REQUEST)
        }

        // Project data held in dataStore is cleared each time this activity is created.
        dataStore.clearProjectDataStore()

        val decor: View = window.decorView
        // Lay the content out behind the status bar
        decor.systemUiVisibility = (
                                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                )

        // The gesture helper calls patternMatched when its swipe pattern is recognised, which
        // opens DevSettingsActivity.
        val settingsLauncher = GestureSwipeUtil { patternMatched() }
        settingsLauncher.setActivity(this)

        mDetector = GestureDetectorCompat(this, settingsLauncher)

        //builds the view from the XML defined which allows the observer to change
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_main)

        supportActionBar?.hide()

        // The content is laid out behind the status bar, so the top guideline is shifted down by
        // the status bar's height.
        setStatusBarHeight(mBinding!!.guidelineTop)

        // Billing updates are observed, and billingManager is attached to this activity's
        // lifecycle so it receives its lifecycle events.
        observeBilling()
        lifecycle.addObserver(billingManager)

    }

    private fun patternMatched() {
        startActivity(Intent(this, DevSettingsActivity::class.java))
    }
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The detector sees the event first. The return value still comes only from the default
        // handling.
        mDetector!!.onTouchEvent(event)
        return super.onTouchEvent(event)
    }

    fun onSettingsClicked(v: View?) {
        Analytics.trackEvent("Settings Button")
        val intent = Intent(this, SettingsActivity::class.java)
        startActivity(intent)
    }

    override fun onRestart() {
        super.onRestart()
        // Network settings are cleared and a new EOClientAdapter replaces eoHttpClient, so later
        // requests go through a freshly built client.
        NetworkService.getInstance().clearNetworkSettings()
        eoHttpClient = EOClientAdapter()
    }

    override fun onResume() {
        super.onResume()
        // An authorized user triggers checkInstance. Otherwise the project count and its label are
        // hidden.
        mBinding!!.visibility = mAuthStateManager.current.isAuthorized
        if (mAuthStateManager.current.isAuthorized) {
            checkInstance()
        } else {
            mBinding?.projectCount?.visibility = View.GONE
            mBinding?.projectsRemainingTextview?.visibility = View.GONE
        }
    }

    override fun onStop() {
        super.onStop()
        // The screen is reset to idle whenever it stops being visible. A returning picker result
        // sets its own wait state again in onActivityResult.
        wait(WaitType.END)
    }

    override fun validationStarted() {
        wait(WaitType.VALIDATING_SUBSCRIPTION)
    }

    /**
     * The count is shown only when there is a user, the instance requires subscriptions and
     * projectsRemaining is non-null; for example, 3 displays "3" and returns early. Otherwise the
     * count is hidden when a user exists and left as it was when there is none. Every path ends
     * the wait.
     */
    override fun validationFinished() {
        mUser?.let { u ->
            mInstance?.let { i ->
                if (i.requireUserSubscriptions) {
                    u.subscription?.projectsRemaining?.let { pr ->
                        remainingProjectsCount = pr
                        mBinding?.projectCount?.text = remainingProjectsCount.toString()
                        mBinding?.projectCount?.visibility = View.VISIBLE
                        mBinding?.projectsRemainingTextview?.visibility = View.VISIBLE
                        wait(WaitType.END)
                        return
                    }
                }
            }
            mBinding?.projectCount?.visibility = View.GONE
            mBinding?.projectsRemainingTextview?.visibility = View.GONE
        }
        wait(WaitType.END)
    }
}
