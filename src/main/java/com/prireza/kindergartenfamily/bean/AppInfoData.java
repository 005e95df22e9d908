/*
 * Holds application info as seven String fields plus one nested Custom object, all null until set.
 * The getters return what was stored without conversion, so eLength and Version stay text.
 */
package com.prireza.kindergartenfamily.bean;

import java.io.Serializable;

public class AppInfoData implements Serializable {

	private String Address = null;
	private String Version = null;
	private String eMD5 = null;
	private String Explain = null;
	private String eLength = null;
	private String eTime = null;
	private String eCode = null;
	/**
	 * Custom is an object, not text, and starts as null, so getCustom().getToUpdate() throws
	 * NullPointerException until setCustom has stored an instance.
	 */
	private Custom Custom = null;
	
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
	public Custom getCustom() {
		return Custom;
	}
	public void setCustom(Custom custom) {
		Custom = custom;
	}


}
