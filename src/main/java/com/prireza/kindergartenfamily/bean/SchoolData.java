/*
 * Holds one school profile as twelve String fields, all null until set, with plain getters and
 * setters that store and return the values unchanged.
 */
package com.prireza.kindergartenfamily.bean;

import java.io.Serializable;

//学校简介
public class SchoolData implements Serializable {

	private String eName = null;
	private String Introduce = null;
	/**
	 * SchoolNum and KindergartenTel are text, so values are kept exactly as given, including any
	 * leading zeros or separators, and no format is checked.
	 */
	private String SchoolNum = null;
	private String Address = null;
	private String Kindergarten = null;
	private String KindergartenTel = null;
	/**
	 * The six image fields, ImgUrl through ImgUrl5, are separate members, not a list. A caller
	 * wanting every image must read each getter and skip the ones still null.
	 */
	private String ImgUrl = null;
	private String ImgUrl1 = null;
	private String ImgUrl2 = null;
	private String ImgUrl3 = null;
	private String ImgUrl4 = null;
	private String ImgUrl5 = null;

	public String geteName() {
		return eName;
	}

	public void seteName(String eName) {
		this.eName = eName;
	}

	public String getIntroduce() {
		return Introduce;
	}

	public void setIntroduce(String introduce) {
		Introduce = introduce;
	}

	public String getSchoolNum() {
		return SchoolNum;
	}

	public void setSchoolNum(String schoolNum) {
		SchoolNum = schoolNum;
	}

	public String getAddress() {
		return Address;
	}

	public void setAddress(String address) {
		Address = address;
	}

	public String getKindergarten() {
		return Kindergarten;
	}

	public void setKindergarten(String kindergarten) {
		Kindergarten = kindergarten;
	}

	public String getKindergartenTel() {
		return KindergartenTel;
	}

	public void setKindergartenTel(String kindergartenTel) {
		KindergartenTel = kindergartenTel;
	}

	public String getImgUrl() {
		return ImgUrl;
	}

	public void setImgUrl(String imgUrl) {
		ImgUrl = imgUrl;
	}

	public String getImgUrl1() {
		return ImgUrl1;
	}

	public void setImgUrl1(String imgUrl1) {
		ImgUrl1 = imgUrl1;
	}

	public String getImgUrl2() {
		return ImgUrl2;
	}

	public void setImgUrl2(String imgUrl2) {
		ImgUrl2 = imgUrl2;
	}

	public String getImgUrl3() {
		return ImgUrl3;
	}

	public void setImgUrl3(String imgUrl3) {
		ImgUrl3 = imgUrl3;
	}

	public String getImgUrl4() {
		return ImgUrl4;
	}

	public void setImgUrl4(String imgUrl4) {
		ImgUrl4 = imgUrl4;
	}

	public String getImgUrl5() {
		return ImgUrl5;
	}

	/**
	 * Like the other setters, setImgUrl5 accepts null or empty text without complaint.
	 */
	public void setImgUrl5(String imgUrl5) {
		ImgUrl5 = imgUrl5;
	}
}
