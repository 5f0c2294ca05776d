/*
 * Three publish states, INTERNAL, PUBLISHED and OFF, held by SoftwareProductVersion.publishStatus.
 */
package com.syvilio.tabscan.network.bean.resultbean;

public enum SoftwarePublishStatus {
	INTERNAL, PUBLISHED, OFF 
}
