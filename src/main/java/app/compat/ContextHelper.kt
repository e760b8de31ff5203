package app.compat

import android.content.Context
import java.io.File

/** Context helpers. */
object ContextHelper {
    /** The app's directory of files that are not backed up. */
    @JvmStatic
    fun getNoBackupFilesDir(context: Context): File = context.noBackupFilesDir
}
