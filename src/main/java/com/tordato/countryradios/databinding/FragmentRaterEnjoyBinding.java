package com.tordato.countryradios.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import bindings.Binding;
import com.tordato.countryradios.R;

/**
 * View binding for layout fragment_rater_enjoy: asks whether the user enjoys the app.
 */
public final class FragmentRaterEnjoyBinding implements Binding {
    public final LinearLayout root;
    public final Button buttonNegative;
    public final Button buttonPositive;

    public FragmentRaterEnjoyBinding(LinearLayout root, Button buttonNegative, Button buttonPositive) {
        this.root = root;
        this.buttonNegative = buttonNegative;
        this.buttonPositive = buttonPositive;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static FragmentRaterEnjoyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_rater_enjoy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentRaterEnjoyBinding bind(View rootView) {
        Button buttonNegative = find(rootView, R.id.button_negative);
        Button buttonPositive = find(rootView, R.id.button_positive);
        return new FragmentRaterEnjoyBinding((LinearLayout) rootView, buttonNegative, buttonPositive);
    }

    /** Looks a required view up, naming it when it is missing. */
    @SuppressWarnings("unchecked")
    static <T extends View> T find(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return (T) view;
    }
}
