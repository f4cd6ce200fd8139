package com.lannotor.usedcars.entity;

/**
 * 修改发布的车
 *
 */
public class EditReleaseEntity extends InfoEntity {
}
