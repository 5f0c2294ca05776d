/*
 * Holds the option list and chosen positions of one select-type container item, leaving getView to
 * subclasses. notifyChange reloads the list and both position sets from a SelectItem, which gives
 * one position, or a MutiSelectItem, which gives many, and records pos, the item's place in the
 * container. getPostion returns the live chosen set itself, which subclasses change on clicks, and
 * setItemRadius gives each row a background by its place among the options.
 */
package com.syvilio.tabscan.widget.cdisp.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.syvilio.tabscan.R;
import com.syvilio.tabscan.jni.diagnostic.bean.CDispContainerBeanEvent;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class ContainerItemBaseAdapter extends BaseAdapter {

    protected static final int Type_Top = 0;
    protected static final int Type_Middle = 1;
    protected static final int Type_Bottom = 2;
    protected static final int Type_One = 3;

    /**
     * default_postion holds the item's default choices and postion the current ones; as sets they
     * drop duplicate positions.
     */
    protected Set<Integer> default_postion = new HashSet<>();
    protected Set<Integer> postion = new HashSet<>();
    protected List<String> vector_select;
    protected int pos;

    public ContainerItemBaseAdapter(CDispContainerBeanEvent.Item item , int pos) {
        notifyChange(item , pos);
    }

    /**
     * Both sets are emptied first, so an item of any other class leaves them empty while
     * vector_select keeps its previous list.
     */
    public void notifyChange(CDispContainerBeanEvent.Item item ,int pos){
        this.pos = pos;
        default_postion.clear();
        postion.clear();
        if (item instanceof CDispContainerBeanEvent.SelectItem){
            CDispContainerBeanEvent.SelectItem selectItem = (CDispContainerBeanEvent.SelectItem) item;
            vector_select = selectItem.getVector_select();
            postion.add(selectItem.getPostion());
            default_postion.add(selectItem.getDefault_postion());
        }else if (item instanceof CDispContainerBeanEvent.MutiSelectItem){
            CDispContainerBeanEvent.MutiSelectItem selectItem = (CDispContainerBeanEvent.MutiSelectItem) item;
            vector_select = selectItem.getVector_select();
            postion.addAll(selectItem.getPostion());
            default_postion.addAll(selectItem.getDefault_postion());
        }
    }

    @Override
    public int getCount() {
        // No option list yet means zero rows.
        return vector_select != null ? vector_select.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public Set<Integer> getPostion(){
        return postion;
    }

    @Override
    public abstract View getView(int position, View convertView, ViewGroup parent);

    public int getPos() {
        return pos;
    }

    /**
     * A type outside the four constants leaves the view's background as it was.
     */
    protected void setItemRadius(View view , int type){
        switch (type){
            case Type_Top:
                view.setBackgroundResource(R.drawable.bg_item_container_item_top);
                break;
            case Type_Middle:
                view.setBackgroundResource(R.drawable.bg_item_container_item_middle);
                break;
            case Type_Bottom:
                view.setBackgroundResource(R.drawable.bg_item_container_item_bottom);
                break;
            case Type_One:
                view.setBackgroundResource(R.drawable.bg_item_container_item_one);
                break;
        }
    }


}
