package com.calnovia.clientSDK.exceptions;

/**
 * A failed call to the server: either the server's answer, with its HTTP status and message, or
 * a local failure kept as the cause.
 */
public class IdxRestException extends Exception {

	private static final long serialVersionUID = 1L;

	private final int httpStatus;

	public IdxRestException(String message, Throwable cause) {
		super(message, cause);
		// 0 never is an HTTP status, so it marks a local failure.
		this.httpStatus = 0;
	}

	public IdxRestException(String message, int httpStatus) {
		super(message);
		this.httpStatus = httpStatus;
	}

	/**
	 * @return the HTTP status of the server's answer, or 0 when no answer caused this exception
	 */
	public int getHttpStatus() {
		return httpStatus;
	}
}
