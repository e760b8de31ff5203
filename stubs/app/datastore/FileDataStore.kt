// Compile-time stand-in for DataStore's single-process store internals (its file producer and
// the process-wide set of active files with its lock) that app/wiring/ProviderThunk.kt's kind 24
// uses for its same-file check. The app constructs no ProviderThunk of kind 24: nothing here runs.
package app.datastore

/** Stand-in; see the top of this file. */
class FileDataStore private constructor() {
    val produceFile: () -> Any? get() = unreachable()

    companion object {
        @JvmStatic
        val activeFilesLock: Any get() = unreachable()

        @JvmStatic
        val activeFiles: MutableSet<String> get() = unreachable()
    }
}

private fun unreachable(): Nothing =
    throw UnsupportedOperationException("DataStore internal: not reachable from the app")
