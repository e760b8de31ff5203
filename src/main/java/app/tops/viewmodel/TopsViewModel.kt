package app.tops.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The view model the tops screens share through the navigation graph's back-stack entry:
 * [onCountriesClickEvent] tells its observers that the countries entry was clicked.
 */
class TopsViewModel : ViewModel() {
    val onCountriesClickEvent = MutableLiveData<Any>()
}
