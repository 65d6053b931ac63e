/*
 * Pairs a list of categories with the category they were requested under. Only the parent is
 * writable, so the client can attach it after the list itself is filled.
 */
package com.quadalio.xiaoyustory.entity;

import java.util.List;

/**
 * 分类列表；parentCategory为请求它的上级分类，由客户端填入
 */
public class CategoryList {

    private List<CategoryBean> category = null;

    private CategoryBean parentCategory = null;

    public List<CategoryBean> getCategory() {
        return category;
    }

    public CategoryBean getParentCategory() {
        return parentCategory;
    }

    public void setParentCategory(CategoryBean parentCategory) {
        this.parentCategory = parentCategory;
    }

    @Override
    public String toString() {
        // Prints each CategoryBean through the list's own toString.
        return "CategoryList{" +
                "category=" + category +
                ", parentCategory=" + parentCategory +
                '}';
    }
}
