/*
 * Serializable paging envelope that holds page counters and the array of items for one page. All
 * counters start at zero and the data array starts as null until it is set.
 */
package com.prireza.kindergartenfamily.base;

import java.io.Serializable;

public class BasePagesData<T> implements Serializable {

    private int PageNum=0;

    private int Page=0;

    private int DataNum=0;

    private int PageCount=0;

    private T[]data;

    public int getPageNum() {
        return PageNum;
    }

    public void setPageNum(int pageNum) {
        PageNum = pageNum;
    }

    public int getPage() {
        return Page;
    }

    public void setPage(int page) {
        Page = page;
    }

    public int getDataNum() {
        return DataNum;
    }

    public void setDataNum(int dataNum) {
        DataNum = dataNum;
    }

    public int getPageCount() {
        return PageCount;
    }

    public void setPageCount(int pageCount) {
        PageCount = pageCount;
    }

    /**
     * Returns the stored array itself, so changing its elements changes this object.
     */
    public T[] getData() {
        return data;
    }

    public void setData(T []data) {
        this.data = data;
    }
}
