package com.tordato.countryradios.screens.preferences;

import app.ui.ViewClickDispatcher;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a_2;

import activity.CompatActivity;

import com.tordato.countryradios.R;

public final class SettingsDialogActivity extends CompatActivity {
    public static final int INITIAL_STATE;

    static {
        INITIAL_STATE = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first, so that the container and the close button exist before they are used below.
        setContentView(R.layout.activity_settings_dialog);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        a_2 transaction = new a_2(supportFragmentManager);
        PreferencesFragment preferencesFragment = new PreferencesFragment();
        Bundle bundle = new Bundle();
        // Arguments are attached before the fragment goes into the transaction.
        bundle.putInt("ARG_PREFERENCES_RES", R.xml.settings);
        preferencesFragment.setArguments(bundle);
        transaction.e(R.id.activity_main_content, preferencesFragment, null);
        transaction.g(true);
        findViewById(R.id.activity_settings_dialog_close_button).setOnClickListener(new ViewClickDispatcher(this, 14));
    }
}
