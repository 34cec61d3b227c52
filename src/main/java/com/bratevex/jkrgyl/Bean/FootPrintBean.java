package com.bratevex.jkrgyl.Bean;

import java.util.List;

/**
 * One day of browsing history from Config.getTracerList. checked (the day's "select all") and
 * show (edit mode) are local state and are not in the reply.
 */
public class FootPrintBean {
    private String DATE;
    private List<FootPrintGoodbean> dateTracerList;
    private boolean checked;
    private boolean show;

    public String getDATE() {
        return DATE;
    }

    public List<FootPrintGoodbean> getDateTracerList() {
        return dateTracerList;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
