/*
 * One saved search keyword; SearchHistoryDao stores it as the row's text primary key, so a keyword
 * can occupy only one row.
 */
package com.quadalio.xiaoyustory.entity;

/**
 * 搜索历史（greenDAO实体），关键字即主键
 */
public class SearchHistory {

    private String key;

    public SearchHistory(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
