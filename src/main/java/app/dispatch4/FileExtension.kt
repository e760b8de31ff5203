package app.dispatch4

/**
 * The kinds of cached animation files, by their file name [suffix].
 */
enum class FileExtension(@JvmField val suffix: String) {
    JSON(".json"),
    ZIP(".zip"),
    GZIP(".gz"),
}
