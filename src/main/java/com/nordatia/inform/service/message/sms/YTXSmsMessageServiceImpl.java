/*
 * Sends verification codes and order success and cancellation notices through
 * SMSSendUtils.sendSMS, passing a numeric type constant, a fixed label, the phone and the content.
 * Order content is the service name and its yyyy-MM-dd HH:mm time joined by an underscore. Both
 * free-text sends and the finished-order notice return false without sending anything.
 */
package com.nordatia.inform.service.message.sms;

import com.nordatia.base.utils.DateUtils;
import com.nordatia.inform.utils.SMSSendUtils;
import com.nordatia.metadata.order.entity.OrderServices;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class YTXSmsMessageServiceImpl implements SmsMessageService{
	private Logger logger = LoggerFactory.getLogger(YTXSmsMessageServiceImpl.class);
	/**
	 * Type codes handed to SMSSendUtils.sendSMS as its first argument.
	 */
	public static final int TYPE_VALIDATE_CODE=1;
	public static final int TYPE_ORDER_SUCCESS = 9;
	public static final int TYPE_ORDER_CANCEL = 13;
	public static final int TYPE_FINISHED_ORDER_SERVE = 11;
	
	@Override
	public boolean sendCodeSMS(String phone, String code) {
		return SMSSendUtils.sendSMS(TYPE_VALIDATE_CODE,"验证码",phone, code);
	}

	@Override
	public boolean sendServiceOrderSuccessSMS(String phone, OrderServices orderServices) {
		// A blank or null name logs an error and returns false without sending.
		if(StringUtils.isNotBlank(orderServices.getServiceName())) {
			String serviceTime = DateUtils.formatDate(orderServices.getServiceTime(), "yyyy-MM-dd HH:mm");
			String content = orderServices.getServiceName()+"_"+serviceTime;
			return SMSSendUtils.sendSMS(TYPE_ORDER_SUCCESS,"服务类订单下单成功",phone, content);
		}
		logger.error("服务名称为空,签约类下单成功短信发送失败,参数为{}",orderServices.getServiceName());
		return false;
	}

	@Override
	public boolean sendOrderCancelSMS(String phone, OrderServices orderServices) {
		// The time is formatted before the name check, so the failure log can print it.
		String serviceTime = DateUtils.formatDate(orderServices.getServiceTime(), "yyyy-MM-dd HH:mm");
		if(StringUtils.isNotBlank(orderServices.getServiceName())) {
			String content = orderServices.getServiceName()+"_"+serviceTime;
			return SMSSendUtils.sendSMS(TYPE_ORDER_CANCEL,"取消订单",phone, content);
		}
		logger.error("服务名称或服务时间为空,取消订单短信发送失败,参数为{},{}",orderServices.getServiceName(),serviceTime);
		return false;
	}

	@Override
	public boolean sendSMS(String phone, String msg, Integer sendType) {
		// Nothing is sent, whatever the type, and the result is always false.
		return false;
	}

	@Override
	public boolean sendSMS(String phone, String msg) {
		return false;
	}

	@Override
	public boolean sendFinishedOrderSMS(String phone, OrderServices orderServices) {
		return false;
	}
}
