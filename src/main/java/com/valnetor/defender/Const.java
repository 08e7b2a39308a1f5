/*
 * Reads the app's version code and version name from the running DefenderMM activity's package
 * manager, falling back to 0 and "1.0", and returns a fixed login type.
 */
package com.valnetor.defender;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class Const {
	public static int getVersionCode(){
		int versionCode = 0 ;
		try {
			// Needs DefenderMM.defenderMM to be set by onCreate; only NameNotFoundException is
			// caught here, while getVersionName catches every exception.
			PackageInfo packageInfo = DefenderMM.defenderMM.getPackageManager().getPackageInfo (
					DefenderMM.getContext().getPackageName(), 0);
			versionCode = packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			
		}
		return versionCode ;
	}
	public static String getVersionName(){
		String versionName = "1.0" ;
		try {
			PackageInfo packageInfo = DefenderMM.defenderMM.getPackageManager().getPackageInfo (
					DefenderMM.getContext().getPackageName(), 0);
			versionName = packageInfo.versionName;
		} catch (Exception e) {
			
		}
		
		return versionName ;
	}
	public static int getLoginType(){
		return 7 ;
	}
}
