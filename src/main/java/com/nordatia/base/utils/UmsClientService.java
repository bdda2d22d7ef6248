/*
 * Sends an SMS by template name: builds a JSON body of phone, template name and parameters, posts
 * it to the URL from ums.sendPhoneMessageUrl, and reports acceptance from the reply's code field.
 */
package com.nordatia.base.utils;

import java.util.Map;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * 平台消息服务(UMS)的客户端：短信模板按名称存于UMS
 */
@Service
public class UmsClientService {
    private Logger logger = LoggerFactory.getLogger(UmsClientService.class);

    @Value("#{properties['ums.sendPhoneMessageUrl']}")
    private String SEND_PHONE_MESSAGE_URL;

    /**
     * 按模板名称发送短信
     * @param phone 手机号码
     * @param templateName 模板名称
     * @param params 模板参数
     * @return UMS是否受理
     */
    public boolean sendPhoneMessage(String phone, String templateName, Map<String, String> params) {
        JSONObject json = new JSONObject();
        json.put("phone", phone);
        json.put("templateName", templateName);
        // org.json turns the Map into a nested JSON object, so each parameter becomes a key under
        // params.
        json.put("params", params);
        try {
            String result = HttpRequestUtils.readContentFromPostJson(SEND_PHONE_MESSAGE_URL, json.toString());
            // A missing or non-numeric code falls back to -1 and counts as failure; only 0 returns
            // true.
            if (new JSONObject(result).optInt("code", -1) == 0) {
                logger.info("UMS短信发送成功,phone:【{}】,模板:【{}】,result:【{}】", phone, templateName, result);
                return true;
            }
            logger.error("UMS短信发送失败,phone:【{}】,模板:【{}】,result:【{}】", phone, templateName, result);
        } catch (Exception e) {
            logger.error("UMS短信发送失败,phone:【{}】,模板:【{}】", phone, templateName, e);
        }
        return false;
    }
}
