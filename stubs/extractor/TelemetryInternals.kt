/*
 * Compile-time stand-in for a library internal that telemetry/TelemetryMapper.kt names. TelemetryMapper is
 * a merged holder that copies these library internals; nothing in the app constructs it (no
 * TelemetryMapper(...) call), so nothing here runs; members throw or hand on to the served library.
 * ExoPlayer's seek map and its unseekable form, and an extractor's input: the served ExoPlayer's own.
 */
package extractor

typealias MediaTrackRef = com.google.android.exoplayer2.extractor.SeekMap
typealias TrackOutput = com.google.android.exoplayer2.extractor.SeekMap.Unseekable
typealias InputSource = com.google.android.exoplayer2.extractor.ExtractorInput
