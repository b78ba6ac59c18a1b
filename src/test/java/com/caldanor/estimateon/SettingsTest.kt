/*
 * Tests the settings screen and the hidden developer settings through the AppRun rule. The
 * developer settings are reached by tapping the main screen's background fifteen times. Tests
 * there switch environments, reset announcements, log out, force a crash and run the token expiry
 * timer. Another test follows a subscription purchase from the settings screen to the billing
 * manager and the server. The tap and swipe helpers move the main looper's clock by fixed amounts,
 * so gesture timing is the same on every run. The Log tree captures Timber messages, because some
 * store calls can only be observed in the log.
 */
package com.caldanor.estimateon

import android.content.Context
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.caldanor.estimateon.activity.AbstractActivity
import com.caldanor.estimateon.activity.DevSettingsActivity
import com.caldanor.estimateon.activity.MainActivity
import com.caldanor.estimateon.billing.BillingViewModel
import com.caldanor.estimateon.data.Address
import com.caldanor.estimateon.network.ApiEnvironment
import com.caldanor.estimateon.persistance.AuthStateManager
import com.caldanor.estimateon.persistance.DataStore
import com.caldanor.estimateon.settings.SettingsActivity
import com.caldanor.estimateon.subscriptions.SubscriptionAdapter
import net.openid.appauth.AuthorizationManagementActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import timber.log.Timber
import java.time.Duration
import java.util.Timer

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @get:Rule
    val run = AppRun()

    /** A signed-in user on the free plan, back on a main screen that shows nothing over its background. */
    private fun signedInMain(email: String): MainActivity {
        run.freeTier(run.signedIn(email))
        val main = run.start(MainActivity::class.java).get()
        // project_count is shown only once the account check has finished.
        run.await("the account check") { main.findViewById<View>(R.id.project_count).isShown }
        return main
    }

    /** One tap (or a double tap) on the main screen's background, then the wait that confirms it. */
    private fun tap(main: MainActivity, double: Boolean = false) {
        // Each tap is a down, 50 ms held, an up, then a 100 ms gap; a double tap repeats this. The
        // closing 400 ms lets delayed handling of the taps run before the next step.
        val looper = shadowOf(Looper.getMainLooper())
        repeat(if (double) 2 else 1) {
            val down = SystemClock.uptimeMillis()
            // (5, 5) lies near the top-left corner, on the background.
            main.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
            looper.idleFor(Duration.ofMillis(50))
            main.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5f, 5f, 0))
            looper.idleFor(Duration.ofMillis(100))
        }
        looper.idleFor(Duration.ofMillis(400))
    }

    private fun swipeLeft(main: MainActivity) {
        val looper = shadowOf(Looper.getMainLooper())
        val down = SystemClock.uptimeMillis()
        // Starts at x=300, moves to 200 and then 100 in 10 ms steps, and lifts at x=5: a fast
        // leftward swipe.
        main.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 300f, 5f, 0))
        for (x in listOf(200f, 100f)) {
            looper.idleFor(Duration.ofMillis(10))
            main.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, 5f, 0))
        }
        looper.idleFor(Duration.ofMillis(10))
        main.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5f, 5f, 0))
        looper.idleFor(Duration.ofMillis(400))
    }

    /** The hidden pattern: 15 taps, here seven double taps and a single one. */
    private fun devSettings(main: MainActivity): DevSettingsActivity {
        // Seven double taps are 14 taps; the single tap makes 15.
        repeat(7) { tap(main, double = true) }
        tap(main)
        return run.open(main, DevSettingsActivity::class.java).first.get()
    }

    /** The settings row showing [text] (its title is a child of the row). */
    private fun row(settings: SettingsActivity, text: String): View {
        var view = run.viewWithText(settings, text)
        // Walks up from the title to the row that is a direct child of the RecyclerView. The cast
        // fails if the text is not inside such a list.
        while (view.parent !is RecyclerView) view = view.parent as View
        return view
    }

    private class Log : Timber.Tree() {
        /**
         * Synchronized because Timber may log from background threads while the test reads or
         * clears the list.
         */
        val lines: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            lines += message
        }
    }

    private fun choose(button: RadioButton) {
        button.performClick()
        // Runs what the click posted on the main looper, so its effects are visible on return.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun signedOut(context: Context) = !AuthStateManager.getInstance(context).stateExists()

    @Test
    fun settingsShowTheAccountWhoseButtonsUpdateThePasswordAndLogOut() {
        val main = signedInMain("sue@example.com")
        val settings = run.openSettings(main).get()
        // The account row shows the part of the email before the @ and the full email.
        run.await("the account row") { run.texts(settings).containsAll(listOf("sue", "sue@example.com")) }

        run.click(run.viewWithText(settings, settings.getString(R.string.update_password)))
        val page = shadowOf(settings).nextStartedActivity
        // The button opens the server's settings page, which must resolve to the browser package
        // that AppRun registers.
        assertEquals(AppRun.server.url() + "settings", page.dataString)
        assertEquals(AppRun.BROWSER, settings.packageManager.resolveActivity(page, 0)!!.activityInfo.packageName)

        // An address is stored first so the test can see log out clear it.
        DataStore.getInstance(settings).setAddress(Address().apply { street = "1 Main St" })
        run.click(run.viewWithText(settings, settings.getString(R.string.log_out)))
        assertTrue(signedOut(settings))
        assertNull(DataStore.getInstance(settings).address)
        // The main screen then welcomes a new sign-in and offers no settings.
        val again = run.start(MainActivity::class.java).get()
        // Once signed out, the main screen hides its settings entry.
        assertFalse(run.viewWithText(again, again.getString(R.string.settings)).isShown)
    }

    @Test
    fun manageSubscriptionOpensThePlansAndTheirPurchaseReachesTheStore() {
        val main = signedInMain("pat@example.com")
        val log = Log().also { Timber.plant(it) }
        try {
            val opened = run.openSettings(main)
            val settings = opened.get()
            run.click(row(settings, settings.getString(R.string.manage_subscription)))
            val plans = run.await("the plans") {
                settings.findViewById<RecyclerView>(R.id.subscriptions_list)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 }
            }
            // The tier-1 plan is found by product id rather than by a fixed position.
            val tier1 = (plans.adapter as SubscriptionAdapter).currentList.indexOfFirst { it.productId == "estimateon.monthly_tier1" }
            run.click(plans.findViewHolderForAdapterPosition(tier1)!!.itemView)
            run.click(settings.findViewById(R.id.purchase_button))
            // The store opens for tier 1; the stand-in store reports the purchase cancelled.
            run.await("the store") { log.lines.contains("BillingLifecycle.OnPurchasesUpdated ResponseCode: 1, Message: The purchase was not completed") }
            assertTrue(log.lines.any { it.startsWith("Launching in-app purchase flow. Sku: estimateon.monthly_tier1") })

            // When the store does report the purchase, its receipt is registered from here and the plans close.
            val billing = (run.app as EoApplication).billingManager
            // A purchase built from JSON, with an empty signature.
            val purchase = Purchase("""{"productId":"estimateon.monthly_tier1","purchaseToken":"pat-tier1"}""", "")
            // Delivered straight to the billing manager, as the store would deliver it.
            billing.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(), listOf(purchase))
            // The server's current user lists the product once the receipt is registered.
            run.await("the receipt") { run.api(settings, "api/user/current").contains("estimateon.monthly_tier1") }
            run.await("the plans to close") { settings.supportFragmentManager.findFragmentByTag("SubscriptionFragment") == null }

            // Leaving the settings keeps the store connected for the main screen.
            opened.pause().stop().destroy()
            log.lines.clear()
            // A purchase started from the main screen's view model must still produce a store
            // response in the log.
            ViewModelProviders.of(main).get(BillingViewModel::class.java).purchaseUnlimited()
            run.await("the store from the main screen") { log.lines.any { it.contains("OnPurchasesUpdated ResponseCode: 1") } }
        } finally {
            Timber.uproot(log)
        }
    }

    @Test
    fun fifteenTapsOpenTheDeveloperSettingsWithTheAppVersion() {
        // launch() starts the app without signing in; the tap pattern does not need an account.
        val main = run.launch().get()
        // Fourteen taps and a swipe start the count again.
        repeat(14) { tap(main) }
        swipeLeft(main)
        tap(main)
        // After the swipe, the single tap alone must not open the developer settings.
        assertFalse(shadowOf(main).peekNextStartedActivity()?.component?.className == DevSettingsActivity::class.java.name)
        // This tap plus 14 more, as seven double taps, make the 15.
        repeat(7) { tap(main, double = true) }
        val dev = run.open(main, DevSettingsActivity::class.java).first.get()
        // The screen shows the package name, the version name and the build number.
        assertTrue(run.texts(dev).containsAll(listOf("com.caldanor.estimateon", "1.36.1", "1291")))
    }

    @Test
    fun choosingAnEnvironmentSwitchesTheBackendAndClearsTheSignIn() {
        val dev = devSettings(signedInMain("dev@example.com"))
        val group = dev.findViewById<RadioGroup>(R.id.radioGroup)
        // Three fixed choices exist before the refresh.
        assertEquals(3, group.childCount)
        // The server lists its stacks; the one in use is checked again, which asks for a new sign-in.
        run.click(run.viewWithText(dev, dev.getString(R.string.dev_refresh_environments)))
        // The refresh adds a fourth button, which arrives already checked.
        val standIn = run.await("the stand-in stack") { (group.getChildAt(3) as RadioButton?)?.takeIf { it.isChecked } }
        assertEquals("Stand-in", standIn.text)
        run.signIn(dev, "dev@example.com")
        run.await("the new sign-in") { AuthStateManager.getInstance(dev).current.isAuthorized }
        // The account check that follows the sign-in stores its tokens back before the switch.
        run.awaitNetworkWork()

        choose(dev.findViewById(R.id.TEST))
        val store = DataStore.getInstance(dev)
        assertEquals(ApiEnvironment.Environment.TEST, store.apiEnvironment)
        // The stored URL and the static getApiUrl must agree after the switch.
        assertEquals("https://api.test.invalid/", store.apiUrl)
        assertEquals(store.apiUrl, ApiEnvironment.getApiUrl())
        // Switching environment clears the sign-in.
        assertTrue(signedOut(dev))
        // The test stack can't be reached from here.
        run.await("the network error") { run.dialogWith(dev.getString(R.string.error_network_general)) }

        choose(standIn)
        // Choosing the added button sets CUSTOM with the local server's URL.
        assertEquals(ApiEnvironment.Environment.CUSTOM, store.apiEnvironment)
        assertEquals(AppRun.server.url(), store.apiUrl)
        assertEquals(AppRun.server.url(), ApiEnvironment.getApiUrl())
        // The rebuilt client reaches the stand-in, which asks for a sign-in there.
        run.await("the login screen") { shadowOf(dev).peekNextStartedActivity()?.component?.className == AuthorizationManagementActivity::class.java.name }
        run.signIn(dev, "dev@example.com")
        run.await("the new sign-in") { AuthStateManager.getInstance(dev).current.isAuthorized }
    }

    @Test
    fun theAnnouncementTimerAndLevelAreReset() {
        val first = run.signedIn("ned@example.com")
        run.freeTier(first)
        // Waits until the server's user record holds level 2, so the reset below can be observed.
        run.await("the announcement level") { run.api(first, "api/user/current").contains("\"announcementLevel\":2") }
        val dev = devSettings(run.start(MainActivity::class.java).get())
        // The announcement date lives in the shared preferences file named by AbstractActivity.
        val announcements = dev.getSharedPreferences(AbstractActivity.SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE)
        assertTrue(announcements.contains(AbstractActivity.DATE_KEY))
        run.click(run.viewWithText(dev, dev.getString(R.string.dev_reset_announcement_timer)))
        // The timer reset removes the date key before the click returns.
        assertFalse(announcements.contains(AbstractActivity.DATE_KEY))

        // The first tap loads the user, the second resets the level.
        run.click(run.viewWithText(dev, dev.getString(R.string.dev_reset_announcement_level)))
        run.await("the user") { dev.currentUser }
        assertTrue(run.api(dev, "api/user/current").contains("\"announcementLevel\":2"))
        run.click(run.viewWithText(dev, dev.getString(R.string.dev_reset_announcement_level)))
        run.await("the level reset") { run.api(dev, "api/user/current").contains("\"announcementLevel\":0") }
    }

    @Test
    fun logOutClearsTheSignInAndStoredDataAndOpensTheIdentitySite() {
        val dev = devSettings(signedInMain("lou@example.com"))
        DataStore.getInstance(dev).setAddress(Address().apply { street = "1 Main St" })
        run.click(run.viewWithText(dev, dev.getString(R.string.log_out)))
        // Log out here clears the sign-in and stored address, as on the settings screen.
        assertTrue(signedOut(dev))
        assertNull(DataStore.getInstance(dev).address)
        val page = shadowOf(dev).nextStartedActivity
        assertEquals(AppRun.server.url() + "settings", page.dataString)
        assertEquals(AppRun.BROWSER, dev.packageManager.resolveActivity(page, 0)!!.activityInfo.packageName)
    }

    @Test
    fun generateCrashCrashesTheApp() {
        val main = run.launch().get()
        val dev = devSettings(main)
        // App Center makes no test crash in a release build; the app then throws its own.
        val crash = assertThrows(IllegalStateException::class.java) {
            run.viewWithText(dev, dev.getString(R.string.dev_generate_crash)).performClick()
        }
        // Walks the cause chain to the innermost throwable, since the app's exception may arrive
        // wrapped by the click dispatch.
        assertEquals("This is a crash", generateSequence<Throwable>(crash) { it.cause }.last().message)
    }

    @Test
    fun theTokenExpiryTimerClearsTheSignInAfterThirtySeconds() {
        val dev = devSettings(signedInMain("tim@example.com"))
        val button = run.viewWithText(dev, dev.getString(R.string.dev_token_expiration_timer)) as Button
        run.click(button)
        try {
            // While the timer runs, the button stays disabled and shows that it is running.
            assertFalse(button.isEnabled)
            assertEquals("Expiration Timer Going", button.text.toString())
            assertFalse(signedOut(dev))
            // The 40000 ms limit leaves room beyond the thirty-second expiry.
            run.await("the sign-in to be cleared", timeoutMs = 40000) { signedOut(dev) }
        } finally {
            (DevSettingsActivity::class.java.getDeclaredField("fixedRateTimer").apply { isAccessible = true }.get(dev) as Timer).cancel()
        }
    }
}
