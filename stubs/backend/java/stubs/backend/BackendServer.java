/*
 * Stand-in for the app's own server, which can't be had. It answers every call that the app makes
 * (ApiServer's endpoints, the time call of BaseInterceptor and UserModel, MainActivity's
 * friends-circle call) for the kindergarten in stubs/backend/school.json: it checks the keys, times
 * and tokens that the app sends, keeps what the app changes while it runs, and serves the pictures
 * whose addresses it hands out.
 *
 * It listens where the run's proxy setting points, so the app keeps the addresses in its code: HTTPS
 * only, through a CONNECT tunnel on https.proxyPort, with the certificate of stubs/backend/tls.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class BackendServer {

    public static final File DATA_FILE = new File("stubs/backend/school.json");
    private static final File IMAGE_DIR = new File("stubs/backend/img");
    private static final File KEY_STORE = new File("stubs/backend/tls/server.p12");
    private static final char[] KEY_STORE_PASSWORD = "backend".toCharArray();
    private static final String IMAGE_URL = "https://api.family-app.example/img/";

    /** Keys that the app appends to Unix seconds for eKey: LoginModel and ResetModel, then UserModel.getAppUpdate. */
    private static final String LOGIN_KEY = "ABC123456";
    private static final String APP_KEY = "YOUR_SIGN_KEY";
    /** Seconds that an eKey or eTime may be off the server's clock. */
    private static final long WINDOW = 300;
    private static final int PAGE_SIZE = 5;

    /** Reason codes, as ApiStatus names them. */
    private static final int OK = 100, DEFECT = 101, PASSWORD = 102, TIME = 105, KEY = 106, TOKEN = 201;

    private final JsonObject mData;
    /** open_id to the token_id of its live session. */
    private final Map<String, String> mSessions = new HashMap<>();
    /** Phone number to the SMS code sent to it. */
    private final Map<String, String> mSmsCodes = new HashMap<>();
    private final Map<String, byte[]> mUploads = new HashMap<>();
    private final Random mRandom = new Random();

    private final Set<Socket> mTunnelSockets = ConcurrentHashMap.newKeySet();
    private final ExecutorService mThreads = Executors.newCachedThreadPool();
    private HttpsServer mHttps;
    private ServerSocket mTunnel;

    public BackendServer(JsonObject data) {
        mData = data;
    }

    public static JsonObject load(File file) throws IOException {
        try (InputStreamReader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(reader).getAsJsonObject();
        }
    }

    /** Starts on the port of the run's HTTPS proxy setting. */
    public static BackendServer start(JsonObject data) throws Exception {
        BackendServer server = new BackendServer(data);
        server.listen(Integer.getInteger("https.proxyPort"));
        return server;
    }

    public void listen(int tunnelPort) throws Exception {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(KEY_STORE)) {
            keyStore.load(in, KEY_STORE_PASSWORD);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, KEY_STORE_PASSWORD);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), null, null);
        mHttps = HttpsServer.create(new InetSocketAddress(loopback, 0), 0);
        mHttps.setHttpsConfigurator(new HttpsConfigurator(tls));
        mHttps.createContext("/", this::handle);
        mHttps.setExecutor(mThreads);
        mHttps.start();

        mTunnel = new ServerSocket(tunnelPort, 50, loopback);
        mThreads.execute(this::acceptTunnels);
    }

    public void stop() {
        mHttps.stop(0);
        try {
            mTunnel.close();
        } catch (IOException ignored) {
        }
        for (Socket socket : mTunnelSockets) {
            close(socket);
        }
        mThreads.shutdownNow();
    }

    // ---- HTTPS tunnel: CONNECT host:443, then the bytes go to the HTTPS server as they are

    private void acceptTunnels() {
        while (!mTunnel.isClosed()) {
            try {
                Socket client = mTunnel.accept();
                mThreads.execute(() -> tunnel(client));
            } catch (IOException e) {
                return;
            }
        }
    }

    private void tunnel(Socket client) {
        mTunnelSockets.add(client);
        try {
            InputStream in = client.getInputStream();
            StringBuilder head = new StringBuilder();
            while (!head.toString().endsWith("\r\n\r\n")) {
                int b = in.read();
                if (b < 0) {
                    throw new IOException("tunnel closed before its request");
                }
                head.append((char) b);
            }
            OutputStream out = client.getOutputStream();
            if (!head.toString().startsWith("CONNECT ")) {
                out.write("HTTP/1.1 405 Method Not Allowed\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                close(client);
                return;
            }
            Socket server = new Socket(InetAddress.getLoopbackAddress(), mHttps.getAddress().getPort());
            mTunnelSockets.add(server);
            out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            out.flush();
            mThreads.execute(() -> pump(server, client));
            pump(client, server);
        } catch (IOException e) {
            close(client);
        }
    }

    private void pump(Socket from, Socket to) {
        byte[] buffer = new byte[8192];
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            for (int n; (n = in.read(buffer)) >= 0; ) {
                out.write(buffer, 0, n);
                out.flush();
            }
        } catch (IOException ignored) {
        } finally {
            close(from);
            close(to);
        }
    }

    private void close(Socket socket) {
        mTunnelSockets.remove(socket);
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }

    // ---- requests

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/img/")) {
                sendPicture(exchange, path.substring("/img/".length()));
                return;
            }
            Map<String, String> params = new HashMap<>();
            readForm(exchange.getRequestURI().getRawQuery(), params);
            readForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
            JsonObject reply;
            synchronized (this) {
                reply = answer(path.replace("/", ""), params);
            }
            if (reply == null) {
                send(exchange, 404, "text/plain", "no such call".getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void readForm(String form, Map<String, String> params) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int equals = pair.indexOf('=');
            String name = URLDecoder.decode(equals < 0 ? pair : pair.substring(0, equals), "UTF-8");
            params.put(name, equals < 0 ? "" : URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private void sendPicture(HttpExchange exchange, String name) throws IOException {
        byte[] picture;
        synchronized (this) {
            picture = mUploads.get(name);
        }
        File file = new File(IMAGE_DIR, name);
        if (picture == null && file.isFile() && file.getParentFile().equals(IMAGE_DIR)) {
            picture = Files.readAllBytes(file.toPath());
        }
        if (picture == null) {
            send(exchange, 404, "text/plain", "no such picture".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, name.endsWith(".png") ? "image/png" : "image/jpeg", picture);
        }
    }

    /** A call refused with one of ApiStatus's reason codes. */
    private static class Refused extends RuntimeException {
        final int reason;

        Refused(int reason) {
            this.reason = reason;
        }
    }

    private JsonObject answer(String call, Map<String, String> p) {
        try {
            if ("stime".equals(call)) {
                return serverTime(p);
            }
            checkTime(p);
            switch (call) {
                case "Login":
                    return login(p);
                case "SmsTel":
                    return sendSmsCode(p);
                case "RetrievePassword":
                    return retrievePassword(p);
                case "AppDown":
                    require(p, "eType", "eKey");
                    checkKey(p.get("eKey"), APP_KEY);
                    return reply(mData.get("app"));
                case "Exit":
                    require(p, "open_id");
                    mSessions.remove(p.get("open_id"));
                    return reply();
                default:
                    return answerSession(call, p);
            }
        } catch (Refused refused) {
            JsonObject reply = new JsonObject();
            reply.addProperty("reason", refused.reason);
            reply.add("data", new JsonArray());
            return reply;
        }
    }

    /** The calls that need a live session: open_id and the token_id that Login gave it. */
    private JsonObject answerSession(String call, Map<String, String> p) {
        require(p, "open_id", "token_id");
        if (!p.get("token_id").equals(mSessions.get(p.get("open_id")))) {
            throw new Refused(TOKEN);
        }
        JsonObject user = find("users", "UserCode", p.get("open_id").substring(1));
        switch (call) {
            case "School":
                return reply(mData.get("school"));
            case "User":
                return reply(userData(user));
            case "FriendsCircle":
                return friendsCircle(user);
            case "EditPass":
                require(p, "OldPass", "NewPass");
                if (!p.get("OldPass").equalsIgnoreCase(user.get("PassMD5").getAsString())) {
                    throw new Refused(PASSWORD);
                }
                user.addProperty("PassMD5", p.get("NewPass").toUpperCase());
                return reply();
            case "EditImg":
                require(p, "ImgBase64", "eType");
                String url = keepPicture(p.get("ImgBase64"));
                if ("1".equals(p.get("eType"))) {
                    find("students", "eCode", user.get("StudentCode").getAsString()).addProperty("StudentPic", url);
                } else {
                    user.addProperty("PortraitUrl", url);
                }
                return reply();
            case "UpImg":
                require(p, "ImgBase64", "eType");
                JsonObject image = new JsonObject();
                image.addProperty("ImgUrl", keepPicture(p.get("ImgBase64")));
                image.addProperty("eCode", image.get("ImgUrl").getAsString().substring(IMAGE_URL.length()));
                return reply(image);
            case "UserCard":
                return reply(page(user.getAsJsonArray("Cards"), p));
            case "UserCardEdit":
                require(p, "CardCode", "ImgUrl");
                JsonObject card = findIn(user.getAsJsonArray("Cards"), "eCode", p.get("CardCode"));
                card.addProperty("ImgUrl", p.get("ImgUrl"));
                if (p.containsKey("IsEffect")) {
                    card.addProperty("IsEffect", p.get("IsEffect"));
                }
                return reply();
            case "Camera":
                return reply(page(cameras(), p));
            case "SchoolActivity":
                return reply(page(activities(user), p));
            case "ActivitySignUp":
                return enroll(user, p);
            case "SchoolNotice":
                return reply(page(mData.getAsJsonArray("notices"), p));
            case "SchoolInfo":
                return reply(page(mData.getAsJsonArray("campus"), p));
            case "SchoolTask":
                return reply(page(mData.getAsJsonArray("tasks"), p));
            case "SchoolMenu":
                return reply(mData.getAsJsonArray("menu"));
            case "SchoolCurriculum":
                String classCode = find("students", "eCode", user.get("StudentCode").getAsString()).get("ClassCode").getAsString();
                return reply(find("classes", "eCode", classCode).getAsJsonArray("Curriculum"));
            case "StudentInfo":
                require(p, "StudentCode");
                JsonArray student = new JsonArray();
                student.add(studentData(find("students", "eCode", p.get("StudentCode")), true));
                return reply(page(student, p));
            case "SchoolSign":
                require(p, "StudentCode");
                return reply(page(signs(p.get("StudentCode")), p));
            case "ClassList":
                return reply(classes());
            case "ClassStudent":
                require(p, "ClassCode");
                JsonArray students = new JsonArray();
                for (JsonObject each : where("students", "ClassCode", p.get("ClassCode"))) {
                    students.add(studentData(each, false));
                }
                return reply(page(students, p));
            case "SignStudent":
                return signStudents(user, p);
            case "SysNews_2":
                require(p, "NewsCode");
                JsonArray news = new JsonArray();
                for (JsonObject each : where("news", "NewsCode", p.get("NewsCode"))) {
                    news.add(copy(each, "NewsCode"));
                }
                return reply(page(news, p));
            case "SysNewsInfo":
                require(p, "eCode");
                JsonObject detail = new JsonObject();
                detail.addProperty("eCode", p.get("eCode"));
                detail.add("eContent", find("news", "eCode", p.get("eCode")).get("Content"));
                return reply(detail);
            default:
                return null;
        }
    }

    // ---- checks

    private static void require(Map<String, String> p, String... names) {
        for (String name : names) {
            if (p.get(name) == null || p.get(name).isEmpty()) {
                throw new Refused(DEFECT);
            }
        }
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static String format(Date date) {
        return new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(date);
    }

    /** eTime: the app's Unix seconds corrected by the interval that stime gave it. */
    private static void checkTime(Map<String, String> p) {
        require(p, "eTime");
        try {
            if (Math.abs(Long.parseLong(p.get("eTime")) - now()) > WINDOW) {
                throw new Refused(TIME);
            }
        } catch (NumberFormatException e) {
            throw new Refused(TIME);
        }
    }

    /** eKey: upper-case MD5 of the app's Unix seconds followed by the key. */
    private static void checkKey(String eKey, String key) {
        long now = now();
        for (long t = now - WINDOW; t <= now + WINDOW; t++) {
            if (md5(t + key).equalsIgnoreCase(eKey)) {
                return;
            }
        }
        throw new Refused(KEY);
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- calls without a session

    private JsonObject serverTime(Map<String, String> p) {
        require(p, "eTime");
        JsonObject time = new JsonObject();
        try {
            time.addProperty("Interval", String.valueOf(now() - Long.parseLong(p.get("eTime"))));
        } catch (NumberFormatException e) {
            throw new Refused(TIME);
        }
        time.addProperty("NowTime", format(new Date()));
        return reply(time);
    }

    private JsonObject login(Map<String, String> p) {
        require(p, "eKey", "UserName", "UserPass", "eType");
        checkKey(p.get("eKey"), LOGIN_KEY);
        JsonObject user = findOrNull(mData.getAsJsonArray("users"), "Tel", p.get("UserName"));
        if (user == null || !p.get("UserPass").equalsIgnoreCase(user.get("PassMD5").getAsString())) {
            throw new Refused(PASSWORD);
        }
        String openId = "o" + user.get("UserCode").getAsString();
        String token = UUID.randomUUID().toString().replace("-", "");
        mSessions.put(openId, token);
        JsonObject login = copy(user, "Tel", "PassMD5", "Nick", "eName", "Gender", "PortraitUrl", "StudentCode", "Cards");
        login.addProperty("open_id", openId);
        login.addProperty("token_id", token);
        login.addProperty("timeout", "7200");
        login.add("ClassCode", find("students", "eCode", user.get("StudentCode").getAsString()).get("ClassCode"));
        return reply(login);
    }

    private JsonObject sendSmsCode(Map<String, String> p) {
        require(p, "eKey", "UserTel", "eType");
        checkKey(p.get("eKey"), LOGIN_KEY);
        find("users", "Tel", p.get("UserTel"));
        String code = String.format("%06d", mRandom.nextInt(1000000));
        mSmsCodes.put(p.get("UserTel"), code);
        sms(p.get("UserTel"), "验证码 " + code);
        return reply();
    }

    private JsonObject retrievePassword(Map<String, String> p) {
        require(p, "UserTel", "eKey", "SerialNum", "eType");
        checkKey(p.get("eKey"), LOGIN_KEY);
        if (!p.get("SerialNum").equals(mSmsCodes.get(p.get("UserTel")))) {
            throw new Refused(KEY);
        }
        mSmsCodes.remove(p.get("UserTel"));
        String password = String.format("%06d", mRandom.nextInt(1000000));
        find("users", "Tel", p.get("UserTel")).addProperty("PassMD5", md5(password));
        sms(p.get("UserTel"), "新密码 " + password);
        return reply();
    }

    /** No SMS gateway here: the message is logged instead. */
    private static void sms(String tel, String text) {
        System.out.println("[backend] SMS to " + tel + ": " + text);
    }

    // ---- replies

    private static JsonObject reply(JsonElement... records) {
        JsonArray data = new JsonArray();
        for (JsonElement record : records) {
            data.add(record);
        }
        return reply(data);
    }

    private static JsonObject reply(JsonArray data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("reason", OK);
        reply.add("data", data);
        return reply;
    }

    /** The page that "page" asks for (below 1 counts as 1), PAGE_SIZE records a page. */
    private static JsonObject page(JsonArray all, Map<String, String> p) {
        int page;
        try {
            page = Math.max(1, Integer.parseInt(p.getOrDefault("page", "1")));
        } catch (NumberFormatException e) {
            throw new Refused(DEFECT);
        }
        JsonArray records = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.size(), page * PAGE_SIZE); i++) {
            records.add(all.get(i));
        }
        JsonObject pages = new JsonObject();
        pages.addProperty("PageNum", (all.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        pages.addProperty("Page", page);
        pages.addProperty("DataNum", all.size());
        pages.addProperty("PageCount", PAGE_SIZE);
        pages.add("data", records);
        return pages;
    }

    private JsonObject find(String list, String field, String value) {
        return findIn(mData.getAsJsonArray(list), field, value);
    }

    /** The records of the list whose field holds the value, in their order. */
    private List<JsonObject> where(String list, String field, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement each : mData.getAsJsonArray(list)) {
            if (value.equals(each.getAsJsonObject().get(field).getAsString())) {
                found.add(each.getAsJsonObject());
            }
        }
        return found;
    }

    private static JsonObject findIn(JsonArray list, String field, String value) {
        JsonObject found = findOrNull(list, field, value);
        if (found == null) {
            throw new Refused(DEFECT);
        }
        return found;
    }

    private static JsonObject findOrNull(JsonArray list, String field, String value) {
        for (JsonElement each : list) {
            JsonElement own = each.getAsJsonObject().get(field);
            if (own != null && own.getAsString().equals(value)) {
                return each.getAsJsonObject();
            }
        }
        return null;
    }

    /** A copy of the record without the server's own fields. */
    private static JsonObject copy(JsonObject record, String... leaveOut) {
        JsonObject copy = record.deepCopy();
        for (String field : leaveOut) {
            copy.remove(field);
        }
        return copy;
    }

    private String keepPicture(String base64) {
        byte[] picture;
        try {
            picture = Base64.getMimeDecoder().decode(base64);
        } catch (IllegalArgumentException e) {
            throw new Refused(DEFECT);
        }
        String name = "upload" + (mUploads.size() + 1) + ".jpg";
        mUploads.put(name, picture);
        return IMAGE_URL + name;
    }

    private JsonObject userData(JsonObject user) {
        JsonObject student = find("students", "eCode", user.get("StudentCode").getAsString());
        JsonObject schoolClass = find("classes", "eCode", student.get("ClassCode").getAsString());
        JsonObject data = copy(user, "PassMD5", "Cards", "UserCode");
        data.addProperty("token_time", "7200");
        data.add("StudentName", student.get("eName"));
        data.add("Gender", student.get("Gender"));
        data.add("Age", student.get("Age"));
        data.add("GuardianName", student.get("GuardianName"));
        data.add("GuardianTel", student.get("GuardianTel"));
        data.add("ClassName", schoolClass.get("eName"));
        data.add("ClassCode", schoolClass.get("eCode"));
        String[] teachers = {"LifeTacher", "CoachTacher", "SuperviseTacher"};
        for (int i = 0; i < teachers.length; i++) {
            data.add("TeacherName" + (i + 1), schoolClass.get(teachers[i]));
            data.add("TeacherTel" + (i + 1), schoolClass.getAsJsonArray("TeacherTels").get(i));
        }
        return data;
    }

    private JsonObject friendsCircle(JsonObject user) {
        JsonObject reply = new JsonObject();
        reply.addProperty("reason", OK);
        reply.add("FriendsCircleUserNick", user.get("Nick"));
        reply.add("FriendsCircleUserId", user.get("UserCode"));
        reply.add("FriendsCircleUserImg", user.get("PortraitUrl"));
        reply.add("Gender", user.get("Gender"));
        return reply;
    }

    /** ToDay is "False" when today's weekday (1 Sunday … 7 Saturday) is not among the camera's Days. */
    private JsonArray cameras() {
        JsonArray cameras = new JsonArray();
        int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        for (JsonElement each : mData.getAsJsonArray("cameras")) {
            JsonObject camera = copy(each.getAsJsonObject(), "Days");
            boolean open = false;
            for (JsonElement day : each.getAsJsonObject().getAsJsonArray("Days")) {
                open |= day.getAsInt() == today;
            }
            camera.addProperty("ToDay", open ? "True" : "False");
            cameras.add(camera);
        }
        return cameras;
    }

    /** IsSignUp is "1" when this user has enrolled; SignUpNum counts all who have. */
    private JsonArray activities(JsonObject user) {
        JsonArray activities = new JsonArray();
        for (JsonElement each : mData.getAsJsonArray("activities")) {
            JsonArray enrolled = each.getAsJsonObject().getAsJsonArray("Enrolled");
            JsonObject activity = copy(each.getAsJsonObject(), "Enrolled");
            activity.addProperty("IsSignUp", enrolled.contains(user.get("UserCode")) ? "1" : "0");
            activity.addProperty("SignUpNum", String.valueOf(enrolled.size()));
            activities.add(activity);
        }
        return activities;
    }

    /** eType "0" enrols the user, any other value takes the enrolment back. */
    private JsonObject enroll(JsonObject user, Map<String, String> p) {
        require(p, "eType", "ActivityCode");
        JsonArray enrolled = find("activities", "eCode", p.get("ActivityCode")).getAsJsonArray("Enrolled");
        enrolled.remove(user.get("UserCode"));
        if ("0".equals(p.get("eType"))) {
            enrolled.add(user.get("UserCode"));
        }
        return reply();
    }

    private JsonArray classes() {
        JsonArray classes = new JsonArray();
        for (JsonElement each : mData.getAsJsonArray("classes")) {
            classes.add(copy(each.getAsJsonObject(), "TeacherTels", "Curriculum"));
        }
        return classes;
    }

    /** The child with the time, type, temperature and signer of its latest sign record. */
    private JsonObject studentData(JsonObject student, boolean withBirthday) {
        JsonObject data = copy(student, "ClassCode");
        if (!withBirthday) {
            data.remove("Birthday");
        }
        JsonArray signs = signs(student.get("eCode").getAsString());
        JsonObject latest = signs.size() > 0 ? signs.get(0).getAsJsonObject() : null;
        data.addProperty("SignTime", latest == null ? "" : latest.get("eTime").getAsString());
        data.addProperty("SignType", latest == null ? "" : latest.get("SignType").getAsString());
        data.addProperty("Temperature", latest == null ? "" : latest.get("Temperature").getAsString());
        data.addProperty("SignName", latest == null ? "" : latest.get("SignName").getAsString());
        data.addProperty("Follow", "");
        data.addProperty("FollowExplain", "");
        data.addProperty("FollowTime", "");
        return data;
    }

    /** The child's sign records, newest first (the times are zero-padded, so they sort as text). */
    private JsonArray signs(String studentCode) {
        List<JsonObject> signs = new ArrayList<>();
        for (JsonObject each : where("signs", "StudentCode", studentCode)) {
            signs.add(copy(each, "StudentCode"));
        }
        signs.sort(Comparator.comparing((JsonObject sign) -> sign.get("eTime").getAsString()).reversed());
        JsonArray newestFirst = new JsonArray();
        signs.forEach(newestFirst::add);
        return newestFirst;
    }

    /** Signs each listed child in (SignType "1") or out ("2") now, by this user. */
    private JsonObject signStudents(JsonObject user, Map<String, String> p) {
        require(p, "StudentCodeAll", "SignType");
        String[] codes = p.get("StudentCodeAll").split(",");
        for (String code : codes) {
            find("students", "eCode", code);
        }
        String now = format(new Date());
        for (String code : codes) {
            JsonObject record = new JsonObject();
            record.addProperty("eCode", String.format("R%03d", mData.getAsJsonArray("signs").size() + 1));
            record.addProperty("StudentCode", code);
            record.addProperty("SignType", p.get("SignType"));
            record.addProperty("eTime", now);
            record.addProperty("Temperature", "");
            record.addProperty("SignName", user.get("eName").getAsString());
            record.addProperty("ImgUrl_1", "");
            record.addProperty("ImgUrl_2", "");
            mData.getAsJsonArray("signs").add(record);
        }
        return reply();
    }
}
