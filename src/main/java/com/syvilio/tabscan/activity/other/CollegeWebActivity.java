/*
 * Shows a web page in a WebView, loading the URL from the intent's "type" extra under the title
 * from its "title" extra, and routes each clicked link itself. onCreate binds views and registers
 * with EventBus, then initUI fills the title bar and webSettings configures and loads the page.
 * The WebViewClient downloads PDF links with FileDownloader into downloadPath and opens them when
 * complete, hands video links to another app, and loads other links in place. Page loading and PDF
 * downloads share one progress overlay (layPro), and isClear carries a flag from link routing to
 * onPageFinished.
 */
package com.syvilio.tabscan.activity.other;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.FileUtils;
import com.syvilio.tabscan.R;
import com.syvilio.tabscan.activity.BaseActivity;
import com.syvilio.tabscan.activity.update.MyDownloadListener;
import com.syvilio.tabscan.jni.diagnostic.bean.EventBean;
import com.syvilio.tabscan.jni.diagnostic.constant.JNIConstant;
import com.syvilio.tabscan.util.AppUtils;
import com.syvilio.tabscan.util.NetUtils;
import com.syvilio.tabscan.util.SDUtils;
import com.syvilio.tabscan.util.UriUtils;
import com.syvilio.tabscan.util.UIUtil;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;
import java.lang.reflect.InvocationTargetException;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 
 * 汽修学院网页展示
 * 
 */
public class CollegeWebActivity extends BaseActivity {
	/**
	 * 初级维修网址
	 **/
	public static final String COLLEGE_REFER = "http://www.vendor.example/index.php/Ipad/Index/upgrade/SortIDs/9";

	/**
	 * 英文初级维修网址
	 **/
	public static final String COLLEGE_REFER_EN = "http://www.vendor.example/index.php/Ipad/IndexEnglish/upgrade/SortIDs/6";

	/**
	 * 典型案例
	 **/
	public static final String COLLEGE_CASE = "http://www.vendor.example/index.php/Ipad/Index/news/id/9";

	/**
	 * 英文典型案例
	 **/
	public static final String COLLEGE_CASE_EN = "http://www.vendor.example/index.php/Ipad/IndexEnglish/news/id/9";

	/**
	 * 维修方案
	 **/
	public static final String COLLEGE_PLAN = "http://www.vendor.example/index.php/Ipad/Index/TrainingList";

	/**
	 * 英文维修方案
	 **/
	public static final String COLLEGE_PLAN_EN = "http://www.vendor.example/index.php/Ipad/IndexEnglish/TrainingList";

	/**
	 * 精彩视频
	 **/
	public static final String COLLEGE_VIDEO = "http://www.vendor.example/index.php/Ipad/Index/video/SortIDs/5";

	/**
	 * 英文精彩视频
	 **/
	public static final String COLLEGE_VIDEO_EN = "http://www.vendor.example/index.php/Ipad/IndexEnglish/video/SortIDs/4";

	/**
	 * 可测车型网址
	 **/
	public static final String TESTABLE_MODEL = "http://autolist.vendor.example"
			+ "?lang=%s&from=app";

	/**
	 * Filled by ButterKnife.bind in onCreate and null before that, so nothing may touch these
	 * views earlier.
	 */
	@BindView(R.id.college_web)
	WebView collegeWeb;
	@BindView(R.id.data_title_state_iv)
	ImageView mStateIv;
	@BindView(R.id.data_title_battery_tv)
	TextView mBatteryTv;
	@BindView(R.id.title_tv)
	TextView titleTv;
	@BindView(R.id.lay_pro)
	LinearLayout layPro;
	@BindView(R.id.horizontalprogressbar)
	ProgressBar horizontalprogressbar;
	@BindView(R.id.progress_tv)
	TextView progressTv;

	/**
	 * Set for each routed link in shouldOverrideUrlLoading and read in onPageFinished: true when
	 * the last routed URL ended in "/newtab", so history is wiped once that page has loaded.
	 */
	private boolean isClear;

	private String downloadPath;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_college_web);
		ButterKnife.bind(this);
		// Registered here and unregistered in onDestroy; onGetEventMsg receives these events on
		// the main thread.
		EventBus.getDefault().register(this);

		// The trailing slash lets a file name be appended directly, e.g. downloadPath +
		// "manual.pdf".
		downloadPath = SDUtils.getStoragePath(this, false) +
				"/TabScan/Download/";

		// initUI writes to bound views, so it must follow ButterKnife.bind; webSettings ends by
		// loading the page.
		initUI();
		webSettings();
	}

	/**
	 * 设置webview参数
	 */
	private void webSettings() {
		WebSettings settings = collegeWeb.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setPluginState(WebSettings.PluginState.ON);
		settings.setSupportZoom(false);
		settings.setBuiltInZoomControls(true);
		settings.setAllowFileAccess(true);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setDatabaseEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setGeolocationEnabled(true);
		settings.setAppCacheEnabled(true);

		// Offline, the WebView uses cached copies even if stale and goes to the network only when
		// nothing is cached.
		if (!NetUtils.isAvailable()) {
			collegeWeb.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			settings.setDisplayZoomControls(false);
		}

		// TEXT_AUTOSIZING is only set from KitKat on; any exception from setting it is printed and
		// the previous layout algorithm stays.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			settings.setTextSize(WebSettings.TextSize.NORMAL);
			try {
				settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
		}

		// The "type" extra is the URL that is loaded at the end of this method.
		String type = getIntent().getStringExtra("type");


		// Returns true for every URL, so the WebView never navigates by itself; a page changes
		// only through the view.loadUrl call below.
		collegeWeb.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				boolean override = true;
				// Only the suffix is checked, e.g. ".../list/newtab" sets the flag and any other
				// URL clears it.
				if (url.endsWith("/newtab")) {
					//以/newtab结尾的链接，加载完成后清除历史页面
					isClear = true;
				}else {
					isClear = false;
				}
				// Every followed link first pauses all downloads, so the shared overlay then
				// follows only a download started below.
				FileDownloader.getImpl().pauseAll();
				// PDF route: the file is saved under downloadPath, named by the URL's last path
				// segment, e.g. ".../files/manual.pdf" is saved as downloadPath + "manual.pdf".
				if (url.endsWith("pdf")){
					//下载PDF
					MyDownListener downloadListener = new MyDownListener();
					BaseDownloadTask task = FileDownloader.getImpl().create(url)
							.setPath(downloadPath + url.substring(url.lastIndexOf('/') + 1))
							.setListener(downloadListener);
					// A task still in use is reused and restarted only when it is not running; a
					// running task is left alone.
					if (task.isUsing()){
						if (!task.isRunning()){
							task.reuse();
							task.start();
						}
					} else {
						task.start();
					}
				} else if (url.endsWith("mov")||url.endsWith("mp4")) {
					String extension = MimeTypeMap.getFileExtensionFromUrl(url);
					String mimeType = MimeTypeMap.getSingleton()
							.getMimeTypeFromExtension(extension);
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setDataAndType(android.net.Uri.parse(url), mimeType);
					startActivity(intent);
				} else if (!(url.startsWith("intent") || url.startsWith("youku"))) {
					view.loadUrl(url);
					override = true;
				}
				return override;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				// Hides the overlay whether a page load or a download showed it; clearing history
				// here, after the new page is in place, leaves that page as the only entry.
				layPro.setVisibility(View.GONE);
				if (isClear){
					collegeWeb.clearHistory();
				}
				super.onPageFinished(view, url);
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				layPro.setVisibility(View.VISIBLE);
				super.onPageStarted(view, url, favicon);
			}

		});
		// Drives the same bar and percentage text as the downloads, e.g. newProgress 42 shows
		// "42%".
		collegeWeb.setWebChromeClient(new WebChromeClient() {

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				horizontalprogressbar.setProgress(newProgress);
				progressTv.setText(newProgress + "%");
				if (newProgress == 100) {
					layPro.setVisibility(View.GONE);
				}
				super.onProgressChanged(view, newProgress);
			}
		});
		// Offline warning shown before the page load, which still runs below.
		if (!NetUtils.isAvailable()) {
			collegeWeb.clearCache(true);
			UIUtil.toast(R.string.error_not_network);
		}
		collegeWeb.loadUrl(type);
	}

	/**
	 * 初始化展示
	 */
	private void initUI() {
		// VciStatus and voltage are shared static state; when disconnected, voltage is reset to
		// 0.00, which prints as "0.0V".
		if (JNIConstant.VciStatus == 1) {
			mStateIv.setBackgroundResource(R.drawable.vci_connect_btn_bg);
			mBatteryTv.setText(JNIConstant.voltage + "V");
		} else {
			mStateIv.setBackgroundResource(R.drawable.vci_disconnect_btn_bg);
			JNIConstant.voltage = 0.00;
			mBatteryTv.setText(JNIConstant.voltage + "V");
		}
		// Runs after mBatteryTv has its text, since it receives that view along with the battery
		// icon.
		AppUtils.setBatteryState(ButterKnife.findById(this,R.id.title_battery_img),mBatteryTv);

		String stringExtra = getIntent().getStringExtra("title");
		titleTv.setText(stringExtra);
	}

	@OnClick(R.id.data_btn_return)
	public void onBackClick() {
		// Steps back through WebView history first; once a "/newtab" page has cleared history,
		// Back closes the activity.
		if (collegeWeb.canGoBack()){
			collegeWeb.goBack();
		}else {
			finish();
		}
	}

	@OnClick(R.id.data_screenshotBTN)
	public void onScreenShotClick() {
		screenShotUtils(this);
	}

	/**
	 * 车检通状态点击
	 */
	@OnClick(R.id.data_title_state_iv)
	public void onVCIClick() {
		openVCIAct();
	}

	/**
	 * 状态变化接收
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onGetEventMsg(EventBean msg) {
		// Only codes 1012 and 1013 change the icon and voltage text, and any other code just
		// refreshes the battery state below; 1012 with a null object changes nothing, while 1013
		// with a null object still zeroes the voltage.
		switch (msg.mWhatFlag) {
			case 1012:
				if (msg.mObject != null) {
					if (JNIConstant.VciStatus == 1) {
						mStateIv.setBackgroundResource(R.drawable.vci_connect_btn_bg);
						mBatteryTv.setText(JNIConstant.voltage + "V");
					} else {
						mStateIv.setBackgroundResource(R.drawable.vci_disconnect_btn_bg);
						JNIConstant.voltage = 0.00;
						mBatteryTv.setText(JNIConstant.voltage + "V");
					}
				}
				break;
			case 1013:
				if (msg.mObject != null) {
					if (JNIConstant.VciStatus == 1) {
						mStateIv.setBackgroundResource(R.drawable.vci_connect_btn_bg);
					} else {
						mStateIv.setBackgroundResource(R.drawable.vci_disconnect_btn_bg);
						JNIConstant.voltage = 0.00;
					}
					mBatteryTv.setText(JNIConstant.voltage + "V");
				}else {
					JNIConstant.voltage = 0.00;
					mBatteryTv.setText(JNIConstant.voltage + "V");
				}
				break;
		}
		AppUtils.setBatteryState(ButterKnife.findById(this,R.id.title_battery_img),mBatteryTv);
	}


	/**
	 * 自定义下载
	 */
	private class MyDownListener extends MyDownloadListener {
		@Override
		public void started(BaseDownloadTask task) {
			// A download reuses the page-load overlay, restarting it at 0%.
			layPro.setVisibility(View.VISIBLE);
			horizontalprogressbar.setProgress(0);
			progressTv.setText("0%");
			super.started(task);
		}

		@Override
		public void pending(BaseDownloadTask task, long soFarBytes, long totalBytes) {
			if (totalBytes!=0) {
				// Long arithmetic multiplies before dividing, e.g. 512 of 2048 bytes gives 25; a
				// totalBytes of 0 skips the update to avoid dividing by zero.
				int i = (int) (soFarBytes * 100 / totalBytes);
				horizontalprogressbar.setProgress(i);
				progressTv.setText(i + "%");
			}
			super.pending(task, soFarBytes, totalBytes);
		}

		@Override
		public void progress(BaseDownloadTask task, long soFarBytes, long totalBytes) {
			if (totalBytes!=0) {
				int i = (int) (soFarBytes * 100 / totalBytes);
				horizontalprogressbar.setProgress(i);
				progressTv.setText(i + "%");
			}
			super.progress(task, soFarBytes, totalBytes);
		}

		@Override
		public void completed(BaseDownloadTask task) {
			layPro.setVisibility(View.GONE);
			// The PDF is opened only if a file exists at the task's path; otherwise a toast
			// reports it missing.
			if (FileUtils.isFileExists(task.getPath())){
				startActivity(getPdfFileIntent(task.getPath()));
			}else {
				UIUtil.toast(R.string.file_not_exist);
			}
			super.completed(task);
		}
	}

	/**
	 * Android获取一个用于打开PDF文件的intent
	 */

	private Intent getPdfFileIntent(String param) {
		File file = new File(param);
		// FLAG_GRANT_READ_URI_PERMISSION lets the receiving PDF viewer read the Uri built by
		// UriUtils, and FLAG_ACTIVITY_NEW_TASK starts it in its own task.
		Intent intent = new Intent("android.intent.action.VIEW");
		intent.addCategory("android.intent.category.DEFAULT");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		Uri uri = UriUtils.getUri(this, file.getPath());
		intent.setDataAndType(uri, "application/pdf");
		return intent;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pausing stops downloads whose listener would keep updating this activity's views; the
		// WebView is taken out of its parent before it is destroyed.
		FileDownloader.getImpl().pauseAll();
		EventBus.getDefault().unregister(this);
		if (collegeWeb != null) {
			if (collegeWeb.getParent() instanceof android.view.ViewGroup) {
				((android.view.ViewGroup) collegeWeb.getParent()).removeView(collegeWeb);
			}
			collegeWeb.destroy();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Calls the WebView's public onResume through reflection; if it cannot be found or
		// invoked, the stack trace is printed and the activity resumes anyway.
		try {
			collegeWeb.getClass()
					.getMethod("onResume").invoke(collegeWeb, (Object[]) null);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		try {
			// Same as onResume: the WebView's onPause is found by reflection, and failures are
			// only printed.
			collegeWeb.getClass()
					.getMethod("onPause").invoke(collegeWeb, (Object[]) null);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
	}
}
