package com.caldanor.estimateon

import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.caldanor.estimateon.contractor.network.ContractorNetworkActivity
import com.caldanor.estimateon.contractor.network.ContractorNetworkFragment
import com.caldanor.estimateon.contractor.request.ContractorActivity
import com.caldanor.estimateon.databinding.FragmentRequestContractorBinding
import com.caldanor.estimateon.jobs.JobsActivity
import com.caldanor.estimateon.jobs.JobsFragment
import com.caldanor.estimateon.persistance.AuthStateManager
import com.caldanor.estimateon.persistance.DataStore
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL

/** The contractor requests the stand-in received, oldest first. */
private fun requests(): List<JsonObject> =
    JsonParser.parseString(AppRun.server.received("contractorRequest")).asJsonArray.map { it.asJsonObject }

/**
 * Robolectric's runner supplies the Android framework, resources and shadows that AppRun and these
 * tests call into.
 */
@RunWith(RobolectricTestRunner::class)
class ContractorTest {
    /**
     * The rule has to sit on the getter, because JUnit looks for a public field or method carrying
     * it. Its before() and after() wrap each test in a new server and an app pointed at it, and
     * close the opened screens afterwards.
     */
    @get:Rule
    val run = AppRun()

    /**
     * This is a getter rather than a stored value. JUnit builds the test instance before the
     * rule's before() sets AppRun.server, so a stored value would read it too early.
     */
    private val server get() = AppRun.server

    /** A mail app that takes mailto: drafts, as on a device. */
    private fun installMail() = run.installApp("org.example.mail", IntentFilter(Intent.ACTION_SENDTO).apply {
        // startActivity only resolves implicit intents against filters with the default category,
        // so the mailto: draft from the sheet would find no app without it.
        addCategory(Intent.CATEGORY_DEFAULT)
        addDataScheme("mailto")
    })

    /** A Canadian project made through the manual address form, ending on the jobs screen. */
    private fun canadianProject(email: String, city: String, province: String, postalCode: String): JobsActivity =
        run.newProject(email, "12 Rue Rachel", city, province, postalCode, country = 1).get()

    /** A new user's project with one priced roofing estimate, so the contractor item is enabled. */
    private fun pricedProject(jobs: JobsActivity): JobsActivity =
        run.save(run.pick(run.search(jobs).also { run.type(it, "roof") }, 0)).get()

    /** Taps the jobs screen's contractor item; the rows of the sheet that opens. */
    private fun sheet(jobs: JobsActivity): RecyclerView {
        // The contractor item acts only on a project with a priced estimate, which pricedProject
        // makes.
        assertTrue(run.tap(jobs.findViewById(R.id.toolbar), R.id.contractor))
        // The sheet is a DialogFragment found by its tag. Its rows are added after it shows, so
        // this waits until at least one row is laid out.
        return run.await("the contractor sheet") {
            (jobs.supportFragmentManager.findFragmentByTag(JobsFragment.ContractorListBottomSheet.TAG) as? DialogFragment)
                ?.dialog?.findViewById<RecyclerView>(R.id.contractor_network_list)?.takeIf { it.childCount > 0 }
        }
    }

    /**
     * A row is either a TextView itself (the add row) or holds a contractor_name TextView. Only
     * attached children are read, e.g. ["BuildZoom", "Acme Roofing"] on the US sheet.
     */
    private fun names(rows: RecyclerView) = (0 until rows.childCount).map { rows.getChildAt(it) }
        .map { (it as? TextView ?: it.findViewById<TextView>(R.id.contractor_name)).text.toString() }

    /** One of the user's contractors, stored on the stand-in with the app's token. */
    private fun storeContractor(activity: JobsActivity, json: String) {
        val call = URL(server.url() + "api/contractor").openConnection() as HttpURLConnection
        call.requestMethod = "POST"
        call.doOutput = true
        // The token the app got at sign-in, so the contractor belongs to this user.
        call.setRequestProperty("Authorization", "Bearer " + AuthStateManager.getInstance(activity).current.accessToken)
        call.setRequestProperty("Content-Type", "application/json")
        call.outputStream.use { it.write(json.toByteArray()) }
        assertEquals(201, call.responseCode)
    }

    /**
     * findBinding gives the form's data binding from one of its views. It fails with a null if the
     * view was not inflated through data binding.
     */
    private fun requestForm(form: ContractorActivity) =
        run.await("the request form") { form.findViewById<View>(R.id.first_name) }
            .let { DataBindingUtil.findBinding<FragmentRequestContractorBinding>(it)!! }

    /**
     * Only the four contact fields are set; the address and the spinners keep what the form put in
     * them.
     */
    private fun fill(form: FragmentRequestContractorBinding, first: String, last: String, phone: String, email: String) {
        form.firstName.setText(first)
        form.lastName.setText(last)
        form.phone.setText(phone)
        form.email.setText(email)
    }

    private fun submit(form: FragmentRequestContractorBinding) {
        // This runs the toolbar's check item as a tap would. Idling afterwards lets the validation
        // and any dialog it posts happen before the test looks at errors.
        assertTrue(form.toolbar.menu.performIdentifierAction(R.id.check, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Null while the layout shows no error, which the assertNull checks rely on.
     */
    private fun error(layout: TextInputLayout) = layout.error?.toString()

    @Test
    fun theContractorSheetMailsTheReportToAContractorOrOpensThePartnerRequest() {
        // newProject's defaults give a US address, which decides that the partner row is
        // BuildZoom.
        val jobs = pricedProject(run.newProject("contractor.sheet@example.com").get())
        storeContractor(jobs, """{"id": "", "companyName": "Acme Roofing", "firstName": "Ann", "email": "ann@acme.example"}""")
        // The mail app has to exist before the row is tapped, or the mailto draft has nothing to
        // open.
        installMail()

        // A US project: the partner row first, then the user's contractors.
        val rows = sheet(jobs)
        assertEquals(listOf("BuildZoom", "Acme Roofing"), names(rows))
        run.click(rows.getChildAt(1))
        // nextStartedActivity hands back the intent the tap started and takes it off the queue.
        val mail = shadowOf(jobs).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        // The recipient is not in the URI; it travels in EXTRA_EMAIL.
        assertEquals("mailto:", mail.dataString)
        assertArrayEquals(arrayOf("ann@acme.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL))
        val project = DataStore.getInstance(jobs).project.id
        // The body ends with the report's download link, built from the server URL and the project
        // id the app stored.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(server.url() + "api/reports/download?report=EstimateON&version=1.0&id=$project"))

        // The partner row opens the request form.
        run.click(sheet(jobs).getChildAt(0))
        // open fails by timeout unless ContractorActivity is the screen started.
        run.open(jobs, ContractorActivity::class.java)
    }

    @Test
    fun aRequestSendsTheFormWithTheChosenRoleStartAndBids() {
        val jobs = pricedProject(run.newProject("contractor.request@example.com").get())
        run.click(sheet(jobs).getChildAt(0))
        val opened = run.open(jobs, ContractorActivity::class.java).first.get()
        val form = requestForm(opened)
        // The form fills the address from the project as street, city, state zip and country code.
        assertEquals("7 Oak Avenue, Peoria, IL 61602, US", form.address.text.toString())
        assertTrue(form.bidsSpinner.isShown)
        fill(form, "Lou", "Reed", "(201) 555-0123", "lou@example.com")
        // These positions map to the values checked below: role 2 is "RealEstateAgent", clock 1 is
        // "Within a month" and bids 2 is "5".
        form.roleSpinner.setSelection(2)
        form.clockSpinner.setSelection(1)
        form.bidsSpinner.setSelection(2)
        // Idling lets whatever the selections posted run before the form is submitted.
        shadowOf(Looper.getMainLooper()).idle()
        submit(form)

        // The terms are accepted once, then the request goes out.
        run.answer(opened.getString(R.string.contractor_terms_and_conditions_title_important), DialogInterface.BUTTON_POSITIVE)
        val success = opened.getString(R.string.contractor_success_title)
        run.await("the success dialog") { run.dialogWith(success) }
        // Accepting the terms is kept in the DataStore, so a later submit is not asked again.
        assertTrue(DataStore.getInstance(opened).contractorTerms)
        val sent = requests().last()
        val project = DataStore.getInstance(opened).project.id
        // The phone "(201) 555-0123" goes out as "+12015550123". The identityId and time keys are
        // left out of the comparison.
        assertEquals(mapOf("firstName" to "Lou", "lastName" to "Reed", "phone" to "+12015550123", "email" to "lou@example.com",
            "address" to "7 Oak Avenue, Peoria, IL 61602, US", "requesterRole" to "RealEstateAgent",
            "startPreference" to "Within a month", "numberOfBids" to "5", "projectId" to project,
            "reportUrl" to server.url() + "api/reports/download?report=EstimateON&version=1.0&id=$project"),
            sent.keySet().filter { it != "identityId" && it != "time" }.associateWith { sent.get(it).asString })
        run.answer(success, DialogInterface.BUTTON_POSITIVE)
        // Confirming the success dialog closes the form.
        assertTrue(opened.isFinishing)
    }

    @Test
    fun aCanadianRequestOffersThePartnerOfCanadaAndAsksForNoBids() {
        val jobs = pricedProject(canadianProject("contractor.canada@example.com", "Toronto", "ON", "M5V 2T6"))
        val rows = sheet(jobs)
        // A Canadian user sees only this partner. No user contractors were stored, so there is no
        // second row.
        assertEquals(listOf("ServiceMaster"), names(rows))
        run.click(rows.getChildAt(0))
        val opened = run.open(jobs, ContractorActivity::class.java).first.get()
        val form = requestForm(opened)
        // For this partner the form hides both the bids choice and the BuildZoom view.
        assertFalse(form.bidsSpinner.isShown)
        assertFalse(form.buildZoom.isShown)
        fill(form, "Rae", "Dunn", "(201) 555-0123", "rae@example.com")
        submit(form)
        run.answer(opened.getString(R.string.contractor_terms_and_conditions_title_important), DialogInterface.BUTTON_POSITIVE)
        run.await("the success dialog") { run.dialogWith(opened.getString(R.string.contractor_success_title)) }
        val sent: JsonObject = requests().last()
        assertEquals("12 Rue Rachel, Toronto, ON M5V 2T6, CA", sent.get("address").asString)
        // With no bids asked, the request carries numberOfBids as the number 0.
        assertEquals(0, sent.get("numberOfBids").asInt)
    }

    @Test
    fun aRequestNeedsNamesAValidEmailAndPhoneAndShowsAFailure() {
        run.newProject("contractor.rules@example.com")
        // The form is started with no intent; it relies on the project that newProject left in the
        // DataStore.
        val opened = run.start(ContractorActivity::class.java).get()
        val form = requestForm(opened)
        val before = requests().size
        val required = opened.getString(R.string.contractor_required)

        // The checks run in order and stop at the first field that fails.
        fill(form, "", "", "", "max@")
        // The e-mail "max@" fails first, so the phone error stays unset even though the phone is
        // empty.
        submit(form)
        assertEquals(opened.getString(R.string.contractor_please_enter_a_valid_email), error(form.emailLayout))
        assertNull(error(form.phoneLayout))
        form.email.setText("max@example.com")
        // "12345" is not accepted as a phone number; "201-555-0123" below is, and it goes out as
        // "+12015550123".
        form.phone.setText("12345")
        submit(form)
        assertNull(error(form.emailLayout))
        assertEquals(opened.getString(R.string.contractor_enter_valid_phone_number), error(form.phoneLayout))
        form.phone.setText("201-555-0123")
        submit(form)
        assertEquals(required, error(form.firstNameLayout))
        assertNull(error(form.lastNameLayout))
        form.firstName.setText("Max")
        submit(form)
        assertEquals(required, error(form.lastNameLayout))
        // Leaving an emptied field marks it too.
        form.address.setText("")
        // Calling the focus listener by hand stands for the user leaving the field.
        form.address.onFocusChangeListener.onFocusChange(form.address, false)
        assertEquals(required, error(form.addressLayout))
        assertEquals(before, requests().size)
        // The terms dialog never opened, since no submit got past the checks.
        assertNull(run.dialogWith(opened.getString(R.string.contractor_terms_and_conditions_title_important)))

        // An address of blanks passes the form but not the server: the failure shows, and the
        // request can be sent again.
        form.lastName.setText("Ray")
        form.address.setText(" ")
        submit(form)
        // The terms are asked here, because nothing in this test has accepted them yet.
        run.answer(opened.getString(R.string.contractor_terms_and_conditions_title_important), DialogInterface.BUTTON_POSITIVE)
        run.await("the failure") { run.dialogWith(opened.getString(R.string.contractor_failed_title)) }
        form.address.setText("7 Oak Avenue, Peoria, IL 61602, US")
        // No terms answer is needed this time: the acceptance above was kept, so the submit goes
        // straight out.
        submit(form)
        run.await("the success dialog") { run.dialogWith(opened.getString(R.string.contractor_success_title)) }
        assertEquals("+12015550123", requests().last().get("phone").asString)
    }

    /** The fragment the network screen shows. */
    private fun shown(network: ContractorNetworkActivity): Fragment = run.await("the network screen") {
        // The network screen navigates inside a nav host, and its current destination is the
        // primary navigation fragment of the host's child manager.
        network.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)?.childFragmentManager?.primaryNavigationFragment
    }

    /**
     * requireView throws if the shown fragment has no view yet.
     */
    private fun <T : View> view(network: ContractorNetworkActivity, id: Int): T = shown(network).requireView().findViewById(id)

    /**
     * Waits until the list shows exactly these names, in this order.
     */
    private fun contractorList(network: ContractorNetworkActivity, names: List<String>): RecyclerView = run.await("the list $names") {
        shown(network).view?.findViewById<RecyclerView>(R.id.contractor_network_list)?.takeIf { names(it) == names }
    }

    private fun type(network: ContractorNetworkActivity, vararg fields: Pair<Int, String>) =
        fields.forEach { (id, text) -> view<TextView>(network, id).text = text }

    private fun save(network: ContractorNetworkActivity) {
        // tap has to report that the toolbar handled save.
        assertTrue(run.tap(view(network, R.id.toolbar), R.id.save))
    }

    @Test
    fun aQuebecUserAddsEditsAndDeletesContractorsOfTheirNetwork() {
        // In Quebec there is no partner: an empty sheet offers to add a contractor.
        val jobs = pricedProject(canadianProject("contractor.quebec@example.com", "Montréal", "QC", "H2W 1A1"))
        // For a Quebec project the sheet offers only the add row.
        val rows = sheet(jobs)
        assertEquals(listOf(jobs.getString(R.string.add_contractor)), names(rows))
        run.click(rows.getChildAt(0))
        val network = run.open(jobs, ContractorNetworkActivity::class.java).first.get()

        // Add: the empty list's row opens the form.
        run.click(contractorList(network, listOf(jobs.getString(R.string.add_contractor))).getChildAt(0))
        type(network, R.id.company_name to "Acme Roofing", R.id.first_name to "Ann", R.id.last_name to "Lee",
            R.id.phone to "(201) 555-0123", R.id.email to "ann@acme.example")
        save(network)
        val added = contractorList(network, listOf("Acme Roofing"))
        // The fragment is kept so the wait below can tell when a new list fragment has replaced
        // it.
        val first = shown(network)
        // Tapping a row opens that contractor in the form.
        run.click(added.getChildAt(0))
        assertTrue(run.api(network, "api/contractor").contains("\"lastName\":\"Lee\""))

        // Edit: a tap opens the contractor in the form.
        assertEquals("ann@acme.example", view<TextView>(network, R.id.email).text.toString())
        type(network, R.id.company_name to "Acme Roofing & Sons")
        save(network)
        // The edited name shows at once; the list reloaded from the server follows.
        run.await("the reloaded list") { shown(network).takeIf { it !== first && it is ContractorNetworkFragment } }
        contractorList(network, listOf("Acme Roofing & Sons"))
        assertTrue(run.api(network, "api/contractor").contains("\"email\":\"ann@acme.example\""))

        // The fab opens an empty form for a second contractor, with no last name or phone given.
        run.click(view(network, R.id.fab))
        type(network, R.id.company_name to "Birch Builders", R.id.first_name to "Bo", R.id.email to "bo@birch.example")
        save(network)
        val both = contractorList(network, listOf("Acme Roofing & Sons", "Birch Builders"))

        // Delete: a long press selects, the contextual delete removes it. A choice left with back
        // is not deleted by the next one.
        assertTrue(run.row(both, 1).performLongClick())
        // A back press, down then up, leaves the selection mode, so row 1 is no longer chosen when
        // row 0 is deleted.
        listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { network.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) }
        assertTrue(run.row(both, 0).performLongClick())
        run.click(network.findViewById(R.id.delete))
        contractorList(network, listOf("Birch Builders"))
        assertFalse(run.api(network, "api/contractor").contains("Acme"))
    }

    @Test
    fun aContractorNeedsACompanyAFirstNameAValidEmailAndAValidPhoneIfAny() {
        // No project is needed; the network screen is started directly for a signed-in user.
        run.freeTier(run.signedIn("contractor.network@example.com"))
        val network = run.start(ContractorNetworkActivity::class.java).get()
        run.click(contractorList(network, listOf(network.getString(R.string.add_contractor))).getChildAt(0))
        val required = network.getString(R.string.contractor_required)
        // This local error shadows the class's, taking a layout id on the shown form.
        fun error(id: Int) = error(view<TextInputLayout>(network, id))

        // On an empty form only the company is marked: the checks go company, first name, e-mail,
        // then phone.
        save(network)
        assertEquals(required, error(R.id.company_name_layout))
        assertNull(error(R.id.first_name_layout))
        type(network, R.id.company_name to "Acme Roofing")
        save(network)
        // Once the company is filled, its error clears and the first name is marked.
        assertEquals(listOf(null, required), listOf(error(R.id.company_name_layout), error(R.id.first_name_layout)))
        type(network, R.id.first_name to "Ann")
        save(network)
        assertEquals(required, error(R.id.email_layout))
        type(network, R.id.email to "ann@acme")
        save(network)
        assertEquals(network.getString(R.string.contractor_please_enter_a_valid_email), error(R.id.email_layout))
        type(network, R.id.email to "ann@acme.example", R.id.phone to "12345")
        save(network)
        assertEquals(network.getString(R.string.contractor_enter_valid_phone_number), error(R.id.phone_layout))
        assertEquals("[]", run.api(network, "api/contractor"))

        // The phone may be left out.
        type(network, R.id.phone to "")
        // An empty phone passes the checks, while "12345" did not.
        save(network)
        contractorList(network, listOf("Acme Roofing"))
    }
}
