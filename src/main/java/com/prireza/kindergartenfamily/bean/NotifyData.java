/*
 * Holds one notice as three String fields, NoticeCon, eTime and Author, each null until set and
 * returned unchanged.
 */
package com.prireza.kindergartenfamily.bean;

import java.io.Serializable;

//通知类
public class NotifyData implements Serializable {

	private String NoticeCon = null;
	/**
	 * eTime is kept as text, so sorting records by it needs parsing by the caller.
	 */
	private String eTime = null;
	private String Author = null;

	public String getNoticeCon() {
		return NoticeCon;
	}

	public void setNoticeCon(String noticeCon) {
		NoticeCon = noticeCon;
	}

	public String geteTime() {
		return eTime;
	}

	public void seteTime(String eTime) {
		this.eTime = eTime;
	}

	public String getAuthor() {
		return Author;
	}

	public void setAuthor(String author) {
		Author = author;
	}

}
