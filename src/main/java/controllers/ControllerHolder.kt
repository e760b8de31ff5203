package controllers

import preferences.PreferenceController

/** Holds the controller that a posted run brings up to date. */
interface ControllerHolder {
    val controller: PreferenceController
}
