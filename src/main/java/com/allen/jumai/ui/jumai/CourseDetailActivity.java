/*
 * Shows one course's page in a WebView, using the ID, URL and TITLE extras it reads from the
 * starting intent. It offers a back button, an apply button and two share buttons that both open
 * the same share panel. onCreate inflates the layout and injects the views before it wires
 * listeners and loads the page. The apply button forwards the course id to CourseApplyActivity,
 * and sharing reuses the title and url read in onCreate.
 */
package com.allen.jumai.ui.jumai;

import android.content.Intent;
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
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * 
 * 课程详情
 */
public class CourseDetailActivity extends BaseActivity implements View.OnClickListener {
	@InjectView(R.id.titleView)
	TextView titleView;
	@InjectView(R.id.webView)
	WebView webView;
	@InjectView(R.id.nav_btn)
	Button navButton;
	@InjectView(R.id.shairBtn)
	Button shairButton;
	@InjectView(R.id.applyBtn)
	Button applyButton;
	@InjectView(R.id.shairApplyBtn)
	Button shairApplyButton;
	/**
	 * id, url and title stay null when the intent lacks the matching extra. url is used both for
	 * loading the page and as the shared link.
	 */
	private String id;
	private String url;
	String title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jumai_course_detail);
		ButterKnife.inject(this);
		navButton.setOnClickListener(this);
		applyButton.setOnClickListener(this);
		shairApplyButton.setOnClickListener(this);
		shairButton.setOnClickListener(this);
		id = getIntent().getStringExtra("ID");
		url = getIntent().getStringExtra("URL");
		title = getIntent().getStringExtra("TITLE");
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		WebSettings webSettings = webView.getSettings();
		webSettings.setAllowFileAccess(false);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setJavaScriptEnabled(true);
		// A random number is appended as a query parameter, for example url plus "?rand=0.5", so
		// each opening requests a distinct address.
		webView.loadUrl(url+"?rand="+Math.random());
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.nav_btn) {
			finish();
		}else if (view.getId() == R.id.applyBtn ) {
			Intent intent = new Intent(this, CourseApplyActivity.class);
			intent.putExtra("courseId", id);
			startActivity(intent);
		} else if (view.getId() == R.id.shairApplyBtn ) {
			shair();
		}else if (view.getId() == R.id.shairBtn) {
			shair();
		}
	} 

	 

	/***
	 * 分享到新浪微博、微信、微信朋友圈
	 */
	private void shair() {
		// The app icon is decoded as the share image. The text joins a fixed label with the course
		// title, and the target url is the page url without the rand parameter.
		Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
		UMImage image = new UMImage(this, bmp);
		new ShareAction(this)
		.setDisplayList(SHARE_MEDIA.SINA,SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE)
		.withText("示例机构|"+ title + "~开课啦！")
		.withMedia(image)
		.withTargetUrl(url)
		.setListenerList(umShareListener,umShareListener)
		.open();
	}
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
