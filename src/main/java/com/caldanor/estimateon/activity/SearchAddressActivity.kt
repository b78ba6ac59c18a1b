/*
 * Lets the user choose a project address in three ways: by typing into a search view that feeds
 * Places autocomplete predictions into a list, by using the device's current location, or by
 * opening manual entry. Each text change updates searchTerm and possiblePredictions, and the list
 * click handler reads both to decide what a tapped row means. When mCanCreateRecons is set, a
 * project-type dialog follows the choice; otherwise the activity finishes with the chosen placeId
 * as its result. Location access goes through a permission request whose grant re-enters
 * createProjectFromLocation. Rx work is added to compositeDisposable.
 */
package com.caldanor.estimateon.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.location.Geocoder
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ListView
import android.widget.ProgressBar

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.util.CollectionUtils
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.Place.Field
import com.google.android.libraries.places.api.model.TypeFilter
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.microsoft.appcenter.analytics.Analytics
import com.caldanor.estimateon.R
import com.caldanor.estimateon.adapter.AddressSearchListAdaptor
import com.caldanor.estimateon.adapter.ProjectTypeListAdapter
import com.caldanor.estimateon.data.Address
import com.caldanor.estimateon.data.ProjectType
import com.caldanor.estimateon.databinding.DialogProjectTypeBinding
import com.caldanor.estimateon.network.ErrorType
import com.caldanor.estimateon.util.AddressUtil

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

import org.apache.commons.lang3.StringUtils

import timber.log.Timber

import java.util.ArrayList

class SearchAddressActivity : AbstractActivity() {
    /**
     * Predictions currently shown in the list. When this is empty and searchTerm is empty, the
     * click handler treats any tap as the current-location choice.
     */
    private var possiblePredictions: List<AutocompletePrediction> = emptyList()
    private lateinit var placesClient: PlacesClient
    private lateinit var mSearchView: SearchView
    /**
     * A single session token is created per activity instance and attached to every autocomplete
     * request it makes.
     */
    private var token: AutocompleteSessionToken = AutocompleteSessionToken.newInstance()
    private lateinit var listView: ListView
    /**
     * Latest text from the search view. queryAddress compares it with each request's text so that
     * answers for outdated text are ignored.
     */
    private var searchTerm = ""

    private lateinit var mProgressBar: ProgressBar
    private lateinit var projectTypeDialog: AlertDialog

    private var fusedLocationProviderClient: FusedLocationProviderClient? = null

    private var mAddressUtil: AddressUtil? = null

    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    private val fineLocationRequest = 10001

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_search_address)
        placesClient = Places.createClient(this)
        mAddressUtil = AddressUtil.getInstance()

        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this)

        mSearchView = findViewById(R.id.search_view)
        mSearchView.requestFocus()

        mProgressBar = findViewById(R.id.progressBar)

        // Starts with no rows and an empty query. setQueryTextListener and queryAddress later cast
        // listView.adapter back to AddressSearchListAdaptor, so the list must keep this adapter
        // type.
        val searchListsAdapter = AddressSearchListAdaptor(this, emptyList(), "")
        listView = findViewById(R.id.address_list)
        listView.setAdapter(searchListsAdapter)


        setQueryTextListener()

        checkInstance()

        // The light status-bar flag needs API 23, so older devices only get the white colour set
        // below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        window.statusBarColor = Color.parseColor("#ffffff")

        // A tap's meaning depends on state. With no predictions and an empty term it means current
        // location. A position below possiblePredictions.size picks that prediction, and any other
        // position opens manual entry. For example, with 3 predictions, position 3 starts
        // CreateAddressActivity. A term of only spaces clears the predictions but is not empty, so
        // a tap then also opens manual entry.
        listView.setOnItemClickListener { parent, view, position, id ->
            val output = Intent()

            if (possiblePredictions.isEmpty() && searchTerm.isEmpty()) { // current location
                Analytics.trackEvent("Current Location Button")

                // Without permission, only the request is made here; the flow continues in
                // onRequestPermissionsResult once the user answers.
                if (ActivityCompat.checkSelfPermission(
                        this,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    ActivityCompat.requestPermissions(
                        this,
                        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                        fineLocationRequest
                    )
                } else {
                    createProjectFromLocation()
                }
            } else if (possiblePredictions.size > position) {
                if (mCanCreateRecons) {
                    // Only the placeId is passed, with no Address, so option 1 in the dialog must
                    // fetch the place before it can create a recon.
                    showProjectTypeDialog(null, possiblePredictions[position].placeId)
                }
                else {
                    output.putExtra("placeId", possiblePredictions[position].placeId)
                    setResult(Activity.RESULT_OK, output)
                    finish()
                }
            }
            else {
                // the row after the predictions opens manual address entry
                val createAddressIntent = Intent(this, CreateAddressActivity::class.java)
                // onActivityResult checks only the result code and the address_key extra, not this
                // request code.
                startActivityForResult(createAddressIntent, 1)
            }
        }
    }

    /**
     * The suppression relies on the explicit permission check at the start of the method.
     */
    @SuppressLint("MissingPermission")
    private fun createProjectFromLocation() {
        // Repeats the check so that the location call stays guarded wherever this method is called
        // from.
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                fineLocationRequest
            )
            return
        }

        // lastLocation returns the cached fix, which can be null. A null fix is reported as
        // NO_STREET_ADDRESS without any geocoding.
        fusedLocationProviderClient?.lastLocation?.addOnSuccessListener(this,
            OnSuccessListener { location: Location? ->
                if (location == null) {
                    handleError(ErrorType.NO_STREET_ADDRESS, null)
                    return@OnSuccessListener
                }

                // Geocoding blocks, so it runs on the io scheduler, and the result returns to the
                // main thread to show the dialog. Any failure, including an empty geocoder result,
                // is reported as NETWORK_NO_CONNECTION.
                compositeDisposable.add(
                    getGeoAddress(location).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(object : DisposableSingleObserver<Address>() {
                        override fun onError(e: Throwable) {
                            handleError(ErrorType.NETWORK_NO_CONNECTION, e)
                        }

                        override fun onSuccess(address: Address) {
                            showLocationConfirmationDialog(address)
                        }

                    })
                )


        })
    }

    /**
     * Asks Geocoder for at most one match for the coordinates. An empty or null list throws inside
     * the callable, which fails the Single. The first match is then converted by AddressUtil.
     */
    private fun getGeoAddress(location: Location): Single<Address> {
        return Single.fromCallable {
            val addresses = Geocoder(applicationContext).getFromLocation(
                location.latitude,
                location.longitude,
                1
            )
            if (CollectionUtils.isEmpty(addresses))
                throw Exception("Unable to get address for location")
            else addresses[0]
        }.map { mAddressUtil?.getAddressFromGeoResult(it) }
    }

    private fun setQueryTextListener() {
        mSearchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning false leaves submit to the SearchView's default handling; searching is
            // driven only by text changes.
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

            // Every change records the term. Non-blank text shows the spinner and starts a
            // request. Blank text clears the predictions and the list at once, with no network
            // call.
            override fun onQueryTextChange(newText: String): Boolean {
                searchTerm = newText
                if (StringUtils.isNotBlank(newText)) {
                    mProgressBar.visibility = View.VISIBLE
                    queryAddress(newText)
                }
                else {
                    val adapter = listView.adapter as AddressSearchListAdaptor
                    possiblePredictions = emptyList()
                    adapter.updateDataSet(possiblePredictions, newText)
                    adapter.notifyDataSetChanged()
                }
                return false
            }
        })
    }

    /**
     * Requests are limited to addresses and share the activity's session token. Responses may
     * arrive out of order. For example, if the answer for "12" comes back after the user has typed
     * "123", the stale check below drops it, while the spinner is still hidden.
     */
    fun queryAddress(searchString: String) {
        val request = FindAutocompletePredictionsRequest.builder()
            .setTypeFilter(TypeFilter.ADDRESS)
            .setSessionToken(token)
            .setQuery(searchString)
            .build()

        val searchAdapter = listView.adapter as AddressSearchListAdaptor
        placesClient.findAutocompletePredictions(request).addOnSuccessListener { result ->
            mProgressBar.visibility = View.INVISIBLE
            // An answer for a text that has since changed leaves the list alone.
            if (searchString != searchTerm) return@addOnSuccessListener
            possiblePredictions = result.autocompletePredictions
            searchAdapter.updateDataSet(result.autocompletePredictions, searchString)
            searchAdapter.notifyDataSetChanged()
        }.addOnFailureListener {
            Timber.e("Address search exception: %s", it.toString())
            mProgressBar.visibility = View.INVISIBLE
            handleError(ErrorType.NETWORK_NO_CONNECTION, it)
            possiblePredictions = emptyList()
            searchAdapter.updateDataSet(possiblePredictions, searchString)
            searchAdapter.notifyDataSetChanged()
        }
    }

    /**
     * The dialog cannot be cancelled. The change-address button only closes it, leaving the user
     * on the search screen. Confirming passes the "current_location" marker as placeId together
     * with the geocoded address.
     */
    fun showLocationConfirmationDialog(address: Address) {
        MaterialAlertDialogBuilder(context)
            .setTitle(R.string.confirm_addr)
            .setMessage(getString(R.string.confirm_addr_msg, address.getFullFormattedAddress()))
            .setCancelable(false)
            .setNegativeButton(R.string.change_addr, null)
            .setPositiveButton(R.string.ok) { dialog: DialogInterface?, which: Int ->
                if (mCanCreateRecons) {
                    showProjectTypeDialog(address, "current_location")
                } else {
                    val intent = Intent()
                    intent.putExtra("placeId", "current_location")
                    intent.putExtra("address", address)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
            .show()
    }

    /**
     * Offers two fixed options. Option 0 returns placeId and any address as the result and
     * finishes. Option 1 creates a recon from the address, or fetches the place by id first.
     * projectTypeDialog is assigned at the end, before any click can happen, which is why the
     * listener can dismiss it.
     */
    private fun showProjectTypeDialog(address: Address?, placeId: String? = null) {
        val types: ArrayList<ProjectType?> = arrayListOf(
            ProjectType(
                getString(R.string.estimate_repair_costs),
                getString(R.string.estimate_repair_costs_subtext),
                ContextCompat.getDrawable(this, R.drawable.ic_construction)
            ),
            ProjectType(
                getString(R.string.aerial_imagery_and_property_characteristics),
                getString(
                    R.string.aerial_imagery_and_property_characteristics_subtext
                ),
                ContextCompat.getDrawable(this, R.drawable.ic_roofing)
            )
        )
        val builder = MaterialAlertDialogBuilder(context).setTitle(R.string.select)
        val binding = DialogProjectTypeBinding.inflate(layoutInflater, null, false)
        val onClickListener = View.OnClickListener {
            // The position is read from the RecyclerView, so the order of the types list defines
            // which branch each option runs.
            when (binding.projectTypeList.getChildAdapterPosition(it)) {
                0 -> {
                    val intent = Intent()
                    intent.putExtra("placeId", placeId)
                    if (address != null) {
                        intent.putExtra("address", address)
                    }
                    setResult(Activity.RESULT_OK, intent)
                    this@SearchAddressActivity.finish()
                }
                1 -> {
                    if (address != null) {
                        compositeDisposable.add(createRecon(address)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(createReconObserver()))
                    } else if (!placeId.isNullOrEmpty()) {
                        // Only these place fields are requested from Places for the fetch.
                        val placeFields =
                            listOf(Field.ID, Field.ADDRESS, Field.LAT_LNG, Field.NAME)
                        val request = FetchPlaceRequest.newInstance(placeId, placeFields)
                        val placesClient = Places.createClient(this)
                        placesClient.fetchPlace(request).addOnSuccessListener { response: FetchPlaceResponse ->
                            val place: Place = response.getPlace()
                            compositeDisposable.add(getGeoAddress(place.address)
                                .toObservable()
                                .flatMap { addr -> createRecon(addr) }
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeWith(createReconObserver()))
                        }.addOnFailureListener { e: Exception ->
                            if (e is ApiException) {
                                handleError(ErrorType.NETWORK_ADD_PROJECT, e)
                            }
                        }
                    }
                    // Dismissed as soon as the work starts; its outcome is delivered to
                    // createReconObserver.
                    projectTypeDialog.dismiss()
                }
            }
        }
        val adapter = ProjectTypeListAdapter(onClickListener)
        adapter.submitList(types)
        binding.projectTypeList.adapter = adapter
        projectTypeDialog = builder.setView(binding.root)
            .setCancelable(false)
            .show()
    }
    fun homeAction(view: View) {
        this.finish()
    }

    /**
     * Both validation hooks are empty overrides, so this screen does nothing when validation
     * starts or finishes.
     */
    override fun validationStarted() {

    }

    override fun validationFinished() {
     }

    /**
     * An OK result from manual entry that carries address_key opens the project-type dialog with
     * the "current_location" marker, whatever mCanCreateRecons is. An OK result without the extra
     * finishes this activity. Any other result code leaves the user on the search screen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {
            if (data != null && data.hasExtra("address_key")) {
                val address: Address? =
                    data.getSerializableExtra("address_key") as Address?
                if (address != null) {
                    showProjectTypeDialog(address, "current_location")
                }
            } else {
                finish()
            }
        }
    }

    /**
     * Only the fine-location request code is handled. An empty grantResults array, which is what
     * an interrupted request returns, counts as a denial and is reported as
     * LOCATION_SERVICES_DISABLED.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == fineLocationRequest) {

            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                createProjectFromLocation()
            }
            else handleError(ErrorType.LOCATION_SERVICES_DISABLED, null)
        }
    }
}
