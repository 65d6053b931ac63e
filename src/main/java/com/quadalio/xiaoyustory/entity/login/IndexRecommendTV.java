/*
 * Serializable type with no fields and a fixed serialVersionUID.
 */
package com.quadalio.xiaoyustory.entity.login;

import java.io.Serializable;

/**
 * 首页推荐位，随IndexReturnData一起序列化
 */
public class IndexRecommendTV implements Serializable {
    private static final long serialVersionUID = 1L;
}
