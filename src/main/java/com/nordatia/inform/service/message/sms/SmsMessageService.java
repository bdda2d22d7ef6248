/*
 * Common contract for the SMS provider services: verification codes, order success, cancellation
 * and completion notices, and free-text sends with or without a send type, each returning a
 * boolean result.
 */
package com.nordatia.inform.service.message.sms;

import com.nordatia.metadata.order.entity.OrderServices;

public interface SmsMessageService {
    boolean sendCodeSMS(String phone, String code);

    boolean sendServiceOrderSuccessSMS(String phone, OrderServices orderServices);

    boolean sendOrderCancelSMS(String phone, OrderServices orderServices);

    boolean sendSMS(String phone, String msg, Integer sendType);

    boolean sendSMS(String phone, String msg);

    boolean sendFinishedOrderSMS(String phone, OrderServices orderServices);
}
