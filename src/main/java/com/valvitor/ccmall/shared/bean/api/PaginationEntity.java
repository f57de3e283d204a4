package com.valvitor.ccmall.shared.bean.api;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of a list from the server: the rows, the paging counts and an extra object whose type
 * depends on the list.
 */
public class PaginationEntity<T, E> {
    public ArrayList<T> list = new ArrayList<>();
    public int page;
    public int pageSize;
    public int total;
    public int totalPage;
    public E ex;
}
