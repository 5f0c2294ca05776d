/*
 * Feeds a paged grid of diagnostic menu cells to a RecyclerView. It takes its items from a
 * CDispMenuBeanEvent, optionally sorted by text, and reports the tapped item back through that
 * same event. The adapter claims an effectively endless item count. onBindViewHolder maps each
 * adapter position through countRealPosition to a data index, wraps it modulo countPage *
 * pagerCount, and hides cells past the end of the list. The realPosition field is shared by every
 * bind and click, so each use recomputes it from the cell's own position first.
 */
package com.syvilio.tabscan.jni.diagnostic.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvilio.tabscan.util.DebugLog2;
import com.syvilio.tabscan.R;
import com.syvilio.tabscan.jni.diagnostic.CDispMenu;
import com.syvilio.tabscan.jni.diagnostic.bean.CDispMenuBeanEvent;
import com.syvilio.tabscan.util.DensityUtil;
import com.syvilio.tabscan.widget.MPopupWindow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class NewMenuAdapter extends RecyclerView.Adapter<NewMenuAdapter.ViewHolder> {
    private Context mContext;
    private CDispMenuBeanEvent mCDispMenuBeanEvent;
    private List<CDispMenuBeanEvent.MenuItem> mMenuItemList;
    /**
     * Scratch result of countRealPosition, overwritten on every bind and every click; read it only
     * right after calling that method.
     */
    private int realPosition = 0;
    /**
     * Rows and columns per page: 3 x 4 when the menu has images, 4 x 3 otherwise, so a page holds
     * 12 cells in both modes.
     */
    private int spanRow = 3;//행
    private int spanColumn = 4;//렬
    /**
     * Cell width in pixels: the screen width split evenly over spanColumn and rounded down.
     */
    private int width;//获取Item的宽度
    /**
     * Pixels left over after spanColumn cells of the given width, and only last-column cells take
     * them; e.g. 1081 px over 4 columns gives width 270 and padding 1.
     */
    private int padding;//只计算最后一列所需要的额外padding - -！
    String TAG = "MenuAdapter";
    /**
     * Page count taken from the caller's indexPage; the wrap in onBindViewHolder and in onClick
     * uses countPage times this value.
     */
    private int pagerCount = 0;
    /**
     * Cells per page, equal to spanRow * spanColumn in both modes.
     */
    private int countPage = 12;

    public NewMenuAdapter(Context mContext, CDispMenuBeanEvent mCDispMenuBeanEvent, int indexPage) {
        this.mContext = mContext;
        this.mCDispMenuBeanEvent = mCDispMenuBeanEvent;
        mMenuItemList = new ArrayList<>();
        if (this.mCDispMenuBeanEvent.getMenuItems() != null) {
            if (this.mCDispMenuBeanEvent.isSort()) {
                // Sorts the event's own list in place, descending by case-insensitive text because
                // rhs is compared to lhs, and does so before copying it. This keeps mMenuItemList
                // and getMenuItems() in one order, which onClick needs because it indexes the
                // latter with the bound index.
                Collections.sort(this.mCDispMenuBeanEvent.getMenuItems(), new Comparator<CDispMenuBeanEvent.MenuItem>() {
                    @Override
                    public int compare(CDispMenuBeanEvent.MenuItem lhs, CDispMenuBeanEvent.MenuItem rhs) {
                        return rhs.menu_text.compareToIgnoreCase(lhs.menu_text);
                    }
                });
            }
            mMenuItemList.addAll(mCDispMenuBeanEvent.getMenuItems());
        }
        if (mCDispMenuBeanEvent.isHasImage()) {
            spanRow = 3;
            spanColumn = 4;
        } else {
            spanRow = 4;
            spanColumn = 3;
        }
        pagerCount = indexPage;
        // Example: a screen 1080 px wide gives 270 px with 4 columns and 360 px with 3, leaving
        // padding 0 in both cases.
        width = (int) Math.floor(DensityUtil.getScreenRealW() / spanColumn);
        padding = DensityUtil.getScreenRealW() - width * spanColumn;
        new StringBuilder("NewMenuAdapter: width").append(width).append("-------").append(padding);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.cdisp_view_menu_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Text-only mode (4 rows) lets titles wrap to 3 centred lines, while image mode keeps one
        // line. The ellipsis check below relies on this to decide whether to show the expand
        // button.
        if (spanRow == 4) {
            holder.menu_item_title_tv.setMaxLines(3);
            holder.menu_item_title_tv.setGravity(Gravity.CENTER);
        } else {
            holder.menu_item_title_tv.setMaxLines(1);
        }
        //最后一列扩展
        //当前位置处于最后一列

        if (position % (spanRow * spanColumn) >= spanRow * spanColumn - spanRow
                ) {
            //一個是1pix的空隙，一個是扩展出来的宽度
            holder.itemView.getLayoutParams().width = width + padding;
            //防止文字过长，将另外的1pix空隙也填充掉
            holder.itemView.setPadding(1, 1, 1 + padding, 1);
        } else {
            // The test above picks the last column. With offset = position % 12, the test offset
            // >= 12 - spanRow holds exactly when offset / spanRow == spanColumn - 1, e.g. offsets
            // 9..11 in image mode. Those cells take the extra padding so the row reaches the
            // screen edge.
            holder.itemView.getLayoutParams().width = width;
            holder.itemView.setPadding(1, 1, 1, 1);
        }
        // Turns the adapter position into an absolute data index, then wraps it so the endless
        // position range cycles over countPage * pagerCount items. For example, in image mode
        // position 13 maps to 16, which stays 16 with two pages and becomes 4 with one page.
        countRealPosition(position);
        //当为第二页时，position也相应的加countPage*pagerCount
        realPosition = realPosition % (countPage * pagerCount);
        //填充数据的逻辑
        holder.itemView.setTag(realPosition);
        // Only in-range indexes get text, an image and a click listener; out-of-range cells are
        // hidden at the end of this method.
        if (realPosition < mMenuItemList.size()) {
            holder.menu_item_title_tv.setText(mMenuItemList.get(realPosition).menu_text);
            //记录点击顺序
            if (mMenuItemList.get(realPosition).isClicked()) {
                holder.menu_item_title_tv.setTextColor(mContext.getResources().getColor(R.color.base_txt_color));
            } else {
                holder.menu_item_title_tv.setTextColor(mContext.getResources().getColor(R.color.black));
            }
            // The image shows only when the item has a menu_url; otherwise the view is GONE and
            // the title takes its space.
            if (!TextUtils.isEmpty(mMenuItemList.get(realPosition).menu_url)) {
                holder.menu_item_pic_iv.setImageDrawable(mMenuItemList.get(realPosition).menu_Image);
                holder.menu_item_pic_iv.setScaleType(ImageView.ScaleType.FIT_XY);
                holder.menu_item_pic_iv.setAdjustViewBounds(true);
                holder.menu_item_pic_iv.setVisibility(View.VISIBLE);
            } else {
                holder.menu_item_pic_iv.setVisibility(View.GONE);
            }
            DebugLog2.i(TAG, "设置返回点击事件");
            // The listener captures position rather than realPosition, because the shared field
            // will have changed by the time the cell is tapped.
            holder.menu_item_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {

                    DebugLog2.log("--AAAA");
                    DebugLog2.i(TAG, "响应返回点击事件");
                    if (mCDispMenuBeanEvent.getMenuItems() != null) {
                        // Recomputes realPosition from this cell's own position; the wrap below
                        // then yields the same index the bind used.
                        countRealPosition(position);
                        //设置点击位置点击位置 = 真实位置 对 总共页数*每页显示的个数 取余
                        clickPosition = realPosition % (pagerCount * countPage);
                        new StringBuilder().append("onClick:clickPosition").append(clickPosition);
                        //计算已经点击在第几页
                        int page = (int) Math.ceil(clickPosition / countPage);
                        // Ignores the tap when the index is past the end of the event's current
                        // list.
                        if (mCDispMenuBeanEvent.getMenuItems().size() > clickPosition) {
                            CDispMenuBeanEvent.MenuItem menuItem = mCDispMenuBeanEvent.getMenuItems().get(clickPosition);
                            DebugLog2.i(TAG, "-- Menu 值:" + menuItem.DF_FreeBtn_ID);
                            mCDispMenuBeanEvent.setBackFlag(menuItem.DF_FreeBtn_ID);
                            // Records the tap under a key built from the title plus the item
                            // count, along with the display type and the item's text and button
                            // id.
                            CDispMenu.addClickMap(mCDispMenuBeanEvent.getTitle() + mCDispMenuBeanEvent.getMenuItems().size(), mCDispMenuBeanEvent.getnDispType(), menuItem.menu_text + menuItem.DF_FreeBtn_ID);
                            menuItem.setClicked(true);//修改点击状态
                            DebugLog2.i(TAG, "-- 设置页码:" + page);
                            mCDispMenuBeanEvent.setmLastSelectPage(page);
                            mCDispMenuBeanEvent.setSelectItemIndex(clickPosition);
                            DebugLog2.i(TAG, "点击的Item编号:" + clickPosition);
                            // Signals the event last, after the back flag, page and selected index
                            // are all set.
                            mCDispMenuBeanEvent.lockAndSignalAll();
                        }
                    } else {
                        DebugLog2.i(TAG, "mCDispMenuBeanEvent.getMenuItems()== null,点击失效");
                    }
                }
            });
        }

        //判断标题是否显示不下，来决定最右上角的按钮是否显示
        final Layout l = holder.menu_item_title_tv.getLayout();
        // If the title already has a layout, the last line's ellipsis count decides whether the
        // expand button shows. A freshly bound view has no layout yet, so the check waits for the
        // next pre-draw.
        if (l != null) {
            int lines = l.getLineCount() - 1;
            if (l.getEllipsisCount(lines) > 0) {
                holder.menu_name_bt.setVisibility(View.VISIBLE);
            } else {
                holder.menu_name_bt.setVisibility(View.GONE);
            }
        } else {
            final ViewTreeObserver observer = holder.menu_item_title_tv.getViewTreeObserver();
            if (observer.isAlive()) {
                // Runs the same check once and then removes itself; returning true lets the draw
                // go ahead.
                observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        Layout l = holder.menu_item_title_tv.getLayout();
                        if (l != null) {
                            int lines = l.getLineCount() - 1;
                            if (l.getEllipsisCount(lines) > 0) {
                                holder.menu_name_bt.setVisibility(View.VISIBLE);
                            } else {
                                holder.menu_name_bt.setVisibility(View.GONE);
                            }
                        } else {
                            // If there is still no layout at draw time, the title is treated as
                            // fitting.
                            holder.menu_name_bt.setVisibility(View.GONE);
                        }
                        try {
                            holder.menu_item_title_tv.getViewTreeObserver().removeOnPreDrawListener(this);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return true;
                    }
                });
            }
        }
        holder.menu_name_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.mPopupWindow.isShowing()) {
                    holder.mPopupWindow.dismiss();
                } else {
                    int[] locationw = new int[2];
                    v.getLocationOnScreen(locationw);//  屏幕绝对坐标
                    DebugLog2.i("location[0]:" + locationw[0] + ",location[1]:" + locationw[1]);

                    // Placement depends on the button's screen position. When it sits more than
                    // 480 px down, the popup opens upward. Otherwise it opens to the left when the
                    // button is more than 720 px across, and to the right elsewhere.
                    if (locationw[1] > 480) {
                        //大概是个分割线
                        holder.mPopupWindow.showMemuUp(holder.menu_name_bt, holder.menu_item_title_tv);
                    } else {
                        if (locationw[0] > 720) {
                            //大概是个分割线
                            holder.mPopupWindow.showMemuLeft(holder.menu_name_bt, holder.menu_item_title_tv);
                        } else {
                            holder.mPopupWindow.showMemuRight(holder.menu_name_bt, holder.menu_item_title_tv);
                        }
                    }
                }
            }
        });

        //当为第二页时，position也相应的加countPage*PagerCount
        if (realPosition < mMenuItemList.size()) {
            // INVISIBLE rather than GONE keeps the grid slot, so later cells of the page stay in
            // place.
            holder.itemView.setVisibility(View.VISIBLE);
        } else {
            holder.itemView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 在这里处理填充顺序
     *
     * @param position 当前position
     */
    private void countRealPosition(int position) {
        // Offsets within a 12-cell page map by data = (offset % spanRow) * spanColumn + offset /
        // spanRow. Cells filled down each column therefore read across the rows. In image mode,
        // offset 1 (row 1, column 0) gives 4 and offset 3 gives 1.
        if (spanRow == 3) {
            switch (position % (spanRow * spanColumn)) {
                case 0:
                    realPosition = position;
                    break;
                case 1:
                    realPosition = position + 3;
                    break;
                case 2:
                    realPosition = position + 6;
                    break;
                case 3:
                    realPosition = position - 2;
                    break;
                case 4:
                    realPosition = position + 1;
                    break;
                case 5:
                    realPosition = position + 4;
                    break;
                case 6:
                    realPosition = position - 4;
                    break;
                case 7:
                    realPosition = position - 1;
                    break;
                case 8:
                    realPosition = position + 2;
                    break;
                case 9:
                    realPosition = position - 6;
                    break;
                case 10:
                    realPosition = position - 3;
                    break;
                case 11:
                    realPosition = position;
                    break;

            }
        } else if (spanRow == 4) {
            // Text-only mode uses the same rule with 4 rows and 3 columns: offset 1 gives 3,
            // offset 4 gives 1, and offset 10 gives 8.
            switch (position % (spanRow * spanColumn)) {
                case 0:
                    realPosition = position;
                    break;
                case 1:
                    realPosition = position + 2;
                    break;
                case 2:
                    realPosition = position + 4;
                    break;
                case 3:
                    realPosition = position + 6;
                    break;
                case 4:
                    realPosition = position - 3;
                    break;
                case 5:
                    realPosition = position - 1;
                    break;
                case 6:
                    realPosition = position + 1;
                    break;
                case 7:
                    realPosition = position + 3;
                    break;
                case 8:
                    realPosition = position - 6;
                    break;
                case 9:
                    realPosition = position - 4;
                    break;
                case 10:
                    realPosition = position - 2;
                    break;
                case 11:
                    realPosition = position;
                    break;
            }
        }
    }


    @Override//数量不限，位置由realPosition取余映射到实际数据
    public int getItemCount() {
        // mMenuItemList is set by both the constructor and setData, so the count is
        // Integer.MAX_VALUE and scrolling does not end; the modulo in onBindViewHolder folds
        // positions back onto the data.
        return (mMenuItemList == null) ? 0 : Integer.MAX_VALUE;
    }

    /**
     * Index of the last tapped item, set in onClick after wrapping.
     */
    private int clickPosition;

    /**
     * Caches a cell's views and gives each cell its own popup, tied to that cell's expand button
     * and title.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView menu_item_title_tv;
        ImageView menu_item_pic_iv;
        LinearLayout menu_item_layout;
        ImageView menu_name_bt;
        MPopupWindow mPopupWindow;

        public ViewHolder(View view) {
            super(view);
            menu_item_title_tv = (TextView) view.findViewById(R.id.menu_item_title);
            menu_item_pic_iv = (ImageView) view.findViewById(R.id.menu_item_img);
            menu_item_layout = (LinearLayout) view.findViewById(R.id.menu_item_layout);
            menu_name_bt = (ImageView) view.findViewById(R.id.menu_name_bt);
            mPopupWindow = new MPopupWindow(mContext, menu_name_bt, menu_item_title_tv);
        }
    }

    /**
     * Rebuilds the constructor's state from a new event and page count. It does not notify the
     * adapter, so already-bound cells change only when they are rebound.
     */
    public void setData(CDispMenuBeanEvent cDispMenuBeanEvent, int indexPage) {
        this.mCDispMenuBeanEvent = cDispMenuBeanEvent;
        mMenuItemList = new ArrayList<>();
        if (this.mCDispMenuBeanEvent.getMenuItems() != null) {
            if (this.mCDispMenuBeanEvent.isSort()) {
                Collections.sort(this.mCDispMenuBeanEvent.getMenuItems(), new Comparator<CDispMenuBeanEvent.MenuItem>() {
                    @Override
                    public int compare(CDispMenuBeanEvent.MenuItem lhs, CDispMenuBeanEvent.MenuItem rhs) {
                        return rhs.menu_text.compareToIgnoreCase(lhs.menu_text);
                    }
                });
            }
            mMenuItemList.addAll(cDispMenuBeanEvent.getMenuItems());
        }
        if (cDispMenuBeanEvent.isHasImage()) {
            spanRow = 3;
            spanColumn = 4;
        } else {
            spanRow = 4;
            spanColumn = 3;
        }
        pagerCount = indexPage;
        width = (int) Math.floor(DensityUtil.getScreenRealW() / spanColumn);
        padding = DensityUtil.getScreenRealW() - width * spanColumn;
    }
}
