/*
 * Unchecked exception, so throwing methods need not declare it; it is built with or without a
 * message.
 */
package com.eldanex.backstage.exception;

public class LoginException extends RuntimeException{
	public LoginException() {
		super();
	}
	
	public LoginException(String message) {
		super(message);
	}
}
