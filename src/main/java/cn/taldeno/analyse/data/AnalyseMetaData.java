/*
 * Holds one analytics event as a plain mutable bean. The two full constructors fill every field
 * the caller passes and stamp a fresh random uuid. The empty constructor leaves all fields at
 * their defaults so they can be filled through the setters. No constructor sets ip or location, so
 * both stay null until setIp and setLocation are called.
 */
package cn.taldeno.analyse.data;

import java.util.UUID;

/**
 * One analytics event, as stored in the analytics table. Times are in seconds; -1 marks a start or end
 * time that was not given.
 */
public class AnalyseMetaData {

	/**
	 * A random UUID string when made by a full constructor; null after the empty constructor until
	 * setUuid gives it one.
	 */
	private String uuid;
	private String app;
	private String version;
	private int platform;
	private String deviceid;
	private int event;
	private String eventobj;
	/**
	 * No constructor fills this, so it is null unless setIp is called.
	 */
	private String ip;
	/**
	 * Like ip, only setLocation fills this; every constructor leaves it null.
	 */
	private String location;
	private long optime;
	private String page;
	private String provider;
	private String screen;
	private String model;
	private long starttime;
	private long endtime;
	private String channel;
	private String network;
	private String city;
	private String os_version;
	/**
	 * Only the eighteen-argument constructor fills this; the seventeen-argument one leaves it
	 * null.
	 */
	private String extra_data;

	/**
	 * Every string, uuid included, starts as null and every number as 0. So starttime and endtime
	 * read 0 here, not the -1 that marks a missing time, and a caller building an event this way
	 * must set them.
	 */
	public AnalyseMetaData() {
	}

	/**
	 * A new event gets its own uuid, the key by which a flushed row is deleted.
	 */
	public AnalyseMetaData(String app, String version, int platform, String deviceid, int event, String eventobj,
			long optime, String page, String provider, String screen, String model, long starttime, long endtime,
			String channel, String network, String city, String os_version) {
		// Each call draws a new random UUID, so two events with identical fields still get
		// different keys.
		this.uuid = UUID.randomUUID().toString();
		this.app = app;
		this.version = version;
		this.platform = platform;
		this.deviceid = deviceid;
		this.event = event;
		this.eventobj = eventobj;
		this.optime = optime;
		this.page = page;
		this.provider = provider;
		this.screen = screen;
		this.model = model;
		this.starttime = starttime;
		this.endtime = endtime;
		this.channel = channel;
		this.network = network;
		this.city = city;
		this.os_version = os_version;
	}

	public AnalyseMetaData(String app, String version, int platform, String deviceid, int event, String eventobj,
			long optime, String page, String provider, String screen, String model, long starttime, long endtime,
			String channel, String network, String city, String os_version, String extra_data) {
		// Delegating first gives the event its uuid and the seventeen shared fields; only
		// extra_data is left to set afterwards.
		this(app, version, platform, deviceid, event, eventobj, optime, page, provider, screen, model, starttime,
				endtime, channel, network, city, os_version);
		this.extra_data = extra_data;
	}

	public String getUuid() {
		return uuid;
	}

	/**
	 * Replaces the generated key, for example with the key of a row read back, so a later delete
	 * matches that row and not a fresh random one.
	 */
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getApp() {
		return app;
	}

	public void setApp(String app) {
		this.app = app;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public int getPlatform() {
		return platform;
	}

	public void setPlatform(int platform) {
		this.platform = platform;
	}

	public String getDeviceid() {
		return deviceid;
	}

	public void setDeviceid(String deviceid) {
		this.deviceid = deviceid;
	}

	public int getEvent() {
		return event;
	}

	public void setEvent(int event) {
		this.event = event;
	}

	public String getEventobj() {
		return eventobj;
	}

	public void setEventobj(String eventobj) {
		this.eventobj = eventobj;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public long getOptime() {
		return optime;
	}

	public void setOptime(long optime) {
		this.optime = optime;
	}

	public String getPage() {
		return page;
	}

	public void setPage(String page) {
		this.page = page;
	}

	public String getProvider() {
		return provider;
	}

	public void setProvider(String provider) {
		this.provider = provider;
	}

	public String getScreen() {
		return screen;
	}

	public void setScreen(String screen) {
		this.screen = screen;
	}

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public long getStarttime() {
		return starttime;
	}

	public void setStarttime(long starttime) {
		this.starttime = starttime;
	}

	public long getEndtime() {
		return endtime;
	}

	public void setEndtime(long endtime) {
		this.endtime = endtime;
	}

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public String getNetwork() {
		return network;
	}

	public void setNetwork(String network) {
		this.network = network;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getOs_version() {
		return os_version;
	}

	public void setOs_version(String os_version) {
		this.os_version = os_version;
	}
}
