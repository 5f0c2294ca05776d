/*
 * Runs the first input page of an oil query: a VIN field with a history popup, plus two more text
 * fields whose text is copied into static Constant fields after every edit. The host activity must
 * implement OilQueryListener, which receives Enter presses, taps on the field and popup openings.
 * History entries load from ShowMoreImpl on an io thread into mMoreLists. EventBus events then
 * clear the fields, fill the VIN field, save it on search or delete history entries. On the first
 * communication, a delayed message reads the VIN from Communication into the field.
 */
package com.syvilio.tabscan.activity.other.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.syvilio.tabscan.JavaInterface.OilQueryListener;
import com.syvilio.tabscan.R;
import com.syvilio.tabscan.activity.other.QueryOilActivity;
import com.syvilio.tabscan.adapter.ShowMoreUserAdapter;
import com.syvilio.tabscan.database.ShowMoreImpl;
import com.syvilio.tabscan.fragment.BaseFragment;
import com.syvilio.tabscan.jni.diagnostic.constant.JNIConstant;
import com.syvilio.tabscan.jni.diagnostic.so.Communication;
import com.syvilio.tabscan.model.Constant;
import com.syvilio.tabscan.model.LoginEventBean;
import com.syvilio.tabscan.model.QueryBean;
import com.syvilio.tabscan.model.bean.ReSetBean;
import com.syvilio.tabscan.util.EditChangedListener;
import com.syvilio.tabscan.util.UIUtil;
import com.syvilio.tabscan.view.customview.ContainsEmojiEditText;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OilQuery1Fragment extends BaseFragment {

    @BindView(R.id.arrowFL)
    FrameLayout arrowFL;
    @BindView(R.id.input_ll)
    LinearLayout inputLl;

    private ShowMoreImpl mShowMoreImpl;
    private View mPopupView;
    private ShowMoreUserAdapter mAdapter;
    private View view;
    /**
     * Static, so every instance, and the static isShouldHideInput, use the activity from the most
     * recent onAttach.
     */
    private static Activity mActivity;
    private OilQueryListener mQueryListener;
    /**
     * History entries; null until the load in getMoreList finishes, and shared with mAdapter once
     * the popup has been shown.
     */
    private volatile List<String> mMoreLists;
    private LinearLayout showmoreLl;
    private ContainsEmojiEditText inputET;
    private EditText inputET1;
    private EditText inputET2;

    /**
     * The no-argument Handler uses the Looper of the thread that constructs the fragment, so
     * handleMessage runs on that thread.
     */
    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 读取VIN码并填入输入框
            JNIConstant.VIN_CODE = Communication.GetVinCode();
            inputET.setText(JNIConstant.VIN_CODE);
            inputET.setSelection(JNIConstant.VIN_CODE.length());
        }
    };

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
        // Throws ClassCastException unless the host activity implements OilQueryListener.
        mQueryListener = (OilQueryListener) activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.query_oil_1, container, false);
        inputET = (ContainsEmojiEditText) view.findViewById(R.id.inputET);
        // Besides this watcher, the Butter Knife binding adds its own watcher, which copies the
        // text into Constant.queryEdt.
        inputET.addTextChangedListener(new EditChangedListener(inputET, mActivity));
        inputET1 = (EditText) view.findViewById(R.id.inputET1);
        inputET2 = (EditText) view.findViewById(R.id.inputET2);
        showmoreLl = (LinearLayout) view.findViewById(R.id.showmore_ll);
        ButterKnife.bind(this, view);
        // The fragment registers when its view is built but unregisters only in onDestroy.
        // Building the view again without a destroy keeps the existing registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The VIN is read only on the first communication; the message is handled at least 50 ms
        // later, after this callback has returned.
        if (QueryOilActivity.firstComm) {
            mhandler.sendEmptyMessageDelayed(0, 50);
        }
        initView();
        super.onActivityCreated(savedInstanceState);
    }

    private void initView() {

        mShowMoreImpl = ShowMoreImpl.getInstance(mActivity);

        mPopupView = View.inflate(mActivity, R.layout.show_more_pop, null);

        // The popup layout stays inside showmore_ll for the fragment's life; opening and closing
        // it only toggles that container's visibility.
        showmoreLl.addView(mPopupView);

        // Loads the saved list off the main thread. Until the load finishes, mMoreLists is null,
        // and a tap on the arrow does nothing.
        getMoreList();

        inputET.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                boolean ischeck = false;
                // Only the key-down event of Enter starts a search and is consumed; key-up and all
                // other keys go on to the EditText.
                if (KeyEvent.KEYCODE_ENTER == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
                    mQueryListener.beginSearch();
                    ischeck = true;
                }
                return ischeck;
            }
        });

        inputET.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the field closes the history popup, then passes the current text, the
                // caret position and the two fixed arguments to the listener.
                showmoreLl.setVisibility(View.GONE);
                mQueryListener.edtCilck(UIUtil.getText(inputET), inputET.getSelectionEnd(), 17, "MMMMMMMMMMMMMMMMM");
            }
        });

        inputET.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    inputLl.setBackgroundResource(R.drawable.cdisp_input_box_press_new);
                } else {
                    inputLl.setBackgroundResource(R.drawable.cdisp_input_box_normal_new);
                }
            }
        });
    }

    @OnTextChanged(value = R.id.inputET, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable s) {
        // The three watchers keep Constant's static copies equal to the field text after every
        // edit, including the clears done by the ReSetBean handler.
        Constant.queryEdt = s.toString();
    }

    @OnTextChanged(value = R.id.inputET1, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged1(Editable s) {
        Constant.queryEdt1 = s.toString();
    }

    @OnTextChanged(value = R.id.inputET2, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged2(Editable s) {
        Constant.queryEdt2 = s.toString();
    }

    /**
     * The result is stored in the volatile field from an io thread. The main thread sees
     * it only once the query has returned.
     */
    public void getMoreList() {
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                // mMoreLists briefly holds an empty list until the query result replaces it;
                // onArrowFLClick treats empty like null.
                mMoreLists = new ArrayList<>();
                mMoreLists = mShowMoreImpl.query();
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .subscribe();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(ReSetBean vizcarBean) {
        inputET.setText("");
        inputET1.setText("");
        inputET2.setText("");
    }

    @OnClick(R.id.arrowFL)
    public void onArrowFLClick() {
        if (mMoreLists == null || mMoreLists.size() == 0) {
            return;
        }
        // Toggles the popup. Each opening builds a new adapter over the current list, which the
        // LoginEventBean handler later updates.
        if (showmoreLl.getVisibility() == View.VISIBLE) {
            showmoreLl.setVisibility(View.GONE);
        } else {
            mQueryListener.showMoreCilck();
            showmoreLl.setVisibility(View.VISIBLE);
            ListView listView = (ListView) mPopupView.findViewById(R.id.show_more_list);
            mAdapter = new ShowMoreUserAdapter(mContext, mMoreLists);
            listView.setAdapter(mAdapter);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(LoginEventBean vizcarBean) {

        // SETUSER copies the chosen entry into the VIN field and closes the popup. Any other type
        // deletes an entry: it is removed from the list by the event's position, the adapter
        // redraws, and the popup closes when the list is empty. The name is also removed from
        // storage. That branch uses mAdapter, which exists only after the popup has been opened
        // once.
        if (vizcarBean.beanType == LoginEventBean.Beantype.SETUSER) {
            inputET.setText(vizcarBean.name);
            inputET.setSelection(UIUtil.getText(inputET).length());
            showmoreLl.setVisibility(View.GONE);
        } else {
            mMoreLists.remove(vizcarBean.position);
            mAdapter.reSetData(mMoreLists);
            if (mMoreLists.size() == 0) {
                showmoreLl.setVisibility(View.GONE);
            }
            mShowMoreImpl.remore(vizcarBean.name);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(QueryBean vizcarBean) {
        // Any tag other than 1 is treated as a request to fill the field, with the caret placed
        // after the last character.
        if (vizcarBean.tag == 1) {
            //点击搜索，写库
            mShowMoreImpl.add(UIUtil.getText(inputET));
        } else {
            //填充输入框
            inputET.setText(vizcarBean.vin);
            inputET.setSelection(UIUtil.getText(inputET).length());
        }
    }

    /**
     * Decides whether a touch should hide the soft keyboard. It returns true only when view is an
     * EditText and the touch is outside the field's window rectangle, not within the bottom height
     * pixels of the screen, and not between 0 and v.getHeight() vertically. Example: a field at
     * (100, 200) sized 300×80 covers x 101–399 and y 201–279. A touch at (50, 500), with screen
     * height 1920, height 800 and v 120 tall, meets none of the three cases, so the result is
     * true. Edges count as outside.
     */
    public static boolean isShouldHideInput(View v, int height, View view, MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        if (view != null && (view instanceof EditText)) {
            boolean flag = true;
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            view.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            if (x > left && x < right && y > top && y < bottom) {
                flag = false;
            } else if (y > UIUtil.getScreenHeight(mActivity) - height) {//如果触碰到软键盘输入法
                flag = false;
            } else if (y > 0 && y < v.getHeight()) {
                flag = false;
            }
            return flag;
        }
        return false;
    }

}
