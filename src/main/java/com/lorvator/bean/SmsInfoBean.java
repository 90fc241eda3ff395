/*
 * Response bean carrying the int sms_id returned for an SMS request.
 */
package com.lorvator.bean;

public class SmsInfoBean extends ResultBean {
	/**
	 "sms_id": 1
	 */
	private int sms_id;

	public int getSms_id() {
		return sms_id;
	}

	public void setSms_id(int sms_id) {
		this.sms_id = sms_id;
	}  
}
