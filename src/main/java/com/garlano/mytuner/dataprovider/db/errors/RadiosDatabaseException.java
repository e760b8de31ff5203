/*
 * Unchecked exception; setting bit 1 of flags drops the message, as the no-argument constructor
 * does by passing 3.
 */
package com.garlano.mytuner.dataprovider.db.errors;

public final class RadiosDatabaseException extends RuntimeException {

    public RadiosDatabaseException() {
        this(null, 3);
    }

    public RadiosDatabaseException(String message, int flags) {
        super((flags & 1) != 0 ? null : message, (Throwable) null);
    }

}
