/*
 * Each row shows one option string and is drawn activated when its index is in the shared
 * selection postion. A tap flips that index, updates the row and posts a ContainerItemEvent
 * carrying the selection and pos, the position given to the constructor.
 */
package com.syvilio.tabscan.widget.cdisp.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syvilio.tabscan.R;
import com.syvilio.tabscan.jni.diagnostic.bean.CDispContainerBeanEvent;
import com.syvilio.tabscan.model.ContainerItemEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Multi-choice option list: a tap toggles the tapped row in the selection.
 */
public class ContainerItemMutiSelectAdapter extends ContainerItemBaseAdapter {

    public ContainerItemMutiSelectAdapter(CDispContainerBeanEvent.Item item, int pos) {
        super(item, pos);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Recycled views keep their old state, so the text, activated flag and click listener are
        // all set again below.
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_container_item_select, null);
        }
        TextView title = ButterKnife.findById(convertView, R.id.select_tv);
        title.setText(vector_select.get(position));
        convertView.setActivated(postion.contains(position));
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // remove returns false when the index was not selected, and then it is added;
                // otherwise it is dropped.
                if (!postion.remove(position)) postion.add(position);
                v.setActivated(postion.contains(position));
                EventBus.getDefault().post(new ContainerItemEvent(postion, pos));
            }
        });
        int last = getCount() - 1;
        // Corner shape by place: a single row gets Type_One; with three rows, 0 is Type_Top, 1
        // Type_Middle and 2 Type_Bottom.
        setItemRadius(convertView, position == 0 ? (last == 0 ? Type_One : Type_Top) : (position == last ? Type_Bottom : Type_Middle));
        return convertView;
    }
}
