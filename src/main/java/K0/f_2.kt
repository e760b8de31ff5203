package K0

import com.google.android.exoplayer2.upstream.Loader
import java.io.IOException

/**
 * A loading media component: its [C] loader and the [E] error that stopped it, if any.
 */
class f_2(@JvmField val C: Loader, @JvmField var E: IOException?)
