package com.lorvator.bean;

/**
 * A total price preset in 万元: the same labels and bounds as MenuUsedPriceBean.
 */
public class MenuTotalPriceBean extends MenuUsedPriceBean {
}
