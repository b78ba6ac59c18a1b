package com.caldanor.estimateon

import android.app.Activity
import android.content.DialogInterface
import android.net.Uri
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.caldanor.estimateon.activity.AbstractActivity
import com.caldanor.estimateon.activity.MainActivity
import com.caldanor.estimateon.activity.OpeningScreenActivity
import com.caldanor.estimateon.settings.SettingsActivity
import com.caldanor.estimateon.subscriptions.SubscriptionAdapter
import com.caldanor.estimateon.subscriptions.SubscriptionFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.json.JSONObject
import standin.StandInServer
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.security.MessageDigest
import java.util.Base64
import java.util.UUID
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
class SubscriptionTest {
    @get:Rule
    val run = AppRun()

    /**
     * The fragment is looked up by tag on every call rather than kept, and the cast is to a
     * nullable type, so a closed screen gives null instead of throwing.
     */
    private fun screen(activity: AbstractActivity) =
        activity.supportFragmentManager.findFragmentByTag(SubscriptionFragment.TAG) as SubscriptionFragment?

    /** The subscription screen [activity] shows, once its plan cards are laid out. */
    private fun plans(activity: AbstractActivity): RecyclerView = run.await("the plans") {
        // Waits until all three cards are attached, so child indices line up with the adapter's
        // list; before layout getChildAt could miss a card.
        screen(activity)?.view?.findViewById<RecyclerView>(R.id.subscriptions_list)?.takeIf { it.childCount == 3 }
    }

    /** Taps the plan card at [position] and then Purchase. */
    private fun choose(activity: AbstractActivity, position: Int) {
        // The position is a child index, valid as an adapter position only because plans has
        // waited for all three cards.
        run.click(plans(activity).getChildAt(position))
        // The purchase button belongs to the fragment's view, and is tapped only after a card tap
        // has selected a plan.
        run.click(screen(activity)!!.requireView().findViewById(R.id.purchase_button))
    }

    /** The store reports a purchase, as Google Play does when one completes (the stand-in never does). */
    private fun storeReports(activity: Activity, product: String, token: String) =
        (activity.application as EoApplication).billingManager.onPurchasesUpdated(
            BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
            listOf(Purchase("""{"productId":"$product","purchaseToken":"$token","purchaseState":0,"acknowledged":true}""", "signature")))

    /** Another user signs in on another device (browser and token endpoint) and registers the purchase [token] there. */
    private fun receiptFromAnotherDevice(email: String, product: String, token: String) {
        // Two UUID strings of 36 characters each give a 72-character PKCE code verifier, within
        // the 43 to 128 characters that PKCE allows.
        val verifier = UUID.randomUUID().toString() + UUID.randomUUID()
        // The S256 challenge is the unpadded base64url SHA-256 of the verifier; the token call
        // sends the verifier itself, so the two must come from the same string.
        val challenge = Base64.getUrlEncoder().withoutPadding()
            .encodeToString(MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray()))
        // The same client_id and URL-encoded redirect_uri go into both the authorize and the token
        // request, as the authorization-code flow expects.
        val client = "client_id=${StandInServer.CLIENT_ID}&redirect_uri=${URLEncoder.encode(StandInServer.REDIRECT_URI, "UTF-8")}"
        // Uri.parse reads the authorization code from the query of the URL that submitLogin gives
        // back after signing the email in.
        val code = Uri.parse(run.submitLogin("${AppRun.server.url()}connect/authorize?$client&response_type=code&scope=openid" +
            "&code_challenge=$challenge&code_challenge_method=S256", email)).getQueryParameter("code")
        val tokens = post("connect/token", "application/x-www-form-urlencoded",
            "grant_type=authorization_code&$client&code=$code&code_verifier=$verifier", null)
        // The receipt is posted with the new access token as bearer, so the purchase token is
        // registered to this other user's account.
        post("api/receipt?version=1.0", "application/json", """{"receipt":"$token","iapProductId":"$product"}""",
            JSONObject(tokens).getString("access_token"))
    }

    /**
     * Sends the body with the given Content-Type and an optional bearer token, and returns the
     * response text; reading inputStream throws IOException on an HTTP error status, so a refused
     * call fails the test.
     */
    private fun post(path: String, type: String, body: String, accessToken: String?): String {
        val call = URL(AppRun.server.url() + path).openConnection() as HttpURLConnection
        call.requestMethod = "POST"
        // HttpURLConnection throws ProtocolException from outputStream unless doOutput was set
        // first.
        call.doOutput = true
        call.setRequestProperty("Content-Type", type)
        accessToken?.let { call.setRequestProperty("Authorization", "Bearer $it") }
        // Kotlin's toByteArray encodes as UTF-8; closing the stream through use finishes the
        // request body before the response is read.
        call.outputStream.use { it.write(body.toByteArray()) }
        return call.inputStream.reader().readText()
    }

    /** Opens the settings and, once they show the account, taps "manage subscription". */
    private fun manageSubscription(main: MainActivity, email: String): SettingsActivity {
        val settings = run.openSettings(main).get()
        // The email showing means the account has loaded, which is awaited before looking for the
        // manage-subscription row.
        run.await("the account") { run.withText(settings.window.decorView, email) }
        val row = run.withText(settings.window.decorView, main.getString(R.string.manage_subscription))!!
        // Walks up from the label to the view whose parent is the RecyclerView, so the tap lands
        // on the list item itself rather than on its text.
        run.click(generateSequence(row) { it.parent as? View }.first { it.parent is RecyclerView })
        return settings
    }

    @Test
    fun aNewUserSeesThePlansAndTheFreeTierPassesTheAccountCheck() {
        val main = run.signedIn("pia@example.com")
        val plans = plans(main)
        // The adapter's currentList, not the child views, gives the product order: free, then
        // tier2, then tier1.
        assertEquals(listOf("estimateon.monthly_free", "estimateon.monthly_tier2", "estimateon.monthly_tier1"),
            (plans.adapter as SubscriptionAdapter).currentList.map { it.productId })
        // Only the last two texts of the free card are checked, its count and unit.
        assertEquals(listOf("1", "projects a month"), run.texts(plans.getChildAt(0)).takeLast(2))
        // A tapped card shows its mark; the selection moves with the next tap.
        run.click(plans.getChildAt(1))
        assertEquals(listOf("Best deal", "Unlimited", "projects a month", "$14.99"), run.texts(plans.getChildAt(1)))
        run.click(plans.getChildAt(2))
        assertEquals(listOf("Most popular", "10", "projects a month", "$4.99"), run.texts(plans.getChildAt(2)))
        // The earlier card drops from four texts to three, its "Best deal" mark gone.
        assertEquals(listOf("Unlimited", "projects a month", "$14.99"), run.texts(plans.getChildAt(1)))

        // The terms and privacy links open in the browser.
        val agreement = screen(main)!!.requireView().findViewById<TextView>(R.id.user_agreement_textview)
        // Each span's onClick is called directly; nextStartedActivity also removes the intent it
        // returns, so each read gets the intent of the link just clicked.
        val links = (agreement.text as Spanned).getSpans(0, agreement.text.length, ClickableSpan::class.java)
        assertEquals(listOf("https://vendor.example/assets/eula.pdf", "https://vendor.example/privacy-notice/"),
            links.map { it.onClick(agreement); shadowOf(main).nextStartedActivity.dataString })

        // The free card at index 0 completes without any store flow.
        choose(main, 0)
        run.await("the project count") { main.findViewById<View>(R.id.project_count).isShown }
        assertEquals("1", main.findViewById<TextView>(R.id.project_count).text.toString())
        run.await("the subscription screen to close") { screen(main) == null }
        // run.api gives the endpoint's raw JSON text, so the check matches the exact key and
        // value.
        assertTrue(run.api(main, "api/user/current").contains("\"subscriptionId\":\"estimateon.monthly_free\""))
    }

    @Test
    fun aPaidPlanStartsTheStoreFlowAndStaysUnpaid() {
        val logged = mutableListOf<String>()
        val tree = object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { logged += message }
        }
        val storeAnswered = {
            run.await("the store's answer") { logged.any { "OnPurchasesUpdated ResponseCode: 1" in it } }
            assertTrue(logged.any { "LaunchBillingFlow BillingResult ResponseCode: 0" in it })
            logged.clear()
        }
        // Planted before the app starts so its first lines are caught; the finally uproots it so
        // the tree does not log into later tests.
        Timber.plant(tree)
        try {
            val launched = run.launch()
            val main = launched.get()
            val welcome = run.open(main, OpeningScreenActivity::class.java)
            run.click(welcome.first.get().findViewById(R.id.button2))
            run.finish(main, welcome)
            run.signIn(main, "ray@example.com")
            run.await("the subscription screen") { screen(main) }
            // Closes the plans shown after sign-in, so the plans chosen next come from the
            // settings screen.
            run.click(screen(main)!!.requireView().findViewById(R.id.close_button))
            run.await("the subscription screen to close") { screen(main) == null }

            // The settings check the account too and show the plans: the store flow is launched, and
            // the stand-in answers "not completed".
            launched.pause().stop()
            val settings = run.openSettings(main)
            choose(settings.get(), 1)
            storeAnswered()
            // A cancelled flow leaves the subscription screen open.
            assertTrue(screen(settings.get()) != null)

            // Back on the main screen the account check asks again, and the store flow still starts.
            settings.pause().stop().destroy()
            launched.restart().resume()
            choose(main, 2)
            storeAnswered()
            // With both flows cancelled, the server holds no subscriptionId at all.
            assertFalse(run.api(main, "api/user/current").contains("subscriptionId"))
        } finally {
            Timber.uproot(tree)
        }
    }

    @Test
    fun aPurchaseTheStoreReportsIsSentAsAReceiptAndGrantsItsPlan() {
        val main = run.signedIn("kim@example.com")
        run.await("the subscription screen") { screen(main) }
        // The injected purchase has purchaseState 0 and acknowledged true, carrying the tier1
        // product and the token "token-kim".
        storeReports(main, "estimateon.monthly_tier1", "token-kim")
        run.await("the subscription screen to close") { screen(main) == null }
        // Tier1 grants 10 projects, the count its card showed in the first test.
        run.await("the project count") { main.findViewById<TextView>(R.id.project_count).text.toString() == "10" }
        assertTrue(run.api(main, "api/user/current").contains("\"subscriptionId\":\"estimateon.monthly_tier1\""))

        // With the paid plan active, the free tier is refused, and the dialog leads to the store's subscriptions.
        val settings = manageSubscription(main, "kim@example.com")
        // Index 0 is the free tier, which is refused while a paid plan is active.
        choose(settings, 0)
        val dialog = run.await("the unsubscribe dialog") { run.dialogWith(main.getString(R.string.subscription_unsubscribe_required_title)) }
        run.click((dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        assertEquals("https://play.google.com/store/account/subscriptions?package=com.caldanor.estimateon",
            shadowOf(settings).nextStartedActivity.dataString)
        // Tapping through to the store changes nothing on the server; tier1 stays.
        assertTrue(run.api(main, "api/user/current").contains("\"subscriptionId\":\"estimateon.monthly_tier1\""))
    }

    @Test
    fun aPurchaseRegisteredToAnotherUserIsRefused() {
        // Registered before val signs in, so "token-lou" already belongs to lou's account when
        // val's store reports it.
        receiptFromAnotherDevice("lou@example.com", "estimateon.monthly_tier2", "token-lou")
        val main = run.signedIn("val@example.com")
        run.await("the subscription screen") { screen(main) }
        storeReports(main, "estimateon.monthly_tier2", "token-lou")
        val dialog = run.await("the dialog") { run.dialogWith(main.getString(R.string.user_log_in_error)) }
        run.click((dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        run.await("the subscription screen to close") { screen(main) == null }
        val user = run.api(main, "api/user/current")
        // Val stays signed in, but without a subscription.
        assertTrue(user.contains("val@example.com") && !user.contains("subscriptionId"))
    }
}
