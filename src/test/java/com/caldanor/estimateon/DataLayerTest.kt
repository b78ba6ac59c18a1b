/*
 * Tests DataStore directly against the Robolectric application, and SearchHistoryUtil on a plain
 * list. The first test moves one store through setting a project, address, estimates and history,
 * then through deleting, replacing and the two clear calls. After each step it checks which data
 * survives. The second test fills a history past its cap and re-puts an old entry to check
 * ordering and de-duplication. Gson builds JobName and EstimateModelPricedV1 from small JSON
 * strings, so no constructors or setters are needed.
 */
package com.caldanor.estimateon

import com.caldanor.estimateon.data.Address
import com.caldanor.estimateon.data.EstimateModelPricedV1
import com.caldanor.estimateon.data.JobName
import com.caldanor.estimateon.data.Project
import com.caldanor.estimateon.persistance.DataStore
import com.caldanor.estimateon.util.SearchHistoryUtil
import com.google.gson.Gson
import java.util.LinkedList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    private val gson = Gson()
    // A fresh store: the singleton would otherwise keep the preferences of an earlier test's app.
    private val store = DataStore::class.java.getDeclaredField("mInstance").apply { isAccessible = true }
        .set(null, null).let { DataStore.getInstance(RuntimeEnvironment.getApplication()) }

    private fun job(id: String) = gson.fromJson("""{"id":"$id","name":"Job $id"}""", JobName::class.java)

    private fun estimate(id: String) = gson.fromJson("""{"id":"$id","jobId":"j","qualityLevels":[]}""", EstimateModelPricedV1::class.java)

    @Test
    fun keepsAndClearsProjectEstimatesAddressAndHistory() {
        store.setProject(Project().apply { id = "p1" })
        store.setAddress(Address().apply { street = "1 Main St"; country = "CA" })
        // Index null appends and index 0 inserts at the front. Re-adding e1 leaves one e1, so the
        // list is e2 then e1.
        store.addEstimate(estimate("e1"), null)
        store.addEstimate(estimate("e2"), 0)
        store.addEstimate(estimate("e1"), null)
        // History is stored per country code and read back with the same code.
        store.putSearchHistory(job("a"), "US")

        assertEquals(listOf("e2", "e1"), store.project.estimates)
        assertEquals(listOf("e2", "e1"), store.allEstimates.map { it.id })
        assertTrue(store.address.isCanada)
        assertEquals(listOf(job("a")), store.getSearchHistory("US"))
        assertTrue(store.hasSearchHistory())

        store.deleteEstimate("e2")
        assertEquals(listOf("e1"), store.project.estimates)
        assertNull(store.getEstimate("e2"))

        // Replacing all estimates also changes the project's id list and drops e1 from the store.
        store.updateAllEstimates(listOf(estimate("e3"), estimate("e4")))
        assertEquals(listOf("e3", "e4"), store.project.estimates)
        assertNull(store.getEstimate("e1"))

        // This clear removes the project and address but keeps the search history. Only
        // clearDataStore below empties the history.
        store.clearProjectDataStore()
        assertNull(store.project)
        assertNull(store.address)
        assertTrue(store.hasSearchHistory())
        // With no project the estimates are still kept.
        store.updateAllEstimates(listOf(estimate("e5")))
        assertEquals("e5", store.getEstimate("e5").id)

        store.clearDataStore()
        assertFalse(store.hasSearchHistory())
        assertTrue(store.getSearchHistory("US").isEmpty())
    }

    @Test
    fun searchHistoryKeepsTheLatestFifteenDistinctSearches() {
        val history = LinkedList<JobName>()
        // Trace: twenty puts leave 20 down to 6 (fifteen entries). Re-putting 10 moves it to the
        // front without a second copy, so the list starts 10, 20, 19 and still ends at 6.
        for (i in 1..20) SearchHistoryUtil.putSearchResult(history, job("$i"))
        SearchHistoryUtil.putSearchResult(history, job("10"))

        assertEquals(15, history.size)
        assertEquals(listOf("10", "20", "19"), history.take(3).map { it.id })
        assertEquals(1, history.count { it.id == "10" })
        assertEquals("6", history.last.id)
    }
}
