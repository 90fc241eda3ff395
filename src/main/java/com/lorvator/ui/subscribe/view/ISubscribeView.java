/*
 * Callbacks a subscribe form offers: the entered id, region, type, price and room, plus message
 * and success hooks.
 */
package com.lorvator.ui.subscribe.view;

public interface ISubscribeView {
    int getSubscribeId();

    String getRegion();

    int getSubscribeType();

    int getPrePrice();

    String getRoom();

    void showT(String string);

    void success();
}
