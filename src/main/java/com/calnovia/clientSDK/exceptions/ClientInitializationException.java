/*
 * Checked exception with no fields of its own; each constructor passes its optional message and
 * cause straight to Exception.
 */
package com.calnovia.clientSDK.exceptions;

public class ClientInitializationException extends Exception {

	private static final long serialVersionUID = 1L;

	public ClientInitializationException() {
		super();
	}

	public ClientInitializationException(String message) {
		super(message);
	}

	public ClientInitializationException(String message, Exception ex) {
		super(message, ex);
	}
}
