/*
 * Has the same seven String fields as AppInfoData, but Custom here is a plain int instead of a
 * Custom object. All the Strings start as null.
 */
package com.prireza.kindergartenfamily.bean;

import java.io.Serializable;

public class OldInfoData implements Serializable {

	private String Address = null;
	private String Version = null;
	private String eMD5 = null;
	private String Explain = null;
	private String eLength = null;
	private String eTime = null;
	private String eCode = null;
	/**
	 * As a primitive, Custom can never be null. It holds -1 until setCustom runs, and a stored -1
	 * looks the same as an unset value.
	 */
	private int Custom = -1;

	public String getAddress() {
		return Address;
	}

	public void setAddress(String address) {
		Address = address;
	}

	public String getVersion() {
		return Version;
	}

	public void setVersion(String version) {
		Version = version;
	}

	public String geteMD5() {
		return eMD5;
	}

	public void seteMD5(String eMD5) {
		this.eMD5 = eMD5;
	}

	public String getExplain() {
		return Explain;
	}

	public void setExplain(String explain) {
		Explain = explain;
	}

	public String geteLength() {
		return eLength;
	}

	public void seteLength(String eLength) {
		this.eLength = eLength;
	}

	public String geteTime() {
		return eTime;
	}

	public void seteTime(String eTime) {
		this.eTime = eTime;
	}

	public String geteCode() {
		return eCode;
	}

	public void seteCode(String eCode) {
		this.eCode = eCode;
	}

	/**
	 * getCustom returns an int, so code switching from AppInfoData cannot call getToUpdate on the
	 * result.
	 */
	public int getCustom() {
		return Custom;
	}

	public void setCustom(int custom) {
		Custom = custom;
	}

}
