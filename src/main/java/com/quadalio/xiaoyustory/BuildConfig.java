package com.quadalio.xiaoyustory;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.quadalio.xiaoyustory";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "shafa";
  public static final int VERSION_CODE = 37;
  public static final String VERSION_NAME = "1.1.35 [05292019]";
  public static final Boolean DEBUG_OBJECT = false;
  public static final boolean USE_FUN_PAY = true;
  public static final boolean SKIP_PAY_DIALOG = false;
  public static final boolean PAY_DIALOG_DISABLED = false;
}
