/*
 * Public entry point for login and payment, reached through one lazily created shared instance.
 * init must run first, because every other method passes the Context it stores to AccountStore,
 * StatsReporter or startActivity. Login entry points register their listener in PayState, then
 * either send a request through loginWithRequest, which calls SdkManager.login and reports stats,
 * or open BaseActivity with op login. pay checks the order against the last used account, opens
 * BaseActivity with op pay and parks the order and callbacks in PayState.
 */
package com.obrilor.sdk.api;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.obrilor.sdk.util.DeviceUtils;
import com.obrilor.sdk.util.StatsReporter;
import com.obrilor.sdk.account.R;
import com.obrilor.sdk.api.callback.AccountListener;
import com.obrilor.sdk.api.callback.ActionListener;
import com.obrilor.sdk.api.callback.LoginListener;
import com.obrilor.sdk.api.callback.PayListener;
import com.obrilor.sdk.internal.AccountStore;
import com.obrilor.sdk.internal.PayState;
import com.obrilor.sdk.internal.ResultCallback;
import com.obrilor.sdk.internal.net.request.AccountRequest;
import com.obrilor.sdk.internal.net.request.LoginRequest;
import com.obrilor.sdk.internal.net.response.AccountData;
import com.obrilor.sdk.internal.net.response.TokenResult;
import com.obrilor.sdk.internal.core.SdkManager;
import com.obrilor.sdk.internal.ui.BaseActivity;
import com.obrilor.sdk.internal.ui.LoginDialog;

import java.util.List;

/**
 * SDK 入口辅助类，对外提供登录、支付、账号查询等核心 API。
 *
 * <p>使用前需先调用 {@link #init(Context, LoginListener)} 设置上下文。
 */
public class FunSdkHelper {
    private static final String TAG = "FunSdkHelper";

    private static FunSdkHelper instance;
    private Context context;
    private boolean debug = false;
    /**
     * When true, a failed login goes to the listener instead of reopening the login activity;
     * cancellations go to the listener either way.
     */
    private boolean suppressLoginUi;

    private FunSdkHelper() {
    }

    public static FunSdkHelper getInstance() {
        if (instance == null) {
            instance = new FunSdkHelper();
        }
        return instance;
    }

    /**
     * 初始化 SDK 并设置上下文。
     *
     * @param appContext 应用上下文
     */
    public void init(Context appContext, final LoginListener initListener) {
        // Assigned before anything else because SdkManager, DeviceUtils and every later call rely
        // on this context.
        this.context = appContext;
        SdkManager.getInstance().init(context);
        DeviceUtils.init(context);

        // SdkManager is asked for a user only when neither the cache nor the ContentProvider,
        // which AccountStore.getUserId queries lazily, yields a user ID.
        if (TextUtils.isEmpty(AccountStore.INSTANCE.getUserId(context))) {
            SdkManager.getInstance().requestUser(null);
        }

        SdkManager.getInstance().requestToken(new ResultCallback<TokenResult>() {
            @Override
            public void onSuccess(TokenResult result) {
                // The token is set on SdkManager before the listener hears of success, so calls
                // made from onSuccess already see it; onSuccess always receives null.
                SdkManager.getInstance().setToken(result.getToken());
                if (null != initListener) {
                    initListener.onSuccess(null);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (null != initListener) {
                    initListener.onError(code, message);
                }
            }
        });
    }

    public void showLoginDialog(Context dialogContext, final AccountListener listener) {
        PayState.INSTANCE.setAccountListener(listener);
        LoginDialog dialog = new LoginDialog(dialogContext);
        dialog.setFirstOption(R.string.login_option_fun, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FunSdkHelper.this.startLoginActivity(null);
            }
        });
        dialog.setSecondOption(R.string.login_option_visitor, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FunSdkHelper.this.login(listener);
            }
        });
        dialog.show();
    }

    public void pay(PayOrderData orderData, PayListener listener) {
        pay(orderData, listener, null);
    }

    public void pay(PayOrderData orderData, PayListener listener, ActionListener actionListener) {
        // A null order is reported with the same code as a name mismatch, so callers cannot tell
        // the two apart by code.
        if (orderData == null) {
            if (listener != null) {
                listener.onError(ErrorCodes.ERROR_ACCOUNT_MISMATCH, null);
            }
            return;
        }

        AccountInfo account = getCurrentAccount();
        if (account == null) {
            if (listener != null) {
                listener.onError(ErrorCodes.ERROR_NO_ACCOUNT, null);
            }
            return;
        }

        // TextUtils.equals treats two nulls as equal, and getCurrentAccount returns a null name
        // for type 0 accounts, so an order with no account name matches a type 0 current account.
        if (TextUtils.equals(orderData.getAccountName(), account.getAccountName())) {
            startPayActivity(orderData);
            PayState.INSTANCE.setPayCallbacks(orderData, listener, actionListener);
        } else if (listener != null) {
            listener.onError(ErrorCodes.ERROR_ACCOUNT_MISMATCH, null);
        }
    }

    public void login(final AccountListener listener) {
        PayState.INSTANCE.setAccountListener(listener);

        List<AccountInfo> accounts = getAccounts();
        // A null or empty stored list skips the loop and goes to preLogin; the first type 0 record
        // found triggers the device ID login and no further records are checked.
        if (accounts != null && !accounts.isEmpty()) {
            for (AccountInfo account : accounts) {
                if (account.getAccountType() == 0) {
                    AccountRequest request = new AccountRequest(1, DeviceUtils.getDeviceId(), null, null);
                    loginWithRequest(request, listener);
                    return;
                }
            }
        }

        LoginRequest loginRequest = new LoginRequest(null, null, null);
        // With no type 0 account stored, preLogin runs first with an all-null request, and on
        // success it continues with the same device ID login as above.
        SdkManager.getInstance().preLogin(loginRequest, new ResultCallback<AccountData>() {
            @Override
            public void onSuccess(AccountData data) {
                AccountRequest request = new AccountRequest(1, DeviceUtils.getDeviceId(), null, null);
                FunSdkHelper.this.loginWithRequest(request, listener);
            }

            @Override
            public void onError(int errorCode, String message) {
                // This code still proceeds to the device ID login, while any other code ends the
                // flow at the listener.
                if (errorCode == 439) {
                    AccountRequest request = new AccountRequest(1, DeviceUtils.getDeviceId(), null, null);
                    FunSdkHelper.this.loginWithRequest(request, listener);
                } else if (listener != null) {
                    listener.onError(errorCode, message);
                }
            }
        });
    }

    public void loginAuto(AccountListener listener, boolean forceLogin) {
        PayState.INSTANCE.setAccountListener(listener);

        // getLatestAccount skips type 0 records and picks the one with the largest positive time.
        AccountInfo lastAccount = AccountStore.INSTANCE.getLatestAccount(context);
        // With forceLogin and a stored record for that name, a type 2 request carrying the stored
        // token is sent; otherwise the login activity opens, prefilled with the name if an account
        // exists.
        if (forceLogin && lastAccount != null) {
            AccountRequest request = AccountStore.INSTANCE.buildLoginRequest(context, lastAccount);
            if (request != null) {
                loginWithRequest(request, listener);
                return;
            }
        }
        startLoginActivity(lastAccount == null ? null : lastAccount.getAccountName());
    }

    public void loginWithAccount(AccountInfo account, AccountListener listener, boolean autoLogin) {
        PayState.INSTANCE.setAccountListener(listener);

        if (account == null) {
            // A null account falls back to loginAuto, with autoLogin acting as its forceLogin
            // flag.
            loginAuto(listener, autoLogin);
            return;
        }

        if (!autoLogin) {
            startLoginActivity(account == null ? null : account.getAccountName());
            return;
        }

        // Null when no stored record has this account name, in which case the user is sent to the
        // login activity prefilled with the name.
        AccountRequest request = AccountStore.INSTANCE.buildLoginRequest(context, account);
        if (request == null) {
            startLoginActivity(account == null ? null : account.getAccountName());
            return;
        }

        // Type 1 logs in with the stored token request; any type outside 1 to 4 opens the login
        // activity without a prefilled name.
        switch (account.getAccountType()) {
            case 1:
                loginWithRequest(request, listener);
                break;
            case 2:
            case 3:
            case 4:
                break;
            default:
                startLoginActivity(null);
                break;
        }
    }

    public List<AccountInfo> getAccounts() {
        // Rebuilt from storage on each call; may be null or empty when nothing is stored, and type
        // 0 entries carry a null name.
        return AccountStore.INSTANCE.getAccountList(context);
    }

    public AccountInfo getCurrentAccount() {
        return AccountStore.INSTANCE.getLastUsedAccount(context);
    }

    public void setDebug(boolean enabled) {
        this.debug = enabled;
        Log.i(TAG, "testDebug, mDebug = " + debug);
    }

    public void setSuppressLoginUi(boolean suppress) {
        this.suppressLoginUi = suppress;
    }

    public boolean isDebug() {
        Log.i(TAG, "testIsDebug, mDebug = " + debug);
        return debug;
    }

    public void reportPayResult(boolean success) {
        sendPayCompletedBroadcast(success);
        if (success) {
            StatsReporter.reportPaySuccess(context, getCurrentAccount().getAccountName(), 10);
        } else {
            StatsReporter.reportPayFailed(context, getCurrentAccount().getAccountName(), 10);
        }
    }

    private void loginWithRequest(AccountRequest request, final AccountListener listener) {
        if (request == null) {
            request = new AccountRequest(1, null, null, null);
        }

        // Stats mapping: type 1 reports the device ID with 2, type 3 the name with 3, type 2 the
        // name with 1, and other types send nothing; success and failure below repeat it.
        if (request.getType() == 1) {
            StatsReporter.reportLoginStart(context, DeviceUtils.getDeviceId(), 2);
        } else if (request.getType() == 3) {
            StatsReporter.reportLoginStart(context, request.getName(), 3);
        } else if (request.getType() == 2) {
            StatsReporter.reportLoginStart(context, request.getName(), 1);
        }

        final AccountRequest finalRequest = request;
        SdkManager.getInstance().login(request, new ResultCallback<AccountData>() {
            @Override
            public void onSuccess(AccountData data) {
                if (listener != null) {
                    // Builds the GameAccount from the ID, name, token and time in the response;
                    // the listener is called before the success stats.
                    listener.onSuccess(new GameAccount(data.getAccountId(), data.getAccountName(), data.getToken(), data.getTime()));
                }
                if (finalRequest.getType() == 1) {
                    StatsReporter.reportLoginSuccess(context, DeviceUtils.getDeviceId(), 2);
                } else if (finalRequest.getType() == 3) {
                    StatsReporter.reportLoginSuccess(context, finalRequest.getName(), 3);
                } else if (finalRequest.getType() == 2) {
                    StatsReporter.reportLoginSuccess(context, finalRequest.getName(), 1);
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                // Only a cancellation, or any failure when suppressLoginUi is set, reaches the
                // listener; otherwise the login activity opens and the listener is not called
                // here.
                if (errorCode == ErrorCodes.ERROR_CANCELLED || suppressLoginUi) {
                    if (listener != null) {
                        listener.onError(errorCode, message);
                    }
                } else {
                    startLoginActivity(null);
                }
                if (finalRequest.getType() == 1) {
                    StatsReporter.reportLoginFailed(context, DeviceUtils.getDeviceId(), 2, errorCode);
                } else if (finalRequest.getType() == 3) {
                    StatsReporter.reportLoginFailed(context, finalRequest.getName(), 3, errorCode);
                } else if (finalRequest.getType() == 2) {
                    StatsReporter.reportLoginFailed(context, finalRequest.getName(), 1, errorCode);
                }
            }
        });
    }

    private void startLoginActivity(String accountName) {
        // Login and pay both run in BaseActivity and differ by the op extra; phone carries a
        // prefilled account name only when one is non-empty.
        Intent intent = new Intent(context, BaseActivity.class);
        intent.putExtra("op", "login");
        if (!TextUtils.isEmpty(accountName)) {
            intent.putExtra("phone", accountName);
        }
        // Android requires NEW_TASK when starting an activity from a Context that is not an
        // Activity, such as the application context passed to init.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void sendPayCompletedBroadcast(boolean success) {
        Intent intent = new Intent("com.obrilor.sdk.ACTION_PAY_COMPLETED");
        intent.putExtra("result", success);
        context.sendBroadcast(intent);
    }

    private void startPayActivity(PayOrderData orderData) {
        Intent intent = new Intent(context, BaseActivity.class);
        intent.putExtra("data", orderData);
        intent.putExtra("op", "pay");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
