// Part of the stand-in for the app's own server (see StandinServer): its state, in memory. It starts
// from server-data/catalogue.json (class path) and every call that writes changes it here, so that
// the next call reads what the last one wrote. The public methods are what a test may do from the
// server's side.
package standin.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

@SuppressWarnings("unchecked")
public final class State {
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter SECOND = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** How long an unpaid order waits for payment. */
    static final int PAY_SECONDS = 30 * 60;

    private final SecureRandom random = new SecureRandom();
    Map<String, Object> db;
    LocalDate today;
    /** access token → mobile */
    final Map<String, String> tokens = new LinkedHashMap<>();
    /** mobile → the last SMS code sent to it */
    final Map<String, String> smsCodes = new LinkedHashMap<>();
    /** reset key (from /auth/verify/code) → mobile */
    final Map<String, String> resetKeys = new LinkedHashMap<>();
    /** the upload tokens given out (/hws/hw-answer/qn/setting) */
    final java.util.Set<String> uploadTokens = new java.util.HashSet<>();
    /** uploaded and published files: key → bytes */
    final Map<String, byte[]> files = new LinkedHashMap<>();
    final List<Map<String, Object>> logs = new ArrayList<>();
    final List<Map<String, Object>> crashReports = new ArrayList<>();
    byte[] patch;
    String patchVersion;
    private int seq;

    State() {
        reset();
    }

    /** Back to the catalogue as it is on the class path; signs everyone out. */
    public synchronized void reset() {
        db = Json.copy((Map<String, Object>) Json.parse(resource("server-data/catalogue.json")));
        today = LocalDate.now();
        tokens.clear();
        smsCodes.clear();
        resetKeys.clear();
        uploadTokens.clear();
        files.clear();
        logs.clear();
        crashReports.clear();
        patch = null;
        patchVersion = null;
        seq = 1000;
        for (String k : new String[]{"orders", "carts", "pops", "modelTabs", "watchRecords", "viewLogs", "scores", "shareRecords"}) {
            if (!db.containsKey(k)) db.put(k, new ArrayList<>());
        }
        // a homework published for a student who has not answered it pops up once at the start
        for (Map<String, Object> job : list("jobs")) {
            if (offset(job, "expireDayOffset") < 0) continue;
            for (Map<String, Object> e : list("enrollments")) {
                if (Objects.equals(e.get("classCode"), job.get("classCode")) && answer(str(job, "jobId"), str(e, "studentCode")) == null) {
                    addPop(str(e, "studentCode"), "HWS_PUBLISH", str(job, "csItemCode"), str(job, "jobId"),
                            "老师布置了新作业<font color=\"#FF6600\">《" + str(job, "jobName") + "》</font>，快去完成吧！");
                }
            }
        }
    }

    static String resource(String name) {
        try (InputStream in = State.class.getClassLoader().getResourceAsStream(name)) {
            if (in == null) throw new IllegalStateException(name + " is not on the class path");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- what a test may do from the server's side ----

    /** The last SMS code sent to this mobile (the app's user reads it from the phone). */
    public synchronized String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** Signs the account in as the app would and gives the access token (sent as "Token " + it). */
    public synchronized String signIn(String mobile) {
        if (account(mobile) == null) throw new IllegalArgumentException("no account " + mobile);
        return newToken(mobile);
    }

    /**
     * Marks an order paid, as the payment provider's notice would: the order's classes join the
     * student's classes and leave the cart. False when there is no unpaid order of that id.
     */
    public synchronized boolean markOrderPaid(String orderId) {
        Map<String, Object> order = find("orders", "orderId", orderId);
        if (order == null || ((Number) order.get("state")).intValue() != Orders.UNPAID) return false;
        Orders.paid(this, order);
        return true;
    }

    /** The state of an order (0 unpaid, 1 paid, 2 closed, 3 cancelled), or -1 when there is none. */
    public synchronized int orderState(String orderId) {
        Map<String, Object> order = find("orders", "orderId", orderId);
        return order == null ? -1 : ((Number) order.get("state")).intValue();
    }

    /** The order ids of a student, oldest first. */
    public synchronized List<String> orderIds(String studentCode) {
        List<String> ids = new ArrayList<>();
        for (Map<String, Object> o : list("orders")) if (studentCode.equals(o.get("studentCode"))) ids.add(str(o, "orderId"));
        return ids;
    }

    /** Lets the time to pay for an order run out now. */
    public synchronized void expireOrder(String orderId) {
        Map<String, Object> order = find("orders", "orderId", orderId);
        if (order != null) order.put("expireAt", LocalDateTime.now().minusSeconds(1).format(SECOND));
    }

    /** Makes the update check answer a newer version. */
    public synchronized void publishAppUpdate(int versionCode, String versionName, int importance, String description, int size) {
        Map<String, Object> u = map("appUpdate");
        u.put("versionCode", versionCode);
        u.put("versionName", versionName);
        u.put("importance", importance);
        u.put("des", description);
        u.put("size", size);
    }

    /** Publishes an apk that the update's download URL serves. */
    public synchronized void publishApk(byte[] apk) {
        files.put("apk/student.apk", apk);
    }

    /** Makes the patch check serve this patch file (for a client whose patch version differs). */
    public synchronized void publishPatch(String version, byte[] bytes) {
        patchVersion = version;
        patch = bytes;
    }

    /** Publishes a homework pop-up for a student (as the homework service does when a teacher publishes or corrects). */
    public synchronized void addPop(String studentCode, String newsType, String csItemCode, String jobId, String content) {
        Map<String, Object> pop = new LinkedHashMap<>();
        pop.put("id", String.valueOf(nextId()));
        pop.put("studentCode", studentCode);
        pop.put("newsType", newsType);
        pop.put("extend", csItemCode);
        pop.put("jobId", jobId);
        pop.put("messageContent", content);
        pop.put("popFlag", 1);
        pop.put("shown", false);
        list("pops").add(pop);
    }

    /** A message to a student's message centre (the app's Message.newsType names its kind). */
    public synchronized void addMessage(String studentCode, String newsType, String title, String content, String extend) {
        list("messages").add(Routes.obj("id", nextId(), "studentCode", studentCode, "newsType", newsType, "title", title,
                "messageContent", content, "extend", extend, "dayOffset", 0, "time", now(), "read", 0, "appType", 1));
    }

    /** Answers a help feedback as the service desk does (the student gets a message). */
    public synchronized boolean replyFeedback(int feedbackId, String reply) {
        Map<String, Object> f = find("feedbacks", "id", feedbackId);
        if (f == null) return false;
        ((List<Object>) f.get("replies")).add(Routes.obj("id", nextId(), "operater", "客服", "remark", reply, "dayOffset", 0));
        addMessage(str(f, "studentCode"), "PX:StuFeedBackReply", "反馈回复", "您的反馈已回复：" + reply, String.valueOf(feedbackId));
        return true;
    }

    /** Gives a class its room on the live platform (0: none made there yet), as the platform's admin would. */
    public synchronized void setLiveRoom(String classCode, long roomId) {
        clazz(classCode).put("liveRoomId", roomId);
    }

    /** Drops every pop-up not yet shown. */
    public synchronized void clearPops() {
        list("pops").clear();
    }

    /**
     * Corrects a submitted homework as the teacher does: status 3 with a score, comment and the
     * correction pictures if any, or status 2 (sent back) with a reason when score is null. False
     * when nothing was submitted.
     */
    public synchronized boolean correctHomework(String jobId, String studentCode, Integer score, String comment, String... corrections) {
        Map<String, Object> a = answer(jobId, studentCode);
        if (a == null) return false;
        Map<String, Object> job = find("jobs", "jobId", jobId);
        if (score == null) {
            a.put("status", 2);
            a.put("rejectReason", comment);
        } else {
            a.put("status", 3);
            if (corrections.length > 0) a.put("corrections", new ArrayList<>(Arrays.asList(corrections)));
            a.put("totalScore", score);
            a.put("overallComment", comment);
            a.put("overallLevel", Math.max(1, Math.min(5, (score + 19) / 20)));
        }
        a.put("teacher", "王丽");
        a.put("correctAt", LocalDateTime.now().format(SECOND));
        String what = score == null ? "被老师退回，请重新提交" : "老师已批改";
        addPop(studentCode, score == null ? "HWS_REJECT" : "HWS_CORRECT", str(job, "csItemCode"), jobId,
                "你的作业<font color=\"#FF6600\">《" + str(job, "jobName") + "》</font>" + what);
        addMessage(studentCode, score == null ? "HWS_REJECT" : "HWS_CORRECT", "作业批改", "《" + str(job, "jobName") + "》" + what, str(job, "csItemCode"));
        return true;
    }

    /** The log lines uploaded to the log endpoint, and the crash reports sent, in order. */
    public synchronized List<Map<String, Object>> logs() {
        return Json.copy(logs);
    }

    public synchronized List<Map<String, Object>> crashReports() {
        return Json.copy(crashReports);
    }

    /** A copy of any part of the state by its key in the catalogue (e.g. "orders", "carts"). */
    public synchronized Object read(String key) {
        return Json.copy(db.get(key));
    }

    // ---- helpers for the routes ----

    int nextId() {
        return ++seq;
    }

    String newToken(String mobile) {
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        tokens.put(token, mobile);
        return token;
    }

    String newCode() {
        return String.format("%06d", random.nextInt(1_000_000));
    }

    List<Map<String, Object>> list(String key) {
        Object v = db.get(key);
        if (v == null) {
            v = new ArrayList<>();
            db.put(key, v);
        }
        return (List<Map<String, Object>>) v;
    }

    Map<String, Object> map(String key) {
        return (Map<String, Object>) db.get(key);
    }

    Map<String, Object> find(String key, String field, Object value) {
        if (value == null) return null;
        for (Map<String, Object> m : list(key)) if (value.toString().equals(String.valueOf(m.get(field)))) return m;
        return null;
    }

    List<Map<String, Object>> filter(String key, String field, Object value) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : list(key)) if (value != null && value.toString().equals(String.valueOf(m.get(field)))) out.add(m);
        return out;
    }

    static String str(Map<String, Object> m, String field) {
        Object v = m == null ? null : m.get(field);
        return v == null ? "" : v.toString();
    }

    static double dbl(Map<String, Object> m, String field) {
        Object v = m == null ? null : m.get(field);
        return v instanceof Number ? ((Number) v).doubleValue() : 0;
    }

    static int offset(Map<String, Object> m, String field) {
        Object v = m.get(field);
        return v instanceof Number ? ((Number) v).intValue() : 0;
    }

    LocalDate day(Map<String, Object> m, String field) {
        return today.plusDays(offset(m, field));
    }

    String dayText(Map<String, Object> m, String field) {
        return day(m, field).format(DAY);
    }

    static String now() {
        return LocalDateTime.now().format(SECOND);
    }

    Map<String, Object> account(String mobile) {
        return find("accounts", "mobile", mobile);
    }

    Map<String, Object> student(String code) {
        return find("students", "studentCode", code);
    }

    Map<String, Object> school(String code) {
        return find("schools", "schoolCode", code);
    }

    Map<String, Object> area(String code) {
        return find("areas", "areaCode", code);
    }

    Map<String, Object> clazz(String code) {
        return find("classes", "classCode", code);
    }

    Map<String, Object> teacher(String code) {
        return find("teachers", "teacherCode", code);
    }

    String gradeName(String code) {
        Map<String, Object> g = find("grades", "code", code);
        return g == null ? "" : str(g, "name");
    }

    String subjectName(String code) {
        Map<String, Object> s = find("subjects", "code", code);
        return s == null ? "" : str(s, "name");
    }

    String cityName(String code) {
        for (Map<String, Object> p : list("provinces"))
            for (Map<String, Object> c : (List<Map<String, Object>>) p.get("cities"))
                if (Objects.equals(c.get("cityCode"), code)) return str(c, "cityName");
        return "";
    }

    /** A lesson by its item code, with its class under "class". */
    Map<String, Object> lesson(String itemCode) {
        for (Map<String, Object> c : list("classes"))
            for (Map<String, Object> l : (List<Map<String, Object>>) c.get("lessons"))
                if (Objects.equals(l.get("itemCode"), itemCode)) {
                    Map<String, Object> r = new LinkedHashMap<>(l);
                    r.put("class", c);
                    return r;
                }
        return null;
    }

    boolean enrolled(String studentCode, String classCode) {
        for (Map<String, Object> e : list("enrollments"))
            if (Objects.equals(e.get("studentCode"), studentCode) && Objects.equals(e.get("classCode"), classCode)) return true;
        return false;
    }

    List<Map<String, Object>> classesOf(String studentCode) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> e : list("enrollments"))
            if (Objects.equals(e.get("studentCode"), studentCode) && e.get("classCode") != null) {
                Map<String, Object> c = clazz(str(e, "classCode"));
                if (c != null) out.add(c);
            }
        return out;
    }

    Map<String, Object> answer(String jobId, String studentCode) {
        for (Map<String, Object> a : list("answers"))
            if (Objects.equals(a.get("jobId"), jobId) && Objects.equals(a.get("studentCode"), studentCode)) return a;
        return null;
    }

    /** Resolves the token of the call (header Authorization: "Token <access_token>") to its account and student. */
    void identify(StandinServer.Call call) {
        String auth = call.headers.getOrDefault("authorization", "");
        String token = auth.replaceFirst("(?i)^(Token|Bearer)\\s+", "").trim();
        if (token.isEmpty()) token = call.str("access_token");
        String mobile = tokens.get(token);
        if (mobile == null) return;
        call.token = token;
        call.account = account(mobile);
        if (call.account != null) call.student = student(str(call.account, "currentStudent"));
    }

    /** The user as the app's User bean reads it: the account with its current student. */
    Map<String, Object> user(Map<String, Object> account, Map<String, Object> student) {
        Map<String, Object> u = new LinkedHashMap<>();
        u.put("userId", account.get("userId"));
        u.put("mobile", account.get("mobile"));
        if (student != null) {
            for (String k : new String[]{"studentCode", "studentSn", "studentName", "sex", "birthday", "grade", "address", "areaCode", "logoUrl", "source", "schoolCode"}) {
                u.put(k, student.get(k));
            }
            Map<String, Object> school = school(str(student, "schoolCode"));
            u.put("schoolName", str(school, "schoolName"));
            u.put("schoolCityCode", str(school, "cityCode"));
            u.put("schoolCity", cityName(str(school, "cityCode")));
        } else {
            u.put("logoUrl", account.getOrDefault("logoUrl", ""));
        }
        return u;
    }
}
