/*
 * Pairs an eCode with an ImgUrl, both null until set. Unlike most beans here, it does not
 * implement Serializable.
 */
package com.prireza.kindergartenfamily.bean;

//图片
public class ImageData {
	
	private String eCode = null;
	private String ImgUrl = null;
	
	public String geteCode() {
		return eCode;
	}
	public void seteCode(String eCode) {
		this.eCode = eCode;
	}
	public String getImgUrl() {
		return ImgUrl;
	}
	public void setImgUrl(String imgUrl) {
		ImgUrl = imgUrl;
	}


}
