package com.tordato.countryradios.screens

import android.app.Activity

/** Holds the activity that links shown on a screen open their pages in; null once it is gone. */
class Holder(var activity: Activity?)
