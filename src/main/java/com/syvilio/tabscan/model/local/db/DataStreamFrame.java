/*
 * Stores a frame's own id, the id of its session and its time, with no check that streamId names
 * an existing session; the no-argument constructor leaves all three null.
 */
package com.syvilio.tabscan.model.local.db;

/**
 * One frame (time point) of a recorded data-stream session.
 */
public class DataStreamFrame {
    private Long id;
    private Long streamId;
    /**
     * A mutable Date, held and returned by reference.
     */
    private java.util.Date time;

    public DataStreamFrame(Long id, Long streamId, java.util.Date time) {
        this.id = id;
        this.streamId = streamId;
        this.time = time;
    }

    public DataStreamFrame() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getStreamId() {
        return this.streamId;
    }

    public void setStreamId(Long streamId) {
        this.streamId = streamId;
    }

    public java.util.Date getTime() {
        return this.time;
    }

    public void setTime(java.util.Date time) {
        this.time = time;
    }
}
