/*
 * Drives the app under Robolectric through the shared AppRun rule. The tests cover sign-in through
 * the login flow, token storage and refresh, the subscription and locked-instance outcomes of the
 * account check, the announcement pager and the forced-update dialog. Each test starts from a
 * freshly launched or signed-in main screen. Each waits with run.await for asynchronous results
 * instead of assuming they have arrived.
 */
package com.caldanor.estimateon

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.Button
import androidx.viewpager2.widget.ViewPager2
import com.caldanor.estimateon.activity.MainActivity
import com.caldanor.estimateon.activity.OpeningScreenActivity
import com.caldanor.estimateon.persistance.AuthStateManager
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AccountTest {
    @get:Rule
    val run = AppRun()

    /**
     * The subscription screen is a fragment added under the tag "SubscriptionFragment"; null means
     * it is not shown yet.
     */
    private fun subscriptionScreen(main: MainActivity) = main.supportFragmentManager.findFragmentByTag("SubscriptionFragment")

    @Test
    fun newUserIsWelcomedSignsInThroughTheBrowserAndKeepsAFreshToken() {
        // The launcher's splash screen ends on the main screen with its search button.
        val main = run.launch().get()
        assertTrue(main.findViewById<View>(R.id.property_search_button).isShown)
        val welcome = run.open(main, OpeningScreenActivity::class.java)
        assertEquals(listOf("The fastest way to estimate repair costs",
            "Look up a property, pick the repair jobs and get their costs in seconds.", "Get started"),
            run.texts(welcome.first.get()))
        // Pressing the get-started button must finish the welcome screen before the main screen
        // goes on.
        welcome.first.get().findViewById<View>(R.id.button2).performClick()
        assertTrue(welcome.first.get().isFinishing)
        run.finish(main, welcome)

        // The account check goes out without a token, is refused, and the login opens. A code the
        // server no longer takes shows the failure; the next check opens the login again.
        run.signIn(main, "ann@example.com") { it.replace("code=", "code=stale") }
        // The sign-in above rewrites the returned code, so the exchange fails, the general network
        // error shows and no tokens are stored.
        run.await("the failure") { run.dialogWith(main.getString(R.string.error_network_general)) }
        val auth = AuthStateManager.getInstance(main)
        assertFalse(auth.current.isAuthorized)
        // A second account check must open the login again, this time with the code left as it
        // came.
        main.checkInstance()
        run.signIn(main, "ann@example.com")
        run.await("the tokens") { auth.current.isAuthorized }
        assertTrue(auth.stateExists())
        assertNotNull(auth.current.refreshToken)
        // The account check then runs with the token: a new user has no subscription yet.
        run.await("the subscription screen") { subscriptionScreen(main) }

        val firstToken = auth.current.accessToken
        // Marking the token as due for refresh makes the next account check refresh it; the wait
        // ends only once the access token has changed.
        auth.current.needsTokenRefresh = true
        main.checkInstance()
        run.await("a refreshed token") { auth.current.accessToken != firstToken }
        assertTrue(auth.current.isAuthorized)
        // The new token must still be accepted: the current-user call returns this user's email.
        assertTrue(run.api(main, "api/user/current").contains("ann@example.com"))
    }

    @Test
    fun accountCheckShowsALockedInstanceAfterThePlans() {
        val locked = run.signedIn("lee@northwind.example")
        // Once the free tier is picked, the account check must end on the locked-instance message.
        run.freeTier(locked)
        run.await("the locked dialog") { run.dialogWith(locked.getString(R.string.instance_locked_error)) }
    }

    @Test
    fun announcementsShowOnceADayAndRaiseTheUserLevel() {
        val main = run.signedIn("ada@example.com")
        run.freeTier(main)
        val pager = main.findViewById<ViewPager2>(R.id.announcement_pager)
        // Two announcements are expected, with one indicator tab each.
        run.await("the announcements") { pager.isShown && pager.adapter?.itemCount == 2 }
        assertEquals(2, main.findViewById<TabLayout>(R.id.page_indicator).tabCount)
        // Finds the next button afresh on each call and waits until one is shown, as the page on
        // show changes between clicks.
        val next = { run.await("a page") { main.findViewById<Button>(R.id.next_button)?.takeIf(View::isShown) } }
        assertEquals("Next", next().text.toString())
        run.click(next())
        // On the last page the same button reads Done, and clicking it hides the pager.
        run.await("the last page") { pager.currentItem == 1 && next().text == main.getString(R.string.done) }
        run.click(next())
        assertTrue(!pager.isShown)
        // The highest level comes first, and the user moves one above it.
        run.await("the new level") { run.api(main, "api/user/current").contains("\"announcementLevel\":2") }

        // A second start the same day must finish the account check without showing the
        // announcements again.
        val again = run.start(MainActivity::class.java).get()
        run.await("the account check") { again.findViewById<View>(R.id.project_count).isShown }
        assertTrue(!again.findViewById<View>(R.id.announcements).isShown)
    }

    @Test
    fun anOutdatedAppIsAskedToUpdate() {
        val main = run.signedIn("old@example.com")
        run.await("the account check") { subscriptionScreen(main) }
        // Raises the server's minimum client version to 2000 so that the next account check asks
        // for an update.
        AppRun.server.setMinimumClientVersion(2000)
        try {
            main.checkInstance()
            val dialog = run.await("the update dialog") { run.dialogWith(main.getString(R.string.update_message)) }
            // The negative button is the one expected to open the store listing checked below.
            run.click((dialog as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE))
            val store = shadowOf(main).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, store.action)
            assertEquals("market://details?id=com.caldanor.estimateon", store.dataString)
        } finally {
            // Resets the shared server in finally, so a failing assertion cannot leave later tests
            // facing the update dialog.
            AppRun.server.setMinimumClientVersion(0)
        }
    }
}
