// Compile-time stand-in for the fields of ExoPlayer 2's MatroskaExtractor.Track under the
// obfuscated names that app/location/ListenerAdapter.kt's Matroska element callbacks set and read
// (Java, so that its byte arrays may be set to null and read into as the callbacks do). The app
// never constructs a ListenerAdapter over an extractor: nothing here runs.
package app.matroska;

import com.google.android.exoplayer2.extractor.TrackOutput;

/** Stand-in; see the top of this file. */
public final class TrackInfo {
  public String b;
  public int c, d, e, f, g, m, n, o, p, q, r, w, y, z, A, B, C, O, P, Q;
  public boolean h, x, U, V;
  public byte[] i, k, v, N;
  public TrackOutput.CryptoData j;
  public float s, t, u, D, E, F, G, H, I, J, K, L, M;
  public long R, S;
  public String W;
  public Object X;
}
