package com.tortenix.periodictable.chemistry

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import com.tortenix.periodictable.chemistry.activity.HomeActivity
import com.tortenix.periodictable.chemistry.fcm.MyFirebaseMessagingService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MessagingTest {

    /** Delivers a message intent with these entries and returns the one notification it posts. */
    private fun receive(vararg entries: Pair<String, String>): Notification {
        val intent = Intent("com.google.firebase.MESSAGING_EVENT")
        entries.forEach { (key, value) -> intent.putExtra(key, value) }
        Robolectric.buildService(MyFirebaseMessagingService::class.java, intent).create().startCommand(0, 1)
        val manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
        return shadowOf(manager).allNotifications.single()
    }

    private val message = arrayOf(
        "from" to "sender", "gcm.notification.title" to "New quiz", "gcm.notification.body" to "Try the symbol quiz"
    )

    @Test
    fun messageWithDataOpensHomeWithItsPayload() {
        val notification = receive(*message, "quiz" to "symbol")
        assertEquals("New quiz", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Try the symbol quiz", notification.extras.getString(Notification.EXTRA_TEXT))
        val opens = shadowOf(notification.contentIntent).savedIntent
        assertEquals(HomeActivity::class.java.name, opens.component!!.className)
        assertEquals("{quiz=symbol}", opens.getStringExtra("payload"))
    }

    @Test
    fun notificationOnlyMessageOpensHomeWithoutPayload() {
        val notification = receive(*message)
        assertEquals("New quiz", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Try the symbol quiz", notification.extras.getString(Notification.EXTRA_TEXT))
        val opens = shadowOf(notification.contentIntent).savedIntent
        assertEquals(HomeActivity::class.java.name, opens.component!!.className)
        assertNull(opens.getStringExtra("payload"))
    }

    @Test
    fun dataOnlyMessageOpensHomeWithItsPayload() {
        val opens = shadowOf(receive("from" to "sender", "quiz" to "symbol").contentIntent).savedIntent
        assertEquals(HomeActivity::class.java.name, opens.component!!.className)
        assertEquals("{quiz=symbol}", opens.getStringExtra("payload"))
    }
}
