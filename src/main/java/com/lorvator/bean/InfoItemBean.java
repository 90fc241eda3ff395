/*
 * Serializable holder for one news or info list item. Each field name matches a key in the JSON
 * sample above. Values are stored exactly as they arrive: ids, counts and layout type stay ints,
 * and the image, URL and time stay strings. Only plain setters and getters exist, with no checks
 * or derived fields.
 */
package com.lorvator.bean;

import java.io.Serializable;

public class InfoItemBean implements Serializable{
	/**
	 * "news_id": 1,
	 "news_title": "标题",
	 "look_count": 35,
	 "news_layout_type": 2,
	 "head_image": "55.jpg",
	 "news_url": "http://news.example",
	 "create_time": "..."
	 */
	private int news_id;
	private String news_title;   
	//浏览数
	private int look_count;

	//　　news_layout_type  布局模板	
	private int news_layout_type;

	//头图
	private String head_image;
	//链接url地址
	private String news_url;

	//发布时间
	private String create_time;
	 
	public int getNews_id() {
		return news_id;
	}
	/**
	 * The parameter is named id but sets news_id; the getter reads the same field.
	 */
	public void setNews_id(int id) {
		this.news_id = id;
	}
	public String getNews_title() {
		return news_title;
	}
	public void setNews_title(String news_title) {
		this.news_title = news_title;
	}
	 
	public int getLook_count() {
		return look_count;
	}
	public void setLook_count(int look_count) {
		this.look_count = look_count;
	}
	/**
	 * The layout template number is stored unchecked, so any value a caller passes is kept.
	 */
	public int getNews_layout_type() {
		return news_layout_type;
	}
	public void setNews_layout_type(int news_layout_type) {
		this.news_layout_type = news_layout_type;
	}
	public String getHead_image() {
		return head_image;
	}
	public void setHead_image(String head_image) {
		this.head_image = head_image;
	}
	public String getNews_url() {
		return news_url;
	}
	public void setNews_url(String news_url) {
		this.news_url = news_url;
	}
	 
	/**
	 * The time is kept as the raw string from the source and is not parsed here.
	 */
	public String getCreate_time() {
		return create_time;
	}
	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	} 
	
	
}
