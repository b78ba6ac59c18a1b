/*
 * Runs the address search flow end to end under Robolectric. The AppRun rule starts activities,
 * answers dialogs and serves a local server, and the DeviceGeocoder shadow knows two places. Each
 * test signs in on the free tier and opens the search from the main screen. It then reaches a
 * project through one of four routes: a typed prediction, the current location, a manually entered
 * address, or an aerial-imagery order. Finally it checks the address stored in DataStore, the
 * start of the jobs screen, or the error dialog shown. hereAndAllowed clicks row 0 of an unqueried
 * list, so it must run on a freshly opened search. instanceChecked is awaited before any imagery
 * order is chosen.
 */
package com.caldanor.estimateon

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.widget.ListView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.caldanor.estimateon.activity.AbstractActivity
import com.caldanor.estimateon.activity.CreateAddressActivity
import com.caldanor.estimateon.activity.MainActivity
import com.caldanor.estimateon.activity.SearchAddressActivity
import com.caldanor.estimateon.databinding.ActivityCreateAddressBinding
import com.caldanor.estimateon.jobs.JobsActivity
import com.caldanor.estimateon.persistance.DataStore
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DeviceGeocoder::class])
class PropertyTest {
    @get:Rule
    val run = AppRun()

    /**
     * Runs before each test, inside the rule. The reset drops places a previous test added. The
     * first place has a number and a street; the second has neither, and the no-street error paths
     * use it. The location set in hereAndAllowed (39.801, -89.641) lies beside the first place,
     * and the confirmation test expects that place's address.
     */
    @Before
    fun knownPlaces() {
        DeviceGeocoder.reset()
        DeviceGeocoder.add("12 Elm Street, Springfield, IL 62701, USA", "12", "Elm Street", "Springfield", "Illinois",
            "62701", "US", 39.80, -89.64)
        DeviceGeocoder.add("Lincoln Park, Springfield, IL 62702, USA", null, null, "Springfield", "Illinois",
            "62702", "US", 39.83, -89.66)
    }

    /** The main screen's search button opens the address search. */
    private fun search(main: MainActivity): Pair<ActivityController<SearchAddressActivity>, Intent> {
        run.click(main.findViewById(R.id.property_search_button))
        // The returned pair is later passed to run.finish to close the search and return to main.
        return run.open(main, SearchAddressActivity::class.java)
    }

    private fun form(activity: CreateAddressActivity): Pair<ActivityCreateAddressBinding, MenuItem> {
        // The check item exists only once the activity has built its toolbar menu, so it is
        // awaited. The binding is found from the street field, and findBinding walks up to the
        // layout's root binding.
        val check = run.await("the check item") { activity.findViewById<Toolbar>(R.id.address_toolbar).menu.findItem(R.id.check) }
        return DataBindingUtil.findBinding<ActivityCreateAddressBinding>(activity.findViewById(R.id.street))!! to check
    }

    /**
     * setQuery with submit false only changes the text, as typing would. The list then fills
     * later, so the row count is awaited. The count includes the manual-entry row: "elm spring"
     * gives 2 rows (one prediction plus that row), and "nowhere" gives 1 (that row alone).
     */
    private fun type(search: SearchAddressActivity, text: String, rows: Int): ListView {
        search.findViewById<SearchView>(R.id.search_view).setQuery(text, false)
        val list = search.findViewById<ListView>(R.id.address_list)
        run.await("$rows rows") { list.adapter.count == rows }
        return list
    }

    /**
     * peekNextStartedActivity leaves the intent queued, so later checks can still read it.
     */
    private fun jobsScreen(activity: android.app.Activity) =
        run.await("the jobs screen") { shadowOf(activity).peekNextStartedActivity()?.component?.className == JobsActivity::class.java.name }

    /** The user is at the current location, and allows the app to use it. */
    private fun hereAndAllowed(search: SearchAddressActivity) {
        // The last known fix is set before the location row is clicked, so it is already there
        // when the grant arrives.
        shadowOf(run.app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 39.801; longitude = -89.641; time = 1 })
        shadowOf(search.findViewById<ListView>(R.id.address_list)).performItemClick(0)
        // On a list with no query, row 0 asks for the location. The request must go out with code
        // 10001, and Robolectric does not answer it, so the grant is replayed by hand.
        assertEquals(10001, shadowOf(search).lastRequestedPermission.requestCode)
        // The permission is granted on the shadow application first, so permission checks agree
        // with the result delivered next.
        shadowOf(run.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        search.onRequestPermissionsResult(10001, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), intArrayOf(PackageManager.PERMISSION_GRANTED))
    }

    /** The screen has learned from the account check that the organisation can order imagery. */
    private fun instanceChecked(search: SearchAddressActivity) = run.await("the instance") {
        // The private flag is declared on AbstractActivity, so reflection must go through that
        // class rather than the subclass.
        AbstractActivity::class.java.getDeclaredField("mCanCreateRecons").apply { isAccessible = true }.getBoolean(search)
    }

    /** The project-type dialog's row [row]: 0 a repair estimate, 1 an aerial-imagery order. */
    private fun projectType(row: Int) {
        // childCount counts the rows the RecyclerView has laid out, so this wait also covers
        // layout.
        val dialog = run.await("the project types") { run.dialogWith("Select a project type") }
        val list = run.await("the two types") { dialog.findViewById<RecyclerView>(R.id.project_type_list).takeIf { it.childCount == 2 } }
        run.click(list.getChildAt(row))
    }

    @Test
    fun aPickedPredictionBecomesTheProject() {
        val main = run.signedIn("pat@example.com")
        run.freeTier(main)
        val search = search(main)
        val list = type(search.first.get(), "elm spring", 2)
        assertEquals(listOf("12 Elm Street", "Springfield, IL 62701, USA", "Can't find the address? Enter it yourself"),
            run.texts(search.first.get()).drop(1))
        // Row 0 now holds the Elm Street prediction, not the location row.
        shadowOf(list).performItemClick(0)
        run.finish(main, search)
        jobsScreen(main)
        val store = DataStore.getInstance(main)
        // The state is stored as "IL", not the admin-area name "Illinois" that the geocoder entry
        // holds.
        assertEquals(listOf("12 Elm Street", "IL", "US"), store.address.let { listOf(it.street, it.stateProvince, it.country) })
        // A newly created project starts without estimates.
        assertTrue(store.project.estimates.isEmpty())
    }

    @Test
    fun theCurrentLocationIsConfirmedBeforeItBecomesTheProject() {
        val main = run.signedIn("cat@example.com")
        run.freeTier(main)
        val search = search(main)
        hereAndAllowed(search.first.get())
        run.await("the confirmation") { run.dialogWith("Confirm address") }
        // The reverse lookup must not run on the main thread; the shadow records a main-thread
        // call.
        assertFalse(DeviceGeocoder.lookedUpOnMainThread)
        // The dialog shows the street on one line and the city, state and ZIP on the next.
        assertTrue(run.texts(search.first.get()).any { "12 Elm Street\nSpringfield, IL 62701" in it })
        run.answer("Confirm address", DialogInterface.BUTTON_POSITIVE)
        // Confirming finishes the search screen at once, before main handles the result.
        assertTrue(search.first.get().isFinishing)
        run.finish(main, search)
        jobsScreen(main)
        assertEquals("12 Elm Street", DataStore.getInstance(main).address.street)
    }

    @Test
    fun refusedLocationAndMissingStreetAreExplained() {
        val main = run.signedIn("dan@example.com")
        run.freeTier(main)
        val search = search(main)
        // With no query, row 0 asks for the location, and the denial is delivered by hand with the
        // same request code.
        shadowOf(search.first.get().findViewById<ListView>(R.id.address_list)).performItemClick(0)
        search.first.get().onRequestPermissionsResult(10001, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), intArrayOf(PackageManager.PERMISSION_DENIED))
        assertTrue(run.dialogWith(main.getString(R.string.location_services_required_message))!!.isShowing)

        // A place without a street address can't become a project.
        shadowOf(type(search.first.get(), "lincoln park", 2)).performItemClick(0)
        run.finish(main, search)
        run.await("the street error") { run.dialogWith(main.getString(R.string.error_address_message)) }
        // The main screen still shows its search button, so no project was created from the
        // street-less place.
        assertTrue(main.findViewById<View>(R.id.property_search_button).isShown)
    }

    @Test
    fun aManualAddressNeedsEveryFieldAndUsesTheProjectLeft() {
        val main = run.signedIn("eve@example.com")
        run.freeTier(main)
        val search = search(main).first.get()
        shadowOf(type(search, "nowhere", 1)).performItemClick(0)
        val form = run.open(search, CreateAddressActivity::class.java).first.get()
        val (fields, check) = form(form)
        // The country spinner starts at index 0 with US hints; index 1 switches to the Canadian
        // ones awaited next.
        assertEquals(listOf("State", "ZIP code"), listOf(fields.stateInput.hint, fields.zipInput.hint).map(Any?::toString))
        fields.spinner.setSelection(1)
        run.await("the Canadian hints") { fields.stateInput.hint == "Province" && fields.zipInput.hint == "Postal code" }
        fields.spinner.setSelection(0)
        fields.street.setText("7 Oak Avenue")
        fields.city.setText("Peoria")
        fields.state.setText("IL")
        // The ZIP is still empty, so the check item stays disabled.
        assertFalse(check.isEnabled)
        // Leaving an empty field marks it.
        fields.zip.onFocusChangeListener.onFocusChange(fields.zip, false)
        assertEquals("Required", fields.zipInput.error)
        fields.street.setText("7 Oak Avenue")
        fields.zip.setText("61602")
        // With all four fields filled, the check item is enabled.
        assertTrue(check.isEnabled)
        // Selecting the check item directly saves the address and starts the jobs screen.
        form.onOptionsItemSelected(check)
        jobsScreen(form)
        assertTrue(form.isFinishing)
        assertEquals("Peoria", DataStore.getInstance(main).address.city)

        // The free tier's one project is used: the next one is refused and the plans show again.
        val next = run.start(CreateAddressActivity::class.java).get()
        val (more, nextCheck) = form(next)
        more.street.setText("9 Oak Avenue"); more.city.setText("Peoria"); more.state.setText("IL"); more.zip.setText("61602")
        // The second save is refused because the free tier's one project was used by the first.
        next.onOptionsItemSelected(nextCheck)
        run.await("the subscription screen") { next.supportFragmentManager.findFragmentByTag("SubscriptionFragment") }

        // An account check the server can't answer shows the failure and unlocks the form.
        val io = TestScheduler()
        RxJavaPlugins.setIoSchedulerHandler { io }
        val last = run.start(CreateAddressActivity::class.java).get()
        // The first trigger runs the IO work queued while the server is still up. The server then
        // stops, the main looper runs what that work posted, and the second trigger runs the
        // follow-up call, which now fails.
        io.triggerActions()
        AppRun.server.stop()
        shadowOf(Looper.getMainLooper()).idle()
        io.triggerActions()
        run.await("the failure") { run.dialogWith(last.getString(R.string.error_network_general)) }
        assertTrue(form(last).first.streetInput.isFocusable)
    }

    @Test
    fun anOrganisationOrdersAerialImageryInsteadOfAnEstimate() {
        val main = run.signedIn("liz@survey.example")
        run.freeTier(main)
        val opened = search(main)
        val search = opened.first
        // Waits for the account check to grant imagery orders before the location is used.
        instanceChecked(search.get())
        // From the current location: the order goes out and is confirmed.
        hereAndAllowed(search.get())
        run.answer("Confirm address", DialogInterface.BUTTON_POSITIVE)
        // Row 1 orders aerial imagery instead of an estimate.
        projectType(1)
        run.answer("Order received", DialogInterface.BUTTON_POSITIVE)
        assertTrue(search.get().isFinishing)
        // The server's record of recon requests must contain the confirmed street.
        assertTrue(AppRun.server.received("recon").contains("12 Elm Street"))
        run.finish(main, opened)

        // From a picked place without a street, the order fails.
        val again = search(main).first
        // Each new search screen repeats the account check, so the flag is awaited again.
        instanceChecked(again.get())
        shadowOf(type(again.get(), "lincoln park", 2)).performItemClick(0)
        projectType(1)
        run.await("the failure") { run.dialogWith("Request failed") }
    }
}
