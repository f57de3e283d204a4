package com.valvitor.ccmall.shared.bean.api;

/**
 * The server's envelope: {"code":0,"message":"...","data":...}. Code 0 is success.
 */
public class RequestResult<T> {
    public int code;
    public String message;
    public String msg;
    public int status;
    public T data;

    public boolean isSuccess() {
        return code == 0;
    }

    public boolean isFail() {
        return !isSuccess();
    }

    /**
     * The text to show for this result: message, else msg.
     */
    public String getMessage() {
        if (message != null && message.length() > 0) {
            return message;
        }
        return msg;
    }
}
