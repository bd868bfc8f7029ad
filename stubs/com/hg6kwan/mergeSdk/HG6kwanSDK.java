// Stand-in for the channel SDK (sign-in and billing): sign-in answers a local guest, and billing
// never charges and answers that nothing was paid.
package com.hg6kwan.mergeSdk;

import android.app.Activity;
import android.util.Log;

import com.hg6kwan.mergeSdk.merge.param.PayParams;
import com.hg6kwan.mergeSdk.merge.param.UserExtraData;
import com.hg6kwan.mergeSdk.merge.verify.SDKToken;

import java.util.UUID;

public class HG6kwanSDK {
    private static final String TAG = "HG6kwanSDK";
    private static final HG6kwanSDK instance = new HG6kwanSDK();
    private HG6kwanListener listener;

    public static HG6kwanSDK getInstance() {
        return instance;
    }

    public void wdSetSdkListener(HG6kwanListener listener) {
        this.listener = listener;
    }

    public void wdInital(Activity activity, boolean landscape, String appId, String appKey) {
        listener.onInit();
    }

    public void wdLogin() {
        listener.onLoginResult(new SDKToken(true, UUID.randomUUID().toString(), "guest", "guest"));
    }

    public void wdLogout() {
        listener.onLogout();
    }

    public void wdPay(PayParams params, boolean landscape) {
        Log.i(TAG, "pay order " + params.getOrderID() + " product " + params.getProductID() + " price " + params.getPrice());
        listener.onPayResult("unpaid");
    }

    public void wdSubmitExtraData(UserExtraData data) {
        Log.i(TAG, "extra data " + data.getDataType() + " role " + data.getRoleID() + " " + data.getRoleName());
    }
}
