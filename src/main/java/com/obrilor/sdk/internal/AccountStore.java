/*
 * Keeps saved accounts in PrefsStore, each value encrypted with CryptoUtils. One entry holds a
 * comma separated list of account keys, each key names an entry holding that account's JSON, and a
 * further entry holds the last saved key. loadAccounts parses these into an in-memory list cached
 * against the decrypted list string; the public lookups reload before reading, and saveAccount
 * resets the cache after writing. User ID and token are cached separately and filled lazily from a
 * ContentProvider query.
 */
package com.obrilor.sdk.internal;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obrilor.sdk.util.CryptoUtils;
import com.obrilor.sdk.util.DeviceUtils;
import com.obrilor.sdk.util.PrefsStore;
import com.obrilor.sdk.api.AccountInfo;
import com.obrilor.sdk.internal.net.request.AccountRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 账号存储管理器（单例枚举），维护账号列表、加密的凭证信息及最后使用账号。
 *
 * <p>账号数据加密后只保存在应用私有的本地存储中（不写入全局可读的系统设置），
 * 用户 ID 和令牌从 ContentProvider 读取。
 */
public enum AccountStore {
    INSTANCE;

    /**
     * Null until the first successful load; an empty stored list clears it but leaves it non-null.
     */
    private List<AccountRecord> accounts;
    /**
     * The decrypted list string the cached accounts were parsed from; saveAccount sets it to null
     * to force a reparse.
     */
    private String lastRaw;
    private String userId;
    private String token;

    public static class AccountRecord {
        public String accountId;
        public String accountName;
        public int type;
        public String token;
        public long time;
    }

    private String readAccountsRaw(Context context) {
        String raw = null;
        raw = PrefsStore.getString(context, PrefsStore.ACCOUNT_LIST_KEY, null);
        if (!TextUtils.isEmpty(raw)) {
            return CryptoUtils.decrypt(raw, null);
        }
        return raw;
    }

    private void loadAccounts(Context context) {
        String raw = readAccountsRaw(context);
        // An empty stored list empties the cache rather than nulling it, so callers then get empty
        // results.
        if (TextUtils.isEmpty(raw)) {
            if (accounts != null) {
                accounts.clear();
            }
            return;
        }
        // Skips parsing when the decrypted list is unchanged since the last parse.
        if (accounts != null && TextUtils.equals(lastRaw, raw)) {
            return;
        }
        String[] names = raw.split(",");
        DeviceUtils.getDeviceId();
        List<AccountRecord> records = new ArrayList<>();
        for (String name : names) {
            String encrypted;
            // Each comma separated name is itself the key of an encrypted JSON entry.
            encrypted = PrefsStore.getString(context, name, null);
            String json = CryptoUtils.decrypt(encrypted, null);
            try {
                JSONObject obj = JSONObject.parseObject(json);
                if (obj != null) {
                    AccountRecord rec = new AccountRecord();
                    rec.accountId = obj.getString("accountId");
                    rec.accountName = obj.getString("accountName");
                    rec.type = obj.getIntValue("accountType");
                    rec.token = obj.getString("token");
                    rec.time = obj.getLongValue("time");
                    records.add(rec);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Both fields change only after the loop, so the cache keeps the old parse until the new
        // list is complete.
        this.lastRaw = raw;
        this.accounts = records;
    }

    private void loadUserCredentials(Context context) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(
                    SdkConstants.USER_INFO_URI,
                    new String[]{"obrilor_userid", "obrilor_token"},
                    null, null, null
            );
            // Only the first row is read, with columns in projection order; with no row or a
            // failed query the cached values stay unchanged.
            if (cursor != null && cursor.moveToFirst()) {
                this.userId = cursor.getString(0);
                this.token = cursor.getString(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public AccountRequest buildLoginRequest(Context context, AccountInfo info) {
        if (info == null || TextUtils.isEmpty(info.getAccountName())) {
            return null;
        }
        loadAccounts(context);
        if (accounts != null) {
            for (AccountRecord rec : accounts) {
                if (TextUtils.equals(rec.accountName, info.getAccountName())) {
                    // A type 2 request built from the stored name and token of the first record
                    // whose name matches.
                    return new AccountRequest(2, rec.accountName, rec.token, null);
                }
            }
        }
        return null;
    }

    public AccountRecord findAccountByName(Context context, String accountName) {
        loadAccounts(context);
        if (accounts != null) {
            for (AccountRecord rec : accounts) {
                if (TextUtils.equals(rec.accountName, accountName)) {
                    return rec;
                }
            }
        }
        return null;
    }

    /**
     * 获取账号列表（类型为 0 的游客账号名称为 null）。
     */
    public List<AccountInfo> getAccountList(Context context) {
        loadAccounts(context);
        if (accounts != null) {
            List<AccountInfo> result = new ArrayList<>();
            for (AccountRecord rec : accounts) {
                int type = rec.type;
                // Type 0 records are exposed without a name.
                String name = (type == 0) ? null : rec.accountName;
                result.add(new AccountInfo(type, name));
            }
            return result;
        }
        return null;
    }

    /**
     * 保存账号信息：更新账号列表，写入该账号的加密数据并记为最近使用账号。
     */
    public void saveAccount(Context context, String accountId, JSONObject json) {
        boolean changed = false;
        String list;
        list = PrefsStore.getString(context, PrefsStore.ACCOUNT_LIST_KEY, null);
        if (!TextUtils.isEmpty(list)) {
            list = CryptoUtils.decrypt(list, null);
        }

        // Membership is checked per whole comma separated item: with list ab,c and id a, none of
        // the four tests match, so the list becomes ab,c,a; with list a,b and id b, endsWith
        // matches and nothing is appended.
        if (TextUtils.isEmpty(list)) {
            list = accountId;
            changed = true;
        } else if (!list.equals(accountId)
                && !list.startsWith(accountId + ",")
                && !list.endsWith("," + accountId)
                && !list.contains("," + accountId + ",")) {
            list = list + "," + accountId;
            changed = true;
        }

        // The list is rewritten only when an ID was added, but the account entry and last account
        // key are written on every save.
        if (changed) {
            PrefsStore.putString(context, PrefsStore.ACCOUNT_LIST_KEY, CryptoUtils.encrypt(list, null));
        }

        PrefsStore.putString(context, accountId, CryptoUtils.encrypt(JSON.toJSONString(json), null));
        PrefsStore.putString(context, PrefsStore.LAST_ACCOUNT_KEY, CryptoUtils.encrypt(accountId, null));
        // 账号记录已更新，下次读取时重新加载
        this.lastRaw = null;
    }

    public void setUserCredentials(String userId, String token) {
        this.userId = userId;
        this.token = token;
    }

    /**
     * 从最近使用账号记录中获取最新使用的账号。
     */
    public AccountInfo getLastUsedAccount(Context context) {
        loadAccounts(context);
        AccountRecord target = null;
        if (accounts != null) {
            String last = null;
            last = PrefsStore.getString(context, PrefsStore.LAST_ACCOUNT_KEY, null);
            if (!TextUtils.isEmpty(last)) {
                last = CryptoUtils.decrypt(last, null);
            }
            if (!TextUtils.isEmpty(last)) {
                for (AccountRecord rec : accounts) {
                    // The decrypted last account value is compared with account names, and the
                    // first record whose name matches wins.
                    if (TextUtils.equals(last, rec.accountName)) {
                        target = rec;
                        break;
                    }
                }
            }
        }
        if (target != null) {
            String name = (target.type == 0) ? null : target.accountName;
            return new AccountInfo(target.type, name);
        }
        return null;
    }

    /**
     * 获取列表中最新登录的非游客账号。
     */
    public AccountInfo getLatestAccount(Context context) {
        loadAccounts(context);
        AccountRecord target = null;
        if (accounts != null) {
            // Starting at 0 means records with time 0 or less are never chosen, and ties keep the
            // earlier record; for example, type 1 records with times 5 and 9 select the one with
            // 9.
            long latestTime = 0;
            for (AccountRecord rec : accounts) {
                if (rec.type == 0) {
                    continue;
                }
                if (rec.time > latestTime) {
                    latestTime = rec.time;
                    target = rec;
                }
            }
        }
        if (target != null) {
            String name = (target.type == 0) ? null : target.accountName;
            return new AccountInfo(target.type, name);
        }
        return null;
    }

    /**
     * 获取当前用户 ID，缓存为空时从 ContentProvider 加载。
     *
     * @param context 应用上下文
     * @return 用户 ID 字符串，可能为 null
     */
    public String getUserId(Context context) {
        // An empty cache triggers a provider query on every call until one returns a value; that
        // query also refills the token.
        if (TextUtils.isEmpty(this.userId)) {
            loadUserCredentials(context);
        }
        return this.userId;
    }

    /**
     * 获取当前访问令牌，缓存为空时从 ContentProvider 加载。
     *
     * @param context 应用上下文
     * @return 访问令牌字符串，可能为 null
     */
    public String getToken(Context context) {
        // Same lazy rule as getUserId, so a query here can also replace the cached user ID.
        if (TextUtils.isEmpty(this.token)) {
            loadUserCredentials(context);
        }
        return this.token;
    }
}
