/*
 * Checks FlutterPreferencesDelegate: one store per process whichever Context reads it, a failed
 * first build retried on the next access, updates kept in the app's file, and migrations merged
 * once without overwriting stored values.
 */
package store

import R.FlutterPreferencesDelegate
import android.app.Activity
import android.content.Context
import app.update.UpdateBlock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

private val scope = CoroutineScope(Dispatchers.Default)
private val producedWith = ArrayList<Context>()
/**
 * This allows one failure: failures-- > 0 is true at 1 and then the count is 0, so only the first
 * flaky access throws.
 */
private var failures = 1

/**
 * The producer records the Context it is given, and the test expects the application even when an
 * activity reads first.
 */
val Context.prefs by FlutterPreferencesDelegate({ producedWith.add(it); emptyList() }, scope)
val Context.flaky by FlutterPreferencesDelegate({ if (failures-- > 0) error("not yet"); emptyList() }, scope)

@RunWith(RobolectricTestRunner::class)
class PreferencesTest {
    private val app = RuntimeEnvironment.getApplication()

    /** A new store over the app's file, as a new process would have. */
    private fun store(migrations: List<UpdateBlock>) = FlutterPreferencesDelegate({ migrations }, scope).getValue(app, Context::prefs)

    @Test
    fun delegateGivesOneStorePerProcess() {
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        assertSame(activity.prefs, app.prefs)
        assertEquals(listOf(app), producedWith)
        assertThrows(IllegalStateException::class.java) { app.flaky }
        assertSame(app.flaky, activity.flaky)
    }

    @Test
    fun updatesPersistAndMigrationsMergeOnce() = runBlocking {
        val first = store(emptyList())
        first.update { it["lang"] = "fr" }
        assertEquals(mapOf("lang" to "fr"), first.read())
        var runs = 0
        val second = store(listOf({ delay(20); runs++; mapOf("lang" to "en", "theme" to "dark") }))
        val merged = mapOf("lang" to "fr", "theme" to "dark")
        // The stored lang=fr wins over the migration's lang=en, while its new key theme is added.
        assertEquals(merged, second.read())
        second.update { it["score"] = "2:1" }
        assertEquals(merged + ("score" to "2:1"), second.read())
        assertEquals(1, runs)
        // A fresh store with no migrations sees the merged keys, so the merge reached the file.
        assertEquals(merged + ("score" to "2:1"), store(emptyList()).read())
    }

    @Test
    fun failedMigrationFailsTheRead() {
        val store = store(listOf({ error("bad migration") }))
        // The migration's error surfaces from read as the exception that error() throws.
        assertThrows(IllegalStateException::class.java) { runBlocking { store.read() } }
    }
}
