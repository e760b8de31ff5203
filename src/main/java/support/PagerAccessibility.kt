package support

import androidx.viewpager2.widget.ViewPager2

/** The accessibility actions of a [pager]. */
class PagerAccessibility(@JvmField val pager: ViewPager2)
