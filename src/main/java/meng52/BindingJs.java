/*
 * Connects the page and Java both ways: the page calls callNative to run the public static
 * one-String method of Tools with that name, and Java calls callJs to run a page function. Both
 * post to the UI thread through Tools.mMainActivity, so that must be set first.
 */
package meng52;

import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

/**
 * The page's bridge: callNative runs the Tools method of that name, callJs calls a page function.
 */
public class BindingJs {
    private static final String TAG = "BindingJs";
    /**
     * This is static so that static callJs can reach it, and each new BindingJs replaces the view
     * for every caller.
     */
    private static WebView webView;

    public BindingJs(WebView view) {
        webView = view;
    }

    @JavascriptInterface
    public void callNative(final String name, final String msg) {
        // JavascriptInterface methods run on a WebView background thread, so the Tools call is
        // moved to the UI thread.
        Tools.mMainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // invoke(null, ...) needs a static method taking exactly one String. An
                    // unknown name, a wrong signature or an exception thrown inside the method is
                    // only logged.
                    Tools.class.getMethod(name, String.class).invoke(null, msg);
                } catch (Exception e) {
                    Log.e(TAG, "callNative " + name, e);
                }
            }
        });
    }

    public static void callJs(String name, Object value) {
        // A String goes as a quoted JS string; a number or JSONObject as it prints.
        final String js = name + "(" + (value instanceof String ? JSONObject.quote((String) value) : value) + ")";
        Tools.mMainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript(js, null);
            }
        });
    }
}
