// Part of the stand-in for the app's own server (see StandinServer): clock-in activities:
// the ongoing and ended activities, an activity and its tasks, a task and the students' clock-ins,
// clocking in, and the teacher's task messages.
package standin.server;

import standin.server.StandinServer.Call;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import static standin.server.Routes.fail;
import static standin.server.Routes.obj;
import static standin.server.Routes.ok;
import static standin.server.State.str;

@SuppressWarnings("unchecked")
final class Clock {
    private Clock() {
    }

    static void install(StandinServer s, State st) {
        // The student's activities with status 2 (ongoing) or 3 (ended).
        Routes.user(s, "/activityi/api/student/activity/list", c -> {
            int status = c.num("status", 2);
            List<Map<String, Object>> hits = new ArrayList<>();
            for (Map<String, Object> a : st.list("activities")) {
                if (((List<Object>) a.get("students")).contains(c.studentCode()) && status(st, a) == status) hits.add(a);
            }
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> a : Routes.page(hits, c.num("page", 1), c.num("page_size", 20))) out.add(activity(st, c, a));
            return ok(obj("result", out, "totalElements", hits.size()));
        });
        Routes.user(s, "/activityi/api/student/activity/get", c -> {
            Map<String, Object> a = st.find("activities", "id", c.num("id", -1));
            if (a == null) return fail("活动不存在");
            return ok(obj("id", a.get("id"), "name", a.get("name"), "desc", a.get("desc"), "status", status(st, a),
                    "beginTime", st.dayText(a, "startDayOffset"), "endTime", st.dayText(a, "endDayOffset"),
                    "image", c.base() + a.get("image")));
        });
        Routes.user(s, "/activityi/api/student/task/list", c -> {
            List<Object> out = new ArrayList<>();
            int index = 0;
            List<Map<String, Object>> tasks = st.filter("tasks", "activityId", c.num("activityId", -1));
            for (Map<String, Object> t : tasks) {
                Map<String, Object> mine = clockOf(st, t, c.studentCode());
                out.add(obj("id", t.get("id"), "index", ++index, "name", t.get("name"), "activityId", t.get("activityId"),
                        "startTime", st.dayText(t, "dayOffset"), "endTime", st.dayText(st.find("activities", "id", t.get("activityId")), "endDayOffset"),
                        "type", mine == null ? 0 : t.get("type"), "isComment", mine != null && !str(mine, "comments").isEmpty() ? 1 : 0,
                        "status", taskStatus(st, t)));
            }
            return ok(obj("result", out, "totalElements", out.size()));
        });
        Routes.user(s, "/activityi/api/student/task/get", c -> {
            Map<String, Object> t = st.find("tasks", "id", c.num("id", -1));
            if (t == null) return fail("任务不存在");
            return ok(task(st, c, t));
        });
        Routes.user(s, "/activityi/api/student/clock/list", c -> {
            Map<String, Object> t = st.find("tasks", "id", c.num("taskId", -1));
            List<Object> out = new ArrayList<>();
            if (t != null) for (Map<String, Object> k : st.filter("clocks", "taskId", t.get("id"))) out.add(clock(st, c, k));
            return ok(obj("result", out, "totalElements", out.size()));
        });
        // Clocking in (full style): errCode "" on success, else errCode and message.
        Routes.full(s, "/activityi/api/student/task/save", true, c -> {
            Map<String, Object> t = st.find("tasks", "id", c.num("taskId", -1));
            if (t == null) return ok(obj("errCode", "404", "message", "任务不存在"));
            Map<String, Object> a = st.find("activities", "id", t.get("activityId"));
            if (!((List<Object>) a.get("students")).contains(c.studentCode())) return ok(obj("errCode", "403", "message", "您未参加该活动"));
            if (st.day(t, "dayOffset").isAfter(st.today)) return ok(obj("errCode", "400", "message", "任务尚未开始"));
            String answer = c.str("studentAnswer").trim(), audio = c.str("audioUrl"), img = c.str("imgUrl");
            if (answer.isEmpty() && audio.isEmpty() && img.isEmpty() && c.str("videoUrl").isEmpty())
                return ok(obj("errCode", "400", "message", "打卡内容不能为空"));
            int limit = Integer.parseInt(str(t, "wordLimit").isEmpty() ? "1000" : str(t, "wordLimit"));
            if (answer.length() > limit) return ok(obj("errCode", "400", "message", "文字不能超过" + limit + "字"));
            Map<String, Object> k = clockOf(st, t, c.studentCode());
            if (k == null) {
                k = obj("id", st.nextId(), "taskId", t.get("id"), "studentCode", c.studentCode(), "comments", "", "clockStatus", 0);
                st.list("clocks").add(k);
            }
            if (Objects.equals(k.get("clockStatus"), 0)) k.put("clockStatus", 1); // clocked in (a teacher's comment makes it 3)
            k.put("studentAnswer", answer);
            k.put("audioUrl", audio);
            k.put("audioDuration", c.str("audioDuration"));
            k.put("imgUrl", img);
            k.put("videoUrl", c.str("videoUrl"));
            k.put("dayOffset", 0);
            k.put("time", State.now());
            return ok(obj("errCode", "", "message", "打卡成功", "clockId", k.get("id")));
        });
        // Marks the task messages of a task read (full style).
        Routes.full(s, "/activityi/api/teacher/readMessage", true, c -> {
            for (Map<String, Object> m : st.filter("messages", "taskId", c.num("taskId", -1))) {
                if (c.studentCode().equals(m.get("studentCode"))) m.put("read", 1);
            }
            return ok("ok");
        });
    }

    /** 2 ongoing, 3 ended, 1 not started. */
    static int status(State st, Map<String, Object> a) {
        if (st.day(a, "endDayOffset").isBefore(st.today)) return 3;
        if (st.day(a, "startDayOffset").isAfter(st.today)) return 1;
        return 2;
    }

    /** 1 not yet, 2 today's (clock in), 3 a past day's (clock in late). */
    static int taskStatus(State st, Map<String, Object> t) {
        LocalDate d = st.day(t, "dayOffset");
        return d.isAfter(st.today) ? 1 : d.isEqual(st.today) ? 2 : 3;
    }

    static Map<String, Object> clockOf(State st, Map<String, Object> t, String student) {
        for (Map<String, Object> k : st.filter("clocks", "taskId", t.get("id"))) if (student.equals(k.get("studentCode"))) return k;
        return null;
    }

    static Map<String, Object> activity(State st, Call c, Map<String, Object> a) {
        List<Object> tasks = new ArrayList<>();
        int index = 0, done = 0, comments = 0;
        for (Map<String, Object> t : st.filter("tasks", "activityId", a.get("id"))) {
            Map<String, Object> mine = clockOf(st, t, c.studentCode());
            if (mine != null) done++;
            if (mine != null && !str(mine, "comments").isEmpty()) comments++;
            tasks.add(obj("id", t.get("id"), "index", ++index, "name", t.get("name"), "status", taskStatus(st, t), "isClock", mine == null ? 0 : 1));
        }
        return obj("id", a.get("id"), "name", a.get("name"), "status", status(st, a), "image", c.base() + a.get("image"),
                "beginTime", st.dayText(a, "startDayOffset"), "endTime", st.dayText(a, "endDayOffset"),
                "teacherCommentsCount", comments, "taskProgress", obj("clockIn", done, "total", tasks.size()), "taskList", tasks);
    }

    static String urls(Call c, String list, String sep) {
        List<String> out = new ArrayList<>();
        for (String p : list.split("[;,]")) if (!p.isEmpty()) out.add(p.startsWith("/") ? c.base() + p : p);
        return String.join(sep, out);
    }

    static Map<String, Object> clock(State st, Call c, Map<String, Object> k) {
        Map<String, Object> stu = st.student(str(k, "studentCode"));
        int done = 0;
        for (Map<String, Object> x : st.filter("clocks", "studentCode", k.get("studentCode"))) done++;
        // the app splits a clock-in's pictures, recordings and their durations at ";"
        String img = urls(c, str(k, "imgUrl"), ";"), audio = urls(c, str(k, "audioUrl"), ";");
        return obj("id", k.get("id"), "taskId", String.valueOf(k.get("taskId")), "studentId", k.get("studentCode"), "name", str(stu, "studentName"),
                "headImage", str(stu, "logoUrl"), "studentAnswer", k.get("studentAnswer"), "imgUrl", img, "qnImgUrl", img,
                "audioUrl", audio, "qnAudioUrl", audio, "audioDuration", k.get("audioDuration"), "videoUrl", str(k, "videoUrl"), "qnVideoUrl", str(k, "videoUrl"),
                "type", str(k, "videoUrl").isEmpty() ? 1 : 2, "count", done, "doneNum", done, "correctRate", "", "useTimes", "",
                "comments", k.get("comments"), "onlyMy", Objects.equals(k.get("studentCode"), c.studentCode()) ? 1 : 0, "isShield", 0,
                "createTime", st.dayText(k, "dayOffset"));
    }

    /** A task as the app's MyTaskModel bean reads it, with the student's own clock-in. */
    static Map<String, Object> task(State st, Call c, Map<String, Object> t) {
        Map<String, Object> a = st.find("activities", "id", t.get("activityId"));
        Map<String, Object> mine = clockOf(st, t, c.studentCode());
        int index = 0;
        for (Map<String, Object> x : st.filter("tasks", "activityId", t.get("activityId"))) {
            index++;
            if (x == t) break;
        }
        Map<String, Object> m = obj("id", t.get("id"), "name", t.get("name"), "activityId", t.get("activityId"), "index", index, "type", t.get("type"),
                "require", t.get("require"), "resourceName", t.get("resourceName"), "resourceType", t.get("resourceType"),
                "resourceUrl", c.base() + t.get("resourceUrl"), "resourceFileUrl", c.base() + t.get("resourceUrl"), "resourceExt", "html",
                "wordLimit", t.get("wordLimit"), "imageLimit", t.get("imageLimit"), "videoLimit", t.get("videoLimit"),
                "startTime", st.dayText(t, "dayOffset"), "endTime", st.dayText(a, "endDayOffset"), "currentDate", st.today.format(State.DAY),
                "taskIsEnd", taskStatus(st, t) == 3, "activityIsEnd", status(st, a) == 3,
                "imageUrl", c.base() + "/api/activityi/api/student/clock/dailyImg?taskId=" + t.get("id") + "&studentCode=" + c.studentCode(),
                "clockStatus", mine == null ? 0 : mine.get("clockStatus"), "comments", mine == null ? "" : mine.get("comments"),
                "clockModel", "1", "questionCount", 0);
        if (mine != null) m.put("clock", clock(st, c, mine));
        if (mine != null && !str(mine, "comments").isEmpty()) {
            m.put("teacherCommentsBo", obj("id", mine.get("id"), "taskId", t.get("id"), "activityId", t.get("activityId"), "clockId", mine.get("id"),
                    "comment", mine.get("comments"), "imageUrl", "", "audioUrl", "", "audioDuration", ""));
        }
        return m;
    }
}
