/*
 * Builds and caches the unit formatter for a raw unit string and offers convenience methods that
 * turn raw values and units into display text. createValueFormatter tries each formatter type's
 * IsThis in a fixed order and builds the first match with the application-wide display-type
 * callback. It then stores the formatter in a static map keyed by the exact unit string. The other
 * methods return their input unchanged when the value is not numeric or no formatter matches, so
 * unknown units pass through as they are.
 */
package com.syvilio.tabscan.widget.common.formatter;

import com.syvilio.tabscan.TabScanApplication;
import com.syvilio.tabscan.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 相关单位格式化工厂整合
 */

public final class FormatterFactory {


    /**
     * Keys are the unit strings exactly as passed, so "kPa" and "KPA" get separate but equivalent
     * entries. Entries are never removed, and a cached formatter keeps the callback that was
     * current when it was built.
     */
    static Map<String, BaseValueFormatter> formatterMap = new HashMap<>();// 单位格式化对象缓存集合

    /**
     * 根据原始单位创建对应格式化对象
     *
     * @param sourceUnit 原始单位字符
     */
    public static BaseValueFormatter createValueFormatter(String sourceUnit) {
        BaseValueFormatter result = null;
        // sourceUnit must not be null: a null key misses the cache and the first IsThis call
        // dereferences it.
        if (formatterMap.containsKey(sourceUnit)) {
            result = formatterMap.get(sourceUnit);
        } else {
            GetShowUnitTypeCallback callback = TabScanApplication.getShowUnitTypeCallback;
            // The first match wins, so the order of these checks decides which formatter owns a
            // unit string that more than one IsThis could accept.
            if (KmhOrMphValueFormatter.IsThis(sourceUnit)) {
                result = new KmhOrMphValueFormatter(sourceUnit, callback);
            } else if (COrFValueFormatter.IsThis(sourceUnit)) {
                result = new COrFValueFormatter(sourceUnit, callback);
            } else if (GsOrLbsValueFormatter.IsThis(sourceUnit)) {
                result = new GsOrLbsValueFormatter(sourceUnit, callback);
            } else if (GminOrLbminValueFormatter.IsThis(sourceUnit)) {
                result = new GminOrLbminValueFormatter(sourceUnit, callback);
            } else if (PaOrInH2OValueFormatter.IsThis(sourceUnit)) {
                result = new PaOrInH2OValueFormatter(sourceUnit, callback);
            } else if (KpaOrPsiValueFormatter.IsThis(sourceUnit)) {
                result = new KpaOrPsiValueFormatter(sourceUnit, callback);
            } else if (KpaOrInHgValueFormatter.IsThis(sourceUnit)) {
                result = new KpaOrInHgValueFormatter(sourceUnit, callback);
            } else if (KpaOrBarValueFormatter.IsThis(sourceUnit)) {
                result = new KpaOrBarValueFormatter(sourceUnit, callback);
            } else if (KgOrLbValueFormatter.IsThis(sourceUnit)) {
                result = new KgOrLbValueFormatter(sourceUnit, callback);
            } else if (NmOrLbfinValueFormatter.IsThis(sourceUnit)) {
                result = new NmOrLbfinValueFormatter(sourceUnit, callback);
            } else if (KmOrMilesValueFormatter.IsThis(sourceUnit)) {
                result = new KmOrMilesValueFormatter(sourceUnit, callback);
            } else if (LiterOrGallonsValueFormatter.IsThis(sourceUnit)) {
                result = new LiterOrGallonsValueFormatter(sourceUnit, callback);
            }
            // Unmatched units are not cached, so every later call for them runs through all the
            // checks again and returns null.
            if (result != null) formatterMap.put(sourceUnit, result);
        }
        return result;
    }

    /**
     * 获取显示值，便捷方法
     */
    public static String getShowValue(String valueS, String sourceUnit) {
        // Text that StringUtils.isNumber rejects is returned unchanged before any formatter
        // lookup.
        if (!StringUtils.isNumber(valueS)) {
            return valueS;
        } else {
            return getShowValue(valueS, createValueFormatter(sourceUnit));
        }
    }

    /**
     * 获取显示单位，便捷方法
     */
    public static String getShowUnit(String sourceU) {
        BaseValueFormatter formatter = createValueFormatter(sourceU);
        if (formatter != null) {
            // Formatters receive the upper-cased app language code. Some compare it with "CN" and
            // "HK" to pick Chinese labels. With no formatter, the raw unit is shown instead.
            return formatter.getShowUnit(TabScanApplication.getLanguage().toUpperCase());
        }
        return sourceU;
    }

    /**
     * 获取显示单位，便捷方法
     */
    public static String getShowUnit(String sourceU, BaseValueFormatter formatter) {
        if (formatter != null) {
            return formatter.getShowUnit(TabScanApplication.getLanguage().toUpperCase());
        }
        return sourceU;
    }


    /**
     * 获取显示值
     * @param value     原始值
     * @param formatter 格式化对象
     */
    public static String getShowValue(float value, BaseValueFormatter formatter) {
        if (formatter == null) {
            // Without a formatter the float is printed unrounded, so 3.0f gives "3.0" rather than
            // a formatter's "3".
            return String.valueOf(value);
        }
        // The float widens to double before conversion.
        return formatter.getShowValue(value);
    }


    /**
     * 获取显示值
     * @param valueS    原始数字串值
     * @param formatter 格式化对象
     */
    public static String getShowValue(String valueS, BaseValueFormatter formatter) {
        if (!StringUtils.isNumber(valueS) || formatter == null) {
            return valueS;
        }
        // Reached only after the numeric check and with a formatter present, so the parsed value
        // is always converted and rounded.
        double originValue = Double.valueOf(valueS);
        return formatter.getShowValue(originValue);
    }

    /**
     * Supplies the display system on each call. The formatters act on "ME" and "EN" in any case
     * and treat any other answer as "keep the source unit".
     */
    public interface GetShowUnitTypeCallback {

        String getShowUnitType();
    }
}
