/*
 * Compares a server version string with a local one after padding two-part versions to three
 * parts. The ordering itself comes from CommonUtils.compareVersion, and StringToInt only supplies
 * numbers for the debug log.
 */
package com.syvilio.tabscan.jni.diagnostic.utils;

import com.syvilio.tabscan.util.CommonUtils;
import com.syvilio.tabscan.util.DebugLog2;

public class VersionCompareUtil{  
    
    public static boolean compareTo(String newVersion, String localVersion) {
    	// A version with exactly two dot-separated parts gets a third part, so "1.2" becomes
    	// "1.2.000"; other part counts are left unchanged.
    	if(newVersion.split("\\.").length==2){
    		newVersion+=".000";
		}if(localVersion.split("\\.").length==2){
			localVersion+=".000";
		}
    	int newI=StringToInt(newVersion);
		int localI=StringToInt(localVersion);

		DebugLog2.log("jdoe --- 网络VCI版本>>"+newVersion+">>>"+"本地VCI版本:"+localVersion);
		DebugLog2.log("jdoe --- 网络VCI版本>>"+newI+">>>"+"本地VCI版本:"+localI);

		// Returns the result of compareVersion(new, local) unchanged.
		return CommonUtils.compareVersion(newVersion, localVersion);
    }

	public static int compare(String newVersion, String localVersion) {
		if(newVersion.split("\\.").length==2){
			newVersion+=".000";
		}if(localVersion.split("\\.").length==2){
			localVersion+=".000";
		}
    	int newI=StringToInt(newVersion);
		int localI=StringToInt(localVersion);

		DebugLog2.log("jdoe --- 网络VCI版本>>"+newVersion+">>>"+"本地VCI版本:"+localVersion);
		DebugLog2.log("jdoe --- 网络VCI版本>>"+newI+">>>"+"本地VCI版本:"+localI);

		// Gives 1 when compareVersion(new, local) is true, -1 when compareVersion(local, new) is
		// true, and 0 when neither holds.
		return CommonUtils.compareVersion(newVersion, localVersion)?1:(CommonUtils.compareVersion(localVersion, newVersion)?-1:0);
	}

	/**
	 * Concatenates all digits and drops every other character; for example "1.2.003" gives 12003.
	 * compareTo and compare compare part by part with CommonUtils.compareVersion, so part widths
	 * do not matter; the whole-version value is only logged.
	 */
	public static int StringToInt(String version) {
		int length = version.length();
		int num = 0;
		for (int i = 0; i < length; i++) {
			if (version.charAt(i) >= '0' && version.charAt(i) <= '9') {
				num = num * 10 + (version.charAt(i) - '0');
			}
		}
		return num;
	}
}
