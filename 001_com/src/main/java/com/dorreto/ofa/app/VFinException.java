/*
 * Unchecked exception with the standard constructor set, so callers need not declare it.
 */
package com.dorreto.ofa.app;

public class VFinException extends RuntimeException {

	public VFinException() {

	}

	public VFinException(String detailMessage) {
		super(detailMessage);
	}

	public VFinException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public VFinException(Throwable throwable) {
		super(throwable);
	}
}
