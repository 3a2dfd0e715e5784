package cn.taldeno.core.sop.bean;

/**
 * What a WeChat share sends: plain text, or a web page link.
 */
public enum ShareType {
	TXT, WEBPAGE
}
