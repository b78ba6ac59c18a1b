package com.caldanor.estimateon

import android.view.View
import com.caldanor.estimateon.activity.OpeningScreenActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Starts the app (not a test; left out of the default run): `mvn -B test -Dtest=StartApp`.
 * It starts the stand-in server, points the app at it, launches the launcher activity under
 * Robolectric and prints each screen that shows with its visible texts.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @get:Rule
    val run = AppRun()

    @Test
    fun start() {
        println("Stand-in server: ${AppRun.server.url()}")
        val main = run.launch().get()
        println("Screen: ${main.javaClass.simpleName} ${run.texts(main)}")
        val welcome = run.open(main, OpeningScreenActivity::class.java)
        println("Screen: ${welcome.first.get().javaClass.simpleName} ${run.texts(welcome.first.get())}")
        run.click(welcome.first.get().findViewById<View>(R.id.button2))
        run.finish(main, welcome)
        val login = run.await("the login") { shadowOf(main).peekNextStartedActivity() }
        println("Screen: sign-in (${login.component!!.shortClassName}), opening the stand-in's login page in the browser")
    }
}
