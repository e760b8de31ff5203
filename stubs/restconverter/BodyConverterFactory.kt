/*
 * Compile-time stand-in for a library internal that telephony/subscription/MultiPurposeHolder.kt names.
 * MultiPurposeHolder is a merged holder that copies these library internals into some of its
 * variants; nothing in the app constructs MultiPurposeHolder, so nothing here runs; members throw
 * or are the served library's own.
 * Retrofit's converter factory: the served Retrofit's own.
 */
package restconverter

typealias BodyConverterFactory = retrofit2.Converter.Factory
