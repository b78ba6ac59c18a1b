/*
 * Tests the help screen and the feedback form. On help, the phone row shows a dialog until an app
 * handles ACTION_DIAL, and then fires a dial intent. Each link row starts a VIEW intent that
 * resolves to AppRun.BROWSER, and a Canadian locale hides training and changes the site link. On
 * feedback, Submit is enabled only when name, email and feedback all pass their checks. A sent
 * form shows a success dialog and appears in the server's received feedback, while an unreachable
 * backend shows an error and keeps the screen open. The helpers read the toolbar's Submit item and
 * type by moving focus, so each field's check runs as a user would trigger it.
 */
package com.caldanor.estimateon

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import com.caldanor.estimateon.activity.FeedbackActivity
import com.caldanor.estimateon.activity.HelpActivity
import com.caldanor.estimateon.persistance.DataStore
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class FeedbackHelpTest {
    @get:Rule
    val run = AppRun()

    /** A phone app, as on a device: it handles the dial action with and without a number. */
    private fun installDialer() = run.installApp("org.example.dialer",
        IntentFilter(Intent.ACTION_DIAL).apply { addCategory(Intent.CATEGORY_DEFAULT) },
        IntentFilter(Intent.ACTION_DIAL).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("tel")
        })

    /**
     * Returns the MenuItem itself, so isEnabled shows the current state after each change.
     */
    private fun submit(feedback: FeedbackActivity) = feedback.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.submit)

    /** Taps Submit in the toolbar (a disabled item does nothing). */
    private fun tapSubmit(feedback: FeedbackActivity) {
        // performIdentifierAction with no flags runs the item's action as a tap would.
        feedback.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.submit, 0)
    }

    /** Types into the field [id] and leaves it, as a user moving on to the next field. */
    private fun type(feedback: FeedbackActivity, id: Int, text: String) {
        val field = feedback.findViewById<TextView>(id)
        field.requestFocus()
        field.text = text
        // Focus goes to name when the typed field is feedback and to feedback otherwise. The typed
        // field always loses focus, which triggers its check.
        feedback.findViewById<View>(if (id == R.id.feedback) R.id.name else R.id.feedback).requestFocus()
    }

    /**
     * Null when the layout has no error set, which the assertNull checks below rely on.
     */
    private fun error(feedback: FeedbackActivity, id: Int) = feedback.findViewById<TextInputLayout>(id).error?.toString()

    @Test
    fun helpCallsSupportOpensTheLinksAndTheFeedbackScreen() {
        val main = run.launch().get()
        shadowOf(main).clearNextStartedActivities() // the welcome screen a new user gets stays unopened here
        run.click(run.viewWithText(main, main.getString(R.string.help)))
        val help = run.open(main, HelpActivity::class.java).first.get()
        // Without a phone app, the number is shown instead.
        run.click(help.findViewById(R.id.phone_background))
        // With nothing to dial, the support number is shown in a dialog instead.
        val noPhone = run.dialogWith("1(800)555-0100")!!
        assertTrue(run.texts(help).contains(help.getString(R.string.help_no_phone_title)))
        run.click((noPhone as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        // Confirming the dialog starts no activity.
        assertNull(shadowOf(help).nextStartedActivity)

        installDialer()
        run.click(help.findViewById(R.id.phone_background))
        val dial = shadowOf(help).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // The dial intent's tel URI holds the digits without the brackets and dash.
        assertEquals("tel:18005550100", dial.dataString)

        val links = listOf(R.id.training_textview to "https://www.vendor.example/product-training",
            R.id.what_is_estimateon_textview to "http://www.product.example",
            R.id.prices_textview to help.getString(R.string.url_prices))
        for ((row, url) in links) {
            run.click(help.findViewById(row))
            val page = shadowOf(help).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, page.action)
            assertEquals(url, page.dataString)
            // Each link must resolve to the browser AppRun installs, so the intent has a handler
            // on the test device.
            assertEquals(AppRun.BROWSER, help.packageManager.resolveActivity(page, 0)!!.activityInfo.packageName)
        }

        run.click(help.findViewById(R.id.feedback_background))
        // Follows the activity the feedback row starts from the help screen.
        run.open(help, FeedbackActivity::class.java)
    }

    @Test
    @Config(qualifiers = "en-rCA")
    fun helpInCanadaLinksTheCanadianSiteAndHasNoTraining() {
        val help = run.start(HelpActivity::class.java).get()
        assertFalse(help.findViewById<View>(R.id.training_textview).isShown)
        run.click(help.findViewById(R.id.what_is_estimateon_textview))
        assertEquals("http://www.product-ca.example", shadowOf(help).nextStartedActivity.dataString)
    }

    @Test
    fun feedbackIsSentAndTheSuccessDialogEndsTheScreen() {
        val main = run.signedIn("fay@example.com")
        run.click(run.viewWithText(main, main.getString(R.string.help)))
        val help = run.open(main, HelpActivity::class.java).first.get()
        run.click(help.findViewById(R.id.feedback_background))
        val feedback = run.open(help, FeedbackActivity::class.java).first.get()
        // All fields start empty, so Submit starts disabled.
        assertFalse(submit(feedback).isEnabled)
        type(feedback, R.id.name, "Fay")
        type(feedback, R.id.email, "fay@example.com")
        type(feedback, R.id.feedback, "The estimates are spot on.")
        assertTrue(submit(feedback).isEnabled)

        tapSubmit(feedback)
        // Sending is asynchronous, so this polls until the success dialog exists and returns it.
        val done = run.await("the success dialog") { run.dialogWith(feedback.getString(R.string.feedback_success_message)) }
        // The last element of the received feedback array is taken as this test's submission.
        val sent = JsonParser.parseString(AppRun.server.received("feedback")).asJsonArray.last().asJsonObject
        assertEquals("Fay", sent.get("name").asString)
        assertEquals("fay@example.com", sent.get("email").asString)
        assertEquals("The estimates are spot on.", sent.get("feedback").asString)
        run.click((done as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        // Confirming the success dialog finishes the feedback screen.
        assertTrue(feedback.isFinishing)
    }

    @Test
    fun feedbackFieldsAreRequiredAndTheEmailMustBeValid() {
        val feedback = run.start(FeedbackActivity::class.java).get()
        // A name of spaces counts as empty and gets the required error.
        type(feedback, R.id.name, "  ")
        assertEquals(feedback.getString(R.string.contractor_required), error(feedback, R.id.name_layout))
        type(feedback, R.id.email, "fay@")
        assertEquals(feedback.getString(R.string.contractor_please_enter_a_valid_email), error(feedback, R.id.email_layout))
        type(feedback, R.id.feedback, "Nice")
        // One failing field keeps Submit disabled even when the rest are filled.
        assertFalse(submit(feedback).isEnabled)

        type(feedback, R.id.name, "Fay")
        assertNull(error(feedback, R.id.name_layout))
        // A valid name alone is not enough while the email still has its error.
        assertFalse(submit(feedback).isEnabled)
        type(feedback, R.id.email, "fay@example.com")
        assertNull(error(feedback, R.id.email_layout))
        assertTrue(submit(feedback).isEnabled)
        // A change is checked at once: a blank feedback disables Submit while the field still has focus.
        feedback.findViewById<TextView>(R.id.feedback).text = " "
        assertFalse(submit(feedback).isEnabled)
    }

    @Test
    fun feedbackThatCannotBeSentShowsItsError() {
        // The backend cannot be reached: nothing listens on the stored URL's port.
        val closed = ServerSocket(0).use { it.localPort }
        // Stored before the screen starts, so the request goes to the closed port.
        DataStore.getInstance(run.app).setApiUrl("https://localhost:$closed/")
        val feedback = run.start(FeedbackActivity::class.java).get()
        type(feedback, R.id.name, "Fay")
        type(feedback, R.id.email, "fay@example.com")
        type(feedback, R.id.feedback, "Hello")
        tapSubmit(feedback)
        run.await("the error") { run.dialogWith(feedback.getString(R.string.contractor_failed_message)) }
        // After the failure, Submit is enabled again so the user can retry.
        assertTrue(submit(feedback).isEnabled)
        assertFalse(feedback.isFinishing)
    }
}
