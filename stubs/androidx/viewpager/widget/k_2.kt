// The ViewPager of androidx.viewpager under the name that app/dispatch/DispatchRunnable.kt kind 19
// (its end-of-scroll run) uses; the package-private members that case calls are stand-ins in
// app/dispatch/LibraryInternals.kt.
package androidx.viewpager.widget

typealias k_2 = ViewPager
