// Stand-in for the AppHarbr ad-quality SDK's internals, which are not served here: request methods.
package p.haeg.ads;

/** The methods of the SDK's requests. */
public enum HttpMethod {
    GET
}
