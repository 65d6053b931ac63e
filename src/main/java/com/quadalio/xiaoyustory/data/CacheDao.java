package com.quadalio.xiaoyustory.data;

/**
 * QueryType is what lookups return; InsertType is what isValid and put accept.
 */
public interface CacheDao<QueryType, InsertType> {
    QueryType queryByKey(String key);

    QueryType queryByKeyAndType(String key, String type);

    boolean isValid(InsertType data);
    boolean put(String key, InsertType data);

    void deleteAll();
}
