/*
 * Subclass that adds nothing to HomeFragment but gives this screen its own type.
 */
package com.tordato.countryradios.screens.nationals;

import app.ui.tabs.HomeFragment;

public final class HomeNationalsFragment extends HomeFragment {
}
