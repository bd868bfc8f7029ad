/*
 * Shows the game in one full-screen WebView, with JavaScript on and the BindingJs bridge
 * registered, then loads the game URL; reLoad refreshes that page.
 */
package meng52;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class MainActivity extends Activity {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tools dereferences mMainActivity everywhere, so it is set before init.
        Tools.mMainActivity = this;
        Tools.init();
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // A registered interface only takes effect on the next page load, so this comes before
        // loadUrl.
        webView.addJavascriptInterface(new BindingJs(webView), "BindingJs");
        setContentView(webView);
        webView.loadUrl(getString(R.string.game_url));
    }

    public void reLoad() {
        webView.reload();
    }
}
