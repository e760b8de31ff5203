// Stand-in for the AppHarbr ad-quality SDK's internals, which are not served here: a watched video session.
package p.haeg.ads;

/** A watched ad video playback. */
public class PlayerSession {
}
