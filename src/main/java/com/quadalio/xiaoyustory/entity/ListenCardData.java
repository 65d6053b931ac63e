/*
 * Serializable type with no fields; the fixed serialVersionUID keeps stored forms readable across
 * builds.
 */
package com.quadalio.xiaoyustory.entity;

import java.io.Serializable;

/**
 * 听听听数据源，随ProgramBean一起序列化
 */
public class ListenCardData implements Serializable {
    private static final long serialVersionUID = 1L;
}
