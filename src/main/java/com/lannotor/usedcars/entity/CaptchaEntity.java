package com.lannotor.usedcars.entity;

/**
 * 验证码
 *
 */
public class CaptchaEntity extends InfoEntity {
}
