/*
 * Public mutable fields hold a response's result code, session id, token, key and algorithm
 * settings; the strings default to empty and the session id to -2.
 */
package com.solnorix.commons.encypt;

public class KeyResult {
    /**
     * 请求响应的结果码
     */
    public int result;
    /**
     * 提交加密密钥sessionId
     */
    public int sidOfNoSession = -2;
    /**
     * 提交加密密钥token
     */
    public String tokenOfNoSession = "";
    /**
     * 密钥
     */
    public String publicKey = "";

    public String downloadHostsKey = "";

    public String algorithmPadding = "";
    public String algorithm = "";
    public String encoding = "";
    public String connector = "";
}
