/*
 * Wraps a single String, ToUpdate, which is null until set; AppInfoData holds one of these as its
 * Custom field.
 */
package com.prireza.kindergartenfamily.bean;

public class Custom {
	
	private String ToUpdate = null;

	public String getToUpdate() {
		return ToUpdate;
	}

	public void setToUpdate(String toUpdate) {
		ToUpdate = toUpdate;
	}
	
	
}
