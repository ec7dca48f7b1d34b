/*
 * Runs one of two jobs, chosen by which constructor set mode. One launches the installer intent
 * and answers the Dart call; the other downloads the APK through the owner and then asks the owner
 * to install it. Download runs share the owner's downloadTasks map, keyed by cancelTag, and the
 * task's isCanceled flag decides whether any outcome is reported.
 */
package app.installer

import android.app.Activity
import android.content.Intent
import io.flutter.plugin.common.MethodChannel
import java.io.File

/** Either starts the installer (mode 0) or downloads the APK and then installs it (mode 1). */
class InstallTask : Runnable {
    /**
     * 0 comes from the launch constructor and 1 from the download one; fields the chosen mode does
     * not use stay null.
     */
    private val mode: Int
    private val owner: AppInstallerPlugin
    private val apkFile: File
    private val result: MethodChannel.Result
    private val context: Activity?
    private val source: Intent?
    private val installMode: InstallMode?
    private val url: String?
    private val task: DownloadTask?
    private val cancelTag: String?

    constructor(
        owner: AppInstallerPlugin,
        url: String,
        task: DownloadTask,
        cancelTag: String,
        apkFile: File,
        result: MethodChannel.Result
    ) {
        mode = 1
        this.owner = owner
        this.url = url
        this.task = task
        this.cancelTag = cancelTag
        this.apkFile = apkFile
        this.result = result
        context = null
        source = null
        installMode = null
    }

    constructor(
        context: Activity,
        source: Intent,
        installMode: InstallMode,
        result: MethodChannel.Result,
        apkFile: File,
        owner: AppInstallerPlugin
    ) {
        mode = 0
        this.context = context
        this.source = source
        this.installMode = installMode
        this.result = result
        this.apkFile = apkFile
        this.owner = owner
        url = null
        task = null
        cancelTag = null
    }

    override fun run() {
        when (mode) {
            0 -> {
                try {
                    context!!.startActivity(source)
                    when (installMode!!) {
                        InstallMode.GET_FILE -> result.success(mapOf("apkPath" to apkFile.absolutePath))
                        InstallMode.DOWNLOAD_AND_INSTALL -> result.success(true)
                    }
                } catch (e: Exception) {
                    // Only DOWNLOAD_AND_INSTALL pushes an ON_ERROR state, but every launch failure
                    // still answers the result with error code "0".
                    if (installMode == InstallMode.DOWNLOAD_AND_INSTALL) {
                        owner.updateState("ON_ERROR", errorMessage = "未授予安装未知应用权限")
                    }
                    result.error("0", e.message ?: "start installer failed", null)
                }
            }
            else -> {
                val tasks = owner.downloadTasks
                val task = task!!
                val isCanceled = task.isCanceled
                try {
                    // If the task is canceled during this call, isCanceled is set, so neither the
                    // map removal nor the install runs here.
                    owner.downloadApk(url!!, task)
                    if (!isCanceled.get()) {
                        tasks.remove(cancelTag!!)
                        owner.updateState("ON_SUCCESS", apkFile.absolutePath)
                        owner.installApk(apkFile, InstallMode.DOWNLOAD_AND_INSTALL, result)
                    }
                } catch (e: Exception) {
                    // The tag is dropped even after a cancel, but the partial file is deleted and
                    // the error reported only when the download was not canceled.
                    tasks.remove(cancelTag!!)
                    if (!isCanceled.get()) {
                        apkFile.delete()
                        val message = e.message ?: "download apk failed"
                        owner.updateState("ON_ERROR", errorMessage = message)
                        owner.replyError(message, result)
                    }
                }
            }
        }
    }
}
