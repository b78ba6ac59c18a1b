package com.caldanor.estimateon

import android.app.Activity
import android.app.Dialog
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.net.Uri
import android.os.AsyncTask
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import com.caldanor.estimateon.activity.CreateAddressActivity
import com.caldanor.estimateon.activity.MainActivity
import com.caldanor.estimateon.activity.OpeningScreenActivity
import com.caldanor.estimateon.activity.RedirectUriReceiverActivity
import com.caldanor.estimateon.activity.SearchAddressActivity
import com.caldanor.estimateon.activity.SplashScreenActivity
import com.caldanor.estimateon.billing.BillingManager
import com.caldanor.estimateon.jobs.JobsActivity
import com.caldanor.estimateon.network.ApiEnvironment
import com.caldanor.estimateon.network.NetworkService
import com.caldanor.estimateon.persistance.AuthStateManager
import com.caldanor.estimateon.persistance.DataStore
import com.caldanor.estimateon.settings.SettingsActivity
import com.microsoft.appcenter.AppCenter
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import net.openid.appauth.AuthorizationManagementActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import standin.StandInServer
import timber.log.Timber
import java.lang.ref.WeakReference
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.concurrent.Executors
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference

/**
 * Runs the app from its launcher under Robolectric against the stand-in server, the way a user
 * would: the app is pointed at the server through the developer setting (CUSTOM environment), and
 * this plays the device's browser for the sign-in. As a rule, it starts a stand-in server for each
 * test, lets the app's network work finish and closes the screens it opened afterwards, so no
 * request of one test lands in the next.
 */
class AppRun : ExternalResource() {
    companion object {
        /** A fresh stand-in server for each test, so no test sees another's users. */
        lateinit var server: StandInServer
        const val BROWSER = "org.example.browser"
    }

    val app = RuntimeEnvironment.getApplication()
    private val screens = mutableListOf<ActivityController<*>>()
    /** The app's io scheduler runs on these threads; [busy] counts its tasks handed on and not yet done. */
    private val io = Executors.newCachedThreadPool()
    private val busy = AtomicInteger()

    override fun before() {
        RxJavaPlugins.setIoSchedulerHandler {
            Schedulers.from { task -> busy.incrementAndGet(); io.execute { try { task.run() } finally { busy.decrementAndGet() } } }
        }
        server = StandInServer.start()
        resetSingletons()
        DataStore.getInstance(app).apply {
            setApiEnvironment(ApiEnvironment.Environment.CUSTOM)
            setApiUrl(server.url())
        }
        installBrowser()
    }

    /** Waits until the app's network work is done and the main thread has taken its answers. */
    fun awaitNetworkWork() {
        // AppAuth's token and discovery requests run as AsyncTasks, the app's own on its io scheduler.
        val appAuth = AsyncTask.THREAD_POOL_EXECUTOR as ThreadPoolExecutor
        await("the app's network work") {
            busy.get() == 0 && appAuth.activeCount == 0 && shadowOf(Looper.getMainLooper()).isIdle
        }
    }

    override fun after() {
        awaitNetworkWork()
        screens.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        // The application of the next test plants its own log tree.
        Timber.uprootAll()
        server.stop()
        RxJavaPlugins.reset()
        io.shutdown()
        // App Center, which the app starts once per JVM, puts in a handler that ends the JVM on an
        // uncaught exception. Once its start is done, the test JVM's own (none) comes back.
        AppCenter.isEnabled().get()
        Thread.setDefaultUncaughtExceptionHandler(null)
    }

    /** Builds and shows a screen of the app. */
    fun <A : Activity> start(type: Class<A>, intent: Intent? = null): ActivityController<A> =
        Robolectric.buildActivity(type, intent).also { screens += it }.setup()

    /** The app keeps these in static fields, which would otherwise outlive a test's application. */
    private fun resetSingletons() {
        DataStore::class.java.getDeclaredField("mInstance").apply { isAccessible = true }.set(null, null)
        NetworkService::class.java.getDeclaredField("mInstance").apply { isAccessible = true }.set(null, null)
        BillingManager::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
        @Suppress("UNCHECKED_CAST")
        (AuthStateManager::class.java.getDeclaredField("INSTANCE_REF").apply { isAccessible = true }.get(null)
                as AtomicReference<WeakReference<AuthStateManager>>).set(WeakReference(null))
    }

    /** A browser that handles http and https links, as on a device. */
    private fun installBrowser() = installApp(BROWSER, IntentFilter(Intent.ACTION_VIEW).apply {
        addCategory(Intent.CATEGORY_DEFAULT)
        addCategory(Intent.CATEGORY_BROWSABLE)
        addDataScheme("http")
        addDataScheme("https")
    })

    /** An app of the device whose one screen handles [filters] (a browser, a dialer, a mail app). */
    fun installApp(packageName: String, vararg filters: IntentFilter) {
        val packages = shadowOf(app.packageManager)
        packages.installPackage(PackageInfo().apply {
            this.packageName = packageName
            signatures = arrayOf(Signature(byteArrayOf(1)))
        })
        val screen = ComponentName(packageName, "$packageName.Main")
        packages.addActivityIfNotPresent(screen)
        filters.forEach { packages.addIntentFilterForActivity(screen, it) }
    }

    /** Lets the main looper and the app's network threads run until the condition holds. */
    fun <T> await(what: String = "condition", timeoutMs: Long = 30000, probe: () -> T?): T {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            probe()?.takeIf { it != false }?.let { return it }
            if (System.currentTimeMillis() > end) throw AssertionError("Timed out waiting for $what")
            Thread.sleep(10)
        }
    }

    /** Starts the app from its launcher: the splash screen hands on to the main screen. */
    fun launch(): ActivityController<MainActivity> {
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashScreenActivity::class.java.name, launcher.component!!.className)
        val splash = start(SplashScreenActivity::class.java, launcher).get()
        return start(MainActivity::class.java, shadowOf(splash).nextStartedActivity)
    }

    /** Launches the app as a new user, gets started on the welcome screen and signs in with [email]. */
    fun signedIn(email: String): MainActivity {
        val main = launch().get()
        val welcome = open(main, OpeningScreenActivity::class.java)
        welcome.first.get().findViewById<View>(R.id.button2).performClick()
        finish(main, welcome)
        signIn(main, email)
        await("the tokens") { AuthStateManager.getInstance(main).current.isAuthorized }
        return main
    }

    /** A new user is sent to the subscription screen; its free tier lets the account check pass. */
    fun freeTier(main: MainActivity) {
        await("the subscription screen") { main.supportFragmentManager.findFragmentByTag("SubscriptionFragment") }
        main.setSubscriptionToFreeTier()
        await("the project count") { main.findViewById<View>(R.id.project_count).isShown }
    }

    /**
     * A subscribed user's new project, made through the main screen's search and the manual
     * address form (a US address unless [country] picks another), ending on the jobs screen the
     * app opens for it.
     */
    fun newProject(email: String, street: String = "7 Oak Avenue", city: String = "Peoria", state: String = "IL",
                   zip: String = "61602", country: Int? = null): ActivityController<JobsActivity> {
        val main = signedIn(email)
        freeTier(main)
        click(main.findViewById(R.id.property_search_button))
        val search = open(main, SearchAddressActivity::class.java).first.get()
        search.findViewById<SearchView>(R.id.search_view).setQuery(street, false)
        val rows = search.findViewById<ListView>(R.id.address_list)
        await("the manual address row") { rows.adapter.count == 1 }
        shadowOf(rows).performItemClick(0)
        val form = open(search, CreateAddressActivity::class.java).first.get()
        country?.let { form.findViewById<Spinner>(R.id.spinner).setSelection(it) }
        mapOf(R.id.street to street, R.id.city to city, R.id.state to state, R.id.zip to zip)
            .forEach { (id, text) -> form.findViewById<TextView>(id).text = text }
        form.onOptionsItemSelected(await("the check item") {
            form.findViewById<Toolbar>(R.id.address_toolbar).menu.findItem(R.id.check)?.takeIf(MenuItem::isEnabled) })
        return open(form, JobsActivity::class.java).first
    }

    /** Taps [view] and lets what it posts run (dialog buttons answer through the looper). */
    fun click(view: View) {
        assertTrue(view.performClick())
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** GET on the stand-in's API with the token the app holds, as JSON text. */
    fun api(activity: Activity, path: String): String {
        val call = URL(server.url() + path).openConnection() as HttpURLConnection
        call.setRequestProperty("Authorization", "Bearer " + AuthStateManager.getInstance(activity).current.accessToken)
        return call.inputStream.reader().readText()
    }

    /**
     * Opens the screen [caller] started, so a test can use it and hand its result back with
     * [finish]. Screens started before it (e.g. the permission dialog) are passed over.
     */
    fun <A : Activity> open(caller: Activity, type: Class<A>): Pair<ActivityController<A>, Intent> {
        val intent = await("${type.simpleName} to start") {
            shadowOf(caller).nextStartedActivity?.takeIf { it.component?.className == type.name }
        }
        return start(type, intent) to intent
    }

    fun finish(caller: Activity, opened: Pair<ActivityController<out Activity>, Intent>) {
        val activity = opened.first.get()
        shadowOf(caller).receiveResult(opened.second, shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Signs in through the login screen that [caller] opened: the browser loads the authorization
     * page, submits the form with [email] and follows the redirect, as [redirect] leaves it, back
     * into the app.
     */
    fun signIn(caller: Activity, email: String, redirect: (String) -> String = { it }) {
        val login = open(caller, AuthorizationManagementActivity::class.java)
        val page = shadowOf(login.first.get()).nextStartedActivity
        assertEquals(BROWSER, page.`package`)
        val back = redirect(submitLogin(page.data.toString(), email))
        val receiver = start(RedirectUriReceiverActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(back))).get()
        login.first.pause().stop().newIntent(shadowOf(receiver).nextStartedActivity).restart().resume()
        finish(caller, login)
    }

    /** The browser: GET the login form, POST it back with the e-mail, return the redirect it answers. */
    fun submitLogin(authorizeUrl: String, email: String): String {
        val form = (URL(authorizeUrl).openConnection() as HttpURLConnection).inputStream.reader().readText()
        val fields = Regex("""<input type="hidden" name="([^"]*)" value="([^"]*)"""").findAll(form)
            .associate { it.groupValues[1] to it.groupValues[2].replace("&amp;", "&").replace("&quot;", "\"") } +
            mapOf("email" to email, "name" to email.substringBefore('@'))
        val post = URL(server.url() + "connect/authorize").openConnection() as HttpURLConnection
        post.instanceFollowRedirects = false
        post.requestMethod = "POST"
        post.doOutput = true
        post.outputStream.use { out ->
            out.write(fields.entries.joinToString("&") { (k, v) -> "$k=${URLEncoder.encode(v, "UTF-8")}" }.toByteArray())
        }
        assertEquals(302, post.responseCode)
        return post.getHeaderField("Location")
    }

    /** The texts a user sees on [activity] and in its open dialogs. */
    fun texts(activity: Activity): List<String> =
        texts(activity.window.decorView) + ShadowDialog.getShownDialogs().filter(Dialog::isShowing)
            .flatMap { texts(it.window!!.decorView) }

    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter(String::isNotBlank)
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The view under [view] that shows [text], e.g. a button without an id. */
    fun withText(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { withText(view.getChildAt(it), text) }
        else -> null
    }

    fun viewWithText(activity: Activity, text: String): View =
        withText(activity.window.decorView, text) ?: throw AssertionError("no view shows \"$text\"")

    /** Taps the main screen's settings button (shown to a signed-in user) and opens the settings. */
    fun openSettings(main: MainActivity): ActivityController<SettingsActivity> {
        val button = viewWithText(main, main.getString(R.string.settings))
        assertTrue(button.isShown)
        click(button)
        return open(main, SettingsActivity::class.java).first
    }

    /** The shown dialog whose texts hold [text]. */
    fun dialogWith(text: String): Dialog? =
        ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && text in texts(it.window!!.decorView) }
}
