/*
 * Response bean for the user's published listings, held as a list of nested ListBean records. Each
 * record mirrors one JSON object from the sample above. It also carries isRemove, a flag that is
 * not in that sample and is only changed through setRemove. The list stays null until it is set.
 */
package com.lorvator.bean;

import java.util.List;

public class MyPublishBean extends ResultBean {

	private List<ListBean> list;

	public List<ListBean> getList() {
		return list;
	}

	public void setList(List<ListBean> list) {
		this.list = list;
	}

	 
	public static class ListBean {
		/**
         "id": 100,
         "publish_type": "2",
         "head_image": "...",
         "house_type": "2-1-1",
         "area": 98.88,
         "price": 283,
         "community_name": "区名",
         "district": "市中",
         "data_status": "1",
         "create_time": "..."
		 */
		private int id;
		/**
		 * The JSON sample shows this as a quoted digit string, so it is kept as a String and not
		 * as a number.
		 */
		private String publish_type;
		private String head_image;
		/**
		 * Layout text such as "2-1-1" is kept whole and is not split into its parts.
		 */
		private String house_type;
		/**
		 * Area can be fractional, as in 98.88, so it is a double, while price is an int.
		 */
		private double area;
		private int price;
		private String community_name;
		private String district;
		/**
		 * Status is a String code, like publish_type, and is compared as text rather than as a
		 * number.
		 */
		private String data_status;
		private String create_time;
		/**
		 * Defaults to false and is not part of the sample JSON.
		 */
		private boolean isRemove; 
		 
		public boolean isRemove() {
			return isRemove;
		}

		public void setRemove(boolean remove) {
			isRemove = remove;
		}

		public String getCreate_time() {
			return create_time;
		}

		public void setCreate_time(String create_time) {
			this.create_time = create_time;
		}

		public String getCommunity_name() {
			return community_name;
		}

		public void setCommunity_name(String community_name) {
			this.community_name = community_name;
		}

		public String getData_status() {
			return data_status;
		}

		public void setData_status(String data_status) {
			this.data_status = data_status;
		}
		public int getPrice() {
			return price;
		}

		public void setPrice(int price) {
			this.price = price;
		}
		public double getArea() {
			return area;
		}

		public void setArea(double area) {
			this.area = area;
		}

		public String getHouse_type() {
			return house_type;
		}

		public void setHouse_type(String house_type) {
			this.house_type = house_type;
		}

		public String getDistrict() {
			return district;
		}

		public void setDistrict(String district) {
			this.district = district;
		}

		public String getHead_image() {
			return head_image;
		}

		public void setHead_image(String head_image) {
			this.head_image = head_image;
		}

		public String getPublish_type() {
			return publish_type;
		}

		public void setPublish_type(String publish_type) {
			this.publish_type = publish_type;
		}

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}
	}
}
