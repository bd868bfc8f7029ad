// Stand-in for the channel SDK's listener: the callbacks that Tools implements.
package com.hg6kwan.mergeSdk;

import com.hg6kwan.mergeSdk.merge.verify.SDKToken;

public interface HG6kwanListener {
    void onIDVerification();

    void onInit();

    void onLoginResult(SDKToken token);

    void onLogout();

    void onPayResult(String msg);

    void onResult(int returnCode, String msg);
}
