/*
 * Builds a preferences store whose engine uses the context's file, the given migrations and scope.
 */
package factory

import app.update.AppUpdater
import kotlinx.coroutines.CoroutineScope
import migration.MigrationContext
import store.PreferencesStore

object PreferencesFactory {
    fun create(migrations: List<Any?>, scope: CoroutineScope, context: MigrationContext) =
        PreferencesStore(AppUpdater(context.file, migrations, scope))
}
