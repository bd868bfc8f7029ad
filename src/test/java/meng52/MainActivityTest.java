package meng52;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.util.Log;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startLoadsGameWithSdkAndBridge() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        WebView webView = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertSame(activity, Tools.mMainActivity);
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertNotNull(shadowOf(webView).getJavascriptInterface("BindingJs"));
        assertEquals(activity.getString(R.string.game_url), shadowOf(webView).getLastLoadedUrl());
        boolean inited = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Tools")) {
            inited |= item.type == Log.INFO && item.msg.startsWith("onInit");
        }
        assertTrue(inited);
    }
}
