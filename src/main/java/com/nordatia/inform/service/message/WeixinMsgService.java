/*
 * Sends template messages about service orders, and plain text messages, through the WeChat API at
 * API_URL. Each public method builds a data object of value and colour pairs; sendTemplateMsg
 * wraps it with recipient, template id and an order detail link; send fetches a fresh access
 * token, posts the JSON and turns the reply's errcode into a boolean. Status-update messages first
 * load the parent order through OrdersService to show its order number.
 */
package com.nordatia.inform.service.message;

import com.nordatia.base.utils.DateUtils;
import com.nordatia.base.utils.HttpRequestUtils;
import com.nordatia.inform.utils.InformUtils;
import com.nordatia.metadata.order.entity.OrderServices;
import com.nordatia.metadata.order.entity.Orders;
import com.nordatia.metadata.order.service.OrdersService;

import java.io.IOException;

import javax.annotation.Resource;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * 服务通知  --- 微信模板消息推送类，及发给运营人员的文本消息
 */
@Service
public class WeixinMsgService {
	private Logger logger = LoggerFactory.getLogger(getClass());

	/**
	 * Base URL that both the token path and the message paths are appended to.
	 */
	@Value("#{properties['weixin.apiUrl']}")
	private String API_URL;

	@Value("#{properties['weixin.appId']}")
	private String APP_ID;

	@Value("#{properties['weixin.appSecret']}")
	private String APP_SECRET;

	/**
	 * Fixed recipient open id for the plain text message method.
	 */
	@Value("#{properties['weixin.testOpenId']}")
	private String TEST_OPEN_ID;

	@Value("#{properties['weixin.templateId.payOrderSuccess']}")
	private String TEMPLATE_ID_PAY_ORDER_SUCCESS;

	@Value("#{properties['weixin.templateId.serviceStatusUpdate']}")
	private String TEMPLATE_ID_SERVICE_STATUS_UPDATE;

	@Resource
	private OrdersService ordersService;

	/**
	 * 发送“支付成功通知”消息
	 * @param openId 收信人openId
	 * @param orderServices 服务订单
	 */
	public boolean sendPayOrderSuccessMsg(String openId, OrderServices orderServices) {
		JSONObject data = new JSONObject();
		data.put("first", value("订单支付成功"));
		data.put("keyword1", value(orderServices.getServiceName()));
		data.put("keyword2", value(DateUtils.formatDate(orderServices.getServiceTime(), "yyyy-MM-dd HH:mm")));
		data.put("keyword3", value(orderServices.getAddress()));
		// Sale props render as name:value pairs joined by a full-width comma; a blank props string
		// leaves the label with nothing after it.
		data.put("remark", value("服务属性：" + InformUtils.getSaleProps(orderServices.getSkuPropsJson())
				+ "\n如有问题请致电4000-000-000，悦家感谢有您！"));
		return sendTemplateMsg(openId, TEMPLATE_ID_PAY_ORDER_SUCCESS, orderServices, data);
	}

	/**
	 * 发送“服务取消”消息
	 * @param reason 取消原因
	 */
	public boolean sendServiceCancel(String openId, OrderServices orderServices, String... reason) {
		// Only the first reason is used; with none, the remark shows empty brackets.
		String cancelReason = reason.length > 0 ? reason[0] : "";
		return sendStatusUpdateMsg(openId, orderServices, "★【" + cancelReason + "】\n如有问题请致电4000-000-000或直接在微信留言，悦家感谢有您！");
	}

	/**
	 * 发送“服务确认”消息
	 */
	public boolean sendServiceConfirm(String openId, OrderServices orderServices) {
		return sendStatusUpdateMsg(openId, orderServices, "点击“详情”查看完整订单信息");
	}

	/**
	 * 发送“服务完成”消息
	 */
	public boolean sendServiceComplete(String openId, OrderServices orderServices) {
		return sendStatusUpdateMsg(openId, orderServices, "快来给本次服务做个评价吧！！点击“详情”开始评价");
	}

	/**
	 * 发送文本消息给运营人员
	 */
	public boolean sendMsgToXiaoJun(String msg) {
		JSONObject json = new JSONObject();
		json.put("touser", TEST_OPEN_ID);
		json.put("msgtype", "text");
		// Text messages nest the content under a text object and go to the custom-send path, not
		// the template path.
		json.put("text", new JSONObject().put("content", msg));
		return send("/cgi-bin/message/custom/send", json);
	}

	private boolean sendStatusUpdateMsg(String openId, OrderServices orderServices, String remark) {
		// This lookup and the data building run before send's try block, so any exception here
		// reaches the caller instead of a false result.
		Orders order = ordersService.getOrders(orderServices.getOrderId());
		JSONObject data = new JSONObject();
		data.put("first", value("尊敬的" + orderServices.getContactName() + ":"));
		data.put("OrderSn", value(order.getOrderNo()));
		// Status codes 1, 20 and 50 show their Chinese names; any other code is shown as its
		// number.
		data.put("OrderStatus", value(InformUtils.transOrderStatusToChinese(orderServices.getStatus())));
		data.put("remark", value("服务名称: " + orderServices.getServiceName() + "\n"
				+ InformUtils.getTimeProps(orderServices.getServiceTime(), "：") + "\n"
				+ "服务地址: " + orderServices.getAddress() + "\n" + remark));
		return sendTemplateMsg(openId, TEMPLATE_ID_SERVICE_STATUS_UPDATE, orderServices, data);
	}

	private boolean sendTemplateMsg(String openId, String templateId, OrderServices orderServices, JSONObject data) {
		JSONObject json = new JSONObject();
		json.put("touser", openId);
		json.put("template_id", templateId);
		// The detail link carries the service order's parent order id.
		json.put("url", "http://m.shop.example/user/order/detail?id=" + orderServices.getOrderId());
		json.put("data", data);
		return send("/cgi-bin/message/template/send", json);
	}

	/**
	 * 取access_token后发送，应答errcode为0视为成功
	 */
	private boolean send(String path, JSONObject json) {
		try {
			// A new token is fetched for every message; a failure while fetching it falls into the
			// catch below and yields false.
			String result = HttpRequestUtils.readContentFromPostJson(API_URL + path + "?access_token=" + getAccessToken(), json.toString());
			// A missing errcode reads as -1, so only an explicit 0 counts as success.
			if (new JSONObject(result).optInt("errcode", -1) == 0) {
				logger.info("发送微信消息成功,发送内容为【{}】", json);
				return true;
			}
			logger.error("发送微信消息失败,发送内容为【{}】,返回结果为【{}】", json, result);
		} catch (Exception e) {
			logger.error("发送微信消息发生异常,发送内容为【{}】", json, e);
		}
		return false;
	}

	private String getAccessToken() throws IOException {
		String result = HttpRequestUtils.readContentFromGet(API_URL + "/cgi-bin/token?grant_type=client_credential&appid="
				+ APP_ID + "&secret=" + APP_SECRET);
		// optString gives an empty string when access_token is absent rather than throwing.
		return new JSONObject(result).optString("access_token");
	}

	private JSONObject value(String value) {
		// Every field uses the same fixed colour.
		return new JSONObject().put("value", value).put("color", "#173177");
	}
}
