package com.syvilio.tabscan.model;

/**
 * @Description： 更新实体
 */

public class UpdateBeanEvent {
}
