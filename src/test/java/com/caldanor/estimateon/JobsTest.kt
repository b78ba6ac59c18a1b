/*
 * Robolectric tests of the jobs screen, job search, cost screens, estimate deletion and the share
 * action. The file-level extension helpers, also used by CostTest, chain as follows. search
 * dismisses the new-feature popup if it shows and taps the FAB. type sets the query and waits for
 * the progress bar to hide. row waits for layout. pick opens CostSaveActivity and waits for its
 * preview. save taps the check item and returns the new jobs screen's controller, and saved runs
 * that whole chain. Server effects are read back through AppRun.server.received and through
 * status, a GET with the app's bearer token.
 */
package com.caldanor.estimateon

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.menu.ActionMenuItemView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.caldanor.estimateon.activity.CostEditActivity
import com.caldanor.estimateon.activity.CostSaveActivity
import com.caldanor.estimateon.activity.SearchActivity
import com.caldanor.estimateon.jobs.JobsActivity
import com.caldanor.estimateon.jobs.JobsFragment
import com.caldanor.estimateon.persistance.AuthStateManager
import com.caldanor.estimateon.persistance.DataStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class JobsTest {
    @get:Rule
    val run = AppRun()

    @Test
    fun theJobsScreenShowsTheNewFeatureOnceThenTheHint() {
        val jobs = run.newProject("nia@example.com").get()
        assertTrue(jobs.supportFragmentManager.findFragmentById(R.id.jobs_fragment) is JobsFragment)
        // A new project first shows the new-feature popup over the hint, with the FAB hidden until
        // OK is tapped.
        assertEquals(listOf("Estimates", "Tap + to add a job", "New: ask contractors for bids",
            "Send your estimates to contractors from your network, or ask for bids, with the contractor button at the top.", "OK"),
            run.texts(jobs))
        assertFalse(jobs.findViewById<View>(R.id.fab).isShown)
        // With no estimates there is nothing to share or send.
        val menu = jobs.findViewById<Toolbar>(R.id.toolbar).menu
        assertFalse(menu.findItem(R.id.share).isEnabled || menu.findItem(R.id.contractor).isEnabled)

        run.click(jobs.findViewById(R.id.ok_button))
        assertEquals(listOf("Estimates", "Tap + to add a job"), run.texts(jobs))
        assertTrue(jobs.findViewById<View>(R.id.fab).isShown)
        // A second jobs screen started afterwards no longer shows the popup, so dismissing it is
        // remembered.
        assertFalse(run.start(JobsActivity::class.java).get().findViewById<View>(R.id.popup).isShown)
        // Without estimates, Back leaves at once.
        jobs.onBackPressed()
        assertTrue(jobs.isFinishing)
    }

    @Test
    fun aSearchedJobIsReportedAndKeptInTheHistory() {
        val jobs = run.newProject("joe@example.com").get()
        val search = run.search(jobs)
        assertEquals(listOf("Results"), run.texts(search))
        run.type(search, "gazebo")
        // The gazebo query finds nothing, yet it is still reported later among the searched terms.
        assertEquals(listOf("gazebo", "Results", "No jobs found"), run.texts(search))
        val list = run.type(search, "replace")
        // Waiting for the fourth row makes sure the results are laid out before the texts are
        // read.
        run.row(list, 3)
        assertEquals(listOf("replace", "Results", "Water heater replacement", "Asphalt shingle roof replacement",
            "Window replacement", "Seamless aluminum gutters"), run.texts(search))

        // Position 2 in the list above is Window replacement, which the report below names with
        // its position.
        val cost = run.pick(search, list, 2)
        assertEquals("Window replacement", cost.text(R.id.title))
        // The finding is sent asynchronously, so this polls until the received body mentions the
        // picked job's id.
        val found = run.await("the finding") { AppRun.server.received("jobSearchFinding").takeIf { "window-replace" in it } }
        // The body is the failure message, so a mismatch shows what the server got.
        assertTrue(found, found.contains("\"searchedTerms\":[\"gazebo\",\"replace\"],\"selectedJobId\":\"window-replace\",\"selectedJobPosition\":2"))

        // The next search starts with the recent picks; a pick from them, with nothing typed, is not reported.
        val again = run.search(jobs)
        assertEquals(listOf("Recent searches", "Window replacement"), run.texts(again))
        // The clock icon marks a row as coming from the history.
        assertTrue(run.row(again.findViewById(R.id.recycler_view), 0).findViewById<View>(R.id.clock).isShown)
        assertEquals("Window replacement", run.pick(again, 0).text(R.id.title))
        // The received finding is unchanged, so the history pick sent no new report.
        assertEquals(found, AppRun.server.received("jobSearchFinding"))
        // The recent picks show again when the text is cleared.
        run.type(again, "gutter")
        assertEquals(listOf("gutter", "Results", "Seamless aluminum gutters"), run.texts(again))
        // The query is cleared without submitting, as a user deleting the text would.
        again.findViewById<SearchView>(R.id.job_search).setQuery("", false)
        run.await("the history") { run.texts(again) == listOf("Recent searches", "Window replacement") }
    }

    @Test
    fun aPricedJobIsSavedToTheProject() {
        val jobs = run.newProject("amy@example.com").get()
        val cost = run.pick(run.search(jobs).also { run.type(it, "fence") }, 0)
        assertEquals(listOf("Estimate", "Save estimate", "Wood privacy fence", "$2,250 - $3,300", "Job details",
            "Remove the old fence and build a 6 ft wood privacy fence.", "100", "Length in linear feet", "Material quality",
            "Low", "High", "Price breakdown", "Material", "$1,400 - $2,000", "Labor", "$800 - $1,200", "Licensed contractor",
            "$800 - $1,200", "Equipment", "$50 - $100"), run.texts(cost))
        // Each quality level shows its price range from the preview.
        val levels = cost.findViewById<SeekBar>(R.id.seek_bar)
        // The seek bar has three quality levels, 0 to 2.
        assertEquals(2, levels.max)
        levels.progress = 0
        run.await("the economy level") { cost.text(R.id.total_cost) == "$1,450 - $2,300" }
        levels.progress = 2
        run.await("the premium level") { cost.text(R.id.total_cost) == "$3,500 - $5,050" }
        // Plus at the premium level raises the quantity from 100 to 101, which the stored estimate
        // shows below.
        run.click(cost.findViewById(R.id.plus_button))
        run.await("the new quantity's price") { cost.text(R.id.total_cost) == "$3,535 - $5,100" }
        run.click(cost.findViewById(R.id.unit_definition_button))
        // The unit definition opens a dialog that is dismissed with its positive button.
        run.answer("Measure the length in feet.", DialogInterface.BUTTON_POSITIVE)

        val list = run.save(cost).get()
        assertEquals(listOf("Wood privacy fence", "$3,535 - $5,100", "Remove the old fence and build a 6 ft wood privacy fence.",
            "Estimates"), run.texts(list))
        // single asserts that the save added exactly one estimate to the project.
        val id = DataStore.getInstance(list).project.estimates.single()
        val stored = run.api(list, "api/estimate/$id")
        // The server copy keeps the chosen level and the raised quantity.
        assertTrue(stored, stored.contains("\"selectedQualityLevel\":2,\"quantity\":101"))
        // With an estimate, Back asks first.
        list.onBackPressed()
        run.answer("Leave this project?", DialogInterface.BUTTON_NEGATIVE)
        assertFalse(list.isFinishing)
        list.onBackPressed()
        run.answer("Leave this project?", DialogInterface.BUTTON_POSITIVE)
        assertTrue(list.isFinishing)
    }

    @Test
    fun aSavedEstimateIsRepricedAndDeletedFromItsScreen() {
        // Kept as a controller so the list screen's lifecycle can be driven again at the end.
        val jobs = run.saved("kim@example.com", "fence")
        run.click(run.row(jobs.get().findViewById(R.id.estimate_list), 0))
        val edit = run.open(jobs.get(), CostEditActivity::class.java).first.get()
        val id = DataStore.getInstance(edit).project.estimates.single()
        assertEquals("$2,250 - $3,300", edit.text(R.id.total_cost))

        // Halving the quantity from 100 to 50 halves the range, from $2,250 - $3,300 to $1,125 -
        // $1,650.
        edit.findViewById<TextView>(R.id.quantity).apply { text = "50"; onEditorAction(EditorInfo.IME_ACTION_DONE) }
        run.await("the new quantity's price") { edit.text(R.id.total_cost) == "$1,125 - $1,650" }
        edit.findViewById<SeekBar>(R.id.seek_bar).progress = 0
        run.await("the economy level") { edit.text(R.id.total_cost) == "$725 - $1,150" }
        // The local store takes the new level asynchronously, so this waits before the server copy
        // is checked.
        run.await("the stored level") { DataStore.getInstance(edit).getEstimate(id).selectedQualityLevel == 0 }
        val stored = run.api(edit, "api/estimate/$id")
        assertTrue(stored, stored.contains("\"selectedQualityLevel\":0,\"quantity\":50"))

        run.tap(edit.findViewById(R.id.toolbar), R.id.delete)
        run.answer("Are you sure you want to delete this estimate?", DialogInterface.BUTTON_POSITIVE)
        run.await("the screen to close") { edit.isFinishing }
        // After the delete the server answers 404 for the estimate.
        assertEquals(404, status(edit, "api/estimate/$id"))
        assertTrue(DataStore.getInstance(edit).allEstimates.isEmpty())
        // Restarting and resuming the list screen makes it show the emptied store.
        jobs.pause().stop().restart().resume()
        run.await("the empty list") { jobs.get().findViewById<RecyclerView>(R.id.estimate_list).adapter!!.itemCount == 0 }
    }

    @Test
    fun estimatesAreDeletedFromTheListAfterTheUndoChance() {
        val first = run.saved("lou@example.com", "fence").get()
        val jobs = run.save(run.pick(run.search(first).also { run.type(it, "gutter") }, 0)).get()
        val list = jobs.findViewById<RecyclerView>(R.id.estimate_list)
        // Estimates are in save order, so the fence comes first and the gutter second.
        val (fence, gutter) = DataStore.getInstance(jobs).project.estimates.toList()

        // A long press starts the choice with its row; a tap adds another.
        assertTrue(run.row(list, 0).performLongClick())
        run.click(run.row(list, 1))
        run.await("both chosen") {
            (0..1).all { run.row(list, it).findViewById<CheckBox>(R.id.checkbox).run { isShown && isChecked } } }
        run.click(run.menuItem(jobs, R.id.delete))
        run.await("the rows to go") { list.adapter!!.itemCount == 0 }
        // Both rows are gone, and a snackbar offers Undo.
        assertEquals(listOf("Estimates", "Tap + to add a job", "Deleted", "Undo"), run.texts(jobs))
        run.click(jobs.findViewById(R.id.snackbar_action))
        run.await("the rows back") { list.adapter!!.itemCount == 2 }

        // A second delete while the first snackbar shows joins its queue; Undo brings back both.
        for (left in listOf(1, 0)) {
            assertTrue(run.row(list, 0).performLongClick())
            run.click(run.menuItem(jobs, R.id.delete))
            run.await("a row to go") { list.adapter!!.itemCount == left }
        }
        run.click(jobs.findViewById(R.id.snackbar_action))
        run.await("the rows back") { list.adapter!!.itemCount == 2 }

        assertTrue(run.row(list, 1).performLongClick())
        run.click(run.menuItem(jobs, R.id.delete))
        run.await("one row") { list.adapter!!.itemCount == 1 }
        // During the undo chance the server still holds the estimate.
        assertEquals(200, status(jobs, "api/estimate/$gutter"))
        // The delete goes out once the snackbar has gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        run.await("the delete") { status(jobs, "api/estimate/$gutter") == 404 }
        run.await("the stored list") { DataStore.getInstance(jobs).project.estimates == listOf(fence) }
        assertEquals(200, status(jobs, "api/estimate/$fence"))
    }

    @Test
    fun theShareItemSendsTheReportLink() {
        val jobs = run.saved("ivy@example.com", "paint").get()
        // tap returns true only when the share item is enabled and runs.
        assertTrue(run.tap(jobs.findViewById(R.id.toolbar), R.id.share))
        val chooser = shadowOf(jobs).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the actual send intent in its extra.
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND to "text/plain", share.action to share.type)
        assertEquals("Here is the report for the property: ${AppRun.server.url()}api/reports/download?" +
            "report=EstimateON&version=1.0&id=${DataStore.getInstance(jobs).project.id}", share.getStringExtra(Intent.EXTRA_TEXT))
    }
}

// Helpers for the jobs and cost screens (also used by CostTest).

internal fun Activity.text(id: Int): String = findViewById<TextView>(id).text.toString()

/** The job search the jobs screen's FAB opens (after the new-feature popup's OK, if it shows). */
internal fun AppRun.search(jobs: JobsActivity): SearchActivity {
    // OK is tapped only when the popup is shown. A hidden popup is skipped.
    jobs.findViewById<View>(R.id.ok_button).takeIf(View::isShown)?.let(::click)
    click(jobs.findViewById(R.id.fab))
    return open(jobs, SearchActivity::class.java).first.get()
}

/** Types [text] into the job search; returns the list once the server has answered. */
internal fun AppRun.type(search: SearchActivity, text: String): RecyclerView {
    search.findViewById<SearchView>(R.id.job_search).setQuery(text, false)
    // The search is done once the progress bar is no longer visible.
    await("the search for $text") { search.findViewById<View>(R.id.progress_bar_search).visibility != View.VISIBLE }
    return search.findViewById(R.id.recycler_view)
}

/** The row [position] of [list], once it is laid out. */
internal fun AppRun.row(list: RecyclerView, position: Int): View =
    await("row $position") { list.findViewHolderForAdapterPosition(position)?.itemView }

/** Taps the job at [position]: the cost screen opens with its preview. */
internal fun AppRun.pick(search: SearchActivity, list: RecyclerView, position: Int): CostSaveActivity {
    // row waits for layout, so the click hits a real row.
    click(row(list, position))
    val cost = open(search, CostSaveActivity::class.java).first.get()
    // An empty total means the preview has not arrived yet.
    await("the preview") { cost.text(R.id.total_cost).isNotEmpty() }
    return cost
}

/**
 * Uses the search screen's own results list.
 */
internal fun AppRun.pick(search: SearchActivity, position: Int) = pick(search, search.findViewById(R.id.recycler_view), position)

/** Saves with the check item; returns the jobs screen the app opens. */
internal fun AppRun.save(cost: CostSaveActivity): ActivityController<JobsActivity> {
    tap(cost.findViewById(R.id.toolbar), R.id.check)
    // first is the controller of the jobs screen the save opens.
    return open(cost, JobsActivity::class.java).first
}

/** A new project with the first job found for [query] saved at its preview's price. */
internal fun AppRun.saved(email: String, query: String): ActivityController<JobsActivity> {
    val search = search(newProject(email).get())
    // The query is typed before the pick, so position 0 is the first result for that query.
    return save(pick(search.also { type(it, query) }, 0))
}

/** Taps the menu item [id] of [toolbar]; false when it is disabled. */
internal fun AppRun.tap(toolbar: Toolbar, id: Int): Boolean {
    // Waits until the menu has the item, because the toolbar may not be inflated yet.
    await("the menu item") { toolbar.menu.findItem(id) }
    // Idling the main looper lets the action's posted work run before returning.
    return toolbar.menu.performIdentifierAction(id, 0).also { shadowOf(Looper.getMainLooper()).idle() }
}

/** The item [id] of the action mode's bar. */
internal fun AppRun.menuItem(activity: Activity, id: Int): View =
    await("the menu item") { find(activity.window.decorView) { it is ActionMenuItemView && it.isShown && it.itemData.itemId == id } }

/**
 * Depth-first and pre-order: a matching view is returned before its children, and the first match
 * found wins.
 */
private fun find(view: View, test: (View) -> Boolean): View? = if (test(view)) view else
    (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it), test) } }

/** Answers the shown dialog that says [text] with its button [which]. */
internal fun AppRun.answer(text: String, which: Int) =
    click((await("the dialog") { dialogWith(text) } as AlertDialog).getButton(which))

/** The HTTP status of a GET on the stand-in's API with the app's token. */
internal fun status(activity: Activity, path: String): Int = (URL(AppRun.server.url() + path).openConnection() as HttpURLConnection).run {
    // Sends the app's current access token, so the GET is authorized as the app.
    setRequestProperty("Authorization", "Bearer " + AuthStateManager.getInstance(activity).current.accessToken)
    // Reading responseCode sends the request.
    responseCode
}
