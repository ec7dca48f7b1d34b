/*
 * Lazily builds one PreferencesStore per delegate on the first property read, from the application
 * context, the migrations made for it and the given scope; later reads return the cached store.
 */
package R

import android.content.Context
import migration.MigrationContext
import store.PreferencesStore
import factory.PreferencesFactory
import kotlinx.coroutines.CoroutineScope
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class FlutterPreferencesDelegate(
    private val produceMigrations: (Context) -> List<Any?>,
    private val scope: CoroutineScope
) : ReadOnlyProperty<Context, PreferencesStore> {

    @Volatile
    private var instance: PreferencesStore? = null
    private val lock = Any()

    override fun getValue(thisRef: Context, property: KProperty<*>): PreferencesStore {
        // The volatile read skips the lock once the store is set, and the second check inside the
        // lock stops two threads from both creating a store.
        return instance ?: synchronized(lock) {
            if (instance == null) {
                val appCtx = thisRef.applicationContext
                val migrations = produceMigrations(appCtx)
                val migContext = MigrationContext(appCtx, this)
                instance = PreferencesFactory.create(migrations, scope, migContext)
            }
            instance!!
        }
    }
}
