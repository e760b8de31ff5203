package androidx.media3.common

/** Media3's [Format], under the name the decompiled code gives it. */
typealias b_2 = Format

/** The sample MIME type ([Format.sampleMimeType]), as the decompiled code reads it. */
val Format.m: String? get() = sampleMimeType
