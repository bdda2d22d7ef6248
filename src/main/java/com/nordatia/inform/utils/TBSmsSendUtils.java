/*
 * Sends code, notification and voice messages through one TB gateway call. Each public method
 * picks a type of code, notify or voice and hands off to send, which posts app key, secret, type,
 * phone and content as a UTF-8 form built by SYSmsSendUtils.fillParams and reads a success flag
 * from the JSON reply.
 */
package com.nordatia.inform.utils;

import com.nordatia.base.utils.HttpRequestUtils;

import java.util.HashMap;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * TB短信发送工具类：验证码短信、通知短信和语音验证码
 */
public class TBSmsSendUtils {
    private static Logger logger = LoggerFactory.getLogger(TBSmsSendUtils.class);
    // TB短信发送地址
    private static final String TB_SMS_URL = System.getProperty("tb.sms.url", "http://localhost:18088/tb/sms");
    // 应用key
    private static final String TB_APP_KEY = "YOUR_APP_KEY";
    // 应用密钥
    private static final String TB_APP_SECRET = "YOUR_APP_SECRET";

    /**
     * 验证码短信
     */
    public static boolean sendCodeSMS(String phone, String code) {
        return send("code", phone, code, null);
    }

    /**
     * 通知短信
     * @param extend 扩展码，为空时不传
     */
    public static boolean sendNotifySMS(String phone, String msg, String extend) {
        return send("notify", phone, msg, extend);
    }

    /**
     * 语音验证码
     */
    public static boolean sendVoiceSMSB(String phone, String voiceCode) {
        return send("voice", phone, voiceCode, null);
    }

    /**
     * 发送到TB网关，应答success为true视为成功
     */
    private static boolean send(String type, String phone, String content, String extend) {
        try {
            HashMap<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("appkey", TB_APP_KEY);
            paramsMap.put("secret", TB_APP_SECRET);
            paramsMap.put("type", type);
            paramsMap.put("mobile", phone);
            paramsMap.put("content", content);
            // Only a null extend is left out; an empty string is still sent as a parameter. The
            // code and voice methods always pass null.
            if (extend != null) {
                paramsMap.put("extend", extend);
            }
            String result = HttpRequestUtils.readContentFromPostOfUTF8(TB_SMS_URL, SYSmsSendUtils.fillParams(paramsMap));
            // optBoolean reads a missing or non-boolean success as false, so only an explicit true
            // succeeds.
            if (new JSONObject(result).optBoolean("success")) {
                logger.info("TB短信接口:" + type + "短信发送成功,phone:【" + phone + "】,result:【" + result + "】");
                return true;
            }
            logger.info("TB短信接口:" + type + "短信发送失败,phone:【" + phone + "】,result:【" + result + "】");
        } catch (Exception e) {
            logger.error("TB短信接口:" + type + "短信发送失败,phone:【" + phone + "】", e);
        }
        return false;
    }
}
