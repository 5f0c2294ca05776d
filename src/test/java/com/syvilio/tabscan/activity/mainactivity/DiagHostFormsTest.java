package com.syvilio.tabscan.activity.mainactivity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.syvilio.tabscan.R;
import com.syvilio.tabscan.TabScanApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Input, select and container screens of a special function; vehicle, OBD, pre-check and TPMS from the main menu. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DiagHostTestApp.class, qualifiers = "w1280dp-h800dp-land-mdpi")
public class DiagHostFormsTest extends DiagHostTestBase {

    private void openSpecialFunction(String item) {
        waitForText("Actuation test");
        tap("Special function");
        waitForText("Injector coding");
        tap(item);
    }

    @Test
    public void typedAndChosenAnswersReachTheEngine() {
        startHost();
        tap("System scan");
        tap("Engine");
        pause(300);
        tap(R.id.FragmentLayout_right_iv);

        openSpecialFunction("Injector coding");
        waitForText("Injector 1");
        EditText field = (EditText) host.findViewById(R.id.inputET);
        field.setText("ABC123");
        field.getText().replace(2, 3, "X"); // a letter typed over a selected one in a full field
        tap("OK");
        waitForText("Code ABX123 written.");
        tap("OK");

        openSpecialFunction("Language");
        tap("German");
        tap(R.id.okBTN);
        waitForText("Language 1 set.");
        tap("OK");

        openSpecialFunction("Service reset");
        waitForText("Oil change done");
        assertShown("Mileage (km)");
        tap("Reset");
        waitForText("Done.");
        tap("OK");

        // back leaves the system's functions, then the scan, then the program
        waitForText("Actuation test");
        back();
        tap(R.id.FragmentLayout_left_iv);
        waitForText("Airbag");
        back();
        waitForText("Pre-check report");
        back();
        waitForSessionEnd();
    }

    @Test
    public void vehicleObdPrecheckAndTpms() {
        startHost();
        tap("Vehicle selection");
        waitForText("Make");
        tapRow(R.id.vehicleResultsRV, 0); // the (empty) value of Make opens its choices
        tap("Audi");
        waitForText("Audi");
        tapRow(R.id.vehicleResultsRV, 1);
        tap("Golf");
        waitForText("Golf");
        tap(R.id.okBTN);
        // the engine took the choices: the main menu shows the vehicle
        waitForText("Vehicle: Audi Golf");

        tap("OBD inspection");
        waitForText("Catalyst");
        back();

        tap("Pre-check report");
        waitForText("1 code");
        back();

        tap("TPMS");
        tap(R.id.tpms_btn_active);
        waitForText("233"); // the sensors the engine read after the tap (rear left: 233 kPa)
        back();

        waitForText("Demo vehicle");
        back();
        waitForSessionEnd();
        assertFalse(DiagHostTestApp.sEngine.isAlive());
    }
}
