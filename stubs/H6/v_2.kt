// Glide's BytesResource under the name that app/dispatch/TaggedHolder.kt's bitmap-to-bytes case (a
// library internal the app never constructs) uses.
package H6

typealias v_2 = com.bumptech.glide.load.resource.bytes.BytesResource
