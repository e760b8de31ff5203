package state

/**
 * Where the app's start stands; the Application sets [INITIAL] once its start-up tasks are launched.
 */
enum class AppStartupState {
    INITIAL
}
