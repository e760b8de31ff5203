/*
 * Pulls the first capture group of the configured regex out of an HTML string, logs it and passes
 * it to the inherited parseStreamingData. Null input or no match passes an empty string instead.
 */
package app.diag;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class YoutubeHtmlParser extends CompatUtils {
   public final Pattern pattern;

   public YoutubeHtmlParser(String regex) {
      super(9);
      this.pattern = Pattern.compile(regex);
   }

   @Override
   public HashMap parseStreamingData(String html) {
      String extracted = "";
      if (html != null) {
         Matcher matcher = this.pattern.matcher(html);
         if (matcher.find()) {
            // The regex needs at least one capturing group, or group(1) throws
            // IndexOutOfBoundsException.
            extracted = matcher.group(1);
         }
      }

      Logger2.log("YoutubeHtmlParser", extracted);
      return super.parseStreamingData(extracted);
   }
}
