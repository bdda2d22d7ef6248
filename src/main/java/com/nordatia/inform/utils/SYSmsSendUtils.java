/*
 * Talks to one HTTP SMS gateway whose host comes from the sy.sms.host property; the single-number,
 * batch and balance-query endpoints are derived from it at class load. Each public call builds a
 * map with the fixed account and pswd, turns it into a UTF-8 URL-encoded body with fillParams, and
 * posts it. A reply longer than 18 characters counts as success, and a shorter one is logged with
 * its characters 15 to 17 as the error code. Exceptions are caught and logged, and every path ends
 * in a boolean.
 */
package com.nordatia.inform.utils;

import com.nordatia.base.utils.HttpRequestUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 示远短信发送工具类
 */
public class SYSmsSendUtils {
    private static Logger logger = LoggerFactory.getLogger(SYSmsSendUtils.class);
    // 示远短信网关地址，系统属性sy.sms.host可改
    private static final String SYM_HOST = System.getProperty("sy.sms.host", "http://203.0.113.248");
    // 示远短信发送地址 - 单号码发送
    private static final String SYM_SINGLE_URL = SYM_HOST + "/msg/HttpSendSM";
    // 示远短信发送地址 - 批量号码发送
    private static final String SYM_MASS_URL = SYM_HOST + "/msg/HttpBatchSendSM";
    // 示远短信余额查询地址
    private static final String SYM_MONEY_URL = SYM_HOST + "/msg/QueryBalance";
    // 账号
    private static final String SYM_ACCOUNT = "YOUR_ACCOUNT";
    // 密码
    private static final String SYM_PSWD = "YOUR_PASSWORD";
    // 状态报告
    private static final boolean SYM_NEEDSTATUS_Y = true;


    /**
     * 短信发送
     * @param phone
     * @param msg
     * @return
     */
    public static boolean sendSMS(String phone, String msg) {
        try {
            HashMap<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("account", SYM_ACCOUNT);
            paramsMap.put("pswd", SYM_PSWD);
            paramsMap.put("msg", msg);
            paramsMap.put("mobile", phone);
            // The boolean becomes the text true, asking the gateway for status reports.
            paramsMap.put("needstatus", SYM_NEEDSTATUS_Y+"");

            String params = fillParams(paramsMap);

            // 返回结果长度大于18视为成功，否则截取其中的错误代码
            String result = HttpRequestUtils.readContentFromPostOfUTF8(SYM_SINGLE_URL, params);
            if(result.length()>18){
                logger.info("示远短信接口:短信发送成功,phone:【" + phone + "】,msg:【" + msg + "】,result:【"+result+"】");
                return true;
            }else{
                // Failure is logged at info level, not error, with the code taken as the three
                // characters at indexes 15, 16 and 17.
                logger.info("示远短信接口:短信发送失败,phone:【"+phone+"】,msg:【"+msg+"】,错误代码:【"+result.substring(15, 18)+"】");
                return false;
            }
        } catch (Exception e) {
            logger.error("示远短信接口:短信发送失败,phone:【"+phone+"】,msg:【"+msg+"】", e);
        }
        return false;
    }

    /**
     * 批量短信发送接口
     * @param phone
     * @param msg
     */
    public static boolean batchSendSMS(String phone, String msg) {
        try {
            HashMap<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("account", SYM_ACCOUNT);
            paramsMap.put("pswd", SYM_PSWD);

            // 批量手机号码
            paramsMap.put("mobile", phone);
            paramsMap.put("msg", msg);
            paramsMap.put("needstatus", SYM_NEEDSTATUS_Y+"");

            String params = fillParams(paramsMap);

            // 返回结果长度大于18视为成功，否则截取其中的错误代码
            String result = HttpRequestUtils.readContentFromPost(SYM_MASS_URL, params);

            if(result.length()>18){
                logger.info("示远短信接口:短信批量发送成功,phone:【"+phone+"】,result:【"+result+"】,msg:【"+msg+"】");
                return true;
            }else{
                // This branch falls through to the final return false.
                logger.info("示远短信接口:短信批量发送失败,phone:【"+phone+"】,错误代码:【"+result.substring(15, 18)+"】,msg:【"+msg+"】");
            }
        } catch (Exception e) {
            logger.error("示远短信接口:短信批量发送失败,phone:【"+phone+"】,msg:【"+msg+"】", e);
        }
        return false;
    }

    /**
     * 短信余额查询
     */
    public static boolean queryMoney() {
        try {
            HashMap<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("account", SYM_ACCOUNT);
            paramsMap.put("pswd", SYM_PSWD);

            String params = fillParams(paramsMap);
            String result = HttpRequestUtils.readContentFromPost(SYM_MONEY_URL, params);
            // Success only means a long reply; the balance itself is logged, not returned, so
            // callers get just true or false.
            if(result.length()>18){
                logger.info("示远短信接口:额度查询成功,result:【"+result+"】");
                return true;
            }else{
                logger.info("示远短信接口:额度查询失败,错误代码:【"+result.substring(15, 18)+"】");
                return false;
            }
        } catch (Exception e) {
            logger.error("示远短信接口:额度查询失败", e);
        }
        return false;
    }


    /**
     * 拼接url
     * @param paramsMap
     * @return
     */
    public static String fillParams(Map<String,String> paramsMap) {
        String urlsString = "";
        String url = "";
        try {
            for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
                // Only values are encoded and keys go in as written. Example: {msg=a b} yields
                // msg=a+b& before the trailing & is cut.
                urlsString += entry.getKey() + "=" + URLEncoder.encode(entry.getValue(), "UTF-8") + "&";
            }
            // With an empty map this becomes substring(0, -1), which throws
            // StringIndexOutOfBoundsException; the catch covers only UnsupportedEncodingException,
            // so that exception propagates.
            url = urlsString.substring(0, urlsString.length() - 1);
        } catch (UnsupportedEncodingException e) {
            logger.error("拼接url get请求参数编码转换异常",e);
        }
        // Returns an empty string when encoding fails, and callers post that as the body.
        return url;
    }

    public static void main(String[] args){
        // Sends one fixed code to one fixed number and ignores the result.
        sendSMS("13800000000", "1234");
    }
}
