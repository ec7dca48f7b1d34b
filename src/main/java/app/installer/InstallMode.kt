package app.installer

/** GET_FILE installs an APK already on disk; DOWNLOAD_AND_INSTALL one just downloaded. */
enum class InstallMode { GET_FILE, DOWNLOAD_AND_INSTALL }
