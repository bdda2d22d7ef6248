/*
 * Builds Alipay template-message JSON from service orders and posts it to a configured endpoint,
 * reporting success as a boolean. Each public send method picks a template code and calls
 * composeMsgJson. That method switches on the code to a private builder, which turns the order
 * (plus the parent order and pay log where needed) into a template object with a templateId and a
 * context. composeMsgJson then wraps that object with the recipient id into an envelope.
 * sendTemplateMsg posts the envelope to MSG_URL and reads the reply's errcode. Any failure along
 * the way ends as a null envelope or a false result rather than an exception, except for null data
 * reaching the builders.
 */
package com.nordatia.inform.service.message;

import com.nordatia.base.utils.BigDecimalUtils;
import com.nordatia.base.utils.HttpRequestUtils;
import com.nordatia.inform.utils.InformUtils;
import com.nordatia.metadata.credit.entity.CreditAccount;
import com.nordatia.metadata.credit.entity.CreditRepayLog;
import com.nordatia.metadata.credit.entity.CreditTrade;
import com.nordatia.metadata.order.entity.OrderPayLog;
import com.nordatia.metadata.order.entity.OrderServices;
import com.nordatia.metadata.order.entity.Orders;
import com.nordatia.metadata.order.service.OrderPayLogService;
import com.nordatia.metadata.order.service.OrdersService;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * 服务通知  --- 支付宝模板消息推送类
 * 发送成功的异常没有记录到数据库
 */
@Service
public class AlipayMsgService {
	/**
	 * Template codes are matched by the case labels in composeMsgJson, so each must stay a
	 * distinct compile-time constant; duplicate labels would not compile. Codes 70 and 80 have no
	 * case there and fall to the default.
	 */
	public static final int TEMPLATE_PAY_ORDER_SUCCESS = 10;//支付成功通知
	private final String TEMPLATE_ID_PAY_ORDER_SUCCESS = "";
	public static final int TEMPLATE_SERVICE_CANCEL_MSG = 20;//服务取消通知
	public static final int TEMPLATE_SERVICE_DISPATCHED_MSG = 30;//服务调度完成通知
	public static final int TEMPLATE_SERVICE_SIGNED_MSG = 40;//服务签到通知
	public static final int TEMPLATE_ON_SERVICE_MSG = 50;//上门服务开始通知
	public static final int TEMPLATE_SERVICE_COMPLETE_MSG = 60;//服务完成通知
	/**
	 * One template id shared by every status-update code, 20 through 60; getOrderStatusUpdateMsg
	 * writes it into the payload.
	 */
	public static final String TEMPLATE_ID_SERVICE_STATUS_UPDATE = "";
	public static final int TEMPLATE_CREDIT_ORDER_PAY_SUCCESS = 70;//支付成功
	private final String TEMPLATE_ID_CREDIT_ORDER_PAY_SUCCESS = "";
	public static final int TEMPLATE_CURRENT_REPAYMENT = 80;//即使还款提醒
	private final String TEMPLATE_ID_CURRENT_REPAYMENT = "";
	public static final int TEMPLATE_OVERDUE_REPAYMENT = 90;//逾期还款提醒
	private final String TEMPLATE_ID_OVERDUE_REPAYMENT = "";
	public static final int TEMPLATE_MONEY_INCOME = 100;//款项到账通知
	private final String TEMPLATE_ID_MONEY_INCOME = "";
	public static final int TEMPLATE_WITHDRAW_CASH = 110;//提现成功通知
	private final String TEMPLATE_ID_WITHDRAW_CASH = "";
	public static final int TEMPLATE_PAY = 120;//支付通知
	private final String TEMPLATE_ID_PAY = "";
	private Logger logger = LoggerFactory.getLogger(getClass());
	@Resource
	private OrdersService ordersService;
	/**
	 * Reassigned on every sendTemplateMsg call; it lives on the service instance rather than in a
	 * local, so all callers of the bean share it.
	 */
	private String AccessToken;
	@Resource
	private OrderPayLogService orderPayLogService;
	
	/**
	 * Endpoint that sendTemplateMsg posts every envelope to, injected from the alipay.msgUrl
	 * property.
	 */
	@Value("#{properties['alipay.msgUrl']}")
	private String MSG_URL;
	
	@Value("#{properties['weixin.testOpenId']}")
	private String TEST_OPEN_ID;
	
	/**
	 * @FucntionName sendPayOffline
	 * @Description TODO 发送“线下支付成功”消息
	 * @param toUserId 收信人ID
	 * @param orderServices 服务订单
	 * @return
	 */
	public boolean sendPayOffline(String toUserId, OrderServices orderServices) {
		// Offline payment reuses the pay-success template, so this sends the same message as
		// sendPayOrderSuccessMsg.
		String alipayMsg = this.composeMsgJson(TEMPLATE_PAY_ORDER_SUCCESS,toUserId,orderServices);
		return sendTemplateMsg(alipayMsg);
	}
	/**
	 * @FucntionName sendPayOrderSuccessMsg
	 * @Description TODO 发送“支付成功通知”消息
	 * @param toUserId 收信人ID
	 * @param orderServices 服务订单
	 * @return
	 */
	public boolean sendPayOrderSuccessMsg(String toUserId, OrderServices orderServices) {
		String alipayMsg = this.composeMsgJson(TEMPLATE_PAY_ORDER_SUCCESS,toUserId,orderServices);
		return sendTemplateMsg(alipayMsg);
	}
	
	/**
	 * @FucntionName sendValetOrderSuccess
	 * @Description TODO 发送“代客下单”消息
	 * @param toUserId
	 * @param orderServices
	 * @return
	 */
	public boolean sendValetOrderSuccess(String toUserId, OrderServices orderServices) {
		// Valet orders also reuse the pay-success template; only the calling context differs.
		String alipayMsg = this.composeMsgJson(TEMPLATE_PAY_ORDER_SUCCESS, toUserId, orderServices);
		return sendTemplateMsg(alipayMsg);
	}
	
	/**
	 * @FucntionName sendServiceCancel
	 * @Description TODO 发送“服务取消”消息
	 * @param toUserId 收信人ID
	 * @param orderServices 服务订单
	 * @param reason 取消订单原因
	 * @return
	 */
	public boolean sendServiceCancel(String toUserId, OrderServices orderServices, String... reason) {
		String alipayMsg = this.composeMsgJson(TEMPLATE_SERVICE_CANCEL_MSG,toUserId,orderServices,reason);
		return sendTemplateMsg(alipayMsg);
	}

	/**
	 * @FucntionName sendServiceConfirm
	 * @Description TODO 发送“服务确认”消息
	 * @param toUserId 收信人ID
	 * @param orderServices 服务订单
	 * @return
	 */
	public boolean sendServiceConfirm(String toUserId, OrderServices orderServices) {
		String alipayMsg = this.composeMsgJson(TEMPLATE_SERVICE_DISPATCHED_MSG,toUserId,orderServices);
		return sendTemplateMsg(alipayMsg);
	}
	
	/**
	 * @FucntionName sendServiceComplete
	 * @Description TODO 发送“服务完成”消息
	 * @param toUserId 收信人ID
	 * @param orderServices 服务订单
	 * @return
	 */
	public boolean sendServiceComplete(String toUserId, OrderServices orderServices) {
		String alipayMsg = this.composeMsgJson(TEMPLATE_SERVICE_COMPLETE_MSG,toUserId,orderServices);
		return sendTemplateMsg(alipayMsg);
	}
	
	/**
	 * Returns the envelope {"toUserId": ..., "template": "<template JSON as a string>"}. The
	 * template is embedded as a string value, not a nested object, so it arrives double-encoded.
	 * The result is null when the recipient is blank or no template text was produced. That covers
	 * codes without a case, builders returning null, and builders catching a JSONException.
	 * Example: code 70 hits the default case, templateJson stays null, and the method returns
	 * null.
	 */
	public String composeMsgJson(int whichTemplate, String toUserId, OrderServices orderService, String... reason){
		JSONObject msgJson = new JSONObject();
		String templateJson = null;
		switch(whichTemplate){
			case TEMPLATE_PAY_ORDER_SUCCESS:
				templateJson = this.getPayOrderSuccessTemplateJson(orderService);
				break;
			case TEMPLATE_SERVICE_CANCEL_MSG:
				// Only this case indexes reason, so a cancel call must pass at least one reason;
				// an empty varargs array throws ArrayIndexOutOfBoundsException here.
				templateJson = this.getOrderStatusUpdateMsg(orderService,reason[0]);
				break;
			// Dispatched, signed, on-service and complete all use the same builder with no reason;
			// the wording differs only through the service order's status, which the builder reads
			// itself.
			case TEMPLATE_SERVICE_DISPATCHED_MSG:
				templateJson = this.getOrderStatusUpdateMsg(orderService);
				break;
			case TEMPLATE_SERVICE_SIGNED_MSG:
				templateJson = this.getOrderStatusUpdateMsg(orderService);
				break;
			case TEMPLATE_ON_SERVICE_MSG:
				templateJson = this.getOrderStatusUpdateMsg(orderService);
				break;
			case TEMPLATE_SERVICE_COMPLETE_MSG:
				templateJson = this.getOrderStatusUpdateMsg(orderService);
				break;
			case TEMPLATE_OVERDUE_REPAYMENT:
				templateJson = this.getOverdueRepaymentTemplateJson(orderService);
				break;
			case TEMPLATE_MONEY_INCOME:
				templateJson = this.getMoneyIncomeTemplateJson(orderService);
				break;
			case TEMPLATE_WITHDRAW_CASH:
				templateJson = this.getWithdrawCashTemplateJson(orderService);
				break;
			case TEMPLATE_PAY:
				templateJson = this.getPayTemplateJson(orderService);
				break;
			default:break;
		}
		// Checked after the switch so that both a blank recipient and missing template text lead
		// to the null return below.
		if(StringUtils.isNotBlank(toUserId )&& StringUtils.isNotBlank(templateJson)){
			try {
				msgJson.put("toUserId", toUserId);
				msgJson.put("template", templateJson);
				logger.info(msgJson.toString());
				return msgJson.toString();
			} catch (JSONException e) {
				logger.error("组装支付宝消息模板到Json格式数据发生异常", e);
			}
		}
		return null;
	}
	
	/**
	 * @FucntionName sendTemplateMsg
	 * @Description TODO 支付宝模板消息推送处理
	 * @param content
	 * @return
	 */
	public boolean sendTemplateMsg(String content){
		AccessToken = this.getAccessToken("");
		try {
			// The body is the envelope from composeMsgJson; a null reply from the HTTP helper is
			// treated as a failed send.
			String result = HttpRequestUtils.readContentFromPostJson(MSG_URL, content);
			if(null == result)return false;
			JSONObject resultJson = new JSONObject(result);
			// Success requires errcode, read as a string, to equal "0". A reply without errcode
			// makes get throw JSONException, and the catch below turns that, like any network or
			// parse error, into false.
			if("0".equals(resultJson.get("errcode").toString())){
				//发送成功,日志
				logger.info("发送微信模板消息成功,发送内容为"
						+ content+"】");
				return true;
			}else{
				//发送异常,日志
				logger.error("发送微信模板消息发生异常,发送内容为"
						+ "【"+content+"】");
				return false;
			}
		} catch (Exception e) {
			//日志
			logger.error("发送微信模板消息发生异常,发送内容为"
					+ "【"+content+"】",
					e);
			return false;
		}
	}
	
	/**
	 * @FucntionName getOrderSuccessPayTemplateJson
	 * @Description TODO 转换“订单支付成功信息”到Json格式数据
	 * @param orderService
	 * @return
	 */
	private String getPayOrderSuccessTemplateJson(OrderServices orderService){
		try {
			JSONObject templateJson = new JSONObject();
			JSONObject contextJson = new JSONObject();
			JSONObject titleJson = new JSONObject();
			JSONObject remarkJson = new JSONObject();
			
			titleJson.put("color", "#000000");
			titleJson.put("value","订单支付成功");		
			StringBuilder sb = new StringBuilder();
			// The detail text is assembled in order: the service time line, then the sale
			// properties line only when non-blank, then the address followed by a blank line.
			String timeStr = InformUtils.getTimeProps(
					orderService.getServiceTime(), "：");//获取服务时间
			String saledProps = InformUtils
					.getSaleProps(orderService.getSkuPropsJson());//获取服务属性
			sb.append(timeStr).append("\n");
			if(StringUtils.isNotBlank(saledProps)){
				sb.append("服务属性：").append(saledProps).append("\n");
			}
			sb.append("服务地址：").append(orderService.getAddress()).append("\n\n");
			
			// The pay log is looked up by user, order and service-order id; when none is found,
			// the three price lines are left out and the detail goes straight to the closing
			// contact line.
			OrderPayLog orderPayLog = orderPayLogService.getPayLog(orderService.getUserId(), orderService.getOrderId(), orderService.getId());
			if(orderPayLog != null){
				DecimalFormat df = new DecimalFormat( "0.00"); 
				sb.append("商品总价：￥").append(orderPayLog.getTotalPrice()).append("\n");
				// Only the discount goes through the "0.00" pattern, with the minus sign written
				// literally: a discount of 5 shows as "￥-5.00". Total and paid amounts are
				// appended with their own toString.
				sb.append("优惠抵扣：￥-").append(df.format(orderPayLog.getDiscountAmount())).append("\n");
				sb.append("支付金额：￥").append(orderPayLog.getTotalPayAmount()).append("\n");
			}
			sb.append("\n");
			sb.append("如有问题请致电4000-000-000，悦家感谢有您！").append("\n\n");
			remarkJson.put("color", "#85be53");
			remarkJson.put("value","如有问题请致电4000-000-000，悦家感谢有您！\n点击“详情”查看完整订单信息");
			
			contextJson.put("headColor", "#85be53");
			contextJson.put("url", "http://m.shop.example/user/order/detail?id=" + orderService.getOrderId());
			contextJson.put("actionName", "查看详情");
			contextJson.put("title", titleJson);
			contextJson.put("detail", sb);
			contextJson.put("remark", remarkJson);
		
			templateJson.put("templateId", TEMPLATE_ID_PAY_ORDER_SUCCESS);
			templateJson.put("context", contextJson);
			
			logger.info(templateJson.toString());
			return templateJson.toString();
		} catch (JSONException e) {
			logger.error("转换“用户订单支付成功信息”到Json格式数据发生异常", e);
			return null;
		}
	}

	/**
	 * @FucntionName getOrderStatusUpdateMsg
	 * @Description TODO 转换“服务调度完成”到Json格式数据
	 * @param orderService 服务订单
	 * @return
	 */
	private String getOrderStatusUpdateMsg(OrderServices orderService, String... cancelReason){
		try {
			String userName = orderService.getContactName();
			// The parent order supplies the order number and the order status used for cancel
			// wording. Only JSONException is caught, so a null order here surfaces as a
			// NullPointerException to the caller.
			Orders order = ordersService.getOrders(orderService.getOrderId());
			String redirectUrl = "http://m.shop.example/user/order/detail?id=" + orderService.getOrderId();
			JSONObject templateJson = new JSONObject();
			JSONObject contextJson = new JSONObject();
			JSONObject firstJson = new JSONObject();
			JSONObject orderNoJson = new JSONObject();
			JSONObject orderStatusJson = new JSONObject();
			JSONObject remarkJson = new JSONObject();
		
			firstJson.put("value", "尊敬的" + userName + ":");
			firstJson.put("color", "#173177");
			orderNoJson.put("value", order.getOrderNo());
			orderNoJson.put("color", "#173177");
			// The status text is the service order's status translated by InformUtils, not the
			// parent order's status.
			orderStatusJson.put("value", InformUtils.transOrderStatusToChinese(orderService.getStatus()));
			orderStatusJson.put("color", "#173177");	
			
			StringBuilder sb = new StringBuilder();
			String timeStr = InformUtils.getTimeProps(orderService.getServiceTime(), "：");
			sb.append("\n");
			sb.append("服务名称: ").append(orderService.getServiceName()).append("\n");
			sb.append(timeStr).append("\n");	
			sb.append("服务地址: ").append(orderService.getAddress()).append("\n");
			// Status 50 wins over a cancel reason: it always gets the rating prompt, even if a
			// reason was passed.
			if(orderService.getStatus() == 50){
				sb.append("快来给本次服务做个评价吧！！").append("\n");
				sb.append("\n");
				sb.append("点击“详情”开始评价");
			}else if(cancelReason.length > 0 && StringUtils.isNotBlank(cancelReason[0])){
				// Cancel wording depends on the parent order's status. Status 1 adds a line saying
				// paid money and account funds went back to the balance; status 0 omits it. Any
				// other status appends nothing after the address.
				switch(order.getOrderStatus()){
				case 0:
					sb.append("★【").append(cancelReason[0]).append("】\n");
					sb.append("如有问题请致电4000-000-000或直接在微信留言，悦家感谢有您！").append("\n\n");
					sb.append("点击“详情”查看完整订单信息");
					break;
				case 1:
					sb.append("★【").append(cancelReason[0]).append("】");
					sb.append("已支付款项及使用的账户资金已返还到悦家账户余额中").append("\n");
					sb.append("如有问题请致电4000-000-000或直接在微信留言，悦家感谢有您！").append("\n\n");
					sb.append("点击“详情”查看完整订单信息");
					break;
				}
			}else{
				sb.append("\n");
				sb.append("点击“详情”查看完整订单信息");
						
			}
			// All of the body text, including name, time and address, goes into the remark field,
			// because this template's context carries only first, OrderSn and OrderStatus as
			// structured fields.
			remarkJson.put("value", sb.toString());
			
			contextJson.put("url", redirectUrl);
			contextJson.put("first", firstJson);
			contextJson.put("OrderSn", orderNoJson);
			contextJson.put("OrderStatus", orderStatusJson);
			contextJson.put("remark", remarkJson);
		
			templateJson.put("templateId", TEMPLATE_ID_SERVICE_STATUS_UPDATE);
			templateJson.put("context", contextJson);
			
			return templateJson.toString();
		} catch (JSONException e) {
			logger.error("转换“服务调度完成”到Json格式数据发生异常", e);
			return null;
		}
	}
	
	/**
	 * @FucntionName getCreditOrderPaySuccessTemplateJson
	 * @Description TODO 转换“成功使用信用购买后”到Json格式数据
	 * @param account 信用账户
	 * @param orderService 服务订单
	 * @param creditTrade 分期交易
	 * @param repayLog 还款记录
	 * @return
	 */
	private String getCreditOrderPaySuccessTemplateJson(CreditAccount account, OrderServices orderService, CreditTrade creditTrade, CreditRepayLog repayLog){
		try {
			String redirectUrl = "http://m.shop.example/user/order/detail?id=" + orderService.getOrderId();
			JSONObject templateJson = new JSONObject();
			JSONObject contextJson = new JSONObject();
			JSONObject firstJson = new JSONObject();
			JSONObject keyword1Json = new JSONObject();
			JSONObject keyword2Json = new JSONObject();
			JSONObject keyword3Json = new JSONObject();
			JSONObject keyword4Json = new JSONObject();
			JSONObject keyword5Json = new JSONObject();
			JSONObject remarkJson = new JSONObject();
			StringBuilder sb = new StringBuilder();
			// Remaining credit is the account total minus the amount used, both converted to
			// double before subtracting. For example, a total of 5000 with 1200 used shows 3800
			// remaining.
			sb.append("\n您的悦家生活【先用后买】额度剩余:"+BigDecimalUtils.subtract(account.getTotalAmount().doubleValue(), account.getUsedAmount().doubleValue()));
			sb.append("\n点击'详情'查看本次分期交易详情");
			
			firstJson.put("value", "尊敬的"+orderService.getContactName()+",您刚在悦家生活平台使用【先用后买】支付方式下了订单哦！");
			firstJson.put("color", "#173177");
			keyword1Json.put("value", orderService.getServiceName());
			keyword1Json.put("color", "#173177");
			keyword2Json.put("value", "");
			keyword2Json.put("color", "#173177");
			keyword3Json.put("value", creditTrade.getPeriod());
			keyword3Json.put("color", "#173177");
			// Keyword4 is what is still owed on this repayment record: its amount minus the amount
			// already repaid. For example, 300 due with 100 repaid gives 200.
			keyword4Json.put("value", BigDecimalUtils.subtract(repayLog.getAmount().doubleValue(), repayLog.getRepaidAmount().doubleValue()));
			keyword4Json.put("color", "#173177");
			// The expiry date of this repayment record is rendered in Chinese year-month-day form;
			// a null expire date would throw from format.
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日");
			keyword5Json.put("value", dateFormat.format(repayLog.getExpireDate()));
			keyword5Json.put("color", "#173177");
			remarkJson.put("value", sb);
			
			contextJson.put("headColor", "#008cd6");
			contextJson.put("url", redirectUrl);
			contextJson.put("actionName", "详情");
			contextJson.put("first", firstJson);
			contextJson.put("keyword1", keyword1Json);
			contextJson.put("keyword2", keyword2Json);
			contextJson.put("keyword3", keyword3Json);
			contextJson.put("keyword4", keyword4Json);
			contextJson.put("keyword5", keyword5Json);
			contextJson.put("remark", remarkJson);
		
			templateJson.put("templateId", TEMPLATE_ID_CREDIT_ORDER_PAY_SUCCESS);
			templateJson.put("context", contextJson);
			
			return templateJson.toString();
		} catch (JSONException e) {
			logger.error("转换“服务调度完成”到Json格式数据发生异常", e);
			return null;
		}
	}
	
	/**
	 * @FucntionName getCurrentRepaymentTemplateJson
	 * @Description TODO 转换“本期还款提醒”到Json格式数据
	 * @param orderService 服务订单
	 * @param creditTrade 还款交易
	 * @param repayLog 还款请求
	 * @return
	 */
	private String getCurrentRepaymentTemplateJson(OrderServices orderService, CreditTrade creditTrade, CreditRepayLog repayLog){
		try {
			String redirectUrl = "http://m.shop.example/user/order/detail?id=" + orderService.getOrderId();
			JSONObject templateJson = new JSONObject();
			JSONObject contextJson = new JSONObject();
			JSONObject firstJson = new JSONObject();
			JSONObject keyword1Json = new JSONObject();
			JSONObject keyword2Json = new JSONObject();
			JSONObject keyword3Json = new JSONObject();
		
			JSONObject remarkJson = new JSONObject();
		
			firstJson.put("value", "尊敬的"+orderService.getContactName()+",还有2天就到您本期还款日了,悦家生活提醒您及时还款,保证服务正常使用。");
			firstJson.put("color", "#173177");
			keyword1Json.put("value", creditTrade.getDetail());
			keyword1Json.put("color", "#173177");
			// Keyword2 counts the periods left including the current one: period + 1 - periodNo.
			// For example, 12 periods with periodNo 3 gives 10.
			keyword2Json.put("value", creditTrade.getPeriod()+1-repayLog.getPeriodNo());
			keyword2Json.put("color", "#173177");
			// Keyword3 is the unpaid part of this period: amount minus repaid amount, computed the
			// same way as keyword4 in the credit-purchase template.
			keyword3Json.put("value", BigDecimalUtils.subtract(repayLog.getAmount().doubleValue(), repayLog.getRepaidAmount().doubleValue()));
			keyword3Json.put("color", "#173177");
			remarkJson.put("value", "点击“还款”立即还款！");
			
			contextJson.put("headColor", "#008cd6");
			contextJson.put("url", redirectUrl);
			contextJson.put("actionName", "还款");
			contextJson.put("first", firstJson);
			contextJson.put("keyword1", keyword1Json);
			contextJson.put("keyword2", keyword2Json);
			contextJson.put("keyword3", keyword3Json);
			contextJson.put("remark", remarkJson);
		
			templateJson.put("templateId", TEMPLATE_ID_CURRENT_REPAYMENT);
			templateJson.put("context", contextJson);
			
			return null;
		} catch (JSONException e) {
			logger.error("转换“服务调度完成”到Json格式数据发生异常", e);
			return null;
		}
	}
	
	/**
	 * @FucntionName getOverdueRepaymentTemplateJson
	 * @Description TODO 转换“逾期还款提醒”到Json格式数据
	 * @param orderService
	 * @return
	 */
	private String getOverdueRepaymentTemplateJson(OrderServices orderService){
		return null;
	}
	
	/**
	 * @FucntionName getMoneyIncomeTemplateJson
	 * @Description TODO 转换“款项到账通知”到Json格式数据
	 * @param orderService
	 * @return
	 */
	private String getMoneyIncomeTemplateJson(OrderServices orderService){
		return null;
	}
	
	/**
	 * @FucntionName getWithdrawCashTemplateJson
	 * @Description TODO 转换“提现成功通知”到Json格式数据
	 * @param orderService
	 * @return
	 */
	private String getWithdrawCashTemplateJson(OrderServices orderService){
		return null;
	}
	
	/**
	 * @FucntionName getPayTemplateJson
	 * @Description TODO 转换“支付通知”到Json格式数据
	 * @param orderService
	 * @return
	 */
	private String getPayTemplateJson(OrderServices orderService){
		return null;
	}

	public String getAccessToken(String authCode) {
		
		return null;
	}

}
