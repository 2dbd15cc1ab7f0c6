// Stand-in for the service's backend: answers frontAndroid/, api/ and the subscription page from memory,
// over TLS behind a proxy port (certificate: stubserver/server.p12).
package stubserver;

import com.dalvenix.logify.models.ActivitiesSummary;
import com.dalvenix.logify.models.AddNum;
import com.dalvenix.logify.models.AdmobAddsCodes;
import com.dalvenix.logify.models.ApiUser;
import com.dalvenix.logify.models.CompareNewModel;
import com.dalvenix.logify.models.CompareNewModelList;
import com.dalvenix.logify.models.Comparison;
import com.dalvenix.logify.models.ContactResponse;
import com.dalvenix.logify.models.DelResponse;
import com.dalvenix.logify.models.Details;
import com.dalvenix.logify.models.MaintenanceModel;
import com.dalvenix.logify.models.NumContacts;
import com.dalvenix.logify.models.ResponseModel;
import com.dalvenix.logify.models.StatusResponse;
import com.dalvenix.logify.models.Subscribe;
import com.dalvenix.logify.models.Time;
import com.dalvenix.logify.models.WalkPage;
import com.dalvenix.logify.models.WhatsappModel;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import app.crypto.CryptoUtils;

/**
 * The backend stand-in: devices, followed numbers, sessions, contact requests and purchases in memory;
 * texts and settings from stubserver/backend.json. A run posts numbers' sessions to /test/sessions.
 * Its port is an HTTP proxy that tunnels each CONNECT to its HTTPS server.
 */
public class BackendServer {

    private static final String MAIN = "www.service-host.example", SUBS = "subscriptions.example";
    private static final String IMAGE = "https://subscriptions.example/frontAndroid/image.png";
    private static final Gson GSON = new Gson();

    /** A device's state. */
    public static class Device {
        public int userType;
        public String notificationPrefs;
        public String email;
        public boolean freeTimeUsed;
        public final Map<String, Followed> numbers = new LinkedHashMap<>();
        public final ContactResponse contact = new ContactResponse();
        public final List<Map<String, String>> purchases = new ArrayList<>();
    }

    /** A followed number: its name and when it was added (epoch seconds). */
    public static class Followed {
        public String name;
        public long added;
    }

    static class Session {
        long id, online, offline;
    }

    static class SessionPost {
        String number;
        List<Session> sessions;
    }

    static class Config {
        Map<String, WalkPage> walkthrough;
        Map<String, Subscribe> subscription;
        boolean maintenance;
        String maintenanceText, status, whatsapp;
        AdmobAddsCodes admob;
        int pendingCount, retryCount;
        Set<String> blocked;
        long freeMinutes;
    }

    /** The key store of the certificate for both hosts; clients trust it as their trust store. */
    public static final String KEY_STORE = "/stubserver/server.p12", KEY_STORE_PASSWORD = "logify-stub";

    private final ServerSocket proxy;
    private final HttpsServer https;
    private final Config config;
    private final byte[] image;
    private final Map<String, Device> devices = new HashMap<>();
    private final Map<String, List<Session>> sessions = new HashMap<>();
    private final Map<String, Map.Entry<Integer, String>> nextAnswers = new HashMap<>();
    private long nextId = 1;

    private BackendServer(int port) throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream("/stubserver/backend.json");
             InputStream png = BackendServer.class.getResourceAsStream("/stubserver/image.png")) {
            config = GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Config.class);
            image = png.readAllBytes();
        }
        config.subscription.values().forEach(s -> s.image = IMAGE);
        https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls()));
        https.createContext("/", this::handle);
        https.start();
        proxy = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(() -> {
            while (!proxy.isClosed()) {
                try {
                    Socket client = proxy.accept();
                    new Thread(() -> tunnel(client)).start();
                } catch (IOException closed) {
                    return;
                }
            }
        });
        accept.setDaemon(true);
        accept.start();
    }

    private static SSLContext tls() throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream(KEY_STORE)) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, KEY_STORE_PASSWORD.toCharArray());
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, KEY_STORE_PASSWORD.toCharArray());
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(kmf.getKeyManagers(), null, null);
            return context;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /** Answers a proxy CONNECT, whatever its host, then relays the bytes both ways to the HTTPS server. */
    private void tunnel(Socket client) {
        try (client; Socket server = new Socket(InetAddress.getLoopbackAddress(), https.getAddress().getPort())) {
            InputStream in = client.getInputStream();
            for (int last = 0, c = 0; last != 0x0d0a0d0a; last = last << 8 | c) {
                if ((c = in.read()) < 0) return;
            }
            client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            Thread up = new Thread(() -> {
                try {
                    in.transferTo(server.getOutputStream());
                    server.shutdownOutput();
                } catch (IOException ignored) {
                    // the other direction closes both sockets
                }
            });
            up.start();
            server.getInputStream().transferTo(client.getOutputStream());
        } catch (IOException ignored) {
            // a client or the server went away
        }
    }

    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8089).port());
    }

    public int port() {
        return proxy.getLocalPort();
    }

    public void stop() {
        try {
            proxy.close();
        } catch (IOException ignored) {
            // already closed
        }
        https.stop(0);
    }

    public synchronized void setMaintenance(boolean on, String text) {
        config.maintenance = on;
        config.maintenanceText = text;
    }

    public synchronized void setStatus(String status) {
        config.status = status;
    }

    public synchronized void block(String deviceId) {
        config.blocked.add(deviceId);
    }

    /** Answers the device's free-time request (status 2). */
    public synchronized void answerContact(String deviceId, String answer) {
        ContactResponse c = register(deviceId).contact;
        c.status = 2;
        c.answer = answer;
    }

    /** Answers the next request to the path (such as /api/addNumber) with this status and body in place of its own reply. */
    public synchronized void answerNext(String path, int code, String body) {
        nextAnswers.put(path, Map.entry(code, body));
    }

    /** The device's state, or null when it never called. */
    public synchronized Device device(String id) {
        return devices.get(id);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String host = ex.getRequestHeaders().getFirst("Host");
            host = (host != null ? host : String.valueOf(ex.getRequestURI().getHost())).replaceFirst(":\\d+$", "");
            String path = ex.getRequestURI().getPath();
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Map.Entry<Integer, String> answer = nextAnswers.remove(path);
            if (answer != null) {
                send(ex, answer.getKey(), "text/plain", answer.getValue().getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (host.equals(SUBS) && path.equals("/frontAndroid/image.png")) {
                send(ex, 200, "image/png", image);
                return;
            }
            String reply = null;
            try {
                if (host.equals(SUBS) && path.equals("/frontAndroid/subscription")) {
                    reply = GSON.toJson(pick(config.subscription, query(ex).get("lang")));
                } else if (host.equals(MAIN) && path.startsWith("/frontAndroid/")) {
                    Object r = front(path.substring(14), query(ex));
                    reply = r == null ? null : GSON.toJson(r);
                } else if (host.equals(MAIN) && path.startsWith("/api/")) {
                    reply = api(path.substring(5), body);
                } else if (host.equals(MAIN) && path.equals("/test/sessions")) {
                    reply = postSessions(body);
                }
            } catch (RuntimeException e) {
                send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (reply == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            else send(ex, 200, "application/json", reply.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length);
        ex.getResponseBody().write(data);
    }

    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) q.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    private static <T> T pick(Map<String, T> texts, String lang) {
        String l = lang == null ? "en" : lang.split("[-_]")[0].toLowerCase();
        return texts.getOrDefault(l, texts.get("en"));
    }

    private Object front(String route, Map<String, String> q) {
        switch (route) {
            case "connect":
                Map<String, Integer> c = new LinkedHashMap<>();
                c.put("pendingCount", config.pendingCount);
                c.put("retryCount", config.retryCount);
                return c;
            case "walkthrough":
                return pick(config.walkthrough, q.get("lang"));
            case "whatsapp":
                WhatsappModel w = new WhatsappModel();
                w.whatsapp = config.whatsapp;
                return w;
            case "admob":
                return config.admob;
            case "maintenance":
                MaintenanceModel m = new MaintenanceModel();
                m.maintenance = config.maintenance ? 1 : 0;
                m.text = config.maintenanceText;
                return m;
            case "status":
                StatusResponse s = new StatusResponse();
                s.status = config.status;
                return s;
            default:
                return null;
        }
    }

    private String postSessions(String body) {
        SessionPost post = GSON.fromJson(body, SessionPost.class);
        List<Session> list = sessions.computeIfAbsent(post.number, k -> new ArrayList<>());
        for (Session s : post.sessions) {
            s.id = nextId++;
            list.add(s);
        }
        list.sort(Comparator.comparingLong(s -> s.online));
        return GSON.toJson(response(1));
    }

    private String api(String route, String body) {
        Map<String, String> p = new HashMap<>();
        for (String pair : CryptoUtils.decrypt(body).split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) p.put(pair.substring(0, i), pair.substring(i + 1));
        }
        if (route.equals("deleteActivity")) {
            long id = Long.parseLong(p.getOrDefault("id", "0"));
            boolean removed = false;
            for (List<Session> list : sessions.values()) removed |= list.removeIf(s -> s.id == id);
            return GSON.toJson(response(removed ? 1 : 0));
        }
        String id = p.get("deviceID");
        Device d = register(id);
        Object r;
        switch (route) {
            case "settings":
                d.notificationPrefs = p.get("notificationPrefs");
                r = response(1);
                break;
            case "userData":
                ApiUser u = new ApiUser();
                u.userType = d.userType;
                u.numbers = new ArrayList<>();
                d.numbers.forEach((number, f) -> {
                    NumContacts n = new NumContacts();
                    n.name = f.name;
                    n.number = number;
                    u.numbers.add(n);
                });
                r = u;
                break;
            case "liveSupport":
                if (p.containsKey("email")) d.email = p.get("email");
                r = response(p.containsKey("email") || d.email != null ? 1 : 0);
                break;
            case "restore":
                if (p.containsKey("key") || !p.containsKey("subscriptionID")) {
                    r = response(0);
                    break;
                }
            case "historyUpdate":
            case "purchase":
            case "purchase2":
                d.purchases.add(p);
                d.userType = Integer.parseInt(p.get("newUserType").trim());
                r = response(1);
                break;
            case "changeNumber":
                r = response(d.numbers.remove(p.get("number")) != null ? 1 : 0);
                break;
            case "addNumber":
                AddNum a = new AddNum();
                a.errorcode = addNumber(id, d, p.get("name"), p.get("number"));
                r = a;
                break;
            case "deleteNumber":
                DelResponse del = new DelResponse();
                del.errorcode = deleteNumber(d, p.get("number"));
                r = del;
                break;
            case "details":
                r = details(d, p.get("number"), p.get("date"), zone(p.get("timezone")));
                break;
            case "compare":
                r = compare(p.get("number0"), p.get("number1"), p.get("date"), zone(p.get("timezone")));
                break;
            case "contact":
                r = d.contact;
                break;
            case "contactInfo":
                if (d.contact.status == 2) {
                    r = response(3);
                    break;
                }
                d.contact.mail = p.get("mail");
                d.contact.message = p.get("message");
                d.contact.answer = null;
                d.contact.status = 1;
                r = response(1);
                break;
            case "contactMessage":
                if (d.contact.status != 2) {
                    r = response(3);
                    break;
                }
                d.contact.message = p.get("message");
                d.contact.status = 0;
                r = response(1);
                break;
            default:
                return null;
        }
        return CryptoUtils.encrypt(GSON.toJson(r));
    }

    private Device register(String id) {
        return devices.computeIfAbsent(String.valueOf(id), k -> new Device());
    }

    private static ResponseModel response(int code) {
        ResponseModel r = new ResponseModel();
        r.response = code;
        return r;
    }

    private int addNumber(String id, Device d, String name, String number) {
        if (config.blocked.contains(id)) return 99;
        if (number == null || !number.matches("\\+?[0-9]{8,15}")) return 3;
        if (d.numbers.containsKey(number)) return 5;
        if (d.userType == 0) {
            if (!d.numbers.isEmpty()) return 6;
            if (d.freeTimeUsed) return 9;
            d.freeTimeUsed = true;
        }
        Followed f = new Followed();
        f.name = name;
        f.added = now();
        d.numbers.put(number, f);
        return 0;
    }

    private int deleteNumber(Device d, String number) {
        Followed f = d.numbers.get(number);
        if (d.userType == 0 && f != null && now() - f.added < config.freeMinutes * 60) return 8;
        if (sessions.getOrDefault(number, Collections.emptyList()).isEmpty()) return 9;
        d.numbers.remove(number);
        return 0;
    }

    private Details details(Device d, String number, String date, ZoneOffset zone) {
        Details result = new Details();
        result.times = new ArrayList<>();
        long total = 0;
        for (Session s : day(number, date, zone)) {
            Time t = new Time();
            t.id = s.id;
            t.start = hms(Math.floorMod(s.online + zone.getTotalSeconds(), 86400L));
            t.end = s.offline == 0 ? "" : hms(Math.floorMod(s.offline + zone.getTotalSeconds(), 86400L));
            t.difference = s.offline == 0 ? "" : hms(s.offline - s.online);
            total += end(s) - s.online;
            result.times.add(t);
        }
        result.summary = summary(result.times.size(), total);
        if (d.userType == 0 && !result.times.isEmpty()) {
            Time ad = new Time();
            ad.isAdd = true;
            ad.start = ad.end = ad.difference = "";
            result.times.add(1, ad);
        }
        return result;
    }

    private Comparison compare(String number0, String number1, String date, ZoneOffset zone) {
        Comparison c = new Comparison();
        c.list = new ArrayList<>();
        long total = 0;
        for (Session s : day(number0, date, zone)) {
            CompareNewModelList entry = new CompareNewModelList();
            entry.secondPersonModel = new ArrayList<>();
            long overlap = 0;
            for (Session o : sessions.getOrDefault(number1, Collections.emptyList())) {
                long both = Math.min(end(s), end(o)) - Math.max(s.online, o.online);
                if (both > 0) {
                    overlap += both;
                    entry.secondPersonModel.add(model(o));
                }
            }
            if (overlap == 0) continue;
            entry.totalTimInMillis = overlap;
            entry.firtPersonModel = Collections.singletonList(model(s));
            c.list.add(entry);
            total += overlap;
        }
        c.summary = summary(c.list.size(), total);
        return c;
    }

    /** The number's sessions whose online time falls on the local day, oldest first. */
    private List<Session> day(String number, String date, ZoneOffset zone) {
        String[] dmy = date.trim().split("/");
        long from = LocalDate.of(Integer.parseInt(dmy[2]), Integer.parseInt(dmy[1]), Integer.parseInt(dmy[0]))
                .atStartOfDay().toEpochSecond(zone);
        List<Session> result = new ArrayList<>();
        for (Session s : sessions.getOrDefault(number, Collections.emptyList())) {
            if (s.online >= from && s.online < from + 86400) result.add(s);
        }
        return result;
    }

    static ZoneOffset zone(String tz) {
        String s = tz == null ? "" : tz.trim().replaceFirst("^(GMT|UTC)", "");
        return s.isEmpty() ? ZoneOffset.UTC : ZoneOffset.of(s);
    }

    private static CompareNewModel model(Session s) {
        CompareNewModel m = new CompareNewModel();
        m.online = s.online;
        m.offline = end(s);
        return m;
    }

    private static ActivitiesSummary summary(long count, long seconds) {
        ActivitiesSummary s = new ActivitiesSummary();
        s.loginsCount = count;
        s.totalTime = hms(seconds);
        return s;
    }

    private static long end(Session s) {
        return s.offline == 0 ? now() : s.offline;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static String hms(long seconds) {
        return String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
