/*
 * Holds CONFIG, a Kotlin lazy value produced from LazyServiceFactory.exceptionHandler on first
 * access.
 */
package app.location;

public abstract class ConfigHolder {
  public static final kotlin.Lazy CONFIG = kotlin.LazyKt.lazy(LazyServiceFactory.exceptionHandler);
}
