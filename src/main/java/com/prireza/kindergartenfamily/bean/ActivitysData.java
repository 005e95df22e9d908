/*
 * Carries one activity record as eleven String fields, each null until its setter runs. The
 * getters return the stored value unchanged, with no parsing, checking or copying. Implementing
 * Serializable lets a whole record move through Java serialization as one object.
 */
package com.prireza.kindergartenfamily.bean;

import java.io.Serializable;

//活动类
public class ActivitysData implements Serializable {
	
	private String Title = null;
	private String ImgUrl = null;
	private String eCode = null;
	private String Content = null;
	private String eTime = null;
	private String Author = null;
	/**
	 * These four fields share one declaration but are independent of each other. All of them,
	 * SignUpNum and IsSignUp included, are text, so any numeric or flag reading of them is left to
	 * the caller.
	 */
	private String SignUp1 = null, SignUp2 = null, IsSignUp = null, SignUpNum = null;
	private String ClassName = null;

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public String getImgUrl() {
		return ImgUrl;
	}

	public void setImgUrl(String imgUrl) {
		ImgUrl = imgUrl;
	}

	public String geteCode() {
		return eCode;
	}

	/**
	 * The lowercase e after get and set keeps the stem eCode on both accessors, so bean
	 * introspection treats them as one property.
	 */
	public void seteCode(String eCode) {
		this.eCode = eCode;
	}

	public String getContent() {
		return Content;
	}

	public void setContent(String content) {
		Content = content;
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

	public String getSignUp1() {
		return SignUp1;
	}

	public void setSignUp1(String signUp1) {
		SignUp1 = signUp1;
	}

	public String getSignUp2() {
		return SignUp2;
	}

	public void setSignUp2(String signUp2) {
		SignUp2 = signUp2;
	}

	public String getIsSignUp() {
		return IsSignUp;
	}

	public void setIsSignUp(String isSignUp) {
		IsSignUp = isSignUp;
	}

	public String getSignUpNum() {
		return SignUpNum;
	}

	public void setSignUpNum(String signUpNum) {
		SignUpNum = signUpNum;
	}

	public String getClassName() {
		return ClassName;
	}

	public void setClassName(String className) {
		ClassName = className;
	}

}
