/*
 * Hosts the settings screen: onCreate sets the layout, places a PreferencesFragment with
 * R.xml.settings as its preferences argument in the content container, and hands close-button
 * clicks to a ViewClickDispatcher.
 */
package com.tordato.countryradios.screens.preferences;

import app.ui.ViewClickDispatcher;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tordato.countryradios.R;

public final class SettingsDialogActivity extends AppCompatActivity {
    public static final int INITIAL_STATE;

    static {
        INITIAL_STATE = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_dialog);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        PreferencesFragment preferencesFragment = new PreferencesFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("ARG_PREFERENCES_RES", R.xml.settings);
        preferencesFragment.setArguments(bundle);
        // Replace, not add, so on re-creation the new fragment takes the place of any restored one
        // rather than stacking on it.
        transaction.replace(R.id.activity_main_content, preferencesFragment, null);
        // Commits even after state has been saved, accepting that the change may then be lost.
        transaction.commitAllowingStateLoss();
        findViewById(R.id.activity_settings_dialog_close_button).setOnClickListener(new ViewClickDispatcher(this, 14));
    }
}
