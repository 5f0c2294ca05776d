/*
 * Models one row of a diagnostic data stream list and draws it into an expandable list item. A row
 * is copied in through setRowItem or resetRowItem; setRangeAndScale then parses the value, sorts
 * the min/max bounds into a range type, decides whether the value is in range and widens the
 * running minValue/maxValue. setView writes the name, value, unit and range into the holder.
 * getView attaches the item to a new or recycled layout and installs listeners that open the body,
 * toggle selection and switch among dashboard, bar chart, line chart and help panels. The charts
 * are rebuilt from sample queues held in DataStreamConstant, and the dashboard rotates a pointer
 * across a 270-degree dial.
 */
package com.syvilio.tabscan.widget.car;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvilio.tabscan.R;
import com.syvilio.tabscan.jni.diagnostic.bean.CDispDataStreamBeanEvent;
import com.syvilio.tabscan.jni.diagnostic.bean.DataStreamChartBean;
import com.syvilio.tabscan.jni.diagnostic.constant.JNIConstant;
import com.syvilio.tabscan.jni.diagnostic.utils.DataStreamConstant;
import com.syvilio.tabscan.util.LimitQueue;
import com.syvilio.tabscan.util.StringUtils;
import com.syvilio.tabscan.widget.cdisp.CDispDataStreamFragment;
import com.syvilio.tabscan.widget.common.formatter.BaseValueFormatter;
import com.syvilio.tabscan.widget.common.formatter.FormatterFactory;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class DataStreamItem implements Serializable {
    /**
     * Dial geometry in degrees: the arc spans sunDegree starting at startDegree, so the pointer
     * angle lies between -45 and 225. tempDegree keeps the last drawn angle so that the next
     * animation starts from it.
     */
    private float sunDegree = 270, startDegree = -45, tempDegree = 0;
    private Context mCtx;
    /**
     * index keys this item's sample queues in DataStreamConstant; viewIndex is the list position
     * most recently passed to getView.
     */
    private int viewIndex, index;
    private ViewHolder holder = null;
    private CDispDataStreamBeanEvent.RowItem rowItem;
    private boolean isVisibleSee = false;
    /**
     * Range category from 0 to 8, set by setRangeAndScale according to whether the min and max
     * strings are empty, numeric or text.
     */
    private int iRangeType;
    private float maxRangeValue, minRangeValue;
    /**
     * Y value of the newest line entry, captured on each zoom click so that addLineEntry scrolls
     * back to that height.
     */
    private float moveYValue = 0;
    private boolean bInRange = true, isFrame;
    private float value = 0;
    /**
     * True when setRangeAndScale accepted the value string as a number. Charts and full screen are
     * offered only in that case.
     */
    private boolean valueNumber = true;
    /**
     * Id of the chosen panel radio button; -1 means no panel has been chosen yet.
     */
    private int currSelectId = -1;
    /**
     * Visibility of the body under the title bar. It starts as GONE, so each row opens collapsed.
     */
    private int currVisiable = View.GONE;
    private boolean selected = false;
    private boolean touchEnable = false;
    private String rangeStr;
    private boolean rangeEnable = false;
    private BaseValueFormatter valueFormatter;
    /**
     * Running extremes, starting at 0 and only ever widened by setRangeAndScale, so minValue stays
     * at or below 0 and maxValue at or above 0.
     */
    private float maxValue = 0;
    private float minValue = 0;
    private ILineDataSet lineDataSet;
    private com.github.mikephil.charting.interfaces.datasets.IBarDataSet barDataSet;
    private LineData mLineChartData;
    private com.github.mikephil.charting.data.BarData mBarChartData;
    float granularity = 1f;
    /**
     * count sets both the visible x window and the x label count of the two charts.
     */
    int count = 10;
    float yAxisWidth = 4f;
    private Drawable downDrawable, rightDrawable;
    /**
     * References to the queue and sample in use. Each chart builder reassigns them before reading.
     */
    private WeakReference<LimitQueue<DataStreamChartBean>> limitQueue;
    private WeakReference<DataStreamChartBean> dataStreamChartBean;
    IAxisValueFormatter timeFormatter = new IAxisValueFormatter() {
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            // Formats an x value in seconds as minutes:seconds, switching to hours:minutes:seconds
            // once whole minutes exceed 60. For example, 125 gives 2:05 and 3725 (62 minutes)
            // gives 1:2:05, while 3650 (60 minutes) still gives 60:50.
            int valueInt = (int) value;
            return valueInt / 60 > 60 ? String.format("%d:%d:%02d", valueInt / 3600
                    , (valueInt / 60) % 60, valueInt % 60)
                    : String.format("%d:%02d", valueInt / 60, valueInt % 60);
        }
    };
    /*播放按钮*/
    private boolean isPlayBack;
    private CDispDataStreamFragment.OnCheckChangedListener onCheckChangedListener;
    private int blackColor, redColor;

    /**
     * The arrow drawables and colours are resolved once, from the construction context. Later
     * getView calls replace mCtx but not these values.
     */
    public DataStreamItem(Context Ctx, int index) {
        mCtx = Ctx;
        this.index = index;
        viewIndex = index;
        this.downDrawable = drawDown(Ctx);
        this.rightDrawable = drawRight(Ctx);
        this.blackColor = ContextCompat.getColor(mCtx, R.color.black);
        this.redColor = ContextCompat.getColor(mCtx, R.color.red);
    }

    public boolean isbInRange() {
        return bInRange;
    }

    public void isFrame(boolean frame) {
        isFrame = frame;
    }

    public boolean isVisibleSee() {
        return isVisibleSee;
    }

    public void setVisibleSee(boolean visibleSee) {
        isVisibleSee = visibleSee;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isValueNumber() {
        return valueNumber;
    }

    public void setRangeEnable(boolean rangeEnable) {
        this.rangeEnable = rangeEnable;
    }

    public String getNameStr() {
        return rowItem.getStrName();
    }

    public String getvMaxStr() {
        return rowItem.getStrMaxValue();
    }

    public String getvMinStr() {
        return rowItem.getStrMinValue();
    }

    public String getUnitStr() {
        return rowItem.getStrUnit();
    }

    public int getIndex() {
        return index;
    }

    public int getViewIndex() {
        return viewIndex;
    }

    public int getCount() {
        return count;
    }

    public float getMaxValue() {
        return maxValue;
    }

    public String getHelpStr() {
        return rowItem.getStrHelp();
    }

    public float getMinValue() {
        return minValue;
    }

    public CDispDataStreamBeanEvent.RowItem getRowItem() {
        return rowItem;
    }

    public String getRangeStr() {
        return rangeStr;
    }

    private long getFirstTime() {
        // Time origin for chart x values: the first recorded sample's time during playback,
        // otherwise the shared JNIConstant.setCountCurrTime.
        return isPlayBack ? DataStreamConstant.getRecordQueues(getIndex()).getFirst().getCurrTime() : JNIConstant.setCountCurrTime;
    }

    /**
     * Recomputes valueNumber, value, iRangeType, rangeStr and bInRange from rowItem, and widens
     * minValue/maxValue. rowItem must be set, and rangeStr uses valueFormatter, so the formatter
     * should already match the unit.
     */
    public void setRangeAndScale() {
        valueNumber = false;

        // An integer string has its "+" signs removed from the stored value. When it is shorter
        // than 8 characters, it counts as a number only if Integer.parseInt gives back text of the
        // same length; for example, "0042" parses to 42, which is two characters instead of four,
        // so it stays text.
        if (StringUtils.isInteger(rowItem.getStrValue())) {
            rowItem.setStrValue(rowItem.getStrValue().replace("+", ""));
            if ((rowItem.getStrValue().length() < 8)) {
                if (Integer.toString(Integer.parseInt(rowItem.getStrValue().replace("+", "")))
                        .length() == (rowItem.getStrValue().length())) {
                    valueNumber = true;
                }
            } else if (!StringUtils.isBinary(rowItem.getStrValue())) {
                valueNumber = true;
            }
        } else if (StringUtils.isDouble(rowItem.getStrValue())) {
            valueNumber = true;
        }

        // value holds the float form of the string. When the string is not numeric, value keeps
        // whatever it held before.
        if (valueNumber) {
            value = Float.parseFloat(rowItem.getStrValue());
        }

        // With no bounds at all, the range label is empty and the row always counts as in range.
        if (TextUtils.isEmpty(rowItem.getStrMinValue()) &&
                TextUtils.isEmpty(rowItem.getStrMaxValue())) {
            // 空空
            iRangeType = 0;
            rangeStr = "";
            bInRange = true;
        } else if (TextUtils.isEmpty(rowItem.getStrMinValue()) &&
                StringUtils.isNumber(rowItem.getStrMaxValue())) {
            // 空数字
            iRangeType = 1;
            rangeStr = "-∞ - " + FormatterFactory.getShowValue(rowItem.getStrMaxValue(), valueFormatter);
            maxRangeValue = Float.parseFloat(rowItem.getStrMaxValue());
            maxValue = Math.max(maxValue, maxRangeValue);

            // In this branch and in the other branches with a numeric bound, a non-numeric value
            // skips the comparison and the row counts as out of range.
            if (valueNumber && value <= maxRangeValue) {
                bInRange = true;
            } else {
                bInRange = false;
            }
        } else if (TextUtils.isEmpty(rowItem.getStrMinValue()) &&
                !StringUtils.isNumber(rowItem.getStrMaxValue())) {
            // 空字符串
            iRangeType = 2;
            rangeStr = rowItem.getStrMaxValue();
            // A lone text bound is met only when the value equals it, ignoring case.
            if (rowItem.getStrValue().equalsIgnoreCase(rowItem.getStrMaxValue())) {
                bInRange = true;
            } else {
                bInRange = false;
            }
        } else if (StringUtils.isNumber(rowItem.getStrMinValue()) &&
                TextUtils.isEmpty(rowItem.getStrMaxValue())) {
            // 数字空
            iRangeType = 3;
            rangeStr = FormatterFactory.getShowValue(rowItem.getStrMinValue(), valueFormatter) + " - +∞";
            minRangeValue = Float.parseFloat(rowItem.getStrMinValue());
            minValue = Math.min(minValue, minRangeValue);

            if (valueNumber && value >= minRangeValue) {
                bInRange = true;
            } else {
                bInRange = false;
            }
        } else if (StringUtils.isNumber(rowItem.getStrMinValue()) &&
                StringUtils.isNumber(rowItem.getStrMaxValue())) {
            // 数字数字
            iRangeType = 4;
            rangeStr = FormatterFactory.getShowValue(rowItem.getStrMinValue(), valueFormatter) + " - " + FormatterFactory.getShowValue(rowItem.getStrMaxValue(), valueFormatter);
            minRangeValue = Float.parseFloat(rowItem.getStrMinValue());
            minValue = Math.min(minValue, minRangeValue);
            maxRangeValue = Float.parseFloat(rowItem.getStrMaxValue());
            maxValue = Math.max(maxValue, maxRangeValue);

            // Both bounds are inclusive; for example, with bounds 10 and 20, the values 10 and 20
            // are in range and 20.5 is not.
            if (valueNumber && value >= minRangeValue && value <= maxRangeValue) {
                bInRange = true;
            } else {
                bInRange = false;
            }
        } else if (StringUtils.isNumber(rowItem.getStrMinValue()) &&
                !StringUtils.isNumber(rowItem.getStrMaxValue())) {
            // 数字字符串
            iRangeType = 5;
            rangeStr = FormatterFactory.getShowValue(rowItem.getStrMinValue(), valueFormatter) + " - " + rowItem.getStrMaxValue();
            minRangeValue = Float.parseFloat(rowItem.getStrMinValue());
            minValue = Math.min(minValue, minRangeValue);

            if (valueNumber && value >= minRangeValue) {
                bInRange = true;
            } else {
                bInRange = false;
            }
        } else if (!StringUtils.isNumber(rowItem.getStrMinValue()) &&
                TextUtils.isEmpty(rowItem.getStrMaxValue())) {
            // 字符串空
            iRangeType = 6;
            rangeStr = rowItem.getStrMinValue();
            if (rowItem.getStrValue().equalsIgnoreCase(rowItem.getStrMinValue())) {
                bInRange = true;
            } else {
                bInRange = false;
            }
        } else if (!StringUtils.isNumber(rowItem.getStrMinValue()) &&
                StringUtils.isNumber(rowItem.getStrMaxValue())) {
            // 字符串数字
            iRangeType = 7;
            rangeStr = rowItem.getStrMinValue() + " - " + FormatterFactory.getShowValue(rowItem.getStrMaxValue(), rowItem.getStrUnit());
            maxRangeValue = Float.parseFloat(rowItem.getStrMaxValue());
            maxValue = Math.max(maxValue, maxRangeValue);

            if (valueNumber && value <= maxRangeValue) {
                bInRange = true;
            } else {
                bInRange = false;
            }
        } else if (!StringUtils.isNumber(rowItem.getStrMinValue()) &&
                !StringUtils.isNumber(rowItem.getStrMaxValue())) {
            // 字符串字符串
            iRangeType = 8;
            // Two equal text bounds act as one expected string that the value must match. Two
            // different ones are shown as "min - max" and never mark the row out of range.
            if (rowItem.getStrMinValue().equalsIgnoreCase(rowItem.getStrMaxValue())) {
                rangeStr = rowItem.getStrMinValue();
                if (rowItem.getStrValue().equalsIgnoreCase(rowItem.getStrMinValue())) {
                    bInRange = true;
                } else {
                    bInRange = false;
                }
            } else {
                rangeStr = rowItem.getStrMinValue() + " - " + rowItem.getStrMaxValue();
                bInRange = true;
            }
        }
        // The current numeric value also widens the extremes; for example, a value of 120 with
        // bounds 0 and 100 raises maxValue to 120, which the dial then uses as its top.
        if (valueNumber) {
            minValue = Math.min(value, minValue);
            maxValue = Math.max(value, maxValue);
        }

    }

    /**
     * Inflates a detached item layout on first use only. getView may later replace holder with the
     * holder tagged on a recycled view.
     */
    public ViewHolder getHolder() {
        if (holder == null) {
            View convertView = View.inflate(mCtx, R.layout.item_cdisp_data_stream, null);
            holder = new ViewHolder(convertView);
        }
        return holder;
    }

    /**
     * Binds this item to convertView. A new view gets a fresh holder stored in its tag, while a
     * recycled view gives back the holder it carries. The row is then redrawn and its listeners
     * reinstalled, because a recycled view still holds the listeners of the item that used it
     * before.
     */
    public View getView(int position, View convertView, Context mContext) {
        mCtx = mContext;
        viewIndex = position;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_cdisp_data_stream, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        setView();
        initListener();

        // Rows alternate title backgrounds by position: 0, 2 and 4 are white, and 1, 3 and 5 use
        // the striped drawable.
        if (position % 2 == 0) {
            holder.titleLL.setBackgroundColor(Color.WHITE);
        } else {
            holder.titleLL.setBackgroundResource(R.drawable.ic_report_item);
        }
        return convertView;
    }

    private void initListener() {
        // Tapping the name toggles the body. The range is recomputed and the row redrawn before
        // bodyChange, so the panel sees fresh bounds and the new body visibility.
        holder.name_contain_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isVisible();
                setRangeAndScale();
                setView();
                bodyChange();
            }
        });

        // The checkbox flips the stored flag rather than reading its own checked state, and
        // setView then re-syncs the box with that flag.
        holder.selectCB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setSelected(!selected);
                if (onCheckChangedListener != null) {
                    onCheckChangedListener.onCheckChnaged(isSelected());
                }
                setView();
            }
        });

        // Fires when the user picks a panel and also when bodyChange checks a button
        // programmatically. It stores the id and rebuilds the panel content.
        holder.leftFunBarRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                currSelectId = checkedId;
                setRangeAndScale();
                bodyChange();
            }
        });

        holder.lineChartNextRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each zoom stores the y of the last entry (index entry count minus one in the
                // single data set), which the next addLineEntry passes to moveViewTo.
                holder.lineChart.zoomIn();
                if (mLineChartData != null) {
                    moveYValue = mLineChartData.getDataSetByIndex(0).getEntryForIndex(mLineChartData.getEntryCount() - 1).getY();
                }
            }
        });

        holder.lineChartPrevRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.lineChart.zoomOut();
                if (mLineChartData != null) {
                    moveYValue = mLineChartData.getDataSetByIndex(0).getEntryForIndex(mLineChartData.getEntryCount() - 1).getY();
                }
            }
        });

        holder.lineChartFullRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Full screen is offered only for numeric rows, and setView hides this button
                // during playback.
                if (onCheckChangedListener != null && isValueNumber()) {
                    onCheckChangedListener.onFullScreenClick(DataStreamItem.this);
                }
            }
        });
    }

    /**
     * Requires rowItem and holder to be set. The value text turns red only when range display is
     * enabled and the last setRangeAndScale found the value out of range.
     */
    public void setView() {
        holder.nameTV.setText(rowItem.getStrName());
        String strValue = FormatterFactory.getShowValue(rowItem.getStrValue(), rowItem.getStrUnit());
        holder.valueTV.setText(strValue);
        String strUnit = FormatterFactory.getShowUnit(rowItem.getStrUnit());
        holder.unitTV.setText(strUnit);

        if (rangeEnable) {
            holder.minMaxLL.setVisibility(View.VISIBLE);
            holder.minMaxTV.setText(rangeStr);

            if (bInRange) {
                holder.valueTV.setTextColor(blackColor);
            } else {
                holder.valueTV.setTextColor(redColor);
            }
        } else {
            holder.minMaxLL.setVisibility(View.GONE);
            holder.valueTV.setTextColor(blackColor);
        }
        holder.selectCB.setChecked(isSelected());

        //重置body布局
        holder.bodyLL.setVisibility(currVisiable);

        //播放设置
        if (isPlayBack) {
            // During playback the full-screen button is hidden, so only live rows can open it.
            holder.lineChartFullRL.setVisibility(View.GONE);
        } else {
            holder.lineChartFullRL.setVisibility(View.VISIBLE);
        }

        holder.helpTV.setText(rowItem.getStrHelp());
        // With no help text, the help tab is disabled and the help panel shows the empty-view hint
        // instead.
        if (!StringUtils.isEmpty(rowItem.getStrHelp())) {
            holder.helpRB.setEnabled(true);
        } else {
            holder.helpRB.setEnabled(false);
            holder.helpTV.setText(R.string.empty_view_hint);
        }
    }

    /**
     * Applies currVisiable to the panel area. An open numeric row checks the remembered panel (or
     * the dashboard) and enables all tabs. An open text row disables the chart tabs and forces
     * help. A closed row only switches the name arrow to point right.
     */
    private void bodyChange() {
        if (currVisiable == View.VISIBLE && valueNumber) {
            // When this changes the checked id, RadioGroup calls the listener above, which stores
            // the id and runs bodyChange again before changeRB is reached here.
            holder.leftFunBarRG.check(switchRBId());
            holder.lineChartRB.setEnabled(true);
            holder.barChartRB.setEnabled(true);
            holder.dashBoardRB.setEnabled(true);
            holder.nameTV.setCompoundDrawables(null, null, downDrawable, null);
            changeRB();
        } else if (currVisiable == View.VISIBLE) {
            holder.lineChartRB.setEnabled(false);
            holder.barChartRB.setEnabled(false);
            holder.dashBoardRB.setEnabled(false);
            holder.leftFunBarRG.check(holder.helpRB.getId());
            holder.nameTV.setCompoundDrawables(null, null, downDrawable, null);
            changeRB();
        } else {
            holder.nameTV.setCompoundDrawables(null, null, rightDrawable, null);
        }
    }

    /**
     * Keeps a known panel id. Otherwise it picks the dashboard for numeric rows and returns the
     * unknown id unchanged for text rows; for example, -1 on a text row stays -1, so no panel is
     * shown until help is checked.
     */
    private int switchRBId() {
        int id;
        switch (currSelectId) {
            case R.id.dashBoardRB:
            case R.id.barChartRB:
            case R.id.lineChartRB:
            case R.id.helpRB:
                id = currSelectId;
                break;
            default:
                id = valueNumber ? R.id.dashBoardRB : currSelectId;
                break;
        }
        return id;
    }

    /**
     * The matching panel is made visible before it is filled, because the dashboard and line chart
     * builders return early when their panel is not visible.
     */
    private void changeRB() {
        changeSelectFunView(currSelectId);
        switch (currSelectId) {
            case R.id.dashBoardRB:
                addDashBoardEntry(value);
                break;
            case R.id.barChartRB:
                addBarEntry();
                break;
            case R.id.lineChartRB:
                addLineEntry();
                break;
            case R.id.helpRB:
                break;
            default:
                break;
        }
    }

    /**
     * All four panels are hidden first, so at most one is shown, and an unknown id leaves them all
     * hidden.
     */
    private void changeSelectFunView(int viewId) {
        holder.dashBoardLL.setVisibility(View.GONE);
        holder.barChartLL.setVisibility(View.GONE);
        holder.lineChartLL.setVisibility(View.GONE);
        holder.helpLL.setVisibility(View.GONE);
        switch (viewId) {
            case R.id.dashBoardRB:
                holder.dashBoardLL.setVisibility(View.VISIBLE);
                break;
            case R.id.barChartRB:
                holder.barChartLL.setVisibility(View.VISIBLE);
                break;
            case R.id.lineChartRB:
                holder.lineChartLL.setVisibility(View.VISIBLE);
                break;
            case R.id.helpRB:
                holder.helpLL.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Toggles the body. On opening, it also settles currSelectId through switchRBId, so a numeric
     * row that has no choice yet opens on the dashboard.
     */
    private void isVisible() {
        switch (currVisiable) {
            case View.VISIBLE:
                currVisiable = View.GONE;
                break;
            case View.INVISIBLE:
            case View.GONE:
                currVisiable = View.VISIBLE;
                currSelectId = switchRBId();
                break;
            default:
                break;
        }
    }

    /**
     * Plain blue line data set, with circles, values, icons and highlighting turned off.
     */
    private LineDataSet createLineSet() {
        LineDataSet setX = new LineDataSet(new ArrayList<Entry>(), "Dynamic Data");
        setX.setMode(LineDataSet.Mode.LINEAR);
        setX.setLineWidth(1.75f);
        setX.setDrawCircles(false);
        setX.setDrawCircleHole(false);
        setX.setDrawValues(false);
        setX.setColor(Color.BLUE);
        setX.setCircleColor(Color.BLUE);
        setX.setHighlightEnabled(false);
        setX.setDrawIcons(false);

        return setX;
    }

    /**
     * Bar data set on the left axis, with highlighting and icons off.
     */
    private BarDataSet createBarSet() {
        BarDataSet barDataSet = new BarDataSet(new ArrayList<>(), "New DataSet");
        barDataSet.setColor(Color.parseColor("#58ADFF"));
        barDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        barDataSet.setDrawIcons(false);
        barDataSet.setBarShadowColor(0);
        barDataSet.setHighlightEnabled(false);
        barDataSet.setBarBorderWidth(1f);
        return barDataSet;
    }

    /**
     * 添加交点到LineChart
     */
    private void addLineEntry() {
        // Rebuilds the whole line chart from this item's sample queue on every call. Nothing
        // happens while the list is scrolling.
        if (getHolder() == null || CDispDataStreamFragment.isScroll) {
            return;
        }
        // The queue is chosen in order: the record queue in playback, the max queue when isFrame
        // is set, and the min queue otherwise.
        if (isPlayBack) {
            limitQueue = new WeakReference<>(DataStreamConstant.getRecordQueues(getIndex()));
        } else {
            if (isFrame) {
                limitQueue = new WeakReference<>(DataStreamConstant.getMaxQueues(getIndex()));
            } else {
                limitQueue = new WeakReference<>(DataStreamConstant.getMinQueues(getIndex()));
            }
        }

        // Stops when there is no queue or it is empty, or when the line panel is hidden and
        // isFrame is not set.
        if (limitQueue.get() == null
                || limitQueue.get().size() == 0
                || (holder.lineChartLL.getVisibility() != View.VISIBLE && !isFrame)) {
            return;
        }

        // A new LineData is made on each call, so the data set index 0 lookup always comes back
        // null here and a fresh set is added.
        mLineChartData = new LineData();
        lineDataSet = mLineChartData.getDataSetByIndex(0);
        if (lineDataSet == null) {
            lineDataSet = createLineSet();
            mLineChartData.addDataSet(lineDataSet);
        }
        for (int i = 0; i < limitQueue.get().size(); i++) {
            dataStreamChartBean = new WeakReference<>(limitQueue.get().get(i));
            if (dataStreamChartBean.get() == null) {
                break;
            }
            mLineChartData.addEntry(dataStreamChartBean.get().getEntry(getFirstTime()), 0);
        }

        // The live gap-filling point is placed at (now minus origin) divided by 1000, in seconds;
        // for example, an origin of 10000 ms and a current time of 15500 ms give x = 5.5, carrying
        // the last chart value.
        long currTime = System.currentTimeMillis();
        // 最新一项距当前时间超过200毫秒时, 以最后的值在当前时间补一个点
        if (!isPlayBack && limitQueue.get().getLast() != null && currTime - limitQueue.get().getLast().getCurrTime() > 200) {
            mLineChartData.addEntry(
                    new Entry((currTime - getFirstTime()) / 1000f, limitQueue.get().getLast().getChartValue()), 0);
        }

        initLineChart();
        updateLineChart();
        // Fixes the visible window to count x units, then scrolls so that the newest sample is in
        // view at the height stored in moveYValue.
        holder.lineChart.setVisibleXRange(count, count);
        if (!CDispDataStreamFragment.isScroll) {
            holder.lineChart.moveViewTo(limitQueue.get().getLast().getEntry(getFirstTime()).getX(), moveYValue, YAxis.AxisDependency.LEFT);
        }
    }

    /**
     * Applies axis styling and the current touchEnable flag, then attaches mLineChartData.
     * notifyDataSetChanged lets the chart recompute its ranges from the new data.
     */
    private void initLineChart() {
        holder.lineChart.getDescription().setEnabled(false);
        holder.lineChart.setTouchEnabled(touchEnable);
        holder.lineChart.setPinchZoom(false);
        holder.lineChart.setDoubleTapToZoomEnabled(false);
        holder.lineChart.getLegend().setEnabled(false);

        holder.lineChart.getXAxis().setValueFormatter(timeFormatter);
        holder.lineChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        holder.lineChart.getXAxis().setLabelCount(count);
        holder.lineChart.getXAxis().setGranularity(granularity);
        // Starting the x axis at -0.5 leaves a margin before the first sample at x = 0.
        holder.lineChart.getXAxis().setAxisMinimum(-0.5f);
        holder.lineChart.getXAxis().setDrawGridLines(false);
        holder.lineChart.getXAxis().setAvoidFirstLastClipping(true);
        holder.lineChart.getXAxis().setGridColor(Color.parseColor("#BFBFBF"));
        holder.lineChart.getXAxis().setAxisLineColor(Color.parseColor("#BFBFBF"));
        holder.lineChart.getXAxis().enableGridDashedLine(2f, 3f, 0f);

        holder.lineChart.getAxisLeft().setAxisLineWidth(yAxisWidth);
        holder.lineChart.getAxisLeft().setLabelCount(5);
        holder.lineChart.getAxisLeft().enableGridDashedLine(2f, 3f, 0f);
        holder.lineChart.getAxisRight().setEnabled(false);

        holder.lineChart.setData(mLineChartData);
        holder.lineChart.notifyDataSetChanged();
    }

    /**
     * Formats y labels with a formatter built from the current unit string.
     */
    private void updateLineChart() {
        holder.lineChart.setVisibleXRange(count, count);
        holder.lineChart.getAxisLeft().setValueFormatter(FormatterFactory.createValueFormatter(rowItem.getStrUnit()));
    }

    /**
     * 添加Bar点到bar
     */
    private void addBarEntry() {
        // Builds the bar chart the same way the line chart is built, with the same queue choice
        // and skip rules, but adds no gap-filling point.
        if (getHolder() == null || CDispDataStreamFragment.isScroll) {
            return;
        }

        if (isPlayBack) {
            limitQueue = new WeakReference<>(DataStreamConstant.getRecordQueues(getIndex()));
        } else {
            if (isFrame) {
                limitQueue = new WeakReference<>(DataStreamConstant.getMaxQueues(getIndex()));
            } else {
                limitQueue = new WeakReference<>(DataStreamConstant.getMinQueues(getIndex()));
            }
        }
        if (limitQueue.get() == null
                || limitQueue.get().size() == 0
                || (holder.barChart.getVisibility() != View.VISIBLE && !isFrame)) {
            return;
        }

        mBarChartData = new com.github.mikephil.charting.data.BarData();

        barDataSet = mBarChartData.getDataSetByIndex(0);
        if (barDataSet == null) {
            barDataSet = createBarSet();
            mBarChartData.addDataSet(barDataSet);
        }
        // Bars are 0.1 x units wide, so neighbouring samples one unit apart leave wide gaps.
        mBarChartData.setBarWidth(0.1f);

        for (int i = 0; i < limitQueue.get().size(); i++) {
            dataStreamChartBean = new WeakReference<>(limitQueue.get().get(i));
            if (dataStreamChartBean.get() == null) {
                break;
            }
            mBarChartData.addEntry(dataStreamChartBean.get().getBarEntry(getFirstTime()), 0);
        }
        initBarChart();
        updateBarChrat();
        if (!CDispDataStreamFragment.isScroll) {
            holder.barChart.moveViewToX(limitQueue.get().getLast().getBarEntry(getFirstTime()).getX());
        }
    }


    /**
     * Styles the bar chart, with x labels on both sides and dashed grids, then attaches
     * mBarChartData.
     */
    private void initBarChart() {
        holder.barChart.getDescription().setEnabled(false);
        holder.barChart.setTouchEnabled(touchEnable);
        holder.barChart.setPinchZoom(false);
        holder.barChart.setDoubleTapToZoomEnabled(false);
        holder.barChart.getLegend().setEnabled(false);
        holder.barChart.getXAxis().setValueFormatter(timeFormatter);
        holder.barChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTH_SIDED);
        holder.barChart.getXAxis().setLabelCount(count);
        holder.barChart.getXAxis().setGranularity(granularity);
        holder.barChart.getXAxis().setDrawGridLines(true);
        holder.barChart.getXAxis().setGridLineWidth(0.5f);

        holder.barChart.getXAxis().enableGridDashedLine(8f, 12f, 0f);

        holder.barChart.getAxisLeft().setAxisLineWidth(yAxisWidth);
        holder.barChart.getAxisLeft().setLabelCount(5);
        holder.barChart.getAxisLeft().setAxisLineColor(0);
        holder.barChart.getAxisLeft().setDrawAxisLine(false);
        holder.barChart.getAxisLeft().setDrawZeroLine(false);
        holder.barChart.getAxisLeft().setDrawTopYLabelEntry(true);
        holder.barChart.getAxisLeft().setTextColor(Color.parseColor("#58ADFF"));
        holder.barChart.getAxisLeft().enableGridDashedLine(8f, 12f, 0f);
        holder.barChart.getAxisRight().setEnabled(false);

        holder.barChart.setDrawBarShadow(true);
        holder.barChart.setData(mBarChartData);
        holder.barChart.notifyDataSetChanged();
    }


    private void updateBarChrat() {
        holder.barChart.setVisibleXRange(count, count);
        // The y axis starts at the running minValue, which is never above 0, so bars always rise
        // from zero or below.
        holder.barChart.getAxisLeft().setAxisMinValue(minValue);
        holder.barChart.setPinchZoom(true);
        holder.barChart.getAxisLeft().setValueFormatter(valueFormatter);
    }


    /**
     * 更新仪表盘显示
     */
    private void addDashBoardEntry(float value) {
        // Turns the current value into a pointer angle and nine scale labels. It does nothing
        // while the list is scrolling or while the dashboard panel is hidden.
        if (getHolder() == null || CDispDataStreamFragment.isScroll) {
            return;
        }

        if (holder.dashBoardLL.getVisibility() != View.VISIBLE) {
            return;
        }

        // The extremes are rounded through the display formatter and parsed back, so the scale
        // labels match the precision shown in the value text.
        float maxshow = Float.parseFloat(FormatterFactory.getShowValue(getMaxValue(), valueFormatter));
        float minshow = Float.parseFloat(FormatterFactory.getShowValue(getMinValue(), valueFormatter));
        float tempDegree;
        // When the shown extremes coincide, the pointer rests at the start and the scale runs from
        // minshow to 8; for example, with both at 0, the labels are 0 to 8 in steps of 1.
        if (maxshow == minshow) {
            tempDegree = startDegree;
            maxshow = 8;
        } else {
            // Linear mapping over the raw extremes; for example, with min 0, max 100 and value 50,
            // the angle is -45 + 0.5 × 270 = 90.
            tempDegree = startDegree + (value - getMinValue()) / (getMaxValue() - getMinValue()) * sunDegree; // 当前值的圆盘表示值
        }

        // Nine labels split the scale into eight equal steps; for example, 0 to 100 gives 0, 12.5,
        // 25 and so on up to 100.
        for (int i = 0; i < 9; i++) {
            TextView current = ButterKnife.findById(holder.itemView, holder.mCircleValues[i]);
            // 设置圆盘上面的值
            float scaleValue = (maxshow - minshow) / 8 * i + minshow; // 圆盘表示值

            // Values strictly between 0 and 1 keep two decimals (0.25), exactly 0 shows as 0.0,
            // and any other value gets one decimal (12.5, 100.0).
            if (scaleValue < 1 && scaleValue > 0) {
                current.setText(new DecimalFormat("0.00").format(scaleValue));
            } else if (scaleValue == 0) {
                current.setText("0.0");
            } else {
                current.setText(new DecimalFormat("#.0").format(scaleValue));
            }
        }
        // The angle is clamped to the arc, so out-of-scale values pin the pointer at -45 or 225.
        if (tempDegree > startDegree + sunDegree) {
            tempDegree = startDegree + sunDegree;
        } else if (tempDegree < startDegree) {
            tempDegree = startDegree;
        }

        // In right-to-left layouts the angle is mirrored as 180 minus the angle (for example, -45
        // becomes 225) and the mirrored dial background is shown.
        if (holder.circleValue.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) { //阿拉伯文布局
            tempDegree = 180 - tempDegree;
            holder.circleBgRtl.setVisibility(View.VISIBLE);
            holder.circleBg.setVisibility(View.INVISIBLE);
        } else { holder.circleBg.setVisibility(View.VISIBLE);
            holder.circleBgRtl.setVisibility(View.GONE);
        }
        holder.circleValue.setText(FormatterFactory.getShowValue(value, valueFormatter));

        if (bInRange) {
            holder.circleValue.setBackgroundResource(R.drawable.icon_circle_value_blue);
        } else {
            holder.circleValue.setBackgroundResource(R.drawable.icon_circle_value_red);
        }
        holder.circleUnit.setText(FormatterFactory.getShowUnit(rowItem.getStrUnit(), valueFormatter));
        // The pointer rotates from the previous stored angle to the new one, about a point at 90%
        // of its width and mid height. setFillAfter keeps it at the end angle.
        Animation animation = new RotateAnimation(DataStreamItem.this.tempDegree,
                tempDegree,
                Animation.RELATIVE_TO_SELF, 0.9f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(200);
        animation.setFillAfter(true);
        holder.circlePointer.startAnimation(animation);
        // The new angle is saved in the field so that the next update animates from here.
        DataStreamItem.this.tempDegree = tempDegree;
    }

    /**
     * Copies the row's fields into this item's own RowItem instead of keeping the caller's object.
     * A null row is ignored. The formatter follows the new unit, and the range (read by the PDF
     * before any row is drawn) follows the row.
     */
    public void setRowItem(CDispDataStreamBeanEvent.RowItem row) {
        if (row != null) {
            if (rowItem == null) {
                rowItem = new CDispDataStreamBeanEvent.RowItem();
            }
            rowItem.setStrValue(row.getStrValue());
            rowItem.setStrUnit(row.getStrUnit());
            rowItem.setStrName(row.getStrName());
            rowItem.setStrMinValue(row.getStrMinValue());
            rowItem.setStrMaxValue(row.getStrMaxValue());
            rowItem.setStrHelp(row.getStrHelp());

            // The formatter must be built from the new unit before setRangeAndScale, because the
            // range label is formatted with valueFormatter.
            valueFormatter = FormatterFactory.createValueFormatter(row.getStrUnit());
            setRangeAndScale();
        }
    }

    /**
     * Copies the row like setRowItem but keeps the old valueFormatter, and it redraws at once. It
     * needs a non-null row and a holder already created through getView or getHolder.
     */
    public void resetRowItem(CDispDataStreamBeanEvent.RowItem row) {
        if (rowItem == null) {
            rowItem = new CDispDataStreamBeanEvent.RowItem();
        }

        rowItem.setStrValue(row.getStrValue());
        rowItem.setStrUnit(row.getStrUnit());
        rowItem.setStrName(row.getStrName());
        rowItem.setStrMinValue(row.getStrMinValue());
        rowItem.setStrMaxValue(row.getStrMaxValue());
        rowItem.setStrHelp(row.getStrHelp());

        setRangeAndScale();
        setView();
        bodyChange();

    }

    /**
     * The flag is stored so that later chart rebuilds apply it too; charts already shown are
     * updated here.
     */
    public void setTouchEnable(boolean touchEnable) {
        this.touchEnable = touchEnable;
        if (holder != null) {

            if (holder.lineChart != null) {
                holder.lineChart.setTouchEnabled(this.touchEnable);
            }
            if (holder.barChart != null) {
                holder.barChart.setTouchEnabled(this.touchEnable);
            }

        }
    }

    /**
     * Bounds are set to the drawable's minimum size because setCompoundDrawables draws using the
     * drawable's existing bounds.
     */
    private Drawable drawDown(Context Ctx) {
        Drawable downDrawable = Ctx.getResources().getDrawable(R.drawable.tabscan_arrow_down);
        downDrawable.setBounds(0, 0, downDrawable.getMinimumWidth(), downDrawable.getMinimumHeight());
        return downDrawable;
    }

    private Drawable drawRight(Context Ctx) {
        Drawable rightDrawable = Ctx.getResources().getDrawable(R.drawable.tabscan_arrow_right);
        rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
        return rightDrawable;
    }

    /**
     * 播放数据回显
     */
    public void setPlayBackIndex(int index) {
        // Shows the recorded sample at index in place of the live value. A missing queue or an
        // index at or past its size leaves the row unchanged.
        if (DataStreamConstant.getRecordQueues(getIndex()) == null) {
            return;
        }
        if (DataStreamConstant.getRecordQueues(getIndex()).size() <= index) {
            return;
        }
        DataStreamChartBean temp = DataStreamConstant.getRecordQueues(getIndex()).get(index);
        if (temp != null) {
            rowItem.setStrValue(temp.getChartValueStr());
        }
        // Passes the item's own rowItem, so the fields are copied onto themselves while the
        // formatter and range are recomputed for the played-back value.
        setRowItem(rowItem);
    }

    public void isPlayBack(boolean b) {
        isPlayBack = b;
    }

    public void setOnCheckChangedListener(CDispDataStreamFragment.OnCheckChangedListener onCheckChangedListener) {
        this.onCheckChangedListener = onCheckChangedListener;
    }

    public static class ViewHolder {
        /**
         * Ids of the nine dial scale labels, read in order 0 to 8 by addDashBoardEntry.
         */
        private int[] mCircleValues = {R.id.dash_datastream_value1, R.id.dash_datastream_value2, R.id.dash_datastream_value3,
                R.id.dash_datastream_value4, R.id.dash_datastream_value5, R.id.dash_datastream_value6,
                R.id.dash_datastream_value7, R.id.dash_datastream_value8, R.id.dash_datastream_value9};
        View itemView;
        @BindView(R.id.titleLL)
        LinearLayout titleLL;
        @BindView(R.id.selectCB)
        CheckBox selectCB;
        @BindView(R.id.name_contain_ll)
        RelativeLayout name_contain_ll;
        @BindView(R.id.nameTV)
        TextView nameTV;
        @BindView(R.id.valueTV)
        TextView valueTV;
        @BindView(R.id.unitTV)
        TextView unitTV;
        @BindView(R.id.minMaxTV)
        TextView minMaxTV;
        @BindView(R.id.minMaxLL)
        RelativeLayout minMaxLL;
        @BindView(R.id.bodyLL)
        LinearLayout bodyLL;
        @BindView(R.id.leftFunBarRG)
        RadioGroup leftFunBarRG;
        @BindView(R.id.dashBoardRB)
        RadioButton dashBoardRB;
        @BindView(R.id.barChartRB)
        RadioButton barChartRB;
        @BindView(R.id.lineChartRB)
        RadioButton lineChartRB;
        @BindView(R.id.helpRB)
        RadioButton helpRB;
        @BindView(R.id.dashBoardLL)
        RelativeLayout dashBoardLL;
        @BindView(R.id.barChart)
        BarChart barChart;
        @BindView(R.id.barChartLL)
        LinearLayout barChartLL;
        @BindView(R.id.fuseLineChart)
        LineChart lineChart;
        @BindView(R.id.lineChartNextRL)
        RelativeLayout lineChartNextRL;
        @BindView(R.id.lineChartPrevRL)
        RelativeLayout lineChartPrevRL;
        @BindView(R.id.lineChartFullRL)
        RelativeLayout lineChartFullRL;
        @BindView(R.id.lineChartLL)
        LinearLayout lineChartLL;
        @BindView(R.id.helpLL)
        LinearLayout helpLL;
        @BindView(R.id.contentLL)
        LinearLayout contentLL;
        @BindView(R.id.helpTV)
        TextView helpTV;
        @BindView(R.id.circle_bg)
        ImageView circleBg;
        @BindView(R.id.circle_bg_rtl)
        ImageView circleBgRtl;
        @BindView(R.id.circle_pointer)
        ImageView circlePointer;
        @BindView(R.id.circle_tv)
        TextView circleValue;
        @BindView(R.id.circle_unit)
        TextView circleUnit;

        /**
         * ButterKnife.bind fills the annotated fields from the inflated item view. Marking the
         * root as not clickable applies before binding.
         */
        public ViewHolder(View view) {
            itemView = view;
            itemView.setClickable(false);
            ButterKnife.bind(this, itemView);
        }
    }

}
