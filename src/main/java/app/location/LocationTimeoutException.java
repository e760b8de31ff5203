/*
 * Bare Throwable subclass, not an Exception, with no message or fields of its own.
 */
package app.location;

public final class LocationTimeoutException extends Throwable {
}
