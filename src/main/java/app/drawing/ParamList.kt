/*
 * Holds a kind code and an untyped list whose entries are either appended as "name=value" strings
 * or read back as listeners that drive path rendering. Only kind 1 prints the list itself in
 * toString.
 */
package app.drawing

import android.graphics.Path
import rendering.PathRenderer
import java.net.URLEncoder
import java.util.Locale

class ParamList {
    val kind: Int
    val params: ArrayList<Any?>

    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            1 -> {
                params = ArrayList()
            }
            else -> {
                params = ArrayList()
            }
        }
    }

    /**
     * The given list is assigned without copying and kind becomes 2, so toString falls back to the
     * default form.
     */
    constructor(params: ArrayList<Any?>) : super() {
        kind = 2
        this.params = params
    }

    /**
     * Only the value is URL-encoded as UTF-8; the name goes in as given. (The shape of the Facebook
     * SDK's GraphRequest.KeyValueSerializer.writeString, an interface the SDK keeps to its package.)
     */
    fun writeString(param: String, value: String) {
        val entry = java.lang.String.format(Locale.US, "%s=%s", param,
            URLEncoder.encode(value, "UTF-8"))
        params.add(entry)
    }

    fun addParam(param: Any?, value: String) {
        // Puts the value before the param and encodes neither part; e.g. addParam(3, "x") adds
        // "x=3".
        params.add("$value=$param")
    }

    fun drawPath(path: Path) {
        // Walks from the last entry to the first. Each non-null entry whose enabled flag is false
        // is rendered, with its three source values divided by 100, 100 and 360.
        for (i in params.size - 1 downTo 0) {
            val param: CompositeListener? = params.get(i) as CompositeListener?
            val config = PathRenderer.config
            if (param != null && !param.enabled) {
                PathRenderer.render(path,
                    param.firstSource.value() / 100.0f,
                    param.secondSource.value() / 100.0f,
                    param.thirdSource.value() / 360.0f)
            }
        }
    }

    override fun toString(): String {
        when (kind) {
            1 -> {
                return params.toString()
            }
        }
        return super.toString()
    }
}
