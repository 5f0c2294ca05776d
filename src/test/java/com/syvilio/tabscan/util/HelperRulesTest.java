/*
 * Robolectric tests that fix how the app's shared helpers behave: version comparison, the fast
 * double click guard, the pool unzip and its Handler messages, the email, phone and emoji checks,
 * and the keyword search debounce. The click test moves the shadow system clock. The unzip and
 * debounce tests work on the main looper, so they have to idle it before the queued work runs.
 * Each unzip test writes its zip files and output into a fresh temporary folder.
 */
package com.syvilio.tabscan.util;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.syvilio.tabscan.R;
import com.syvilio.tabscan.activity.other.UnZipMsgBean;
import com.syvilio.tabscan.jni.diagnostic.utils.VersionCompareUtil;
import com.syvilio.tabscan.network.bean.resultbean.SoftwareProductVersion;
import com.syvilio.tabscan.view.customview.ContainsEmojiEditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Rules the shared helpers carry: version order, click guard, pool unzip messages, input checks, search debounce. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HelperRulesTest {

    /**
     * Gives each test its own directory, which is deleted after the test, so two tests can both
     * call newFolder("out") without clashing.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    // --- version compare (update list, TPMS flash, "what's new" on first start) ---

    @Test
    public void versionCompareIsNumericPartByPart() {
        // compareVersion returns true only when the first version is strictly greater. Parts are
        // compared as numbers, so 10 beats 9 even though "1.10" sorts below "1.9" as text.
        assertTrue(CommonUtils.compareVersion("1.10", "1.9"));
        assertFalse(CommonUtils.compareVersion("1.9", "1.10"));
        // Neither "2.0" nor "2.0.0" counts as greater than the other, so an extra zero part
        // changes nothing.
        assertFalse(CommonUtils.compareVersion("2.0", "2.0.0"));
        assertFalse(CommonUtils.compareVersion("2.0.0", "2.0"));
        // Here the extra part is 1, so the longer version wins.
        assertTrue(CommonUtils.compareVersion("2.0.1", "2.0"));
        assertFalse(CommonUtils.compareVersion("1.2.3", "1.2.3"));
        // The second part decides (2 < 3) before the difference in length comes into play.
        assertFalse(CommonUtils.compareVersion("1.2.3", "1.3"));
        // app start compares against the stored default "0.0.0"; firmware versions may carry a "V"
        assertTrue(CommonUtils.compareVersion("1.0.0", "0.0.0"));
        // UIUtil ignores a leading V: "V1.3" beats "1.2" but is not greater than itself.
        assertTrue(UIUtil.compareVersion("V1.3", "1.2"));
        assertFalse(UIUtil.compareVersion("V1.3", "V1.3"));
        // the VCI and TPMS pages' own comparison, on parts of different widths
        assertTrue(VersionCompareUtil.compareTo("1.3.1", "1.2.10"));
        // 3 against 2 in the second part decides the result, so the wider third part (10 against
        // 1) never matters.
        assertFalse(VersionCompareUtil.compareTo("1.2.10", "1.3.1"));
    }

    // --- fast double click guard (SystemClock.elapsedRealtime) ---

    @Test
    public void secondClickWithinWindowIsRefused() {
        // Moves the shadow clock well past any 500 ms window, so the first call is accepted (false
        // means the click is allowed).
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10));
        assertFalse(CommonUtils.isFastDoubleClick(500));
        ShadowSystemClock.advanceBy(Duration.ofMillis(300));
        // 300 ms after the accepted click is inside the 500 ms window, so the call returns true
        // and the click is refused.
        assertTrue(CommonUtils.isFastDoubleClick(500));
        // a refused click does not restart the window: 500 ms after the accepted one passes
        ShadowSystemClock.advanceBy(Duration.ofMillis(200));
        // 300 + 200 = 500 ms after the accepted click, so a gap of exactly the window length is
        // allowed.
        assertFalse(CommonUtils.isFastDoubleClick(500));
        ShadowSystemClock.advanceBy(Duration.ofMillis(499));
        // The no-argument form refuses a click 499 ms after the one accepted just above, so its
        // default window is longer than 499 ms.
        assertTrue(CommonUtils.isFastDoubleClick());
    }

    // --- FileUtils.UnZipFolder: 1000 started, 1001 done, 1003 failed ---

    @Test
    public void poolUnzipWritesFilesAndReportsStartThenDone() throws Exception {
        // Two entries, one of them inside a subfolder, so the unzip has to create lang_EN itself.
        File zip = tmp.newFile("pack.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("Ver.ini"));
            out.write("ver=1.2".getBytes(StandardCharsets.UTF_8));
            out.putNextEntry(new ZipEntry("lang_EN/data.bin"));
            out.write(new byte[]{1, 2, 3});
        }
        File dest = tmp.newFolder("out");
        SoftwareProductVersion bean = new SoftwareProductVersion();
        // Keeps the same bean instance so the test can check that the done message hands it back
        // unchanged.
        List<Message> msgs = unzip(zip, dest, bean);

        // Exactly the start code and then the done code, with no failure or extra message in
        // between.
        assertEquals(Arrays.asList(1000, 1001), whats(msgs));
        // The done message carries an UnZipMsgBean that points back at the original bean and at
        // the zip that was unpacked.
        UnZipMsgBean sent = (UnZipMsgBean) msgs.get(1).obj;
        assertSame(bean, sent.getBean());
        assertEquals(zip, sent.zipFile);
        assertEquals("ver=1.2", new String(Files.readAllBytes(new File(dest, "Ver.ini").toPath()), StandardCharsets.UTF_8));
        assertEquals(3, new File(dest, "lang_EN/data.bin").length());
    }

    @Test
    public void missingOrBrokenZipReportsFailure() throws Exception {
        File dest = tmp.newFolder("out");
        // A file that does not exist still produces the start message before the failure code, so
        // 1000 is sent before the zip is opened.
        assertEquals(Arrays.asList(1000, 1003), whats(unzip(new File(tmp.getRoot(), "none.zip"), dest, new SoftwareProductVersion())));

        File broken = tmp.newFile("broken.zip");
        // Real bytes that are not a zip, such as an error page saved in place of a download, must
        // give the failure code and not throw.
        Files.write(broken.toPath(), "<html>502 Bad Gateway</html>".getBytes(StandardCharsets.UTF_8));
        assertEquals(Arrays.asList(1000, 1003), whats(unzip(broken, dest, new SoftwareProductVersion())));

        File cut = tmp.newFile("cut.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(cut))) {
            out.putNextEntry(new ZipEntry("big.bin"));
            out.write(new byte[64 * 1024]);
        }
        byte[] whole = Files.readAllBytes(cut.toPath());
        // Keeps only the first half of the bytes, which drops the end of the entry data and the
        // zip's central directory.
        Files.write(cut.toPath(), Arrays.copyOf(whole, whole.length / 2));
        assertEquals(Arrays.asList(1000, 1003), whats(unzip(cut, dest, new SoftwareProductVersion())));
    }

    /**
     * The unzip reports back through the Handler, maybe from another thread, so this method waits
     * for the messages instead of reading a return value.
     */
    private List<Message> unzip(File zip, File dest, SoftwareProductVersion bean) throws InterruptedException {
        final List<Message> msgs = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // The Looper recycles a Message after handleMessage returns, so the test keeps a
                // copy made by Message.obtain.
                msgs.add(Message.obtain(msg));
            }
        };
        FileUtils.getInstance().UnZipFolder(handler, zip, dest.getAbsolutePath(), bean);
        // Polls for up to 500 × 10 ms (about 5 s). Each idle runs the messages posted to the
        // paused main looper, and the loop stops once the two expected messages are in.
        for (int i = 0; i < 500 && msgs.size() < 2; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return msgs;
    }

    private static List<Integer> whats(List<Message> msgs) {
        List<Integer> whats = new ArrayList<>();
        for (Message m : msgs) {
            whats.add(m.what);
        }
        return whats;
    }

    // --- VerificationUtils and ContainsEmojiEditText ---

    @Test
    public void emailAndPhoneChecks() {
        assertTrue(VerificationUtils.matcherEmail("john.doe+shop@garage-mail.co.uk"));
        // Each rejected input is also passed as the assertion message, so a failure names the
        // input that slipped through.
        for (String bad : new String[]{"", "john@", "john@garage", "@garage.com", "john doe@garage.com", "john@@garage.com"}) {
            assertFalse(bad, VerificationUtils.matcherEmail(bad));
        }
        // A null address must give false, not an exception.
        assertFalse(VerificationUtils.matcherEmail(null));
        assertTrue(VerificationUtils.matcherPhoneNum("13812345678"));
        // The rejects cover a wrong second digit, 10 and 12 digits, a letter and a country-code
        // prefix, so only 11 plain digits in the accepted form pass.
        for (String bad : new String[]{"", "12812345678", "1381234567", "138123456789", "1381234567a", "+8613812345678"}) {
            assertFalse(bad, VerificationUtils.matcherPhoneNum(bad));
        }
    }

    @Test
    public void emojiIsRefusedPlainTextKept() {
        // The view runs on the Robolectric application context, so its input filter and toast work
        // as they do on a device.
        ContainsEmojiEditText edit = new ContainsEmojiEditText(RuntimeEnvironment.getApplication());
        edit.setText("WVW 1.6 été 中文");
        assertEquals("WVW 1.6 été 中文", edit.getText().toString());
        // Accented and CJK text is not treated as emoji, so no toast is shown.
        assertNull(ShadowToast.getLatestToast());

        edit.append("\uD83D\uDE00");          // grinning face (outside the basic plane)
        edit.append("\u2600");                // sun symbol
        edit.append("\u2764\uFE0F");          // heart with emoji presentation
        // All three appends are dropped, including the one outside the basic plane and the two
        // symbols inside it, and the refusal is reported with the no_support_emoji toast.
        assertEquals("WVW 1.6 été 中文", edit.getText().toString());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.no_support_emoji), ShadowToast.getTextOfLatestToast());
        // isEmoji finds an emoji anywhere in the string, while quotes, commas, # and accented
        // letters do not count.
        assertTrue(VerificationUtils.isEmoji("ok \uD83D\uDE97"));
        assertFalse(VerificationUtils.isEmoji("Name: O'Brien, #12 (B\u00E9zier)"));
    }

    // --- OptionSearch keyword debounce (300 ms on the given looper) ---

    @Test
    public void rapidKeywordsGiveOneSearchWithTheLast() {
        final List<String> searched = new ArrayList<>();
        // The debounce posts its work on the looper it is given, so idleFor on the main looper
        // moves its timer forward.
        OptionSearch search = new OptionSearch(Looper.getMainLooper());
        search.setListener(new OptionSearch.IFinishListener() {
            @Override
            public void getKeyword(String keyword) {
                searched.add(keyword);
            }
        });
        // Each keyword typed within 300 ms of the last restarts the wait, so the gaps of 200 ms
        // never let "b" or "bm" fire.
        search.optionSearch("b");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        search.optionSearch("bm");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        search.optionSearch("bmw");
        // 299 ms after the last keyword is still one millisecond short, so nothing has been
        // searched yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(299));
        assertTrue(searched.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        // At exactly 300 ms only the last keyword is delivered.
        assertEquals(Arrays.asList("bmw"), searched);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The earlier keywords were cancelled for good and never fire later.
        assertEquals(1, searched.size());
    }
}
