/*
 * Commission response bean holding the total commission and a list of commission records. Each
 * record is a nested ListBean with a community name, an int amount, a commission level and a
 * creation time string. The list stays null until it is set.
 */
package com.lorvator.bean;

import java.util.List;

public class MyCommissionBean extends ResultBean{
	/**
	 *    "total_commission": 10000,
	      "list": [
	 */
	private  int total_commission;
       
	/**
	 * The records are stored exactly as set. There is no check that their amounts add up to
	 * total_commission.
	 */
	private List<ListBean> list;

	public int getTotal_commission() {
		return total_commission;
	}

	public void setTotal_commission(int total_commission) {
		this.total_commission = total_commission;
	}

	public List<ListBean> getList() {
		return list;
	}

	public void setList(List<ListBean> list) {
		this.list = list;
	}

	/**
	 * Static nested type, so records can be created without an enclosing MyCommissionBean.
	 */
	public static  class ListBean { 
		/**
		 *   
		            "community_name": "区名",
		            "amount": 10000,
		            "commission_level":1,
		            "create_time": "..."
		 */
		private String community_name;
		private int amount;
		/**
		 * The level is stored as a plain int. Its range is not enforced here.
		 */
		private int commission_level;
		private String create_time;
		
		public String getCommunity_name() { 
			return community_name;
		}

		public void setCommunity_name(String community_name) {
			this.community_name = community_name;
		}

		public int getAmount() {
			return amount;
		}

		public void setAmount(int amount) {
			this.amount = amount;
		}

		public int getCommission_level() {
			return commission_level;
		}

		public void setCommission_level(int commission_level) {
			this.commission_level = commission_level;
		}

		public String getCreate_time() {
			return create_time;
		}

		public void setCreate_time(String create_time) {
			this.create_time = create_time;
		}
		
	}
}
