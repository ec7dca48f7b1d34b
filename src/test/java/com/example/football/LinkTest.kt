/*
 * Drives MainActivity under Robolectric with the Umeng and Flutter stubs, covering SDK start-up,
 * links from intents reaching Dart, links that Dart hands in, and the help link that closes each
 * event message. What reaches Dart is read back from the stubbed messenger, which records calls
 * instead of running Dart.
 */
package com.example.football

import D2.c_2
import android.content.Intent
import android.net.Uri
import app.message.EventMessages
import com.umeng.message.PushAgent
import com.umeng.socialize.Config
import com.umeng.umcrash.UMCrash
import links.HelpLinks
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class LinkTest {
    private val channel = "football/umeng_link"

    private fun link(uri: String) = Intent(Intent.ACTION_VIEW, Uri.parse(uri))

    @Test
    fun startTurnsDebugOnAndStartsTheSdkOnce() {
        // c_2.started is state held in an object, so it is cleared here to make the single start
        // asserted below belong to this test.
        c_2.started = false
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Recreating runs onCreate a second time, so the one-item log list below shows that a
        // second creation starts nothing.
        controller.recreate()
        assertTrue(PushAgent.debugMode && Config.DEBUG && UMCrash.debug && O2.a_2.e)
        val starts = ShadowLog.getLogsForTag("UMConfigure").map { it.msg }
        assertEquals(listOf("start appkey YOUR_UMENG_APPKEY channel Android"), starts)
        // A plain launch carries no link.
        assertEquals(0, controller.get().sent(channel).size)
    }

    @Test
    fun linksOfIntentsReachDart() {
        val controller = Robolectric.buildActivity(MainActivity::class.java, link("football://app/match?id=7&tab=news")).setup()
        controller.newIntent(link("football://app/team?id=3"))
        controller.newIntent(link("football://app"))
        val sent = controller.get().sent(channel)
        assertEquals(listOf("onLink", "onLink", "onError"), sent.map { it.method })
        // The query id=7&tab=news becomes the params map, and the path keeps its leading slash.
        assertEquals(mapOf("path" to "/match", "params" to mapOf("id" to "7", "tab" to "news")), sent[0].arguments)
        assertEquals(mapOf("path" to "/team", "params" to mapOf("id" to "3")), sent[1].arguments)
    }

    @Test
    fun dartHandsLinksIn() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val handled = activity.call(channel, "handleUMLinkURI", mapOf("uri" to "football://app/news?id=1"))
        val noUri = activity.call(channel, "handleUMLinkURI", emptyMap<String, String>())
        val other = activity.call(channel, "other", null)
        assertEquals(1, handled.answers)
        assertNull(handled.error)
        // Only the first call carries a uri, so the channel holds exactly one message.
        assertEquals(mapOf("path" to "/news", "params" to mapOf("id" to "1")), activity.sent(channel).single().arguments)
        assertEquals("uri is empty", noUri.error)
        assertEquals("notImplemented", other.error)
    }

    @Test
    fun messagesEndWithTheirHelpLink() {
        assertTrue(HelpLinks.url("66946").matches(Regex("https://\\S+/66946")))
        // Java's fields gives only public fields, and each is read as static (null receiver), so
        // it must be a String.
        for (field in EventMessages::class.java.fields) {
            val message = field.get(null) as String
            assertTrue(message, listOf("66946", "66975", "66976").any { message.endsWith(" " + HelpLinks.url(it)) })
        }
    }
}
