/*
 * Turns a server result code into a user-facing Chinese message. The int constructor looks the
 * code up, then passes the text to the String constructor.
 */
package com.prireza.kindergartenfamily.api;

/**
 * 定义服务器异常类
 *
 */
public class ApiException extends RuntimeException {

    public ApiException(int resultCode) {
        // Codes with no case, such as 100 or 104, yield an exception whose message is null.
        this(getApiExceptionMessage(resultCode));
    }

    public ApiException(String detailMessage) {
        super(detailMessage);
    }

    /**
     * 将服务器返回的错误码转换为提示信息，未知错误码返回null
     *
     * @param code
     * @return
     */
    private static String getApiExceptionMessage(int code) {
        String message = null;
        // Codes share texts: 102, 103 and 107 all give the account-or-password message, and 106
        // and 201 both give the key-error message.
        switch (code) {
            case ApiStatus.REQUEST_DEFECT: // 传输的信息不完整
                message = "传输信息不完整";
                break;
            case ApiStatus.REQUEST_ACCOUNT__LEN_ERR: // 帐号或密码错误，请重新输入
                message = "帐号或密码错误，请重新输入";
                break;
            case ApiStatus.REQUEST_PASSWORD_LEN_ERR: // 密码格式错误
                message = "帐号或密码错误，请重新输入";
                break;
            case ApiStatus.REQUEST_TIME_ERR: // 时间戳错误
                message = "时间戳错误";
                break;
            case ApiStatus.REQUEST_KEY_ERR: // 密钥错误
                message = "密钥错误";
                break;
            case ApiStatus.REQUEST_LOGIN_ERR: // 登录错误
                message = "帐号或密码错误，请重新输入";
                break;
            case ApiStatus.REQUEST_TOKEN: // token过期
                message = "密钥错误";
                break;
        }
        return message;
    }
}
