package com.dorreto.paysdk.bean;

import org.apache.commons.lang.StringUtils;

public enum AuthResult
{
    PASS("PASS", "审核通过"), 
    REJECT("REJECT", "审核拒绝");

    //code
    private String code; 
    
    //消息
    private String message;  

    private AuthResult(String code, String message) {
        this.code = code;
        this.message = message;
    }
    
    /**
     * get code
     * @return code
     */
    public String getCode() {
        return code;
    }
    
    /**
     * get message
     * @return message
     */
    public String getMessage() {
        return message;
    }

    /**
     * find auth result by auth result code
     * @param resultCode
     * @return the matching result, or null if none matches
     */
    public static AuthResult getByCode(String resultCode)
    {
        if(StringUtils.isBlank(resultCode))
        {
            return null;
        }
        for(AuthResult AuthResult : AuthResult.values())
        {
            if(AuthResult.getCode().equals(resultCode))
            {
                return AuthResult;
            }
        }
        return null;
    }
}
