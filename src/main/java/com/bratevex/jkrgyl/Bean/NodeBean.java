package com.bratevex.jkrgyl.Bean;

/**
 * Second-level goods type, an element of GoodTypeBean.nodes.
 */
public class NodeBean {
    private String id;
    private String name;
    private String IMG_URL;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIMG_URL() {
        return IMG_URL;
    }
}
