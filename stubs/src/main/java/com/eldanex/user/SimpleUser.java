/*
 * Stand-in for the maker's sign-in library class com.eldanex.user.SimpleUser (the logged-in
 * platform user), which no registry serves: only the member the backstage calls.
 */
package com.eldanex.user;

public class SimpleUser {
	private int userId;

	public SimpleUser(int userId) {
		this.userId = userId;
	}

	public int getUserId() {
		return userId;
	}
}
