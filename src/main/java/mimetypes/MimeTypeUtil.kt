package mimetypes

/** Media3's MIME type helpers. */
typealias MimeTypeUtil = androidx.media3.common.MimeTypes
