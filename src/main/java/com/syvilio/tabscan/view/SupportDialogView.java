/*
 * Builds a configurable dialog from a single layout: each chained setter makes one section visible
 * and fills it, so callers chain setters and then show the dialog. Button clicks go to the
 * listener registered for that button. The left and single buttons always dismiss, while the right
 * button keeps the dialog open whenever the text-entry or account/code section is visible, leaving
 * closing to its listener. When the account/code section is showing, the right button also stores
 * the entered account and code through SPUtils before calling its listener. Dismissing through
 * disms, or cancelling after setDismissListener, clears focus from the edit field and calls
 * UIUtil.hideInput on the main thread a few milliseconds later.
 */
package com.syvilio.tabscan.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvilio.tabscan.R;
import com.syvilio.tabscan.util.SPUtils;
import com.syvilio.tabscan.util.UIUtil;

public class SupportDialogView extends Dialog {
    private SupportDialogView mDialogView;
    private TextView mMsg;
    private ImageView mImgLeft, mImgTop;
    private Button mCancel, mDefine, mSingle, getCode;
    private LinearLayout mBotRl1, mBotRl2;
    private EditText edt,code_conut,code_number;
    private LinearLayout edt_view,code_view;
    private TextView edt_msg,code_msg;
    private OnLeftClickListener mOnLeftClickListener;
    private OnRightClickListener mOnRightClickListener;
    private OnGetCodeClickListener mOnGetCodeClickListener;
    private OnSingleClickListener mOnSingleClickListener;
    private Activity mActivity;
    /**
     * Bound to the main looper, so the delayed cleanup runnables posted by disms and
     * setDismissListener run on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private Context mContext;
    private RelativeLayout mImgTopLL;

    public SupportDialogView(Context context) {
        super(context, R.style.MyDialog);
        mDialogView = this;
        // The given Context must be an Activity; any other Context type makes this cast throw
        // ClassCastException.
        mActivity = (Activity) context;
        mContext = context;
        init();
    }

    public SupportDialogView(Context context, int themeResId) {
        super(context, themeResId);

    }

    /**
     * Inflates the layout, looks up every child view, wires the four button listeners and sizes
     * the window. Every setter relies on the views found here, and only the single-argument
     * constructor calls it.
     */
    private void init() {
        View inflateRoot = View.inflate(mContext, R.layout.support_dialog_view, null);
        setContentView(inflateRoot);

        mMsg = (TextView) inflateRoot.findViewById(R.id.dialog_msg);
        mImgLeft = (ImageView) inflateRoot.findViewById(R.id.dialog_iv_left);
        mImgTop = (ImageView) inflateRoot.findViewById(R.id.dialog_iv_top);
        mCancel = (Button) inflateRoot.findViewById(R.id.dialog_cancel);
        mDefine = (Button) inflateRoot.findViewById(R.id.dialog_define);
        mSingle = (Button) inflateRoot.findViewById(R.id.dialog_single);
        getCode = (Button) inflateRoot.findViewById(R.id.getCode);
        edt_view = (LinearLayout) inflateRoot.findViewById(R.id.edt_view);
        code_view = (LinearLayout) inflateRoot.findViewById(R.id.code_view);
        code_conut = (EditText) inflateRoot.findViewById(R.id.code_conut);
        code_number = (EditText) inflateRoot.findViewById(R.id.code_number);
        edt = (EditText) inflateRoot.findViewById(R.id.edt);
        edt_msg = (TextView) inflateRoot.findViewById(R.id.edt_msg);
        code_msg = (TextView) inflateRoot.findViewById(R.id.code_msg);
        mImgTopLL = (RelativeLayout) inflateRoot.findViewById(R.id.imgTopLL);
        mBotRl1 = (LinearLayout) inflateRoot.findViewById(R.id.bot_rl1);
        mBotRl2 = (LinearLayout) inflateRoot.findViewById(R.id.bot_rl2);

        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mOnLeftClickListener != null) {
                    mOnLeftClickListener.onLeftClick(v);
                }
                // Dismisses even when no left listener has been registered.
                disms();
            }
        });

        mDefine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mOnRightClickListener != null) {
                    // The account and code are saved only when a right listener exists and the
                    // code section is showing, and they are saved before the listener is called.
                    if (code_view.getVisibility() == View.VISIBLE){
                        SPUtils.setTempAccount(UIUtil.getText(code_conut));
                        SPUtils.setTempCode(UIUtil.getText(code_number));
                    }
                    // The listener receives the edit field's text even when the edit section is
                    // hidden.
                    mOnRightClickListener.onRightClick(v, UIUtil.getText(edt));
                }
                // A dialog with an input section stays open after this click, so its listener
                // decides whether to close it, for example calling setEdtAnimation on bad input
                // instead.
                if (edt_view.getVisibility() == View.GONE && code_view.getVisibility() == View.GONE)
                    disms();
            }
        });

        mSingle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mOnSingleClickListener != null) {
                    mOnSingleClickListener.onSingleClick(v);
                }
                disms();
            }
        });

        getCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Passes the current account text and leaves the dialog open.
                if (mOnGetCodeClickListener != null) {
                    mOnGetCodeClickListener.onGetCodeClick(v, UIUtil.getText(code_conut));
                }
            }
        });

        // Set after setContentView so the window takes the size of its content in both directions.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(attributes);
    }

    /**
     * Dismisses at once, then 15 ms later on the main thread clears focus from the edit field and
     * calls UIUtil.hideInput with the owning activity.
     */
    public void disms() {
        dismiss();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (edt != null){
                    edt.clearFocus();
                }
                UIUtil.hideInput(mActivity);
            }
        }, 15);
    }

    public SupportDialogView setMsg(CharSequence msg) {
        mMsg.setVisibility(View.VISIBLE);
        mMsg.setText(msg);
        // LinkMovementMethod lets link spans inside msg respond to taps; plain text is shown
        // unchanged.
        mMsg.setMovementMethod(LinkMovementMethod.getInstance());
        return this;
    }

    /**
     * msg labels the section and hint shows inside the empty field; once this section is visible
     * the right button no longer dismisses the dialog.
     */
    public SupportDialogView setEdit(CharSequence msg, CharSequence hint) {
        edt_view.setVisibility(View.VISIBLE);
        edt.setHint(hint);
        edt_msg.setText(msg);
        return this;
    }

    /**
     * type is an InputType combination, for example InputType.TYPE_CLASS_NUMBER to accept digits
     * only.
     */
    public SupportDialogView setEdtInuputType(int type) {
        edt.setInputType(type);
        return this;
    }

    /**
     * Cancelling, for example with the back key, does not pass through disms, so this registers a
     * cancel listener doing the same focus and input cleanup after 5 ms. It replaces any
     * OnCancelListener set earlier.
     */
    public SupportDialogView setDismissListener() {
        this.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (edt != null){
                            edt.clearFocus();
                        }
                        UIUtil.hideInput(mActivity);
                    }
                }, 5);
            }
        });
        return this;
    }

    /**
     * Type 0 makes the account field numeric and caps it at 11 characters; type 1 makes it an
     * email text field capped at 20. Any other value only shows the section and its message,
     * keeping the field's existing hint, input type and filters. setFilters replaces earlier
     * filters, and brtnClickListener replaces any earlier get-code listener.
     */
    public SupportDialogView AddTellOrEmail(CharSequence msg /* text*/,
                                            int type /*type 0 tel 1email*/,
                                            OnGetCodeClickListener brtnClickListener) {
        code_view.setVisibility(View.VISIBLE);
        code_msg.setText(msg);
        switch (type){
            case 0:
                code_conut.setHint(R.string.find_pwd_input_phone);
                code_conut.setInputType(InputType.TYPE_CLASS_NUMBER);
                code_conut.setFilters(
                        new InputFilter[]{new InputFilter.LengthFilter(11)});
                break;
            case 1:
                code_conut.setHint(R.string.find_pwd_input_email);
                code_conut.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                code_conut.setFilters(
                        new InputFilter[]{new InputFilter.LengthFilter(20)});
                break;
        }

        setOnGetCodeClickListener(brtnClickListener);
        return this;
    }

    public SupportDialogView setDrawableLeft(Drawable drawable) {
        mImgLeft.setVisibility(View.VISIBLE);
        mImgLeft.setImageDrawable(drawable);
        return this;
    }

    public SupportDialogView setDrawableTop(Drawable drawable) {
        mImgTop.setVisibility(View.VISIBLE);
        mImgTop.setImageDrawable(drawable);
        return this;
    }


    /**
     * setLeftButton and setRightButton both make row mBotRl1 visible.
     */
    public SupportDialogView setLeftButton(CharSequence msg, OnLeftClickListener leftClickListener) {
        mCancel.setText(msg);
        mBotRl1.setVisibility(View.VISIBLE);
        setOnLeftClickListener(leftClickListener);
        return this;
    }

    public SupportDialogView setRightButton(CharSequence rightText, OnRightClickListener rightClickListener) {
        mDefine.setText(rightText);
        mBotRl1.setVisibility(View.VISIBLE);
        setOnRightClickListener(rightClickListener);
        return this;
    }

    /**
     * With false, the back key no longer cancels the dialog, so the setDismissListener cleanup
     * does not run from it.
     */
    public SupportDialogView setCancel(boolean cancel) {
        setCancelable(cancel);
        return this;
    }

    /**
     * Shows row mBotRl2 independently of mBotRl1, so combining this with setLeftButton or
     * setRightButton shows both rows.
     */
    public SupportDialogView setSingleButton(CharSequence msg, OnSingleClickListener singleButton) {
        mSingle.setText(msg);
        mBotRl2.setVisibility(View.VISIBLE);
        setOnSingleClickListener(singleButton);
        return this;
    }

    /**
     * Shakes the edit field horizontally from -10 to +10 pixels; with 10 ms per pass and 5
     * reversing repeats it plays 6 passes, about 60 ms in total.
     */
    public void setEdtAnimation() {
        TranslateAnimation x = new TranslateAnimation(-10, 10, 0, 0);
        x.setInterpolator(new OvershootInterpolator());
        x.setDuration(10);
        x.setRepeatCount(5);
        x.setRepeatMode(Animation.REVERSE);
        edt.startAnimation(x);
    }

    /**
     * Calls UIUtil.reSetObtainCodeBtn on the get-code button, then moves focus to the code field
     * and empties it for the new code.
     */
    public void beginTimer(Activity activity){
        UIUtil.reSetObtainCodeBtn(activity,getCode);
        UIUtil.setFocus(code_number);
        code_number.setText("");
    }

    public interface OnLeftClickListener {
        public void onLeftClick(View view);
    }

    public interface OnRightClickListener {
        /**
         * small carries the edit field's text at the moment of the click.
         */
        public void onRightClick(View view, String small);
    }

    public interface OnGetCodeClickListener {
        /**
         * small carries the account field's text at the moment of the click.
         */
        public void onGetCodeClick(View view, String small);
    }

    public interface OnSingleClickListener {
        public void onSingleClick(View view);
    }

    /**
     * Package-private; callers outside this package register listeners through setLeftButton,
     * setRightButton, setSingleButton and AddTellOrEmail.
     */
    void setOnLeftClickListener(OnLeftClickListener onLeftClickListener) {
        this.mOnLeftClickListener = onLeftClickListener;
    }

    void setOnRightClickListener(OnRightClickListener onRightClickListener) {
        this.mOnRightClickListener = onRightClickListener;
    }

    void setOnGetCodeClickListener(OnGetCodeClickListener onGetCodeClickListener){
        this.mOnGetCodeClickListener = onGetCodeClickListener;
    }

    void setOnSingleClickListener(OnSingleClickListener onSingleClickListener) {
        this.mOnSingleClickListener = onSingleClickListener;
    }

}
