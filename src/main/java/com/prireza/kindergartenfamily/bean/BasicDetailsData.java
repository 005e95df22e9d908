/*
 * Holds one content record as eight String fields. eCode is given at construction, and the other
 * seven start null until their setters run.
 */
package com.prireza.kindergartenfamily.bean;

import java.io.Serializable;

//基本的一些数据
public class BasicDetailsData implements Serializable{
	private String Title = null;
	private String ImgUrl = null;
	private String eCode = null;
	private String Content = null;
	private String eTime = null;
	private String Author= null;
	private String IsTop = null;
	private String IsRecommend = null;

	/**
	 * The only constructor takes eCode, which removes Java's default constructor, so new
	 * BasicDetailsData() does not compile. The argument itself is not checked and may be null.
	 */
	public BasicDetailsData(String eCode) {
		this.eCode = eCode;
	}	
	
	public String geteCode() {
		return eCode;
	}

	public void seteCode(String Code) {
		this.eCode = Code;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		this.Title = title;
	}

	public String getImgUrl() {
		return ImgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.ImgUrl = imgUrl;
	}

	public String getContent() {
		return Content;
	}

	public void setContent(String content) {
		this.Content = content;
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

	public String getIsTop() {
		return IsTop;
	}

	/**
	 * IsTop and IsRecommend are stored as text rather than boolean, so callers compare the string
	 * themselves, and null means the field was never set.
	 */
	public void setIsTop(String isTop) {
		IsTop = isTop;
	}

	public String getIsRecommend() {
		return IsRecommend;
	}

	public void setIsRecommend(String isRecommend) {
		IsRecommend = isRecommend;
	}


}
