package com.lorvator.bean;

import java.io.Serializable;

/**
 * Base of the server responses: "code" is 200 on success.
 */
public class ResultBean implements Serializable {
    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
