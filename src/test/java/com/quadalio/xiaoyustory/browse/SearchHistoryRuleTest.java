/*
 * Checks the search history's cap and repeat rule through the repository singleton. It clears the
 * history, adds twelve keys and then a repeat, and compares the kept keys as one string. It then
 * clears again and expects an empty list.
 */
package com.quadalio.xiaoyustory.browse;

import com.quadalio.xiaoyustory.data.repository.SearchHistoryRepository;
import com.quadalio.xiaoyustory.entity.SearchHistory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The search history keeps at most 10 names, the oldest goes first, and a name already kept is not added again. */
@RunWith(RobolectricTestRunner.class)
public class SearchHistoryRuleTest {

    @Test
    public void limitAndRepeats() {
        SearchHistoryRepository history = SearchHistoryRepository.getInstance();
        // The repository is a process-wide singleton, so it is cleared first; otherwise keys added
        // by earlier tests would count toward the cap of 10.
        history.clearHistory();
        for (int i = 1; i <= 12; i++) history.addHistory("k" + i);
        // k5 is still kept after the twelve adds, so this add changes nothing: the expected list
        // keeps k5 in its old place instead of moving it to the end.
        history.addHistory("k5");
        assertEquals("[k3, k4, k5, k6, k7, k8, k9, k10, k11, k12]", keys(history.getAllHistory()));
        history.clearHistory();
        assertEquals("[]", keys(history.getAllHistory()));
    }

    /**
     * Joins each entry's key with List.toString, so an empty history gives "[]".
     */
    private static String keys(List<SearchHistory> list) {
        List<String> keys = new ArrayList<>();
        for (SearchHistory h : list) keys.add(h.getKey());
        return keys.toString();
    }
}
