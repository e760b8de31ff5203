// Stand-in for the AppHarbr ad-quality SDK's internals, which are not served here: a video player host.
package p.haeg.ads;

/** Hosts an ad video player whose info events are watched. */
public interface PlayerHost {
}
