/*
 * Downloads APKs and installs them for the "easy_app_installer" channel. A download call registers
 * a DownloadTask under a random tag in downloadTasks, sends that tag to Dart so it can cancel, and
 * starts a thread running an InstallTask. cancelDownload removes the task, sets its flag and
 * disconnects its connection, so the loop in downloadApk stops at its next check. downloadApk,
 * updateState, installApk and replyError each post their Dart-facing work to the main handler. On
 * Android O and later, installing first checks the install-unknown-apps permission; if it is
 * missing, the request waits in pending until onActivityResult.
 */
package app.installer

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.PluginRegistry
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/** Plugin on "easy_app_installer": downloads an APK and installs it; what goes to Dart goes out on the main thread. */
class AppInstallerPlugin : FlutterPlugin, ActivityAware, MethodChannel.MethodCallHandler,
    PluginRegistry.ActivityResultListener {
    lateinit var channel: MethodChannel
    /**
     * Downloads keyed by the tag sent to Dart in resultCancelTag; cancelDownload removes an entry,
     * and an unknown tag is ignored.
     */
    val downloadTasks = ConcurrentHashMap<String, DownloadTask>()
    private lateinit var context: Context
    private var activity: Activity? = null
    // The install that waits for the install-unknown-apps permission, asked for with request code 1.
    private var pending: PendingInstallRequest? = null
    /**
     * Replies and channel calls are posted through this handler so they run on the main thread,
     * whichever thread makes them.
     */
    private val main = Handler(Looper.getMainLooper())

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        context = binding.applicationContext
        channel = MethodChannel(binding.binaryMessenger, "easy_app_installer")
        channel.setMethodCallHandler(this)
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        activity = binding.activity
        binding.addActivityResultListener(this)
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "downloadAndInstallApk" -> {
                // Paths resolve under the app's filesDir; a missing directory or file name becomes
                // an empty string.
                val dir = File(context.filesDir, call.argument<String>("fileDirectory").orEmpty())
                val file = File(dir, call.argument<String>("fileName").orEmpty())
                // The tag reaches Dart before the thread starts, so Dart can cancel from the first
                // byte on.
                val tag = UUID.randomUUID().toString()
                val task = DownloadTask(tag, result, file)
                downloadTasks[tag] = task
                channel.invokeMethod("resultCancelTag", tag)
                Thread(InstallTask(this, call.argument<String>("fileUrl").orEmpty(), task, tag, file, result)).start()
            }
            "cancelDownload" -> {
                val tag = call.argument<String>("cancelTag")
                if (tag.isNullOrEmpty()) return replyError("cancelTag is empty", result)
                // remove gives null for an unknown tag or one already cancelled, and the call
                // still answers true.
                downloadTasks.remove(tag)?.let {
                    // The flag stops downloadApk's loop at its next check; disconnect closes the
                    // connection under a read that is still waiting.
                    it.isCanceled.set(true)
                    it.connection?.disconnect()
                }
                result.success(true)
            }
            "installApk" -> {
                val path = call.argument<String>("filePath")
                if (path.isNullOrEmpty()) return replyError("filePath is empty", result)
                installApk(File(path), InstallMode.GET_FILE, result)
            }
            else -> result.notImplemented()
        }
    }

    /** Downloads url into task.outputFile, reporting each new whole percentage; stops once the task is cancelled. */
    fun downloadApk(url: String, task: DownloadTask) {
        val connection = URL(url).openConnection() as HttpURLConnection
        // Stored before any network use so cancelDownload can disconnect it at any point.
        task.connection = connection
        try {
            // Any status but 200, such as 404, throws an IOException naming code and message
            // before the output file is created.
            if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                throw IOException("HTTP ${connection.responseCode} ${connection.responseMessage}")
            }
            // -1 when the server sends no length; progress is then never reported.
            val length = connection.contentLengthLong
            task.outputFile.parentFile?.mkdirs()
            connection.inputStream.use { input ->
                FileOutputStream(task.outputFile).use { output ->
                    val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
                    var done = 0L
                    // Cancellation is checked once per buffer; after it the loop ends and the
                    // method returns without throwing.
                    while (!task.isCanceled.get()) {
                        val n = input.read(buffer)
                        if (n < 0) break
                        output.write(buffer, 0, n)
                        done += n
                        // With length 30,000 and done 10,000, progress is 10000*100/30000 = 33;
                        // Long arithmetic keeps done*100 from overflowing on large files, and
                        // continue skips reporting when the length is unknown.
                        val progress = if (length > 0) (done * 100 / length).toInt() else continue
                        // Only changes are posted, so reads that do not move the whole percentage
                        // send nothing and each value goes out once.
                        if (progress != task.lastProgress) {
                            task.lastProgress = progress
                            main.post(ProgressReporter(this, progress.toDouble()))
                        }
                    }
                }
            }
        } finally {
            // Runs on success, failure and cancel alike; an exception still reaches the caller.
            connection.disconnect()
        }
    }

    fun updateState(state: String, path: String? = null, errorMessage: String? = null) {
        // Null path or error keys are dropped, so a success carries only newState and apkFilePath.
        val message = mapOf("newState" to state, "apkFilePath" to path, "errorMsg" to errorMessage).filterValues { it != null }
        main.post { channel.invokeMethod("resultDownloadState", message) }
    }

    /** Starts the installer on the main thread, once the app may install packages. */
    fun installApk(file: File, mode: InstallMode, result: MethodChannel.Result) {
        main.post {
            val activity = this.activity!!
            // Below Android O the permission check is skipped and the installer starts at once.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !activity.packageManager.canRequestPackageInstalls()) {
                // Held until onActivityResult; a request made meanwhile takes its place.
                pending = PendingInstallRequest(file, mode, result)
                val settings = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + activity.packageName))
                // Request code 1 is what onActivityResult matches to find this request.
                activity.startActivityForResult(settings, 1)
            } else {
                val intent = Intent(Intent.ACTION_VIEW)
                    .setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                // run() executes the task here on the main thread rather than starting a Thread.
                InstallTask(activity, intent, mode, result, file, this).run()
            }
        }
    }

    /** Back from the settings screen: installs the pending request if the permission is now granted. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // False tells the binding the result was not handled here, so other listeners can handle
        // it.
        if (requestCode != 1) return false
        val pending = this.pending ?: return false
        // Cleared first so one visit to settings answers the request only once.
        this.pending = null
        // Checked again because the user may leave settings without granting; resultCode is not
        // consulted.
        if (activity!!.packageManager.canRequestPackageInstalls()) {
            installApk(pending.file, pending.installMode, pending.result)
        } else {
            replyError("未授予安装未知应用权限", pending.result)
        }
        return true
    }

    fun replyError(message: String, result: MethodChannel.Result) {
        // The error code is always "0"; posting lets callers on any thread use this method.
        main.post { result.error("0", message, null) }
    }
}
