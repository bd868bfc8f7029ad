/*
 * Bridges a script layer and the HG6kwan merge SDK through static methods that each take a string
 * argument and, where they answer, reply through BindingJs.callJs under a name matching the
 * request. mMainActivity is shared by nearly every method and must be set first; init must then
 * run so the SDK listener is registered and the SDK initialised before login, logout, pay or
 * savePlayerInfo are used. A successful login stores token, userId and userName in static fields,
 * and these are re-sent when the SDK reports result code -90. Logout and result code -40 reload
 * MainActivity on the UI thread, while pay and savePlayerInfo turn JSON into SDK parameter
 * objects.
 */
package meng52;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import com.hg6kwan.mergeSdk.HG6kwanListener;
import com.hg6kwan.mergeSdk.HG6kwanSDK;
import com.hg6kwan.mergeSdk.merge.param.PayParams;
import com.hg6kwan.mergeSdk.merge.param.UserExtraData;
import com.hg6kwan.mergeSdk.merge.verify.SDKToken;

import org.json.JSONObject;

public class Tools {
    /**
     * One SDK instance, fetched when the class loads and shared by every SDK call here.
     */
    private static final HG6kwanSDK sdk = HG6kwanSDK.getInstance();
    private static int shopPrice = 100;
    /**
     * Host activity, used for package info, dialogs, toasts, intents, system services and SDK
     * initialisation; a null value here makes those methods throw NullPointerException.
     */
    public static Activity mMainActivity = null;
    /**
     * Appended to the initSDK reply: msg "ok" with chName "abc" sends "okabc", and the empty
     * default just echoes msg.
     */
    public static String chName = "";
    public static String chName_package = "";

    //静态变量
    private static String token;
    /**
     * Filled only by a successful login and read back for result code -90; before any login they
     * are null, and JSONObject.put with a null value leaves that key out of the JSON.
     */
    private static String userId;
    private static String userName;
    private static final String TAG = "Tools";

    public static void alert(String msg) {
        Log.i("----测试映射---", "onPayResult: " + msg);
    }

    public static void checkPackage(String msg) {
        // Replies 1 whatever msg holds.
        BindingJs.callJs("checkPackage", 1);
    }

    public static void checkUpdate(String msg) {

    }

    public static void force_update_check(String msg) {
        PackageManager pm = mMainActivity.getPackageManager();
        try {
            // Only versionCode is read.
            PackageInfo pi = pm.getPackageInfo(mMainActivity.getPackageName(), PackageManager.GET_ACTIVITIES);
            // versionCode is turned into text, so 12 is sent as "12"; if the lookup fails nothing
            // is sent, so the caller gets no reply.
            BindingJs.callJs("force_update_check", pi.versionCode + "");
        } catch (Exception e) {
            e.printStackTrace();
        } catch (NoSuchMethodError e2) {
            e2.printStackTrace();
        }
    }

    //强制更新
    public static void force_update_link(String json) {
        try {
            // Needs the keys url, title, msg and btn_ok; a missing key throws JSONException, which
            // is swallowed, so no dialog appears.
            JSONObject object = new JSONObject(json);
            // Declared final so the anonymous click listener below can capture it.
            final String url = object.getString("url");
            // Touching outside the dialog does not close it; the positive button dismisses it and
            // then opens url through other_fun.
            new AlertDialog.Builder(mMainActivity).setTitle(object.getString("title")).setMessage(object.getString("msg")).setPositiveButton(object.getString("btn_ok"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    other_fun(url);
                }
            }).show().setCanceledOnTouchOutside(false);
        } catch (Exception e) {

        }
    }

    //包名
    public static String getAppName() {
        return mMainActivity.getPackageName();
    }

    public static void getPhoneID(String msg) {
        String device_id = "";
        try {
            TelephonyManager tm = (TelephonyManager) mMainActivity.getSystemService(Context.TELEPHONY_SERVICE);
            // Falls back to ANDROID_ID when no device ID is returned; if a SecurityException is
            // thrown, device_id stays empty and the empty string is still sent.
            if (tm.getDeviceId() != null) {
                device_id = tm.getDeviceId();
            } else {
                device_id = Settings.Secure.getString(mMainActivity.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            }
        } catch (SecurityException ignored) {
        }
        BindingJs.callJs("getPhoneID", device_id);
    }

    public static void hideFloat() {

    }

    public static void init() {
        // Must be called after mMainActivity is assigned, because the SDK is initialised with it.
        initSDKData();
    }

    public static void initSDK(String msg) {
        BindingJs.callJs("initSDK", msg + chName);
    }

    private static void initSDKData() {
        // The listener is registered before wdInital, so it is already in place for any callback
        // that initialisation triggers.
        sdk.wdSetSdkListener(new HG6kwanListener() {

            @Override
            public void onIDVerification() {
                Log.i(TAG, "onIDVerification: ");
            }

            @Override
            public void onInit() {
                Log.i(TAG, "onInit: ");
            }

            @Override
            public void onLoginResult(SDKToken sdkToken) {
                // On success the three credentials go to the static fields and a JSON object with
                // token, user_id and user_name is sent as "login"; on failure only a toast is
                // shown and nothing is sent.
                if (sdkToken.isSuc()) {
                    try {
                        token = sdkToken.get6kToken();
                        userId = sdkToken.getUserID();
                        userName = sdkToken.getUsername();
                        JSONObject json = new JSONObject();
                        json.put("token", token);
                        json.put("user_id", userId);
                        json.put("user_name", userName);
                        BindingJs.callJs("login", json);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(mMainActivity, "登录失败", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onLogout() {
                // The reload is posted to the UI thread, and the instanceof check skips it when
                // the host activity is not a MainActivity.
                mMainActivity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        if (mMainActivity instanceof MainActivity)
                            ((MainActivity) mMainActivity).reLoad();
                    }
                });
            }

            @Override
            public void onPayResult(String msg) {
                Log.i(TAG, "onPayResult: ");
            }

            @Override
            public void onResult(int returnCode, String msg) {
                // Only -90, which re-sends the saved login, and -40, which reloads, are handled;
                // every other code is ignored.
                switch (returnCode) {
                    case -90:
                        // 重新把已保存的登录信息发给游戏
                        try {
                            JSONObject json = new JSONObject();
                            json.put("token", token);
                            json.put("user_id", userId);
                            json.put("user_name", userName);
                            BindingJs.callJs("login", json);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case -40:
                        mMainActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (mMainActivity instanceof MainActivity)
                                    ((MainActivity) mMainActivity).reLoad();
                            }
                        });
                        break;
                }
            }
        });
        // Called last in setup, after the listener above is registered.
        sdk.wdInital(mMainActivity, true, "YOUR_APP_ID", "YOUR_APP_KEY");
    }

    public static void login(String msg) {
        sdk.wdLogin();
    }

    public static void logout(String msg) {
        sdk.wdLogout();
    }

    public static void other_fun(String msg) {
        // Opens msg as a URI with ACTION_VIEW; a malformed or unhandled URI throws inside the try
        // and is silently ignored.
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(msg));
            mMainActivity.startActivity(intent);
        } catch (Exception e) {
        }
    }

    public static void pay(String msg) {
        try {
            // All sixteen keys must be present, or JSONException stops the payment before wdPay is
            // reached; getString also accepts JSON numbers, turning 6 into "6".
            final JSONObject json = new JSONObject(msg);
            String product_id = json.getString("product_id");
            String product_name = json.getString("product_name"); // 游戏物品名称
            String product_desc = json.getString("product_desc"); // 游戏物品说明
            String price = json.getString("price");
            String ratio = json.getString("ratio"); // 比例
            String buy_num = json.getString("buy_num"); // 购买物品数量
            String coin_num = json.getString("coin_num");
            String server_id = json.getString("server_id");
            String server_name = json.getString("server_name"); // 服名
            String role_id = json.getString("role_id");
            String role_name = json.getString("role_name"); // 角色名字
            String role_level = json.getString("role_level"); // 角色等级
            String pay_notify_url = json.getString("pay_notify_url"); // 回调地址
            String vip = json.getString("vip"); // vip等级
            String order_id = json.getString("order_id"); // 订单号
            String extension = json.getString("extension");

            PayParams params = new PayParams();
            params.setProductID(product_id);
            params.setProductName(product_name);
            params.setProductDesc(product_desc);
            // Numeric fields arrive as text and are parsed here: price "6.00" becomes 6.0f and
            // ratio "10" becomes 10, but a ratio of "10.5" makes parseInt throw
            // NumberFormatException, which is caught and no payment starts.
            params.setPrice(Float.parseFloat(price));
            params.setRatio(Integer.parseInt(ratio));
            params.setBuyNum(Integer.parseInt(buy_num));
            params.setCoinNum(Integer.parseInt(coin_num));
            params.setServerID(server_id);
            params.setServerName(server_name);
            params.setRoleID(role_id);
            params.setRoleName(role_name);
            params.setRoleLevel(role_level);
            params.setPayNotifyUrl(pay_notify_url);
            params.setVip(vip);
            params.setOrderID(order_id);
            params.setExtension(extension);
            sdk.wdPay(params, true);

        } catch (Exception e) {
            e.printStackTrace();

        }
    }


    public static void pay_alipay(String msg) {

    }

    public static void savePlayerInfo(String msg) {
        try {
            // Needs all eleven keys, each passed on unchanged as a string; any missing key throws,
            // is logged, and nothing is submitted to the SDK.
            JSONObject json = new JSONObject(msg);
            String data_type = json.getString("data_type");
            String user_id = json.getString("user_id"); // 玩家登录时返回的用户id
            String user_name = json.getString("user_name");
            String role_id = json.getString("role_id"); // 玩家角色ID
            String role_name = json.getString("role_name"); // 玩家角色名
            String role_level = json.getString("role_level"); // 玩家角色等级
            String role_ctime = json.getString("role_ctime"); // 角色创建时间
            String pay_level = json.getString("pay_level"); // 充值等级
            String server_id = json.getString("server_id"); // 游戏服id
            String server_name = json.getString("server_name"); // 游戏服名称
            String extension = json.getString("extension");
            UserExtraData userExtraData = new UserExtraData();
            userExtraData.setDataType(data_type);
            userExtraData.setUserID(user_id);
            userExtraData.setUserName(user_name);
            userExtraData.setRoleID(role_id);
            userExtraData.setRoleName(role_name);
            userExtraData.setRoleLevel(role_level);
            userExtraData.setRoleCTime(role_ctime);
            userExtraData.setPayLevel(pay_level);
            userExtraData.setServerID(server_id);
            userExtraData.setServerName(server_name);
            userExtraData.setExtension(extension);
            sdk.wdSubmitExtraData(userExtraData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showFloat() {

    }
}
