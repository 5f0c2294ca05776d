/*
 * Shows a list of support questions fetched by a presenter. The presenter is attached in onCreate
 * and detached in onDestroy, so it outlives individual views. Each onCreateView requests the list
 * only while none has been received. Results arrive in showQuestionList and failures in showError,
 * and tapping the no-data panel asks again.
 */
package com.syvilio.tabscan.activity.other.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvilio.tabscan.R;
import com.syvilio.tabscan.adapter.QuestionAdapter;
import com.syvilio.tabscan.fragment.BaseFragment;
import com.syvilio.tabscan.network.bean.resultbean.Question;
import com.syvilio.tabscan.presenter.QuestionFragmentPresenter;
import com.syvilio.tabscan.view.SupportQuestionMvpView;

import java.util.List;

/**
 * 问题列表页
 */
public class SupportQuestionFragment extends BaseFragment implements SupportQuestionMvpView {

    @BindView(R.id.recycle_support_question)
    RecyclerView recycleSupportQuestion;
    @BindView(R.id.tv_support_question_tip)
    TextView tvSupportQuestionTip;
    @BindView(R.id.ll_support_data_contain)
    LinearLayout llSupportDataContain;
    @BindView(R.id.rl_support_no_data)
    RelativeLayout rl_support_no_data;

    /**
     * Null until the first successful result; initUI uses it as the marker that a list has already
     * been loaded.
     */
    private List<Question> mQuestionBeanList;
    private QuestionFragmentPresenter mPresenter;

    private QuestionAdapter mQuestionAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mPresenter = new QuestionFragmentPresenter();
        mPresenter.attachView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_question, container, false);
        ButterKnife.bind(this, view);

        initUI();
        return view;
    }

    /**
     * Requests the list only when none is stored; the retry click goes through the same check.
     */
    private void initUI() {
        if (mQuestionBeanList == null) {
            mPresenter.getQuestionList();
        }
    }

    @Override
    public void showQuestionList(List<Question> resultBeanList) {
        this.mQuestionBeanList = resultBeanList;
        // The adapter, layout manager and list visibility are set only on the first result, while
        // mQuestionAdapter is still null.
        if (mQuestionAdapter == null) {
            mQuestionAdapter = new QuestionAdapter(mQuestionBeanList);

            recycleSupportQuestion.setLayoutManager(new LinearLayoutManager(getActivity()));
            recycleSupportQuestion.setAdapter(mQuestionAdapter);

            llSupportDataContain.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showError(String msg) {
        // Hides the list and shows the tappable no-data panel. The tip always shows the
        // no_data_prompt string.
        llSupportDataContain.setVisibility(View.GONE);
        rl_support_no_data.setVisibility(View.VISIBLE);
        tvSupportQuestionTip.setText(getString(R.string.no_data_prompt));
    }

    @OnClick(R.id.rl_support_no_data)
    public void onViewClicked() {
        initUI();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }
}
