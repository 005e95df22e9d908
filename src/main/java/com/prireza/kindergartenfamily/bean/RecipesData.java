/*
 * Serializable holder for one day's breakfast, lunch and snack text; each field is null until set.
 */
package com.prireza.kindergartenfamily.bean;

import java.io.Serializable;

//一天的食谱
public class RecipesData implements Serializable {

	private String Breakfast = null;
	private String Lunch = null;
	private String Snack = null;

	public String getBreakfast() {
		return Breakfast;
	}

	public String getLunch() {
		return Lunch;
	}

	public String getSnack() {
		return Snack;
	}
}
