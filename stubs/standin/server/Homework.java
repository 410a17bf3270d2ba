// Part of the stand-in for the app's own server (see StandinServer): homework: the
// unanswered list, a homework by lesson with its questions, the upload setting, answering (choice
// questions are marked at once; a homework with written questions waits for the teacher, see
// State.correctHomework), and the ranking of who handed in first.
package standin.server;

import standin.server.StandinServer.Call;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static standin.server.Routes.fail;
import static standin.server.Routes.obj;
import static standin.server.Routes.ok;
import static standin.server.State.str;

@SuppressWarnings("unchecked")
final class Homework {
    /** jobStatus: 0 not handed in, 1 handed in (waiting for the teacher), 2 sent back, 3 corrected. */
    static final int OPEN = 0, SUBMITTED = 1, REJECTED = 2, CORRECTED = 3;

    private Homework() {
    }

    static void install(StandinServer s, State st) {
        Routes.user(s, "/hws/hw-answer/unanswered-homework", c -> {
            String student = student(c, st);
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> job : st.list("jobs")) {
                if (!st.enrolled(student, str(job, "classCode")) || st.answer(str(job, "jobId"), student) != null) continue;
                if (expired(st, job)) continue;
                Map<String, Object> l = st.lesson(str(job, "csItemCode"));
                Map<String, Object> cl = (Map<String, Object>) l.get("class");
                String day = st.dayText(l, "dayOffset");
                out.add(obj("id", job.get("jobId"), "jobId", job.get("jobId"), "classCode", cl.get("classCode"), "className", cl.get("className"),
                        "csItemCode", job.get("csItemCode"), "csItemSort", String.valueOf(l.get("sort")), "csItemTime", day,
                        "courseStartTime", day + " " + l.get("startTime"), "courseEndTime", day + " " + l.get("endTime"), "jobName", job.get("jobName")));
            }
            return ok(out);
        });
        // The homework of a lesson; a lesson without homework is an error whose message the app shows.
        Routes.user(s, "/hws/hw-answer/homework-detail", c -> {
            String student = student(c, st);
            Map<String, Object> job = st.find("jobs", "csItemCode", c.str("csItemCode"));
            if (job == null) return StandinServer.Reply.fail(StandinServer.NOT_FOUND, "暂无课后作业");
            if (!st.enrolled(student, str(job, "classCode"))) return fail("您未报名该班级");
            return ok(detail(st, c, job, student));
        });
        // Where answer pictures go: the upload SDK's stand-in posts to /qiniu/upload; files are read under zone.
        // Each token it gives out is kept: the upload takes no other.
        Routes.user(s, "/hws/hw-answer/qn/setting", c -> {
            // The token is the first 40 hex characters of the session token followed by ":upload".
            // It is therefore the same on every call within one session. A Qiniu upload token, by
            // contrast, is made of an access key, a signature and an encoded put policy, joined by
            // colons.
            String token = Start.hex((c.token + ":upload").getBytes()).substring(0, 40);
            st.uploadTokens.add(token);
            return ok(obj("token", token, "zone", c.base() + "/qiniu/files", "domain", c.base() + "/qiniu/files", "uploadUrl", c.base() + "/qiniu/upload"));
        });
        // Hands in (JSON body: jobId, csItemCode, answerList, subAnswerResult = picture URLs, totalResponseTime).
        Routes.user(s, "/hws/hw-answer/answer-homework", c -> {
            String student = student(c, st);
            Map<String, Object> job = st.find("jobs", "jobId", c.str("jobId"));
            if (job == null) job = st.find("jobs", "csItemCode", c.str("csItemCode"));
            if (job == null) return fail("作业不存在");
            if (!st.enrolled(student, str(job, "classCode"))) return fail("您未报名该班级");
            Map<String, Object> a = st.answer(str(job, "jobId"), student);
            List<String> images = Routes.split(c.str("subAnswerResult"));
            if (a == null) {
                if (expired(st, job)) return fail("作业已过期");
                Map<String, String> answers = new LinkedHashMap<>();
                Object list = c.params.get("answerList");
                if (list instanceof List) for (Map<String, Object> x : (List<Map<String, Object>>) list) {
                    answers.put(str(x, "questionId"), str(x, "studentAnswer").trim());
                }
                for (Map<String, Object> q : choiceQuestions(job))
                    if (answers.getOrDefault(str(q, "questionId"), "").isEmpty()) return fail("还有题目未作答");
                if (hasWritten(job) && images.isEmpty()) return fail("请上传作答图片");
                a = obj("jobId", job.get("jobId"), "studentCode", student, "answers", answers, "images", images,
                        "commitAt", State.now(), "totalResponseTime", c.num("totalResponseTime", 0));
                st.list("answers").add(a);
                int score = 0;
                for (Map<String, Object> q : choiceQuestions(job)) {
                    if (right(q, answers.get(str(q, "questionId")))) score += ((Number) q.get("questionTotalScore")).intValue();
                }
                a.put("autoScore", score);
                if (hasWritten(job)) {
                    a.put("status", SUBMITTED);
                } else {
                    a.put("status", CORRECTED);
                    a.put("totalScore", score);
                    a.put("correctAt", State.now());
                    a.put("teacher", "系统批改");
                }
            } else {
                // pictures handed in again, e.g. after the teacher sent the homework back
                if (images.isEmpty()) return fail("请上传作答图片");
                int status = ((Number) a.get("status")).intValue();
                if (status == CORRECTED) return fail("作业已批改，无需重新提交");
                a.put("images", images);
                a.put("status", SUBMITTED);
                a.put("commitAt", State.now());
                a.remove("rejectReason");
            }
            return ok(detail(st, c, job, student));
        });
        // Who handed in first.
        Routes.user(s, "/hws/hw-answer/rankings", c -> {
            List<Map<String, Object>> handed = new ArrayList<>();
            for (Map<String, Object> a : st.filter("answers", "jobId", c.str("jobId"))) handed.add(a);
            handed.sort((x, y) -> commitTime(st, x).compareTo(commitTime(st, y)));
            List<Object> out = new ArrayList<>();
            int rank = 0;
            for (Map<String, Object> a : handed) {
                String t = commitTime(st, a);
                out.add(obj("rank", ++rank, "studentName", str(st.student(str(a, "studentCode")), "studentName"), "commitTime", t, "commitTimeText", t.substring(5, 16)));
            }
            return ok(out);
        });
    }

    static String student(Call c, State st) {
        String code = c.str("studentCode");
        return !code.isEmpty() && Orders.ownsStudent(c, code) ? code : c.studentCode();
    }

    static boolean expired(State st, Map<String, Object> job) {
        return st.day(job, "expireDayOffset").isBefore(st.today);
    }

    static String commitTime(State st, Map<String, Object> a) {
        if (a.get("commitAt") != null) return str(a, "commitAt");
        return st.dayText(a, "commitDayOffset") + " 19:30:00";
    }

    static List<Map<String, Object>> questions(Map<String, Object> job) {
        return (List<Map<String, Object>>) job.get("questions");
    }

    static boolean choice(Map<String, Object> q) {
        int t = ((Number) q.get("questionType")).intValue();
        return t == 1 || t == 2 || t == 3 || t == 5;
    }

    /** The choice questions of a homework, composite questions' children included. */
    static List<Map<String, Object>> choiceQuestions(Map<String, Object> job) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> q : questions(job)) {
            if (choice(q)) out.add(q);
            if (q.get("children") != null) for (Map<String, Object> ch : (List<Map<String, Object>>) q.get("children")) if (choice(ch)) out.add(ch);
        }
        return out;
    }

    static boolean hasWritten(Map<String, Object> job) {
        for (Map<String, Object> q : questions(job)) {
            if (!choice(q) && q.get("children") == null) return true;
        }
        return false;
    }

    static boolean right(Map<String, Object> q, String answer) {
        if (answer == null) return false;
        char[] a = answer.toCharArray(), b = str(q, "questionAnswer").toCharArray();
        java.util.Arrays.sort(a);
        java.util.Arrays.sort(b);
        return java.util.Arrays.equals(a, b);
    }

    /** The homework as the app's JobDetail bean reads it, with the student's answers and marks. */
    static Map<String, Object> detail(State st, Call c, Map<String, Object> job, String student) {
        Map<String, Object> a = st.answer(str(job, "jobId"), student);
        int status = a == null ? OPEN : ((Number) a.get("status")).intValue();
        Map<String, String> answers = a == null ? new LinkedHashMap<>() : (Map<String, String>) (Map<?, ?>) a.get("answers");
        List<Object> qs = new ArrayList<>();
        int number = 0;
        for (Map<String, Object> q : questions(job)) qs.add(question(q, job, answers, status, ++number, null));
        Map<String, Object> d = obj("jobId", job.get("jobId"), "classCode", job.get("classCode"), "csItemCode", job.get("csItemCode"),
                "jobStatus", status, "jobInvalid", a == null && expired(st, job) ? 1 : 0,
                "jobInfo", obj("jobId", job.get("jobId"), "jobName", job.get("jobName"), "jobScore", job.get("jobScore"), "questionList", qs));
        if (a != null) {
            d.put("subAnswerResult", Clock.urls(c, String.join(",", (List<String>) a.get("images")), ","));
            d.put("commitTimeText", commitTime(st, a));
            d.put("totalResponseTime", a.get("totalResponseTime"));
            if (status == CORRECTED) {
                // the teacher's correction pictures, else the handed-in ones
                d.put("subCorrectResult", Clock.urls(c, String.join(",", (List<String>) a.getOrDefault("corrections", a.get("images"))), ","));
                d.put("totalScore", a.getOrDefault("totalScore", a.get("autoScore")));
                d.put("overallComment", a.getOrDefault("overallComment", ""));
                Object level = a.getOrDefault("overallLevel", 5);
                d.put("overallLevel", level);
                d.put("contentLevel", level);
                d.put("expressLevel", level);
                d.put("writeLevel", level);
                d.put("lastModifiedByName", a.getOrDefault("teacher", ""));
                d.put("correctEndTimeText", a.get("correctAt") != null ? a.get("correctAt") : st.dayText(a, "correctDayOffset") + " 20:00:00");
            }
            if (status == REJECTED) d.put("rejectReason", a.get("rejectReason"));
        }
        return d;
    }

    static Map<String, Object> question(Map<String, Object> q, Map<String, Object> job, Map<String, String> answers, int status, int number, String parent) {
        List<Object> options = new ArrayList<>();
        if (q.get("options") != null) for (List<Object> o : (List<List<Object>>) q.get("options")) options.add(obj("code", o.get(0), "value", o.get(1)));
        Map<String, Object> m = obj("questionId", q.get("questionId"), "jobId", job.get("jobId"), "questionNumber", number,
                "questionType", q.get("questionType"), "questionTypeForShow", q.get("questionTypeForShow"), "questionStem", q.get("questionStem"),
                "questionTotalScore", q.get("questionTotalScore"), "questionParentId", parent,
                "questionOptions", Json.write(options), "questionOptionsList", options);
        if (status != OPEN) {
            m.put("questionAnswer", q.get("questionAnswer"));
            m.put("questionAnalysis", q.get("questionAnalysis"));
        }
        String mine = answers.get(str(q, "questionId"));
        if (mine != null) {
            boolean right = right(q, mine);
            m.put("studentAnswerModel", obj("studentAnswer", mine, "correctResult", right ? 0 : 1,
                    "answerScore", right ? ((Number) q.get("questionTotalScore")).floatValue() : 0f));
        }
        if (q.get("children") != null) {
            List<Object> children = new ArrayList<>();
            int n = 0;
            for (Map<String, Object> ch : (List<Map<String, Object>>) q.get("children"))
                children.add(question(ch, job, answers, status, ++n, str(q, "questionId")));
            m.put("children", children);
        }
        return m;
    }
}
