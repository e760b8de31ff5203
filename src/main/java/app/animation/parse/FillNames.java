/*
 * Ordered JSON key set for a fill parser; a key's position is its match index.
 */
package app.animation.parse;

import com.airbnb.lottie.parser.moshi.JsonReader.Options;

public abstract class FillNames {
  public static final Options names = Options.of("nm", "c", "o", "fillEnabled", "r", "hd");
}
