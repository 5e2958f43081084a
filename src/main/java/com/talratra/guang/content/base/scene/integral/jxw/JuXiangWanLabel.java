package com.talratra.guang.content.base.scene.integral.jxw;

/**
 * 聚享玩展示模块
 */
public enum JuXiangWanLabel {
}
