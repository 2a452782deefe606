// Stand-in for the publisher SDK's signed-in user.
package com.kongzhong.commonsdk;

public class KZUser {

	private final String token;

	public KZUser(String token) {
		this.token = token;
	}

	public String getToken() {
		return token;
	}
}
