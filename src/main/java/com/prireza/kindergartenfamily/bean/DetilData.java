/*
 * Pairs eCode and eContent under accessors named Code and Content. Both start as null, and the
 * class is not Serializable.
 */
package com.prireza.kindergartenfamily.bean;

//详情
public class DetilData {
	private String eCode;
	private String eContent;

	public String getCode() {
		return eCode;
	}

	public void setCode(String code) {
		this.eCode = code;
	}

	public String getContent() {
		return eContent;
	}

	public void setContent(String content) {
		this.eContent = content;
	}
}
