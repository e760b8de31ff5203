package com.garlano.ituner.preference

import android.content.Context
import android.util.AttributeSet

/** Opens the support page at [url], the preference's XML attribute, in the support dialog. */
class SupportPreference(context: Context, attrs: AttributeSet?) : WebViewPreference(context, attrs)
