/**
 * 本机替身（stand-in）：代替外部服务器 HKS 调度系统、短信网关（示远 SY、云平台 YTX、旧接口、联通 LT、Ssdj、GST、TB）、
 * UMS 消息服务、微信、支付宝消息网关和极光推送 JPush，只供本机运行和测试，不是这些服务器的实现。
 * <p>
 * 全部挂在 127.0.0.1 的同一个端口上，按路径区分。回答按请求内容计算：计数器生成消息号，微信 token 由替身发出并校验，
 * HKS 记住已收到的服务单 id；格式不对的请求得到该协议的错误回答。每个请求记一行到 {@link OutsideServers#RECEIVED}。
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

public final class OutsideServers {

    /** 收到的请求，每个一行：path + " " + 解码后的内容（GET 为查询串，POST 为请求体）。 */
    public static final List<String> RECEIVED = Collections.synchronizedList(new ArrayList<String>());

    private static final Charset UTF8 = StandardCharsets.UTF_8;
    private static final Charset GBK = Charset.forName("GBK");
    private static final AtomicLong IDS = new AtomicLong(1000);
    private static final Set<String> HKS_IDS = new HashSet<String>();   // HKS 已收到的服务单 id（锁自身）
    private static final Set<String> TOKENS = Collections.synchronizedSet(new HashSet<String>()); // 已发出的微信 token
    private static final Set<String> TB_TYPES = new HashSet<String>(Arrays.asList("code", "notify", "voice"));
    private static final String JPUSH_404 = "{\"error\":{\"code\":1011,\"message\":\"not found\"}}";
    private static final String JPUSH_401 = "{\"error\":{\"code\":1004,\"message\":\"Authen failed\"}}";
    private static final String JPUSH_400 = "{\"error\":{\"code\":1003,\"message\":\"audience and notification or message required\"}}";
    private static HttpServer server;

    private OutsideServers() {
    }

    /** 在 127.0.0.1:port 上启动（只启动一次，再次调用不做事）；线程都是守护线程，测试的 JVM 可以退出。 */
    public static synchronized void start(int port) {
        if (server != null) {
            return;
        }
        try {
            final HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            s.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "standin-http");
                t.setDaemon(true);
                return t;
            }));
            s.createContext("/", OutsideServers::handle);
            Thread starter = new Thread(s::start, "standin-start"); // 调度线程继承创建者的守护属性
            starter.setDaemon(true);
            starter.start();
            starter.join();
            server = s;
        } catch (IOException e) {
            throw new UncheckedIOException("替身无法监听端口 " + port, e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
    }

    /** 停下替身（测试中模拟网关出错时用），之后可再 start。 */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public static void main(String[] args) throws InterruptedException {
        int port = Integer.getInteger("standin.port", 18088);
        start(port);
        System.out.println("stand-in 外部服务器替身在 http://127.0.0.1:" + port + "/ 监听");
        Thread.currentThread().join();
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String query = ex.getRequestURI().getRawQuery();
            byte[] bytes = readAll(ex.getRequestBody());
            String body = new String(bytes, UTF8);
            Map<String, String> p;
            JSONObject o;
            switch (path) {
                case "/hks/order/trans": {
                    String json = record(path, decode(body, "UTF-8"), body);
                    json(ex, 200, obj("memo", hksOrder(object(json))));
                    break;
                }
                case "/hks/order/change":
                    o = object(record(path, body, null));
                    text(ex, o == null || !o.has("Act") || !o.has("id") ? "fail" : hksKnows(o.get("id")) ? "success" : "fail2");
                    break;
                case "/hks/comment/trans":
                    o = object(record(path, decode(body, "UTF-8"), body));
                    text(ex, o != null && o.has("id") ? "success" : "fail");
                    break;
                case "/nanny/ajax/set/AddNannyReservation.ashx": {
                    String t = body.trim();
                    t = record(path, t.startsWith("%") ? decode(t, "UTF-8") : t, t);
                    json(ex, 200, isJson(t) ? obj("code", 0, "msg", "成功", "no", IDS.incrementAndGet()) : obj("code", 1, "msg", "数据格式错误"));
                    break;
                }
                case "/msg/HttpSendSM":
                case "/msg/HttpBatchSendSM":
                case "/msg/QueryBalance": {
                    p = form(path, body, "UTF-8");
                    boolean balance = path.equals("/msg/QueryBalance");
                    String code = blank(p.get("account")) || blank(p.get("pswd")) ? "101" : balance ? "0"
                            : blank(p.get("mobile")) ? "103" : blank(p.get("msg")) ? "104" : "0";
                    String head = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + "," + code;
                    text(ex, !"0".equals(code) ? head : head + "\n" + (balance ? "1,10000" : String.valueOf(IDS.incrementAndGet())));
                    break;
                }
                case "/MessageApi/SendTemplateSMS.php":
                    p = form(path, query, "UTF-8");
                    text(ex, "result=" + (blank(p.get("content")) ? "160" : !isLong(p.get("type")) ? "161" : "0") + "!!" + nz(p.get("tel")));
                    break;
                case "/send/gsend.asp": {
                    p = form(path, query, "GBK");
                    String dst = nz(p.get("dst"));
                    gbk(ex, blank(p.get("name")) || blank(p.get("pwd")) ? "num=0&success=&faile=" + dst + "&err=用户名或密码错误&errid=2"
                            : blank(dst) ? "num=0&success=&faile=&err=号码错误&errid=1"
                            : "num=1&success=" + dst + "&faile=&err=发送成功&errid=0");
                    break;
                }
                case "/sms/Api/Send.do": {
                    p = form(path, new String(bytes, GBK), "GBK");
                    long n = IDS.incrementAndGet();
                    gbk(ex, blank(p.get("SpCode")) || blank(p.get("LoginName")) || blank(p.get("Password"))
                            ? "result=1&description=企业编号、用户名或密码为空"
                            : blank(p.get("UserNumber")) || blank(p.get("MessageContent")) ? "result=2&description=号码或短信内容为空"
                            : "result=0&description=发送短信成功&taskid=" + n + "&faillist=&task_id=" + n);
                    break;
                }
                case "/GsmsHttp":
                    p = form(path, query, "GBK");
                    gbk(ex, blank(p.get("username")) || blank(p.get("password")) ? "ERROR:-1"
                            : blank(p.get("to")) ? "ERROR:-2" : "OK:" + IDS.incrementAndGet());
                    break;
                case "/gst/sendMT":
                    p = form(path, body, "UTF-8");
                    json(ex, 200, blank(p.get("OperID")) || blank(p.get("OperPass")) ? obj("code", 1, "msg", "账号错误")
                            : blank(p.get("DesMobile")) ? obj("code", 2, "msg", "号码为空")
                            : blank(p.get("Content")) ? obj("code", 3, "msg", "内容为空")
                            : obj("code", 0, "msgid", IDS.incrementAndGet()));
                    break;
                case "/tb/sms": {
                    p = form(path, body, "UTF-8");
                    String fault = blank(p.get("appkey")) || blank(p.get("secret")) ? "appkey 或 secret 为空"
                            : blank(p.get("mobile")) ? "手机号为空" : blank(p.get("content")) ? "内容为空"
                            : !TB_TYPES.contains(p.get("type")) ? "未知的类型 " + p.get("type") : null;
                    json(ex, 200, fault != null ? obj("success", false, "msg", fault)
                            : obj("success", true, "msgId", String.valueOf(IDS.incrementAndGet())));
                    break;
                }
                case "/ums/sendPhoneMessage":
                    o = object(record(path, body, null));
                    json(ex, 200, o == null ? obj("code", 3, "msg", "数据格式错误")
                            : blank(o.optString("phone")) ? obj("code", 1, "msg", "手机号为空")
                            : blank(o.optString("templateName")) ? obj("code", 2, "msg", "模板名为空")
                            : obj("code", 0, "msgId", IDS.incrementAndGet()));
                    break;
                case "/cgi-bin/token": {
                    p = form(path, query, "UTF-8");
                    // This stub issues a token for any non-blank appid and secret, and the token
                    // stays valid for as long as the process runs. The WeChat token endpoint also
                    // requires grant_type=client_credential, checks the appid and secret against a
                    // registered account, and lets a token lapse after expires_in seconds (7200).
                    // This stub does none of these.
                    String token = UUID.randomUUID().toString().replace("-", "");
                    if (!blank(p.get("appid")) && !blank(p.get("secret"))) {
                        TOKENS.add(token);
                    }
                    json(ex, 200, blank(p.get("appid")) ? obj("errcode", 40013, "errmsg", "invalid appid")
                            : blank(p.get("secret")) ? obj("errcode", 40125, "errmsg", "invalid appsecret")
                            : obj("access_token", token, "expires_in", 7200));
                    break;
                }
                case "/cgi-bin/message/template/send":
                case "/cgi-bin/message/custom/send": {
                    o = object(record(path, body, null));
                    String token = parse(query, "UTF-8").get("access_token");
                    // Both message kinds are accepted with only a known token, parseable JSON and
                    // a non-blank touser. WeChat also rejects a template message without
                    // template_id and a custom message without msgtype, but this stub lets both
                    // through.
                    json(ex, 200, token == null || !TOKENS.contains(token) ? obj("errcode", 40001, "errmsg", "invalid credential")
                            : o == null ? obj("errcode", 47001, "errmsg", "data format error")
                            : blank(o.optString("touser")) ? obj("errcode", 40003, "errmsg", "invalid openid")
                            : obj("errcode", 0, "errmsg", "ok", "msgid", IDS.incrementAndGet()));
                    break;
                }
                case "/alipay/message":
                    o = object(record(path, body, null));
                    json(ex, 200, o == null ? obj("errcode", 47001, "errmsg", "data format error")
                            : blank(o.optString("toUserId")) ? obj("errcode", 40003, "errmsg", "toUserId为空")
                            : blank(o.optString("template")) ? obj("errcode", 40004, "errmsg", "template为空")
                            : obj("errcode", 0, "msgid", IDS.incrementAndGet()));
                    break;
                case "/v3/push": {
                    o = object(record(path, body, null));
                    // Any Basic credential whose decoded text has at least one character on each
                    // side of the first colon passes here; for example "a:b" passes and "a:"
                    // fails. JPush compares the app key and master secret with a registered app
                    // and answers 401 on a mismatch.
                    if (!basicAuth(ex.getRequestHeaders().getFirst("Authorization"))) {
                        json(ex, 401, JPUSH_401);
                    } else if (o == null || !o.has("audience") || !(o.has("notification") || o.has("message"))) {
                        json(ex, 400, JPUSH_400);
                    } else {
                        JSONObject options = o.optJSONObject("options");
                        Object sendno = options != null && options.has("sendno") ? options.get("sendno") : 0;
                        json(ex, 200, obj("sendno", String.valueOf(sendno), "msg_id", String.valueOf(IDS.incrementAndGet())));
                    }
                    break;
                }
                default:
                    record(path, query != null ? query : body, null);
                    if (path.startsWith("/v3/")) {
                        json(ex, 404, JPUSH_404);
                    } else {
                        reply(ex, 404, "text/plain", UTF8, "stand-in: no such path " + path);
                    }
            }
        } catch (RuntimeException e) {
            reply(ex, 500, "text/plain", UTF8, "stand-in error: " + e);
        } finally {
            ex.close();
        }
    }

    /** HKS 收单：有订单号、服务单 id 都没收过才收下。 */
    private static String hksOrder(JSONObject o) {
        try {
            JSONArray services = o == null ? null : o.optJSONArray("services");
            if (services == null || blank(o.optString("orderNo"))) {
                return "数据格式错误";
            }
            List<String> ids = new ArrayList<String>();
            for (int i = 0; i < services.length(); i++) {
                ids.add(String.valueOf(services.getJSONObject(i).get("id")));
            }
            synchronized (HKS_IDS) {
                if (!Collections.disjoint(HKS_IDS, ids)) {
                    return "重复订单";
                }
                HKS_IDS.addAll(ids);
                return "sucess"; // 拼写照对方系统
            }
        } catch (RuntimeException e) {
            return "数据格式错误";
        }
    }

    private static boolean hksKnows(Object id) {
        synchronized (HKS_IDS) {
            return HKS_IDS.contains(String.valueOf(id));
        }
    }

    private static boolean basicAuth(String header) {
        try {
            String pair = header == null || !header.startsWith("Basic ") ? ""
                    : new String(Base64.getDecoder().decode(header.substring(6).trim()), UTF8);
            return pair.indexOf(':') > 0 && pair.indexOf(':') < pair.length() - 1;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    // ---- 小工具 ----

    /** 记一行（content 为 null 时记 fallback），返回 content。 */
    private static String record(String path, String content, String fallback) {
        String line = path + " " + (content != null ? content : fallback);
        RECEIVED.add(line);
        System.out.println(line);
        return content;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** URL 解码；格式坏时返回 null。 */
    private static String decode(String s, String charset) {
        try {
            return s == null ? null : URLDecoder.decode(s, charset);
        } catch (IllegalArgumentException | IOException e) {
            return null;
        }
    }

    /** 解析 k=v&k=v（表单或查询串）并记下解码后的 k=v&k=v。 */
    private static Map<String, String> form(String path, String raw, String charset) {
        Map<String, String> map = parse(raw, charset);
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : map.entrySet()) {
            sb.append(sb.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(e.getValue());
        }
        record(path, sb.toString(), null);
        return map;
    }

    private static Map<String, String> parse(String raw, String charset) {
        Map<String, String> map = new LinkedHashMap<String, String>();
        for (String piece : raw == null || raw.trim().isEmpty() ? new String[0] : raw.trim().split("&")) {
            int i = piece.indexOf('=');
            String k = i < 0 ? piece : piece.substring(0, i), v = i < 0 ? "" : piece.substring(i + 1);
            String dk = decode(k, charset), dv = decode(v, charset);
            map.put(dk != null ? dk : k, dv != null ? dv : v);
        }
        return map;
    }

    private static JSONObject object(String text) {
        try {
            return text == null ? null : new JSONObject(text);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** JSON 对象、数组或数字。 */
    private static boolean isJson(String text) {
        String t = nz(text).trim();
        try {
            Object parsed = t.startsWith("{") ? new JSONObject(t) : t.startsWith("[") ? new JSONArray(t) : new BigDecimal(t);
            return parsed != null;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** 按给定顺序拼 JSON 对象：字符串值加引号转义，其余照 toString。 */
    private static String obj(Object... kv) {
        StringBuilder sb = new StringBuilder("{");
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            sb.append(i > 0 ? "," : "").append(JSONObject.quote(String.valueOf(kv[i]))).append(':')
                    .append(v instanceof String ? JSONObject.quote((String) v) : String.valueOf(v));
        }
        return sb.append('}').toString();
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    private static boolean isLong(String s) {
        try {
            Long.parseLong(nz(s).trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static void text(HttpExchange ex, String s) throws IOException {
        reply(ex, 200, "text/plain", UTF8, s);
    }

    private static void gbk(HttpExchange ex, String s) throws IOException {
        reply(ex, 200, "text/plain", GBK, s);
    }

    private static void json(HttpExchange ex, int status, String s) throws IOException {
        reply(ex, status, "application/json", UTF8, s);
    }

    private static void reply(HttpExchange ex, int status, String type, Charset cs, String s) throws IOException {
        byte[] b = s.getBytes(cs);
        ex.getResponseHeaders().set("Content-Type", type + ";charset=" + cs.name());
        ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        if (b.length > 0) {
            ex.getResponseBody().write(b);
        }
    }
}
