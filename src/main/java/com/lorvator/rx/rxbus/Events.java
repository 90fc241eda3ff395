package com.lorvator.rx.rxbus;

public class Events {

    /**
     * Payload holding only the isOut flag, set at construction but publicly writable.
     */
    public static class LoginEvent {
        public boolean isOut;

        public LoginEvent(boolean isOut) {
            this.isOut = isOut;
        }
    }
}
