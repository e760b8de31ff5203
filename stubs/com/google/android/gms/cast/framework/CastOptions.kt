// Stand-in for Google Cast (not served here): the cast options.
package com.google.android.gms.cast.framework

/** The options of the cast framework: the receiver application to launch. */
class CastOptions private constructor(val receiverApplicationId: String) {
    class Builder {
        private var receiverApplicationId = ""

        fun setReceiverApplicationId(id: String) = apply { receiverApplicationId = id }
        fun build() = CastOptions(receiverApplicationId)
    }
}
