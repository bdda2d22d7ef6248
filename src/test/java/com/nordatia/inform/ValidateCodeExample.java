/*
 * Boots the Spring context from applicationContext.xml, passes args[0] and args[1] to
 * informValidateCodeSMS and prints its return value; try-with-resources closes the context
 * afterwards, even when the call throws.
 */
package com.nordatia.inform;

import com.nordatia.inform.service.SystemInformService;

import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * 示例：按applicationContext.xml启动后端，发送验证码短信并打印网关的结果。参数：手机号码 验证码
 */
public class ValidateCodeExample {

    public static void main(String[] args) {
        try (ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("applicationContext.xml")) {
            System.out.println(context.getBean(SystemInformService.class).informValidateCodeSMS(args[0], args[1]));
        }
    }
}
