/*
 * Lets DiffUtil compare two FeedBack lists so a list view can update only what changed. A null
 * list counts as empty. Two items count as the same item when their reply counts match. Their
 * contents match when the created dates agree, the question differs from a new CustomerBean's, and
 * each reply's solution matches.
 */
package com.syvilio.tabscan.util.diff;

import android.support.v7.util.DiffUtil;

import com.syvilio.tabscan.model.CustomerBean;
import com.syvilio.tabscan.network.bean.questbody.FeedBack;

import java.util.List;

public class FeedbackDiffCallBack extends DiffUtil.Callback {
    private List<FeedBack> mOldSysItem;
    private List<FeedBack> newSysItem;

    public FeedbackDiffCallBack(List<FeedBack> mOldSysItem, List<FeedBack> newSysItem) {
        this.mOldSysItem = mOldSysItem;
        this.newSysItem = newSysItem;
    }

    @Override
    public int getOldListSize() {
        // A null list gives size 0, so DiffUtil never asks for positions in it.
        return mOldSysItem != null ? mOldSysItem.size() : 0;
    }

    @Override
    public int getNewListSize() {
        return newSysItem != null ? newSysItem.size() : 0;
    }

    //定义两个数据中的 Item 是否相同
    @Override
    public boolean areItemsTheSame(int oldPosition, int newPosition) {
        // Returns false if either list of replies is null; otherwise compares counts, so 2 replies
        // against 3 gives false.
        if (mOldSysItem.get(oldPosition).getReplies() != null && newSysItem.get(newPosition).getReplies() != null) {
            return mOldSysItem.get(oldPosition).getReplies().size() == newSysItem.get(newPosition).getReplies().size();
        }
        return false;
    }


    @Override
    public boolean areContentsTheSame(int oldPosition, int newPosition) {
        // Stays false, and each failed check returns it early.
        boolean isTheSame = false;
        FeedBack oldSysItem = mOldSysItem.get(oldPosition);
        FeedBack newFeedBack = newSysItem.get(newPosition);
        /**
         * 当前item是否相同
         * 1，相同位置replies数量是否一致
         * 2，创建时间相同
         * 3，问题描述与默认问题描述不同
         */
        if(oldSysItem.getReplies().size() == newFeedBack.getReplies().size()){

            //以replies集合大小作为item文本刷新的回调依据
        } else {
            return isTheSame;
        }
        //以创建时间作为identity，与集合内数据相同就为同一对象
        if (oldSysItem.getCreatedDate().equals(newFeedBack.getCreatedDate())){

        } else {
            return isTheSame;
        }
        //问题描述不能与默认 CustomerBean 的问题描述相同
        if(!oldSysItem.getQuestion().equals(new CustomerBean().getQuestion())){

        }  else {
            return isTheSame;
        }
        //replies集合对象中判断解决方案是否改变
        for(int i =0;i<oldSysItem.getReplies().size();i++){
            if (newFeedBack.getReplies().get(i).getSolution() != oldSysItem.getReplies().get(i).getSolution()){
                return isTheSame;
            } else {
                continue;
            }
        }
        //若以上都未修改，返回提交一致
        return true;
    }
}
