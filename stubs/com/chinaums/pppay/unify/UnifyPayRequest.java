// Stand-in for China UMS UnifyPay's UnifyPayRequest (vendor AAR, not on Maven Central): the payment
// channel ("02" Alipay, "05" WeChat as the app uses them) and the order data from the server.
package com.chinaums.pppay.unify;

public class UnifyPayRequest {
    public String payChannel;
    public String payData;
}
