package com.bratevex.jkrgyl.Bean;

/**
 * One entry of the home menu grid: its label and icon drawable.
 */
public class Menubean {
    private String name;
    private int icon;

    public Menubean(String name, int icon) {
        this.name = name;
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }
}
