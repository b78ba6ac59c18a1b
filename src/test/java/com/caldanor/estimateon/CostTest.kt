/*
 * Robolectric tests of the cost screen's quantity field and of the currency it prices in. The
 * first test drives a fence job's quantity through the Done action, the plus and minus buttons and
 * the Back key before the keyboard. After each step it waits until the total, labor and unit texts
 * match. The second test switches the default locale to Canada and checks the range on the cost
 * screen and on the saved list row. Both reach the cost screen through AppRun helpers called in
 * order: new project, search, typed query, pick.
 */
package com.caldanor.estimateon

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.caldanor.estimateon.customViews.CustomEditText
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class CostTest {
    @get:Rule
    val run = AppRun()

    @Test
    fun theQuantityNamesItsUnitAndAnEmptyOrZeroOneIsTheDefault() {
        val cost = run.pick(run.search(run.newProject("ben@example.com").get()).also { run.type(it, "fence") }, 0)
        val quantity = cost.findViewById<CustomEditText>(R.id.quantity)
        // Polls until the total, labor and unit texts all match. On a timeout it throws an
        // AssertionError naming the typed quantity and the texts actually shown, instead of a bare
        // timeout.
        val price = { total: String, labor: String, unit: String ->
            val shown = { listOf(cost.text(R.id.total_cost), cost.text(R.id.labor_cost), cost.text(R.id.unit)) }
            runCatching { run.await { shown() == listOf(total, labor, unit) } }.onFailure { throw AssertionError("${quantity.text}: ${shown()}") }
        }
        quantity.setText("1")
        quantity.onEditorAction(EditorInfo.IME_ACTION_DONE)
        // One foot: the labor is below the contractor's minimum charge, which the contractor cost shows.
        price("$364 - $521", "$8 - $12", "Length in linear foot")
        assertEquals("$350 - $500", cost.text(R.id.contractor_cost))
        // Minus at a quantity of one leaves it at one, so the quantity never drops below one here.
        run.click(cost.findViewById(R.id.minus_button))
        assertEquals("1", quantity.text.toString())
        run.click(cost.findViewById(R.id.plus_button))
        // Two feet doubles the one-foot labor range from $8 - $12 to $16 - $24, and the unit text
        // turns plural.
        price("$379 - $542", "$16 - $24", "Length in linear feet")

        // An emptied quantity falls back to 100, giving the same price as the preview.
        quantity.setText("")
        quantity.onEditorAction(EditorInfo.IME_ACTION_DONE)
        price("$2,250 - $3,300", "$800 - $1,200", "Length in linear feet")
        assertEquals("100", quantity.text.toString())
        // Hiding the keyboard takes the typed quantity too.
        quantity.setText("3")
        quantity.onKeyPreIme(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        price("$394 - $563", "$24 - $36", "Length in linear feet")
        // Zero is handled like an empty field and also resets the quantity to 100.
        quantity.setText("0")
        quantity.onKeyPreIme(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        price("$2,250 - $3,300", "$800 - $1,200", "Length in linear feet")
        assertEquals("100", quantity.text.toString())
    }

    @Test
    fun aCanadianProjectIsPricedInCanadianDollars() {
        // The address form preselects the device's country.
        val locale = Locale.getDefault()
        // Set before the project is created, since that is when the address form reads it. The
        // finally block restores the locale so later tests in the same JVM are unaffected.
        Locale.setDefault(Locale.CANADA)
        try {
            val cost = run.pick(run.search(run.newProject("guy@example.com").get()).also { run.type(it, "fence") }, 0)
            assertEquals("CA$2,860 - CA$4,330", cost.text(R.id.total_cost))
            val jobs = run.save(cost).get()
            val row = run.row(jobs.findViewById(R.id.estimate_list), 0)
            assertEquals("CA$2,860 - CA$4,330", row.findViewById<TextView>(R.id.price_range).text.toString())
        } finally {
            Locale.setDefault(locale)
        }
    }
}
