package com.lannotor.usedcars.entity;

/**
 * 退出登录
 *
 */
public class ExitLoginEntity extends InfoEntity {
}
