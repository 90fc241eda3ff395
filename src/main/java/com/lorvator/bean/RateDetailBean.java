/*
 * Serializable response bean describing a rate: its value, a description, extra content, and a
 * validity window given by start and end times. Every field is a String, so the rate and times are
 * not parsed or checked here.
 */
package com.lorvator.bean;

import java.io.Serializable;

public class RateDetailBean extends ResultBean implements Serializable {
 
	/**
	 * The rate stays text, so a caller must convert it before doing any arithmetic.
	 */
	private String rate;	//比例
	private String rate_description;	//比例说明
	private String rate_other;	//延伸内容

	/**
	 * Start and end times are stored separately, and nothing checks that the start comes before
	 * the end.
	 */
	private String rate_start_time;	//有效开始时间
	private String rate_end_time;	//有效结束时间

	public String getRate() {
		return rate;
	}

	public void setRate(String rate) {
		this.rate = rate;
	}

	public String getRate_description() {
		return rate_description;
	}

	public void setRate_description(String rate_description) {
		this.rate_description = rate_description;
	}

	public String getRate_other() {
		return rate_other;
	}

	public void setRate_other(String rate_other) {
		this.rate_other = rate_other;
	}

	public String getRate_start_time() {
		return rate_start_time;
	}

	public void setRate_start_time(String rate_start_time) {
		this.rate_start_time = rate_start_time;
	}

	public String getRate_end_time() {
		return rate_end_time;
	}

	public void setRate_end_time(String rate_end_time) {
		this.rate_end_time = rate_end_time;
	} 
}
