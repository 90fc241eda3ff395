/*
 * Response bean that adds the int favorite_id to the fields inherited from ResultBean.
 */
package com.lorvator.bean;

public class CollectResultBean extends ResultBean{
	/**
	 * "favorite_id": 100
	 */
	private int favorite_id;
	 
	public int getFavorite_id() {
		return favorite_id;
	}
	public void setFavorite_id(int favorite_id) {
		this.favorite_id = favorite_id;
	} 
}
