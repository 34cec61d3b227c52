/*
 * Wraps a list of DelScBean entries in its datalist field with a getter and setter.
 */
package com.bratevex.jkrgyl.Bean;

import java.util.ArrayList;
import java.util.List;

public class DelScInfoBean {
    /**
     * Starts as an empty ArrayList, so getDatalist is non-null until setDatalist replaces it,
     * possibly with null.
     */
    private List<DelScBean> datalist=new ArrayList<>();

    public List<DelScBean> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<DelScBean> datalist) {
        this.datalist = datalist;
    }
}
