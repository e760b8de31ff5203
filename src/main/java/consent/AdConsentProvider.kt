package consent

import android.content.Context

/**
 * The ad consent of the media service's presenter.
 *
 * Only passed through: no caller reads a member of it.
 */
class AdConsentProvider(val context: Context)
