/*
 * Integer codes handed to listener onError callbacks. Negative ERROR_ values belong to the SDK
 * side: FunSdkHelper.pay raises two of them, and its login flow checks for ERROR_CANCELLED.
 * Positive CODE_ values form a separate range, and login compares against the literal 439, which
 * equals CODE_RELOGIN_REQUIRED.
 */
package com.obrilor.sdk.api;

/**
 * SDK 错误码定义。
 */
public class ErrorCodes {

    public static final int ERROR_GENERAL = -1000;

    public static final int ERROR_NETWORK = -1001;

    public static final int ERROR_TIMEOUT = -1002;

    /**
     * 支付订单为空或与当前账号不匹配
     */
    public static final int ERROR_ACCOUNT_MISMATCH = -1005;

    public static final int ERROR_CANCELLED = -1006;

    public static final int ERROR_ABORTED = -1007;

    /**
     * 当前无登录账号
     */
    public static final int ERROR_NO_ACCOUNT = -1008;

    public static final int CODE_SUCCESS = 200;

    public static final int CODE_TOKEN_EXPIRED = 1403;

    public static final int CODE_RELOGIN_REQUIRED = 439;

    public static final int CODE_ACCOUNT_LOCKED = 438;

    public static final int CODE_NEED_BIND = 428;

    public static final int CODE_PARAM_INVALID = 603;

    public static final int CODE_SERVER_ERROR = 605;

    public static final int CODE_RATE_LIMITED = 606;

    public static final int CODE_ORDER_FAILED = 608;
}
