/*
 * Holds the integer codes that identify the client platform.
 */
package cn.taldeno.analyse.data;

public class Platform {

	
	//1.android,2.ios
	public static final int PLATFORM_ANDROID = 1 ;

	
	public static final int PLATFORM_IOS = 2;
	
}
