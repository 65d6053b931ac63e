/*
 * Holds one row of the home list, filled in by HomeViewModel. The banner and small-question rows
 * (TYPE_FIRST, TYPE_SECOND) carry a ProgramListLocal and its URL. Header rows (TYPE_HEADER) carry
 * only an icon, and program rows (TYPE_ITEM) carry a ProgramBean and the URL of its category.
 */
package com.quadalio.xiaoyustory.home;

import android.graphics.drawable.Drawable;

import com.quadalio.xiaoyustory.entity.ProgramBean;
import com.quadalio.xiaoyustory.entity.ProgramListLocal;

public class HomeItem {

    public static final int TYPE_FIRST = 0;

    public static final int TYPE_SECOND = 1;

    public static final int TYPE_HEADER = 2;

    public static final int TYPE_ITEM = 3;

    private String url;

    /**
     * Defaults to 0, which equals TYPE_FIRST, when setType is never called.
     */
    private int type;

    private ProgramListLocal programList;

    private Drawable icon;

    private ProgramBean programBean;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }


    public ProgramListLocal getProgramList() {
        return programList;
    }

    public void setProgramList(ProgramListLocal programList) {
        this.programList = programList;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public ProgramBean getProgramBean() {
        return programBean;
    }

    public void setProgramBean(ProgramBean programBean) {
        this.programBean = programBean;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

}
