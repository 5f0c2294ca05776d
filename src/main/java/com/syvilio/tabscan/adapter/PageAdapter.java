/*
 * Shows car brands as tiles in a RecyclerView, in pages of twelve (three rows by four columns).
 * getItemCount pads the list to whole pages, and onBindViewHolder first remaps each position to a
 * list index through countRealPosition, hiding tiles that land past the list. Each bound tile
 * shows a name and logo, turns red when its file is listed in Constant.errFileNameCX, and shows a
 * download button when an update exists. Taps are passed on through the IStartJniCallBack set by
 * setIStartJniCallBack.
 */
package com.syvilio.tabscan.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvilio.tabscan.R;
import com.syvilio.tabscan.TabScanApplication;
import com.syvilio.tabscan.activity.update.UpdateManagerActivity;
import com.syvilio.tabscan.model.CarBrand;
import com.syvilio.tabscan.model.Constant;
import com.syvilio.tabscan.util.CommonUtils;
import com.syvilio.tabscan.util.DensityUtil;
import com.syvilio.tabscan.util.UIUtil;

import java.util.ArrayList;
import java.util.List;

public class PageAdapter extends RecyclerView.Adapter<PageAdapter.ViewHolder> {
  private Context mContext;
  /**
   * List index for the position being bound. countRealPosition writes it and onBindViewHolder
   * reads it right after, so it only has meaning within one bind.
   */
  private int realPosition = 0;
  private int spanRow = 3;//行
  private int spanColumn = 4;//列

  private LayoutInflater mLayoutInflater;

  List<CarBrand> mCarBrandList = new ArrayList<>();

  /**
   * Copies into the adapter's own list, so later changes to the caller's list stay hidden until
   * the next call.
   */
  public void changeAdapter(List<CarBrand> list){
    mCarBrandList.clear();
    mCarBrandList.addAll(list);
    PageAdapter.this.notifyDataSetChanged();
  }

  public PageAdapter(List<CarBrand> mCarBrandList, Context mContext) {
    this.mCarBrandList.addAll(mCarBrandList);
    this.mContext = mContext;
    this.mLayoutInflater = LayoutInflater.from(mContext);
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = mLayoutInflater.inflate(R.layout.item_carbrand, parent, false);
    RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.rootRL);

    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) relativeLayout.getLayoutParams();
    // Each tile is a quarter of DensityUtil.getScreenRealW() minus 4, so four fit across; for 1280
    // that is 1280 / 4 - 4 = 316.
    layoutParams.width = (DensityUtil.getScreenRealW() / 4)-4;
    relativeLayout.setLayoutParams(layoutParams);
    return new ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    countRealPosition(position);
    holder.itemView.setTag(realPosition);
    if (realPosition < mCarBrandList.size()) {
      final CarBrand carBrand = mCarBrandList.get(realPosition);
      final String language = carBrand.getLanguage();
      final String path = carBrand.getPath();
      // With no slash, lastIndexOf gives -1 and the whole path becomes the file name.
      int decode = path.lastIndexOf("/");
      final String fileName = path.substring(decode + 1);
      if (carBrand.getiType() == 2) {
        holder.nameTV.setText(R.string.all_model);
      } else {
        holder.nameTV.setText(carBrand.getName(language));
      }
      if (isContants(fileName)) {
        holder.nameTV.setTextColor(mContext.getResources().getColor(R.color.red));
      } else {
        // Restores the colors captured when the holder was built, since a recycled holder may
        // still be red from another brand.
        holder.nameTV.setTextColor(holder.defaultNameColors);
      }
      holder.logoIV.setImageDrawable(carBrand.getCarLocalImage());

      boolean haveUpdate = carBrand.isHaveUpdate();
      if (haveUpdate) {
        holder.downBTN.setVisibility(View.VISIBLE);
        holder.downBTN.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            boolean contants = isContants(fileName);
            if (!contants) {
              Intent intent = new Intent();
              intent.putExtra("setSearch", carBrand.getName(TabScanApplication.getLanguage()));
              // The callback must have been set through setIStartJniCallBack before any tap
              // reaches this point.
              mIStartJniCallBack.toUpdate(intent, UpdateManagerActivity.class);
            }
          }
        });
      } else {
        holder.downBTN.setVisibility(View.INVISIBLE);
        holder.downBTN.setOnClickListener(null);
      }
      holder.rootRL.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          boolean contants = isContants(fileName);
          // A brand whose file is listed only gets a toast of its name plus the unzipError text,
          // and nothing is started.
          if (contants) {
            UIUtil.toast(carBrand.getName(language) + mContext.getString(R.string.unzipError));
          } else {
            // A repeat within CommonUtils.isFastDoubleClick(500L) is dropped. Otherwise the touch
            // count grows by one and is saved under cx_touch_ plus the name, the name is saved as
            // cx_touch_current, and then the brand is handed to the callback.
            if (!CommonUtils.isFastDoubleClick(500L)) {
              carBrand.setTouchCount(carBrand.getTouchCount() + 1);//点击在最上面
              carBrand.setSortSecond();
              TabScanApplication.setSP("cx_touch_" + carBrand.getName(), carBrand.getTouchCount());
              TabScanApplication.setSP("cx_touch_current", carBrand.getName());//暂存本次点击的品牌
              mIStartJniCallBack.onStartJniClick(carBrand);
            }
          }
        }
      });
    }
    // Padding positions, and positions remapped past the list, keep their place in the layout but
    // are invisible.
    if (realPosition < mCarBrandList.size()) {
      holder.itemView.setVisibility(View.VISIBLE);
    } else {
      holder.itemView.setVisibility(View.INVISIBLE);
    }
  }

  /**
   *  是否包含
   */
  private boolean isContants(String fileName) {
    // The name is compared with a TabScan prefix, so a path ending in /x.bin matches only the
    // entry TabScanx.bin.
    fileName = "TabScan" + fileName;
    java.util.List<String> strings = Constant.errFileNameCX;
    for (String str : strings) {
      if (fileName.equals(str)) {
        return true;
      }
    }
    return false;
  }

  @Override
  public int getItemCount() {
    // Rounds the count up to a multiple of twelve: 14 brands give 14 + (12 - 2) = 24 positions, 24
    // stay 24, and an empty list gives 0.
    return mCarBrandList.size() % (spanRow * spanColumn) == 0 ? mCarBrandList.size() :
        mCarBrandList.size() + (spanRow * spanColumn - mCarBrandList.size() % (spanRow * spanColumn));
  }

  /**
   * 蛇形从上往下布局display
   */
  private void countRealPosition(int columnPosition) {
    // Transposes each twelve-position block: offsets 0 to 11 map to list offsets 0, 4, 8, 1, 5, 9,
    // 2, 6, 10, 3, 7, 11. With 14 brands, position 13 has offset 1 and maps to 16, which is past
    // the list, so that tile is hidden. Position 15 maps to 13 and is shown.
    switch (columnPosition % (spanRow * spanColumn)) {
      case 0:
      case 11:
        realPosition = columnPosition;
        break;
      case 1:
        realPosition = columnPosition + 3;
        break;
      case 2:
        realPosition = columnPosition + 6;
        break;
      case 3:
        realPosition = columnPosition - 2;
        break;
      case 7:
        realPosition = columnPosition - 1;
        break;
      case 6:
        realPosition = columnPosition - 4;
        break;
      case 9:
        realPosition = columnPosition - 6;
        break;
      case 10:
        realPosition = columnPosition - 3;
        break;
      case 5:
        realPosition = columnPosition + 4;
        break;
      case 4:
        realPosition = columnPosition + 1;
        break;
      case 8:
        realPosition = columnPosition + 2;
        break;
    }
  }

  class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.rootRL)
    RelativeLayout rootRL;
    @BindView(R.id.logoIV)
    ImageView logoIV;
    @BindView(R.id.nameTV)
    TextView nameTV;
    @BindView(R.id.downBTN)
    ImageView downBTN;
    /**
     * Name colors read from the layout before any bind, used to undo the red highlight.
     */
    ColorStateList defaultNameColors;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      defaultNameColors = nameTV.getTextColors();
    }
  }

  private IStartJniCallBack mIStartJniCallBack;

  public PageAdapter setIStartJniCallBack(IStartJniCallBack iStartJniCallBack) {
    mIStartJniCallBack = iStartJniCallBack;
    return this;
  }

  public interface IStartJniCallBack {
    void onStartJniClick(CarBrand carBrand);

    void toUpdate(Intent intent, Class<?> cls);
  }

}
