/*
 * Drives the account and support screens against CloudServer, which is started once for the class;
 * the address it returns is stored in the tabscan.server system property. Before each test the
 * server is reset, the login flag is cleared and the language is set to English. Helpers register
 * accounts through the REST calls or log in through LoginActivity. Screens are then driven by
 * setting text and clicking, and waitFor runs the main looper until the answers, which arrive from
 * other threads, show on screen. Other tests call the REST API directly to check the server-side
 * state.
 */
package com.syvilio.tabscan.activity.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.syvilio.tabscan.R;
import com.syvilio.tabscan.TabScanApplication;
import com.syvilio.tabscan.jni.diagnostic.utils.ParamsUtil;
import com.syvilio.tabscan.model.Constant;
import com.syvilio.tabscan.network.base.BaseBack;
import com.syvilio.tabscan.network.base.Rest;
import com.syvilio.tabscan.network.bean.questbody.FeedBack;
import com.syvilio.tabscan.network.bean.questbody.RegisterBodyBean;
import com.syvilio.tabscan.model.remote.ApiConfig;
import com.syvilio.tabscan.util.MsgTransferUtil;
import com.syvilio.tabscan.util.UIUtil;
import com.syvilio.tabscan.stub.server.CloudServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * The account and support jobs through their screens, against the cloud stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    private static final String EMAIL = "ann@example.com";
    /**
     * The reset test changes this password to newpass9 and then logs in with the new one.
     */
    private static final String PASSWORD = "secret1";

    @BeforeClass
    public static void startServer() {
        // The server is started once for all tests of the class; each test only resets it.
        System.setProperty("tabscan.server", CloudServer.start());
    }

    @Before
    public void setUp() {
        // Resetting clears earlier accounts, so each test registers its own account.
        CloudServer.reset();
        Constant.isLogin = false;
        TabScanApplication.setSP("s_setting_language", "en");
    }

    // ------------------------------------------------------------------ jobs

    /** The stand-in knows the tablet from its start: no device is added before a new user registers and logs in. */
    @Test
    public void registerWithEmailCodeThenLogInOnTheTablet() throws Exception {
        RegistActivity a = Robolectric.setupActivity(RegistActivity.class);
        // The English setting gives the email form, so the phone layout must be hidden.
        assertEquals(View.GONE, a.findViewById(R.id.cnPhoneLayout).getVisibility());
        type(a, R.id.enEmailET, EMAIL);
        a.findViewById(R.id.regGetCode).performClick();
        // The server has issued a code for the address, and the screen has shown its sent toast;
        // only then is the code typed.
        waitFor(() -> CloudServer.lastCode(EMAIL) != null && toastIs(R.string.email_checkcode_send_success));
        type(a, R.id.regPhoneCode, CloudServer.lastCode(EMAIL));
        type(a, R.id.regPwd, PASSWORD);
        a.findViewById(R.id.regCommit).performClick();
        waitFor(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(toastIs(R.string.register_successfull_prompt));

        // The history is a comma-terminated list; after this login both the earlier account and
        // EMAIL must be in it.
        TabScanApplication.setSP("account_history", "bob@example.com,"); // an earlier account on this tablet
        login(EMAIL, PASSWORD);
        assertTrue(Constant.isLogin);
        String history = (String) TabScanApplication.getSP("account_history", "");
        assertTrue(history, history.contains("bob@example.com") && history.contains(EMAIL));
        // Looking up the tablet's serial on the server shows which user it is bound to after the
        // login.
        assertEquals(EMAIL, Rest.getRestApi().getLanguage(ParamsUtil.getNativeSnCode()).execute().body().boundUser.login);
    }

    @Test
    public void loginThenAccountPageAndProfileEdit() {
        registerAccount(EMAIL, PASSWORD);
        login(EMAIL, PASSWORD);
        assertTrue(Constant.isLogin);

        SupportActivity s = openSupport();
        TextView email = s.findViewById(R.id.tv_account_email);
        // Both the account email and the activation date come from the server, so the wait also
        // rejects the placeholder shown when no data has arrived.
        waitFor(() -> EMAIL.equals(email.getText().toString())
                && !UIUtil.getString(R.string.no_server_data).equals(text(s, R.id.tv_dev_aci_date)));
        assertEquals(View.VISIBLE, s.findViewById(R.id.ll_support_contain).getVisibility());
        assertEquals(View.GONE, s.findViewById(R.id.tv_dev_expiry).getVisibility());

        s.findViewById(R.id.iv_nickName).performClick();
        // The nickname pencil opens a dialog, which is found as the most recent dialog shown.
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.edt)).setText("Ann");
        d.findViewById(R.id.dialog_define).performClick();
        waitFor(() -> "Ann".equals(text(s, R.id.tv_account_nick_name)) && !d.isShowing());
        assertEquals("Ann", TabScanApplication.getSP("java_nickname", ""));
    }

    @Test
    public void wrongPasswordShowsServerError() {
        registerAccount(EMAIL, PASSWORD);
        LoginActivity a = Robolectric.setupActivity(LoginActivity.class);
        type(a, R.id.usernameET, EMAIL);
        type(a, R.id.passwordET, "wrong12");
        a.findViewById(R.id.loginBTN).performClick();
        String shown = MsgTransferUtil.getMsgByType("userorpwderror");
        // The message must be a translated text, not the raw key returned when there is no
        // translation.
        assertFalse("userorpwderror".equals(shown));
        // The toast text is compared with the translated message found above.
        waitFor(() -> shown.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
        assertFalse(Constant.isLogin);
        assertEquals(View.VISIBLE, a.findViewById(R.id.login_content).getVisibility());
    }

    @Test
    public void resetPasswordThenLoginWithNewOne() {
        registerAccount(EMAIL, PASSWORD);
        FindPwdActivity a = Robolectric.setupActivity(FindPwdActivity.class);
        assertEquals(View.GONE, a.findViewById(R.id.phoneNumberET).getVisibility());
        type(a, R.id.emailET, EMAIL);
        a.findViewById(R.id.smsCodeBTN).performClick();
        // The wait ends when the server has a code and the send button is disabled.
        waitFor(() -> CloudServer.lastCode(EMAIL) != null && !a.findViewById(R.id.smsCodeBTN).isEnabled());
        type(a, R.id.verificationCodeET, CloudServer.lastCode(EMAIL));
        type(a, R.id.newPasswordET, "newpass9");
        a.findViewById(R.id.submitBTN).performClick();
        waitFor(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());

        login(EMAIL, "newpass9");
        assertTrue(Constant.isLogin);
    }

    @Test
    public void feedbackAndReply() throws Exception {
        registerAccount(EMAIL, PASSWORD);
        login(EMAIL, PASSWORD);
        SupportActivity s = openSupport();
        // Position 3 of the left list is the page with the customer input field.
        page(s, 3);
        type(s, R.id.edt_customer_input, "The screen stays dark");
        s.findViewById(R.id.btn_customer_send).performClick();
        waitFor(() -> myFeedBacks().size() == 1 && rowText(s, R.id.recycle_support_customer, 0).contains("The screen stays dark"));

        FeedBack fb = myFeedBacks().get(0);
        CloudServer.answerFeedBack(fb.getId(), "Charge it first");
        View refresh = s.findViewById(R.id.Rl_customer_refresh);
        // The refresh area is driven by a DOWN then an UP touch event rather than by performClick.
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        waitFor(() -> rowView(s, R.id.recycle_support_customer, 0, R.id.item_question_content).getVisibility() == View.VISIBLE);
        // Selecting the first row's answer makes the next send a reply to that feedback; after the
        // server answer and this reply the feedback holds 2 replies, with the tablet's text
        // second.
        rowView(s, R.id.recycle_support_customer, 0, R.id.item_question_content).performClick();
        type(s, R.id.edt_customer_input, "It is charged");
        s.findViewById(R.id.btn_customer_send).performClick();
        waitFor(() -> myFeedBacks().get(0).getReplies().size() == 2);
        assertEquals("It is charged", myFeedBacks().get(0).getReplies().get(1).getSolution());
    }

    @Test
    public void faqShowsTheQuestionsForTheDevice() {
        CloudServer.addQuestion("EN", "How do I pair the VCI?", "Hold its button for 3 s.", "TAB");
        CloudServer.addQuestion("EN", "Phone app question", "Not for the tablet.", "APP");
        SupportActivity s = openSupport();
        page(s, 2);
        // Two questions are added, but only the one tagged TAB may be listed, so exactly 1 row is
        // expected.
        waitFor(() -> rowCount(s, R.id.recycle_support_question) == 1);
        assertTrue(rowText(s, R.id.recycle_support_question, 0).contains("How do I pair the VCI?"));
        assertTrue(rowText(s, R.id.recycle_support_question, 0).contains("Hold its button for 3 s."));
    }

    @Test
    public void warrantyPolicyIsSavedAndShown() throws Exception {
        CloudServer.addPolicy("EN", "BXZC", "<p>Two years</p>");
        SupportActivity s = openSupport();
        page(s, 5);
        // The policy is saved as an HTML file named with the language code, here en.
        File f = new File(Environment.getExternalStorageDirectory(), "TabScan/Policy/policy_en.html");
        waitFor(f::exists);
        assertEquals("<p>Two years</p>", new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
        assertEquals(View.VISIBLE, s.findViewById(R.id.policy_has_data).getVisibility());
    }

    @Test
    public void unbindAndLogout() throws Exception {
        registerAccount(EMAIL, PASSWORD);
        login(EMAIL, PASSWORD);
        String sn = ParamsUtil.getNativeSnCode();
        assertTrue(Rest.getRestApi().getLanguage(sn).execute().body().isBound);

        SupportActivity s = openSupport();
        s.findViewById(R.id.btn_logout).performClick();
        // Lets the logout panel with the user name appear before it is read.
        idle(100);
        assertEquals(EMAIL, text(s, R.id.logout_username));
        type(s, R.id.logout_password, "wrong12");
        s.findViewById(R.id.logout_ok).performClick();
        waitFor(() -> s.findViewById(R.id.logout_tip).getVisibility() == View.VISIBLE);
        // A wrong password keeps the user logged in and shows the translated error in the panel's
        // tip.
        assertEquals(MsgTransferUtil.getMsgByType("userorpwderror"), text(s, R.id.logout_tip));

        type(s, R.id.logout_password, PASSWORD);
        s.findViewById(R.id.logout_ok).performClick();
        // visible() searches the whole window for a shown view, since hidden pages may hold views
        // with the same id.
        waitFor(() -> !Constant.isLogin && visible(s, R.id.rl_support_no_login));
        assertTrue(toastIs(R.string.logout_success));
        // After logout the server no longer binds the tablet, and the stored token is emptied.
        assertFalse(Rest.getRestApi().getLanguage(sn).execute().body().isBound);
        assertEquals("", TabScanApplication.getSP("java_token", ""));
    }

    // ------------------------------------------------------------------ rules

    @Test
    public void expiredTokenIsRenewedAndEmptyErrorBodyStillAnswers() throws Exception {
        registerAccount(EMAIL, PASSWORD);
        login(EMAIL, PASSWORD);
        // An expired token is stored, then a call is made; the answer is still 200 and the stored
        // token has been replaced.
        TabScanApplication.setSP("java_token", "Bearer expired");
        Response<?> r = Rest.getRestApi().getAccount(UIUtil.getUserToken()).execute();
        assertEquals(200, r.code());
        assertFalse("Bearer expired".equals(TabScanApplication.getSP("java_token", "")));

        final int[] code = {0};
        new BaseBack<Object>() {
            @Override
            protected void onSuccess(Object result) {
                fail();
            }

            @Override
            protected void onError(int c, String msg) {
                code[0] = c;
            }
        }.onResponse(null, Response.error(404, ResponseBody.create(null, "")));
        assertEquals(404, code[0]);
    }

    @Test
    public void expiredDeviceErrorSaysSo() {
        // The expired-device message must differ from the device-available text.
        assertFalse(UIUtil.getString(R.string.equipment_is_available).equals(MsgTransferUtil.getMsgByType("hwexpired")));
    }

    // ------------------------------------------------------------------ helpers

    /** An account made through the REST calls the register screen uses. */
    private static void registerAccount(String email, String password) {
        try {
            // The same code request the register screen sends, with userMust=false, followed by
            // registration with the code the server recorded.
            Rest.getRestApi().sendCode(ApiConfig.getBestHost() + "api/code/email?email=" + email + "&userMust=false").execute();
            assertEquals(200, Rest.getRestApi().register(new RegisterBodyBean(email, password, CloudServer.lastCode(email), "email")).execute().code());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static void login(String user, String password) {
        LoginActivity a = Robolectric.setupActivity(LoginActivity.class);
        type(a, R.id.usernameET, user);
        type(a, R.id.passwordET, password);
        a.findViewById(R.id.loginBTN).performClick();
        // A successful login finishes LoginActivity, and its success toast is then checked.
        waitFor(a::isFinishing);
        assertTrue(toastIs(R.string.login_successfull_prompt));
    }

    private static SupportActivity openSupport() {
        SupportActivity s = Robolectric.setupActivity(SupportActivity.class);
        // Lets SupportActivity's first posted work and loads run for 150 ms of looper time.
        idle(150);
        return s;
    }

    private static void page(SupportActivity s, int position) {
        ListView list = s.findViewById(R.id.support_left_listview);
        // The list must have more children than the position, so the item view at that position
        // exists before it is clicked.
        waitFor(() -> list.getAdapter() != null && list.getChildCount() > position);
        list.performItemClick(list.getChildAt(position), position, position);
        idle(50);
    }

    private static List<FeedBack> myFeedBacks() throws Exception {
        return Rest.getRestApi().getMyAllFeedBacks(UIUtil.getUserToken()).execute().body();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** True when a view with this id is on screen; hidden pages may hold views with the same id. */
    private static boolean visible(Activity a, int id) {
        return shown(a.getWindow().getDecorView(), id);
    }

    private static boolean shown(View v, int id) {
        if (v.getId() == id && v.isShown()) {
            return true;
        }
        // The instanceof check in the loop condition means leaf views go through no iterations.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (shown(((ViewGroup) v).getChildAt(i), id)) {
                return true;
            }
        }
        return false;
    }

    private static int rowCount(Activity a, int recyclerId) {
        android.support.v7.widget.RecyclerView rv = a.findViewById(recyclerId);
        // Measuring with unspecified sizes and laying out lets the RecyclerView take in its
        // adapter; the count comes from the adapter, not from its children.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    private static View rowView(Activity a, int recyclerId, int row, int childId) {
        android.support.v7.widget.RecyclerView rv = a.findViewById(recyclerId);
        // An exact 1000x2000 measure and layout create the visible rows, so getChildAt(row) is
        // null if that row is not laid out.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 2000);
        View item = rv.getChildAt(row);
        return item == null ? null : item.findViewById(childId);
    }

    private static String rowText(Activity a, int recyclerId, int row) {
        View title = rowView(a, recyclerId, row, R.id.item_question_title);
        View content = rowView(a, recyclerId, row, R.id.item_question_content);
        // An empty string when the row is not there yet lets waitFor keep polling.
        return title == null ? "" : ((TextView) title).getText() + "\n" + ((TextView) content).getText();
    }

    private static boolean toastIs(int res) {
        return UIUtil.getString(res).equals(ShadowToast.getTextOfLatestToast());
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Runs the main looper (and its clock) until the condition holds; REST answers come from other threads. */
    private static void waitFor(Callable<Boolean> condition) {
        try {
            // Up to 400 rounds of 50 ms looper time plus a 20 ms sleep each, which is 20 s on the
            // looper clock and at least 8 s of real time.
            for (int i = 0; i < 400; i++) {
                idle(50);
                try {
                    if (Boolean.TRUE.equals(condition.call())) {
                        return;
                    }
                } catch (RuntimeException notYet) {
                    // views or data not there yet
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("condition not met");
    }
}
