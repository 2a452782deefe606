// Stand-in for the publisher SDK's sign-in listener.
package com.kongzhong.commonsdk;

public interface KZUserListener {

	void onLoginSuccess(KZUser kzUser, Object paramObject);

	void onLoginFailed(String param1, Object param2);

	void onLogout(String s);
}
