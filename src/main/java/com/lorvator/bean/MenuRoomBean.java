/*
 * Menu entry for a room-count filter that keeps the filter code, its display label and a selection
 * flag.
 */
package com.lorvator.bean;

public class MenuRoomBean {
	private String count;
	private String text;
	private boolean isSelected;
	
	/**
	 * Example: "" gives 不限 and "5+" gives 五室以上. Any code other than "", "1" to "5" or "5+",
	 * including null, leaves text null.
	 */
	public MenuRoomBean(String count) {
		if ("".equals(count)) {
			text = "不限";
		} else if ("5+".equals(count)) {  
			text = "五室以上";
		} else if ("1".equals(count)) {
			text = "一室"; 
		}else if ("2".equals(count)) {
			text = "二室";
		}else if ("3".equals(count)) {
			text = "三室";
		}else if ("4".equals(count)) {
			text = "四室";
		}else if ("5".equals(count)) {
			text = "五室";
		}
		this.count = count;
	}


	public String getCount() {
		return count;
	}


	/**
	 * Changing count here does not recompute text, so the label can disagree with the code.
	 */
	public void setCount(String count) {
		this.count = count;
	}


	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean selected) {
		isSelected = selected;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
}
