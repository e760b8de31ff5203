package request

/** An image load that Glide tracks: begin, clear, and whether it completed or was cleared. */
typealias Request = com.bumptech.glide.request.Request
