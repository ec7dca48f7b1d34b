package migration

import android.content.Context
import java.io.File

/** Names the file of a delegate's preferences store in the app's files folder. */
class MigrationContext(context: Context, delegate: Any) {
    val file = File(context.filesDir, "datastore/FlutterSharedPreferences.preferences_pb")
}
