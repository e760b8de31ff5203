package databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewpager2.widget.ViewPager2;
import bindings.Binding;
import com.google.android.material.tabs.TabLayout;
import com.tordato.countryradios.base.customviews.MainActivityDynamicHeader;

/**
 * View binding for layout fragment_home: the home screen's header, tabs and pager.
 */
public final class HomeBinding implements Binding {
    public final RelativeLayout root;
    public final ProgressBar progressBar;
    public final TabLayout tabLayout;
    public final RelativeLayout contentView;
    public final ViewPager2 pager;
    public final MainActivityDynamicHeader header;
    public final View emptyContainer;
    public final TextView errorText;

    public HomeBinding(
            RelativeLayout root,
            ProgressBar progressBar,
            TabLayout tabLayout,
            RelativeLayout contentView,
            ViewPager2 pager,
            MainActivityDynamicHeader header,
            View emptyContainer,
            TextView errorText) {
        this.root = root;
        this.progressBar = progressBar;
        this.tabLayout = tabLayout;
        this.contentView = contentView;
        this.pager = pager;
        this.header = header;
        this.emptyContainer = emptyContainer;
        this.errorText = errorText;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }
}
