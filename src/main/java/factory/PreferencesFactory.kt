package factory

import app.update.AppUpdater
import coroutines.CoroutineScopeHolder
import migration.MigrationContext
import store.PreferencesStore

object PreferencesFactory {
    fun create(migrations: List<Any?>, scope: CoroutineScopeHolder, context: MigrationContext) =
        PreferencesStore(AppUpdater(context.file, migrations, scope))
}
