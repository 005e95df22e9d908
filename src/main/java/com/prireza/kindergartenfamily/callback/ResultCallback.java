/*
 * Delivers a result of a BaseData subtype to either onSuccess or onFail.
 */
package com.prireza.kindergartenfamily.callback;

import com.prireza.kindergartenfamily.base.BaseData;

public interface ResultCallback<T extends BaseData> {

	void onSuccess(T content);

	void onFail(T content);
}
