/*
 * Carries one loaded page of question rows, together with the total count and the index where the
 * next page begins. The view model fills it from a repository program list. The fragment reads
 * items and totalNum from it to refill its adapter.
 */
package com.quadalio.xiaoyustory.smallquestion;

import java.util.List;

public class QuestionPage {
    /**
     * The counters stay at zero when the page is built with the no-argument constructor and
     * setters are not called.
     */
    private int totalNum = 0;
    private int pageNo = 0;
    private List<QuestionItem> items;
    private int nextPageStartIdx = 0;//下一页开始的索引位置

    public QuestionPage() {
    }

    public QuestionPage(int totalNum, int pageNo, List<QuestionItem> items, int nextPageStartIdx) {
        this.totalNum = totalNum;
        this.pageNo = pageNo;
        this.items = items;
        this.nextPageStartIdx = nextPageStartIdx;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public List<QuestionItem> getItems() {
        return items;
    }

    public void setItems(List<QuestionItem> items) {
        this.items = items;
    }

    public int getNextPageStartIdx() {
        return nextPageStartIdx;
    }

    public void setNextPageStartIdx(int nextPageStartIdx){
        this.nextPageStartIdx = nextPageStartIdx;
    }

    /**
     * Counts TYPE_ITEM rows and skips group headers, and a null list gives 0. For example, a list
     * of one group and three items returns 3.
     */
    public static int countItems(List<QuestionItem> sourceItems) {
        int count = 0;
        if (sourceItems != null) {
            for (QuestionItem item : sourceItems) {
                if (item.getType() == QuestionItem.TYPE_ITEM) {
                    count++;
                }
            }
        }
        return count;
    }
}
