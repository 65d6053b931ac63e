/*
 * Carries a list of keyword strings, exposed through one getter.
 */
package com.quadalio.xiaoyustory.entity;

import java.util.List;

/**
 * 热词列表
 */
public class HotWords {

    private List<String> keywordList;

    public List<String> getKeywordList() {
        return keywordList;
    }
}
