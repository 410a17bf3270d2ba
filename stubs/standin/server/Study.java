// Part of the stand-in for the app's own server (see StandinServer): the study tab: my
// classes, VIP lessons, the schedule, class and lesson detail, files and videos, live classes and
// replays (answered with what the live SDK's stand-in enters), watch records, lesson feedback, and
// the score questionnaires.
package standin.server;

import standin.server.StandinServer.Call;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import static standin.server.Routes.fail;
import static standin.server.Routes.obj;
import static standin.server.Routes.ok;
import static standin.server.State.str;

@SuppressWarnings("unchecked")
final class Study {
    private Study() {
    }

    static void install(StandinServer s, State st) {
        // My classes by state: 1 not started (rbWill), 2 running (rbDoing, the default), 3 finished (rbDone); the app sends its filter + 1.
        Routes.user(s, "/studentApp/openapi/client/studentclass/studentClassCtrl/queryClassCodeList.do", c -> {
            String student = student(c);
            int state = c.num("state", 1);
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> cl : st.classesOf(student)) {
                if (state == 0 || classStatus(st, cl) == state) out.add(erp(st, c, cl, student));
            }
            for (Map<String, Object> v : videoClasses(st, student)) {
                if (state == 0 || (st.day(v, "expiryDayOffset").isBefore(st.today) ? 3 : 2) == state) out.add(videoErp(st, v));
            }
            return ok(out);
        });
        Routes.user(s, "/studentApp/openapi/client/studentclass/studentClassCtrl/queryClassUnCheckFeedBackByStudentCode.do", c -> {
            List<Object> out = new ArrayList<>();
            for (String code : Routes.split(c.str("classCodes"))) out.add(obj("classCode", code, "hasUnCheckFeedBack", unchecked(st, student(c), code) ? 1 : 0));
            return ok(out);
        });
        // The VIP lessons of a month (and subject).
        Routes.user(s, "/tas-hub/erp-courses/students/vip/courses/items", c -> {
            String student = student(c);
            int year = c.num("year", st.today.getYear()), month = c.num("month", st.today.getMonthValue());
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> cl : st.classesOf(student)) {
                if (!"1".equals(cl.get("isVip"))) continue;
                if (c.has("subjectCode") && !c.str("subjectCode").equals(cl.get("subjectCode"))) continue;
                for (Map<String, Object> l : lessons(cl)) {
                    LocalDate d = st.day(l, "dayOffset");
                    if (d.getYear() == year && d.getMonthValue() == month) items.add(vipCourse(st, cl, l));
                }
            }
            return ok(obj("courseItemModels", items));
        });
        Routes.user(s, "/studentApp/openapi/client/studentclass/studentClassCtrl/queryStudentMonthVipSubject.do", c -> {
            List<Object> out = new ArrayList<>();
            List<String> seen = new ArrayList<>();
            for (Map<String, Object> cl : st.classesOf(student(c))) {
                String sub = str(cl, "subjectCode");
                if ("1".equals(cl.get("isVip")) && !seen.contains(sub)) {
                    seen.add(sub);
                    out.add(obj("code", sub, "name", st.subjectName(sub)));
                }
            }
            return ok(obj("subjectList", out));
        });
        Routes.user(s, "/educi/api/educ/file/getPushedFileCountForClassItem.do", c -> {
            List<Object> out = new ArrayList<>();
            for (String item : Routes.split(c.str("classItemCodes"))) out.add(obj("classItemCode", item, "count", files(st, item).size(), "csItem", 0));
            return ok(out);
        });
        // The days with lessons between start and end.
        Routes.user(s, "/tas-hub/erp-courses/students/courses/calendar", c -> {
            Map<String, Object> stu = st.find("students", "studentSn", c.str("studentSn"));
            String student = stu != null && Orders.ownsStudent(c, str(stu, "studentCode")) ? str(stu, "studentCode") : c.studentCode();
            LocalDate from = date(c.str("start"), st.today.minusYears(1)), to = date(c.str("end"), st.today.plusYears(1));
            List<String> days = new ArrayList<>();
            for (Map<String, Object> cl : st.classesOf(student))
                for (Map<String, Object> l : lessons(cl)) {
                    LocalDate d = st.day(l, "dayOffset");
                    String t = d.format(State.DAY);
                    if (!d.isBefore(from) && !d.isAfter(to) && !days.contains(t)) days.add(t);
                }
            days.sort(null);
            return ok(days);
        });
        Routes.user(s, "/tas-hub/erp-courses/students/days/courses/items", c -> {
            String student = student(c);
            String day = c.str("queryDay").replace("/", "-");
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> cl : st.classesOf(student))
                for (Map<String, Object> l : lessons(cl))
                    if (st.dayText(l, "dayOffset").equals(day) || st.day(l, "dayOffset").format(DateTimeFormatter.BASIC_ISO_DATE).equals(day))
                        items.add(timetable(st, cl, l));
            return ok(obj("courseItemModels", items));
        });
        // A class and its lessons.
        Routes.user(s, "/tas-hub/erp-courses/students/class/items", c -> {
            Map<String, Object> cl = st.clazz(c.str("classCode"));
            if (cl == null) return fail("班级不存在");
            List<Map<String, Object>> ls = lessons(cl);
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> l : ls) {
                Map<String, Object> m = vipCourse(st, cl, l);
                m.put("isView", files(st, str(l, "itemCode")).isEmpty() || opened(st, student(c), str(l, "itemCode")) ? 1 : 2);
                m.put("isLecture", false);
                items.add(m);
            }
            Map<String, Object> area = st.area(str(cl, "areaCode"));
            return ok(obj("classCode", cl.get("classCode"), "className", cl.get("className"), "quarterName", cl.get("quarterName"),
                    "beginDate", ls.isEmpty() ? null : st.dayText(ls.get(0), "dayOffset"),
                    "endDate", ls.isEmpty() ? null : st.dayText(ls.get(ls.size() - 1), "dayOffset"),
                    "timeDesc", cl.get("timeDesc"), "roomDesc", str(area, "areaName") + " " + str(cl, "roomName"), "courseItemModels", items));
        });
        // Files and videos of each lesson of a class.
        Routes.user(s, "/educi/api/educ/getAllCount.do", c -> {
            Map<String, Object> cl = st.clazz(c.str("classCode"));
            List<Object> out = new ArrayList<>();
            if (cl != null) for (Map<String, Object> l : lessons(cl)) {
                String item = str(l, "itemCode");
                out.add(obj("classItemCode", item, "count", files(st, item).size() + videos(st, item).size(), "csItem", 0));
            }
            return ok(out);
        });
        Routes.user(s, "/educi/api/educ/newGetAllByCsItem.do", c -> {
            List<Object> out = new ArrayList<>();
            if (!opened(st, student(c), c.str("classItemCode"))) st.list("openedFiles").add(obj("studentCode", student(c), "classItemCode", c.str("classItemCode")));
            for (Map<String, Object> f : files(st, c.str("classItemCode"))) out.add(fileInfo(st, c, f));
            return ok(out);
        });
        Routes.user(s, "/educi/api/educ/newGetFileClassAndVideoClass.do", c -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> f : st.filter("lessonFiles", "classCode", c.str("classCode"))) out.add(fileInfo(st, c, f));
            return ok(out);
        });
        Routes.user(s, "/studentApp/openapi/client/base/classDetailsCtrl/getClassCoursewares.do", c -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> f : st.filter("lessonFiles", "classCode", c.str("classCode"))) out.add(fileInfo(st, c, f));
            return ok(out);
        });
        Routes.user(s, "/studentApp/openapi/client/teacher/teacherCtrl/getVideoListByCsItemCode.do", c -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> v : videos(st, c.str("itemCode"))) {
                out.add(obj("id", v.get("id"), "videoId", v.get("videoId"), "videoName", v.get("videoName"), "videoKey", v.get("videoKey"),
                        "videoLength", v.get("videoLength"), "operateTime", st.dayText(lessonOf(st, v), "dayOffset") + " 12:00:00",
                        "videoEndDate", st.dayText(v, "endDayOffset"), "state", st.day(v, "endDayOffset").isBefore(st.today) ? 0 : 1));
            }
            return ok(obj("videoList", out));
        });
        // A recorded (video) course and its lessons.
        Routes.user(s, "/studentApp/openapi/client/base/classDetailsCtrl/getVideoClassAndItemInfos.do", c -> {
            Map<String, Object> v = st.find("videoCourses", "classCode", c.str("classCode"));
            if (v == null) return fail("课程不存在");
            Map<String, Object> t = st.teacher(str(v, "teacherCode"));
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> x : (List<Map<String, Object>>) v.get("videos")) {
                items.add(obj("itemCode", x.get("itemCode"), "itemAlias", x.get("itemAlias"), "classCode", v.get("classCode"), "className", v.get("className"),
                        "isUK", "1", "isVideoItem", "1", "isRelease", true, "isConfirm", true, "isAudited", true, "videoState", "1",
                        "itemTeacherCode", v.get("teacherCode"), "itemTeacherName", str(t, "teacherName"), "itemLength", x.get("length"),
                        "itemDate", st.dayText(x, "dayOffset"), "timeSlot", x.get("timeSlot"),
                        "videoInfos", List.of(obj("videoErpName", x.get("videoName"), "videoId", x.get("videoId"), "videoPlayUrl", x.get("videoKey"), "videoLength", String.valueOf(x.get("length"))))));
            }
            return ok(obj("classCode", v.get("classCode"), "className", v.get("className"), "schoolCode", v.get("schoolCode"),
                    "gradeName", st.gradeName(str(v, "gradeCode")), "subjectName", st.subjectName(str(v, "subjectCode")), "quarterName", v.get("quarterName"),
                    "teacherAname", str(t, "teacherName"), "teacherCodes", v.get("teacherCode"), "classHours", String.valueOf(items.size()),
                    "coursewareCount", String.valueOf(st.filter("lessonFiles", "classCode", v.get("classCode")).size()),
                    "beginDate", st.dayText(videoLessons(v).get(0), "dayOffset"), "endDate", st.day(v, "expiryDayOffset").format(State.DAY),
                    "videoExpiryDate", st.day(v, "expiryDayOffset").format(State.DAY),
                    "productPlan", v.get("productPlan"), "productSuitStudent", v.get("productSuitStudent"), "productTarget", v.get("productTarget"),
                    "shareUrl", c.base() + "/h5/video/" + v.get("classCode") + ".html", "itemInfos", items));
        });

        // ---- live and replay ----
        Routes.user(s, "/tas-live/liveRoom/enter", c -> {
            Map<String, Object> l = st.lesson(c.str("itemCode"));
            if (l == null) return fail("课次不存在");
            Map<String, Object> cl = (Map<String, Object>) l.get("class");
            if (!st.enrolled(student(c), str(cl, "classCode"))) return fail("您未报名该班级");
            if (((Number) cl.get("mode")).intValue() != 1) return fail("该课次不是直播课");
            if (st.day(l, "dayOffset").isAfter(st.today)) return fail("直播尚未开始");
            // a class's own live room when the state names one (0: the live platform has none yet)
            long roomId = cl.get("liveRoomId") instanceof Number ? ((Number) cl.get("liveRoomId")).longValue() : 2025000000L + Math.abs(str(l, "itemCode").hashCode() % 1000000);
            return ok(obj("roomId", roomId, "roomType", cl.getOrDefault("liveRoomType", 2), "privateDomain", "standin",
                    "sign", Start.hex((roomId + ":" + c.token).getBytes()).substring(0, 32), "userRole", 0));
        });
        Routes.full(s, "/tas-hub/erp-courses/class/item/confirmation", true, c -> {
            String item = c.str("itemCode");
            if (st.lesson(item) == null) return fail("课次不存在");
            List<Map<String, Object>> confirmations = st.list("confirmations");
            boolean seen = false;
            for (Map<String, Object> x : confirmations) seen |= item.equals(x.get("itemCode")) && student(c).equals(x.get("studentCode"));
            if (!seen) confirmations.add(obj("itemCode", item, "studentCode", student(c), "time", State.now(), "terminal", c.str("terminal")));
            return ok("success");
        });
        Routes.user(s, "/tas-live/replay/play", c -> {
            Map<String, Object> l = st.lesson(c.str("itemCode"));
            if (l == null) return fail("课次不存在");
            if (!st.enrolled(student(c), str((Map<String, Object>) l.get("class"), "classCode"))) return fail("您未报名该班级");
            if (!st.day(l, "dayOffset").isBefore(st.today)) return fail("回放尚未生成");
            return ok(obj("classid", String.valueOf(2025000000L + Math.abs(str(l, "itemCode").hashCode() % 1000000)),
                    "token", Start.hex((str(l, "itemCode") + c.token).getBytes()).substring(0, 24), "privateDomain", "standin"));
        });

        // ---- videos ----
        // A video's address, for a video of a lesson that the student's class (or video course) has.
        for (String path : new String[]{"/uki/api/ukClassVideo/getDownLoadUrl", "/educi/api/educ/file/getDownloadURL.do"}) {
            Routes.user(s, path, c -> hasVideo(st, student(c), c.str("videoKey")) ? ok(c.base() + "/static/" + c.str("videoKey")) : fail("您未报名该班级"));
        }
        Routes.user(s, "/studentApp/openapi/client/studentclass/studentClassCtrl/itemVideoPlayedRecord.do", c -> {
            st.list("watchRecords").add(obj("kind", "item", "studentCode", student(c), "videoId", c.str("videoId"), "itemCode", c.str("itemCode"),
                    "playedType", c.str("playedType"), "time", State.now()));
            return ok("success");
        });
        Routes.user(s, "/uki/api/ukWatchHistory/save", c -> {
            Map<String, Object> r = new LinkedHashMap<>(c.params);
            r.put("kind", "uk");
            r.put("studentCode", student(c));
            r.put("time", State.now());
            st.list("watchRecords").add(r);
            return ok("success");
        });

        // ---- lesson feedback ----
        Routes.user(s, "/studentApp/openapi/client/base/BaseInfoCtrl/getSchoolFeedBackConfig.do", c -> {
            Map<String, Object> cfg = st.find("feedbackConfigs", "classCode", c.str("classCode"));
            Map<String, Object> out = obj("isVip", 0, "teacherComment", 0, "classContent", 0, "entryScore", 0, "exitScore", 0,
                    "entryLineGraph", 0, "exitLineGraph", 0, "inRankLineGraph", 0, "outRankLineGraph", 0, "compareBarGrahp", 0, "inWrongTitle", 0, "outWrongTitle", 0);
            if (cfg != null) for (Map.Entry<String, Object> e : cfg.entrySet()) if (!e.getKey().equals("classCode")) out.put(e.getKey(), e.getValue());
            return ok(out);
        });
        Routes.user(s, "/studentApp/openapi/client/studentclass/studentClassCtrl/queryCSItemStudentFeedBack.do", c -> {
            Map<String, Object> f = feedback(st, c.str("csItemCode"), student(c));
            if (f == null) return fail("暂无课堂反馈");
            Map<String, Object> out = new LinkedHashMap<>(f);
            List<Object> images = new ArrayList<>();
            for (Object i : (List<Object>) f.get("image")) images.add(c.base() + i);
            out.put("image", images);
            out.remove("checked");
            return ok(out);
        });
        Routes.user(s, "/studentApp/openapi/client/studentclass/studentClassCtrl/saveFeedbackViewLog.do", c -> {
            Map<String, Object> f = feedback(st, c.str("csItemCode"), student(c));
            if (f != null) f.put("checked", true);
            st.list("viewLogs").add(obj("csItemCode", c.str("csItemCode"), "studentCode", student(c), "time", State.now()));
            return ok("success");
        });

        // ---- score questionnaires (php style) ----
        Routes.php(s, "/questionnaire.student_que/getStuQueList", true, c -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> q : st.list("questionnaires")) {
                if (((List<Object>) q.get("students")).contains(c.studentCode()))
                    out.add(obj("que_id", q.get("que_id"), "title", q.get("title"), "end_time", st.dayText(q, "endDayOffset") + " 23:59:59"));
            }
            return ok(out);
        });
        Routes.php(s, "/questionnaire.student_que/getGradeAndSub", true, c -> {
            Map<String, Object> q = st.find("questionnaires", "que_id", c.num("que_id", 0));
            if (q == null) return fail("问卷不存在");
            String student = c.studentCode();
            Map<String, Object> saved = savedScores(st, q, student);
            int status = ((Number) q.get("set_status")).intValue();
            if (status == 2 && saved != null) status = 5;
            String grade = String.format("%02d", ((Number) c.student.getOrDefault("grade", 0)).intValue());
            List<Object> grades = new ArrayList<>();
            Map<String, Object> subs = new LinkedHashMap<>();
            for (Map<String, Object> g : st.list("grades")) {
                String code = str(g, "code");
                grades.add(obj("grade_code", code, "grade_name", g.get("name"), "is_lately", code.equals(grade) ? 1 : 0));
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> sub : (List<Map<String, Object>>) q.get("subjects")) {
                    Map<String, Object> m = new LinkedHashMap<>(sub);
                    m.put("frac_num", null);
                    m.put("is_miss_exam", 0);
                    list.add(m);
                }
                subs.put(code, list);
            }
            return ok(obj("set_status", status, "end_time", st.dayText(q, "endDayOffset") + " 23:59:59", "grade_arr", grades, "sub_arr", subs));
        });
        // Saves the scores: content is the JSON list of subjects with frac_num (a number with at most one decimal).
        Routes.php(s, "/questionnaire.student_que/saveQueFracNum", true, c -> {
            Map<String, Object> q = st.find("questionnaires", "que_id", c.num("que_id", 0));
            if (q == null) return fail("问卷不存在");
            if (((Number) q.get("set_status")).intValue() != 2) return fail("该问卷不可填写");
            Object content = c.params.get("content");
            List<Map<String, Object>> subjects;
            try {
                subjects = (List<Map<String, Object>>) (content instanceof String ? Json.parse((String) content) : content);
            } catch (RuntimeException e) {
                return fail("成绩格式有误");
            }
            if (subjects == null || subjects.isEmpty()) return fail("请填写成绩");
            for (Map<String, Object> sub : subjects) {
                Object score = sub.containsKey("frac_num") ? sub.get("frac_num") : sub.get("score");
                boolean missed = "1".equals(String.valueOf(sub.getOrDefault("is_miss_exam", sub.get("test"))));
                if (!missed && (score == null || !String.valueOf(score).matches("^[0-9]+(\\.\\d)?$"))) return fail("成绩只能是数字，且最多一位小数");
            }
            Map<String, Object> saved = savedScores(st, q, c.studentCode());
            if (saved == null) {
                saved = obj("que_id", q.get("que_id"), "studentCode", c.studentCode());
                st.list("scores").add(saved);
            }
            saved.put("grade_code", c.str("grade_code"));
            saved.put("grade_name", c.str("grade_name"));
            saved.put("content", subjects);
            saved.put("time", State.now());
            return ok("提交成功");
        });
    }

    static String student(Call c) {
        return c.studentCode();
    }

    static LocalDate date(String text, LocalDate fallback) {
        try {
            return LocalDate.parse(text.replace("/", "-"));
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    static List<Map<String, Object>> lessons(Map<String, Object> cl) {
        return (List<Map<String, Object>>) cl.get("lessons");
    }

    /** 1 not started yet, 2 running, 3 finished (the app's rbWill, rbDoing, rbDone). */
    static int classStatus(State st, Map<String, Object> cl) {
        List<Map<String, Object>> ls = lessons(cl);
        if (ls.isEmpty()) return 1;
        if (st.day(ls.get(0), "dayOffset").isAfter(st.today)) return 1;
        if (st.day(ls.get(ls.size() - 1), "dayOffset").isBefore(st.today)) return 3;
        return 2;
    }

    /**
     * A lesson's state as the app shows it: 1 open today (enter), 3 replay of a past live lesson,
     * 4 a past lesson, 5 its replay expired, 6 not held yet.
     */
    static int lessonState(State st, Map<String, Object> cl, Map<String, Object> l) {
        LocalDate d = st.day(l, "dayOffset");
        if (d.isAfter(st.today)) return 6;
        if (d.isEqual(st.today)) return 1;
        if (((Number) cl.get("mode")).intValue() == 1) return d.isBefore(st.today.minusDays(180)) ? 5 : 3;
        return 4;
    }

    static List<Map<String, Object>> files(State st, String itemCode) {
        return st.filter("lessonFiles", "classItemCode", itemCode);
    }

    static List<Map<String, Object>> videos(State st, String itemCode) {
        return st.filter("lessonVideos", "itemCode", itemCode);
    }

    static Map<String, Object> lessonOf(State st, Map<String, Object> v) {
        Map<String, Object> l = st.lesson(str(v, "itemCode"));
        return l == null ? obj("dayOffset", 0) : l;
    }

    /** The video courses the student has. */
    static List<Map<String, Object>> videoClasses(State st, String student) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> e : st.filter("enrollments", "studentCode", student)) {
            Map<String, Object> v = st.find("videoCourses", "classCode", e.get("videoClassCode"));
            if (v != null) out.add(v);
        }
        return out;
    }

    static List<Map<String, Object>> videoLessons(Map<String, Object> v) {
        return (List<Map<String, Object>>) v.get("videos");
    }

    /** Whether the video of this key is one of a lesson of the student's classes or video courses. */
    static boolean hasVideo(State st, String student, String key) {
        for (Map<String, Object> v : st.filter("lessonVideos", "videoKey", key)) {
            Map<String, Object> l = st.lesson(str(v, "itemCode"));
            if (l != null && st.enrolled(student, str((Map<String, Object>) l.get("class"), "classCode"))) return true;
        }
        for (Map<String, Object> f : st.filter("lessonFiles", "videoKey", key)) if (st.enrolled(student, str(f, "classCode"))) return true;
        for (Map<String, Object> v : videoClasses(st, student))
            for (Map<String, Object> x : videoLessons(v)) if (key.equals(x.get("videoKey"))) return true;
        return false;
    }

    /** Whether the student has opened the files pushed to a lesson. */
    static boolean opened(State st, String student, String item) {
        for (Map<String, Object> o : st.filter("openedFiles", "classItemCode", item)) if (student.equals(o.get("studentCode"))) return true;
        return false;
    }

    static boolean unchecked(State st, String student, String classCode) {
        for (Map<String, Object> f : st.filter("lessonFeedback", "studentCode", student)) {
            Map<String, Object> l = st.lesson(str(f, "csItemCode"));
            if (l != null && classCode.equals(((Map<String, Object>) l.get("class")).get("classCode")) && !Boolean.TRUE.equals(f.get("checked"))) return true;
        }
        return false;
    }

    static Map<String, Object> feedback(State st, String item, String student) {
        for (Map<String, Object> f : st.filter("lessonFeedback", "csItemCode", item)) if (student.equals(f.get("studentCode"))) return f;
        return null;
    }

    static Map<String, Object> savedScores(State st, Map<String, Object> q, String student) {
        for (Map<String, Object> x : st.list("scores"))
            if (Objects.equals(x.get("que_id"), q.get("que_id")) && student.equals(x.get("studentCode"))) return x;
        return null;
    }

    /** A class of the student as the app's MyClassForERP bean reads it. */
    static Map<String, Object> erp(State st, Call c, Map<String, Object> cl, String student) {
        Map<String, Object> d = Home.classDetail(st, cl, student);
        Map<String, Object> t = st.teacher(str(cl, "teacherCode"));
        d.put("classStatus", String.valueOf(classStatus(st, cl)));
        d.put("teacherAname", str(t, "teacherName"));
        d.put("teacherCodes", cl.get("teacherCode"));
        d.put("timedesc", cl.get("timeDesc"));
        d.put("classRoom", str(st.area(str(cl, "areaCode")), "areaName") + " " + str(cl, "roomName"));
        d.put("classHours", String.valueOf(lessons(cl).size()));
        d.put("totalPrice", Routes.money(State.dbl(cl, "classPrice")));
        d.put("labelCodes", ((Number) cl.get("mode")).intValue() == 1 ? "live_streaming" : "");
        d.put("classModelCode", "CM0500" + cl.get("mode"));
        d.put("isVideo", "0");
        d.put("logoUrl", c.base() + str(t, "logoUrl"));
        d.put("hasUnCheckFeedBack", unchecked(st, student, str(cl, "classCode")) ? 1 : 0);
        d.put("code", cl.get("classCode"));
        return d;
    }

    /** A video course of the student as the app's MyClassForERP bean reads it. */
    static Map<String, Object> videoErp(State st, Map<String, Object> v) {
        return obj("classCode", v.get("classCode"), "className", v.get("className"), "quarterName", v.get("quarterName"), "classModelCode", "CM05008",
                "beginDate", st.dayText(videoLessons(v).get(0), "dayOffset"), "endDate", st.day(v, "expiryDayOffset").format(State.DAY), "timedesc", "",
                "videoExpiryDate", st.day(v, "expiryDayOffset").format(DateTimeFormatter.BASIC_ISO_DATE), "teacherAname", str(st.teacher(str(v, "teacherCode")), "teacherName"),
                "subjectName", st.subjectName(str(v, "subjectCode")), "subjectCode", v.get("subjectCode"), "gradeCode", v.get("gradeCode"));
    }

    /** A lesson as the app's VipCourse / CourseItemModelsBean beans read it. */
    static Map<String, Object> vipCourse(State st, Map<String, Object> cl, Map<String, Object> l) {
        Map<String, Object> t = st.teacher(str(l, "teacherCode"));
        int mode = ((Number) cl.get("mode")).intValue();
        String item = str(l, "itemCode");
        return obj("itemCode", item, "classCode", cl.get("classCode"), "courseName", l.get("courseName"), "sort", l.get("sort"),
                "courseDate", st.dayText(l, "dayOffset"), "courseTimes", l.get("startTime") + "-" + l.get("endTime"),
                "courseUnitName", st.subjectName(str(cl, "subjectCode")), "classAddr", str(st.area(str(cl, "areaCode")), "areaName") + " " + l.get("room"),
                "teacherCode", l.get("teacherCode"), "teacherName", str(t, "teacherName"),
                "itemType", mode == 1 ? 2 : 1, "courseItemState", lessonState(st, cl, l), "source", 1,
                "count", files(st, item).size(), "videoCount", videos(st, item).size(),
                "feedbackStatus", st.filter("lessonFeedback", "csItemCode", item).isEmpty() ? 0 : 1, "gradeCode", cl.get("gradeCode"), "subjectCode", cl.get("subjectCode"),
                "videoExpiryDate", st.today.plusDays(180).format(State.DAY));
    }

    /** A lesson of a day as the app's Timetables.Timetable bean reads it. */
    static Map<String, Object> timetable(State st, Map<String, Object> cl, Map<String, Object> l) {
        Map<String, Object> m = vipCourse(st, cl, l);
        Map<String, Object> area = st.area(str(cl, "areaCode"));
        int mode = ((Number) cl.get("mode")).intValue();
        m.put("className", cl.get("className"));
        m.put("areaName", str(area, "areaName"));
        m.put("csItemCode", l.get("itemCode"));
        m.put("courseType", "1".equals(cl.get("isVip")) ? 1 : 0);
        m.put("labelCodes", mode == 1 ? "live_streaming" : "");
        m.put("classModelCode", "CM0500" + mode);
        m.put("videoExpiryDate", st.today.plusDays(180).format(DateTimeFormatter.BASIC_ISO_DATE));
        return m;
    }

    /** A lesson file as the app's FileInfo bean reads it. */
    static Map<String, Object> fileInfo(State st, Call c, Map<String, Object> f) {
        // a video file is kept under its video key, where the video's own address points
        String url = c.base() + "/static/" + (f.get("videoKey") != null ? f.get("videoKey") : "file/" + f.get("newName"));
        Map<String, Object> m = obj("fileId", f.get("fileId"), "oldName", f.get("oldName"), "fileName", f.get("oldName"), "newName", f.get("newName"),
                "fileErpName", f.get("oldName"), "fileExt", f.get("fileExt"), "ext", f.get("fileExt"), "id", String.valueOf(f.get("fileId")), "fileLength", f.get("fileLength"), "fileType", f.get("fileType"), "type", f.get("type"),
                "fileFullPath", url, "fileFullUrl", url, "shareTime", st.dayText(f, "dayOffset") + " 10:00:00", "classCode", f.get("classCode"), "classItemCode", f.get("classItemCode"),
                "creatorName", f.get("creatorName"), "creatorCode", "", "createTime", st.dayText(f, "dayOffset") + " 10:00:00",
                "uploadTime", st.dayText(f, "dayOffset") + " 10:00:00", "modifyTime", st.dayText(f, "dayOffset") + " 10:00:00",
                "csItemTime", st.dayText(f, "dayOffset"), "relationClassId", f.get("fileId"), "end", 0, "isUKFlag", false, "UKFlag", false);
        if (f.get("videoKey") != null) {
            m.put("qiNiuVideoInfos", List.of(obj("id", f.get("fileId"), "videoKey", f.get("videoKey"), "duration", f.get("duration"),
                    "relationId", f.get("fileId"), "image", c.base() + "/static/cover/" + f.get("fileId") + ".png",
                    "imageUrl", c.base() + "/static/cover/" + f.get("fileId") + ".png", "createTime", st.dayText(f, "dayOffset") + " 10:00:00")));
        }
        return m;
    }
}
