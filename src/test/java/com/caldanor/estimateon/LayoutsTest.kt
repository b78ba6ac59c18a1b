/*
 * Inflates every file under the app's res/layout folder inside a themed Robolectric activity and
 * checks what each one yields. Layouts that the generated data-binding mapper knows are bound
 * through DataBindingUtil. For each of these, the test checks the binding class name and every
 * public field, runs the pending bindings, and looks up extra views and toolbar menu items by id.
 * The other layouts are inflated plainly and probed by id. The activity() helper installs a
 * fragment factory that records app fragment class names in the shared hosted list, so the test
 * can assert which app fragments the layouts declare. The fixed count and the plain-name list pin
 * the exact set of layout files, so adding or renaming a layout changes them.
 */
package com.caldanor.estimateon

import android.view.View
import android.widget.FrameLayout
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import java.io.File
import java.lang.reflect.Modifier
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LayoutsTest {
    /**
     * Holds the class names of non-androidx fragments created from layouts, in creation order,
     * across every activity() call in the test.
     */
    private val hosted = mutableListOf<String>()

    /** A themed activity whose app fragments named in layouts become empty ones (only the hosts are checked). */
    private fun activity(): AppCompatActivity {
        // The theme is set on the activity before setup() drives its lifecycle, so views inflated
        // afterwards resolve against it.
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        return controller.setup().get().apply {
            // The factory is installed after setup, so it only affects fragments that later
            // inflation creates. Each app fragment is replaced by a bare Fragment, so its own
            // views and dependencies never load.
            supportFragmentManager.fragmentFactory = object : FragmentFactory() {
                override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
                    if (className.startsWith("androidx.")) return super.instantiate(classLoader, className)
                    hosted += className
                    return Fragment()
                }
            }
        }
    }

    /** Every view and included binding the binding class exposes was found in the layout. */
    private fun assertComplete(binding: ViewDataBinding) {
        // The public view fields are declared on the generated abstract binding, and the runtime
        // class is its Impl subclass, so the fields are read from the superclass.
        for (field in binding.javaClass.superclass.declaredFields.filter { Modifier.isPublic(it.modifiers) }) {
            val value = field.get(binding)
            assertNotNull("${binding.javaClass.simpleName}.${field.name}", value)
            // Included layouts appear as nested bindings, so recursion checks their fields too.
            if (value is ViewDataBinding) assertComplete(value)
        }
    }

    /**
     * Layouts named activity_ become the activity's content view, so their views can be found
     * through the activity. All other layouts are inflated against a detached FrameLayout, which
     * only supplies layout params.
     */
    private fun <T : ViewDataBinding> bind(name: String): Pair<AppCompatActivity, T> {
        val activity = activity()
        val id = activity.resources.getIdentifier(name, "layout", activity.packageName)
        val binding: T = if (name.startsWith("activity_")) DataBindingUtil.setContentView(activity, id)
            else DataBindingUtil.inflate(activity.layoutInflater, id, FrameLayout(activity), false)
        return activity to binding
    }

    @Test
    fun everyLayoutInflatesAndEveryMappedOneBindsItsViews() {
        // The path is relative to the working directory. list() returns null when the folder is
        // absent, and !! then fails the test. Sorting makes the comparison with the plain list
        // order-stable.
        val names = File("src/main/res/layout").list()!!.map { it.removeSuffix(".xml") }.sorted()
        val mapper = DataBinderMapperImpl()
        // getLayoutId returns 0 for a tag it does not know, so mapped holds the data-binding
        // layouts and plain holds the rest.
        val (mapped, plain) = names.partition { mapper.getLayoutId("layout/${it}_0") != 0 }
        // The 33 mapped layouts plus the 6 plain ones make 39 layout files.
        assertEquals(33, mapped.size)
        assertEquals(listOf("actionbar_layout", "activity_dev_settings", "activity_search_address", "address_cell",
            "custom_contractor_dialog_title", "search_result_layout"), plain)
        for (name in mapped) {
            val (activity, binding) = bind<ViewDataBinding>(name)
            // For example, "fragment_add_contractor" becomes "FragmentAddContractor", so the
            // expected class is "FragmentAddContractorBindingImpl".
            val camel = name.split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) }
            assertEquals(camel + "BindingImpl", binding.javaClass.simpleName)
            assertComplete(binding)
            // Runs the binding expressions with every variable unset, so an expression that fails
            // on an unset variable fails the test here.
            binding.executePendingBindings()
            // Views the code finds by id although no binding field holds them.
            val byId = mapOf("activity_contractor_network" to listOf(R.id.nav_host_fragment, R.id.fragment_container),
                "activity_create_address" to listOf(R.id.fragment_container), "activity_cost" to listOf(R.id.fragment_container),
                "activity_help" to listOf(R.id.toolbar, R.id.training_textview, R.id.list_divider_2))
            // The lookup searches the activity window, which only works because every key in byId
            // is an activity_ layout set as content.
            byId[name]?.forEach { assertNotNull(name, activity.findViewById<View>(it)) }
            // Toolbar menus that only the layouts set.
            val menus = mapOf("fragment_jobs" to listOf(R.id.contractor, R.id.share), "fragment_add_contractor" to listOf(R.id.save),
                "fragment_request_contractor" to listOf(R.id.check))
            // Only the jobs items keep an icon (the code dims it); the others show their title.
            menus[name]?.forEach { assertNotNull(name, binding.root.findViewById<Toolbar>(R.id.toolbar)!!.menu.findItem(it)
                .run { if (name == "fragment_jobs") icon else title }) }
        }
        // Across all mapped layouts, exactly one app fragment was created, and only once. Another
        // fragment tag in any layout changes this list.
        assertEquals(listOf("com.caldanor.estimateon.jobs.JobsFragment"), hosted)
        // One activity serves all plain layouts, since none of them is set as its content.
        val activity = activity()
        for (name in plain) {
            val root = activity.layoutInflater.inflate(activity.resources.getIdentifier(name, "layout", activity.packageName), FrameLayout(activity), false)
            val ids = mapOf("activity_dev_settings" to listOf(R.id.applicationId, R.id.version, R.id.buildNumber, R.id.TEST, R.id.BETA, R.id.PROD),
                "activity_search_address" to listOf(R.id.progressBar, R.id.address_list, R.id.fragment_container),
                "address_cell" to listOf(R.id.location_icon, R.id.street_address, R.id.city_address),
                "search_result_layout" to listOf(R.id.clock, R.id.icon, R.id.text), "custom_contractor_dialog_title" to listOf(R.id.title))
            ids[name]?.forEach { assertNotNull(name, root.findViewById<View>(it)) }
        }
        // Inflated with a null parent: no layout params, but enough for counting children.
        val devSettings = activity.layoutInflater.inflate(R.layout.activity_dev_settings, null)
        assertEquals(3, devSettings.findViewById<RadioGroup>(R.id.radioGroup)!!.childCount)
        // PropertyTest looks up search_view as the appcompat SearchView, so the layout must
        // declare that class.
        assertTrue(activity.layoutInflater.inflate(R.layout.activity_search_address, null).findViewById<View>(R.id.search_view) is SearchView)
    }
}
