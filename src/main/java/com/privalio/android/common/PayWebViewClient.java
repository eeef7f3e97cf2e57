/*
 * Watches the URLs loaded in the web payment view. When a URL points to the result page, it reads
 * the result code and shows a success or failure message through WebPayActivity. Any other URL is
 * loaded in the same WebView.
 */
package com.privalio.android.common;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.privalio.android.R;

class PayWebViewClient extends WebViewClient {
    final WebPayActivity activity;

    PayWebViewClient(WebPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // A URL that contains the result page is consumed here and never loaded into the view.
        if(url.contains("travel.example/PayEmptyResult.aspx")) {
            // the last two characters carry the payment result code
            String code = url.substring(url.length() - 2);
            // For example, a URL ending in 01 shows the success text. Any other ending, such as 00
            // or a lowercase variant, shows the failure text.
            if("01".equalsIgnoreCase(code)) {
                activity.showMessageDialog(activity.getString(R.string.pay_succeed ));
            } else {
                activity.showMessageDialog(activity.getString(R.string.pay_failed));
            }
        } else {
            webView.loadUrl(url);
        }
        // Returning true tells the WebView not to load the URL itself, so the explicit loadUrl
        // above is the only load that happens.
        return true;
    }
}
