/*
 * Sends a verification-code text to one phone number by form-posting gateway fields to SMS_URL,
 * which the lt.sms.url property can override. sendSMS fills a map, URL-encodes each value in
 * GB2312, joins the pairs and posts them via HttpRequestUtils. The reply is only logged, so
 * callers cannot see the outcome. main loops sendSMS over fixed numbers, and the sha1Encrypt pair
 * builds hex SHA-1 digests.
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
public class LtSmsSendUtils {
	private static Logger logger = LoggerFactory.getLogger(LtSmsSendUtils.class);
	
	//短信接口地址
	private static String SMS_URL =System.getProperty("lt.sms.url", "https://smsapi.ums86.com:9600/sms/Api/Send.do");
	/**
	 * Only an IOException from the post is caught; an encoding failure from URLEncoder escapes
	 * through the throws clause.
	 */
	public static void sendSMS(String phone,String code) throws Exception {
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("SpCode", "YOUR_SP_CODE");//企业编号
		paramsMap.put("LoginName", "YOUR_LOGIN_NAME");//登录用户名  //帐号
		paramsMap.put("Password", "YOUR_PASSWORD");//登录密码   //密码
		String MessageContent ="您的验证码为："+code;
		paramsMap.put("MessageContent", MessageContent);//短信内容
		paramsMap.put("UserNumber", phone);//手机号码
		String SerialNumber=DateUtils.formatDate(new Date(), "yyyyMMddHHmmssSSS000");
		System.out.println(SerialNumber);
		paramsMap.put("SerialNumber", SerialNumber);//流水号
		paramsMap.put("ScheduleTime", "");//预约发送时间(为空则为立即发送)
		paramsMap.put("f", "1");//鉴权方式
		// Each pair is prefixed with &, then substring(1) drops the first one, e.g. &f=1&SpCode=x
		// becomes f=1&SpCode=x. HashMap fixes no field order, and keys are not encoded.
		String temp = "";
        for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
            temp += "&" + entry.getKey() + "=" + URLEncoder.encode(entry.getValue(),"GB2312");
        }
        String content = temp.substring(1);
		try {
			//请求短信接口
			String  result = HttpRequestUtils.readContentFromPost(SMS_URL, content);
			// Any non-blank reply, even a gateway error, is logged as info; only a blank reply
			// counts as failure.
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
			// Waits 1000 ms between sends; an exception from sendSMS stops the loop before the
			// total is printed.
			Thread.sleep(1000);
		count++;	
		}
		System.out.println("总数："+count);
	}

    /**
     * & 0xFF maps a negative byte such as -1 to 255 before hex conversion, and single-digit values
     * get a leading 0, so the digest is always 40 lowercase hex characters.
     */
    private static String sha1Encrypt(String Passwd) throws NoSuchAlgorithmException {
         
        MessageDigest alg = MessageDigest.getInstance("SHA-1");
        alg.update(Passwd.getBytes());
        byte[] bts = alg.digest();
        String result="";
        String tmp = "";
        for (int i = 0; i < bts.length; i++) {
           tmp = (Integer.toHexString(bts[i] & 0xFF));
           if(tmp.length()==1){
              result+="0";
            } 
           result+=tmp;
        }
        return result;
    }
    
    /**
     * Concatenates the four fields in this order, with no separator, before hashing.
     */
    private  static String sha1Encrypt(String timestamp,String methodName,String spid,String passwd) throws NoSuchAlgorithmException{
    	String msg= timestamp+methodName+spid+passwd;
    	return sha1Encrypt(msg);
    }
}
