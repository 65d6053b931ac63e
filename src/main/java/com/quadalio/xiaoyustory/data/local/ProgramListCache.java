/*
 * Merges paged ProgramList responses into one ProgramListLocal per URL, in a twenty-entry LRU
 * cache behind a lazily created shared instance. Each save either restarts the stored items, when
 * the page starts at index 0, or appends to them, then records the server total and the next start
 * index. Callers can therefore request the following page from where the stored list ends.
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
 * 节目列表的内存缓存类，按地址分页累积保存
 */
public class ProgramListCache implements CacheDao {
    private static final String TAG = "ProgramLocalDataSource";
    private static final int MAX_SIZE = 20;
    private static ProgramListCache instance;
    public LruCache<String, ProgramListLocal> cache = new LruCache<>(MAX_SIZE);

    public static synchronized ProgramListCache getInstance() {
        if (instance == null) {
            instance = new ProgramListCache();
        }
        return instance;
    }

    /**
     * synchronized so concurrent saves on this instance do not interleave their read, clear and
     * append on the shared list.
     */
    public synchronized boolean saveProgramList(String Url, ProgramList programList) {
        com.mimelor.retrofit.utils.Logger.log(TAG, "save: " + programList);

        ProgramListLocal cacheProgramList = cache.get(Url);
        if (cacheProgramList == null) {
            cacheProgramList = new ProgramListLocal();
            // The empty entry is stored first; the steps below change that same object, so the
            // cache sees the filled list.
            cache.put(Url, cacheProgramList);
        }
        List<ProgramBean> list = cacheProgramList.getList();
        if (list == null) {
            list = new ArrayList<>();
            cacheProgramList.setList(list);
        }

        if (programList.getList() != null) {
            // A page starting at 0 means a fresh load, so earlier pages are dropped rather than
            // duplicated.
            if (programList.getCurrStartIdx() == 0) {
                list.clear();
            }
            list.addAll(programList.getList());
        }
        cacheProgramList.setTotalNum(programList.getTotalNum());
        // Example: a page of 10 from 0 then a page of 10 from 10 leaves 20 items and a next start
        // of 20. If the incoming list is null the items stay, but totalNum still takes the new
        // value.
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
