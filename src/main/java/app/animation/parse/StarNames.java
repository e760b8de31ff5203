package app.animation.parse;

import com.airbnb.lottie.parser.moshi.JsonReader.Options;

/**
 * Keys are in a fixed order; a reader that switches on a key's position depends on it.
 */
public abstract class StarNames {
  public static final Options names = Options.of("nm", "p", "s", "r", "hd");
}
