// Compile-time stand-in for the extension extractor that billing/DataReasonCodes.kt's extension
// loader case (ExoPlayer's extension loading, never constructed by the app) makes.
package app.extractor

class ExtensionExtractor
