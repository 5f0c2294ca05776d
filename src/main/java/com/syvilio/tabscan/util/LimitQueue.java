/*
 * Keeps a bounded, time-ordered list of chart points, dropping the oldest when full and accepting
 * a point only when its time is more than 200 past the last one. get, getFirst and getLast return
 * null instead of throwing when the queue is empty or the index is past the end.
 */
package com.syvilio.tabscan.util;

import com.syvilio.tabscan.jni.diagnostic.bean.DataStreamChartBean;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

/**
 * 自定义队列
 *
 */
public class LimitQueue<T extends DataStreamChartBean> implements Serializable {
    private static final long serialVersionUID = 1L;
    private LinkedList<DataStreamChartBean> queue = new LinkedList<DataStreamChartBean>();
    private int limit;

    /**
     * 自定义队列
     *
     * @param limit 队列大小
     */
    public LimitQueue(int limit) {
        this.limit = limit;
    }

    /**
     * 存入队列
     */
    public void offer(DataStreamChartBean t) {
        // A limit of zero or less means the queue has no cap.
        if (queue.size() >= limit && limit > 0) {
            queue.poll();
        }
        if (queue != null && queue.size() > 0) {
            // Gaps of 200 or less are discarded, and a gap between 200 and 300 is snapped to
            // exactly 200 because time / 200 is then 1. For example, with the last point at 1000 a
            // new point at 1250 is stored as 1200, one at 1350 is kept as is, and one at 1150 is
            // dropped.
            long time = t.getCurrTime() - queue.getLast().getCurrTime();
            if (time > 200) {
                if (time < 300) {
                    long l = time / 200;
                    t.setCurrTime(queue.getLast().getCurrTime() + l * 200);
                }

                queue.offer(t);
            }

        } else {
            queue.offer(t);
        }

    }

    /**
     * 获取队列
     */

    public List<DataStreamChartBean> getQueue() {
        // Returns the internal list itself, so changes made through it affect this queue.
        return queue;
    }

    /**
     * 重置队列
     */

    public void resetQueue(List<DataStreamChartBean> queueNew) {
        // Copies the given list into a new LinkedList without applying the limit, so the queue can
        // hold more than limit items; each later offer removes one from the head while the size is
        // at or above the limit.
        queue = new LinkedList<DataStreamChartBean>();
        queue.addAll(queueNew);
    }

    /**
     * 获取队列数据
     */
    public DataStreamChartBean get(int lo) {
        // Returns null for an empty queue or for any index at or past the end.
        if (queue == null || queue.size() == 0 || queue.size() <= lo) {
            return null;
        }
        return queue.get(lo);
    }

    /**
     * 获取尾端数据数据
     */
    public DataStreamChartBean getLast() {
        if (queue == null || queue.size() == 0) {
            return null;
        }
        return queue.getLast();
    }

    /**
     * 获取首端数据数据
     */
    public DataStreamChartBean getFirst() {
        if (queue == null || queue.size() == 0) {
            return null;
        }
        return queue.getFirst();
    }

    /***
     * 获取队列当前大小
     */
    public int size() {
        return queue == null ? 0 : queue.size();
    }

}
