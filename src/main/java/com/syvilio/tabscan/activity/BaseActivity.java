/*
 * Gives every screen of the app a common base. On create each instance adds itself to the
 * AppManager stack, and on destroy it releases any wake lock and removes itself, so the stack
 * holds the live screens. Any layout set through setContentView becomes the first child of a new
 * MultipleStatusView, which subclasses reach through mainMultiplestatusview to switch between
 * loading and content states. The other helpers route toasts and preferences through the
 * application instance, start screens with a fade, save a window screenshot and keep the screen on
 * through a wake lock.
 */
package com.syvilio.tabscan.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Environment;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.syvilio.tabscan.AppManager;
import com.syvilio.tabscan.R;
import com.syvilio.tabscan.TabScanApplication;
import com.syvilio.tabscan.activity.other.VCIActivity;
import com.syvilio.tabscan.util.SPUtils;
import com.syvilio.tabscan.util.ToastUtils;
import com.syvilio.tabscan.view.MultipleStatusView;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Base of the app's screens: keeps the activity stack, wraps the content in a MultipleStatusView,
 * and offers the shared toast, preference, screenshot, VCI and wake-lock helpers.
 */
public class BaseActivity extends FragmentActivity {

    /**
     * The simple name of the runtime subclass, not of BaseActivity; it also tags the wake lock.
     */
    protected final String tag = getClass().getSimpleName();
    protected Context mContext;
    protected Activity mActivity;
    protected MultipleStatusView mainMultiplestatusview;
    private PowerManager.WakeLock wakeLock;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both fields hold this instance and are set before any subclass code that follows
        // super.onCreate.
        mContext = this;
        mActivity = this;
        // Added here and removed in onDestroy, so the stack order follows creation order; peekEx
        // and returnToActivity rely on the newest screen being on top.
        AppManager.getAppManager().addActivity(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflating with a null parent drops the layout params of the resource's root; the view
        // overload below then gives it MATCH_PARENT in both directions.
        setContentView(getLayoutInflater().inflate(layoutResID, null));
    }

    @Override
    public void setContentView(View view) {
        // A new status view is made on each call, so a second setContentView replaces the first
        // wrapper and the field names the current one.
        mainMultiplestatusview = new MultipleStatusView(this);
        // Index 0 makes the screen's content the first child of the status view.
        mainMultiplestatusview.addView(view, 0, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        super.setContentView(mainMultiplestatusview);
    }

    @Override
    protected void onDestroy() {
        // Released before removal from the stack, so a screen that called acquireWakeLock cannot
        // keep the display on after it is gone.
        releaseWakeLock();
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    public MultipleStatusView getMainMultiplestatusview() {
        return mainMultiplestatusview;
    }

    public Context getContext() {
        return this;
    }

    public void showToast(String value) {
        ToastUtils.showToast(TabScanApplication.getInstance(), value);
    }

    public void showToast(int value) {
        ToastUtils.showToast(TabScanApplication.getInstance(), value);
    }

    public void setSP(String key, Object value) {
        SPUtils.setSP(TabScanApplication.getInstance(), key, value);
    }

    public Object getSP(String key, Object defvalue) {
        return SPUtils.getSp(TabScanApplication.getInstance(), key, defvalue);
    }

    /**
     * Trims surrounding white space, so input of only spaces gives an empty string.
     */
    public String getStringByText(EditText editText) {
        return editText.getText().toString().trim();
    }

    /**
     * With finishSelf true this screen is finished right after the start, so back does not return
     * to it.
     */
    public void startActivity(Class<?> cls, boolean finishSelf) {
        startActivity(new Intent(this, cls));
        overridePendingTransition(R.anim.trans_fade_in, R.anim.trans_fade_out);
        if (finishSelf) {
            finish();
        }
    }

    public void openVCIAct() {
        startActivity(new Intent(this, VCIActivity.class));
    }

    /** Saves the window as a PNG under Screenshots on external storage and tells the gallery. */
    public void screenShotUtils(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // A window not yet laid out has zero size, and createBitmap would throw on it, so nothing
        // is saved.
        if (decor.getWidth() <= 0 || decor.getHeight() <= 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = new File(Environment.getExternalStorageDirectory(), "Screenshots");
        // mkdirs does nothing when the folder exists; if the folder cannot be made, opening the
        // stream fails and the catch below reports it.
        dir.mkdirs();
        // The name is the local time as year, month, day, hour, minute and second digits, so two
        // shots in the same second write the same file.
        File file = new File(dir, new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date()) + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            // On a write error the user sees the failure message and the gallery is not told of
            // the file.
            showToast(R.string.save_pdf_failed);
            return;
        }
        // Registers the file with MediaStore by its path, so gallery apps list it without a media
        // scan.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        values.put(MediaStore.Images.ImageColumns.DATA, file.getAbsolutePath());
        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (!TextUtils.isEmpty(file.getAbsolutePath())) {
            showToast(getString(R.string.save_screenshot_prompt, file.getAbsolutePath()));
        }
    }

    public void acquireWakeLock() {
        // One lock per screen: a call while one exists does nothing, and releaseWakeLock clears
        // the field so the next call makes a new one.
        if (wakeLock == null) {
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            // SCREEN_BRIGHT_WAKE_LOCK keeps the display on at full brightness; ON_AFTER_RELEASE
            // lets it stay on a little longer after release.
            wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, tag);
            wakeLock.acquire();
        }
    }

    public void releaseWakeLock() {
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        // Cleared even when the lock was not held, so acquireWakeLock can create a fresh one.
        wakeLock = null;
    }
}
