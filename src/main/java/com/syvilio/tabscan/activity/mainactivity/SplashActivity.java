/*
 * Shows an animated splash screen, sets a default language and search preference on first run, and
 * then opens FragmentMainActivity. onCreate starts three independent tracks: the TextSurface
 * animation, a background load of local car data, and the language step. If a language is already
 * stored, the language step just arms a 3000-ms timer. Otherwise it posts to serialHandler, which
 * derives the language from the device serial and then arms the same timer. When the timer fires,
 * the main screen is started and this activity finishes.
 */
package com.syvilio.tabscan.activity.mainactivity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvilio.tabscan.R;
import com.syvilio.tabscan.TabScanApplication;
import com.syvilio.tabscan.activity.BaseActivity;
import com.syvilio.tabscan.jni.diagnostic.utils.ParamsUtil;
import com.syvilio.tabscan.model.local.TabScanAPI;
import com.syvilio.tabscan.util.PreferenceUtils;
import com.syvilio.tabscan.util.UIUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import su.levenetc.android.textsurface.TextSurface;
import su.levenetc.android.textsurface.animations.Sequential;
import su.levenetc.android.textsurface.animations.ShapeReveal;
import su.levenetc.android.textsurface.animations.SideCut;
import su.levenetc.android.textsurface.animations.Just;
import su.levenetc.android.textsurface.contants.Align;
import su.levenetc.android.textsurface.Text;
import su.levenetc.android.textsurface.interfaces.ISurfaceAnimation;
import su.levenetc.android.textsurface.TextBuilder;

public class SplashActivity extends BaseActivity {

    private static String TAG = "SplashActivity";

    /**
     * These fields are filled by ButterKnife.bind in onCreate, which runs only after the
     * bring-to-front check has passed.
     */
    @BindView(R.id.loading_layout)
    FrameLayout loading_layout;

    @BindView(R.id.image_loading)
    ImageView image_loading;

    @BindView(R.id.dialog_msg_text)
    TextView dialog_msg_text;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // When the intent carries FLAG_ACTIVITY_BROUGHT_TO_FRONT, the activity finishes before any
        // binding, loading or timer is started, so this instance does nothing else.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        ButterKnife.bind(this);
        initIcon();
        initText();
        initLanguage();
        // The data load runs on a worker thread while the splash timer counts down, and nothing
        // here makes the timer wait for the load to finish.
        getAllLocalCarData();
        PreferenceUtils.getInstance().setTabscanAppVersion(this);
    }

    private void initIcon() {
        // Enables this activity's component with DONT_KILL_APP, so changing the component state
        // does not stop the running process.
        getPackageManager().setComponentEnabledSetting(getComponentName(), PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }

    private void initText() {
        final TextSurface textSurface = (TextSurface) findViewById(R.id.tv);
        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setFakeBoldText(true);
        // Two text parts are built from copies of one anti-aliased, dithered, fake-bold Paint:
        // "TabScan" with 64.0F and the logo red color, and a second string with 34.0F in black.
        TextBuilder headerBuilder = TextBuilder.create("TabScan");
        headerBuilder.setPaint(new Paint(paint));
        TextBuilder headerStyled = headerBuilder.setSize(64.0F).setAlpha(0).setColor(getResources().getColor(R.color.syvilio_logo_red));
        headerStyled.setPosition(Align.SURFACE_CENTER);
        final Text headerTextPart = headerStyled.build();
        TextBuilder titleBuilder = TextBuilder.create("www.vendor.example").setSize(34.0F).setAlpha(0).setColor(getResources().getColor(R.color.black_100));
        // The second part's builder is given headerTextPart, so the header part has to be built
        // first.
        titleBuilder.setPosition(Align.BOTTOM_OF, headerTextPart);
        final Text title_1 = titleBuilder.build();

        final ISurfaceAnimation
                animation1 = new Sequential(ShapeReveal.create(headerTextPart, 750, SideCut.show(64)),
                new su.levenetc.android.textsurface.animations.Parallel(ShapeReveal.create(headerTextPart, 600, SideCut.hide(1)),
                new Sequential(su.levenetc.android.textsurface.animations.Delay.duration(300), ShapeReveal.create(headerTextPart, 600, SideCut.show(1)))),
                new su.levenetc.android.textsurface.animations.Parallel(new Just(title_1), ShapeReveal.create(title_1, 1300, SideCut.show(1))),
                su.levenetc.android.textsurface.animations.Delay.duration(500));

        textSurface.play(animation1);
    }

    /**
     * 延时启动
     */
    public void initFrontPage() {
        // Posting on serialHandler keeps the start on the main thread, and finish() removes the
        // splash screen from the back stack.
        serialHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                intent.setClass(SplashActivity.this, FragmentMainActivity.class);
                startActivity(intent);
                finish();
            }
        }, 3000);
    }

    private void getAllLocalCarData() {
        // The three steps run in this order on a single worker thread.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                TabScanAPI.initDiagFileDir();
                TabScanAPI.initVehicleSort();
                UIUtil.getLocalCarData();
            }
        });
        executor.shutdown();

    }

    @Override
    protected void onDestroy() {
        serialHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void initLanguage() {
        String language = TabScanApplication.getActualLanguage();
        // An empty stored language means the language has not been chosen yet, so the
        // serial-number path sets it first. The message code 1 is never read by handleMessage.
        if (!TextUtils.isEmpty(language))
            initFrontPage();
        else
            serialHandler.sendEmptyMessage(1);
    }

    /**
     * The handler is created while the activity is being constructed on the main thread, so both
     * the posted message and the delayed start run there.
     */
    Handler serialHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String sn = ParamsUtil.getNativeSnCode();
            // The serial is used only if it has 16 characters and starts with "S7" or "B7". Any
            // other serial, or an empty one, falls back to "cn" and "baidu".
            if (!TextUtils.isEmpty(sn) && sn.length() == 16 && (sn.startsWith("S7") || sn.startsWith("B7"))) {
                // charAt(3) is the fourth character. For example, "S7xH…" yields 'H', which maps
                // to "hk", so the search setting becomes "yhoo".
                char aSno = sn.charAt(3);
                String language = getfullLanguage(aSno);
                PreferenceUtils.getInstance().setTabscanSettingLanguage(language);
                // getfullLanguage returns lowercase codes, so the checks compare without regard to
                // case. "cn" matches "CN" and gets "baidu", and "en" or "ia" fall through to
                // "google".
                if ("CN".equalsIgnoreCase(language)) {
                    TabScanApplication.setSP("s_setting_search", "baidu");
                } else if ("HK".equalsIgnoreCase(language)) {
                    TabScanApplication.setSP("s_setting_search", "yhoo");
                } else
                    TabScanApplication.setSP("s_setting_search", "google");
            } else {
                PreferenceUtils.getInstance().setTabscanSettingLanguage("cn");
                TabScanApplication.setSP("s_setting_search", "baidu");
            }

            //延时启动
            initFrontPage();
        }
    };

    /**
     * Any character other than C, Y, H or E keeps the default "cn".
     */
    private String getfullLanguage(char aSno) {
        String language = "cn";
        switch (aSno) {
            case 'C':
                language = "cn";
                break;
            case 'Y':
                language = "ia";
                break;
            case 'H':
                language = "hk";
                break;
            case 'E':
                language = "en";
                break;
        }
        return language;
    }

}
