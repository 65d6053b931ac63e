/*
 * Holds a category name, read through a single getter.
 */
package com.quadalio.xiaoyustory.entity;

/**
 * 节目所属分类
 */
public class ProgramCategory {

    private String name;

    public String getName() {
        return name;
    }
}
