/*
 * An RxJava error value that pairs an int error code with the user-facing message, which
 * getMessage() returns through the Throwable constructor.
 */
package com.privalio.android.rx;

/**
 * A failed request: the server's error code (or one of RequestUtils' transport codes) and the
 * message shown to the user.
 */
public class RequestErrorThrowable extends Throwable {
    private final int errorCode;

    public RequestErrorThrowable(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
