/*
 * Holds process-wide settings in one shared instance: the SDK server, a company public key and a
 * financing server. The instance is built when the class loads, and each value stays null until
 * its setter is called.
 */
package com.dorreto.paysdk.core;

/**
 * 用来存放跟应用相关的配置信息
 */
public class AppConfig {

    
    private static AppConfig config = new AppConfig();
    
    private String sdkServer;
    private String companyPublicKey;
    private String companyFinancingServer;
    

    public static AppConfig getConfig() {
        return config;
    }


    /**
     * The accessor pair is named PaySDKServer while the field is sdkServer; both refer to the same
     * value.
     */
    public String getPaySDKServer() {
        return sdkServer;
    }


    public void setPaySDKServer(String sdkServer) {
        this.sdkServer = sdkServer;
    }


    public String getCompanyPublicKey() {
        return companyPublicKey;
    }


    public void setCompanyPublicKey(String companyPublicKey) {
        this.companyPublicKey = companyPublicKey;
    }
    
    public String getCompanyFinancingServer(){
        return companyFinancingServer;
    }


    public void setCompanyFinancingServer(String companyFinancingServer) {
        this.companyFinancingServer = companyFinancingServer;
    }
}
