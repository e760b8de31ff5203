package factory

/**
 * One of the app's factories, picked by [kind]; the start-up task prepares kinds 6 and 7 lazily
 * and reads nothing from them.
 */
class Factory(val kind: Int)
