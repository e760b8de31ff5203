package app.screens.menu

import app.ads3.RadioApplication
import com.tordato.countryradios.R

/** The application's own title: its name, as the launcher and its notifications show it. */
val RadioApplication.title: String
    get() = getString(R.string.app_name)

/** The application's second title: the name of the app family, which the player's placeholder shows. */
val RadioApplication.title2: String
    get() = getString(R.string.global_app_name)
