/*
 * Shows the signed-in user's feedback threads in a list and lets them post new feedback or reply
 * to an existing one; signed-out users see a prompt that opens the login screen instead. A
 * presenter created in onCreate fetches and sends the data and calls back showCustomerList,
 * showAddCustomerMsg or showError. A DDFitTextView click in an item, reported through
 * onItemClickListenerFinish, puts the screen in reply mode, recorded in isFeedBack, isCancel and
 * position, which the send and cancel buttons read and reset. List refreshes after the first are
 * diffed on a worker thread and applied on the UI thread, where a generation counter discards
 * results that a newer refresh has overtaken.
 */
package com.syvilio.tabscan.activity.other.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvilio.tabscan.R;
import com.syvilio.tabscan.activity.other.LoginActivity;
import com.syvilio.tabscan.adapter.CustomerAdapter;
import com.syvilio.tabscan.fragment.BaseFragment;
import com.syvilio.tabscan.model.Constant;
import com.syvilio.tabscan.network.bean.questbody.FeedBack;
import com.syvilio.tabscan.network.bean.questbody.FeedBackReply;
import com.syvilio.tabscan.presenter.CustomerFragmentPresenter;
import com.syvilio.tabscan.util.ToastUtils;
import com.syvilio.tabscan.util.UIUtil;
import com.syvilio.tabscan.util.diff.FeedbackDiffCallBack;
import com.syvilio.tabscan.view.SupportCustomerMvpView;
import com.syvilio.tabscan.view.customview.DDFitTextView;

import java.util.ArrayList;
import java.util.List;

public class SupportCustomerFragment extends BaseFragment implements SupportCustomerMvpView, DDFitTextView.OnItemClickListener {
    @BindView(R.id.recycle_support_customer)
    RecyclerView recycleSupportCustomer;
    @BindView(R.id.edt_customer_input)
    EditText edtCustomerInput;
    @BindView(R.id.rl_customer_contain)
    RelativeLayout rlCustomerContain;
    @BindView(R.id.rl_support_no_login)
    LinearLayout rlSupportNoLogin;
    @BindView(R.id.btn_customer_cancel)
    Button BtnCustomerCancel;
    @BindView(R.id.Rl_customer_refresh)
    RelativeLayout RlCustomerRefresh;
    @BindView(R.id.ll_customer_refresh_iv)
    ImageView llCustomerRefreshIv;
    @BindView(R.id.ll_customer_refresh_tv)
    TextView llCustomerRefreshTv;
    private CustomerFragmentPresenter mCustomerFragmentPresenter;
    private List<FeedBack> customerBeanList;
    private CustomerAdapter mCustomerAdapter;
    private DiffUtil.DiffResult diffResult;
    /**
     * Counts refreshes that started a diff; it is read and written only on the UI thread, so a
     * finished diff can compare its own number with the latest one.
     */
    private int diffGeneration;
    /**
     * The item control highlighted in reply mode; it is reset to the grey icon whenever another
     * item is chosen, a reply is sent or reply mode is cancelled.
     */
    private DDFitTextView ddFitTextView;
    /**
     * isFeedBack and isCancel are set together by onItemClickListenerFinish and cleared together
     * by pressCancelInfo.
     */
    private boolean isFeedBack = false;
    /**
     * Index into customerBeanList of the feedback being answered; it stays -1 until an item is
     * chosen.
     */
    private int position = -1;
    private boolean isCancel = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstance) {
        super.onCreate(savedInstance);
        // The presenter is attached before any view exists and detached only in onDestroy, so it
        // spans view recreation within one fragment instance.
        mCustomerFragmentPresenter = new CustomerFragmentPresenter();
        mCustomerFragmentPresenter.attachView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_customer, container, false);
        // Views must be bound before initUI, which reads the layout's containers and refresh
        // label.
        ButterKnife.bind(this, view);
        initUI();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Returning true consumes the whole gesture so ACTION_UP also arrives here; the spin
        // started on DOWN keeps running until showCustomerList or showError clears it.
        RlCustomerRefresh.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    llCustomerRefreshIv.setImageResource(R.drawable.icon_refresh_press);
                    llCustomerRefreshTv.setTextColor(getResources().getColor(R.color.dot_blue_color));
                    // A full turn about the icon's centre: 0 to 359 degrees in 1000 ms at constant
                    // speed, restarted without end.
                    RotateAnimation r = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF,
                            0.5f,
                            Animation.RELATIVE_TO_SELF, 0.5f);
                    r.setDuration(1000);
                    r.setRepeatMode(Animation.RESTART);
                    r.setRepeatCount(Animation.INFINITE);
                    r.setFillAfter(true);
                    r.setInterpolator(new LinearInterpolator());
                    llCustomerRefreshIv.startAnimation(r);
                    // Each press runs initUI again, which requests the list anew when signed in.
                    initUI();
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    llCustomerRefreshIv.setImageResource(R.drawable.icon_refresh_normal);
                    llCustomerRefreshTv.setTextColor(getResources().getColor(R.color.feedback_text));
                }
                return true;
            }
        });
    }

    /**
     * 客户问题反馈或评价
     */
    public void initUI() {
        // Constant.isLogin decides which of the two containers is visible, and the list is
        // requested only when signed in.
        if (!Constant.isLogin) {
            rlCustomerContain.setVisibility(View.GONE);
            rlSupportNoLogin.setVisibility(View.VISIBLE);
        } else {
            rlCustomerContain.setVisibility(View.VISIBLE);
            rlSupportNoLogin.setVisibility(View.GONE);
            // Underlines the refresh label's current text from index 0 to its full length each
            // time this branch runs.
            SpannableStringBuilder style = new SpannableStringBuilder(UIUtil.getText(llCustomerRefreshTv));
            UnderlineSpan under = new UnderlineSpan();
            style.setSpan(under, 0, style.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            llCustomerRefreshTv.setText(style);
            mCustomerFragmentPresenter.getCustomerList();
        }
    }

    /**
     * 发送客户信息
     */
    private void sendCustomerInfo() {
        // Input made only of whitespace trims to empty and is rejected with a toast, so nothing is
        // sent.
        String string = edtCustomerInput.getText().toString().trim();
        if (TextUtils.isEmpty(string)) {
            ToastUtils.showToast(getActivity(), getString(R.string.support_customer_err));
        } else {
            if (isFeedBack) {//回复
                // Replies go to the last reply of the selected feedback. Nothing is sent while
                // the feedback has no replies.
                if (customerBeanList != null && customerBeanList.size() > 0) {
                    List<FeedBackReply> replys = customerBeanList.get(position).getReplies();
                    if (replys != null && !replys.isEmpty()) {
                        mCustomerFragmentPresenter.updateFeedBack(string, replys.get(replys.size() - 1));
                    }
                }
                if (ddFitTextView != null) {
                    ddFitTextView.setIconAndText(new int[]{R.drawable.icon_feedback_grey}, R.color.feedback_text, getResources().getString(R.string.press));
                }
                // In reply mode isCancel is true, so this leaves reply mode and clears the input
                // right after the reply is handed to the presenter.
                pressCancelInfo();
            } else {
                // New feedback keeps the typed text until showAddCustomerMsg clears it.
                mCustomerFragmentPresenter.addFeedBack(string);
            }
        }
    }

    @Override
    public void showCustomerList(final List<FeedBack> customerBean) {
        if (mCustomerAdapter == null) {
            // First load: the adapter receives the presenter's list while customerBeanList gets
            // its own copy, which later diffs use as the old side.
            mCustomerAdapter = new CustomerAdapter(customerBean, this);
            customerBeanList = new ArrayList<>();
            customerBeanList.addAll(customerBean);
            recycleSupportCustomer.setLayoutManager(new LinearLayoutManager(getActivity()));
            recycleSupportCustomer.setAdapter(mCustomerAdapter);
        } else {
            // Each diff compares against a copy taken here on the UI thread, and only the newest
            // result is applied.
            final List<FeedBack> oldList = new ArrayList<>(customerBeanList);
            // Example: refreshes A and B start with generations 1 and 2; if A's diff finishes
            // after B started, 1 != 2 and A's result is dropped.
            final int generation = ++diffGeneration;
            final Activity activity = getActivity();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The second argument, true, makes DiffUtil also detect moved items.
                    final DiffUtil.DiffResult result = DiffUtil.calculateDiff(new FeedbackDiffCallBack(oldList, customerBean), true);
                    // The activity is read on the UI thread before the diff starts, so a later
                    // detach does not make it null here.
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (generation != diffGeneration) {
                                return;
                            }
                            // Updates are dispatched first, then customerBeanList and the adapter
                            // data are both replaced with the new list so the next diff starts
                            // from it.
                            result.dispatchUpdatesTo(mCustomerAdapter);
                            customerBeanList.clear();
                            customerBeanList.addAll(customerBean);
                            mCustomerAdapter.setCustomerBeen(customerBean);
                        }
                    });
                }
            }).start();
        }
        // The refresh spin stops as soon as data arrives, even before a background diff has been
        // applied.
        llCustomerRefreshIv.clearAnimation();
    }

    @Override
    public void showAddCustomerMsg(String msg) {
        // After a successful post the input is emptied and the list is reloaded through initUI.
        edtCustomerInput.setText("");
        ToastUtils.showToast(getActivity(), msg);
        initUI();
    }

    @Override
    public void showError(String error) {
        ToastUtils.showToast(getActivity(), error);
        llCustomerRefreshIv.clearAnimation();
    }

    /**
     * 跳出登录的方法
     */
    @OnClick(R.id.btn_support_no_login)
    public void toLoginClick() {
        startActivity(new Intent(getActivity(), LoginActivity.class));
        // Called right after startActivity so the fade animations apply to this transition.
        getActivity().overridePendingTransition(R.anim.trans_fade_out, R.anim.trans_fade_in);
    }

    /**
     * 客户信息发送
     */
    @OnClick(R.id.btn_customer_send)
    public void sendCustomer() {
        sendCustomerInfo();
    }

    @OnClick(R.id.btn_customer_cancel)
    public void pressCancel() {
        pressCancelInfo();
    }

    /**
     * Outside reply mode isCancel is false and only the input is cleared; in reply mode the
     * highlight, button label and hint also return to their normal state.
     */
    private void pressCancelInfo() {
        if (isCancel) {
            isFeedBack = false;
            isCancel = false;
            if (ddFitTextView != null) {
                ddFitTextView.setIconAndText(new int[]{R.drawable.icon_feedback_grey}, R.color.feedback_text, getResources().getString(R.string.press));
            }
            BtnCustomerCancel.setText(getResources().getString(R.string.CANCEL));
            edtCustomerInput.setHint(getResources().getString(R.string.feed_back_hint));
        }
        edtCustomerInput.setText("");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with attachView in onCreate.
        mCustomerFragmentPresenter.detachView();
    }

    @Override
    public void onItemClickListenerFinish(int position, DDFitTextView ddFitTextView) {
        // Only one item stays highlighted: the previous choice is turned grey before the new one
        // turns pink.
        if (this.ddFitTextView != null) {
            this.ddFitTextView.setIconAndText(new int[]{R.drawable.icon_feedback_grey}, R.color.feedback_text, getResources().getString(R.string.press));
        }
        this.ddFitTextView = ddFitTextView;
        this.ddFitTextView.setIconAndText(new int[]{R.drawable.icon_feedback_pink}, R.color.dot_red_color, getResources().getString(R.string.press));
        BtnCustomerCancel.setText(getResources().getString(R.string.press_cancel));
        edtCustomerInput.setHint(getResources().getString(R.string.press_hint));
        isFeedBack = true;
        isCancel = true;
        // The index is kept for sendCustomerInfo, which replies to the last reply of the feedback
        // at this position.
        this.position = position;
    }
}
