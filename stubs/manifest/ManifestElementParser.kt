// Compile-time stand-in for Media3's manifest parser that billing/RadioRepository.kt's manifest
// parse case (kind 14, which the app never constructs) runs.
package manifest

import org.xmlpull.v1.XmlPullParser

class ManifestElementParser(val baseUri: String) {
    fun parse(parser: XmlPullParser): Any =
        throw UnsupportedOperationException("Media3 internal: not reachable from the app")
}
