package com.prireza.kindergartenfamily.bean;

//服务器时间
public class TimerStampData {

	/**
	 * Interval is the server's Unix time less the eTime that was sent, in seconds; NowTime is the
	 * server's time as yyyy/MM/dd HH:mm:ss.
	 */
	private String Interval = null;
	private String NowTime = null;

	public String getInterval() {
		return Interval;
	}

	public String getNowTime() {
		return NowTime;
	}
}
