package app.location;

public abstract class ConfigDefaults {
  public static final int DEFAULT_FLAGS;

  static {
    // Loading this class passes both LazyServiceFactory fields to Se.l.S, okHttpAvailability
    // first.
    DEFAULT_FLAGS = 0;
    Se.l.S(LazyServiceFactory.okHttpAvailability);
    Se.l.S(LazyServiceFactory.requestBodyAvailability);
  }
}
