package com.tordato.countryradios.base.ui

import timber.log.Timber
import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A GridLayoutManager that reports exceptions thrown while laying out its children
 * instead of letting them crash the app.
 */
class WrapContentGridLayoutManager : GridLayoutManager {
    // GridLayoutManager's (Context, Int) constructor does not read the context.
    constructor(spanCount: Int) : super(null, spanCount)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        // Throwable is caught, not only Exception, so Errors thrown by the parent layout are
        // logged too and the layout pass ends without rethrowing.
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: Throwable) {
            // Report layout crashes instead of propagating them
            Timber.e(e)
        }
    }
}
