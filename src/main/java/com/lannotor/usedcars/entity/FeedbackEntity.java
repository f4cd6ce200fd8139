package com.lannotor.usedcars.entity;

/**
 * 意见反馈
 *
 */
public class FeedbackEntity extends InfoEntity {
}
