package permissiondialog;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the page of the "url" extra. The boolean "privateRule" extra picks the title: 隐私政策
 * when true, 用户协议 when false.
 */
public class RuleActivity extends Activity {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean privateRule = getIntent().getBooleanExtra("privateRule", false);
        setTitle(privateRule ? "隐私政策" : "用户协议");
        webView = new WebView(this);
        // A plain WebViewClient makes links open in this view instead of a browser.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes through the pages opened from links before leaving.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
