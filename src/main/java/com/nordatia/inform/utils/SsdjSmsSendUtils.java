/*
 * Sends a verification-code text to one number by building a GET URL against SMS_URL, which the
 * ssdj.sms.url property can override, and logs whatever reply comes back. sendSMS GBK-encodes only
 * the message body, appends all fields as a query string and calls HttpRequestUtils. main repeats
 * the send over fixed numbers one second apart, and the sha1Encrypt pair builds hex SHA-1 digests.
 */
package com.nordatia.inform.utils;

import com.nordatia.base.utils.DateUtils;
import com.nordatia.base.utils.HttpRequestUtils;

import java.io.IOException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 *  联通短信接口工具类
 *
 */
public class SsdjSmsSendUtils {
	private static Logger logger = LoggerFactory.getLogger(SsdjSmsSendUtils.class);
	
	//短信接口地址
	private static String SMS_URL =System.getProperty("ssdj.sms.url", "http://GATEWAY.IEMS.NET.CN/GsmsHttp");
	public static void sendSMS(String phone,String code) throws Exception {
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("username", "YOUR_USERNAME");//帐号
		paramsMap.put("password", "YOUR_PASSWORD");//密码
		paramsMap.put("from", "001");
		paramsMap.put("to", phone);//短信通知目标号码
		// content is encoded here in GBK; the other values are appended to the URL as they stand,
		// so they must already be URL-safe.
		paramsMap.put("content", URLEncoder.encode("您的验证码是："+code+"[示例品牌-短信测试]", "GBK"));//短信通知内容
		paramsMap.put("presendTime", "");//预约发送时间，为空时立即发送
		paramsMap.put("expandPrefix", "");//扩展号，为空时使用默认扩展号
		String url = SMS_URL+"?";  
	
		for (Map.Entry<String, String> entry : paramsMap.entrySet()) {  
			// The first pair follows the ? directly and later pairs get a leading &, e.g.
			// GsmsHttp?to=...&from=001; HashMap decides the order.
			if(url.endsWith("?")){
				url +=  (entry.getKey() + "=" + entry.getValue());
			}else{
				url +=  ("&" + entry.getKey() + "=" + entry.getValue());
			}
        }  
    
		try {
			//请求短信接口
			String  result = HttpRequestUtils.readContentFromGet(url);
			// Any non-blank reply counts as done and is logged as info, whatever it says.
			if(StringUtils.isNotBlank(result)){
				logger.info(result);
			}else{
				logger.error("联通短信接口:短信发送失败,phone:【"+phone+"】");
			}
		} catch (IOException e) {
			logger.error("联通短信接口:短信发送失败,phone:【"+phone+"】", e);
		}
	}


	public static void main(String[] args) throws Exception{
		String[] arr={"138—0000—0001","138—0000—0002","138—0000—0003","138—0000—0004","138—0000—0005","138—0000—0006","13800000007","13800000008","138—0000—0009","138—0000—0010","138—0000—0011","138—0000—0012","138—0000—0013","138—0000—0014","138—0000—0015","138—0000—0016","138—0000—0017","138—0000—0018","138—0000—0019","138—0000—0020","138—0000—0021","138—0000—0022","138—0000—0023","138—0000—0024","138—0000—0025"};
		int count = 0;
		for(int i=0;i<arr.length;i++){
			String phone = arr[i].replace("—", "");
			System.out.println(phone+",发送时间："+DateUtils.formatDate(new Date(), "hh:mm:ss:SS"));
			sendSMS(phone,"5555");
			// Waits 1000 ms between sends; an exception from sendSMS ends the loop early.
			Thread.sleep(1000);
		count++;	
		}
		System.out.println("总数："+count);
	}

    private static String sha1Encrypt(String Passwd) throws NoSuchAlgorithmException {
         
        MessageDigest alg = MessageDigest.getInstance("SHA-1");
        alg.update(Passwd.getBytes());
        byte[] bts = alg.digest();
        String result="";
        String tmp = "";
        // Each byte becomes two lowercase hex digits, with a leading 0 for values under 16, giving
        // 40 characters in total.
        for (int i = 0; i < bts.length; i++) {
           tmp = (Integer.toHexString(bts[i] & 0xFF));
           if(tmp.length()==1){
              result+="0";
            } 
           result+=tmp;
        }
        return result;
    }
    
    private  static String sha1Encrypt(String timestamp,String methodName,String spid,String passwd) throws NoSuchAlgorithmException{
    	String msg= timestamp+methodName+spid+passwd;
    	return sha1Encrypt(msg);
    }
}
