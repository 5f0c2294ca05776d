package com.syvilio.tabscan.activity.mainactivity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.syvilio.tabscan.TabScanApplication;
import com.syvilio.tabscan.jni.diagnostic.constant.JNIConstant;
import com.syvilio.tabscan.jni.diagnostic.so.StdDisp;
import com.syvilio.tabscan.model.CarBrand;
import com.syvilio.tabscan.model.Constant;
import com.syvilio.tabscan.util.UIUtil;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/** Starts the diagnosis host as UIUtil.EnterJni starts it and drives it as a user: find, tap, type, wait. */
abstract class DiagHostTestBase {

    protected ActivityController<FragmentMainControlerActivity> controller;
    protected FragmentMainControlerActivity host;

    /** The brand tile's vehicle, then UIUtil.EnterJni from the brand screen; the started host is built. */
    protected FragmentMainControlerActivity startHost() {
        freshProcess();
        Activity brands = Robolectric.buildActivity(Activity.class).setup().get();
        CarBrand brand = new CarBrand("Demo", "").setPath(brands.getFilesDir() + "/VehDiag/DEMO").setName("Demo");
        Constant.carBrand = brand;
        UIUtil.EnterJni(brands, brand, brands.getFilesDir() + "/VehDiag/DEMO/libDEMO.so");
        Intent intent = shadowOf(brands).getNextStartedActivity();
        assertNotNull("EnterJni starts the host", intent);
        controller = Robolectric.buildActivity(FragmentMainControlerActivity.class, intent).setup();
        host = controller.get();
        return host;
    }

    /** Statics a new app process would start with (tests share one JVM, each with a new clock). */
    private static void freshProcess() {
        try {
            java.lang.reflect.Field f = com.syvilio.tabscan.util.CommonUtils.class.getDeclaredField("lastClickTime");
            f.setAccessible(true);
            f.setLong(null, 0L);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        TabScanApplication.isDiagSoExit = true;
        TabScanApplication.isHomeBack = false;
        try {
            // the stand-in engine's vehicle as a new process first meets it (codes not yet cleared)
            java.lang.reflect.Field codes = StdDisp.class.getDeclaredField("CODES");
            java.lang.reflect.Method stored = StdDisp.class.getDeclaredMethod("storedCodes");
            codes.setAccessible(true);
            stored.setAccessible(true);
            codes.set(null, stored.invoke(null));
            com.syvilio.tabscan.activity.other.ReportsTestSupport.freshFileRoots();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @After
    public void endSession() throws InterruptedException {
        // a run left over by a failed test must not block the next one
        Thread engine = DiagHostTestApp.sEngine;
        if (engine != null && engine.isAlive()) {
            com.syvilio.tabscan.jni.diagnostic.CDispGlobal.clearAllPage();
            engine.join(5000);
        }
        DiagHostTestApp.sEngine = null;
        if (controller != null) {
            // the host leaves EventBus as it does when the system destroys it
            controller.pause().stop().destroy();
        }
        TabScanApplication.isDiagSoExit = true;
        TabScanApplication.isHomeBack = false;
        JNIConstant.clearConstantProperty();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void waitUntil(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 30000;
        try {
            while (System.currentTimeMillis() < end) {
                idle();
                if (condition.call()) return;
                Thread.sleep(20);
                // the app's clock moves with the engine's (the screens' timers run on it)
                shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
            }
        } catch (Exception e) {
            throw new AssertionError(what, e);
        }
        fail("timed out waiting until " + what + "; shown: " + condition);
    }

    /** A shown text view with exactly this text (waits for it). */
    protected TextView waitForText(final String text) {
        final TextView[] found = new TextView[1];
        waitUntil("'" + text + "' is shown", new Callable<Boolean>() {
            @Override
            public String toString() {
                return shownTexts();
            }


            @Override
            public Boolean call() {
                found[0] = find(host.getWindow().getDecorView(), text);
                return found[0] != null;
            }
        });
        return found[0];
    }

    /** The texts on screen, for failure messages. */
    protected String shownTexts() {
        StringBuilder sb = new StringBuilder();
        collect(host.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append('[').append(((TextView) v).getText()).append(']');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
        }
    }

    protected void assertShown(String... texts) {
        for (String t : texts) waitForText(t);
    }

    protected boolean shown(String text) {
        idle();
        return find(host.getWindow().getDecorView(), text) != null;
    }

    private static TextView find(View v, String text) {
        if (!v.isShown()) return null;
        if (v instanceof TextView && !(v instanceof EditText) && text.contentEquals(((TextView) v).getText())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Taps the text as a user does: the nearest view that takes the click gets it. */
    protected void tap(String text) {
        View v = waitForText(text);
        while (v != null && !v.hasOnClickListeners()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        assertNotNull("'" + text + "' can be tapped", v);
        v.performClick();
        idle();
    }

    /** Taps row i of a list (a row that shows no text yet, e.g. an empty value). */
    protected void tapRow(int listId, int i) {
        ViewGroup list = (ViewGroup) host.findViewById(listId);
        View row = list.getChildAt(i);
        assertNotNull("row " + i, row);
        row.performClick();
        idle();
    }

    /** Taps the view once it is on screen. */
    protected void tap(final int viewId) {
        waitUntil(host.getResources().getResourceEntryName(viewId) + " is shown", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                View v = host.findViewById(viewId);
                return v != null && v.isShown();
            }
        });
        host.findViewById(viewId).performClick();
        idle();
    }

    /** The host's back button (taps closer than 500 ms are dropped by the host, as for a user). */
    protected void back() {
        pause(600);
        tap(com.syvilio.tabscan.R.id.btn_return);
    }

    /** Lets ms pass for the engine thread and on the app's clock (the host drops taps closer than 500 ms). */
    protected static void pause(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS);
    }

    protected void waitForSessionEnd() {
        waitUntil("the session ends", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return TabScanApplication.isDiagSoExit && host.isFinishing();
            }
        });
    }
}
