// Stand-in for the publisher SDK's billing callback.
package com.kongzhong.commonsdk;

public interface PayCallBack {

	void onSuccess(String result);

	void onFail(String result);
}
