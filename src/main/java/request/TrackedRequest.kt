package request

/** A [Request] held by a request tracker: Glide's own request type. */
typealias TrackedRequest = com.bumptech.glide.request.Request
