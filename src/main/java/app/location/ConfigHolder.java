package app.location;

public abstract class ConfigHolder {
  /**
   * Computed once, when this class loads, from LazyServiceFactory.exceptionHandler.
   */
  public static final Ld.m CONFIG = Se.l.S(LazyServiceFactory.exceptionHandler);
}
