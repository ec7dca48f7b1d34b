package app.installer

import io.flutter.plugin.common.MethodChannel
import java.io.File

/**
 * Pending install request: the APK file, its install mode and the reply to answer.
 */
data class PendingInstallRequest(
    val file: File,
    val installMode: InstallMode,
    val result: MethodChannel.Result
)
