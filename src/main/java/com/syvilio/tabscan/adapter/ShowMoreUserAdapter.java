/*
 * Shows a list of user names, one row per name, each with a tappable row and a tappable image.
 * Taps do not change the list. They post LoginEventBean events, and the list is replaced only
 * through reSetData.
 */
package com.syvilio.tabscan.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvilio.tabscan.R;
import com.syvilio.tabscan.model.LoginEventBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShowMoreUserAdapter extends BaseAdapter {

  /**
   * Held by reference and not copied, so changes the caller makes appear after the next
   * notifyDataSetChanged.
   */
  private List<String> mLists;

  private Context mContext;

  public ShowMoreUserAdapter(Context mContext, List<String> mLists) {
    this.mContext = mContext;
    this.mLists = mLists;
  }

  /**
   * Replaces the list reference and asks the view to rebuild every row.
   */
  public void reSetData(List<String> mLists) {
    this.mLists = mLists;
    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    return mLists.size();
  }

  @Override
  public Object getItem(int i) {
    return mLists.get(i);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(final int position, View convertView, ViewGroup parent) {

    ViewHolder viewHolder;

    // A new row is inflated and its three views are found once and kept in the tag; reused rows
    // read them back from the tag.
    if (convertView == null) {
      viewHolder = new ViewHolder();
      convertView = View.inflate(mContext, R.layout.item_show_more_user, null);
      viewHolder.mRelativeLayout = (RelativeLayout) convertView.findViewById(R.id.show_more_rl);
      viewHolder.mTextView = (TextView) convertView.findViewById(R.id.show_more_item_tv);
      viewHolder.mImageView = (ImageView) convertView.findViewById(R.id.show_more_item_img);
      convertView.setTag(viewHolder);
    } else {
      viewHolder = (ViewHolder) convertView.getTag();
    }

    viewHolder.mTextView.setText(mLists.get(position));
    // Both taps post a LoginEventBean through EventBus.getDefault().post(...) with the captured position and name.
    // SETUSER selects the user and DELSQL deletes it, leaving the action to subscribers.
    viewHolder.mRelativeLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The position is the one captured when the row was last built. Because listeners are
        // replaced on each getView, a reused row reports its new position.
        EventBus.getDefault().post(new LoginEventBean(position, mLists.get(position), LoginEventBean.Beantype.SETUSER));
      }
    });
    viewHolder.mImageView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        EventBus.getDefault().post(new LoginEventBean(position, mLists.get(position), LoginEventBean.Beantype.DELSQL));

      }
    });
    return convertView;
  }

  class ViewHolder {
    RelativeLayout mRelativeLayout;
    TextView mTextView;
    ImageView mImageView;
  }
}
