/*
 * Holds one card as four String fields that start as empty strings rather than null, unlike the
 * other beans here. The setters still accept null, so a getter returns null only after null was
 * stored.
 */
package com.prireza.kindergartenfamily.bean;

import java.io.Serializable;

//用来装卡片数据的bean
public class UserCardData implements Serializable {

	private String eCode = "";
	private String IsEffect = "";
	private String ImgUrl = "";
	private String CardID = "";

	public String geteCode() {
		return eCode;
	}

	public void seteCode(String eCode) {
		this.eCode = eCode;
	}

	public String getIsEffect() {
		return IsEffect;
	}

	public void setIsEffect(String isEffect) {
		IsEffect = isEffect;
	}

	public String getImgUrl() {
		return ImgUrl;
	}

	public void setImgUrl(String imgUrl) {
		ImgUrl = imgUrl;
	}

	public String getCardID() {
		return CardID;
	}

	public void setCardID(String cardID) {
		this.CardID = cardID;
	}

}
