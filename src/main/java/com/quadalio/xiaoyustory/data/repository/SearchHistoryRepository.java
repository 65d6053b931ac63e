/*
 * Keeps past search keywords in a local greenDAO database, at most ten rows. A lazily created
 * singleton opens the database once and reuses the same SearchHistoryDao to read all rows, add a
 * keyword and clear the table.
 */
package com.quadalio.xiaoyustory.data.repository;

import com.quadalio.xiaoyustory.XiaoYuApp;
import com.quadalio.xiaoyustory.entity.SearchHistory;
import com.quadalio.xiaoyustory.greendao.DaoMaster;
import com.quadalio.xiaoyustory.greendao.DaoSession;
import com.quadalio.xiaoyustory.greendao.SearchHistoryDao;

import java.util.List;

import org.greenrobot.greendao.database.Database;

public class SearchHistoryRepository {

    private static SearchHistoryRepository instance;
    private DaoSession daoSession;
    private SearchHistoryDao searchHistoryDao;
    private static final String DB_NAME = "xiaoyustory";

    private static final int MAX_HISTORY_SIZE = 10;

    /**
     * Opens the writable database named DB_NAME with the application context. This runs on
     * whatever thread first calls getInstance.
     */
    private SearchHistoryRepository() {
        // 初始化数据库对象
        DaoMaster.DevOpenHelper helpe = new DaoMaster.DevOpenHelper(XiaoYuApp.getApp(), DB_NAME);
        Database db = helpe.getWritableDb();
        daoSession = new DaoMaster(db).newSession();
        searchHistoryDao = daoSession.getSearchHistoryDao();
    }

    public synchronized static SearchHistoryRepository getInstance() {
        if (instance == null) {
            instance = new SearchHistoryRepository();
        }
        return instance;
    }

    public List<SearchHistory> getAllHistory() {
        return searchHistoryDao.loadAll();
    }

    public void addHistory(String keyword) {
        // The keyword is the load key, so a repeated keyword returns early and keeps its old
        // place.
        SearchHistory cache = searchHistoryDao.load(keyword);
        if (cache != null) {
            return;
        }
        List<SearchHistory> allHistory = searchHistoryDao.loadAll();
        // At most one row is removed per add, namely the first row loadAll returns. With ten rows
        // stored, a new keyword deletes one and inserts one, leaving ten.
        if (allHistory.size() >= MAX_HISTORY_SIZE) {
            SearchHistory history = allHistory.get(0);
            searchHistoryDao.delete(history);
        }
        SearchHistory history = new SearchHistory(keyword);
        searchHistoryDao.insert(history);
    }

    public void clearHistory () {
        searchHistoryDao.deleteAll();
    }

}
