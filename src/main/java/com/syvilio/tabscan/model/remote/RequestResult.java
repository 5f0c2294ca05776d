package com.syvilio.tabscan.model.remote;

/**
 * Result of a background request: the data, or an error message.
 */
public class RequestResult<T> {
    public T data;
    public String errorMsg;
}
