package com.lanvimex.gfishing.bean.resp;

/**
 * One page of a credit list.
 */
public class ListData<T> {
    private T list;

    public T getList() {
        return list;
    }
}
