// The name app/util3/AnimatableValueParsers.kt uses for Lottie's streaming JSON reader.
package parser

typealias StreamJsonReader = com.airbnb.lottie.parser.moshi.JsonReader
