package cn.taldeno.core.util.lbs;

/**
 * One cell tower as read from the TelephonyManager, for a base-station lookup.
 */
public class CellIDInfo {

	public int cellId;
	public int locationAreaCode;
	public String mobileCountryCode;
	public String mobileNetworkCode;
	public String radioType;
}
