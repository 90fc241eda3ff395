/*
 * Used-price filter entry whose label is built from a min/max range in units of 万; a bound of zero
 * means that side is open.
 */
package com.lorvator.bean;

import com.lorvator.util.ResUtil;

public class MenuUsedPriceBean {
	 
	/**
	 *  
	    "max": 0,
        "min": 0,
		"text": "不限"		
	 */
	
	private float max;
	private float min;
	private String text;
	private boolean isSelected;
	
	public float getMax() {
		return max;
	}
	public float getMin() {
		return min;
	}
	/**
	 * Sets only min, takes an int, and leaves text unchanged.
	 */
	public void setMin(int min) {
		this.min = min;
	}
	/**
	 * Example: min 0, max 100 gives ResUtil.getText(100)+"万以下". Min 50, max 0 gives the "以上" form.
	 */
	public void setMinMax(float min,float max) { 
		this.max = max;
		this.min = min;
		if(min== 0 && max == 0) {
			text = "不限";
		} else if (min== 0) { //xx万以下
			text = ResUtil.getText(max) + "万以下";
		} else if (max== 0 ) {
			text = ResUtil.getText(min) + "万以上";
		} else {
			text = ResUtil.getText(min)  +"-"  + ResUtil.getText(max)+ "万";
		}
	}
	
	public boolean isSelected() { 
		return isSelected;
	}
	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}
	public String getText() {
		return text;
	}
	public void setText(String text) {
		this.text = text;
	} 
}
