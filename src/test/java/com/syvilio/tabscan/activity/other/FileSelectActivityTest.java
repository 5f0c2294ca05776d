/*
 * Drives the file picker as a user would. Files are seeded under external storage, and the
 * activity starts in multi-select file mode. An OK tap with nothing picked must only toast. The
 * category pop-up switches between the PDF and picture grids, and tapped tiles come back as paths
 * in the result intent. A second instance reuses the same start intent, switched to single
 * selection with the pop-up disabled. The test registers itself on the default EventBus, so
 * onPhoto collects the PhotoEvent paths that this instance posts into the photos list.
 */
package com.syvilio.tabscan.activity.other;

import static com.syvilio.tabscan.activity.other.ToolsTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.syvilio.tabscan.R;
import com.syvilio.tabscan.fileselector.FileSelectActivity;
import com.syvilio.tabscan.fileselector.FileSelectConstant;
import com.syvilio.tabscan.model.PhotoEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FileSelectActivityTest {
    /**
     * Filled only while the test is registered on the bus, and read after it unregisters, so it
     * holds only events from the single-select instance.
     */
    private final List<String> photos = new ArrayList<>();

    /**
     * With EventBus's default thread mode, the event is delivered on the posting thread, so the
     * path is already in the list when the OK tap returns.
     */
    @Subscribe
    public void onPhoto(PhotoEvent event) {
        photos.add(event.getPath());
    }

    /**
     * Writes one byte so the file exists with content, creating missing parent folders first. The
     * File is returned so its path can be compared with the paths in the result.
     */
    private static File file(String path) throws Exception {
        File f = new File(Environment.getExternalStorageDirectory(), path);
        f.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(f);
        out.write(1);
        out.close();
        return f;
    }

    /**
     * Builds a fresh tile from the adapter with no view to recycle and clicks it. This runs the
     * click listener attached in getView without waiting for the grid to lay out its children.
     */
    private static void tapTile(GridView grid, int position) {
        View tile = grid.getAdapter().getView(position, null, grid);
        tile.performClick();
    }

    @Test
    public void picturesAndReportsArePickedAndReturned() throws Exception {
        File shot1 = file("Screenshots/a.png");
        File shot2 = file("Screenshots/b.png");
        File report = file("PDF/r.pdf");
        // File mode with multiple selection; these extra keys are the ones the activity is started
        // with.
        Intent start = new Intent().putExtra("selector_request_code_key", FileSelectConstant.SELECTOR_MODE_FILE)
                .putExtra("selector_is_multiple", true);
        FileSelectActivity a = Robolectric.buildActivity(FileSelectActivity.class, start.setClass(
                org.robolectric.RuntimeEnvironment.getApplication(), FileSelectActivity.class)).setup().get();
        // The toast is checked before any category is chosen, so no PDF or picture has been
        // picked.
        tap(a.findViewById(R.id.action_fileselect_ok)); // nothing picked yet
        assertEquals(a.getString(R.string.file_select_none), ShadowToast.getTextOfLatestToast());

        // The pop-up is found as the application's latest pop-up window, and its PDF row is
        // clicked directly.
        tap(a.findViewById(R.id.action_file_select));
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.layout_pdf).performClick();
        assertEquals(a.getString(R.string.file_select_pdf), ((TextView) a.findViewById(R.id.select_text)).getText().toString());
        // Exactly one PDF is expected, because only PDF/r.pdf was seeded.
        assertEquals(1, ((GridView) a.findViewById(R.id.pdf_gridView)).getAdapter().getCount());
        tap(a.findViewById(R.id.action_file_select));
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.layout_pictrue).performClick();

        GridView images = a.findViewById(R.id.image_gridView);
        // Both seeded screenshots show in the picture grid; r.pdf is not among them.
        assertEquals(2, images.getAdapter().getCount());
        tapTile(images, 0);
        tapTile(images, 1);
        // With two tiles picked, OK finishes the activity with RESULT_OK and a list of exactly the
        // two seeded paths.
        tap(a.findViewById(R.id.action_fileselect_ok));
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        ArrayList<String> paths = shadowOf(a).getResultIntent().getStringArrayListExtra("selector_bundle_paths");
        assertEquals(2, paths.size());
        assertTrue(paths.contains(shot1.getPath()) && paths.contains(shot2.getPath()));

        // one picture for the report preview: no category pop-up, handed over as a PhotoEvent
        EventBus.getDefault().register(this);
        // The same Intent object is changed in place. Single selection with the pop-up off hides
        // the top arrow that opens the category choice.
        start.putExtra("selector_is_multiple", false).putExtra("popup_is_enable", false);
        FileSelectActivity one = Robolectric.buildActivity(FileSelectActivity.class, start).setup().get();
        assertEquals(View.GONE, one.findViewById(R.id.top_arrow).getVisibility());
        GridView grid = one.findViewById(R.id.image_gridView);
        // Two tiles are tapped, but single mode keeps one: the result holds one path, and one
        // PhotoEvent arrives.
        tapTile(grid, 0);
        tapTile(grid, 1);
        tap(one.findViewById(R.id.action_fileselect_ok));
        // Unregistered straight after the OK tap, because the default bus is process-wide and
        // would otherwise keep delivering to this test object.
        EventBus.getDefault().unregister(this);
        assertEquals(1, photos.size());
        assertEquals(1, shadowOf(one).getResultIntent().getStringArrayListExtra("selector_bundle_paths").size());
        // Picking pictures leaves the seeded PDF on disk.
        assertTrue(report.exists());
    }
}
