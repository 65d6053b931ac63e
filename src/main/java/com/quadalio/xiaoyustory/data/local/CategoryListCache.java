/*
 * Keeps up to twenty CategoryList objects in memory, keyed by request URL, behind one lazily
 * created shared instance. The CacheDao methods cast their Object arguments and forward to the
 * typed saveCategoryList and getCategoryList, so passing any other type throws ClassCastException.
 */
package com.quadalio.xiaoyustory.data.local;

import android.util.LruCache;

import com.quadalio.xiaoyustory.data.CacheDao;
import com.quadalio.xiaoyustory.entity.CategoryList;

/**
 * 分类列表的内存缓存类，按地址保存
 */
public class CategoryListCache implements CacheDao {
    private static final String TAG = "ProgramLocalDataSource";
    /**
     * LruCache counts each entry as one unit by default, so this caps the cache at twenty URLs and
     * drops the least recently used entry when a twenty-first is added.
     */
    private static final int MAX_SIZE = 20;
    private static CategoryListCache instance;
    public LruCache<String, CategoryList> cache = new LruCache<>(MAX_SIZE);

    /**
     * synchronized so two threads calling this for the first time cannot each create an instance.
     */
    public static synchronized CategoryListCache getInstance() {
        if (instance == null) {
            instance = new CategoryListCache();
        }
        return instance;
    }

    public boolean saveCategoryList(String url, CategoryList list) {
        com.mimelor.retrofit.utils.Logger.log(TAG, "insert: " + list);
        // Saving again under the same URL replaces the earlier list and marks it most recently
        // used.
        cache.put(url, list);
        return true;
    }


    public CategoryList getCategoryList(String url) {
        return cache.get(url);
    }

    @Override
    public Object queryByKey(String key) {
        return getCategoryList(key);
    }

    @Override
    public Object queryByKeyAndType(String key, String type) {
        return getCategoryListByParams(key, type);
    }

    @Override
    public boolean isValid(Object data) {
        return checkValid((CategoryList) data);
    }

    @Override
    public boolean put(String key, Object data) {
        return saveCategoryList(key, (CategoryList) data);
    }


    @Override
    public void deleteAll() {
        if (cache.size() > 0)
            cache.evictAll();
    }

    //这部分逻辑判断是否有效,根据情况实现
    public boolean checkValid(CategoryList list) {
        return false;
    }

    public CategoryList getCategoryListByParams(String url, String path) {
        return null;
    }
}
