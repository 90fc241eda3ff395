/*
 * Turns a numeric error code into a Chinese message for display. Codes 201–203 and 206–215 each
 * have their own text. Any other code, including 204 and 205, falls to the default request-failed
 * text, so the result is never empty.
 */
package com.lorvator.bean;

public class ErrorMsg {
	 
	public static String getMsg(int errorCode) {
		String msg = "";
		switch (errorCode) {
		case 201:
			msg = "token失效";
			break;
		case 202:
			msg = "用户名或密码不正确";
			break;
		case 203:
			msg = "系统异常";
			break;
 
		case 206:
			msg = "验证码不正确";
			break;
		case 207:
			msg = "注册时手机已存在";
			break;
		case 208:
			msg = "验证码已失效";
			break;
		case 209:
			msg = "手机号码不存在";
			break;
		case 210:
			msg = "手机号已被绑定";
			break;
		case 211:
			msg = "用户不存在";
			break;
		case 212:
			msg = "用户未签约，不能推荐客户";
			break;
		case 213:
			msg = "已签约，不能重复签约";
			break;
		case 214:
			msg = "原密码不正确";
			break;
		case 215:
			msg = "推荐的用户未注册";
			break;
		default:
			msg = "请求失败";
			break;
		}
		return msg;
	}

}
