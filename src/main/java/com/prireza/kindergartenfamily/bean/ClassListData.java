/*
 * Holds one class entry as eight String fields, all null until set. The getters return the stored
 * text with no conversion.
 */
package com.prireza.kindergartenfamily.bean;

import java.io.Serializable;

public class ClassListData implements Serializable{
	
	 private String eName = null;
	 /**
	  * StartTime and EndTime are text, so ordering or comparing them needs parsing by the caller.
	  * Nothing here keeps EndTime after StartTime.
	  */
	 private String StartTime = null; 
	 private String EndTime = null;
	 private String LifeTacher = null;
	 private String CoachTacher = null;
	 private String SuperviseTacher = null;
	 private String eType = null;
	 private String eCode = null;
	 
	public String geteName() {
		return eName;
	}
	public void seteName(String eName) {
		this.eName = eName;
	}
	public String getStartTime() {
		return StartTime;
	}
	public void setStartTime(String startTime) {
		StartTime = startTime;
	}
	public String getEndTime() {
		return EndTime;
	}
	public void setEndTime(String endTime) {
		EndTime = endTime;
	}
	public String getLifeTacher() {
		return LifeTacher;
	}
	public void setLifeTacher(String lifeTacher) {
		LifeTacher = lifeTacher;
	}
	public String getCoachTacher() {
		return CoachTacher;
	}
	public void setCoachTacher(String coachTacher) {
		CoachTacher = coachTacher;
	}
	public String getSuperviseTacher() {
		return SuperviseTacher;
	}
	public void setSuperviseTacher(String superviseTacher) {
		SuperviseTacher = superviseTacher;
	}
	public String geteType() {
		return eType;
	}
	/**
	 * eType is free text, and no set of allowed values is enforced here.
	 */
	public void seteType(String eType) {
		this.eType = eType;
	}
	public String geteCode() {
		return eCode;
	}
	public void seteCode(String eCode) {
		this.eCode = eCode;
	}

}
