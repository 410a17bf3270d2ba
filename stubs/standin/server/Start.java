// Part of the stand-in for the app's own server (see StandinServer): what the app's start calls
// (the homework pop-up, the update check, the patch check), the log and crash-report endpoints, the
// file upload that the upload SDK's stand-in may use, and the plain files and web pages the app opens.
package standin.server;

import standin.server.StandinServer.Reply;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import static standin.server.Routes.obj;
import static standin.server.Routes.ok;
import static standin.server.State.str;

final class Start {
    private Start() {
    }

    static void install(StandinServer s, State st) {
        // The homework pop-ups not shown yet to this student; each is shown once.
        Routes.user(s, "/hws/hw-answer/pop-message", c -> {
            String code = c.has("studentCode") ? c.str("studentCode") : c.studentCode();
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> pop : st.list("pops")) {
                if (!code.equals(pop.get("studentCode")) || Boolean.TRUE.equals(pop.get("shown"))) continue;
                // a publish notice of a homework answered meanwhile is dropped
                if ("HWS_PUBLISH".equals(pop.get("newsType")) && st.answer(str(pop, "jobId"), code) != null) {
                    pop.put("shown", true);
                    continue;
                }
                pop.put("shown", true);
                out.add(obj("id", pop.get("id"), "jobId", pop.get("jobId"), "extend", pop.get("extend"),
                        "newsType", pop.get("newsType"), "messageContent", pop.get("messageContent"), "popFlag", pop.get("popFlag")));
            }
            return ok(out);
        });
        // The app-update check: the newest version (AppUpdater), with the URL of its apk.
        Routes.open(s, "/api/android/update", c -> {
            Map<String, Object> u = new java.util.LinkedHashMap<>(st.map("appUpdate"));
            u.put("url", c.base() + "/download/student.apk");
            return ok(u);
        });
        Routes.open(s, "/download/student.apk", c -> {
            byte[] apk = st.files.get("apk/student.apk");
            return apk == null ? Reply.raw(404, "text/plain", new byte[0]) : Reply.raw(200, "application/vnd.android.package-archive", apk);
        });
        // The patch check: the patch file when one is published for another patch version, else 404.
        Routes.open(s, "/api/android/tinker", c -> {
            if (st.patch == null || Objects.equals(st.patchVersion, c.str("ver"))) return Reply.raw(404, "text/plain", new byte[0]);
            return Reply.raw(200, "application/octet-stream", st.patch);
        });
        Routes.open(s, "/api/android/track", c -> {
            st.logs.add(obj("ver", c.str("ver"), "app_name", c.str("app_name"), "content", c.str("content"), "time", State.now()));
            return ok("提交成功");
        });
        Routes.open(s, "/api/android/error", c -> {
            java.util.Map<String, Object> report = new java.util.LinkedHashMap<>(c.params);
            if (report.isEmpty()) report.put("content", new String(c.body, StandardCharsets.UTF_8));
            report.put("time", State.now());
            st.crashReports.add(report);
            return ok("ok");
        });

        // Uploads: the upload SDK's stand-in posts multipart (token, key, file) to /qiniu/upload and
        // reads the files back under the zone that /hws/hw-answer/qn/setting gives (/qiniu/files).
        // A token that setting did not give out is refused as a storage server does (HTTP 401).
        Routes.open(s, "/qiniu/upload", c -> {
            byte[] token = multipart(c.body, c.headers.get("content-type")).get("token");
            if (token == null || !st.uploadTokens.contains(new String(token, StandardCharsets.UTF_8)))
                return Reply.raw(401, "application/json;charset=utf-8", Json.write(obj("error", "bad token")).getBytes(StandardCharsets.UTF_8));
            return Reply.raw(200, "application/json;charset=utf-8", Json.write(store(st, c, "/qiniu/files/")).getBytes(StandardCharsets.UTF_8));
        });
        Routes.open(s, "/upload", c -> ok(store(st, c, "/files/")));
        for (String prefix : new String[]{"/qiniu/files/", "/files/"}) {
            Routes.open(s, prefix + "*", c -> {
                byte[] f = st.files.get(c.path.substring(prefix.length()));
                return f == null ? Reply.raw(404, "text/plain", new byte[0]) : Reply.raw(200, type(c.path), f);
            });
        }
        // Pictures of the catalogue (banners, logos, covers ...) and the daily clock-in card: plain art.
        Routes.open(s, "/static/*", c -> c.path.endsWith(".png") || c.path.endsWith(".jpg")
                ? Reply.raw(200, "image/png", png(240, 160, 0x4A90D9))
                : Reply.raw(200, type(c.path), ("stand-in content of " + c.path + "\n").getBytes(StandardCharsets.UTF_8)));
        // the daily clock-in card (the app names it under a fixed host, with or without /api before the path)
        for (String card : new String[]{"/api/activityi/api/student/clock/dailyImg", "/activityi/api/student/clock/dailyImg"}) {
            Routes.open(s, card, c -> Reply.raw(200, "image/png", png(300, 480, 0xF5A623)));
        }
        // Web pages the app opens (banners, articles, resources, previews, agreements).
        for (String page : new String[]{"/h5/*", "/educi/preview.jsp", "/educi/qiNiuVideoPreview.jsp", "/files/preview.jsp",
                "/educi/api/educ/gotoPreView.do", "/uki/api/ukClassFile/gotoPreview", "/paydemo-front/agree.html",
                "/baoming/feedbackCtrl/feedbackExamStudentView.do", "/"}) {
            Routes.open(s, page, c -> {
                String title = c.has("fileName") ? c.str("fileName") : c.path;
                String html = "<html><head><meta charset=\"utf-8\"><title>" + title.replace("<", "&lt;") + "</title></head><body><h1>"
                        + title.replace("<", "&lt;") + "</h1><p>" + c.path + "</p></body></html>";
                return Reply.raw(200, "text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            });
        }
        Routes.open(s, "/resources/*", c -> Reply.raw(200, "image/png", png(200, 120, 0x7ED321)));
    }

    static String type(String path) {
        if (path.endsWith(".png")) return "image/png";
        if (path.endsWith(".jpg") || path.endsWith(".jpeg")) return "image/jpeg";
        if (path.endsWith(".mp3")) return "audio/mpeg";
        if (path.endsWith(".mp4")) return "video/mp4";
        if (path.endsWith(".pdf")) return "application/pdf";
        return "application/octet-stream";
    }

    static String hex(byte[] b) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-1").digest(b)) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The parts of a multipart/form-data body by name (a file part's bytes as they came). */
    static Map<String, byte[]> multipart(byte[] body, String type) {
        Map<String, byte[]> parts = new java.util.LinkedHashMap<>();
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (b < 0) return parts;
        String bound = "--" + type.substring(b + 9).replace("\"", "").split(";")[0].trim();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int from = 0;
        while (true) {
            int start = text.indexOf(bound, from);
            if (start < 0) return parts;
            int head = text.indexOf("\r\n\r\n", start);
            int end = head < 0 ? -1 : text.indexOf("\r\n" + bound, head);
            if (end < 0) return parts;
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(text.substring(start, head));
            if (m.find()) parts.put(m.group(1), text.substring(head + 4, end).getBytes(StandardCharsets.ISO_8859_1));
            from = end + 2;
        }
    }

    /** Stores an upload (multipart with fields key and file, or a raw body) and answers its key and hash. */
    static Map<String, Object> store(State st, StandinServer.Call c, String servedAt) {
        byte[] bytes = c.body;
        String key = c.str("key");
        String type = c.headers.getOrDefault("content-type", "");
        if (type.contains("multipart")) {
            Map<String, byte[]> parts = multipart(c.body, type);
            if (parts.containsKey("file")) bytes = parts.get("file");
            if (parts.containsKey("key")) key = new String(parts.get("key"), StandardCharsets.UTF_8);
        }
        if (key.isEmpty()) key = "upload/" + st.nextId() + "-" + hex(bytes).substring(0, 8);
        st.files.put(key, bytes);
        return obj("key", key, "hash", hex(bytes), "url", c.base() + servedAt + key);
    }

    /** A solid PNG of w×h pixels in colour rgb. */
    static byte[] png(int w, int h, int rgb) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (int y = 0; y < h; y++) {
                raw.write(0);
                for (int x = 0; x < w; x++) {
                    raw.write((rgb >> 16) & 0xff);
                    raw.write((rgb >> 8) & 0xff);
                    raw.write(rgb & 0xff);
                }
            }
            Deflater d = new Deflater();
            d.setInput(raw.toByteArray());
            d.finish();
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            while (!d.finished()) z.write(buf, 0, d.deflate(buf));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array());
            chunk(out, "IDAT", z.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws java.io.IOException {
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
