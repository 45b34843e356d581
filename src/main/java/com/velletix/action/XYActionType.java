package com.velletix.action;

/**
 * 活体动作类型，放入参数 action_type 中
 */
public class XYActionType {
    /**
     * 人脸核验（LivenessHandler）使用的动作类型
     */
    public static final int ACTION14 = 14;
}
