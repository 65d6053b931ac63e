package com.quadalio.xiaoyustory.data;

/**
 * QueryType is what lookups return; InsertType is what isValid and put accept.
 */
public interface CacheDao<QueryType, InsertType> {
    QueryType queryByKey(String accountId);

    QueryType queryByKeyAndType(String accountId, String typeId);

    boolean isValid(InsertType data);
    boolean put(String accountId, InsertType data);

    void deleteAll();
}
