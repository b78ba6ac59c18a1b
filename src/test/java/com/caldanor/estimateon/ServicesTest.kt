/*
 * Checks the push-message path and the kept log under Robolectric, without the AppRun rule. The
 * first test checks that the notification channel exists and that FCMService is registered for the
 * messaging intent. It then delivers a message to the service and inspects the single notification
 * posted. The second test writes lines through Timber and reads the tail that DataStore keeps.
 */
package com.caldanor.estimateon

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import com.caldanor.estimateon.activity.MainActivity
import com.caldanor.estimateon.persistance.DataStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
class ServicesTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aPushedMessageIsShownOnTheGeneralChannelAndOpensTheMainScreen() {
        val manager = app.getSystemService(NotificationManager::class.java)
        // The channel exists before any message arrives.
        assertEquals("General", manager.getNotificationChannel("reminder_channel").name)
        // Resolves services through the messaging intent filter, limited to this package; single()
        // fails on zero or several matches.
        val service = app.packageManager.queryIntentServices(Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName), 0)
        assertEquals(FCMService::class.java.name, service.single().serviceInfo.name)

        // The extras use the gcm.n. notification keys that the Firebase messaging library reads.
        val message = Intent("com.google.android.c2dm.intent.RECEIVE")
            .putExtras(Bundle().apply { putString("gcm.n.title", "New prices"); putString("gcm.n.body", "Roofing prices were updated.") })
        Robolectric.buildService(FCMService::class.java, message).create().startCommand(0, 1)

        val shown = shadowOf(manager).allNotifications.single()
        assertEquals("reminder_channel", shown.channelId)
        assertEquals("New prices", shown.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Roofing prices were updated.", shown.extras.getString(Notification.EXTRA_TEXT))
        // Tapping the notification must open MainActivity.
        assertEquals(MainActivity::class.java.name, shadowOf(shown.contentIntent).savedIntent.component!!.className)
    }

    @Test
    fun theKeptLogHoldsOnlyItsTail() {
        // Each line is "line NNN " plus 100 x's, at least 109 characters. Sixty lines are well
        // over what is kept, so only the tail remains.
        repeat(60) { Timber.d("line %03d %s", it, "x".repeat(100)) }
        val log = DataStore.getInstance(app).log
        // The kept log is capped at 5001 characters, and the final line must still be whole at its
        // end.
        assertEquals(5001, log.length)
        assertTrue(log.endsWith("line 059 " + "x".repeat(100)))
        // Removes every planted tree, so later tests in the same JVM do not log into this store.
        Timber.uprootAll()
    }
}
