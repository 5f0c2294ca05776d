/*
 * Feeds a grid of named image tiles that link to repair data. While there are fewer than eight
 * entries, an add tile follows them. Taps, delete taps and long presses go to the
 * BackUpClickListener given to the constructor, and pos marks the one tile whose delete icon
 * shows.
 */
package com.syvilio.tabscan.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvilio.tabscan.R;
import com.syvilio.tabscan.model.bean.ZlkBean;
import com.syvilio.tabscan.util.UIUtil;
import com.syvilio.tabscan.view.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class RepairDataGridAdapter extends BaseAdapter {

  private List<ZlkBean> list = new ArrayList<ZlkBean>();
  private Context context;

  private BackUpClickListener mBackUpClickListener;

  public RepairDataGridAdapter(Context context, @Nullable List<ZlkBean> list, BackUpClickListener backUpClickListener) {
    this.context = context;
    this.list = list;
    this.mBackUpClickListener = backUpClickListener;
  }

  public interface BackUpClickListener {
    void openView(String url);

    void addNet();

    void delItem(int position);

    boolean longClick();
  }

  @Override
  public int getCount() {
    // Below eight entries one extra cell is reserved for the add tile: 5 entries give 6 cells,
    // while 8 give 8.
    return list.size() < 8 ? list.size() + 1 : list.size();
  }

  @Override
  public Object getItem(int position) {
    return list.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  /**
   * Position whose delete icon is visible, or -1 for none. A long press sets it and update resets
   * it.
   */
  int pos = -1;

  @Override
  public View getView(final int position, View convertView, ViewGroup parent) {
    final ViewHolder holder;
    if (convertView == null) {
      holder = new ViewHolder();
      convertView = View.inflate(context, R.layout.fragment_repair_data_grid_item_view, null);

      holder.repair_data_grid_item_text = (TextView) convertView
          .findViewById(R.id.repair_data_grid_item_text);
      holder.repair_data_grid_item_img = (RoundedImageView) convertView
          .findViewById(R.id.repair_data_grid_item_img);
      holder.delView = (ImageView) convertView
          .findViewById(R.id.del_view);
      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }

    // Cells past the last entry have no data, so the add tile gets a null item.
    final ZlkBean item = position > list.size() - 1 ? null : list.get(position);

    // The add tile is the last cell only when getCount added one; with 5 entries that is position
    // 5.
    if (getCount() > list.size() && position == getCount() - 1) {
      //增加。。。
      holder.repair_data_grid_item_text.setText(R.string.add_net_hint);
      holder.repair_data_grid_item_img.setScaleType(ImageView.ScaleType.CENTER);
      holder.repair_data_grid_item_img.setImageResource(R.drawable.zlk_add);
      holder.repair_data_grid_item_img.setBackground(UIUtil.getDrawable(R.drawable.shape_wxzlk_bg_xx));
    } else {
      holder.repair_data_grid_item_text.setText(item.getName());
      holder.repair_data_grid_item_img.setImageDrawable(item.getDrawable());
      holder.repair_data_grid_item_img.setScaleType(ImageView.ScaleType.FIT_XY);
      holder.repair_data_grid_item_img.setBackground(UIUtil.getDrawable(R.drawable.shape_wxzlk_bg_normal));
    }

    // Listeners are set again on every call, because a reused view would otherwise keep the
    // position captured for an earlier cell.
    holder.delView.setVisibility(pos == position ? View.VISIBLE : View.GONE);
    holder.repair_data_grid_item_img.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (position > list.size() - 1) {
          mBackUpClickListener.addNet();
        } else {
          mBackUpClickListener.openView(item.getNetUrl());
        }
      }
    });
    holder.delView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Only reports the position. The list is not changed here, and new data comes back through
        // update.
        mBackUpClickListener.delItem(position);
      }
    });
    holder.repair_data_grid_item_img.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        // A long press on a tile that shows its delete icon hides the icon and calls removeFilter
        // on the image, leaving pos unchanged.
        if(holder.delView.getVisibility() == View.VISIBLE){
          holder.delView.setVisibility(View.GONE);
          holder.repair_data_grid_item_img.removeFilter();
        } else {
          // If longClick() agrees and the tile holds data, pos moves here and the redraw hides the
          // icon on every other tile. Returning true consumes the press, so no click follows.
          if (mBackUpClickListener.longClick() && position < list.size()) {
            pos = position;
            notifyDataSetChanged();
          }
        }
        return true;
      }
    });
    return convertView;
  }

  static class ViewHolder {
    TextView repair_data_grid_item_text;
    RoundedImageView repair_data_grid_item_img;
    ImageView delView;
  }

  public void update(ArrayList<ZlkBean> list) {
    // The delete mark is cleared because positions in the new list may point at other entries; the
    // list itself is stored, not copied.
    pos = -1;
    this.list = list;
    notifyDataSetChanged();
  }
}
