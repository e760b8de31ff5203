package app.diag;

/**
 * The providers {@link ModeResolver} picks from by their code; {@link #DEFAULT} stands for the
 * default one.
 */
public enum DefaultProvider {
   DEFAULT(0);

   private final int code;

   DefaultProvider(int code) {
      this.code = code;
   }

   public int getCode() {
      return this.code;
   }
}
