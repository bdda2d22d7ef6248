/*
 * Builds a JPush notification for one alias on all platforms and sends it with a client made from
 * the configured app key, master secret and push host. Callers build the payload first and pass it
 * to doSendPush; sending returns nothing, so failures show only in the log.
 */
package com.nordatia.inform.service.message;

import cn.jiguang.common.ClientConfig;
import cn.jpush.api.JPushClient;
import cn.jpush.api.push.PushResult;
import cn.jpush.api.push.model.Platform;
import cn.jpush.api.push.model.PushPayload;
import cn.jpush.api.push.model.audience.Audience;
import cn.jpush.api.push.model.notification.AndroidNotification;
import cn.jpush.api.push.model.notification.IosNotification;
import cn.jpush.api.push.model.notification.Notification;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * App推送（极光推送）
 */
@Service
public class PushMsgService {
    private Logger logger = LoggerFactory.getLogger(PushMsgService.class);

    @Value("#{properties['jpush.appKey']}")
    private String APP_KEY;

    @Value("#{properties['jpush.masterSecret']}")
    private String MASTER_SECRET;

    @Value("#{properties['jpush.pushHost']}")
    private String PUSH_HOST;

    /**
     * 构建推送对象：所有平台，按别名推送通知
     * @param title 通知标题
     * @param alert 通知内容
     * @param extras 附加参数
     * @param alias 别名
     */
    public PushPayload buildPushObject_Alert_Alias(String title, String alert, Map<String, String> extras, String alias) {
        // Android gets both title and alert, iOS only the alert; both carry the same extras map.
        return PushPayload.newBuilder()
                .setPlatform(Platform.all())
                .setAudience(Audience.alias(alias))
                .setNotification(Notification.newBuilder()
                        .addPlatformNotification(AndroidNotification.newBuilder().setTitle(title).setAlert(alert).addExtras(extras).build())
                        .addPlatformNotification(IosNotification.newBuilder().setAlert(alert).addExtras(extras).build())
                        .build())
                .build();
    }

    /**
     * 发送推送
     */
    public void doSendPush(PushPayload payload) {
        ClientConfig config = ClientConfig.getInstance();
        // The host is set on the config before each client is built, so every send goes to
        // PUSH_HOST.
        config.setPushHostName(PUSH_HOST);
        // A new client is made per call; the null argument leaves out a proxy.
        JPushClient jpushClient = new JPushClient(MASTER_SECRET, APP_KEY, null, config);
        try {
            PushResult result = jpushClient.sendPush(payload);
            logger.info("极光推送成功,推送内容为【{}】,返回结果为【{}】", payload, result);
        } catch (Exception e) {
            logger.error("极光推送失败,推送内容为【{}】", payload, e);
        }
    }
}
