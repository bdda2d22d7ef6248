/*
 * Sends customer notifications for service-order events and pushes paid, cancelled and reviewed
 * orders to the HKS endpoints. The notification methods look up the user's WEIXIN (and in one case
 * also ALIPAY) oauth binding and send through the matching message service; several fall back to
 * SMS when no channel reports success, and the payment methods also write an order log entry. The
 * HKS methods act only when deploy_env_setting equals "pro": they build a URL-encoded JSON body
 * with the private converters, POST it, and on an accepted reply save a new status or send status
 * and record remarks. Because @Transactional sits on the class, database writes in each public
 * call share one Spring transaction.
 */
package com.nordatia.inform.service;

import cn.jpush.api.push.model.PushPayload;

import com.hk.ubs.entity.UserOauth;
import com.hk.ubs.enums.OauthType;
import com.hk.ubs.service.api.UserOauthService;
import com.nordatia.base.entity.TradeRecord;
import com.nordatia.base.entity.third.ThirdCooperator;
import com.nordatia.base.entity.third.ThirdStore;
import com.nordatia.base.service.third.ThirdCooperatorService;
import com.nordatia.base.service.third.ThirdStoreService;
import com.nordatia.base.utils.BigDecimalUtils;
import com.nordatia.base.utils.DateUtils;
import com.nordatia.base.utils.HttpRequestUtils;
import com.nordatia.base.utils.UmsClientService;
import com.nordatia.inform.service.message.AlipayMsgService;
import com.nordatia.inform.service.message.PushMsgService;
import com.nordatia.inform.service.message.SMSMsgService;
import com.nordatia.inform.service.message.WeixinMsgService;
import com.nordatia.inform.service.message.sms.SYSmsMessageServiceImpl;
import com.nordatia.inform.utils.InformUtils;
import com.nordatia.metadata.base.service.RemarkRecordService;
import com.nordatia.metadata.order.entity.OrderComment;
import com.nordatia.metadata.order.entity.OrderPayLog;
import com.nordatia.metadata.order.entity.OrderServices;
import com.nordatia.metadata.order.entity.Orders;
import com.nordatia.metadata.order.service.OrderCommentService;
import com.nordatia.metadata.order.service.OrderLogService;
import com.nordatia.metadata.order.service.OrderPayLogService;
import com.nordatia.metadata.order.service.OrderServicesService;
import com.nordatia.metadata.order.service.OrdersService;
import com.nordatia.metadata.order.service.OrdersThirdService;
import com.nordatia.metadata.order.service.log.OrderTradeRecordService;
import com.nordatia.metadata.services.entity.ServicesInfo;
import com.nordatia.metadata.services.service.ServicesCmnService;
import com.nordatia.metadata.services.service.ServicesInfoService;
import com.nordatia.metadata.trade.service.TradeRecordCmnService;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 服务订单的通知
 */
@Service
@Transactional
public class OrderServicesInformService {
    /**
     * Logger named "business" that records each HKS request body and reply, kept apart from the
     * class logger below.
     */
    private static Logger businessLogger = LoggerFactory.getLogger("business");
    private Logger        logger         = LoggerFactory.getLogger(OrderServicesInformService.class);

    /**
     * Endpoint that receives paid service orders built by convertToParamOfHKS.
     */
    @Value("#{informProps['hks.orderTrandUrl']}")
    private String        ORDER_TRANS_URL;

    /**
     * Endpoint that receives cancellations; its reply is compared as raw text, not parsed as JSON.
     */
    @Value("#{informProps['hks.orderChangeUrl']}")
    private String        ORDER_CHANGE_URL;

    /**
     * Endpoint that receives order comments built by convertToHKSJsonByComment.
     */
    @Value("#{informProps['hks.commentTransUrl']}")
    private String        COMMENT_TRANS_URL;

    @Autowired
    private WeixinMsgService weixinMsgService;

    @Autowired
    private AlipayMsgService alipayMsgService;

    @Resource
    private OrderLogService orderLogService;

    @Resource
    private OrderPayLogService orderPayLogService;

    @Resource
    private OrdersService  ordersService;

    @Autowired
    private SMSMsgService smsMsgService;

    @Resource
    private OrderServicesService orderServicesService;

    @Autowired
    private OrderTradeRecordService orderTradeRecordService;

    @Autowired
    private RemarkRecordService remarkRecordService;
    
    @Autowired
    private TradeRecordCmnService tradeRecordCmnService;

    @Autowired
    private ServicesCmnService servicesCmnService;
    
    @Autowired
    private ThirdCooperatorService thirdCooperatorService;
    
    @Autowired
    private ThirdStoreService thirdStoreService;
    
    @Autowired
    private OrderCommentService orderCommentService;
    
    @Autowired
    private PushMsgService pushMsgService;
    
    @Autowired
    private SYSmsMessageServiceImpl sySmsMessageServiceImpl;

    @Autowired
    private OrdersThirdService ordersThirdService;
    
    @Autowired
    private ServicesInfoService servicesInfoService;
    
	@Autowired
	private UmsClientService umsClientService;

    /**
     * Maps a user id and oauth type to a binding whose openId addresses WeChat or Alipay messages;
     * a null result means the user has no binding of that type.
     */
    @Autowired
    private UserOauthService hkUserOauthService;

    /**
     * Compared with "pro" before every HKS exchange and internal notice; with any other value
     * those methods return false or empty content and touch nothing.
     */
    @Value("#{properties['deploy.env.setting']}")
    private String                  deploy_env_setting;
    
    /**
     * 支付成功
     */
    public void informPaySuccess(OrderServices orderServices, TradeRecord tradeRecord) {
    	//微信通知
    	UserOauth userOauth = hkUserOauthService.findByUserIdAndType(orderServices.getUserId(), OauthType.WEIXIN);	
    	// Without a WeChat binding no WeChat message goes out, but the SMS step below runs either
    	// way in this method.
    	if (userOauth != null) {
    	    weixinMsgService.sendPayOrderSuccessMsg(userOauth.getOpenId(), orderServices);
    	}
        // The model id picks the SMS: 21 and 23 are tested first, then the signed range 3 to 9,
        // and any other id gets the generic success SMS. For example, model id 5 takes the signed
        // branch and model id 10 the generic one.
        ServicesInfo servicesInfo = servicesCmnService.getServicesInfo(orderServices.getServicesId());
    	if(servicesInfo.getModelId().longValue()==21){//初体验在线支付成功通知短信
        	String msg = "购买成功！感谢您购买星级家·初体验套餐。请登录好慷在家微信公众号，点选“在线客服”菜单中的“我的初体验“选项，预约您的4次保洁服务时间。";
        	Map<String,String> map = new HashMap<String, String>();
        	// The second argument names the message to send; the map is empty, so no parameters go
        	// with it.
        	umsClientService.sendPhoneMessage(orderServices.getContactPhone(), "初体验服务订单在线支付成功消息短信", map);
    	}else if(servicesInfo.getModelId().longValue()==23){//家内助服务类型在线支付成功通知短信
        	String msg= "购买成功！感谢您购买星级保姆服务，我们的客户经理将在12小时内与您联系，请您保持电话畅通。品质生活，从不辜负！好慷感谢您的信任！";
        	Map<String,String> map = new HashMap<String, String>();
        	umsClientService.sendPhoneMessage(orderServices.getContactPhone(), "家内助服务订单在线支付成功消息短信", map);
    	}else if(isSignedType(servicesInfo.getModelId())){//签约类型成功支付时发送
    		String msg= "购买成功！感谢您购买"+orderServices.getServiceName()+"，我们的销售经理会尽快给您致电，与您预约全年保洁服务时间，请您保持电话畅通。";
        	Map<String,String> map = new HashMap<String, String>();
        	// Only the signed-type message gets a parameter, the service name under the key
        	// "serviceName".
        	map.put("serviceName", orderServices.getServiceName());
        	umsClientService.sendPhoneMessage(orderServices.getContactPhone(), "签约类型服务订单在线支付成功消息短信", map);
    	}else{
    		String phone = orderServices.getContactPhone();
    		// Generic success SMS for every model id not matched above.
    		sySmsMessageServiceImpl.sendServiceOrderSuccessSMS(phone, orderServices);
    	}
        
        String servicesName = orderServices.getServiceName();
        String servicesProps = InformUtils.getServicesProps(orderServices.getSkuPropsJson());
        // Service time at minute precision for the internal notice; the valet method formats the
        // date only.
        String serviceDateStr = DateUtils.formatDate(orderServices.getServiceTime(), "yyyy-MM-dd HH:mm");

        // Order log text made of service name, quantity, unit and SKU properties, for example a
        // name, 2, a unit and the props string, followed by the success word.
        String msg = "您预定的【 " + servicesName + "】" + orderServices.getQuantity() + orderServices.getUnit() + " "
                     + servicesProps + " 已成功";
        // The internal notice joins city, contact name, service name, date and pay amount with no
        // separators, and is sent only in "pro".
        if(deploy_env_setting.equals("pro")){
            weixinMsgService.sendMsgToXiaoJun(orderServices.getCity()+"用户支付"+
		            			orderServices.getContactName()+"预定"+servicesName+serviceDateStr+tradeRecord.getPayAmount());
        }
        // The log entry is written last, so it is skipped if any earlier send throws.
        orderLogService.generateOrderLog(orderServices, msg, "好慷在家", null);
    }
    
    /**
     * 是否为签约类型
     * @return
     */
    private boolean isSignedType(long modelId){
    	// Inclusive range: 3 through 9 count as signed, while 2 and 10 do not. A Long argument is
    	// unboxed to fit the primitive parameter.
    	return modelId >= 3L && modelId <= 9L;
    }
    
    /**
     * @desc
     * 代客下单通知
     *
     */
    public void informValetOrderSuccess(OrderServices orderServices,TradeRecord tradeRecord){	
    	// Both flags start false, so a channel with no binding counts as not delivered.
    	boolean weixinResult=false;
    	boolean alipayResult=false;
    	//微信通知
        UserOauth weixinUser = hkUserOauthService.findByUserIdAndType(orderServices.getUserId(), OauthType.WEIXIN);
        if (weixinUser != null) {
            weixinResult=weixinMsgService.sendPayOrderSuccessMsg(weixinUser.getOpenId(),orderServices);
        }
    	//支付宝通知
        UserOauth alipayUser = hkUserOauthService.findByUserIdAndType(orderServices.getUserId(), OauthType.ALIPAY);	
    	if(alipayUser != null) {
    		alipayResult=alipayMsgService.sendPayOrderSuccessMsg(alipayUser.getOpenId(),orderServices);
    	} 
    	//短信通知
    	if(!weixinResult && !alipayResult){
			String phone = orderServices.getContactPhone();
    		sySmsMessageServiceImpl.sendServiceOrderSuccessSMS(phone, orderServices);
    	}
    	
        String servicesName = orderServices.getServiceName();
        // Date-only format, unlike the minute-precision time used after payment.
        String serviceDateStr = DateUtils.formatDate(orderServices.getServiceTime(), "yyyy-MM-dd");
        String servicesProps = InformUtils.getServicesProps(orderServices.getSkuPropsJson());

        // Order log text that confirms the order and points the customer to look it up by phone
        // number.
        String msg = "您的" + servicesName + orderServices.getQuantity() + orderServices.getUnit() + servicesProps
                     + "已确认,凭手机号至好慷在家官网查看订单详情";
        if(deploy_env_setting.equals("pro")){
            weixinMsgService.sendMsgToXiaoJun(orderServices.getCity()+"代客下单"+
		            			orderServices.getContactName()+"预定"+servicesName+serviceDateStr+tradeRecord.getPayAmount());
        }
        orderLogService.generateOrderLog(orderServices, msg, "好慷在家", null);
    }
    
    /**
     * <p>Description: 服务取消通知</p>
     * @param orderServices
     * @param tradeRecord
     * @param reason
     */
    public void informServiceCancel(OrderServices orderServices, TradeRecord tradeRecord, String...reason){
		// Only WeChat is tried here and alipayResult keeps its initial false, so the SMS decision
		// rests on weixinResult alone.
		boolean weixinResult=false;
		boolean alipayResult=false;
		UserOauth weixinUser = hkUserOauthService.findByUserIdAndType(orderServices.getUserId(), OauthType.WEIXIN);
		if(weixinUser!=null)
		{
			// The reason varargs are passed through as received and may be an empty array when the
			// caller gives none.
			weixinResult=weixinMsgService.sendServiceCancel(weixinUser.getOpenId(), orderServices, reason);
		}
		if(!weixinResult && !alipayResult){
			//短信通知
			sySmsMessageServiceImpl.sendOrderCancelSMS(orderServices.getContactPhone(), orderServices);
		}
    }
    
    /**
     * <p>Description: 服务已确认通知</p>
     * @param orderServices
     */
    public void informServiceConfirm(OrderServices orderServices){
    	// 微信通知
        UserOauth weixinUser = hkUserOauthService.findByUserIdAndType(orderServices.getUserId(), OauthType.WEIXIN);	
        if(weixinUser != null) {
            // Confirmation is WeChat-only; a user without a binding gets no notice and nothing is
            // logged.
            weixinMsgService.sendServiceConfirm(weixinUser.getOpenId(), orderServices);
        }
    }
    
    /**
     * <p>Description: 服务已完成通知</p>
     * @param orderServices
     */
    public void informServiceComplete(OrderServices orderServices){
    	//微信通知
        UserOauth weixinUser = hkUserOauthService.findByUserIdAndType(orderServices.getUserId(), OauthType.WEIXIN);	
        if(weixinUser != null) {
            weixinMsgService.sendServiceComplete(weixinUser.getOpenId(), orderServices);
        }
    	//短信通知
		if(StringUtils.isNotBlank(orderServices.getServiceName())){
			String phone = orderServices.getContactPhone();
			sySmsMessageServiceImpl.sendFinishedOrderSMS(phone, orderServices);
    	}else{
    		logger.error("服务名称或服务时间为空,服务完成评价短信发送失败,参数为{}", orderServices.getServiceName());
    	}
    }
    
    /**
     * 服务已安排
     */
    public void informServiceDispatched(){
    }
    
    /**
     * 推送服务开始消息
     * @param params 推送参数，其中userId作为推送别名
     */
    public void pushServiceStart(Map<String, String> params){    	
    	// The userId entry is used as the push alias, and the whole params map is also handed to
    	// the payload builder.
    	String alias = params.get("userId");
    	PushPayload payload = pushMsgService.buildPushObject_Alert_Alias("点击查看详情", "开始啦！阿姨已开始服务！", params,alias);
    	pushMsgService.doSendPush(payload);
    }
    
    /**
     * 推送服务结束消息
     * @param params 推送参数，其中userId作为推送别名
     */
    public void pushServiceComplete(Map<String, String> params){
    	// Same flow as the start push, with the service-finished alert text.
    	String alias = params.get("userId");
    	PushPayload payload = pushMsgService.buildPushObject_Alert_Alias("点击查看详情", "结束啦！阿姨已结束服务！", params,alias);
    	pushMsgService.doSendPush(payload); 	
    }
    
    /**
     * <p>Description: 推送订单信息到HKS</p>
     * <p>注：该方法会修改数据库</p>
     * @param orderServicesId
     */
    public boolean sendOSOfPayToHKS(Long orderServicesId) {
        // Loads the service order by id and delegates to the overload that takes the entity.
        OrderServices orderServices = orderServicesService.getOrderServices(orderServicesId);
        return sendOSOfPayToHKS(orderServices);
    }
    
    /**
     * <p>Description: 推送订单信息到HKS</p>
     * <p>注：仅操作一个服务，且该方法会更新提交成功后的订单状态</p>
     * @param orderServices
     */
    public boolean sendOSOfPayToHKS(OrderServices orderServices){
        // Outside "pro" this returns false without reading or writing anything.
        if (deploy_env_setting.equals("pro")) {
            Orders orders = ordersService.getOrders(orderServices.getOrderId());
            // Only orders whose orderStatus is 1 are sent; any other value returns false before
            // any request is made.
            if(orders.getOrderStatus().intValue()!=1){
                return false;
            }
            // Blank content means conversion failed, since the converter returns an empty string
            // on a JSON or encoding error.
            String content = convertToParamOfHKS(orderServices);
            if (StringUtils.isBlank(content)) {
                return false;
            }
            try {
                // The start remark is saved before the POST, so an attempt is recorded even when
                // the call then fails.
                remarkRecordService.remarkOrderServices(orderServices.getId(), "[HKS交互_发送]传递[已付款]服务订单信息到HKS===>"
                        + "开始,当前订单状态:已付款" + ",状态值:" + orderServices.getStatus(), "system", "系统");
                // POST in GB2312 with two 60000 ms timeout arguments; a thrown exception is caught
                // below and turns into false.
                String result = HttpRequestUtils.readContentFromPostOfGB2312(ORDER_TRANS_URL, content, 60000, 60000);
                businessLogger.info("[HKS交互_发送]传递[已付款]服务订单信息到HKS：传递参数={}; HKS返回值={}", content, result);

                // The reply must be JSON with a "memo" key; a non-JSON reply or a missing key
                // throws JSONException, caught below. Only the exact string compared here counts
                // as accepted.
                JSONObject resultJson = new JSONObject(result);
                String memo = resultJson.getString("memo");
                if (!"sucess".equals(memo)) {
                    return false;
                }
                // Status is read again from the database because it may have changed during the
                // remote call; the update runs only if it is still 1, so a newer status is not
                // overwritten. A null status throws and the catch returns false.
                Integer status = orderServicesService.selectStatus(orderServices.getId());
                businessLogger.info("[HKS交互_发送]服务订单状态为：" + status);
                if(status.intValue()!=1){
                    logger.error("[HKS交互_发送]返回时服务订单状态已经变更为：status={}", status);
                    return false;
                }
                // Marks the order as sent: status 20 and sendStatus -20, the negative of the new
                // status.
                orderServices.setStatus(20);
                orderServices.setSendStatus(-20);
                orderServicesService.save(orderServices);
                remarkRecordService.remarkOrderServices(orderServices.getId(), "[HKS交互_发送]传递[已付款]服务订单信息到HKS===>"
                        + "成功!当前服务订单状态:[待确认],状态值:" + orderServices.getStatus() + ",返回结果result="+result, "system", "系统");
                return true;
            } catch (Exception e) {
                logger.error("[HKS交互_发送]传递[已付款]服务订单信息到HKS发生异常：传递参数={}", content, e);
                return false;
            }
        }
        return false;
    }
    
    /**
     * <p>Description: 推送已取消服务订单信息到HKS</p>
     * <p>注：仅操作一个服务，且该方法会更新提交成功后的发送状态</p>
     * @param orderServices
     * @return
     */
    public boolean sendOSOfCancelToHKS(OrderServices orderServices){
        if (deploy_env_setting.equals("pro")) {
            // Starts empty so the catch block can log it even when a failure happens before the
            // JSON is built.
            String paramStr = "";
            try {
                Orders order = ordersService.getOrders(orderServices.getOrderId());
                JSONObject json = new JSONObject();
                json.put("id", orderServices.getId());
                json.put("orderNo", order.getOrderNo());
                json.put("Act", 2);
                paramStr = json.toString();
                
                remarkRecordService.remarkOrderServices(orderServices.getId(), "[HKS交互_发送]传递[已取消]服务订单信息到HKS===>"
                        + "开始,当前订单状态:取消(退款)" + ",状态值:" + orderServices.getStatus(), "system", "系统");
                
                // Unlike the paid-order sync, the body is plain JSON text, not URL-encoded.
                String result = HttpRequestUtils.readContentFromPostOfGB2312(ORDER_CHANGE_URL, paramStr, 60000, 60000);
                businessLogger.info("[HKS交互_发送]取消已支付服务订单：orderServicesId={}; 传递参数={}; HKS返回值={}", orderServices.getId(), paramStr,
                        result);
                // Both "success" and "fail2" are accepted; any other reply returns false and saves
                // nothing.
                if (!"success".equals(result) && !"fail2".equals(result)) {
                    return false;
                }
                // sendStatus becomes the negative of the current status; for example, status 30
                // gives sendStatus -30.
                orderServices.setSendStatus(-1 * orderServices.getStatus());
                orderServicesService.save(orderServices);
                
                remarkRecordService.remarkOrderServices(orderServices.getId(), "[HKS交互_发送]传递[已取消]服务订单信息到HKS===>"
                        + "成功,当前订单状态:取消(退款)" + ",状态值:" + orderServices.getStatus() + ",返回结果result="+result, "system", "系统");
                
                return true;
            } catch (Exception e) {
                logger.error("[HKS交互_发送]传递[已取消]服务订单信息到HKS发生异常：传递参数={}", paramStr, e);
                return false;
            }
        }
        return false;
    }
    
    /**
	 * <p>Description: 订单评价信息回传至HKS</p>
	 * @param comment
	 * @return
	 */
	public Boolean sendOrderCommentToHKS(OrderComment comment) {
		if (deploy_env_setting.equals("pro")) {
			boolean isok=false;
			try {
				String content = convertToHKSJsonByComment(comment);
				// Blank content means the converter failed or the environment is not "pro".
				if (StringUtils.isBlank(content)) {
					return false;
				}
				// Plain readContentFromPost, not the GB2312 variant used for order sync.
				String result = HttpRequestUtils.readContentFromPost(COMMENT_TRANS_URL,content,60000,60000);
				
				businessLogger.info("[HKS交互_发送]传递订单评价到HKS: "+ content + "; HKS返回结果为" + result);
				
				// The reply is only logged, never inspected: any call that does not throw leads to
				// sendStatus 1 and a save, and only an exception leaves isok false.
				comment.setSendStatus(1);
				orderCommentService.save(comment);
				isok=true;
				
			} catch (Exception e) {
				logger.error("[HKS交互_发送]订单评价传递到HKS发生异常",e);
			}
			return isok;
		}
		return false;
	}
	
	/**
	 * <p>Description: 将订单评价信息转换为接口参数</p>
	 * @param comment
	 * @return
	 */
	private String convertToHKSJsonByComment(OrderComment comment) {
		// The empty default is returned outside "pro" and whenever building or encoding fails.
		String content = "";
		if (deploy_env_setting.equals("pro")) {
			try {
				JSONObject json = new JSONObject();
				
				json.put("serviceId", comment.getServiceId());
				json.put("withName", comment.getWithName());
				json.put("childOrderId", comment.getChildOrderId());
				json.put("comment", comment.getComment());
				
				if (StringUtils.isNotBlank(comment.getDetail())) {
					// detail holds a JSON array string; each value in each object is put back as
					// read through getString, and any JSONException from this pass is caught
					// below, leaving content empty.
					JSONArray detailArray = new JSONArray(comment.getDetail());
					for (int k=0; k<detailArray.length() ; k++){
						JSONObject detailJson = detailArray.getJSONObject(k);
						Iterator iter = detailJson.keys(); 
						while (iter.hasNext()) { 
							String key = (String) iter.next();
							detailJson.put(key, detailJson.getString(key));
						}
					}
					json.put("detail", detailArray);
				} else {
					// With org.json, putting a null value removes the key, so a null detail leaves
					// no "detail" field, while an empty string is kept as "".
					json.put("detail", comment.getDetail());
				}
				
				
				json.put("id", comment.getId());
				json.put("logo", comment.getLogo());
				json.put("modelId", comment.getModelId());
				
				json.put("score", comment.getScore());
				json.put("serviceName", comment.getServiceName());
				
				json.put("time", comment.getTime());
				json.put("userId", comment.getUserId());
				
				// The whole JSON is URL-encoded in UTF-8 before posting, so the receiver must
				// decode it first.
				content = URLEncoder.encode(json.toString(), "UTF-8");
			} catch (JSONException e) {
				logger.error("转换服务评价到HKS对接Json数据发生异常，对应评价为"+ comment.toString(), e);
			} catch (UnsupportedEncodingException e) {
				logger.error("转换服务评价到HKS对接异常，对应评价为"+ comment.toString(), e);
			}
		}
		return content;
	}

    /**
     * <p>Description: 将订单信息转换为HKS接口参数</p>
     * <p>注：默认传递一个服务信息</p>
     * @param orderService
     * @return
     */
    public String convertToParamOfHKS(OrderServices orderService) {
		String content = "";
		if (deploy_env_setting.equals("pro")) {
			try {
				Orders orders = ordersService.getOrders(orderService.getOrderId());
				// Payment amounts, pay type and the external trade number all come from this trade
				// record.
				TradeRecord tradeRecord=tradeRecordCmnService.getTradeRecordByOptions(orders.getUserId(), orders.getId(), 0, 0);
				JSONObject ordersJson = new JSONObject();
				ordersJson.put("orderNo", orders.getOrderNo());
				// externalOrderNo is added only when source is above 2; for example, source 3
				// includes it and source 2 does not.
				if(orders.getSource()>2){
					ordersJson.put("externalOrderNo", tradeRecord.getInTradeNo());
				}
				ordersJson.put("orderStatus", orderService.getStatus());
				ordersJson.put("orderTime", DateUtils.formatDate(orderService.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
				ordersJson.put("orderType", orders.getOrderType());
				ordersJson.put("payType", tradeRecord.getPayType());
				// payAmount sent to HKS is the sum of the record's payAmount, moneyAmount and
				// cashAmount.
				ordersJson.put("payAmount", BigDecimalUtils.add(tradeRecord.getPayAmount(),tradeRecord.getMoneyAmount(),tradeRecord.getCashAmount()));
				ordersJson.put("userId", orders.getUserId());
				// The pay log for this service supplies coupon fields here and price, quantity and
				// totalPrice further down.
				OrderPayLog orderPayLog = orderPayLogService.getPayLogOfOrderServices(orderService.getId());
				ordersJson.put("couponAmount", orderPayLog.getDiscountAmount());
				ordersJson.put("couponName", orderPayLog.getDiscountName());
				// refreshTime appears only when the order has a modify time; otherwise the key is
				// absent.
				if (orders.getModifyTime() != null) {
					ordersJson.put("refreshTime", DateUtils.formatDate(orders.getModifyTime(), "yyyy-MM-dd HH:mm:ss"));
				}
				
				/*******************************下方部分为订单下的服务信息******************************************/
				JSONArray servicesArray = new JSONArray();
				// A single JSON object describes the one service being sent; the array below holds
				// only this entry.
				JSONObject osJson = new JSONObject();
					osJson.put("address", orderService.getAddress());
					osJson.put("city", orderService.getCity());
					osJson.put("district", orderService.getCityDistrict());
					osJson.put("name", orderService.getContactName());// 联系人姓名
					osJson.put("phone", orderService.getContactPhone());// 联系人电话
					osJson.put("area", orderService.getArea());
					osJson.put("orderId", orderService.getOrderId());
					osJson.put("id", orderService.getId());
					if (StringUtils.isNotBlank(orderService.getDemand())) {
						// Demand JSON array is handled like the comment detail: values put back
						// through getString and embedded as an array rather than a string.
						JSONArray demandArray = new JSONArray(orderService.getDemand());
						for (int k=0; k<demandArray.length() ; k++){
							JSONObject demandJson = demandArray.getJSONObject(k);
							Iterator iter = demandJson.keys(); 
							while (iter.hasNext()) { 
								String key = (String) iter.next();
								demandJson.put(key, demandJson.getString(key));
							}
						}
					    osJson.put("demand", demandArray);// 客户对服务级订单的额外需求
					} else {
						osJson.put("demand", orderService.getDemand());// 客户对服务级订单的额外需求
					}
					if (orderService.getModifyTime() != null) { // 服务订单的修改时间
						osJson.put("modifyTime", DateUtils.formatDate(orderService.getModifyTime(), "yyyy-MM-dd HH:mm:ss"));
					} else {
						// A null modify time reaches put as null, which drops the key instead of
						// sending an empty value.
						osJson.put("modifyTime", orderService.getModifyTime());
					}
					osJson.put("remark", orderService.getRemark());// 客户对服务级订单的额外备注
					// createTime is put as the raw object, not formatted like orderTime above.
					osJson.put("createTime", orderService.getCreateTime());
					osJson.put("originalPrice", orderService.getOriginalPrice());// 服务的原价
					osJson.put("price", orderPayLog.getPrice());// 服务的实际成交价
					// promotionDesc and promotionName both carry the pay log's price name.
					osJson.put("promotionDesc", orderPayLog.getPriceName());
					osJson.put("promotionName", orderPayLog.getPriceName());
					osJson.put("quantity", orderPayLog.getQuantity());// 购买数量
					osJson.put("serviceDate", DateUtils.formatDate(orderService.getServiceTime(), "yyyy-MM-dd"));// 服务日期
					osJson.put("serviceTime", DateUtils.formatDate(orderService.getServiceTime(), "yyyy-MM-dd HH:mm:ss"));// 服务时间
					osJson.put("serviceName", orderService.getServiceName());// 服务名称
					osJson.put("type", orderService.getType());// 服务（订单）类型
					osJson.put("commonParam", orderService.getCommonParam());// 其它参数
					osJson.put("status", orderService.getStatus());// 服务单状态
					osJson.put("createBy", orderService.getCreateBy());

					/*******************************下方部分为服务属性信息*******************************/
					if (StringUtils.isNotBlank(orderService.getSkuPropsJson())) {
						// SKU properties string parsed as a JSON array and sent as "detail"; a
						// malformed string raises JSONException and the method returns empty
						// content.
						JSONArray detailArray = new JSONArray(orderService.getSkuPropsJson());
						for(int j=0; j<detailArray.length() ; j++){
							JSONObject detailJson = detailArray.getJSONObject(j);
							Iterator iter = detailJson.keys(); 
							while (iter.hasNext()) { 
								String key = (String) iter.next();
								detailJson.put(key, detailJson.getString(key));
							}
						}
						osJson.put("detail", detailArray);
					} else {
						osJson.put("detail", orderService.getSkuPropsJson());
					}
					osJson.put("totalPrice", orderPayLog.getTotalPrice());// 服务的总价格
					
					/**************************下方部分为扩展信息************************************/
					Long coopId = orderService.getCoopId();
					// coopId is sent whenever it is set, but coopName only when the cooperator
					// lookup finds a record.
					if(coopId != null){
						osJson.put("coopId", coopId);
						ThirdCooperator cooperator = thirdCooperatorService.getThirdCooperator(coopId);
						if(cooperator != null){
							osJson.put("coopName", cooperator.getName());
						}
					}
					Long storeId = orderService.getStoreId();
					// Store id and name follow the same rule as the cooperator: the id is sent
					// when set, the name only when the lookup succeeds.
					if(storeId != null){
						osJson.put("storeId",storeId);
						ThirdStore thirdStore = thirdStoreService.getThirdStore(storeId);
						if(thirdStore != null){
							osJson.put("storeName", thirdStore.getName());
						}
					}
					

				servicesArray.put(osJson);
				// "services" is an array even though it always carries exactly one service object
				// here.
				ordersJson.put("services", servicesArray); //订单下的服务信息实际上为数组
				
				// URL-encoded in UTF-8, while the caller posts it through the GB2312 request
				// helper.
				content = URLEncoder.encode(ordersJson.toString(), "UTF-8");
			} catch (JSONException e) {
				logger.error("填充订单信息到Json格式用于订单推送发生异常", e);
			} catch (UnsupportedEncodingException e) {
				logger.error("URL编码发生异常", e);
			}
		}
		return content;
    }
}
