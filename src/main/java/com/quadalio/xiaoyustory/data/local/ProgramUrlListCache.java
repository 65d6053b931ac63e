/*
 * Builds one growing ProgramListLocal per URL from paged ProgramList replies, in an LRU cache of
 * twenty entries behind a lazily created shared instance. A page whose start index is 0 wipes the
 * stored items first and any other page is appended, after which the entry records its own URL,
 * the server total and where the next page should start.
 */
package com.quadalio.xiaoyustory.data.local;

import android.util.LruCache;

import com.quadalio.xiaoyustory.data.CacheDao;
import com.quadalio.xiaoyustory.entity.ProgramBean;
import com.quadalio.xiaoyustory.entity.ProgramList;
import com.quadalio.xiaoyustory.entity.ProgramListLocal;

import java.util.ArrayList;
import java.util.List;

/**
 * 节目列表的内存缓存类，按地址分页累积保存，并记录列表地址
 */
public class ProgramUrlListCache implements CacheDao {
    private static final String TAG = "ProgramLocalDataSource";
    private static final int MAX_SIZE = 20;
    private static ProgramUrlListCache instance;
    public LruCache<String, ProgramListLocal> cache = new LruCache<>(MAX_SIZE);

    public static synchronized ProgramUrlListCache getInstance() {
        if (instance == null) {
            instance = new ProgramUrlListCache();
        }
        return instance;
    }

    public boolean saveProgramList(String Url, ProgramList programList) {
        com.mimelor.retrofit.utils.Logger.log(TAG, "save: " + programList);

        // A missing entry is created and put into the cache before filling; later changes reach
        // the cached object because the same reference is kept.
        ProgramListLocal cacheProgramList = cache.get(Url);
        if (cacheProgramList == null) {
            cacheProgramList = new ProgramListLocal();
            cache.put(Url, cacheProgramList);
        }
        List<ProgramBean> list = cacheProgramList.getList();
        if (list == null) {
            list = new ArrayList<>();
            cacheProgramList.setList(list);
        }

        if (programList.getList() != null) {
            // Start index 0 marks a reload, so the old items are cleared instead of appearing
            // twice.
            if (programList.getCurrStartIdx() == 0) {
                list.clear();
            }
            list.addAll(programList.getList());
        }
        // The entry carries its own key, so a ProgramListLocal handed out by getProgramList still
        // tells which list URL it came from.
        cacheProgramList.setProgramListUrl(Url);
        cacheProgramList.setTotalNum(programList.getTotalNum());
        // Example: pages of 15 from 0 and from 15 give 30 items, so the next request starts at 30.
        // A null incoming list leaves the items unchanged while totalNum is still overwritten.
        cacheProgramList.setNextPageStartIdx(list.size());

        return true;
    }


    public ProgramListLocal getProgramList(String url) {
        return cache.get(url);
    }

    @Override
    public Object queryByKey(String key) {
        return getProgramList(key);
    }

    @Override
    public Object queryByKeyAndType(String key, String type) {
        return getProgramListByParams(key, type);
    }

    @Override
    public boolean isValid(Object data) {
        return checkValid((ProgramList) data);
    }

    @Override
    public boolean put(String key, Object data) {
        return saveProgramList(key, (ProgramList) data);
    }

    @Override
    public void deleteAll() {
        if (cache.size() > 0)
            cache.evictAll();
    }

    //这部分逻辑判断是否有效,根据情况实现
    public boolean checkValid(ProgramList data) {
        return false;
    }

    public ProgramListLocal getProgramListByParams(String url, String params) {
        return null;
    }
}
