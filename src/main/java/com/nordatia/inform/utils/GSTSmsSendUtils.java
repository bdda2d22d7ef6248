/*
 * Sends one downlink SMS through the GST gateway: the operator id, password, phone and text go
 * through SYSmsSendUtils.fillParams into the body of a UTF-8 form post, and the JSON reply's code
 * decides the result.
 */
package com.nordatia.inform.utils;

import com.nordatia.base.utils.HttpRequestUtils;

import java.util.HashMap;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * GST短信发送工具类
 */
public class GSTSmsSendUtils {
    private static Logger logger = LoggerFactory.getLogger(GSTSmsSendUtils.class);
    // GST短信发送地址 - 下行短信
    private static final String GST_MT_URL = System.getProperty("gst.sms.url", "http://localhost:18088/gst/sendMT");
    // 账号
    private static final String GST_OPER_ID = "YOUR_OPER_ID";
    // 密码
    private static final String GST_OPER_PASS = "YOUR_PASSWORD";

    /**
     * 下行短信发送，网关应答code为0视为成功
     * @param phone
     * @param msg
     * @return
     */
    public static boolean sendMTSMS(String phone, String msg) {
        try {
            HashMap<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("OperID", GST_OPER_ID);
            paramsMap.put("OperPass", GST_OPER_PASS);
            paramsMap.put("DesMobile", phone);
            paramsMap.put("Content", msg);
            String result = HttpRequestUtils.readContentFromPostOfUTF8(GST_MT_URL, SYSmsSendUtils.fillParams(paramsMap));
            // A missing code reads as -1 and fails; a rejected send is logged at info, an
            // exception at error, and both return false.
            if (new JSONObject(result).optInt("code", -1) == 0) {
                logger.info("GST短信接口:短信发送成功,phone:【" + phone + "】,msg:【" + msg + "】,result:【" + result + "】");
                return true;
            }
            logger.info("GST短信接口:短信发送失败,phone:【" + phone + "】,msg:【" + msg + "】,result:【" + result + "】");
        } catch (Exception e) {
            logger.error("GST短信接口:短信发送失败,phone:【" + phone + "】,msg:【" + msg + "】", e);
        }
        return false;
    }
}
