/*
 * Holds one row of the question list, which is either a group header (TYPE_GROUP) that shows only
 * its title or an entry (TYPE_ITEM) tied to a program. An entry also carries a display number and
 * a detail URL. The fragment's delegates choose the row layout by type, and its click handler
 * reads the program and the URL.
 */
package com.quadalio.xiaoyustory.smallquestion;

import com.quadalio.xiaoyustory.entity.ProgramBean;

public class QuestionItem {
    /**
     * These type values are compared by the fragment's two delegates and by
     * QuestionPage.countItems, which counts TYPE_ITEM rows only.
     */
    public static final int TYPE_GROUP = 0;
    public static final int TYPE_ITEM = 1;

    private ProgramBean program;
    private String title;
    private int type;
    /**
     * The fragment shows this number in the index tip, next to the adapter's total count.
     */
    private int number;
    /**
     * This URL becomes the play target when the program's type is anything other than 1.
     */
    private String detailUrl;

    public QuestionItem(int type, ProgramBean program, String title, int number, String detailUrl) {
        this.type = type;
        this.program = program;
        this.title = title;
        this.number = number;
        this.detailUrl = detailUrl;
    }

    public ProgramBean getProgram() {
        return program;
    }

    public void setProgram(ProgramBean program) {
        this.program = program;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }
}
