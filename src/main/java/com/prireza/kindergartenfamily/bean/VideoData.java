package com.prireza.kindergartenfamily.bean;

import java.io.Serializable;

//摄像头
public class VideoData implements Serializable {

	private String eName = null;
	/**
	 * The camera's device id, to which the camera service sends its commands.
	 */
	private String MonitorIP = null;
	/**
	 * "False" when the camera does not open today.
	 */
	private String ToDay = null;
	/**
	 * Three daily windows as HH:mm:ss; a window whose open equals its close is unset.
	 */
	private String Open1 = null, Close1 = null, Open2 = null, Close2 = null, Open3 = null, Close3 = null;

	public String geteName() {
		return eName;
	}

	public String getMonitorIP() {
		return MonitorIP;
	}

	public String getToDay() {
		return ToDay;
	}

	public String getOpen1() {
		return Open1;
	}

	public String getClose1() {
		return Close1;
	}

	public String getOpen2() {
		return Open2;
	}

	public String getClose2() {
		return Close2;
	}

	public String getOpen3() {
		return Open3;
	}

	public String getClose3() {
		return Close3;
	}
}
