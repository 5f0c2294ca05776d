/*
 * String, number-text and JSON helpers, plus small wrappers that keep app settings in shared
 * preferences. Gson, created fresh per call, handles the list and array conversions. The language
 * list, the last paired Bluetooth device and the system-update flag go through
 * TabScanApplication.getSP/setSP under fixed keys. Saved car information is read through SPUtils
 * and parsed with FastJsonUtils. Readers pair with writers by key: json2LanguageListObj reads what
 * objLanguageList2Json writes, and btJson2Obj reads what btObj2Json writes.
 */
package com.syvilio.tabscan.util;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.syvilio.tabscan.TabScanApplication;
import com.syvilio.tabscan.model.bean.CarInformationBean;
import com.syvilio.tabscan.network.bean.resultbean.ProductsBean;
import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 常用的字符串操作工具类
 */

public class StringUtils {

    /**
     * 判断字符串是否为空字符串,如果是空串或者空指针,返回true
     * 默认自动去除头尾空白字符
     *
     * @param str 要测试的字符串
     * @return true表示空, false表示非空
     */
    public static boolean isEmpty(String str) {
        // Because of trim, whitespace-only input such as "  " counts as empty, while " a " does
        // not.
        return str == null || str.trim().length() == 0;
    }

    /**
     * 将IP地址打包成标准的http字符串
     *
     * @param path 要打包的IP地址
     * @return 提供的IP地址被打包成标准的http字符串
     */
    public static String bestIPHostStr(String path) {
        StringBuffer sb = new StringBuffer();
        sb.append("http://").append(path).append("/");
        return sb.toString();
    }

    /**
     * 判断字符串的最后一个字符是不是汉字
     *
     * @param str 要判断的字符串
     * @return true 是汉字(或字符串为空), false 不是汉字
     */
    public static Boolean isChinese(String str) {
        // Null or blank input returns true. Otherwise each pass overwrites the flag, so only the
        // final character decides: "a中" gives true and "中a" gives false.
        Boolean isChinese = true;

        if (!isEmpty(str)) {
            // Matches exactly one character in the range U+0391 to U+FFE5.
            String chinese = "[\u0391-\uFFE5]";

            for (int i = 0; i < str.length(); i++) {
                //获取一个字符
                String temp = str.substring(i, i + 1);
                //判断是否为中文字符
                if (temp.matches(chinese)) {
                    isChinese = true;
                } else {
                    isChinese = false;
                }
            }
        }
        return isChinese;
    }

    /**
     * 判断是否包含中文
     *
     * @param str 要查询的字符串
     * @return 包含一个匹配中文就返回true, 否则返回false
     */
    public static Boolean isContainChinese(String str) {
        Boolean isContain = false;
        // Stops at the first matching character. Null or blank input returns false.
        if (!isEmpty(str)) {
            String chinese = "[\u0391-\uFFE5]";

            for (int i = 0; i < str.length(); i++) {
                //获取一个字符
                String temp = str.substring(i, i + 1);
                //判断是否为中文字符
                if (temp.matches(chinese)) {
                    isContain = true;
                    break;
                } else {
                    isContain = false;
                }
            }
        }
        return isContain;
    }

    /**
     * 把String 集合拼接成字符串
     *
     * @param list     字符串集合
     * @param joinChar 每一项分割的字符
     * @return 拼接成的字符串
     */
    public static String joinByList(List<String> list, String joinChar) {
        // A null or empty list gives "", not null. A blank joinChar joins the items with no
        // separator.
        String result = "";
        if (list != null && list.size() > 0) {
            if (isEmpty(joinChar)) {
                joinChar = "";//默认为空
            }
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                sb.append(list.get(i));
                // The separator goes only between items, so ["a","b","c"] with "," gives "a,b,c".
                if (i < (list.size() - 1)) {
                    sb.append(joinChar);
                }
            }
            result = sb.toString();
        }
        return result;
    }

    /**
     * 将 Object[] 转换为 String
     *
     * @param arr Object[]
     * @return String字符串, 可用转换回去
     */
    public static String array2String(Object[] arr) {
        // Null gives "", and anything else becomes a JSON array, so {"x", 1} gives ["x",1].
        if (arr == null) {
            return "";
        }
        Gson gson = new Gson();
        return gson.toJson(arr);
    }

    /**
     * 将 String 转换为 List
     *
     * @param str String字符串
     * @return List集合
     */
    public static List<String> string2List(String str) {
        // Null input returns null. Malformed JSON makes Gson throw rather than return null.
        if (str == null) {
            return null;
        }
        Gson gson = new Gson();
        return gson.fromJson(str, new TypeToken<List<String>>() {
        }.getType());
    }

    /**
     * 将 List 转换为 String
     *
     * @param list List集合
     * @return String
     */
    public static String list2String(List<String> list) {
        // Null or empty input returns null, unlike array2String, which returns "" for null. Output
        // from here can be read back with string2List.
        if (list == null || list.size() == 0) {
            return null;
        }
        Gson gson = new Gson();
        return gson.toJson(list);
    }

    public static String[] objArr2StrArr(Object[] objs) {
        // A non-String element makes toArray throw ArrayStoreException, and a null array throws
        // NullPointerException.
        return Arrays.asList(objs).toArray(new String[objs.length]);
    }

    /**
     * 读取sdp中的json字符串保存的语言列表
     *
     * @return 语言列表对象
     */
    public static List<ProductsBean.LangsBean> json2LanguageListObj() {
        List<ProductsBean.LangsBean> result = new ArrayList<>();
        // The key must match the one objLanguageList2Json writes. An empty stored value gives an
        // empty list. A stored "null", written when null was saved, makes Gson return null.
        String strJson = TabScanApplication.getSP("languange_list", "").toString();
        if (!TextUtils.isEmpty(strJson)) {
            Gson gson = new Gson();
            result = gson.fromJson(strJson,
                    new TypeToken<List<ProductsBean.LangsBean>>() {
                    }.getType());
        }
        return result;
    }

    /**
     * 将语言列表对象转为json字符串保存到sdp中
     *
     * @param list 语言列表对象
     */
    public static void objLanguageList2Json(List<ProductsBean.LangsBean> list) {
        Gson gson = new Gson();
        TabScanApplication.setSP("languange_list", gson.toJson(list));
    }

    /**
     * 将int[]转为List<Integer>
     */
    public static List<Integer> intArr2IntList(int[] arr) {
        List<Integer> list = new ArrayList<>();
        // A null array throws. Each int is boxed in order.
        for (int i : arr) {
            list.add(i);
        }
        return list;
    }

    /**
     * 将List<Integer>转为int[]
     */
    public static int[] intList2IntArr(List<Integer> list) {
        // Null or empty input gives a zero-length array. A null element throws when unboxed.
        if (list == null || list.size() == 0) {
            return new int[0];
        }
        int[] ints = new int[list.size()];
        for (int i = 0; i < list.size(); i++) {
            ints[i] = list.get(i);
        }
        return ints;
    }

    public static String strReplace(String str) {
        // Removes every case-sensitive occurrence. Null input throws.
        return str.replace("TabScan", "");
    }

    /**
     * 判断字符串是否是整数
     */
    public static boolean isInteger(String value) {
        // The pattern's \d* would accept a lone sign, so "-" and "+" are rejected first. "+12"
        // passes, but "1.0" fails.
        if (isEmpty(value) || value.equals("-") || value.equals("+")) {
            return false;
        }
        Pattern pattern = Pattern.compile("^[-\\+]?[\\d]*$");
        return pattern.matcher(value).matches();
    }

    /**
     * 判断字符串是否是二进制数
     */
    public static boolean isBinary(String value) {
        // Only 0s and 1s qualify: "0101" passes, while "-1" and "2" fail.
        if (isEmpty(value) || value.equals("-") || value.equals("+")) {
            return false;
        }
        Pattern pattern = Pattern.compile("^[01]+$");
        return pattern.matcher(value).matches();
    }

    /**
     * 判断字符串是否是浮点数
     */
    public static boolean isDouble(String value) {
        if (isEmpty(value) || value.equals("-") || value.equals("+")) {
            return false;
        }
        // "1.5" matches the first alternative, "0.05" the second, ".0" the third and "0" the
        // fourth. "12" has no dot and fails here, but isNumber still accepts it through isInteger.
        Pattern pattern = Pattern.compile("^-?([1-9]\\d*\\.\\d*|0\\.\\d*[1-9]\\d*|0?\\.0+|0)$");
        return pattern.matcher(value).matches();
    }

    /**
     * 判断字符串是否是数字
     */
    public static boolean isNumber(String value) {
        return !(isEmpty(value)) && ((isInteger(value) || isDouble(value)));
    }

    public static String toNoNull(String input) {
        return input == null ? "" : input;
    }

    public static boolean getSysUpdate() {
        // The stored value is cast, so it must be a Boolean. It defaults to false when unset.
        return (boolean) TabScanApplication.getSP("update_sys", false);
    }

    public static void saveSysUpdate(boolean save) {
        TabScanApplication.setSP("update_sys", save);
    }


    /**
     * 将字符串中的换行符替换成空格
     *
     * @param input 待处理的字符串
     */
    public static String replaceSpecialStr(String input) {
        // Only "\n" is replaced, so "a\r\nb" becomes "a\r b". Null returns "".
        if (input != null) {
            Pattern p = Pattern.compile("\n");
            Matcher m = p.matcher(input);
            return m.replaceAll(" ");
        } else {
            return "";
        }
    }

    /**
     * 将阿拉伯-印度数字替换为普通数字,空白字符串原样返回
     */
    public static String makeQueryStringRegExp(String string) {
        // Null, "" and whitespace-only strings (checked with Character.isWhitespace) are returned
        // unchanged, so null stays null.
        boolean isEmpty = false;
        if (string == null) {
            isEmpty = true;
        } else {
            int strlen = string.length();
            if (strlen == 0) {
                isEmpty = true;
            } else {
                isEmpty = true;
                for (int i = 0; i < strlen; ++i) {
                    char c = string.charAt(i);
                    if (!Character.isWhitespace(c)) {
                        isEmpty = false;
                        break;
                    }
                }
            }
        }

        if (isEmpty) {
            return string;
        } else {
            // Each Arabic-Indic digit maps to its ASCII digit, so "١٢٠" becomes "120". Other
            // characters are left as they are.
            string = string.replace("١", "1");
            string = string.replace("٢", "2");
            string = string.replace("٣", "3");
            string = string.replace("٤", "4");
            string = string.replace("٥", "5");
            string = string.replace("٦", "6");
            string = string.replace("٧", "7");
            string = string.replace("٨", "8");
            string = string.replace("٩", "9");
            string = string.replace("٠", "0");
            return string;
        }
    }

    /**
     * 保存一个蓝牙到SP
     */
    public static void btObj2Json(BluetoothDevice device) {
        Gson gson = new Gson();
        // The device is kept by its address (a BluetoothDevice's own fields are the platform's, not data).
        TabScanApplication.setSP("bl_pair_object", gson.toJson(device == null ? null : device.getAddress()));
        // Every save also clears the "bl_pair_address" entry.
        TabScanApplication.setSP("bl_pair_address", "");
    }

    /**
     * 读取上次链接的蓝牙
     */
    public static BluetoothDevice btJson2Obj() {
        BluetoothDevice result = null;
        String strJson = TabScanApplication.getSP("bl_pair_object", "").toString();
        if (!TextUtils.isEmpty(strJson)) {
            Gson gson = new Gson();
            String address = gson.fromJson(strJson, String.class);
            // Saving a null device stores the JSON text "null". That is not empty, but it parses
            // to a null address, so the result is null. getRemoteDevice throws
            // IllegalArgumentException for a malformed address.
            result = address == null ? null : BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        }
        return result;
    }

    /**
     * 获取登陆车辆信息
     *
     * @return 登陆车辆信息
     */
    public static CarInformationBean getCarInfo() {
        String loginCarInfo = SPUtils.getInstance()
                .getString("car_information", "");
        // With nothing stored, callers get an empty bean instead of null.
        if (!TextUtils.isEmpty(loginCarInfo))
            return FastJsonUtils.parseObject(loginCarInfo, CarInformationBean.class);
        else
            return new CarInformationBean();
    }
}
