/*
 * Holds the history screen's bookmark stream and the last tapped list position. The stream is
 * requested from ProgramRepository once, in the constructor, and only when LoginInfoRepository
 * supplies a non-empty bookmark URL.
 */
package com.quadalio.xiaoyustory.history;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModel;
import android.text.TextUtils;

import com.quadalio.xiaoyustory.data.Resource;
import com.quadalio.xiaoyustory.data.repository.LoginInfoRepository;
import com.quadalio.xiaoyustory.data.repository.ProgramRepository;
import com.quadalio.xiaoyustory.entity.BookmarkData;

public class HistoryViewModel extends ViewModel {
    /**
     * This stays null when the bookmark URL is empty, so callers must check it before observing.
     */
    private LiveData<Resource<BookmarkData>> bookmarks;
    /**
     * Starts at 0, so the first row is selected until a tap stores another index.
     */
    private int position = 0;

    public HistoryViewModel(LoginInfoRepository settings, ProgramRepository repository) {
        if(!TextUtils.isEmpty(settings.getBookmarkUrl())) {
            bookmarks = repository.getBookmarks(settings.getBookmarkUrl());
        }
    }

    public LiveData<Resource<BookmarkData>> getBookmarks() {
        return bookmarks;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
