/*
 * Handles tab selection in one of two modes chosen by type. Mode 0 treats data as the home
 * fragment: it saves the selected tab's type string as a preference and logs an analytics event
 * carrying the tab label. Any other mode treats data as a ViewPager and moves it to the selected
 * tab's position. Unselecting or reselecting a tab does nothing.
 */
package app.ui.tabs;

import com.google.android.material.tabs.TabLayout;
import kotlin.Lazy;

import app.ads3.RadioApplication;
import app.analytics.events.AppHelpers;
import app.analytics2.AnalyticsTracker;
import app.analytics2.HomeTab;
import app.model.HomeTabInfo;
import app.screens.menu.CommonUtils;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import java.util.List;
import com.tordato.countryradios.R;

public final class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final int type;
    /**
     * Data is cast according to type on each selection, so a mismatched pair fails with
     * ClassCastException at the first tab event, not at construction.
     */
    public final Object data;

    public TabSelectedListener(Object data, int type) {
        this.type = type;
        this.data = data;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        Lazy lazyTracker;
        Bundle bundle;
        CharSequence subSequence2;
        String s;

        switch (this.type) {
            case 0:
                HomeFragment fragment = (HomeFragment) this.data;
                // While needsInit is set, or when the tab is null, the selection only clears the
                // flag and saves and logs nothing.
                if (tab != null && !fragment.getNeedsInit()) {
                    TabsAdapter tabsAdapter = fragment.getTabsAdapter();
                    if (tabsAdapter != null) {
                        int position = tab.getPosition();
                        List<HomeTabInfo> tabs = tabsAdapter.getTabs();
                        HomeTabInfo tabInfo;
                        // Falls back to an empty type if the tab list, its entry or the entry's
                        // type is null, and that empty string is still written as the preference.
                        if (tabs == null || (tabInfo = tabs.get(position)) == null || (s = tabInfo.getType()) == null) {
                            s = "";
                        }
                        final CharSequence b = tab.getText();
                        CommonUtils.putStringPreference(fragment.requireContext(), R.string.pref_key_home_tab, s);
                        // An unlabelled tab skips analytics, although its preference was already
                        // saved.
                        if (b != null) {
                            lazyTracker = fragment.getPreferences();
                            final AnalyticsTracker analyticsTracker = (AnalyticsTracker) lazyTracker.getValue();
                            // Labels longer than 100 characters keep their first 101, because
                            // IntRange(0, 100).getLast() is 100 and adding one gives the exclusive
                            // end. A 150-character label therefore logs 101 characters.
                            if (b.length() > 100) {
                                subSequence2 = b.subSequence(0, new kotlin.ranges.IntRange(0, 100).getLast() + 1);
                            }
                            else {
                                subSequence2 = b;
                            }
                            pf.d_2.a.a("clickedNationalsTab() => " + subSequence2);
                            bundle = new Bundle();
                            bundle.putCharSequence("TAB_NAME", subSequence2);
                            // The event goes to every destination the tracker lists, with the
                            // clipped label as its only parameter.
                            AppHelpers.logEventForAll(bundle, "V2_CLICKED_HOME_TAB", analyticsTracker.destinations);
                            RadioApplication instance = RadioApplication.instance;
                            // Only the first session's click is reported separately.
                            if (com.google.common.util.concurrent.c_2.j().e().b() <= 1) {
                                ((AnalyticsTracker) lazyTracker.getValue()).logFirstSessionClick(new HomeTab(b.toString()));
                            }
                        }
                        switch (s) {
                            case "NEAR_ME":
                                break;
                            case "COUNTRY_TOP":
                                break;
                            case "FAVORITES":
                                break;
                            case "REGIONAL_APP_COUNTRY_TOP":
                                break;
                            case "RECENTS":
                                break;
                            default:
                                break;
                        }
                        fragment.getLegacyPreferences().getValue();
                    }
                }
                else {
                    fragment.setNeedsInit(false);
                }
                break;
            default:
                ((ViewPager) this.data).setCurrentItem(tab.getPosition());
                break;
        }
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {}

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {}
}
