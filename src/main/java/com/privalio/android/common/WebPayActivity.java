/*
 * Hosts a payment page in a WebView loaded from the "url" extra. A ProgressChromeClient drives the
 * progress bar, and a PayWebViewClient that receives this activity handles navigation.
 * closeWebView destroys the WebView and ends the activity, and showMessageDialog shows text in a
 * dialog with one OK button.
 */
package com.privalio.android.common;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.privalio.android.BaseActivity;
import com.privalio.android.R;

public class WebPayActivity extends BaseActivity {
	private WebView webView;
	private ProgressBar progressBar;

	private static final String EMPTY_RESULT_URL = "travel.example/PayEmptyResult.aspx";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String url = getIntent().getStringExtra("url");
		setContentView(R.layout.web_pay_layout);
		progressBar = (ProgressBar) findViewById(R.id.progress_bar);
		webView = (WebView) findViewById(R.id.web_view);
		webView.setWebChromeClient(new ProgressChromeClient());
		webView.setWebViewClient(new PayWebViewClient(this));
		webView.loadUrl(url);
	}

	/**
	 * Hides the bar at 100 percent and shows it again on any lower value, so a later page load
	 * brings it back.
	 */
	public class ProgressChromeClient extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			if (newProgress == 100) {
				progressBar.setVisibility(View.GONE);
			} else {
				if (progressBar.getVisibility() == View.GONE)
					progressBar.setVisibility(View.VISIBLE);
				progressBar.setProgress(newProgress);
			}
			super.onProgressChanged(view, newProgress);
		}
	}

	/**
	 * webView is null afterwards, so nothing may touch it once this has run.
	 */
	public void closeWebView() {
		webView.destroy();
		webView = null;
		finish();
	}

	final void showMessageDialog(String message) {
		MessageDialogFragment dialog = MessageDialogFragment.newInstance();
		dialog.setMessage(message);
		dialog.show(getFragmentManager(), "");
	}

	/**
	 * The message lives in a plain field, so setMessage has to be called before show for
	 * onCreateDialog to display it.
	 */
	public static class MessageDialogFragment extends DialogFragment {
		private String message;

		public static MessageDialogFragment newInstance() {
			return new MessageDialogFragment();
		}

		public void setMessage(String message) {
			this.message = message;
		}

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			return new AlertDialog.Builder(getActivity()).setMessage(message).setPositiveButton(R.string.ok, new WebPayDialogClickListener(this))
                    .create();
		}
		
	}
}
