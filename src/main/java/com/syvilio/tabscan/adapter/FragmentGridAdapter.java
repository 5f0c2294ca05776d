/*
 * Fills a GridView with one image-and-title cell per FragmentImgBean. An update count appears as a
 * badge on the cell whose title matches the tabscan_upd string. Taps on a cell's image are passed
 * to the MainClickInterface with that cell's position. setUpdNum redraws the grid only when the
 * count changes.
 */
package com.syvilio.tabscan.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvilio.tabscan.JavaInterface.MainClickInterface;
import com.syvilio.tabscan.R;
import com.syvilio.tabscan.model.fragBean.FragmentImgBean;
import com.syvilio.tabscan.util.UIUtil;

import java.util.ArrayList;
import java.util.List;

public class FragmentGridAdapter extends BaseAdapter {

    private Context context;
    /**
     * The constructor replaces this empty list with the caller's list, which is used as given.
     */
    private List<FragmentImgBean> list = new ArrayList<>();
    private MainClickInterface mainClickListener;
    /**
     * The badge number: above 0 the badge is shown, and 0 or below hides it; -1 also blanks its
     * text.
     */
    private int updNum = 0;
    private class ViewHolder{
        TextView frag_item_text;
        TextView fragment_upd_num;
        ImageView frag_item_img;
    }
    public FragmentGridAdapter(GridView grid, Context context, List<FragmentImgBean> temp,int updNum) {
        this.context = context;
        this.list = temp;
        this.updNum = updNum;
    }
    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * Every position reports a null item and id 0, so callers must work with positions into the
     * list.
     */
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
        final ViewHolder holder;
        // Recycled cells carry their holder in the view tag, so the three lookups run only when a
        // cell is first inflated.
        if(convertView == null){
            convertView = View.inflate(context, R.layout.fragment_grid_item,null);
            holder = new ViewHolder();
            holder.frag_item_text = (TextView) convertView.findViewById(R.id.frag_item_text);
            holder.fragment_upd_num = (TextView) convertView.findViewById(R.id.fragment_upd_num);
            holder.frag_item_img = (ImageView) convertView.findViewById(R.id.frag_item_img);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
            FragmentImgBean bean = list.get(position);
            holder.frag_item_img.setImageDrawable(UIUtil.getDrawable(bean.getImgId()));
            holder.frag_item_text.setText(bean.getTitle());

            // The title is compared without regard to case against the localized string; for
            // example, updNum 3 on that cell shows a visible badge reading "3".
            if (updNum > 0 && list.get(position).getTitle().equalsIgnoreCase(context.getResources().getString(R.string.tabscan_upd))){
                holder.fragment_upd_num.setVisibility(View.VISIBLE);
                holder.fragment_upd_num.setText(updNum+"");
            }else {
                holder.fragment_upd_num.setVisibility(View.GONE);
            }

        // With -1 the badge is already hidden by the branch above, and its text is emptied too.
        if (updNum == -1){
            holder.fragment_upd_num.setText("");
        }
            //点击事件
            holder.frag_item_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mainClickListener !=null){
                        mainClickListener.click(position);
                    }
                }
            });
        return convertView;
    }


    public void setUpdNum(int num){
        // Equal values skip the redraw, so repeated calls with the same count cost nothing.
        if (this.updNum != num){
            this.updNum = num;
            notifyDataSetChanged();
        }

    }


    public void setMainClickListener(MainClickInterface mainClickListener){
        this.mainClickListener = mainClickListener;
    }
}
