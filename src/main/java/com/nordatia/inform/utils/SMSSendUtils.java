/*
 * Two senders for text messages over HTTP GET, each returning true only when the gateway reply
 * reports success. sendSMS calls the cloud template endpoint with tel, content and type, and
 * parses a reply of the form result=code!!phone. sendOldSMS calls the older endpoint, whose base
 * URL already carries name and pwd, and reads the digit after errid=. Successes go to the shared
 * business logger, while failures and exceptions go to the class logger.
 */
package com.nordatia.inform.utils;

import com.nordatia.base.utils.HttpRequestUtils;
import com.nordatia.base.utils.RequestUtils;

import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 短信发送工具类
 */
public class SMSSendUtils {

    // 老短信发送地址
    private static final String SMS_URL = System.getProperty("sms.old.url", "http://203.0.113.13/send/gsend.asp") + "?name=YOUR_NAME&pwd=YOUR_PASSWORD";

    // 短信发送地址 - 云平台
    private static final String CLOUD_SMS_URL = System.getProperty("sms.cloud.url", "http://sms.example/MessageApi/SendTemplateSMS.php");

    private static Logger logger = LoggerFactory.getLogger(SMSSendUtils.class);

    private static Logger businessLogger = LoggerFactory.getLogger("business");

    /**
     * 新短信发送接口
     * @param msgType 短信类型
     * @param comment 短信内容中文说明
     * @param phone 手机号码
     * @param msg 短信内容
     * @return 是否发送成功
     */
    public static boolean sendSMS(int msgType, String comment, String phone, String msg){
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("content", msg);
        paramsMap.put("type", msgType+"");
        // Only content and type go through fillUTF8GetParams; phone is appended to the URL as
        // given, without encoding.
        String smsUrl = RequestUtils.fillUTF8GetParams(CLOUD_SMS_URL+"?tel="+phone, paramsMap);
        try {
            String result = HttpRequestUtils.readContentFromGet(smsUrl);
            // 短信返回结果 形式: result=结果码!!手机号码
            if(StringUtils.isNotBlank(result)){
                // Example: result=0!!13800000000 splits into result=0 and the number, and the part
                // after = is 0, so the send succeeds. A reply missing = or !! throws inside the
                // try and ends as a logged failure with false.
                String[] resultArray = result.split("!!");
                String resultString = resultArray[0].split("=")[1];

                if(resultString.equals("0")){
                    businessLogger.info("新短信接口:短信【"+comment+"】发送成功,phone:【"+resultArray[1]+"】,result:【"+result+"】,msg:【"+msg+"】");
                    return true;
                }else{
                    logger.error("新短信接口:短信【"+comment+"】发送失败,phone:【"+resultArray[1]+"】,result:【"+result+"】,msg:【"+msg+"】");
                    return false;
                }
            }else{
                logger.error("新短信接口:短信【"+comment+"】发送失败,phone:【"+phone+"】,msg:【"+msg+"】");
            }
        } catch (Exception e) {
            logger.error("新短信接口:短信【"+comment+"】发送失败,phone:【"+phone+"】,msg:【"+msg+"】", e);
        }
        // Reached after a blank reply or after any caught exception.
        return false;
    }


    /**
     * 旧短信发送接口
     *
     * @param phone
     * @param msg
     * @param errLog 失败时附加的日志内容
     */
    public static boolean sendOldSMS(String phone, String msg, String errLog) {
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("dst", phone);
        paramsMap.put("msg", msg);
        String smsUrl = RequestUtils.fillGetParams(SMS_URL, paramsMap);
        try {
            String result = HttpRequestUtils.readContentFromGet(smsUrl);
            // 短信返回错误代码
            if(StringUtils.isNotBlank(result)){
                // Takes the single character after errid=. errid=0 gives 0 (success), errid=12
                // gives 1 (failure), and a reply without errid= gives an empty string, which also
                // fails.
                String flag = StringUtils.left(StringUtils.substringAfter(result, "errid="), 1);
                if(flag.equals("0")){
                    businessLogger.info("旧短信接口:短信发送成功,phone:【"+phone+"】,msg:【"+msg+"】");
                    return true;
                }else{
                    // errLog is appended to every failure message, so callers can add their own
                    // context.
                    logger.error("旧短信接口:短信发送失败,phone:【"+phone+"】,msg:【"+msg+"】,结果码为:【"+result+"】"+errLog);
                    return false;
                }
            }else{
                logger.error("旧短信接口:短信发送失败,phone:【"+phone+"】,msg:【"+msg+"】,结果码为:【"+result+"】"+errLog);
            }
        } catch (Exception e) {
            logger.error("旧短信接口:短信发送失败,phone:【"+phone+"】,msg:【"+msg+"】"+errLog, e);
        }

        return false;
    }
}
