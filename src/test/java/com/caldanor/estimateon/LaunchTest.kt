package com.caldanor.estimateon

import android.view.View
import com.caldanor.estimateon.activity.MainActivity
import com.caldanor.estimateon.activity.SplashScreenActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LaunchTest {
    @Test
    fun launcherEndsOnTheMainScreenWithItsSearchButton() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashScreenActivity::class.java.name, launch.component!!.className)

        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java, launch).setup().get()
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        assertTrue(main.findViewById<View>(R.id.property_search_button).isShown)
    }
}
