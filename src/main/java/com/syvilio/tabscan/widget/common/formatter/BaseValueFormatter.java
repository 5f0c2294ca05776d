/*
 * Defines the shared base for formatters that convert a value between metric and English units and
 * also serve as chart axis formatters. Each instance holds the unit the raw values arrive in and a
 * callback that reports the current display system. Subclasses read both through the package
 * getters, decide whether to convert, and finish with formatValue to produce the text.
 */
package com.syvilio.tabscan.widget.common.formatter;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.math.BigDecimal;

/**
 * 单位值格式化
 * 父类构造要求输入原始单位与显示方式回调
 */
public abstract class BaseValueFormatter implements IAxisValueFormatter {

    private String mSourceUnit; // 原始单位
    private FormatterFactory.GetShowUnitTypeCallback getShowUnitTypeCallback;// 显示单位方式

    BaseValueFormatter(String sourceUnit, FormatterFactory.GetShowUnitTypeCallback callback) {
        this.mSourceUnit = sourceUnit;
        this.getShowUnitTypeCallback = callback;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // Chart axis labels go through the same getShowValue path, so axis ticks and plain
        // readings are converted and rounded alike.
        return getShowValue(value);
    }

    /**
     * 保留两位小数显示值(四舍五入)，非数字或无穷大时显示∞
     * @param showValue 要显示的值
     */
    protected String formatValue(double showValue) {
        // NaN and infinities are caught first because the BigDecimal double constructor throws
        // NumberFormatException on them.
        if (Double.isNaN(showValue) || Double.isInfinite(showValue)) return "∞";
        BigDecimal bigDecimal = new BigDecimal(showValue);
        // The exact binary value of the double is rounded half-up to two places. A trailing ".00"
        // is then dropped, so 3.0 gives "3.00" and then "3", while 2.5 stays "2.50".
        String showValueS = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        return showValueS.replace(".00", "");
    }

    /**
     * 英制转公制
     * @param enV 英制值
     */
    protected double en2me(double enV) {
        return 0;
    }

    /**
     * 公制转英制
     * @param meV 公制值
     */
    protected double me2en(double meV) {
        return 0;
    }


    /**
     * 获取当前显示的值
     * @param originValue 原始值(非单位转换值)
     */
    public abstract String getShowValue(double originValue);

    /**
     * 获取当前显示单位
     * @param originUnit 当前语言代码(大写)
     */
    public abstract String getShowUnit(String originUnit);

    String getmSourceUnit() {
        return mSourceUnit;
    }

    /**
     * Returns this so calls can chain. The factory caches one instance per unit string and hands
     * it to every caller, so changing the source unit here affects all holders of that instance.
     */
    public BaseValueFormatter setmSourceUnit(String mSourceUnit) {
        this.mSourceUnit = mSourceUnit;
        return this;
    }

    FormatterFactory.GetShowUnitTypeCallback getGetShowUnitTypeCallback() {
        return getShowUnitTypeCallback;
    }

    public BaseValueFormatter setGetShowUnitTypeCallback(FormatterFactory.GetShowUnitTypeCallback getShowUnitTypeCallback) {
        this.getShowUnitTypeCallback = getShowUnitTypeCallback;
        return this;
    }
}
