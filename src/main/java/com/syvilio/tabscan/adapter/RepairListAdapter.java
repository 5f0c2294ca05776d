/*
 * Lists repair stations in a RecyclerView, one row per station with a letter avatar, the name, a
 * formatted creation date and an info button. The adapter keeps its own copy of the stations,
 * refreshed through refreshData, and reports info-button taps to the OnWxzDetailClickInterface set
 * beforehand.
 */
package com.syvilio.tabscan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvilio.tabscan.R;
import com.syvilio.tabscan.model.local.db.RepairStations;
import com.syvilio.tabscan.util.UIUtil;

import java.util.ArrayList;
import java.util.List;

public class RepairListAdapter extends RecyclerView.Adapter<RepairListAdapter.ViewHolder> {

  private Context mContext;

  /**
   * Owned copy filled by the constructor and by refreshData, so caller lists can change freely
   * afterward.
   */
  private List<RepairStations> repairStations = new ArrayList<>();
  private OnWxzDetailClickInterface mOnWxzDetailClickInterface;

  public void setOnWxzDetailClickInterface(OnWxzDetailClickInterface mOnWxzDetailClickInterface) {
    this.mOnWxzDetailClickInterface = mOnWxzDetailClickInterface;
  }

  public RepairListAdapter(List<RepairStations> repairStations) {
    this.repairStations.addAll(repairStations);
  }

  @Override
  public RepairListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // The context comes from the first parent and is reused for later inflations.
    if (mContext == null) {
      mContext = parent.getContext();
    }
    View view = LayoutInflater.from(mContext).inflate(R.layout.item_repair_list, parent, false);
    ViewHolder votesViewHolder = new ViewHolder(view);
    return votesViewHolder;
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    final RepairStations item = repairStations.get(position);
    if (item != null) {
      String name = item.getName();
      // Takes the first character of the name as the avatar; an empty or null name shows none.
      holder.avatarTV.setText(name == null || name.isEmpty() ? "" : name.substring(0, 1));
      holder.nameTV.setText(name);
      // The creation date goes through UIUtil.regexISOTime with the pattern yyyy-MM-dd HH:mm.
      holder.dateTV.setText(UIUtil.regexISOTime(item.getCreatedDate(), "yyyy-MM-dd HH:mm"));

      holder.infoBTN.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // setOnWxzDetailClickInterface must have run before the button is tapped; the captured
          // station is passed on unchanged.
          mOnWxzDetailClickInterface.onWxzDetailClick(item);
        }
      });
    }
  }

  public void refreshData(List<RepairStations> repairStations) {
    // Clears and refills the same list object, then redraws every row.
    this.repairStations.clear();
    this.repairStations.addAll(repairStations);
    RepairListAdapter.this.notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return repairStations == null ? 0 : repairStations.size();
  }

  static class ViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.avatarTV)
    TextView avatarTV;
    @BindView(R.id.nameTV)
    TextView nameTV;
    @BindView(R.id.timeTV)
    TextView timeTV;
    @BindView(R.id.dateTV)
    TextView dateTV;
    @BindView(R.id.infoBTN)
    Button infoBTN;

    ViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }
  }

  public interface OnWxzDetailClickInterface {
    void onWxzDetailClick(RepairStations repairStations);
  }

}
