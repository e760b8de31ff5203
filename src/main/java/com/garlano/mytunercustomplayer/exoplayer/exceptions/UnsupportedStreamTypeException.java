/*
 * Unchecked exception naming a player content type that cannot be handled; contentType keeps the
 * raw value for callers.
 */
package com.garlano.mytunercustomplayer.exoplayer.exceptions;

import strings.LogBuilderHelper;

public final class UnsupportedStreamTypeException extends RuntimeException {
    public final int contentType;

    public UnsupportedStreamTypeException(int contentType) {
        super(LogBuilderHelper.join(contentType, "Unsupported Exoplayer content type: "));
        this.contentType = contentType;
    }
}
