/*
 * Keeps chart samples for each data-stream row index in three parallel lists of queues: the record
 * queues, the max queues (built with 20000) and the min queues (built with 200). It also holds an
 * open flag and a list of rows to refresh. setValue is the entry point. A numeric value becomes a
 * timestamped bean that is offered to that index's queues, and a non-numeric value replaces that
 * index's queues with empty ones. The record queues take part only while
 * JNIConstant.isRecordDataStream is true. Each list grows on demand by padding with empty queues
 * up to the requested index, so indexes need not arrive in order.
 */
package com.syvilio.tabscan.jni.diagnostic.utils;

import com.alibaba.fastjson.JSON;
import com.syvilio.tabscan.jni.diagnostic.bean.DataStreamChartBean;
import com.syvilio.tabscan.jni.diagnostic.constant.JNIConstant;
import com.syvilio.tabscan.util.LimitQueue;
import com.syvilio.tabscan.util.StringUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 数据流数据的读取保存
 */

public class DataStreamConstant {
    /**
     * Stays null until setRefreshRowNumber or cleanAll runs, so getRefreshRowNumber can return
     * null before either is called.
     */
    private static List<Integer> refreshRowNumber;
    //  最小队列
    private static List<LimitQueue<DataStreamChartBean>> minQueues = new ArrayList<>();
    // 最大队列
    private static List<LimitQueue<DataStreamChartBean>> maxQueues = new ArrayList<>();
    // 记录数据队列
    private static List<LimitQueue<DataStreamChartBean>> recordQueues = new ArrayList<>();
    // 判断数据流是否打开状态
    private static boolean isDataStreamOpen = false;
    /**
     * Replaced by setValue with a reference to the newest bean; nothing in this class reads it
     * back.
     */
    private static WeakReference<DataStreamChartBean> dataStreamChartBean = new WeakReference<DataStreamChartBean>(new DataStreamChartBean());

    /**
     * 清除所有存储数据
     */
    public static void cleanQueue() {
        // Assigns new lists rather than clearing the old ones, so a queue a caller already got
        // from a getter keeps its samples but is no longer stored here.
        recordQueues = new ArrayList<>();
        maxQueues = new ArrayList<>();
        minQueues = new ArrayList<>();
    }

    public static void cleanRecordQueue() {
        recordQueues = new ArrayList<>();
    }

    /**
     * For an index not yet filled, returns a new queue that is not stored, so offers made to it
     * are lost and the next call returns another empty queue.
     */
    public static LimitQueue<DataStreamChartBean> getRecordQueues(int index) {
        if (null != recordQueues && (recordQueues.size() > index))
            return recordQueues.get(index);
        else return new LimitQueue<>(20000);//如果为空给定个虚空值
    }

    public static void setRecordQueues(String initItemRecordData, int index) {
        if (recordQueues == null) {
            recordQueues = new ArrayList<>();
        }

        // Pads with empty queues until index exists; e.g. size 1 and index 3 adds three queues
        // (indexes 1 to 3).
        while (recordQueues.size() <= index) {
            recordQueues.add(new LimitQueue<>(20000));
        }
        // The string must be a JSON array of DataStreamChartBean objects; it is parsed with
        // fastjson and handed to resetQueue for that row.
        recordQueues.get(index).resetQueue(JSON.parseArray(initItemRecordData, DataStreamChartBean.class));
    }

    public static LimitQueue<DataStreamChartBean> getMinQueues(int index) {

        if (minQueues != null && minQueues.size() > index) {
            return minQueues.get(index);
        } else return new LimitQueue<>(200);//如果为空给定个虚空值

    }

    public static LimitQueue<DataStreamChartBean> getMaxQueues(int index) {
        if (maxQueues != null && maxQueues.size() > index) {
            return maxQueues.get(index);
        } else return new LimitQueue<>(20000);//如果为空给定个虚空值
    }

    /**
     * 添加数据队列的数据
     */
    public static void addQueues(DataStreamChartBean dataStreamChartBean, int index) {

        // 记录列的存储
        if (recordQueues == null) {
            recordQueues = new ArrayList<>();
        }
        // 最大最小值的集合
        if (maxQueues == null) {
            maxQueues = new ArrayList<>();
        }
        if (minQueues == null) {
            minQueues = new ArrayList<>();
        }

        // Record samples are kept only while recording is switched on; the max and min queues
        // below get every numeric sample regardless.
        if (JNIConstant.isRecordDataStream) {
            while (recordQueues.size() <= index) {
                recordQueues.add(new LimitQueue<>(20000));
            }
            recordQueues.get(index).offer(dataStreamChartBean);
        }
        while (maxQueues.size() <= index) {
            maxQueues.add(new LimitQueue<>(20000));
        }
        maxQueues.get(index).offer(dataStreamChartBean);

        while (minQueues.size() <= index) {
            minQueues.add(new LimitQueue<>(200));
        }
        minQueues.get(index).offer(dataStreamChartBean);
    }

    /**
     * 不支持的数值无法画图 删除对应位置的值
     */

    public static void cleanQueue(int index) {
//      记录列的存储
        if (recordQueues == null) {
            recordQueues = new ArrayList<>();
        }
//      最大最小值的集合
        if (maxQueues == null) {
            maxQueues = new ArrayList<>();
        }
        if (minQueues == null) {
            minQueues = new ArrayList<>();
        }

        // The record queue for this row is replaced only while recording is on, so recorded
        // history survives a non-numeric value when recording is off.
        if (JNIConstant.isRecordDataStream) {
            while (recordQueues.size() <= index) {
                recordQueues.add(new LimitQueue<>(20000));
            }
            // Replacing the entry with set, after padding, leaves the other indexes untouched.
            recordQueues.set(index, new LimitQueue<>(20000));

        }

        while (maxQueues.size() <= index) {
            maxQueues.add(new LimitQueue<>(20000));
        }
        maxQueues.set(index, new LimitQueue<>(20000));
        while (minQueues.size() <= index) {
            minQueues.add(new LimitQueue<>(200));
        }
        minQueues.set(index, new LimitQueue<>(200));

    }

    public static boolean isIsDataStreamOpen() {
        return isDataStreamOpen;
    }


    public static void setIsDataStreamOpen(boolean isOpen) {
        DataStreamConstant.isDataStreamOpen = isOpen;
    }

    /**
     * Only the first call after JNIConstant.setCountCurrTime is zero stamps it with the current
     * time; later calls leave it as it is.
     */
    public static void setValue(int index, String value) {
        if (JNIConstant.setCountCurrTime == 0) {
            JNIConstant.setCountCurrTime = System.currentTimeMillis();
        }
        DataStreamChartBean bean = new DataStreamChartBean();
        dataStreamChartBean = new WeakReference<>(bean);
        // Empty and non-numeric strings go to cleanQueue(index), which wipes that row's chart data
        // instead of storing a point.
        if (StringUtils.isNumber(value)) {
            bean.setCurrTime(System.currentTimeMillis());
            bean.setChartValue(value);
            addQueues(bean, index);
        } else {//这是判断字符串和空字符串都会进入清除数据
            cleanQueue(index);
        }
    }

    /**
     * 获取记录队列的最大值
     */
    public static int getRecordMaxQueuesSize() {
        // Returns the length of the longest record queue, or 0 when there are none; e.g. sizes 5,
        // 12 and 3 give 12.
        int max = 0;
        if (recordQueues != null && recordQueues.size() > 0) {
            for (int i = 0; i < recordQueues.size(); i++) {
                if (recordQueues.get(0) != null) {
                    max = Math.max(max, recordQueues.get(i).size());
                }
            }
        }
        return max;
    }


    public static List<Integer> getRefreshRowNumber() {
        return refreshRowNumber;
    }

    public static void setRefreshRowNumber(List<Integer> refreshRowNumber) {
        if (DataStreamConstant.refreshRowNumber == null) {
            DataStreamConstant.refreshRowNumber = new ArrayList<Integer>();
        }

        // Copies the elements into the class's own list, so later changes to the caller's list do
        // not show up here.
        DataStreamConstant.refreshRowNumber.clear();
        DataStreamConstant.refreshRowNumber.addAll(refreshRowNumber);
    }

    /**
     * 清空所有数据
     */
    public static void cleanAll() {
        minQueues = new ArrayList<>();

        maxQueues = new ArrayList<>();

        recordQueues = new ArrayList<>();

        // Unlike cleanQueue, this also closes the stream flag and leaves refreshRowNumber as an
        // empty list rather than null.
        isDataStreamOpen = false;

        refreshRowNumber = new ArrayList<>();
    }
}
