package com.prireza.kindergartenfamily.api;

/**
 * 定义服务器异常类
 *
 */
public class ApiException extends RuntimeException {

    public ApiException(int resultCode) {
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
        switch (code) {
            case 101: // 传输的信息不完整
                message = "传输信息不完整";
                break;
            case 102: // 帐号或密码错误，请重新输入
                message = "帐号或密码错误，请重新输入";
                break;
            case 103: // 密码格式错误
                message = "帐号或密码错误，请重新输入";
                break;
            case 105: // 时间戳错误
                message = "时间戳错误";
                break;
            case 106: // 密钥错误
                message = "密钥错误";
                break;
            case 107: // 登录错误
                message = "帐号或密码错误，请重新输入";
                break;
            case 201: // token过期
                message = "密钥错误";
                break;
        }
        return message;
    }
}
