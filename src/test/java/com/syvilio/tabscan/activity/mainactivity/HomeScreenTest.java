/*
 * Starts the app through its launcher intent. The splash screen runs first; after 3 s on the main
 * looper clock it starts FragmentMainActivity, which is then built. For each tab's grid, every
 * item's icon is clicked, and what it started is recorded: the class name for this app's screens,
 * or the package name for another app, with a login_extra entry after any LoginActivity. Each test
 * compares that list in order with the screens expected for its tab. Before each test the cached
 * SharedPreferences in PreferenceUtils is cleared, so the preferences come from that test's
 * Application.
 */
package com.syvilio.tabscan.activity.mainactivity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.GridView;

import com.syvilio.tabscan.R;
import com.syvilio.tabscan.activity.other.CarBrandActivity;
import com.syvilio.tabscan.activity.other.CleanActivity;
import com.syvilio.tabscan.activity.other.CollegeActivity;
import com.syvilio.tabscan.activity.other.CollegeWebActivity;
import com.syvilio.tabscan.activity.other.DataManagerActivity;
import com.syvilio.tabscan.activity.other.LoginActivity;
import com.syvilio.tabscan.activity.other.MaintenanceActivity;
import com.syvilio.tabscan.activity.other.ObdDetectActivity;
import com.syvilio.tabscan.activity.other.PCBUActivity;
import com.syvilio.tabscan.activity.other.SettingActivity;
import com.syvilio.tabscan.activity.other.SupportActivity;
import com.syvilio.tabscan.activity.other.VCIActivity;
import com.syvilio.tabscan.activity.other.WXZLKActivity;
import com.syvilio.tabscan.model.Constant;
import com.syvilio.tabscan.util.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the launcher (splash, then after its timer the home screen), each grid item of each tab opens its screen.
 * The first run takes the language from the VCI serial (stand-in "S7W2…": cn), nobody is logged in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h600dp-land")
public class HomeScreenTest {

    private static final String TEAMVIEWER = "com.teamviewer.quicksupport.market";

    @Before
    public void newPreferences() throws Exception {
        // PreferenceUtils keeps the SharedPreferences of the first Application of the process; each test has its own
        Field f = PreferenceUtils.class.getDeclaredField("mSharedPreferences");
        // The field is static, so without this null each test would keep reading the first test's
        // preferences.
        f.setAccessible(true);
        f.set(null, null);
    }

    private FragmentMainActivity startFromLauncher() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // Moves the main looper's clock forward by 3 s, so the splash's delayed start of the home
        // screen runs.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(FragmentMainActivity.class.getName(), home.getComponent().getClassName());
        return Robolectric.buildActivity(FragmentMainActivity.class, home).setup().get();
    }

    /** Taps each item's icon and returns the class (or package, for an outside app) of what it started. */
    private List<String> tapAll(Activity home, int gridId) {
        GridView grid = (GridView) home.findViewById(gridId);
        List<String> started = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // The adapter builds a fresh item view for position i, and a click on its icon uses
            // whatever listener the adapter attached.
            grid.getAdapter().getView(i, null, grid).findViewById(R.id.frag_item_img).performClick();
            Intent intent = shadowOf(home).getNextStartedActivity();
            ComponentName c = intent.getComponent();
            // An intent whose component is in another package is recorded by that package name, so
            // an outside app shows up as its package.
            started.add(c.getPackageName().equals(home.getPackageName()) ? c.getClassName() : c.getPackageName());
            // The login extra is added as its own list entry right after LoginActivity, for
            // example "login_extra=1" for the first tab's last item.
            if (c.getClassName().equals(LoginActivity.class.getName())) {
                started.add("login_extra=" + intent.getIntExtra("login_extra", 0));
            }
        }
        return started;
    }

    @Test
    public void firstTabOpensDiagnosisScreensAndLoginBeforeUpdates() {
        // With no user logged in, the first tab's last item opens LoginActivity with extra 1
        // instead of its own screen.
        Constant.isLogin = false;
        FragmentMainActivity home = startFromLauncher();
        assertEquals(Arrays.asList(CarBrandActivity.class.getName(), MaintenanceActivity.class.getName(),
                CarBrandActivity.class.getName(), CarBrandActivity.class.getName(), ObdDetectActivity.class.getName(),
                LoginActivity.class.getName(), "login_extra=1"), tapAll(home, R.id.first_grid));
    }

    @Test
    public void secondTabOpensLoginBeforeOilQueryAndTeamViewer() {
        Constant.isLogin = false;
        // The outside app is registered with the shadow package manager: an activity in that
        // package plus a MAIN/LAUNCHER intent filter, so the app finds it installed.
        Intent tv = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(TEAMVIEWER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(
                new ComponentName(TEAMVIEWER, TEAMVIEWER + ".Main"));
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(
                new ComponentName(TEAMVIEWER, TEAMVIEWER + ".Main"), new IntentFilter(tv.getAction()) {{
                    addCategory(Intent.CATEGORY_LAUNCHER);
                }});
        FragmentMainActivity home = startFromLauncher();
        assertEquals(Arrays.asList(LoginActivity.class.getName(), "login_extra=2", SettingActivity.class.getName(),
                TEAMVIEWER, DataManagerActivity.class.getName(), VCIActivity.class.getName(),
                CollegeWebActivity.class.getName()), tapAll(home, R.id.second_grid));
    }

    @Test
    public void thirdTabOpensToolScreens() {
        FragmentMainActivity home = startFromLauncher();
        assertEquals(Arrays.asList(PCBUActivity.class.getName(), CleanActivity.class.getName(),
                SupportActivity.class.getName(), WXZLKActivity.class.getName(), CollegeActivity.class.getName()),
                tapAll(home, R.id.third_grid));
    }
}
