package app.ui

import android.view.LayoutInflater
import android.view.ViewGroup

/** The layout inflater of the parent's context, for inflating a list row into it. */
fun ViewGroup.getInflater(): LayoutInflater = LayoutInflater.from(context)
