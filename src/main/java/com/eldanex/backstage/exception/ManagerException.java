/*
 * Unchecked exception built from either a message or a wrapped cause.
 */
package com.eldanex.backstage.exception;

public class ManagerException extends RuntimeException {
	public ManagerException(String message) {
		super(message);
	}

	public ManagerException(Throwable cause) {
		super(cause);
	}
}
