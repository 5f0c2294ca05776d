/*
 * Shows diagnostic trouble codes in a RecyclerView as one header row followed by one row per
 * trouble item. The adapter copies the event's items into its own list in both the constructor and
 * notifyDataEvent. It keeps the event itself to read the column visibility flags and the header
 * titles at bind time. Position 0 always maps to the header and position n to item n-1, so
 * getItemCount, getItemViewType and onBindViewHolder must all agree on this offset of one. Row
 * taps go to the listener set through setOnItemClickListener. The status icon opens a web search
 * through a VIEW intent. The other icon writes a button id back into the event and signals it.
 */
package com.syvilio.tabscan.widget.cdisp.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvilio.tabscan.util.DebugLog2;
import com.syvilio.tabscan.R;
import com.syvilio.tabscan.jni.diagnostic.bean.CDispTroubleBeanEvent;
import com.syvilio.tabscan.util.PreferenceUtils;
import com.syvilio.tabscan.util.StringUtils;
import com.syvilio.tabscan.util.UIUtil;

import java.util.ArrayList;
import java.util.List;

public class TroubleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type ids: 0 for the header row at position 0, 1 for every item row.
     */
    private final int TYPE_TITLE = 0;
    private final int TYPE_CONTENT = 1;
    /**
     * Taken from the first parent seen in onCreateViewHolder and then used both to inflate rows
     * and to start the search activity.
     */
    private Context mContext;

    /**
     * The adapter's own copy of the event's items. The header is not stored here, which is why the
     * count and indexes are shifted by one.
     */
    private List<CDispTroubleBeanEvent.TroubleItem> mItems;
    private CDispTroubleBeanEvent troubleBeanEvent;

    /**
     * The event must be non-null. A null item list leaves the adapter with the header row alone.
     */
    public TroubleAdapter(CDispTroubleBeanEvent troubleBeanEvent) {
        this.troubleBeanEvent = troubleBeanEvent;
        mItems = new ArrayList<>();
        if (this.troubleBeanEvent.getTroubleItems() != null) {
            mItems.addAll(this.troubleBeanEvent.getTroubleItems());
        }
    }

    /**
     * 数据更新
     */
    public void notifyDataEvent(CDispTroubleBeanEvent troubleBeanEvent1) {
        troubleBeanEvent = troubleBeanEvent1;
        mItems = new ArrayList<>();
        if (troubleBeanEvent.getTroubleItems() != null) {
            mItems.addAll(troubleBeanEvent.getTroubleItems());
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (mItems == null) {
            return 0;
        } else {
            // One extra slot for the header. For example, 3 items give a count of 4, and an empty
            // list still shows the header with a count of 1.
            return mItems.size() + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header; position 3, for example, is bound to item index 2.
        return position == 0 ? TYPE_TITLE : TYPE_CONTENT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mContext == null) {
            mContext = parent.getContext();
        }
        // Header and item rows use separate layouts and holder classes. onBindViewHolder casts by
        // the same view type, so the two must stay matched.
        if (viewType == TYPE_TITLE) {
            return new TitleHolder(View.inflate(mContext, R.layout.item_diagnose_trouble_title, null));
        } else {
            return new ViewHolder(View.inflate(mContext, R.layout.cdisp_view_trouble_item_c, null));
        }
    }

    /**
     * 数据绑定
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {

        if (getItemViewType(position) == TYPE_TITLE) {
            TitleHolder holder = (TitleHolder) vh;
            // Each header column follows the same event flag as its matching item column, so a
            // header and its cells hide together. When the event supplies titles, the first title
            // entry gives the text; otherwise a string resource does.
            if (troubleBeanEvent.isVisibleCodeColumn()) {
                holder.listCode.setVisibility(View.VISIBLE);
                if (troubleBeanEvent.getTroubleItemTitles() != null)
                    holder.listCode.setText(troubleBeanEvent.getTroubleItemTitles().get(0).code_text_title);
                else
                    holder.listCode.setText(UIUtil.getString(R.string.have_repair_code));
            } else holder.listCode.setVisibility(View.GONE);
            if (troubleBeanEvent.isVisibleStateColumn()) {
                holder.listStates.setVisibility(View.VISIBLE);
                if (troubleBeanEvent.getTroubleItemTitles() != null)
                    holder.listStates.setText(troubleBeanEvent.getTroubleItemTitles().get(0).states_text_title);
                else
                    holder.listStates.setText(UIUtil.getString(R.string.have_repair_status));
            } else holder.listStates.setVisibility(View.GONE);
            if (troubleBeanEvent.isVisibleDescColumn()) {
                holder.listDesc.setVisibility(View.VISIBLE);
                if (troubleBeanEvent.getTroubleItemTitles() != null)
                    holder.listDesc.setText(troubleBeanEvent.getTroubleItemTitles().get(0).desc_text_desc);
                else
                    holder.listDesc.setText(UIUtil.getString(R.string.have_repair_desc));
            } else holder.listDesc.setVisibility(View.GONE);

        } else {
            // Removes the header offset, so position 1 reads mItems index 0.
            int trueIndex = position - 1;
            final ViewHolder holder = (ViewHolder) vh;
            final CDispTroubleBeanEvent.TroubleItem troubleInfo = mItems.get(trueIndex);
            // A null entry returns early, which leaves a recycled holder showing whatever it held
            // last.
            if (troubleInfo == null) {
                return;
            }

            // Row backgrounds alternate by item index, not by position: index 0 gets the first
            // drawable and index 1 the second, whatever the header does.
            if (trueIndex % 2 == 0)
                holder.cdisp_trouble_code_root_rl.setBackgroundResource(R.drawable.cdisp_vehicle_item_button_selector);
            else
                holder.cdisp_trouble_code_root_rl.setBackgroundResource(R.drawable.cdisp_vehicle_item_button_selector_w);

            // GONE removes a hidden column from layout entirely, unlike INVISIBLE, which would
            // keep its space.
            if (troubleBeanEvent.isVisibleCodeColumn()) {
                holder.cdisp_trouble_code_rl.setVisibility(View.VISIBLE);
                holder.cdispTroubleCodeText.setText(troubleInfo.code_text);
            } else
                holder.cdisp_trouble_code_rl.setVisibility(View.GONE);

            if (troubleBeanEvent.isVisibleStateColumn()) {
                holder.cdisp_trouble_states_rl.setVisibility(View.VISIBLE);
                holder.cdispTroubleStatesText.setText(troubleInfo.states_text);
            } else
                holder.cdisp_trouble_states_rl.setVisibility(View.GONE);

            if (troubleBeanEvent.isVisibleDescColumn()) {
                holder.cdisp_trouble_desc_rl.setVisibility(View.VISIBLE);
                holder.cdispTroubleDescText.setText(troubleInfo.desc_text);
            } else
                holder.cdisp_trouble_desc_rl.setVisibility(View.GONE);

            DebugLog2.log("-- 冻结帧是否:" + troubleInfo.isDjzTrue + "," + troubleInfo.help_text);
            // Picks one of four status images from two conditions: the isDjzTrue flag, and whether
            // help_text is non-empty. Only isDjzTrue enables the second icon. For example,
            // isDjzTrue true with an empty help_text shows the no_help_text image and keeps the
            // icon enabled.
            if (troubleInfo.isDjzTrue) {
                holder.cdispTroubleImgCanClick.setEnabled(true);
                if (troubleInfo.help_text.length() > 0) {
                    holder.cdispTroubleImgStates.setImageResource(R.drawable.tabscan_cdisp_trouble_all_have);
                } else {
                    holder.cdispTroubleImgStates.setImageResource(R.drawable.tabscan_cdisp_trouble_no_help_text);
                }
            } else {
                holder.cdispTroubleImgCanClick.setEnabled(false);
                if (troubleInfo.help_text.length() > 0) {
                    holder.cdispTroubleImgStates.setImageResource(R.drawable.tabscan_cdisp_trouble_no_click);
                } else {
                    holder.cdispTroubleImgStates.setImageResource(R.drawable.tabscan_cdisp_trouble_all_none);
                }
            }

            // The listeners are set again on every bind, so a recycled holder does not keep the
            // previous item's captured troubleInfo.
            holder.cdispTroubleImgStates.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri uri;
                    // The search setting picks the URL host: values 1 and 2 select two specific
                    // hosts, and any other value falls back to the third. The query is the code
                    // text, a space, and then the description after StringUtils.replaceSpecialStr.
                    int searchEngine = PreferenceUtils.getInstance().GetSettingApplicationSearch();
                    if (searchEngine == 1) {
                        uri = Uri.parse("http://www.google.com.hk/search?q=" + troubleInfo.code_text + " " + StringUtils.replaceSpecialStr(troubleInfo.desc_text));
                    } else if (searchEngine == 2) {
                        uri = Uri.parse("https://sg.search.yahoo.com/search?p=" + troubleInfo.code_text + " " + StringUtils.replaceSpecialStr(troubleInfo.desc_text));
                    } else {
                        uri = Uri.parse("http://www.baidu.com/s?wd=" + troubleInfo.code_text + " " + StringUtils.replaceSpecialStr(troubleInfo.desc_text));
                    }
                    DebugLog2.i("跳到网页 flag：" + searchEngine + ",uri:" + uri);
                    intent.setData(uri);
                    // Uses the context captured when the first holder was created.
                    mContext.startActivity(intent);
                }
            });

            holder.cdispTroubleImgCanClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (troubleBeanEvent != null) {
                        // The item's DF_FreeBtn_ID is written into the event before
                        // lockAndSignalAll, so the value is already in place when the signal is
                        // sent.
                        troubleBeanEvent.setBackFlag(troubleInfo.DF_FreeBtn_ID);
                        troubleBeanEvent.lockAndSignalAll();
                    }
                }
            });

            holder.cdisp_trouble_code_root_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is read at tap time, so taps on the row do nothing until a
                    // listener is registered.
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(view, troubleInfo);
                    }
                }
            });
        }

    }

    /**
     * Header row holder. Its three text views are filled by ButterKnife.bind through the matching
     * binding class.
     */
    class TitleHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.list_code)
        TextView listCode;
        @BindView(R.id.list_states)
        TextView listStates;
        @BindView(R.id.list_desc)
        TextView listDesc;

        TitleHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Item row holder: three column containers, each with a text view and a divider, plus the
     * status icon and the second icon, all inside a root layout.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cdisp_trouble_code_root_rl)
        LinearLayout cdisp_trouble_code_root_rl;
        @BindView(R.id.cdisp_trouble_code_text)
        TextView cdispTroubleCodeText;
        @BindView(R.id.cdisp_trouble_states_text)
        TextView cdispTroubleStatesText;
        @BindView(R.id.cdisp_trouble_desc_text)
        TextView cdispTroubleDescText;
        @BindView(R.id.cdisp_trouble_img_states)
        ImageView cdispTroubleImgStates;
        @BindView(R.id.cdisp_trouble_img_can_click)
        ImageView cdispTroubleImgCanClick;

        @BindView(R.id.cdisp_trouble_desc_rl)
        RelativeLayout cdisp_trouble_desc_rl;
        @BindView(R.id.cdisp_trouble_code_rl)
        RelativeLayout cdisp_trouble_code_rl;
        @BindView(R.id.cdisp_trouble_states_rl)
        RelativeLayout cdisp_trouble_states_rl;

        @BindView(R.id.cdisp_trouble_code_line)
        View cdisp_trouble_code_view_line;
        @BindView(R.id.cdisp_trouble_states_line)
        View cdisp_trouble_state_view_line;
        @BindView(R.id.cdisp_trouble_desc_line)
        View cdisp_trouble_desc_view_line;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Receives the tapped row view and its trouble item.
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, CDispTroubleBeanEvent.TroubleItem item);
    }

    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    /**
     * A replaced listener takes effect on the next tap, because the click handlers read this field
     * when the tap happens.
     */
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

}
