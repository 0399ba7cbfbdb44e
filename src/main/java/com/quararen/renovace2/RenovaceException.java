/*
 * A reply from the server that carries an error code instead of data; the message is the
 * server's msg.
 */
package com.quararen.renovace2;

public class RenovaceException extends RuntimeException {
    private final int code;

    public RenovaceException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
