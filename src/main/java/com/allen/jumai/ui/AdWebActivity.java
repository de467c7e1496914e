/*
 * Shows a web page passed in by intent inside a WebView, with a title, a back button that closes
 * the screen and an optional share button. onCreate reads the extras URL, TITLE, TYPE and isShair,
 * sets up the WebView and loads the page. The url, title and type it stores are used later by the
 * share action, which builds its text from title and type and links to url.
 */
package com.allen.jumai.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.allen.jumai.R;
import com.allen.jumai.app.BaseActivity;
import com.allen.jumai.utils.ValueUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class AdWebActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.titleTextView)
    TextView titleView;
    @InjectView(R.id.webView)
    WebView webView;
    @InjectView(R.id.shairBtn)
    Button shairBtn;
    @InjectView(R.id.nav_btn)
    Button navButton;

    private String url;
    private String title;
    private String type;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad_webview_activity);
        ButterKnife.inject(this);
        navButton.setOnClickListener(this);
        shairBtn.setOnClickListener(this);
        // isShair defaults to 0 when the extra is absent, so the share button stays hidden unless
        // a caller passes a non-zero value. INVISIBLE keeps the button's place in the layout.
        int isShair = getIntent().getIntExtra("isShair", 0);
        if (isShair == 0) {
            shairBtn.setVisibility(View.INVISIBLE);
        }
        url = getIntent().getStringExtra("URL");
        title = getIntent().getStringExtra("TITLE");
        type = getIntent().getStringExtra("TYPE");
        // An empty or missing title leaves the title view with whatever text the layout gives it.
        if (ValueUtil.isStrNotEmpty(title)) {
            titleView.setText(title);
        }
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        WebSettings webSettings = webView.getSettings();
        // File access is off while JavaScript is on, so pages can run scripts but cannot read
        // local files through file URLs.
        webSettings.setAllowFileAccess(false);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setJavaScriptEnabled(true);
        // The random query parameter makes every load a distinct URL, so a cached copy is not
        // shown; it joins a query string the URL already has. A null URL becomes the text "null".
        webView.loadUrl(url + (url != null && url.contains("?") ? "&" : "?") + "random=" + Math.random());
        // The client loads each followed link in this same view and returns true, so links stay
        // inside this WebView instead of going to another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.nav_btn) {
            finish();
        } else if (v.getId() == R.id.shairBtn) {
            shair();
        }
    }


    /**
     * TYPE "2" picks the greeting that invites a phone call, and any other value, including null,
     * picks the one that invites attendance. The title is joined to a fixed prefix, so a null
     * title appears as "null". The launcher icon and url go out with the text.
     */
    private void shair() {
        String content = "";
        if ("2".equals(type)) {
            content = "示例机构|" + title + "~欢迎来电！";
        } else {
            content = "示例机构|" + title + "~欢迎参加！";
        }
        Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_launcher);
        UMImage image = new UMImage(this, bitmap);
        new ShareAction(this).setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .withText(content)
                .withMedia(image)
                .withTargetUrl(url)
                .setListenerList(umShareListener, umShareListener)
                .open();
    }

    /**
     * Passed as both listeners to setListenerList; each callback is empty, so a share that
     * succeeds, fails or is cancelled ends with no feedback.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };

}
