/*
 * Robolectric test of WXZLKActivity's site grid, which is split over two ViewPager pages. It waits
 * for both pages, opens a built-in site through an ACTION_VIEW intent, then adds a site of its own
 * through the add panel. Adding checks for a picture first, then the URL, then stores the site in
 * ZlkHelper's table. The test then deletes the site with the cross shown after a long press, and
 * checks both the stored rows and page 2's cell count.
 */
package com.syvilio.tabscan.activity.other;

import static com.syvilio.tabscan.activity.other.ToolsTestSupport.tap;
import static com.syvilio.tabscan.activity.other.ToolsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.syvilio.tabscan.R;
import com.syvilio.tabscan.adapter.MyPagerAdapter;
import com.syvilio.tabscan.adapter.RepairDataGridAdapter;
import com.syvilio.tabscan.model.local.helper.ZlkHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class WXZLKActivityTest {

    /**
     * Builds a new item view for the position, with a throwaway GridView as its parent, and
     * returns its image view, which carries the click and long-click listeners.
     */
    private static View cell(RepairDataGridAdapter adapter, int position) {
        return adapter.getView(position, null, new GridView(org.robolectric.RuntimeEnvironment.getApplication()))
                .findViewById(R.id.repair_data_grid_item_img);
    }

    @Test
    public void builtInSitesOpenAndAUserSiteIsAddedAndDeleted() throws Exception {
        final WXZLKActivity a = Robolectric.setupActivity(WXZLKActivity.class);
        final ViewPager pager = a.findViewById(R.id.viewpager);
        // The pager's pages are filled in later, so the test waits until the adapter has both.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return pager.getAdapter().getCount() == 2;
            }
        });
        MyPagerAdapter pages = (MyPagerAdapter) pager.getAdapter();
        // The first page holds eight built-in sites; cell 3 opens its URL as an ACTION_VIEW
        // intent.
        assertEquals(8, pages.getAdapters().get(0).getCount());
        cell(pages.getAdapters().get(0), 3).performClick();
        Intent site = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals("http://forum.example/", site.getDataString());

        // the "add" cell of page 2
        cell(pages.getAdapters().get(1), 0).performClick();
        // The add panel opens in place rather than as a new activity.
        assertEquals(View.VISIBLE, a.findViewById(R.id.add_net_view).getVisibility());
        // With no picture chosen, OK only shows the picture hint, so the picture is checked before
        // the name and URL.
        tap(a.findViewById(R.id.add_net_btn_ok));
        assertEquals(a.getString(R.string.add_net_pic_hint), ShadowToast.getTextOfLatestToast());

        tap(a.findViewById(R.id.add_net_iv));
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals("image/*", pick.getType());
        File png = File.createTempFile("icon", ".png");
        FileOutputStream out = new FileOutputStream(png);
        Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        ((EditText) a.findViewById(R.id.add_net_name)).setText("My forum");
        ((EditText) a.findViewById(R.id.add_net_url)).setText("my forum");
        // "my forum" is not a valid URL, so the wrong_url toast appears and the panel stays open.
        tap(a.findViewById(R.id.add_net_btn_ok));
        assertEquals(a.getString(R.string.wrong_url), ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.add_net_url)).setText("https://myforum.example/");
        tap(a.findViewById(R.id.add_net_btn_ok));
        // With a valid URL the panel hides, one row is stored, and page 2 holds the new site
        // followed by the "add" cell.
        assertEquals(View.GONE, a.findViewById(R.id.add_net_view).getVisibility());
        assertEquals(1, new ZlkHelper(a).Search().size());
        RepairDataGridAdapter page2 = pages.getAdapters().get(1);
        assertEquals(2, page2.getCount()); // the new site and the "add" cell

        // long press on page 2 shows the cross, which deletes the site
        pager.setCurrentItem(1);
        // A new view is built after the long press because the long press changes the adapter's
        // state, and only a rebuilt view shows the cross.
        View item = page2.getView(0, null, new GridView(a));
        item.findViewById(R.id.repair_data_grid_item_img).performLongClick();
        View again = page2.getView(0, null, new GridView(a));
        assertEquals(View.VISIBLE, again.findViewById(R.id.del_view).getVisibility());
        tap(again.findViewById(R.id.del_view));
        // Deleting removes the stored row and leaves page 2 with just the "add" cell.
        assertTrue(new ZlkHelper(a).Search().isEmpty());
        assertEquals(1, page2.getCount());
    }
}
