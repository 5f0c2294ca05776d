/*
 * Covers the college entry screens, the courseware screen and the generic web page screen with
 * Robolectric. setUp starts the stub cloud server, prepares storage and writes a small PDF that
 * tests register with the server. It also runs FileDownloader's download service in-process and
 * binds it, so downloads complete inside the test JVM. waitForStart advances the main looper until
 * an activity is started, because download results arrive as delayed messages. page locates a
 * fragment's view inside the courseware screen.
 */
package com.syvilio.tabscan.activity.other;

import static com.syvilio.tabscan.activity.other.ToolsTestSupport.tap;
import static com.syvilio.tabscan.activity.other.ToolsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.syvilio.tabscan.R;
import com.syvilio.tabscan.TabScanApplication;
import com.syvilio.tabscan.fragment.Courseware2DownLoadManagerFragment;
import com.syvilio.tabscan.fragment.Courseware2OnlineFragment;
import com.syvilio.tabscan.model.Constant;
import com.syvilio.tabscan.model.local.helper.RecentlyOpendHelper;
import com.syvilio.tabscan.stub.server.CloudServer;
import com.syvilio.tabscan.util.UriUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class CollegeCoursewareTest {
    /**
     * Recreated by setUp before each test; the stub server serves this file's bytes, and tests
     * compare its length with the downloaded copy.
     */
    private static File lesson;

    @Before
    public void setUp() throws Exception {
        ToolsTestSupport.server();
        ToolsTestSupport.internalStorage();
        ReportsTestSupport.freshFileRoots();
        lesson = File.createTempFile("lesson", ".pdf");
        FileOutputStream out = new FileOutputStream(lesson);
        // Only the size matters to later checks; the downloaded file must have the same length as
        // this one.
        out.write("%PDF-1.4 lesson".getBytes("UTF-8"));
        out.close();
        // FileDownloader's download service, bound in this process
        FileDownloadService.SeparateProcessService service = Robolectric.setupService(FileDownloadService.SeparateProcessService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), FileDownloadService.SeparateProcessService.class),
                service.onBind(new Intent()));
        // app and service share one JVM here: the service just took the message flow, which the app's side
        // takes only at its first download in a process (an earlier test's); give it back to the app's side
        MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());
    }

    /** Waits for the next started activity; the clock moves, as FileDownloader's messages are posted with a delay. */
    private static Intent waitForStart(final android.app.Activity a) throws Exception {
        // The wait is capped at ten seconds of real time; each round moves the looper clock 50 ms
        // and sleeps 20 ms so download threads progress. peek leaves the intent queued until the
        // final get consumes it.
        long end = System.currentTimeMillis() + 10000;
        while (shadowOf(a).peekNextStartedActivity() == null) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void collegeOpensPortalPagesAndAPdfLinkIsDownloadedForAViewer() throws Exception {
        TabScanApplication.setSP("s_setting_language", "en");
        CollegeActivity english = Robolectric.setupActivity(CollegeActivity.class);
        // With the language set to English, the EV courseware button is hidden.
        assertEquals(View.INVISIBLE, english.findViewById(R.id.evpptBTN).getVisibility()); // Chinese only

        tap(english.findViewById(R.id.caseBTN));
        Intent page = shadowOf(english).getNextStartedActivity();
        assertEquals(CollegeWebActivity.class.getName(), page.getComponent().getClassName());
        // Only the path suffix is checked, since the host part comes from the stub server's
        // address.
        assertTrue(page.getStringExtra("type").endsWith("/Ipad/IndexEnglish/news/id/9"));

        CollegeWebActivity web = Robolectric.buildActivity(CollegeWebActivity.class, page).setup().get();
        assertEquals(english.getString(R.string.college_case), ((TextView) web.findViewById(R.id.title_tv)).getText().toString());
        WebView view = web.findViewById(R.id.college_web);
        // The web screen loads exactly the URL passed in the "type" extra.
        assertEquals(page.getStringExtra("type"), shadowOf(view).getLastLoadedUrl());

        // a tap on a PDF link: the file is fetched into TabScan/Download and handed to a PDF viewer
        String pdfUrl = CloudServer.addLessonFile("case", "Case", lesson, null).get("fileUrl").getAsString();
        // Calling the client directly stands for a tap on the link; its return value is not
        // checked here.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, pdfUrl);
        Intent viewer = waitForStart(web);
        // The copy keeps the temp file's own name, for example lesson123.pdf from
        // createTempFile("lesson", ".pdf").
        File saved = new File(Environment.getExternalStorageDirectory(), "TabScan/Download/" + lesson.getName());
        assertEquals("application/pdf", viewer.getType());
        // The viewer URI is compared with what UriUtils.getUri gives for the same path, so the
        // test follows whatever URI form the app uses.
        assertEquals(UriUtils.getUri(web, saved.getPath()), viewer.getData());
        assertEquals(lesson.length(), saved.length());
    }

    @Test
    public void coursewareIsListedDownloadedOpenedAndDeleted() throws Exception {
        // Registered before the screen opens so the online list fetch sees exactly one item.
        CloudServer.addLessonFile("ev1", "EV battery basics", lesson, null);
        // Chinese makes the EV courseware button visible (it is hidden for English above).
        TabScanApplication.setSP("s_setting_language", "cn");
        CollegeActivity college = Robolectric.setupActivity(CollegeActivity.class);
        tap(college.findViewById(R.id.evpptBTN));
        Intent next = shadowOf(college).getNextStartedActivity();
        assertEquals(CoursewareEvActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<CoursewareEvActivity> screen = Robolectric.buildActivity(CoursewareEvActivity.class, next).setup();
        final CoursewareEvActivity a = screen.get();
        // The adapter arrives after the online fetch, so the wait is for it to exist and hold one
        // row.
        final ListView online = page(a, Courseware2OnlineFragment.class).findViewById(R.id.list);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return online.getAdapter() != null && online.getAdapter().getCount() == 1;
            }
        });
        // A fresh row view is built from the adapter; its root_view carries the tap handler.
        View row = online.getAdapter().getView(0, null, online);
        assertEquals("EV battery basics", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        tap(row.findViewById(R.id.root_view));
        // The target path is COURSEWARE_PDF plus the title plus ".pdf", so a title of "EV battery
        // basics" gives "EV battery basics.pdf".
        final File pdf = new File(Constant.COURSEWARE_PDF + "EV battery basics.pdf");
        Intent viewer = waitForStart(a); // downloaded, then handed to a PDF viewer
        assertEquals(lesson.length(), pdf.length());
        assertEquals("application/pdf", viewer.getType());
        assertEquals(UriUtils.getUri(a, pdf.getPath()), viewer.getData());
        // Pausing and resuming mimics returning from the viewer before the next tap; the row is
        // rebuilt from the adapter afterwards.
        screen.pause().resume(); // back from the viewer
        // downloaded already: a tap opens it again without a download
        tap(online.getAdapter().getView(0, null, online).findViewById(R.id.root_view));
        assertEquals(UriUtils.getUri(a, pdf.getPath()), waitForStart(a).getData());
        screen.pause().resume(); // back from the viewer
        // Two opens of the same file leave a single recently-opened entry.
        assertEquals(1, new RecentlyOpendHelper(a).Search().size());

        // The third bottom tab switches to the download manager, which the title confirms.
        tap(a.findViewById(R.id.bot_item3_rl));
        assertEquals(a.getString(R.string.download_manager), ((TextView) a.findViewById(R.id.titleTxt)).getText().toString());
        View manager = page(a, Courseware2DownLoadManagerFragment.class);
        ListView files = manager.findViewById(R.id.listview);
        // The delete icon opens a confirmation; cancelling it must leave the file on disk.
        files.getAdapter().getView(0, null, files).findViewById(R.id.iv_delete).performClick();
        tap(a.findViewById(R.id.app_del_cancel)); // changed her mind
        assertTrue(pdf.exists());
        files.getAdapter().getView(0, null, files).findViewById(R.id.iv_delete).performClick();
        // The confirmation names the file about to be deleted.
        assertEquals(pdf.getName(), ((TextView) a.findViewById(R.id.delete_txt)).getText().toString());
        tap(a.findViewById(R.id.app_del_quick));
        assertFalse(pdf.exists());
        // With the only file gone, the empty-list placeholder is shown and the adapter holds no
        // rows.
        assertEquals(View.VISIBLE, manager.findViewById(R.id.support_no_data).getVisibility());
        assertEquals(0, files.getAdapter().getCount()); // the deleted file is no longer listed
    }

    @Test
    public void webPageShowsItsLinkFollowsLinksInPlaceAndReturns() {
        // WEBPAGEFLAG carries the URL the screen loads on start.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), WebPageActivity.class)
                .putExtra(WebPageActivity.WEBPAGEFLAG, "https://forum.example/topic/1");
        WebPageActivity a = Robolectric.buildActivity(WebPageActivity.class, start).setup().get();
        WebView view = a.findViewById(R.id.webview);
        View bar = a.findViewById(R.id.myProgressBar);
        assertEquals("https://forum.example/topic/1", shadowOf(view).getLastLoadedUrl());
        // Progress 100 hides the bar; a later value below 100 shows it again.
        shadowOf(view).getWebChromeClient().onProgressChanged(view, 100);
        assertEquals(View.INVISIBLE, bar.getVisibility());

        // a link on the page opens here, not in another browser; the bar comes back while it loads
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://forum.example/topic/2"));
        assertEquals("https://forum.example/topic/2", shadowOf(view).getLastLoadedUrl());
        shadowOf(view).getWebChromeClient().onProgressChanged(view, 30);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertNull(shadowOf(a).getNextStartedActivity());
        tap(a.findViewById(R.id.web_btn_return));
        assertTrue(a.isFinishing());
    }

    /**
     * Returns the view of the first attached fragment of the given type; if none is attached, the
     * test fails with the type's name.
     */
    private static View page(CoursewareEvActivity a, Class<? extends Fragment> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }
}
