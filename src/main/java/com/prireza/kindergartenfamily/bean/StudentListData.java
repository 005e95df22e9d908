/*
 * Holds one student entry as eighteen String fields, all null until set. It matches StudentData
 * field for field, except that it has no Birthday. The getters return the stored text as is, with
 * no parsing or validation.
 */
package com.prireza.kindergartenfamily.bean;

import java.io.Serializable;

//各个宝贝的数据
public class StudentListData implements Serializable{
	
	private String eName = null;
	private String eCode = null;
	private String Address = null;
	/**
	 * Age is text, so arithmetic or range checks on it need parsing first, and a null means it was
	 * never set.
	 */
	private String Age = null;
	private String Gender = null;
	private String Information = null;
	private String GuardianName = null;
	/**
	 * GuardianTel is text, so the value is kept exactly as given, and its format is not checked.
	 */
	private String GuardianTel = null;
	private String eTime1 = null;
	private String eTime2 = null;
	private String StudentPic = null;
	/**
	 * The sign fields are independent Strings. Updating one leaves the others as they were, so
	 * stale values remain until each is set again.
	 */
	private String SignTime = null;
	private String SignType = null;
	private String Temperature = null;
	private String SignName = null;
	/**
	 * Follow, FollowExplain and FollowTime may each be set or null on its own, and no rule here
	 * ties them together.
	 */
	private String Follow = null;
	private String FollowExplain = null;
	private String FollowTime = null;
	
	public String geteName() {
		return eName;
	}
	public void seteName(String eName) {
		this.eName = eName;
	}
	public String geteCode() {
		return eCode;
	}
	public void seteCode(String eCode) {
		this.eCode = eCode;
	}
	public String getAddress() {
		return Address;
	}
	public void setAddress(String address) {
		Address = address;
	}
	public String getAge() {
		return Age;
	}
	public void setAge(String age) {
		Age = age;
	}
	public String getGender() {
		return Gender;
	}
	public void setGender(String gender) {
		Gender = gender;
	}
	public String getInformation() {
		return Information;
	}
	public void setInformation(String information) {
		Information = information;
	}
	public String getGuardianName() {
		return GuardianName;
	}
	public void setGuardianName(String guardianName) {
		GuardianName = guardianName;
	}
	public String getGuardianTel() {
		return GuardianTel;
	}
	public void setGuardianTel(String guardianTel) {
		GuardianTel = guardianTel;
	}
	public String geteTime1() {
		return eTime1;
	}
	public void seteTime1(String eTime1) {
		this.eTime1 = eTime1;
	}
	public String geteTime2() {
		return eTime2;
	}
	public void seteTime2(String eTime2) {
		this.eTime2 = eTime2;
	}
	public String getStudentPic() {
		return StudentPic;
	}
	public void setStudentPic(String studentPic) {
		StudentPic = studentPic;
	}
	public String getSignTime() {
		return SignTime;
	}
	public void setSignTime(String signTime) {
		SignTime = signTime;
	}
	public String getSignType() {
		return SignType;
	}
	public void setSignType(String signType) {
		SignType = signType;
	}
	public String getTemperature() {
		return Temperature;
	}
	public void setTemperature(String temperature) {
		Temperature = temperature;
	}
	public String getSignName() {
		return SignName;
	}
	public void setSignName(String signName) {
		SignName = signName;
	}
	public String getFollow() {
		return Follow;
	}
	public void setFollow(String follow) {
		Follow = follow;
	}
	public String getFollowExplain() {
		return FollowExplain;
	}
	public void setFollowExplain(String followExplain) {
		FollowExplain = followExplain;
	}
	/**
	 * Like every getter in this class, getFollowTime returns the stored reference itself, so a
	 * field that was never set comes back as null.
	 */
	public String getFollowTime() {
		return FollowTime;
	}
	public void setFollowTime(String followTime) {
		FollowTime = followTime;
	}

}
