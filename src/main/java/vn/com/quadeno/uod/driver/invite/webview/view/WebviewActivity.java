/*
 * Shows a web page whose address and toolbar title arrive as the "url" and "title" intent extras.
 * onCreate passes the URL to WebviewPresenterImp, which turns the progress bar on and calls back
 * into displayWebpage. The page-finished hook of MyBrowser hides the bar again.
 */
package vn.com.quadeno.uod.driver.invite.webview.view;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.Bind;

import vn.com.quadeno.uod.driver.R;
import vn.com.quadeno.uod.driver.invite.webview.presenter.WebviewPresenterImp;
import vn.com.quadeno.uod.driver.main.ui.AbstractActivity;

public class WebviewActivity extends AbstractActivity implements WebviewInterface {

    @Bind(R.id.webview)
    WebView webview;
    @Bind(R.id.toolbar_progress_bar)
    ProgressBar toolbar_progress_bar;

    private WebviewPresenterImp presenter;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_webview;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        presenter = new WebviewPresenterImp(this);

        if (getIntent() != null) {
            String url = getIntent().getStringExtra("url");
            String title = getIntent().getStringExtra("title");
            getSupportActionBar().setTitle(title);
            presenter.getDataFromURl(url);
        }
    }

    @Override
    public void displayWebpage(String url) {
        // The client must be set before loadUrl so that link handling and the finish hook apply to
        // this first load.
        webview.setWebViewClient(new MyBrowser());
        webview.getSettings().setLoadsImagesAutomatically(true);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webview.loadUrl(url);
    }

    @Override
    public void showProgessView() {
        toolbar_progress_bar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgessView() {
        toolbar_progress_bar.setVisibility(View.GONE);
    }

    private class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Each followed link loads in this same WebView, and returning true tells the WebView
            // the navigation was handled.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Hides the bar that showProgessView made visible before the first load.
            hideProgessView();
        }
    }
}
