/*
 * Checked exception whose four constructors pass a message, a cause, both or neither straight to
 * Exception, so callers must catch or declare it.
 */
package com.solnorix.commons.exception;

public class ServerInternalException extends Exception {

    private static final long serialVersionUID = -953425376944725294L;

    public ServerInternalException() {
        super();
    }

    public ServerInternalException(String detailMessage) {
        super(detailMessage);
    }

    public ServerInternalException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public ServerInternalException(Throwable throwable) {
        super(throwable);
    }

}
