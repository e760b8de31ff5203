package main

/**
 * The main screen's view model, as its region and world lists name it when they share it through
 * the activity.
 */
typealias MainViewModel = app.deeplink.DeeplinkViewModel
