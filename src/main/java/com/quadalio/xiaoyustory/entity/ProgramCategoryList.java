/*
 * Wraps a list of ProgramCategory entries. The list stays null until setList stores one.
 */
package com.quadalio.xiaoyustory.entity;

import java.util.List;

public class ProgramCategoryList {

    private List<ProgramCategory> list;

    public List<ProgramCategory> getList() {
        return list;
    }

    public void setList(List<ProgramCategory> list) {
        this.list = list;
    }
}
