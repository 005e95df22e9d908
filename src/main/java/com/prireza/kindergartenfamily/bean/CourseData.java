package com.prireza.kindergartenfamily.bean;

import java.io.Serializable;

//一天的课程
public class CourseData implements Serializable {

	/**
	 * content1 to content4 are the two morning and two afternoon lessons, content5 the outside
	 * activity; each stays null until set.
	 */
	private String content1 = null;
	private String content2 = null;
	private String content3 = null;
	private String content4 = null;
	private String content5 = null;

	public String getContent1() {
		return content1;
	}

	public String getContent2() {
		return content2;
	}

	public String getContent3() {
		return content3;
	}

	public String getContent4() {
		return content4;
	}

	public String getContent5() {
		return content5;
	}
}
