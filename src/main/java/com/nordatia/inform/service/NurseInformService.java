/*
 * Pushes nanny demand, bill payment and cancellation data to the external HKS system by HTTP POST
 * and returns the reply text. sendNurseDemandToHKS stamps the demand and builds URL-encoded JSON
 * with convertToHKSJsonByDemand, which also copies order ids, user id and remark onto the demand.
 * It then saves the demand and posts. sendCompletionBillToHKS writes a bill log entry, then posts
 * the bill ids of the bill's detail rows, and sendConfirmCancelMsgToHKS posts the whole bill as
 * JSON. Errors in the posting paths are logged and an empty string is returned.
 */
package com.nordatia.inform.service;

import com.alibaba.fastjson.JSON;
import com.nordatia.base.utils.HttpRequestUtils;
import com.nordatia.metadata.order.entity.OrderServices;
import com.nordatia.metadata.services.entity.ServicesNurseBill;
import com.nordatia.metadata.services.entity.ServicesNurseBillDetail;
import com.nordatia.metadata.services.entity.ServicesNurseDemand;
import com.nordatia.metadata.services.service.ServicesNurseBillDetailService;
import com.nordatia.metadata.services.service.ServicesNurseBillLogService;
import com.nordatia.metadata.services.service.ServicesNurseBillService;
import com.nordatia.metadata.services.service.ServicesNurseDemandService;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * 发送保姆订单信息给第三方支持接口
 */
@Service
public class NurseInformService {

    private static Logger logger = LoggerFactory.getLogger(NurseInformService.class);
    /**
     * Separate named logger for the record of payloads exchanged with HKS, kept apart from the
     * class's error log.
     */
    private static Logger businessLogger = LoggerFactory.getLogger("business");

    /**
     * Read from the informProps bean; the Elvis operator falls back to the inline default when the
     * property is absent or null.
     */
    @Value("#{informProps['hks.nurseDemandUrl'] ?: 'http://hks.example:8881/nanny/ajax/set/AddNannyReservation.ashx'}")
    private String NURSE_DEMAND_URL;

    private static final String CONFIRM_CANCEL_URL="http://hks.example:8811/nanny/ajax/set/AddNannyReservation.ashx";

    @Value("#{informProps['hks.cancelNurseUrl'] ?: 'http://hks.example:8811/nanny/ajax/set/AddNannyReservation.ashx'}")
    private String CANCEL_NURSE_URL;

    @Value("#{informProps['hks.completionPaymentUrl'] ?: 'http://hks.example:8811/nanny/ajax/set/AddNannyReservation.ashx'}")
    private String COMPLETION_PAYMENT_URL;

    @Autowired
    private ServicesNurseDemandService serviceNurseDemandService;

    @Autowired
    private ServicesNurseBillDetailService servicesNurseBillDetailService;

    @Autowired
    private ServicesNurseBillLogService servicesNurseBillLogService;

    @Autowired
    private ServicesNurseBillService servicesNurseBillService;

    /*** 发送月嫂需求信息到HKS
     * @param serviceNurseDemand
     * @param orderServices
     * @return
     */
    public String sendNurseDemandToHKS(ServicesNurseDemand serviceNurseDemand, OrderServices orderServices,Long userId){
        String result="";
        try {
            // Status 0 and the creation time are set before the demand is saved. The conversion
            // below must also run before save, since it writes remark, childOrderId, orderId and
            // userId onto the demand.
            serviceNurseDemand.setStatus(0);
            serviceNurseDemand.setCreateTime(new Date());
            //生成传递内容
            String content=convertToHKSJsonByDemand(serviceNurseDemand,orderServices,userId);
            //保存到系统中
            serviceNurseDemandService.save(serviceNurseDemand);

            //发送到HKS系统中
            result=HttpRequestUtils.readContentFromPost(NURSE_DEMAND_URL,content, 60000, 60000);
            // Logs the URL-encoded body. If conversion failed, content is empty, yet the demand
            // has still been saved and an empty body posted.
            businessLogger.info("[HKS交互_发送]传递保姆需求信息到HKS: "+content+"; HKS返回结果为"+result);
        }catch (Exception e){
            // An exception from save skips the post, and result stays empty.
            logger.error("[HKS交互_发送]保姆需求信息传递到HKS发生异常",e);
        }
        return  result;
    }


    /***
     * 发送月嫂账单支付完成信息到HKS
     */
    public String sendCompletionBillToHKS(Long nurseBillId){
        String result="";
        try {
            // The bill itself is only used for the log entry; the detail rows supply the ids that
            // are sent.
            ServicesNurseBill servicesNurseBill=servicesNurseBillService.getServiceNurseBill(nurseBillId);
            List<ServicesNurseBillDetail> list = servicesNurseBillDetailService.getBillDetailsOfNurseBill(nurseBillId);
            List<Long> billIdList = new ArrayList<>();
            // Collects each detail's billId in list order, e.g. details with bill ids 7 and 9 give
            // the body "[7,9]".
            for(ServicesNurseBillDetail temp : list){
                billIdList.add(temp.getBillId());
            }
            String content= JSON.toJSONString(billIdList);
            logger.info(content);
            // The log entry is written before the POST, so it remains even if sending fails. A
            // null bill makes getId throw, which the catch below handles.
            servicesNurseBillLogService.generateBillLog(servicesNurseBill,"账单"+servicesNurseBill.getId()+"支付成功","用户",null);
            //发送到HKS系统中
            result=HttpRequestUtils.readContentFromPost(COMPLETION_PAYMENT_URL,content, 60000, 60000);

        }catch (Exception e){
            logger.error("[HKS交互_发送]账单交易完成信息传递到HKS发生异常",e);
        }
        return result;
    }


    /**
     * 发送订单取消信息到HKS系统
     * @param nurseBillId
     * @return
     */
    public String sendConfirmCancelMsgToHKS(Long nurseBillId){
        String result="";
        // Lookup and serialization run outside the try, so their exceptions reach the caller; only
        // the POST's failures are caught.
        String content=JSON.toJSONString(servicesNurseBillService.getServiceNurseBill(nurseBillId));
        try {
            //发送到HKS系统中
            result=HttpRequestUtils.readContentFromPost(CANCEL_NURSE_URL,content, 60000, 60000);

        }catch (Exception e){
            logger.error("[HKS交互_发送]账单交易完成信息传递到HKS发生异常",e);
        }
        return result;

    }


    /**
     * 把服务需求信息转为传送的json格式
     * @param serviceNurseDemand 保姆需求信息
     * @param orderServices 服务项目信息
     * @return
     */
    public  String convertToHKSJsonByDemand(ServicesNurseDemand serviceNurseDemand, OrderServices orderServices, Long userId){
        // Stays empty if a JSON or encoding error is caught below.
        String content="";
        try {
            JSONObject jsonObject=new JSONObject();
            jsonObject.put("cname",orderServices.getContactName());
            //服务地址
            jsonObject.put("address", orderServices.getAddress());
            jsonObject.put("phone",orderServices.getContactPhone());
            //服务城市、区域
            jsonObject.put("location",orderServices.getCityDistrict());
            jsonObject.put("city",orderServices.getCity());
            //服务面积
            jsonObject.put("serviceArea",orderServices.getArea());
            //服务类型
            jsonObject.put("serviceType",serviceNurseDemand.getServiceType());
            //休息时间
            jsonObject.put("restType",serviceNurseDemand.getRestType());
            //备注
            String remark="";
            // An empty remark is both sent and written back to the demand, replacing any remark it
            // already had.
            jsonObject.put("remark",remark);
            serviceNurseDemand.setRemark(remark);
            //开始时间
            SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
            // Dates are sent as the day only, without time of day. A null start or end time throws
            // NullPointerException, which the catch clauses here do not handle.
            String str=sdf.format(serviceNurseDemand.getServiceStartTime());
            jsonObject.put("serverStime",str);
            //结束时间
            str=sdf.format(serviceNurseDemand.getServiceEndTime());
            jsonObject.put("serverEtime",str);
            //家庭成员
            jsonObject.put("familySize",serviceNurseDemand.getMembers());
            //保姆必包月工资
            jsonObject.put("baseMonthSalary",serviceNurseDemand.getBaseMonthSalary());
            //保姆必包日工资
            jsonObject.put("baseDaySalary",serviceNurseDemand.getBaseDaySalary());
            //保姆试工价
            jsonObject.put("probationSalary",serviceNurseDemand.getTrialSalary());
            //年费
            jsonObject.put("annualFee",orderServices.getOriginalPrice());
            //子订单id
            jsonObject.put("id",orderServices.getId());
            // The ids are copied onto the demand so the row saved by sendNurseDemandToHKS links to
            // its child and parent order.
            serviceNurseDemand.setChildOrderId(orderServices.getId());
            //父订单id
            jsonObject.put("orderId",orderServices.getOrderId());
            serviceNurseDemand.setOrderId(orderServices.getOrderId());
            //订单类型：3 对应 0，4 对应 1，其余为 -1
            Integer orderType=orderServices.getType();
            Integer type=-1;
            // equals on the boxed value throws NullPointerException if the order has no type.
            if(orderType.equals(3)){
                type=0;
            }else if(orderType.equals(4)){
                type=1;
            }
            jsonObject.put("type",type);
            jsonObject.put("userId",userId);
            serviceNurseDemand.setUserId(userId);

            logger.info(jsonObject.toString());
            //转码
            content=URLEncoder.encode(jsonObject.toString(),"UTF-8");
            // The body is form-style percent-encoded UTF-8 JSON, so braces become %7B and %7D and
            // spaces become +.
            logger.info(content);
        } catch(JSONException e){
            // These handlers log without the exception, and content remains the empty string.
            logger.error("家内助需求信息转换json异常");
        } catch(UnsupportedEncodingException e){
            logger.error("URL编码发生异常");
        }
        return content;
    }


}
