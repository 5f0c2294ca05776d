/*
 * Lists the options of a select-type item as rows where a tap makes that option the only chosen
 * one and posts ContainerItemEvent on EventBus with the chosen set and the item's position. Each
 * row's background depends on whether it is first, last, both or neither.
 */
package com.syvilio.tabscan.widget.cdisp.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syvilio.tabscan.R;
import com.syvilio.tabscan.jni.diagnostic.bean.CDispContainerBeanEvent;
import com.syvilio.tabscan.model.ContainerItemEvent;

import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class ContainerItemSelectAdapter extends ContainerItemBaseAdapter {

    public ContainerItemSelectAdapter(CDispContainerBeanEvent.Item item , int pos) {
        super(item , pos);
    }

    @Override
    public int getCount() {
        return vector_select!=null?vector_select.size():0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its old text, state and listener until each is reset below.
        if (convertView == null){
            convertView = View.inflate(parent.getContext() , R.layout.item_container_item_select, null);
        }

        TextView title = ButterKnife.findById(convertView , R.id.select_tv);
        title.setText(vector_select.get(position));

        if (postion.contains(position)){
            convertView.setActivated(true);
        }else{
            convertView.setActivated(false);
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing first replaces any earlier choice, even several loaded from a
                // MutiSelectItem, with this single position.
                postion.clear();
                postion.add(position);
                EventBus.getDefault().post(new ContainerItemEvent(postion , pos));
            }
        });
        // With three options, rows 0, 1 and 2 get the top, middle and bottom backgrounds; a single
        // option gets the one-row background.
        if (position == 0){
            if (position == getCount() -1 ){
                setItemRadius(convertView , Type_One);
            }else{
                setItemRadius(convertView , Type_Top);
            }
        }else{
            if (position == getCount() -1 ){
                setItemRadius(convertView , Type_Bottom);
            }else{
                setItemRadius(convertView , Type_Middle);
            }
        }

        return convertView;
    }

    public Set<Integer> getPostion(){
        return postion;
    }

    @Override
    public int getPos() {
        return pos;
    }


}
