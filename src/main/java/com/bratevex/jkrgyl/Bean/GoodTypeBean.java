package com.bratevex.jkrgyl.Bean;

import java.util.List;

/**
 * First-level goods type from Config.getGoodsType, with its second-level types in nodes.
 * ischecked is local selection state and is not in the reply.
 */
public class GoodTypeBean {
    private String id;
    private String name;
    private List<NodeBean> nodes;
    private boolean ischecked;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<NodeBean> getNodes() {
        return nodes;
    }

    public boolean isIschecked() {
        return ischecked;
    }

    public void setIschecked(boolean ischecked) {
        this.ischecked = ischecked;
    }
}
