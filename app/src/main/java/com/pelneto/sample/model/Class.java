package com.pelneto.sample.model;

/**
 * A school class (table Class), e.g. id "l9", name "Lớp 9".
 */
public class Class {
    public String id;
    public String name;
    public String note;

    public Class() {
    }

    public Class(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
