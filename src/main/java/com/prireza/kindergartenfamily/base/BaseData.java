package com.prireza.kindergartenfamily.base;

/**
 * Every server reply: a reason code (100 is success, see ApiStatus) and its records.
 */
public class BaseData<T> {

    private int reason;

    private T[] data;

    public int getReason() {
        return reason;
    }

    public T[] getData() {
        return data;
    }
}
