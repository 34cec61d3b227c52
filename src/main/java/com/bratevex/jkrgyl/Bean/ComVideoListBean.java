package com.bratevex.jkrgyl.Bean;

import java.util.List;

/**
 * One company and its videos, an element of the "date" array of Config.getAppVideo.
 */
public class ComVideoListBean {
    private String appuserId;
    private String SHOP_NAME;
    private String LONG_LOGO;
    private List<VideoListBean> list;

    public String getAppuserId() {
        return appuserId;
    }

    public String getSHOP_NAME() {
        return SHOP_NAME;
    }

    public String getLONG_LOGO() {
        return LONG_LOGO;
    }

    public List<VideoListBean> getList() {
        return list;
    }
}
