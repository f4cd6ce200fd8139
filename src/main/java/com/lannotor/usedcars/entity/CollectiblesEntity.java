package com.lannotor.usedcars.entity;

/**
 * 收藏、取消收藏
 *
 */
public class CollectiblesEntity extends InfoEntity {
}
