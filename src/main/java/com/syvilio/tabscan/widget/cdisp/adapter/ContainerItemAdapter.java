/*
 * Renders the items of a container bean as RecyclerView rows of five kinds, chosen by each item's
 * runtime class. getItemViewType maps the item class to a type code, onCreateViewHolder inflates
 * the matching layout, and onBindViewHolder dispatches by holder class to one bind method per
 * kind. Checkbox and input rows write edits straight back into their item objects, while select
 * rows post ContainerItemShowEvent with the row position on EventBus and a focused input posts an
 * InputBean. notifyDataEvent swaps in a new item list and rebinds every row.
 */
package com.syvilio.tabscan.widget.cdisp.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvilio.tabscan.R;
import com.syvilio.tabscan.jni.diagnostic.bean.CDispContainerBeanEvent;
import com.syvilio.tabscan.model.ContainerItemShowEvent;
import com.syvilio.tabscan.model.InputBean;
import com.syvilio.tabscan.util.UIUtil;
import com.syvilio.tabscan.widget.common.MaskFilter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ContainerItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Type codes returned by getItemViewType and read by onCreateViewHolder; the two methods must
     * agree on them.
     */
    private static final int TYPE_MSGBOX = 1;
    private static final int TYPE_CHECKBOX = 2;
    private static final int TYPE_INPUT = 3;
    private static final int TYPE_SELECT = 4;
    private static final int TYPE_MUTISELECT = 5;

    private List<CDispContainerBeanEvent.Item> ltItems;

    /**
     * Only a non-null list is taken; with a null list ltItems stays null and getItemCount reports
     * zero rows.
     */
    public ContainerItemAdapter(CDispContainerBeanEvent eventBean) {
        if (eventBean.getLtItems() != null) {
            this.ltItems = eventBean.getLtItems();
        }
    }

    /**
     * Inflates the layout for a type code without attaching it to parent, as RecyclerView attaches
     * rows itself; TYPE_SELECT and TYPE_MUTISELECT share one layout and differ only in holder
     * class.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == TYPE_MSGBOX) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_cdisp_contianer_msgbox, parent, false);
            viewHolder = new MsgBoxViewHolder(view);
        } else if (viewType == TYPE_CHECKBOX) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_cdisp_contianer_checkbox, parent, false);
            viewHolder = new CheckBoxViewHolder(view);
        } else if (viewType == TYPE_INPUT) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_cdisp_contianer_input, parent, false);
            viewHolder = new InputViewHolder(view);
        } else if (viewType == TYPE_SELECT) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_cdisp_contianer_select, parent, false);
            viewHolder = new SelectViewHolder(view);
        } else if (viewType == TYPE_MUTISELECT) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_cdisp_contianer_select, parent, false);
            viewHolder = new MutiSelectViewHolder(view);
        }
        return viewHolder;
    }

    /**
     * Tests the item's class against each known item class in turn; any other class falls back to
     * RecyclerView's default type 0.
     */
    @Override
    public int getItemViewType(int position) {
        CDispContainerBeanEvent.Item item = ltItems.get(position);
        int viewType;
        if (item instanceof CDispContainerBeanEvent.MsgBoxItem) {
            viewType = TYPE_MSGBOX;
        } else if (item instanceof CDispContainerBeanEvent.CheckBoxItem) {
            viewType = TYPE_CHECKBOX;
        } else if (item instanceof CDispContainerBeanEvent.InputItem) {
            viewType = TYPE_INPUT;
        } else if (item instanceof CDispContainerBeanEvent.SelectItem) {
            viewType = TYPE_SELECT;
        } else if (item instanceof CDispContainerBeanEvent.MutiSelectItem) {
            viewType = TYPE_MUTISELECT;
        } else {
            viewType = super.getItemViewType(position);
        }
        return viewType;
    }

    /**
     * The holder's class follows from the type getItemViewType gave this position, so each bind
     * method can cast the item at position to the matching class.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MsgBoxViewHolder) {
            onBindMsgBoxBindView((MsgBoxViewHolder) holder, position);
        } else if (holder instanceof CheckBoxViewHolder) {
            onBindCheckBoxBindView((CheckBoxViewHolder) holder, position);
        } else if (holder instanceof InputViewHolder) {
            onBindInputBindView((InputViewHolder) holder, position);
        } else if (holder instanceof SelectViewHolder) {
            onBindSelectBindView((SelectViewHolder) holder, position);
        } else if (holder instanceof MutiSelectViewHolder) {
            onBindMutiSelectBindView((MutiSelectViewHolder) holder, position);
        }
    }

    /**
     * A message row only shows the item's prompt and has no listener.
     */
    private void onBindMsgBoxBindView(MsgBoxViewHolder holder, int position) {
        CDispContainerBeanEvent.MsgBoxItem item = (CDispContainerBeanEvent.MsgBoxItem) ltItems.get(position);
        holder.promtTV.setText(item.getPrompt());

    }

    /**
     * Shows the box checked for any non-zero value; clicks on the whole container, not only the
     * box, flip the value stored in the item.
     */
    private void onBindCheckBoxBindView(final CheckBoxViewHolder holder, final int position) {
        final CDispContainerBeanEvent.CheckBoxItem item = (CDispContainerBeanEvent.CheckBoxItem) ltItems.get(position);
        holder.promtTV.setText(item.getPrompt());
        holder.checkCB.setChecked(item.getValue() != 0 ? true : false);
        holder.inputll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an exact 1 becomes 0; every other value, 0 included, becomes 1, so 0
                // toggles to 1 and back to 0.
                int value = 1 == item.getValue() ? 0 : 1;
                item.setValue(value);
                holder.checkCB.setChecked(value != 0 ? true : false);
            }
        });
    }

    /**
     * Fills the field from the item, keeps the container's selected state in step with whether the
     * text is empty, and writes each edit back into the item through a watcher.
     */
    private void onBindInputBindView(final InputViewHolder holder, final int position) {
        final CDispContainerBeanEvent.InputItem item = (CDispContainerBeanEvent.InputItem) ltItems.get(position);
        holder.promtTV.setText(item.getPrompt());
        // The watcher from an earlier bind is removed and this item's filters are set before the
        // text, so neither the earlier item nor its mask sees this text.
        if (holder.watcher != null) {
            holder.inputET.removeTextChangedListener(holder.watcher);
        }
        // Input is limited to as many characters as the mask has and to what MaskFilter allows for
        // that mask; a mask of 6 characters caps the field at 6.
        holder.inputET.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(item.getMask().length()),
                new MaskFilter(item.getMask())});
        // This runs before the new watcher is added, so loading the stored value does not call
        // setValue on the item.
        holder.inputET.setText(item.getValue());
        if (TextUtils.isEmpty(item.getValue())){
            holder.inputll.setSelected(false);
        }else{
            holder.inputll.setSelected(true);
        }
        holder.inputET.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only gaining focus posts; the InputBean carries the field, its current text, the
                // mask length and the mask.
                if (hasFocus){
                    EventBus.getDefault().post(new InputBean(holder.inputET , UIUtil.getText(holder.inputET) ,item.getMask().length() , item.getMask()));
                }
            }
        });
        // The watcher is kept on the holder so the next bind can remove it before adding its own.
        holder.watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text, as after deleting the last character, clears the selected state; any
                // text sets it.
                if (TextUtils.isEmpty(s)){
                    holder.inputll.setSelected(false);
                }else{
                    holder.inputll.setSelected(true);
                }
                item.setValue(s.toString());
            }
        };
        holder.inputET.addTextChangedListener(holder.watcher);

    }

    /**
     * Shows the option at the item's stored position; with exactly one option that position is
     * forced to 0 and the row cannot be opened, otherwise a click posts ContainerItemShowEvent
     * with this row's position.
     */
    private void onBindSelectBindView(SelectViewHolder holder, final int position) {
        final CDispContainerBeanEvent.SelectItem item = (CDispContainerBeanEvent.SelectItem) ltItems.get(position);
        holder.promtTV.setText(item.getPrompt());

        if (item.getVector_select().size() == 1){
            // Writing 0 back into the item makes the sole option its selection whatever position
            // was stored before.
            item.setPostion(0);
            holder.arrow.setVisibility(View.GONE);
            holder.inputll.setEnabled(false);
            // The listener is cleared because a recycled holder may still carry the one set while
            // bound to an item with several options.
            holder.inputll.setOnClickListener(null);
        }else{
            holder.arrow.setVisibility(View.VISIBLE);
            holder.inputll.setEnabled(true);
            holder.inputll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new ContainerItemShowEvent(position));
                }
            });
        }

        // An empty option string leaves the row unselected, the same as having nothing chosen.
        String selectString = item.getVector_select().get(item.getPostion());
        if (TextUtils.isEmpty(selectString)){
            holder.inputll.setSelected(false);
        }else{
            holder.inputll.setSelected(true);
        }
        holder.selectET.setText(selectString);
    }

    /**
     * Shows the chosen options joined by commas in the order the item lists their positions; a
     * click posts ContainerItemShowEvent with this row's position.
     */
    private void onBindMutiSelectBindView(MutiSelectViewHolder holder, final int position) {
        final CDispContainerBeanEvent.MutiSelectItem item = (CDispContainerBeanEvent.MutiSelectItem) ltItems.get(position);
        holder.promtTV.setText(item.getPrompt());
        StringBuilder builder = new StringBuilder();
        List<String> vector_select = item.getVector_select();
        List<Integer> postions = item.getPostion();
        // With options [A, B, C] and positions [2, 0] the loop builds "C,A"; an empty position
        // list builds an empty string, which unselects the row.
        for (int i = 0; i < postions.size(); i++) {
            builder.append(vector_select.get(postions.get(i)));
            if (i < postions.size() - 1) {
                builder.append(",");
            }
        }

        holder.selectET.setText(builder.toString());
        if (TextUtils.isEmpty(builder)) {
            holder.inputll.setSelected(false);
        } else {
            holder.inputll.setSelected(true);
        }
        holder.inputll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ContainerItemShowEvent(position));
            }
        });
    }


    /**
     * Zero until a bean with a non-null list has arrived.
     */
    @Override
    public int getItemCount() {
        return ltItems == null ? 0 : ltItems.size();
    }

    /**
     * A bean with a null list keeps the current list, but every row is still rebound.
     */
    public void notifyDataEvent(CDispContainerBeanEvent eventBean) {
        if (eventBean.getLtItems() != null) {
            this.ltItems = eventBean.getLtItems();
        }
        notifyDataSetChanged();
    }


    /**
     * Holder for single-choice rows; ButterKnife fills its fields from the row view when it is
     * built.
     */
    static class SelectViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.prompt_tv)
        AppCompatTextView promtTV;
        @BindView(R.id.selectET)
        TextView selectET;
        @BindView(R.id.input_ll)
        LinearLayout inputll;
        @BindView(R.id.arrow)
        ImageView arrow;

        public SelectViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Holder for MutiSelect rows; it uses the same layout as SelectViewHolder but has no arrow
     * field.
     */
    static class MutiSelectViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.prompt_tv)
        AppCompatTextView promtTV;
        @BindView(R.id.selectET)
        TextView selectET;
        @BindView(R.id.input_ll)
        LinearLayout inputll;

        public MutiSelectViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    static class CheckBoxViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.prompt_tv)
        AppCompatTextView promtTV;
        @BindView(R.id.checkbox)
        CheckBox checkCB;
        @BindView(R.id.input_ll)
        LinearLayout inputll;

        public CheckBoxViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Holder for input rows; beside the bound views it carries the watcher added by its last bind.
     */
    static class InputViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.prompt_tv)
        AppCompatTextView promtTV;
        @BindView(R.id.inputET)
        EditText inputET;
        /**
         * Not filled by ButterKnife; null until the holder's first bind.
         */
        TextWatcher watcher;
        @BindView(R.id.input_ll)
        LinearLayout inputll;

        public InputViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    static class MsgBoxViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.msg_tv)
        TextView promtTV;

        public MsgBoxViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
