/*
 * Lists questions with their solutions, keeping only those whose equipment source is TAB. Each row
 * shows both texts after passing them through UIUtil.j2f.
 */
package com.syvilio.tabscan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvilio.tabscan.R;
import com.syvilio.tabscan.network.bean.resultbean.Question;
import com.syvilio.tabscan.network.enums.EquipmentSource;
import com.syvilio.tabscan.util.UIUtil;

import java.util.ArrayList;
import java.util.List;

public class QuestionAdapter extends RecyclerView.Adapter<QuestionAdapter.ViewHolder> {

  private Context mContext;
  private List<Question> mQuestionBeen;

  public QuestionAdapter(List<Question> mQuestionBeen) {
    this.mQuestionBeen = new ArrayList<>();
    // Filters into a fresh list, so the caller's list is left untouched and other sources never
    // reach the rows. Each question needs a non-null equipment source, because equals is called on
    // it.
    for(Question question: mQuestionBeen){
      if(question.getEquipmentSource().equals(EquipmentSource.TAB)){
        this.mQuestionBeen.add(question);
      }
    }
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // The context is taken from the first parent seen and reused for every later inflation.
    if (mContext == null) {
      mContext = parent.getContext();
    }
    View view = LayoutInflater.from(mContext).inflate(R.layout.item_question, parent, false);
    ViewHolder viewHolder = new ViewHolder(view);
    return viewHolder;
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    // Positions index the filtered list directly, so position 0 is the first TAB question.
    Question noticeBean = mQuestionBeen.get(position);
    if (noticeBean != null) {
      holder.questionTitle.setText(UIUtil.j2f(noticeBean.getQuestion()));
      holder.questionContent.setText(UIUtil.j2f(noticeBean.getSolution()));
    }
  }

  @Override
  public int getItemCount() {
    return mQuestionBeen == null ? 0 : mQuestionBeen.size();
  }

  static class ViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.item_question_title)
    TextView questionTitle;
    @BindView(R.id.item_question_content)
    TextView questionContent;

    ViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }
  }

}
