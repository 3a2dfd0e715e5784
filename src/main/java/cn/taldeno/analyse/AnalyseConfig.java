/*
 * Holds the settings the analytics code reads: display metrics for the screen size string, an app
 * name and channel copied into each event record, and a buffer size setting how many stored
 * records trigger a background upload.
 */
package cn.taldeno.analyse;

import android.util.DisplayMetrics;

public class AnalyseConfig {
	private String url;
	/**
	 * Read by HouseAnalyse.getScreen, which caches its result, so new metrics set after the first
	 * event are never reported.
	 */
	private DisplayMetrics dispalyMetrics;
	private String app;
	private int bufferSize;
	private String channel;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public DisplayMetrics getDispalyMetrics() {
		return dispalyMetrics;
	}

	public void setDispalyMetrics(DisplayMetrics dispalyMetrics) {
		this.dispalyMetrics = dispalyMetrics;
	}

	public String getApp() {
		return app;
	}

	public void setApp(String app) {
		this.app = app;
	}

	public AnalyseConfig(String url, DisplayMetrics dispalyMetrics, String app,
			int bufferSize, String channel) {
		super();
		this.url = url;
		this.dispalyMetrics = dispalyMetrics;
		this.app = app;
		this.bufferSize = bufferSize;
		this.channel = channel;
	}

	public int getBufferSize() {
		return bufferSize;
	}

	public void setBufferSize(int bufferSize) {
		this.bufferSize = bufferSize;
	}

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

}
