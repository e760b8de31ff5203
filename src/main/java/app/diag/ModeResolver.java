/*
 * Finds the DefaultProvider whose code equals the given int, scanning values() in order so the
 * first match wins.
 */
package app.diag;

public final class ModeResolver {
   public static DefaultProvider fromCode(int code) {
      DefaultProvider result = null;
      DefaultProvider[] providers = DefaultProvider.values();
      int count = providers.length;
      int index = 0;

      while(true) {
         DefaultProvider candidate = result;
         if (index < count) {
            candidate = providers[index];
            if (candidate.getCode() != code) {
               ++index;
               continue;
            }
         }

         // A null candidate means the scan ran past the end with no match, so ModeDefault.DEFAULT
         // is used.
         if (candidate == null) {
            result = ModeDefault.DEFAULT;
         } else {
            result = candidate;
         }

         return result;
      }
   }
}
