package app.diag

/** The network interface a traffic counter counts on. */
enum class DataInterface {
    MOBILE,
    WIFI
}
