/*
 * Sends one progress value to Dart over the owner's channel when run.
 */
package app.installer

/** Reports download progress to Dart. */
class ProgressReporter(
    private val owner: AppInstallerPlugin,
    private val progress: Double
) : Runnable {

    override fun run() {
        owner.channel.invokeMethod("resultDownloadProgress", progress)
    }
}
