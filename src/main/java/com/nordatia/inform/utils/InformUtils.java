/*
 * Turns a service's prop JSON, an order status and a service time into display text for notices.
 */
package com.nordatia.inform.utils;

import com.nordatia.base.utils.DateUtils;

import java.util.Date;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 通知内容的组装工具类
 */
public class InformUtils {

    /**
     * 服务属性的值，以空格分隔，如"100㎡ 4次"
     * @param skuPropsJson 服务属性，json对象数组
     */
    public static String getServicesProps(String skuPropsJson) {
        return joinProps(skuPropsJson, false, " ");
    }

    /**
     * 销售属性的名称和值，如"面积:100㎡，次数:4次"
     * @param skuPropsJson 服务属性，json对象数组
     */
    public static String getSaleProps(String skuPropsJson) {
        return joinProps(skuPropsJson, true, "，");
    }

    private static String joinProps(String skuPropsJson, boolean withName, String separator) {
        // Blank or null input returns empty before any parsing.
        if (StringUtils.isBlank(skuPropsJson)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        // Malformed JSON, or an element that is not an object, throws JSONException to the caller.
        JSONArray propsArray = new JSONArray(skuPropsJson);
        for (int i = 0; i < propsArray.length(); i++) {
            JSONObject propsJson = propsArray.getJSONObject(i);
            for (String key : propsJson.keySet()) {
                // The separator goes before every entry but the first, across objects as well as
                // within one; key order inside one object follows org.json's keySet, not the input
                // text.
                if (sb.length() > 0) {
                    sb.append(separator);
                }
                if (withName) {
                    sb.append(key).append(":");
                }
                sb.append(propsJson.get(key));
            }
        }
        return sb.toString();
    }

    /**
     * 服务时间，如"服务时间：2016-05-01 09:00"
     */
    public static String getTimeProps(Date serviceTime, String separator) {
        return "服务时间" + separator + DateUtils.formatDate(serviceTime, "yyyy-MM-dd HH:mm");
    }

    /**
     * 订单状态的中文名称，无名称的状态返回其数值
     */
    public static String transOrderStatusToChinese(Integer status) {
        // Switching on the Integer unboxes it, so a null status throws NullPointerException.
        switch (status) {
            case 1:
                return "已付款";
            case 20:
                return "待确认";
            case 50:
                return "已完成";
            default:
                return String.valueOf(status);
        }
    }
}
