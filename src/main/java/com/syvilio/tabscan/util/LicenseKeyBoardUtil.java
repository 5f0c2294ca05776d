/*
 * Drives a custom on-screen keyboard that fills seven plate fields, one character each, and then
 * writes the joined text into a target view. attachTo clears the fields, the buffer and the
 * position, selects the first field and shows the keyboard's root view. Each key press arrives in
 * onKey, which writes into the selected field, appends to the buffer and advances pos; changeTvSel
 * then moves the highlight and picks the key layout. Once all seven fields are filled, the close
 * button turns into a confirm button, and pressing it copies the buffer to the target before
 * hiding the keyboard.
 */
package com.syvilio.tabscan.util;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Build;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvilio.tabscan.R;
import com.syvilio.tabscan.view.LicensePlateKeyBoardView;

import java.lang.reflect.Method;

public class LicenseKeyBoardUtil implements KeyboardView.OnKeyboardActionListener {
    private static String TAG = LicenseKeyBoardUtil.class.getSimpleName();
    private EditText selTv;
    private LicensePlateKeyBoardView keyBoardView;
    private final View rootView;
    private Context mContext;
    private TextView editText;
    /**
     * Becomes true only when pos reaches 7 after the seventh character; it decides whether the
     * close button writes the buffer to the target view.
     */
    private boolean isWrite;
    private TextView textView;
    private EditText tv1, tv2, tv3, tv4, tv5, tv6, tv7;
    /**
     * Holds the characters typed so far, one per filled field, so its length matches pos.
     */
    private StringBuffer sb = new StringBuffer();
    /**
     * Index of the field to fill next, from 0 to 7, where 7 means every field is filled.
     */
    private int pos;

    public LicenseKeyBoardUtil(Context mContext, View rootView) {
        this.mContext = mContext;
        this.rootView = rootView;
        keyBoardView = (LicensePlateKeyBoardView) rootView.findViewById(R.id.license_plate_keyboard);
        textView = (TextView) rootView.findViewById(R.id.close_keyboard);
        tv1 = (EditText) rootView.findViewById(R.id.plate1);
        tv2 = (EditText) rootView.findViewById(R.id.plate2);
        tv3 = (EditText) rootView.findViewById(R.id.plate3);
        tv4 = (EditText) rootView.findViewById(R.id.plate4);
        tv5 = (EditText) rootView.findViewById(R.id.plate5);
        tv6 = (EditText) rootView.findViewById(R.id.plate6);
        tv7 = (EditText) rootView.findViewById(R.id.plate7);
        keyBoardView.setOnKeyboardActionListener(this);


        // The same button closes or confirms: before all seven fields are filled it only hides the
        // keyboard, so an unfinished plate never reaches the target view.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isWrite) {
                    editText.setText(sb.toString());
                }
                hideKeyboard();
            }
        });
    }


    /**
     * Hides the system input method for the EditText so that only this keyboard types into it;
     * each call starts a fresh plate and discards earlier input.
     */
    public void attachTo(EditText edView) {

        this.editText = edView;
        isWrite = false;
        textView.setText("关闭");
        hideSystemSofeKeyboard(mContext, edView);

        selTv = tv1;
        if (sb.length() > 0) {
            sb.delete(0, sb.length());
        }
        pos = 0;
        unSelTV();
        selTv.setSelected(true);
        tv1.setText("");
        tv2.setText("");
        tv3.setText("");
        tv4.setText("");
        tv5.setText("");
        tv6.setText("");
        tv7.setText("");
        changeKeyboard1();
        showSoftKeyBoard();

    }

    /**
     * Performs the same reset as the EditText overload but leaves the system input method alone.
     */
    public void attachTo(TextView edView) {
        this.editText = edView;
        isWrite = false;
        textView.setText("关闭");

        selTv = tv1;
        if (sb.length() > 0) {
            sb.delete(0, sb.length());
        }
        pos = 0;
        unSelTV();
        selTv.setSelected(true);
        tv1.setText("");
        tv2.setText("");
        tv3.setText("");
        tv4.setText("");
        tv5.setText("");
        tv6.setText("");
        tv7.setText("");
        changeKeyboard1();
        showSoftKeyBoard();
    }

    public void disAttach() {
        hideKeyboard();
    }


    private void showSoftKeyBoard() {
        rootView.setVisibility(View.VISIBLE);
    }

    /**
     * On API 11 and above, setShowSoftInputOnFocus(false) is called through reflection so that
     * focusing the field does not bring up the system keyboard, and any failure there is only
     * printed; older versions set the input type to none instead. In both cases the input method
     * currently shown is then hidden through the field's window token.
     */
    public static void hideSystemSofeKeyboard(Context context, EditText editText) {
        editText.setCursorVisible(false);
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                Method setShowSoftInputOnFocus = EditText.class.getMethod("setShowSoftInputOnFocus", boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(editText, false);
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            editText.setInputType(InputType.TYPE_NULL);
        }
        //隐藏系统键盘
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void hideKeyboard() {
        rootView.setVisibility(View.GONE);
    }


    @Override
    public void onPress(int i) {

    }

    @Override
    public void onRelease(int i) {

    }

    @Override
    public void onKey(int i, int[] ints) {
        new StringBuilder("onKey pos: ").append(pos);
        switch (i) {
            // Delete removes the last buffered character and moves back one field, clearing it.
            // From pos 7 this gives pos 6, reselects the seventh field and turns the confirm
            // button back into close; at pos 0 nothing happens.
            case Keyboard.KEYCODE_DELETE:
                if (pos > 0) {
                    sb.delete(pos - 1, pos);
                    pos--;
                    changeTvSel();
                    selTv.setText("");
                    textView.setText("关闭");
                    isWrite = false;
                }
                break;
            // Any other key code is taken as a character and upper-cased, so the code for 'a'
            // writes "A"; once pos is 7 further keys are ignored.
            default:
                if (pos <= 6) {
                    selTv.setText(Character.toString((char) i).toUpperCase());
                    sb.append(Character.toString((char) i).toUpperCase());
                    pos++;
                    changeTvSel();
                }
                break;
        }
    }

    /**
     * Position 0 uses the first key layout, and positions 1 to 6 use the second. At 7 no field is
     * selected and the button switches to the confirm text; any other value returns without
     * selecting a field.
     */
    private void changeTvSel() {
        unSelTV();
        switch (pos) {
            case 0:
                selTv = tv1;
                changeKeyboard1();
                break;
            case 1:
                selTv = tv2;
                changeKeyboard2();
                break;
            case 2:
                selTv = tv3;
                changeKeyboard2();
                break;
            case 3:
                selTv = tv4;
                changeKeyboard2();
                break;
            case 4:
                selTv = tv5;
                changeKeyboard2();
                break;
            case 5:
                selTv = tv6;
                changeKeyboard2();
                break;
            case 6:
                selTv = tv7;
                changeKeyboard2();
                break;
            case 7:
                changeKeyboard2();
                textView.setText(R.string.action_fileselector_ok);
                isWrite = true;
                return;
            default:
                return;
        }
        selTv.setSelected(true);
    }

    /**
     * Used for every field after the first: passes false to switchKey, with margins of 35 above
     * and 10 below.
     */
    private void changeKeyboard2() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 35, 0, 10);
        keyBoardView.setLayoutParams(params);
        keyBoardView.switchKey(false);
    }

    /**
     * Used only for the first field: passes true to switchKey, with margins of 60 above and 25
     * below.
     */
    private void changeKeyboard1() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 60, 0, 25);
        keyBoardView.setLayoutParams(params);
        keyBoardView.switchKey(true);
    }

    private void unSelTV() {
        tv1.setSelected(false);
        tv2.setSelected(false);
        tv3.setSelected(false);
        tv4.setSelected(false);
        tv5.setSelected(false);
        tv6.setSelected(false);
        tv7.setSelected(false);
    }


    @Override
    public void onText(CharSequence charSequence) {
        new StringBuilder("onText text: ").append(charSequence);
    }

    @Override
    public void swipeLeft() {

    }

    @Override
    public void swipeRight() {

    }

    @Override
    public void swipeDown() {

    }

    @Override
    public void swipeUp() {

    }
}
