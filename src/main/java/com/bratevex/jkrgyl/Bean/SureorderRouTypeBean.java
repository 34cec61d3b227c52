/*
 * Groups SureOrderGoodBean entries under one rouType string. The detail list starts as an empty
 * ArrayList, so it is null only if setDetailList(null) is called, and the getter hands back that
 * same list for callers to add to.
 */
package com.bratevex.jkrgyl.Bean;

import java.util.ArrayList;
import java.util.List;

public class SureorderRouTypeBean {
    private String rouType;
    private List<SureOrderGoodBean> detailList = new ArrayList<>();

    public String getRouType() {
        return rouType;
    }

    public void setRouType(String rouType) {
        this.rouType = rouType;
    }

    public List<SureOrderGoodBean> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<SureOrderGoodBean> detailList) {
        this.detailList = detailList;
    }
}
