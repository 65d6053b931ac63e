/*
 * Exercises AccountStore.INSTANCE on the app's preferences after initializing the SDK with a null
 * listener. Accounts are saved as JSON objects keyed by name, then read back four ways: as a list,
 * as the last used account, as the latest non-visitor, and by name. They are also turned into
 * sign-in requests. A second test checks that saves stay out of system settings and that a later
 * save under the same name replaces the token.
 */
package com.obrilor.sdk.internal;

import android.Manifest;
import android.app.Application;
import android.provider.Settings;

import com.alibaba.fastjson.JSONObject;
import com.obrilor.sdk.api.AccountInfo;
import com.obrilor.sdk.api.FunSdkHelper;
import com.obrilor.sdk.util.PrefsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** AccountStore's stored accounts: the list, the last used, the latest non-visitor, and sign-in requests. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountStoreTest {

    @Test
    public void storedAccounts() {
        Application app = RuntimeEnvironment.getApplication();
        FunSdkHelper.getInstance().init(app, null);
        AccountStore store = AccountStore.INSTANCE;

        // Save times are 200, 300 and 100, and the visitor (type 0) has the highest, so the
        // latest-account check must skip it and pick 13800000001 at 200.
        store.saveAccount(app, "13800000001", account("13800000001", 1, "t1", 200));
        store.saveAccount(app, "device-1", account("device-1", 0, "t0", 300));
        store.saveAccount(app, "13800000002", account("13800000002", 1, "t2", 100));
        store.saveAccount(app, "13800000001", account("13800000001", 1, "t1", 200)); // again: listed once

        List<AccountInfo> accounts = store.getAccountList(app);
        assertEquals(3, accounts.size());
        assertNull(accounts.get(1).getAccountName()); // the visitor is listed without a name
        // The repeated save makes 13800000001 the last used account, even though the visitor was
        // saved with a later time.
        assertEquals("13800000001", store.getLastUsedAccount(app).getAccountName());
        assertEquals("13800000001", store.getLatestAccount(app).getAccountName()); // newest non-visitor
        assertEquals("t2", store.findAccountByName(app, "13800000002").token);
        // A stored name yields a request of type 2; an unknown name yields null instead of a
        // request.
        assertEquals(2, store.buildLoginRequest(app, new AccountInfo(1, "13800000002")).getType());
        assertNull(store.buildLoginRequest(app, new AccountInfo(1, "13800000009")));
        assertFalse(PrefsStore.getString(app, PrefsStore.ACCOUNT_LIST_KEY, "").contains("13800000001")); // kept encoded
    }

    /** Where system settings may be written, accounts still stay in the app's own store; a new login's token is read. */
    @Test
    public void accountsStayPrivateAndFollowTheirLatestSave() {
        Application app = RuntimeEnvironment.getApplication();
        FunSdkHelper.getInstance().init(app, null);
        // Granting WRITE_SETTINGS shows that the store keeps to its own preferences even when
        // system settings could be written.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_SETTINGS);
        AccountStore store = AccountStore.INSTANCE;

        store.saveAccount(app, "13800000001", account("13800000001", 1, "t1", 200));
        assertNull(Settings.System.getString(app.getContentResolver(), "13800000001"));
        assertNull(Settings.System.getString(app.getContentResolver(), PrefsStore.ACCOUNT_LIST_KEY));
        assertEquals("t1", store.findAccountByName(app, "13800000001").token);
        store.saveAccount(app, "13800000001", account("13800000001", 1, "t3", 300)); // logs in again
        assertEquals("t3", store.findAccountByName(app, "13800000001").token);
    }

    /**
     * Sets both the id and the name to the given name; time is the value the latest-account lookup
     * orders by.
     */
    private static JSONObject account(String name, int type, String token, long time) {
        JSONObject json = new JSONObject();
        json.put("accountId", name);
        json.put("accountName", name);
        json.put("accountType", type);
        json.put("token", token);
        json.put("time", time);
        return json;
    }
}
