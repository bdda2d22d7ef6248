/*
 * Shared base for the Spring tests: it starts the context from applicationContext.xml, reloads
 * fixture.sql before each test method, and points the static SMS utilities at a local HTTP server
 * on port 18088 through system properties. OutsideServers records each request as a line of path,
 * space and body in RECEIVED. clearReceived empties that list before each test, and received
 * filters it by path.
 */
package com.nordatia.inform;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.jdbc.Sql;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;

import standin.OutsideServers;

/**
 * 测试的公共部分：按applicationContext.xml启动Spring，每个测试前装入fixture.sql，
 * 静态工具类的网关地址指向本机替身，替身在本进程内启动
 */
@SpringJUnitConfig(locations = "classpath:applicationContext.xml")
@Sql("/fixture.sql")
public abstract class InformTestSupport {
    static final String STAND_IN = "http://localhost:18088";

    static {
        // Runs once when the class is initialized, so all subclasses share one server on port
        // 18088 and the same properties.
        System.setProperty("sy.sms.host", STAND_IN);
        System.setProperty("sms.old.url", STAND_IN + "/send/gsend.asp");
        System.setProperty("sms.cloud.url", STAND_IN + "/MessageApi/SendTemplateSMS.php");
        System.setProperty("lt.sms.url", STAND_IN + "/sms/Api/Send.do");
        System.setProperty("ssdj.sms.url", STAND_IN + "/GsmsHttp");
        OutsideServers.start(18088);
    }

    @Autowired
    protected JdbcTemplate jdbcTemplate;

    @BeforeEach
    protected void clearReceived() {
        OutsideServers.RECEIVED.clear();
    }

    /**
     * 替身在某路径收到的内容，按收到的顺序
     */
    static List<String> received(String path) {
        List<String> contents = new ArrayList<>();
        // Holds the lock on RECEIVED while iterating, so writers that synchronize on the same list
        // cannot change it mid-scan.
        synchronized (OutsideServers.RECEIVED) {
            for (String line : OutsideServers.RECEIVED) {
                if (line.startsWith(path + " ")) {
                    // Keeps only the text after the path and its space: the line "/tb/sms a=1"
                    // read for path /tb/sms yields "a=1".
                    contents.add(line.substring(path.length() + 1));
                }
            }
        }
        return contents;
    }

    /**
     * 网关出错时：替身停下，本机端口上的每个请求都得到同一个回答（如出错页），run之后替身再启动
     */
    static void whileGatewaysAnswer(String reply, Runnable run) throws IOException {
        // The regular server must stop first because the replacement binds the same port 18088 on
        // 127.0.0.1.
        OutsideServers.stop();
        HttpServer down = HttpServer.create(new InetSocketAddress("127.0.0.1", 18088), 0);
        down.createContext("/", ex -> {
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        });
        down.start();
        try {
            run.run();
        } finally {
            // Restores the regular server even when run throws, for example on a failed assertion,
            // so later tests still reach it.
            down.stop(0);
            OutsideServers.start(18088);
        }
    }
}
