/*
 * Ordered JSON key set for group items; key position gives the match index.
 */
package app.animation.parse;

import com.airbnb.lottie.parser.moshi.JsonReader.Options;

public abstract class GroupItemsNames {
  public static final Options names = Options.of("nm", "hd", "it");
}
