/*
 * Builds an in-app keyboard inside a given LinearLayout that types into one EditText at a time, in
 * place of the system soft keyboard. The constructor inflates one of two layouts and adds it
 * hidden. setEdt then binds the target field, looks up and wires the keys, picks letter case and
 * enabled keys from an input-type string, and opens the board. Key taps reach onClick, which
 * inserts text at the cursor through setSelection or deletes before it, while show and dismiss
 * toggle visibility with animations and, in type 2, hide or restore the view passed to setEdt.
 * setEdt must run before show, onClick or clearTxt, since they use the field it sets.
 */
package com.syvilio.tabscan.view;

import android.content.Context;
import android.os.Build;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvilio.tabscan.R;
import com.syvilio.tabscan.model.bean.InputEdtClickBean;
import com.syvilio.tabscan.util.UIUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：软键盘
 */
public class MyBoardView implements View.OnClickListener {
    /**
     * Inflated keyboard layout; it is added to rootView and holds every key that initClick looks
     * up.
     */
    private LinearLayout view;
    /**
     * Params used when the board is added to rootView: full width, wrapped content and
     * bottom-centred, with a fixed height that init sets per type.
     */
    private LinearLayout.LayoutParams params;
    private Context mContext;
    private LinearLayout rootView;
    private Animation animOpen;
    private Animation animClose;
    /**
     * True only while the close animation runs, so dismiss ignores repeat calls until the board
     * has finished hiding.
     */
    boolean dismissTag;
    private EditText myEditText;
    private TextView keyQ;
    private TextView keyW;
    private TextView keyE;
    private TextView keyR;
    private TextView keyT;
    private TextView keyY;
    private TextView keyU;
    private TextView keyI;
    private TextView keyO;
    private TextView keyP;
    private TextView keyA;
    private TextView keyS;
    private TextView keyD;
    private TextView keyF;
    private TextView keyG;
    private TextView keyH;
    private TextView keyJ;
    private TextView keyK;
    private TextView keyL;
    /**
     * True when the letter keys show and type upper case; setUp stores the opposite of its
     * argument here.
     */
    private boolean upTag;
    private TextView keyZ;
    private TextView keyX;
    private TextView keyC;
    private TextView keyV;
    private TextView keyB;
    private TextView keyN;
    private TextView keyM;
    private TextView digitKey0;
    private TextView digitKey1;
    private TextView digitKey2;
    private TextView digitKey3;
    private TextView digitKey4;
    private TextView digitKey5;
    private TextView digitKey6;
    private TextView digitKey7;
    private TextView digitKey8;
    private TextView digitKey9;
    /**
     * Board kind from the constructor: 1 inflates base_my_board, 2 inflates base_my_board3 and
     * also wires the +, - and dot keys.
     */
    private int type;
    /**
     * Heights in pixels handed to the layout params: type 1 uses searchHeight (285) and type 2
     * uses inputHeight (280).
     */
    public final static int inputHeight = 280;
    public final static int searchHeight = 285;

    /**
     * Keys in a fixed order: the 26 letters in Up/Low order, then digits 0 to 9, then for type 2
     * the +, - and dot keys.
     */
    private List<TextView> texts;

    /**
     * Upper-case labels indexed like the first 26 entries of texts: row Q to P, row A to L, row Z
     * to M; Low uses the same order.
     */
    String[] Up = {"Q", "W", "E", "R", "T", "Y", "U", "I", "O", "P"
            , "A", "S", "D", "F", "G", "H", "J", "K", "L"
            , "Z", "X", "C", "V", "B", "N", "M"};
    String[] Low = {"q", "w", "e", "r", "t", "y", "u", "i", "o", "p"
            , "a", "s", "d", "f", "g", "h", "j", "k", "l"
            , "z", "x", "c", "v", "b", "n", "m"};
    private TextView add;
    /**
     * View passed to setEdt that type 2 hides while the board is open and shows again after it
     * closes.
     */
    private View BotView;

    /**
     * @param type 1:字母数字
     *             2:搜索
     */
    public MyBoardView(Context context, LinearLayout rootView, int type) {
        // type is stored first because init reads it to choose the layout and height; with any
        // value other than 1 or 2 no layout is inflated and view stays null.
        this.type = type;
        init(context);
        this.rootView = rootView;
        rootView.addView(view, params);
        // Both the container and the board start hidden; only show reveals them.
        this.rootView.setVisibility(View.GONE);
        view.setVisibility(View.GONE);
    }

    private void init(Context context) {
        mContext = context;
        texts = new ArrayList<>();
        switch (type) {
            case 1:
                view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.base_my_board, null);
                break;
            case 2:
                view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.base_my_board3, null);
                break;
            default:
                break;
        }
        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        // Loaded once here and reused by every show and dismiss.
        animOpen = AnimationUtils.loadAnimation(mContext, R.anim.board_open_anim);
        animClose = AnimationUtils.loadAnimation(mContext, R.anim.board_close_anim);
        // Type 1 gets the 285 height and hides the number row myb_num_ll; type 2 gets 280 and
        // shows it.
        switch (type) {
            case 1:
                params.height = MyBoardView.searchHeight;
                view.findViewById(R.id.myb_num_ll).setVisibility(View.GONE);
                break;
            case 2:
                params.height = MyBoardView.inputHeight;
                view.findViewById(R.id.myb_num_ll).setVisibility(View.VISIBLE);
                break;
            default:
                break;

        }

    }

    /**
     * 禁止软键盘弹出
     */
    public void disableShowSoftInput() {
        // API 10 and below make the field take no input type, which keeps the system keyboard from
        // opening; later versions call the focus methods by reflection instead.
        if (Build.VERSION.SDK_INT <= 10) {
            myEditText.setInputType(InputType.TYPE_NULL);
        } else {
            // Each reflective call is tried on its own, so a missing method is only logged and the
            // other name is still attempted.
            try {
                Method method = EditText.class.getMethod("setShowSoftInputOnFocus", boolean.class);
                method.setAccessible(true);
                method.invoke(myEditText, false);
            } catch (Exception e) {
                UIUtil.LogD(String.valueOf(e));
            }
            try {
                Method method = EditText.class.getMethod("setSoftInputShownOnFocus", boolean.class);
                method.setAccessible(true);
                method.invoke(myEditText, false);
            } catch (Exception e) {
                UIUtil.LogD(String.valueOf(e));
            }
        }
    }

    /**
     * @param editText editText
     * @param num      光标位置
     * @param max      限制输入的maxLength
     * @param type     输入类型
     */
    public void setEdt(EditText editText, String editStr, int num, int max, String type, View botView) {
        // Looks up the keys and attaches listeners before anything below uses texts, mSpace, add,
        // minusKey, dian or mMyb_up_low.
        initClick();

        UIUtil.LogD("文本:" + editStr + " ---最大值:" + max + " ---类型:" + type + " ---选中位置:" + num);

        this.EdtType = type;
        this.EdtMax = max;
        this.BotView = botView;

        // Types with A, F or M start with upper-case labels, because setUp(false) leaves upTag
        // true; every other type starts lower case. For example "F" gives upper case and "X" gives
        // lower.
        if (EdtType.contains("A") || EdtType.contains("F") || EdtType.contains("M")) {
            setUp(false);
        } else {
            setUp(true);
        }

        // The case toggle key can be pressed only for types containing X.
        mMyb_up_low.setEnabled(EdtType.contains("X"));

        myEditText = editText;
        // Blocks the system keyboard on the new field before it gets focus.
        disableShowSoftInput();
        myEditText.setText(editStr);
        // num must lie within editStr's length, since the cursor is placed in the text just set.
        myEditText.setSelection(num);
        myEditText.setCursorVisible(true);
        UIUtil.setFocus(myEditText);

        // Keys are enabled per type first, then the board opens if it is hidden.
        setKeysEnabled(type);
        show();

        // Tapping the field again reopens the board; a long press selects all of its text.
        myEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show();
            }
        });
        myEditText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                myEditText.setSelection(0, UIUtil.getText(myEditText).length());
                return true;
            }
        });
    }


    private String EdtType;
    private int EdtMax;
    private ImageView mSpace;
    private TextView minusKey;
    private TextView dian;
    private ImageView mMyb_up_low;

    /**
     * Labels the 26 letter keys with Low when the argument is true and with Up otherwise, then
     * stores the inverse, so the stored upTag says whether upper case is now shown. Example:
     * setUp(true) shows q to m and leaves upTag false.
     */
    private void setUp(boolean upTag) {
        this.upTag = upTag;
        for (int i = 0; i < Low.length; i++) {
            texts.get(i).setText(upTag ? Low[i] : Up[i]);
        }
        this.upTag = !upTag;
    }


    /**
     * Does nothing when the container is already visible; otherwise posts an InputEdtClickBean for
     * the current field on the default EventBus before animating the board in.
     */
    public void show() {
        if (rootView.getVisibility() != View.VISIBLE) {
            EventBus.getDefault().post(new InputEdtClickBean(myEditText));
            // Type 2 hides BotView here, so setEdt must have supplied one.
            if (type == 2) {
                BotView.setVisibility(View.GONE);
            }
            rootView.startAnimation(animOpen);
            rootView.setVisibility(View.VISIBLE);
            view.setVisibility(View.VISIBLE);
        }
    }

    public void dismiss() {
        // Acts only while the board is visible and no close animation is running.
        if (rootView.getVisibility() == View.VISIBLE && !dismissTag) {
            rootView.startAnimation(animClose);
            if (myEditText != null) {
                myEditText.clearFocus();
            }
            // The listener flags the close as in progress and, when the animation ends, clears the
            // flag, restores BotView for type 2 and hides the container and board.
            animClose.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    dismissTag = true;
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    dismissTag = false;
                    if (type == 2) {
                        BotView.setVisibility(View.VISIBLE);
                    }
                    rootView.setVisibility(View.GONE);
                    view.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
    }

    /**
     * Empties the bound field; setEdt must have run first.
     */
    public void clearTxt() {
        myEditText.setText("");
    }

    /**
     * Finds every key in the inflated layout, appends them to texts in the order setUp relies on,
     * and makes this object the click listener for each key plus close, delete, case toggle and
     * space.
     */
    private void initClick() {
        keyQ = (TextView) view.findViewById(R.id.myb_q);
        keyW = (TextView) view.findViewById(R.id.myb_w);
        keyE = (TextView) view.findViewById(R.id.myb_e);
        keyR = (TextView) view.findViewById(R.id.myb_r);
        keyT = (TextView) view.findViewById(R.id.myb_t);
        keyY = (TextView) view.findViewById(R.id.myb_y);
        keyU = (TextView) view.findViewById(R.id.myb_u);
        keyI = (TextView) view.findViewById(R.id.myb_i);
        keyO = (TextView) view.findViewById(R.id.myb_o);
        keyP = (TextView) view.findViewById(R.id.myb_p);

        keyA = (TextView) view.findViewById(R.id.myb_a);
        keyS = (TextView) view.findViewById(R.id.myb_s);
        keyD = (TextView) view.findViewById(R.id.myb_d);
        keyF = (TextView) view.findViewById(R.id.myb_f);
        keyG = (TextView) view.findViewById(R.id.myb_g);
        keyH = (TextView) view.findViewById(R.id.myb_h);
        keyJ = (TextView) view.findViewById(R.id.myb_j);
        keyK = (TextView) view.findViewById(R.id.myb_k);
        keyL = (TextView) view.findViewById(R.id.myb_l);

        keyZ = (TextView) view.findViewById(R.id.myb_z);
        keyX = (TextView) view.findViewById(R.id.myb_x);
        keyC = (TextView) view.findViewById(R.id.myb_c);
        keyV = (TextView) view.findViewById(R.id.myb_v);
        keyB = (TextView) view.findViewById(R.id.myb_b);
        keyN = (TextView) view.findViewById(R.id.myb_n);
        keyM = (TextView) view.findViewById(R.id.myb_m);

        digitKey0 = (TextView) view.findViewById(R.id.myb_0);
        digitKey1 = (TextView) view.findViewById(R.id.myb_1);
        digitKey2 = (TextView) view.findViewById(R.id.myb_2);
        digitKey3 = (TextView) view.findViewById(R.id.myb_3);
        digitKey4 = (TextView) view.findViewById(R.id.myb_4);
        digitKey5 = (TextView) view.findViewById(R.id.myb_5);
        digitKey6 = (TextView) view.findViewById(R.id.myb_6);
        digitKey7 = (TextView) view.findViewById(R.id.myb_7);
        digitKey8 = (TextView) view.findViewById(R.id.myb_8);
        digitKey9 = (TextView) view.findViewById(R.id.myb_9);
        mSpace = (ImageView) view.findViewById(R.id.myb_space);
        add = (TextView) view.findViewById(R.id.myb_add);
        minusKey = (TextView) view.findViewById(R.id.myb_re);
        dian = (TextView) view.findViewById(R.id.myb_dian);

        // The first 26 entries must follow the Up/Low array order, since setUp labels texts by
        // index.
        texts.add(keyQ);
        texts.add(keyW);
        texts.add(keyE);
        texts.add(keyR);
        texts.add(keyT);
        texts.add(keyY);

        texts.add(keyU);
        texts.add(keyI);
        texts.add(keyO);
        texts.add(keyP);
        texts.add(keyA);
        texts.add(keyS);

        texts.add(keyD);
        texts.add(keyF);
        texts.add(keyG);
        texts.add(keyH);
        texts.add(keyJ);
        texts.add(keyK);

        texts.add(keyL);
        texts.add(keyZ);
        texts.add(keyX);
        texts.add(keyC);
        texts.add(keyV);
        texts.add(keyB);

        texts.add(keyN);
        texts.add(keyM);
        texts.add(digitKey0);
        texts.add(digitKey1);
        texts.add(digitKey2);
        texts.add(digitKey3);

        texts.add(digitKey4);
        texts.add(digitKey5);
        texts.add(digitKey6);
        texts.add(digitKey7);
        texts.add(digitKey8);
        texts.add(digitKey9);
        // Only the type 2 board gets +, - and dot wired as keys through texts.
        if (type == 2) {
            texts.add(add);
            texts.add(minusKey);
            texts.add(dian);
        }
        for (TextView tv : texts) {
            tv.setOnClickListener(this);
        }

        mMyb_up_low = (ImageView) view.findViewById(R.id.myb_up_low);
        view.findViewById(R.id.myb_close).setOnClickListener(this);
        view.findViewById(R.id.myb_delete).setOnClickListener(this);
        mMyb_up_low.setOnClickListener(this);
        view.findViewById(R.id.myb_space).setOnClickListener(this);
        // Long-pressing delete clears the whole field; returning false leaves the press
        // unconsumed.
        view.findViewById(R.id.myb_delete).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                myEditText.setText("");
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The cursor position is read before any edit and passed to setSelection as the insertion
        // point.
        int selectionStart = myEditText.getSelectionStart();
        switch (v.getId()) {
            case R.id.myb_close:
                dismiss();
                break;
            case R.id.myb_0:
                setSelection(UIUtil.getText(myEditText), "0", selectionStart);
                break;
            case R.id.myb_1:
                setSelection(UIUtil.getText(myEditText), "1", selectionStart);
                break;
            case R.id.myb_2:
                setSelection(UIUtil.getText(myEditText), "2", selectionStart);
                break;
            case R.id.myb_3:
                setSelection(UIUtil.getText(myEditText), "3", selectionStart);
                break;
            case R.id.myb_4:
                setSelection(UIUtil.getText(myEditText), "4", selectionStart);
                break;
            case R.id.myb_5:
                setSelection(UIUtil.getText(myEditText), "5", selectionStart);
                break;
            case R.id.myb_6:
                setSelection(UIUtil.getText(myEditText), "6", selectionStart);
                break;
            case R.id.myb_7:
                setSelection(UIUtil.getText(myEditText), "7", selectionStart);
                break;
            case R.id.myb_8:
                setSelection(UIUtil.getText(myEditText), "8", selectionStart);
                break;
            case R.id.myb_9:
                setSelection(UIUtil.getText(myEditText), "9", selectionStart);
                break;
            // Letter keys type upper or lower case by upTag, matching the labels setUp shows.
            case R.id.myb_q:
                setSelection(UIUtil.getText(myEditText), upTag ? "Q" : "q", selectionStart);
                break;
            case R.id.myb_w:
                setSelection(UIUtil.getText(myEditText), upTag ? "W" : "w", selectionStart);
                break;
            case R.id.myb_e:
                setSelection(UIUtil.getText(myEditText), upTag ? "E" : "e", selectionStart);
                break;
            case R.id.myb_r:
                setSelection(UIUtil.getText(myEditText), upTag ? "R" : "r", selectionStart);
                break;
            case R.id.myb_t:
                setSelection(UIUtil.getText(myEditText), upTag ? "T" : "t", selectionStart);
                break;
            case R.id.myb_y:
                setSelection(UIUtil.getText(myEditText), upTag ? "Y" : "y", selectionStart);
                break;
            case R.id.myb_u:
                setSelection(UIUtil.getText(myEditText), upTag ? "U" : "u", selectionStart);
                break;
            case R.id.myb_i:
                setSelection(UIUtil.getText(myEditText), upTag ? "I" : "i", selectionStart);
                break;
            case R.id.myb_o:
                setSelection(UIUtil.getText(myEditText), upTag ? "O" : "o", selectionStart);
                break;
            case R.id.myb_p:
                setSelection(UIUtil.getText(myEditText), upTag ? "P" : "p", selectionStart);
                break;
            case R.id.myb_a:
                setSelection(UIUtil.getText(myEditText), upTag ? "A" : "a", selectionStart);
                break;
            case R.id.myb_s:
                setSelection(UIUtil.getText(myEditText), upTag ? "S" : "s", selectionStart);
                break;
            case R.id.myb_d:
                setSelection(UIUtil.getText(myEditText), upTag ? "D" : "d", selectionStart);
                break;
            case R.id.myb_f:
                setSelection(UIUtil.getText(myEditText), upTag ? "F" : "f", selectionStart);
                break;
            case R.id.myb_g:
                setSelection(UIUtil.getText(myEditText), upTag ? "G" : "g", selectionStart);
                break;
            case R.id.myb_h:
                setSelection(UIUtil.getText(myEditText), upTag ? "H" : "h", selectionStart);
                break;
            case R.id.myb_j:
                setSelection(UIUtil.getText(myEditText), upTag ? "J" : "j", selectionStart);
                break;
            case R.id.myb_k:
                setSelection(UIUtil.getText(myEditText), upTag ? "K" : "k", selectionStart);
                break;
            case R.id.myb_l:
                setSelection(UIUtil.getText(myEditText), upTag ? "L" : "l", selectionStart);
                break;
            case R.id.myb_up_low:
                // In type 2 the toggle does nothing unless the input type contains X; otherwise it
                // relabels the letters and flips upTag through setUp.
                if (type == 2 && !EdtType.contains("X")) {
                    break;
                }
                for (int i = 0; i < Low.length; i++) {
                    texts.get(i).setText(upTag ? Low[i] : Up[i]);
                }
                setUp(upTag);
                break;
            case R.id.myb_z:
                setSelection(UIUtil.getText(myEditText), upTag ? "Z" : "z", selectionStart);
                break;
            case R.id.myb_x:
                setSelection(UIUtil.getText(myEditText), upTag ? "X" : "x", selectionStart);
                break;
            case R.id.myb_c:
                setSelection(UIUtil.getText(myEditText), upTag ? "C" : "c", selectionStart);
                break;
            case R.id.myb_v:
                setSelection(UIUtil.getText(myEditText), upTag ? "V" : "v", selectionStart);
                break;
            case R.id.myb_b:
                setSelection(UIUtil.getText(myEditText), upTag ? "B" : "b", selectionStart);
                break;
            case R.id.myb_n:
                setSelection(UIUtil.getText(myEditText), upTag ? "N" : "n", selectionStart);
                break;
            case R.id.myb_m:
                setSelection(UIUtil.getText(myEditText), upTag ? "M" : "m", selectionStart);
                break;
            // Deletes one character before the cursor; nothing happens when the field is empty or
            // the cursor is at 0.
            case R.id.myb_delete: {
                String text = UIUtil.getText(myEditText);
                if (text.length() != 0 && myEditText.getSelectionStart() != 0) {
                    // When the selection does not end at the text's end, the character before the
                    // selection start is removed and the cursor moves back one: "abc" with cursor
                    // 2 becomes "ac" with cursor 1.
                    if (myEditText.getSelectionEnd() != text.length()) {
                        int cursor = myEditText.getSelectionStart();
                        myEditText.getText().delete(cursor - 1, cursor);
                        myEditText.setSelection(cursor - 1);
                        break;
                    }
                    // At the end, the last character is dropped and the cursor goes to the new
                    // end: "abc" with cursor 3 becomes "ab" with cursor 2.
                    myEditText.setText(text.substring(0, text.length() - 1));
                    myEditText.setSelection(UIUtil.getText(myEditText).length());
                }
                break;
            }
            case R.id.myb_dian:
                setSelection(UIUtil.getText(myEditText), ".", selectionStart);
                break;
            case R.id.myb_space:
                setSelection(UIUtil.getText(myEditText), " ", selectionStart);
                break;
            case R.id.myb_add:
                setSelection(UIUtil.getText(myEditText), "+", selectionStart);
                break;
            case R.id.myb_re:
                setSelection(UIUtil.getText(myEditText), "-", selectionStart);
                break;
            default:
                break;
        }
    }

    /**
     * 在光标处插入字符并移动光标；type为2时受最大长度限制
     */
    private void setSelection(String currentText, String insertText, int cursor) {
        // Content before the insert, compared afterwards to see whether the field grew.
        String text = UIUtil.getText(myEditText);
        if (type == 2) {
            // When the text already has EdtMax characters nothing is inserted and the cursor
            // stays: with EdtMax 4, "1234" ignores a fifth key.
            if (currentText.length() == EdtMax) {
                myEditText.setSelection(cursor);
            } else {
                myEditText.getText().insert(myEditText.getSelectionStart(), insertText);
                // If the length did not change, the insert was not kept and the cursor stays where
                // the field now has it; otherwise it moves one past the old cursor.
                if (text.length() == UIUtil.getText(myEditText).length()) {
                    myEditText.setSelection(myEditText.getSelectionStart());
                } else {
                    myEditText.setSelection(cursor + 1);
                }
            }
        } else {
            // Type 1 inserts with no length check.
            myEditText.getText().insert(myEditText.getSelectionStart(), insertText);
            myEditText.setSelection(cursor + 1);
        }
    }

    /**
     * 按输入类型启用对应按键
     */
    private void setKeysEnabled(String inputType) {
        // Every key in texts and the space key start disabled, then each letter in the type string
        // switches groups back on; several letters in one string add up.
        for (TextView tv : texts) {
            tv.setEnabled(false);
        }
        mSpace.setEnabled(false);
        // X enables space and, through the checks below, every other key as well.
        if (inputType.contains("X")) {
            mSpace.setEnabled(true);
        }
        // + enables +, -, dot and digits; 9 enables dot and digits.
        if (inputType.contains("X") || inputType.contains("+")) {
            add.setEnabled(true);
            minusKey.setEnabled(true);
        }
        if (inputType.contains("9") || inputType.contains("X") || inputType.contains("+")) {
            dian.setEnabled(true);
        }
        // Any of F, 9, X, + or M turns on the ten digits.
        if (inputType.contains("F") || inputType.contains("9") || inputType.contains("X") || inputType.contains("+") || inputType.contains("M")) {
            digitKey0.setEnabled(true);
            digitKey1.setEnabled(true);
            digitKey2.setEnabled(true);
            digitKey3.setEnabled(true);
            digitKey4.setEnabled(true);
            digitKey5.setEnabled(true);
            digitKey6.setEnabled(true);
            digitKey7.setEnabled(true);
            digitKey8.setEnabled(true);
            digitKey9.setEnabled(true);
        }
        // F enables only letters A to F; A, a, X and M go on to enable the rest of the alphabet.
        if (inputType.contains("F") || inputType.contains("A") || inputType.contains("a") || inputType.contains("X") || inputType.contains("M")) {
            keyA.setEnabled(true);
            keyB.setEnabled(true);
            keyC.setEnabled(true);
            keyD.setEnabled(true);
            keyE.setEnabled(true);
            keyF.setEnabled(true);
            if (inputType.contains("A") || inputType.contains("a") || inputType.contains("X") || inputType.contains("M")) {
                keyQ.setEnabled(true);
                keyW.setEnabled(true);
                keyR.setEnabled(true);
                keyT.setEnabled(true);
                keyY.setEnabled(true);
                keyU.setEnabled(true);
                keyI.setEnabled(true);
                keyO.setEnabled(true);
                keyP.setEnabled(true);
                keyS.setEnabled(true);
                keyG.setEnabled(true);
                keyH.setEnabled(true);
                keyJ.setEnabled(true);
                keyK.setEnabled(true);
                keyL.setEnabled(true);
                keyZ.setEnabled(true);
                keyX.setEnabled(true);
                keyV.setEnabled(true);
                keyN.setEnabled(true);
                keyM.setEnabled(true);
            }
        }
    }
}
