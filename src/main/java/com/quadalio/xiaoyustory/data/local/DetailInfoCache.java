/*
 * Holds up to twenty DetailInfoData entries in memory, keyed by request URL, through a lazily
 * created shared instance. The CacheDao methods cast their Object arguments and forward to the
 * typed save and getDetailInfo, so any other type throws ClassCastException.
 */
package com.quadalio.xiaoyustory.data.local;

import android.util.LruCache;

import com.quadalio.xiaoyustory.data.CacheDao;
import com.quadalio.xiaoyustory.entity.DetailInfoData;

/**
 * 节目详情的内存缓存类，按地址保存
 */
public class DetailInfoCache implements CacheDao {
    private static final String TAG = "ProgramLocalDataSource";
    private static final int MAX_SIZE = 20;
    private static DetailInfoCache instance;
    public LruCache<String, DetailInfoData> cache = new LruCache<>(MAX_SIZE);

    public static synchronized DetailInfoCache getInstance() {
        if (instance == null) {
            instance = new DetailInfoCache();
        }
        return instance;
    }

    public DetailInfoData getDetailInfo(String url) {
        // Returns null when the URL was never saved, was evicted as least recently used, or was
        // cleared by deleteAll.
        return cache.get(url);
    }

    public boolean save(String url, DetailInfoData orderList) {
        // A second save under the same URL replaces the old entry instead of adding a new one.
        cache.put(url, orderList);
        return true;
    }

    @Override
    public void deleteAll() {
        cache.evictAll();
    }

    @Override
    public Object queryByKey(String key) {
        return getDetailInfo(key);
    }

    @Override
    public Object queryByKeyAndType(String key, String type) {
        return getDetailInfoByParams(key, type);
    }

    @Override
    public boolean isValid(Object data) {
        return checkValid((DetailInfoData) data);
    }

    @Override
    public boolean put(String key, Object data) {
        return save(key, (DetailInfoData) data);
    }

    //这部分逻辑判断是否有效,根据情况实现
    public boolean checkValid(DetailInfoData orderList) {
        return false;
    }

    public DetailInfoData getDetailInfoByParams(String url, String params) {
        return null;
    }
}
