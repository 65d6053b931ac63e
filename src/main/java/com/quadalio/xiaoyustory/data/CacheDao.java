package com.quadalio.xiaoyustory.data;

/**
 * QueryType is what lookups return; InsertType is what the insert methods accept.
 */
public interface CacheDao<QueryType, InsertType> {
    QueryType queryByKey(String accountId);

    QueryType queryByKeyAndType(String accountId, String typeId);

    boolean insert(InsertType data);
    boolean insertWithKey(String accountId, InsertType data);

    void deleteAll();
}
