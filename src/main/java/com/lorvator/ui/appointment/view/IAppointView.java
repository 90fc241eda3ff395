/*
 * Contract for a booking screen: house id, chosen time, success and toast feedback.
 */
package com.lorvator.ui.appointment.view;

public interface IAppointView {
    int getHouseId();

    String getTime();

    void success();

    void showT(String text);
}
