package com.quadalio.xiaoyustory.entity;

/**
 * 图文介绍
 */
public class GraphicData {
}
