package com.lorvator.bean;

/**
 * One chat bubble, kept locally as JSON. type 1 is the service, 0 the user.
 */
public class ChatBean {
    private int type;
    private String content;
    private String time;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
