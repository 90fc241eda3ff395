/*
 * Holds two summaries, for system and service messages, each with times, count and msg.
 * ServiceMessageBean only inherits those fields, so Gson fills it the same way.
 */
package com.lorvator.bean;

/**
 * Response of message/getlist (camelCase keys). Both summaries have the same fields.
 */
public class MsgBean extends ResultBean {
    private SystemMessageBean systemMessage;
    private ServiceMessageBean serviceMessage;

    public SystemMessageBean getSystemMessage() {
        return systemMessage;
    }

    public ServiceMessageBean getServiceMessage() {
        return serviceMessage;
    }

    public static class SystemMessageBean {
        private String times;
        /**
         * count is an int and reads 0 when its key is missing.
         */
        private int count;
        private String msg;

        public String getTimes() {
            return times;
        }

        public int getCount() {
            return count;
        }

        public String getMsg() {
            return msg;
        }
    }

    public static class ServiceMessageBean extends SystemMessageBean {
    }
}
