/*
 * Builds the request payload for an Allinpay payment. Public fields hold the order values and
 * start with defaults. generateSignSrc joins them with the key into a fixed-order query string,
 * and getData puts the same fields into a JSON object whose signMsg is the MD5Encode result of
 * that string. Callers set the fields before calling getData; ext1 and the signMsg field go into
 * neither output.
 */
package com.dorreto.paysdk.allinpay;

import org.json.JSONException;
import org.json.JSONObject;

public class PayData {
    public PayData() {
    }

    /**
     * Codes for the payType field, which defaults to "27".
     */
    public enum PayType {
        ALL("0"),
        CREDIT_CARD("21"),
        DEBIT_AND_CREDIT_CARD("27");
        public String type;

        PayType(String type) {
            this.type = type;
        }
    }

    /**
     * 输入参数的字符编码
     */
    public String inputCharset = "1";

    /**
     * 异步通知页面路径
     */
    public String receiveUrl = "http://notify.example/server/ALLINPAY10107-VS.htm";

    /**
     * 版本号
     */
    public String version = "v1.0";

    /**
     * 签名类型
     */
    public String signType = "0";

    /**
     * 商户编号
     */
    public String merchantId = "YOUR_MERCHANT_ID";

    /**
     * 商户订单号
     */
    public String orderNo = "FI101070001101200520021";


    /**
     * 订单金额
     */

    public int orderAmount = 1;

    /**
     * 币种
     */
    public String orderCurrency = "0";

    /**
     * 商户订单提交时间
     */
    public String orderDatetime = "20151013111055";

    /**
     * 商品名称
     */
    public String productName = "钱包充值";

    /**
     * 支付方式
     */
    public String payType = PayType.DEBIT_AND_CREDIT_CARD.type;

    /**
     * 扩展字段
     */
    public String ext1;

    /**
     * 签名数据
     */
    public String signMsg;



    /**
     * The pairs are appended in a fixed order, and reordering them or adding one changes the
     * string fed to MD5Encode and so the signMsg. For example, with orderAmount 1234 the string
     * contains "&orderAmount=1234&". Values are appended raw, not URL-encoded, and a null field
     * appears as "null".
     */
    public String generateSignSrc() {
        StringBuffer sb = new StringBuffer();
        sb.append("inputCharset=");
        sb.append(inputCharset);
        sb.append("&receiveUrl=");
        sb.append(receiveUrl);
        sb.append("&version=");
        sb.append(version);
        sb.append("&signType=");
        sb.append(signType);
        sb.append("&merchantId=");
        sb.append(merchantId);
        sb.append("&orderNo=");
        sb.append(orderNo);
        sb.append("&orderAmount=");
        sb.append(orderAmount);
        sb.append("&orderCurrency=");
        sb.append(orderCurrency);
        sb.append("&orderDatetime=");
        sb.append(orderDatetime);
        sb.append("&productName=");
        sb.append(productName);
        sb.append("&payType=");
        sb.append(payType);
        sb.append("&key=");
        sb.append("YOUR_SIGN_KEY");
        return sb.toString().trim();   //对向前向后的空格都去掉
    }

    /**
     * The JSON is built fresh on each call, so signMsg always reflects the current field values;
     * orderAmount is stored as a JSON number, not a string.
     */
    public String getData() {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("inputCharset", inputCharset);
            jsonObject.put("receiveUrl", receiveUrl);
            jsonObject.put("version", version);
            jsonObject.put("signType", signType);
            jsonObject.put("merchantId", merchantId);
            jsonObject.put("orderNo", orderNo);
            jsonObject.put("orderAmount", orderAmount);
            jsonObject.put("orderCurrency", orderCurrency);
            jsonObject.put("orderDatetime", orderDatetime);
            jsonObject.put("productName", productName);
            jsonObject.put("payType", payType);
            jsonObject.put("signMsg", AllinPayMd5Helper.MD5Encode(generateSignSrc()));
        } catch (JSONException e) {
            // A JSONException is only printed, and the JSON built up to that point is still
            // returned.
            e.printStackTrace();
        }
        return jsonObject.toString().trim();
    }

}
