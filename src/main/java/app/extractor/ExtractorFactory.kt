package app.extractor

/** Marks a holder that the media source may ask for extractors; it declares none of its own. */
interface ExtractorFactory
