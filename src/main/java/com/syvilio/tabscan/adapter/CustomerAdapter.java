/*
 * Shows a list of FeedBack items in a RecyclerView, with one item_question row for each item. Each
 * row has a title built from the question and its creation time. Below the title, all replies are
 * joined into one colored text. The list passed to the constructor is kept and later refilled in
 * place by setCustomerBeen. The click listener is handed to every content view together with the
 * row position. The Context is taken from the first parent seen in onCreateViewHolder and reused
 * while binding.
 */
package com.syvilio.tabscan.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvilio.tabscan.R;
import com.syvilio.tabscan.network.bean.questbody.FeedBack;
import com.syvilio.tabscan.network.bean.questbody.FeedBackReply;
import com.syvilio.tabscan.network.enums.FeedBackReplyType;
import com.syvilio.tabscan.util.UIUtil;
import com.syvilio.tabscan.view.customview.DDFitTextView;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 客户
 */

public class CustomerAdapter extends RecyclerView.Adapter<CustomerAdapter.ViewHolder> {

    /**
     * This is held by reference. setCustomerBeen clears and refills this same list, so the
     * caller's list changes with it.
     */
    private List<FeedBack> mCustomerBeen;
    private Context mContext;
    private DDFitTextView.OnItemClickListener onItemClickListener;

    public CustomerAdapter(List<FeedBack> customerBeen, DDFitTextView.OnItemClickListener listener) {
        mCustomerBeen = customerBeen;
        this.onItemClickListener = listener;
    }

    public void setCustomerBeen(List<FeedBack> list) {
        mCustomerBeen.clear();
        mCustomerBeen.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The Context is set once from the first parent. onBindViewHolder relies on it, which
        // works because RecyclerView creates a holder before it binds one.
        if(mContext == null) {
            mContext = parent.getContext();
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_question, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // A null entry clears the title and hides the content, so a recycled holder shows nothing old.
        FeedBack customer = mCustomerBeen.get(position);
        if (customer != null) {
            //问题
            holder.questionTitle.setText(mContext.getResources().getString(R.string.press_single)
                    + customer.getQuestion() + " ( " + UIUtil.regexISOTime(customer.getCreatedDate(), "yyyy-MM-dd HH:mm:ss") + " )");
            //是否有评论
            if (customer.getReplies() != null && customer.getReplies().size() > 0) {
                List<FeedBackReply> replies = customer.getReplies();
                // The replies are sorted in place by ascending id, so the FeedBack's own reply
                // list stays reordered. For example, ids 7, 3, 5 become 3, 5, 7 and are shown in
                // that order.
                Collections.sort(replies, new Comparator<FeedBackReply>() {
                    public int compare(FeedBackReply arg0, FeedBackReply arg1) {
                        return (int) (arg0.getId() - arg1.getId());
                    }
                });
                //回复追加
                SpannableStringBuilder sb = null;
                for (int j = 0; j < replies.size(); j++) {
                    // sb is null only on the first pass, which creates the builder. Each later
                    // reply is preceded by a newline, so every reply starts on its own line.
                    if(sb == null || sb.equals("")) {
                        sb = new SpannableStringBuilder("");
                    } else {
                        sb.append("\n");
                    }
                    // start marks where this reply's prefix begins, so the color span covers only
                    // the prefix. For example, if sb holds 40 characters before the newline, start
                    // is 41.
                    int start = sb.length();
                    // ANSWER replies get the press_feedback prefix in dot_red_color. Every other
                    // type gets press_question in txt_color.
                    if (replies.get(j).getType() == FeedBackReplyType.ANSWER) {
                        sb.append(mContext.getResources().getString(R.string.press_feedback));
                        ForegroundColorSpan span = new ForegroundColorSpan
                                (mContext.getResources().getColor(R.color.dot_red_color));
                        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing over text appended
                        // right after it. As a result, the solution and the time keep the default
                        // color.
                        sb.setSpan(span, start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        sb.append(mContext.getResources().getString(R.string.press_question));
                        ForegroundColorSpan span = new ForegroundColorSpan
                                (mContext.getResources().getColor(R.color.txt_color));
                        sb.setSpan(span, start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    sb.append(replies.get(j).getSolution());
                    sb.append(" ( " + UIUtil.regexISOTime(replies.get(j).getCreatedDate(), "yyyy-MM-dd HH:mm:ss") + " )");
                }

                // Visibility is set back to VISIBLE because a recycled holder may have been hidden
                // while showing a row without replies.
                holder.questionContent.setVisibility(View.VISIBLE);
                holder.questionContent.setText(sb);
                holder.questionContent.setIconAndText(new int[]{R.drawable.icon_feedback_grey}, R.color.feedback_text, mContext.getResources().getString(R.string.press));
                // The row position goes to the content view along with the listener, so a click
                // can be traced back to this row.
                holder.questionContent.setOnItemClickListener(onItemClickListener, position);
            } else {
                holder.questionContent.setVisibility(View.GONE);
            }
        } else {
            holder.questionTitle.setText("");
            holder.questionContent.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mCustomerBeen == null ? 0 : mCustomerBeen.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_question_title)
        TextView questionTitle;
        @BindView(R.id.item_question_content)
        DDFitTextView questionContent;

        /**
         * ButterKnife.bind fills the annotated fields through
         * CustomerAdapter$ViewHolder_ViewBinding.
         */
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
