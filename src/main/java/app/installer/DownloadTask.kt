package app.installer

import io.flutter.plugin.common.MethodChannel
import java.io.File
import java.net.HttpURLConnection
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Data holder for an in-progress download.
 */
data class DownloadTask(
    val cancelTag: String,
    val result: MethodChannel.Result,
    val outputFile: File,
    val isCanceled: AtomicBoolean = AtomicBoolean(false),
    /** Holds the active HTTP connection for the download, or null. */
    @Volatile var connection: HttpURLConnection? = null,
    /** Last reported progress value. */
    @Volatile var lastProgress: Int = -1
)
