/*
 * Signs an account in against a StandInServer, reads the unread count and the service list, and
 * opens the first service. Flushing analytics then sends the click event, after which the server's
 * unread count falls from 3 to 1.
 */
package app.services

import jp.lorbeza.app.HostRunner
import android.app.Activity
import android.os.Looper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

/** The menu tab's related services and unread badge on the stand-in: opening a service reads its notifications. */
@RunWith(HostRunner::class)
class ServiceListTest {
    private val server = StandInServer.start()

    @After
    fun tearDown() {
        System.clearProperty("lorbeza.server")
        server.stop()
    }

    /**
     * Turns a callback call into a return value: the callback stores the result, and the loop
     * polls every 20 ms for up to 10 s, idling the main looper so main-thread callbacks run. A
     * null result counts as no answer.
     */
    private fun <T> await(block: ((T) -> Unit) -> Unit): T {
        var result: T? = null
        block { result = it }
        val end = System.currentTimeMillis() + 10_000
        while (result == null && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return result ?: throw AssertionError("no answer")
    }

    @Test
    fun openingAServiceClearsItsUnreadNotifications() {
        System.setProperty("lorbeza.server", server.origin())
        AppState.setAccountId("au_shopping_side_menu")
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        // Pay's two notifications plus one elsewhere make 3, so opening Pay should leave 1.
        assertEquals(3, await<Int> { ServiceListManager.refreshUnreadCount(activity, it) })
        val items = await<List<ServiceItem>> { ServiceListManager.loadServiceList(activity, it) }
        assertEquals(listOf("Lorbeza Pay", "Lorbeza News", "Lorbeza Music"), items.map { it.appName })
        val pay = items.first()
        assertEquals(listOf("Your monthly statement is ready", "Cashback credited"), pay.itemIds)

        assertNotNull(ServiceListManager.launchService(pay, activity))
        assertEquals(0, pay.unreadCount)
        // Sends the queued click event to the server.
        SynapseAnalytics.flushEvents(activity)
        // the server drops the opened service's notifications once the click event arrives
        val end = System.currentTimeMillis() + 10_000
        var count: Int
        // The server applies the event on its own schedule, so the count is re-read until it
        // reaches 1 or 10 s pass; the assertion then reports the last value.
        do {
            count = await { ServiceListManager.refreshUnreadCount(activity, it) }
        } while (count != 1 && System.currentTimeMillis() < end)
        assertEquals(1, count)
    }
}
