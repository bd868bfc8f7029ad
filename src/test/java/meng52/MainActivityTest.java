/*
 * Robolectric tests that act as the page would. Each test starts MainActivity, sends a call
 * through the registered BindingJs object and idles the main looper so the posted work finishes.
 * It then checks the WebView's last evaluated script, or the toasts, dialogs, logs, reloads and
 * started activities. The stubbed SDK calls back synchronously, so its callbacks happen within the
 * same call. Where a test needs a callback the stub never makes, it fetches the registered
 * listener by reflection and calls it directly.
 */
package meng52;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.hg6kwan.mergeSdk.HG6kwanListener;
import com.hg6kwan.mergeSdk.HG6kwanSDK;
import com.hg6kwan.mergeSdk.merge.verify.SDKToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Tests build broken orders from this with String.replace, so the exact substrings "ratio:10"
     * and "vip:0," must stay in it.
     */
    private static final String ORDER = "{product_id:p1,product_name:gem,product_desc:d,price:6,ratio:10,buy_num:1,coin_num:60,"
            + "server_id:s1,server_name:S,role_id:r1,role_name:R,role_level:9,pay_notify_url:u,vip:0,order_id:o1,extension:e}";
    /**
     * A test removes "role_id:r1," from this to make an incomplete record, so that substring must
     * stay.
     */
    private static final String PLAYER = "{data_type:1,user_id:u1,user_name:U,role_id:r1,role_name:R,role_level:9,"
            + "role_ctime:0,pay_level:0,server_id:s1,server_name:S,extension:e}";
    private MainActivity activity;
    private WebView webView;

    @Before
    public void start() {
        // setupActivity runs onCreate, so Tools.mMainActivity is set and the game URL is loaded
        // before any test body runs.
        activity = Robolectric.setupActivity(MainActivity.class);
        // MainActivity passes the WebView straight to setContentView, so it is the only child of
        // the content frame.
        webView = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Calls Tools through the page's bridge and returns the last script the page got. */
    private String page(String name, String msg) {
        ((BindingJs) shadowOf(webView).getJavascriptInterface("BindingJs")).callNative(name, msg);
        return sent();
    }

    private String sent() {
        // callNative and callJs both post to the main looper, and idling it runs the Tools call
        // and then any script that call sent. When no new script was evaluated, this returns the
        // previous one, or null if none has run yet.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(webView).getLastEvaluatedJavascript();
    }

    /**
     * The stub keeps its listener in a private field with no getter, so reflection reads what
     * Tools registered. Renaming that field breaks these tests.
     */
    private static HG6kwanListener sdkListener() throws Exception {
        Field field = HG6kwanSDK.class.getDeclaredField("listener");
        field.setAccessible(true);
        return (HG6kwanListener) field.get(HG6kwanSDK.getInstance());
    }

    private static boolean logged(String tag, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) return true;
        }
        return false;
    }

    @Test
    public void startLoadsGameWithSdkAndBridge() {
        assertSame(activity, Tools.mMainActivity);
        // This log entry under the Tools tag shows that the SDK's onInit callback reached Tools
        // during start.
        assertTrue(logged("Tools", "onInit"));
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertNotNull(shadowOf(webView).getJavascriptInterface("BindingJs"));
        assertEquals(activity.getString(R.string.game_url), shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void initSdkAnswersWithChannelName() {
        // The expected text shows callJs quoting a String argument: the value ok arrives as "ok"
        // inside the call.
        assertEquals("initSDK(\"ok\")", page("initSDK", "ok"));
    }

    @Test
    public void loginSendsTokenAndFailureToasts() throws Exception {
        // The stub's login answers with a random UUID, which prints as 36 hex digits and hyphens,
        // so the token is matched by pattern. The user id and name are the stub's fixed guest.
        assertTrue(page("login", "").matches("login\\(\\{\"token\":\"[-0-9a-f]{36}\",\"user_id\":\"guest\",\"user_name\":\"guest\"}\\)"));
        // Nothing new was evaluated, so this is the same login script, kept to compare after the
        // failure.
        String login = sent();
        // A failed token must only show a toast, so the last script must still be the very same
        // String object.
        sdkListener().onLoginResult(new SDKToken(false, null, null, null));
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
        assertSame(login, sent());
    }

    @Test
    public void logoutReloads() {
        page("logout", "");
        assertEquals(1, shadowOf(webView).getReloadInvocations());
    }

    @Test
    public void resultMinus90ResendsSavedLogin() throws Exception {
        // These clear the login that Tools saved, so the names must match its private static
        // fields.
        for (String name : new String[] {"token", "userId", "userName"}) {
            Field field = Tools.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        sdkListener().onResult(-90, "");
        // With all three fields null, -90 still sends a login call, with an empty object.
        assertEquals("login({})", sent());
        // After a real login, -90 must resend a script equal in content to that login.
        String login = page("login", "");
        sdkListener().onResult(-90, "");
        assertEquals(login, sent());
    }

    @Test
    public void resultMinus40ReloadsAndOtherCodesDoNothing() throws Exception {
        // -1 here is a code other than -40 and -90. It causes no reload, and since this test has
        // evaluated nothing, sent() stays null.
        sdkListener().onResult(-1, "");
        assertEquals(0, shadowOf(webView).getReloadInvocations());
        assertNull(sent());
        sdkListener().onResult(-40, "");
        assertEquals(1, shadowOf(webView).getReloadInvocations());
    }

    @Test
    public void payHandsFullOrderToUnpaidBilling() {
        page("pay", ORDER);
        // This log comes from the stub's wdPay, so it shows Tools passed the order, product and
        // price. Price 6 prints as 6.0 because PayParams holds it as a float.
        assertTrue(logged("HG6kwanSDK", "pay order o1 product p1 price 6.0"));
        // The stub always answers a payment with onPayResult("unpaid"), and Tools logs receiving
        // it.
        assertTrue(logged("Tools", "onPayResult"));
    }

    @Test
    public void payWithFractionalRatioOrMissingKeyStartsNothing() {
        // Neither variant may reach wdPay: the first has a ratio of 1.5, which is not a whole
        // number, and the second lacks vip. An empty stub log proves wdPay was never called.
        page("pay", ORDER.replace("ratio:10", "ratio:1.5"));
        page("pay", ORDER.replace("vip:0,", ""));
        assertTrue(ShadowLog.getLogsForTag("HG6kwanSDK").isEmpty());
    }

    @Test
    public void savePlayerInfoSubmitsOnlyFullRecord() {
        // The record without role_id must not be submitted, so the stub's tag stays empty until
        // the full record follows.
        page("savePlayerInfo", PLAYER.replace("role_id:r1,", ""));
        assertTrue(ShadowLog.getLogsForTag("HG6kwanSDK").isEmpty());
        page("savePlayerInfo", PLAYER);
        // "1", "r1" and "R" come from PLAYER's data_type, role_id and role_name.
        assertTrue(logged("HG6kwanSDK", "extra data 1 role r1 R"));
    }

    @Test
    public void getPhoneIdSendsDeviceIdElseAndroidId() {
        // The permission is granted so that the device-id path can be taken at all.
        shadowOf(activity.getApplication()).grantPermissions("android.permission.READ_PHONE_STATE");
        TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setDeviceId("imei1");
        assertEquals("getPhoneID(\"imei1\")", page("getPhoneID", ""));
        // With no device id, the expected answer falls back to the ANDROID_ID setting.
        shadowOf(tm).setDeviceId(null);
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "aid1");
        assertEquals("getPhoneID(\"aid1\")", page("getPhoneID", ""));
    }

    @Test
    public void forceUpdateCheckSendsVersionCode() {
        assertEquals("force_update_check(\"1\")", page("force_update_check", ""));
    }

    @Test
    public void forceUpdateLinkDialogOpensUrlAndMissingKeyShowsNothing() {
        // Without btn_ok no dialog may appear. With it, the dialog takes its title, message and
        // button text from title, msg and btn_ok.
        page("force_update_link", "{url:'http://localhost/new',title:T,msg:M}");
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        page("force_update_link", "{url:'http://localhost/new',title:T,msg:M,btn_ok:OK}");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("T", shadowOf(dialog).getTitle());
        assertEquals("M", shadowOf(dialog).getMessage());
        assertEquals("OK", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The dialog button's click is delivered through a posted message, so the looper is idled
        // before the started activity is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://localhost/new", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void otherFunOpensUrl() {
        page("other_fun", "http://localhost/page");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://localhost/page", intent.getDataString());
    }

    @Test
    public void checkPackageSendsOne() {
        // The answer is the number 1, unquoted, so callJs got a non-String value, whatever msg
        // was.
        assertEquals("checkPackage(1)", page("checkPackage", "x"));
    }

    @Test
    public void alertLogsMessage() {
        page("alert", "hello");
        assertTrue(logged("----测试映射---", "hello"));
    }

    @Test
    public void getAppNameIsPackageName() {
        // This calls getAppName directly rather than through the bridge, and expects the test
        // app's package name.
        assertEquals("meng52.app", Tools.getAppName());
    }
}
