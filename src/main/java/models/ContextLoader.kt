package models

import android.content.Context

/** Loads media through [context]'s content resolver; [kind] says which media. */
class ContextLoader(@JvmField val context: Context, @JvmField val kind: Int) : DataLoader
