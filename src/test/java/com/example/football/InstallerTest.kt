/*
 * Tests AppInstallerPlugin end to end under Robolectric through MainActivity's Dart messenger,
 * with a local HTTP server serving a 30,000-byte APK. A full download is checked for the cancel
 * tag, rising progress, the final state and the install intent; a 404 covers the error path, and a
 * slow download covers cancelling. Direct installs, empty arguments and the install permission
 * prompt, refused and then granted, are covered too.
 */
package com.example.football

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class InstallerTest {
    private val channel = "easy_app_installer"
    /**
     * Bytes repeat 0 to 255, so a chunk written in the wrong place fails the byte comparison.
     */
    private val apk = ByteArray(30_000) { it.toByte() }
    private lateinit var server: HttpServer
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        // Paths other than these answer 404.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // Sent in three chunks, the slow one half a second apart.
        for (path in listOf("/app.apk", "/slow.apk")) server.createContext(path) { e ->
            e.sendResponseHeaders(200, apk.size.toLong())
            // Each write is flushed, so the client reads the body in pieces and reports several
            // percentages.
            for (i in 0 until 3) {
                e.responseBody.write(apk, i * 10_000, 10_000)
                e.responseBody.flush()
                Thread.sleep(if (path == "/slow.apk") 500 else 50)
            }
            e.close()
        }
        server.start()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Granted by default so downloads install without the settings screen; the permission test
        // turns it off.
        shadowOf(activity.packageManager).setCanRequestPackageInstalls(true)
    }

    @After
    fun tearDown() = server.stop(0)

    private fun download(path: String) = activity.call(channel, "downloadAndInstallApk", mapOf(
        "fileUrl" to "http://127.0.0.1:${server.address.port}$path", "fileDirectory" to "apk", "fileName" to "app.apk"))

    private fun file() = File(activity.filesDir, "apk/app.apk")

    private fun installed() = shadowOf(activity).nextStartedActivity.let { it.action to it.data }

    @Test
    fun downloadsAndInstalls() {
        val answer = download("/app.apk")
        // waitFor idles the main looper, where the reply is posted.
        waitFor { answer.answers > 0 }
        assertEquals(true, answer.value)
        assertArrayEquals(apk, file().readBytes())
        val sent = activity.sent(channel)
        assertEquals("resultCancelTag", sent.first().method)
        val progress = sent.filter { it.method == "resultDownloadProgress" }.map { it.arguments as Double }
        // Strictly rising values show each percentage is sent once; more than two show
        // intermediate reports.
        assertTrue(progress.toString(), progress.size > 2 && progress.zipWithNext().all { it.first < it.second })
        assertEquals(100.0, progress.last(), 0.0)
        // No errorMsg key, since updateState drops null values.
        assertEquals(mapOf("newState" to "ON_SUCCESS", "apkFilePath" to file().absolutePath), sent.last().arguments)
        assertEquals(Intent.ACTION_VIEW to Uri.fromFile(file()), installed())
    }

    @Test
    fun failedDownloadReportsErrorAndLeavesNoFile() {
        val answer = download("/missing.apk")
        waitFor { answer.answers > 0 }
        // The status comes from downloadApk's "HTTP 404" exception message.
        assertTrue(answer.error!!.contains("404"))
        assertEquals("ON_ERROR", (activity.sent(channel).last().arguments as Map<*, *>)["newState"])
        // downloadApk throws before creating the output file, so nothing is left on disk.
        assertFalse(file().exists())
    }

    @Test
    fun cancelledDownloadReportsNothing() {
        val answer = download("/slow.apk")
        // Waiting for the first progress makes the cancel land mid-download, with about a second
        // of the slow body still to come.
        waitFor { activity.sent(channel).any { it.method == "resultDownloadProgress" } }
        // The first message sent is resultCancelTag, whose argument is the tag.
        val cancel = activity.call(channel, "cancelDownload", mapOf("cancelTag" to activity.sent(channel).first().arguments))
        // Gives the download thread time to see the flag; waitFor { true } then idles the main
        // looper once so anything posted is delivered.
        Thread.sleep(1000)
        waitFor { true }
        assertEquals(true, cancel.value)
        // A cancelled download answers neither success nor error and sends no state.
        assertEquals(0, answer.answers)
        assertTrue(activity.sent(channel).none { it.method == "resultDownloadState" })
    }

    @Test
    fun installsFileOnDiskAndRefusesEmptyArguments() {
        // The file need not exist: the intent is built from the path alone.
        val answer = activity.call(channel, "installApk", mapOf("filePath" to "/data/app.apk"))
        val noPath = activity.call(channel, "installApk", mapOf("filePath" to ""))
        val noTag = activity.call(channel, "cancelDownload", emptyMap<String, String>())
        // Error replies are posted to the main looper too, so all three need it idled.
        waitFor { answer.answers + noPath.answers + noTag.answers == 3 }
        assertEquals(mapOf("apkPath" to "/data/app.apk"), answer.value)
        assertEquals(Intent.ACTION_VIEW to Uri.fromFile(File("/data/app.apk")), installed())
        assertEquals("filePath is empty", noPath.error)
        assertEquals("cancelTag is empty", noTag.error)
    }

    @Test
    fun asksForInstallPermissionFirst() {
        val pm = shadowOf(activity.packageManager)
        // Off so installApk opens the settings screen and parks the request.
        pm.setCanRequestPackageInstalls(false)
        // The first pass leaves the permission off, so the request gets an error; the second
        // grants it and installs.
        for (granted in listOf(false, true)) {
            val answer = activity.call(channel, "installApk", mapOf("filePath" to "/data/app.apk"))
            // Runs the posted installApk so the settings activity has been started.
            waitFor { true }
            val settings = shadowOf(activity).nextStartedActivityForResult.intent
            assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.action)
            pm.setCanRequestPackageInstalls(granted)
            // The result carries the settings intent's request code, 1, so onActivityResult picks
            // up the waiting request.
            shadowOf(activity).receiveResult(settings, Activity.RESULT_OK, null)
            waitFor { answer.answers > 0 }
            assertEquals(if (granted) mapOf("apkPath" to "/data/app.apk") else null, answer.value)
            assertEquals(granted, answer.error == null)
        }
        // Only the granted pass started the installer, so the next started activity is its view
        // intent.
        assertEquals(Intent.ACTION_VIEW to Uri.fromFile(File("/data/app.apk")), installed())
    }
}
