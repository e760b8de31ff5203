package main

import androidx.lifecycle.ViewModel

/**
 * The main screen's view model that its region and world lists share through the activity.
 */
class MainViewModel : ViewModel()
