/*
 * Launches the app from its launcher intent and follows it from the splash screen to the home
 * screen, then into two brand grids, checking the order of their tiles. Before launch it installs
 * three vehicle packages through EntryJobsTest.install and writes a malformed oil-service list to
 * external storage. The test waits until start-up has filled the oil-vehicle map, then lets the
 * splash's posted work run. The helpers open and build turn taps into built activities. The
 * helpers tiles and collect read brand labels off each screen's view tree, counting only names in
 * BRANDS.
 */
package com.syvilio.tabscan.activity.other;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.syvilio.tabscan.R;
import com.syvilio.tabscan.TabScanApplication;
import com.syvilio.tabscan.activity.mainactivity.SplashActivity;
import com.syvilio.tabscan.model.local.TabScanAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The brand lists of assets/vehicle_*.xml (read at start-up) order the brand grid and fill the service grids. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h600dp-land")
public class CarBrandVehicleListTest {
    /**
     * collect counts a text view only if its whole text equals one of these names, so a package
     * added to a test stays invisible to tiles unless its English name is listed here.
     */
    private static final List<String> BRANDS = Arrays.asList("Audi", "Benz", "Zeta");

    @Test
    public void brandGridFollowsTheVehicleListAndTheOilListSurvivesADamagedUpdate() throws Exception {
        // English is set so tiles carry the English names given to install, which are the strings
        // BRANDS matches.
        TabScanApplication.setSP("s_setting_language", "en");
        // Packages are installed out of the expected order, so the asserted order cannot come from
        // install order.
        EntryJobsTest.install("Audi", "奥迪", "Audi", 2);
        EntryJobsTest.install("Zeta", "泽塔", "Zeta", 2); // in no list: last
        EntryJobsTest.install("Benz", "奔驰", "Benz", 2);
        // an update left a damaged oil-service list: the bundled one stands
        File oil = new File(Environment.getExternalStorageDirectory(), "TabScan/VehService/oilreset/vehicle.xml");
        // FileOutputStream cannot create missing folders, so the folder chain is made first.
        oil.getParentFile().mkdirs();
        EntryJobsTest.write(oil, "<vehicles><vehicle ID=\"zeta\"><sort></sort></vehicle></vehicles>");

        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // The map is filled off the main thread; polling it ensures the lists are read before the
        // splash is allowed to move on.
        EntryJobsTest.waitUntil("the vehicle lists are read", () -> TabScanAPI.getMapVehicleOIL().size() > 0);
        // Three seconds of looper time let the splash's delayed tasks run; if no activity was
        // started by then, build fails on a null intent.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Activity home = build(shadowOf(splash).getNextStartedActivity());

        // Home grid item 0 leads to the brand grid.
        assertEquals(Arrays.asList("Benz", "Audi", "Zeta"), tiles(open(home, 0)));

        // Home grid item 1 leads to the service screen, where the oil tile is found by its
        // localized label rather than by position.
        Activity service = open(home, 1);
        EntryJobsTest.tapText(service.getWindow().getDecorView(), service.getString(R.string.tabscan_service_oil));
        Activity oilBrands = build(shadowOf(service).getNextStartedActivity());
        assertEquals(Arrays.asList("Benz", "Audi"), tiles(oilBrands));
    }

    /** Taps item i of the home screen's first grid and builds what it starts. */
    private static Activity open(Activity home, int i) {
        GridView grid = home.findViewById(R.id.first_grid);
        // getView with a null convertView inflates a fresh item, and clicking its image runs the
        // listener the adapter attached to it.
        grid.getAdapter().getView(i, null, grid).findViewById(R.id.frag_item_img).performClick();
        return build(shadowOf(home).getNextStartedActivity());
    }

    /**
     * Builds the class named in the intent's component with setup, so the activity is created,
     * started and resumed; an unknown class name is rethrown as an AssertionError so the test
     * fails instead of erroring.
     */
    private static Activity build(Intent intent) {
        try {
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The brand names on the tiles, in screen order, once shown. */
    private static List<String> tiles(final Activity a) throws Exception {
        // The list is reused by every poll and cleared each time, so only the latest pass over the
        // views is returned.
        final List<String> names = new ArrayList<>();
        EntryJobsTest.waitUntil("the tiles show", () -> {
            names.clear();
            collect(a.getWindow().getDecorView(), names);
            // Polling stops as soon as any brand label is present.
            return !names.isEmpty();
        });
        return names;
    }

    /**
     * A pre-order walk that checks a view before its children and visits children by index, so
     * names come out in layout-tree order.
     */
    private static void collect(View v, List<String> names) {
        if (v instanceof TextView && BRANDS.contains(((TextView) v).getText().toString())) {
            names.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), names);
            }
        }
    }
}
