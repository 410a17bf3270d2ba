// Part of the stand-in for the app's own server (see StandinServer): the home tab and finding a
// class: banners, articles, cities, campuses, the class filters and list, class detail,
// teacher logos, renewals.
package standin.server;

import standin.server.StandinServer.Call;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import static standin.server.Routes.obj;
import static standin.server.Routes.ok;
import static standin.server.State.dbl;
import static standin.server.State.str;

@SuppressWarnings("unchecked")
final class Home {
    private Home() {
    }

    static void install(StandinServer s, State st) {
        Routes.full(s, "/cms/banner/list", false, c -> ok(cms(st, c, st.list("banners"))));
        Routes.full(s, "/cms/article/list", false, c -> ok(cms(st, c, st.list("articles"))));

        Routes.open(s, "/studentApp/openapi/client/base/baseCtrl/queryProvinceCity", c -> {
            List<Object> provinces = new ArrayList<>();
            for (Map<String, Object> p : st.list("provinces")) {
                List<Object> cities = new ArrayList<>();
                for (Map<String, Object> city : (List<Map<String, Object>>) p.get("cities")) {
                    cities.add(obj("cityCode", city.get("cityCode"), "cityName", city.get("cityName")));
                }
                provinces.add(obj("provinceCode", p.get("provinceCode"), "provinceName", p.get("provinceName"), "cityList", cities));
            }
            return ok(obj("provinceList", provinces));
        });
        // The campus of the city nearest to the given point.
        Routes.open(s, "/studentApp/openapi/client/base/baseCtrl/queryClosestArea", c -> {
            double lat = parse(c.str("lat")), lng = parse(c.str("lgt"));
            Map<String, Object> best = null;
            double bestDistance = Double.MAX_VALUE;
            for (Map<String, Object> a : areasOfCity(st, c.str("cityCode"))) {
                double d = distance(lat, lng, dbl(a, "latitude"), dbl(a, "longitude"));
                if (d < bestDistance) {
                    bestDistance = d;
                    best = a;
                }
            }
            if (best == null) return Routes.fail("该城市暂无校区");
            Map<String, Object> school = school(st, best);
            school.put("distance", Math.round(bestDistance));
            return ok(obj("areaInfo", school));
        });
        Routes.open(s, "/studentApp/openapi/client/base/baseCtrl/queryAreaByCity", c -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> a : areasOfCity(st, c.str("cityCode"))) list.add(school(st, a));
            return ok(obj("areaList", list));
        });
        // Grades → schools → campuses → subjects of the classes on offer in the city.
        Routes.open(s, "/studentApp/openapi/client/base/baseCtrl/queryCGSASRelation", c -> {
            List<Object> grades = new ArrayList<>();
            for (Map<String, Object> g : st.list("grades")) {
                String gc = str(g, "code");
                Map<String, Map<String, Object>> schools = new LinkedHashMap<>();
                Map<String, Map<String, Object>> subjects = new LinkedHashMap<>();
                for (Map<String, Object> cl : offered(st, c.str("cityCode"))) {
                    if (!gc.equals(cl.get("gradeCode"))) continue;
                    String sc = str(cl, "schoolCode"), ac = str(cl, "areaCode"), sub = str(cl, "subjectCode");
                    Map<String, Object> school = schools.computeIfAbsent(sc, k -> obj("code", k, "name", str(st.school(k), "schoolName"), "areas", new ArrayList<>()));
                    Map<String, Object> area = first((List<Map<String, Object>>) school.get("areas"), ac);
                    if (area == null) {
                        area = obj("code", ac, "name", str(st.area(ac), "areaName"), "subjects", new ArrayList<>());
                        ((List<Object>) school.get("areas")).add(area);
                    }
                    if (first((List<Map<String, Object>>) area.get("subjects"), sub) == null)
                        ((List<Object>) area.get("subjects")).add(obj("code", sub, "name", st.subjectName(sub)));
                    Map<String, Object> subject = subjects.computeIfAbsent(sub, k -> obj("code", k, "name", st.subjectName(k), "schools", new ArrayList<>()));
                    if (first((List<Map<String, Object>>) subject.get("schools"), sc) == null)
                        ((List<Object>) subject.get("schools")).add(obj("code", sc, "name", str(st.school(sc), "schoolName")));
                }
                if (!schools.isEmpty()) {
                    grades.add(obj("code", gc, "name", g.get("name"), "schools", new ArrayList<>(schools.values()),
                            "subjects", new ArrayList<>(subjects.values())));
                }
            }
            return ok(obj("grades", grades));
        });
        // The classes on offer, filtered and paged; a signed-in student sees the classes of their school.
        Routes.open(s, "/studentApp/openapi/student/class/queryClassList", c -> {
            String student = studentOf(st, c);
            List<Map<String, Object>> hits = new ArrayList<>();
            for (Map<String, Object> cl : offered(st, c.str("cityCode"))) {
                if (c.has("gradeCode") && !c.str("gradeCode").equals(cl.get("gradeCode"))) continue;
                if (c.has("schoolCode") && !c.str("schoolCode").equals(cl.get("schoolCode"))) continue;
                if (c.has("areaCode") && !c.str("areaCode").equals(cl.get("areaCode"))) continue;
                if (c.has("subjectCode") && !c.str("subjectCode").equals(cl.get("subjectCode"))) continue;
                if (c.has("classCode") && !str(cl, "classCode").contains(c.str("classCode")) && !str(cl, "className").contains(c.str("classCode"))) continue;
                hits.add(cl);
            }
            int size = c.num("pageSize", 20), pageNum = c.num("pageNum", 1);
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> cl : Routes.page(hits, pageNum, size)) list.add(classDetail(st, cl, student));
            return ok(obj("classList", list, "pageNum", pageNum, "pageSize", size, "total", hits.size(), "totalPage", Routes.pages(hits.size(), size)));
        });
        Routes.open(s, "/studentApp/openapi/student/class/queryClassDetail", c -> {
            Map<String, Object> cl = st.clazz(c.str("classCode"));
            if (cl == null) return Routes.fail("班级不存在");
            return ok(classDetail(st, cl, studentOf(st, c)));
        });
        Routes.open(s, "/px-uci/manager/logo", c -> {
            List<Object> out = new ArrayList<>();
            for (String code : Routes.split(c.str("teacherCodes"))) {
                Map<String, Object> t = st.teacher(code);
                if (t != null) out.add(obj("loginName", code, "teacherName", t.get("teacherName"), "logoUrl", c.base() + str(t, "logoUrl")));
            }
            return ok(out);
        });
        // The number of next-period classes the student may continue to.
        Routes.user(s, "/studentApp/openapi/student/info/queryStudentHasContinueClass", c ->
                ok(String.valueOf(continuations(st, studentOf(st, c)).size())));
        Routes.user(s, "/px-orderi/appOrder/continueClassListByStudent", c -> {
            List<Object> out = new ArrayList<>();
            String student = studentOf(st, c);
            for (Map<String, Object> cl : continuations(st, student)) {
                Map<String, Object> d = classDetail(st, cl, student);
                d.put("curriculaCode", cl.get("classCode"));
                out.add(d);
            }
            return ok(obj("classList", out));
        });
        // The times a next-period class is also held at (the same course in other classes).
        Routes.user(s, "/yh/openapi/client/signup/expandClassCtrl/getWeekAndTimes.do", c -> {
            Map<String, Object> cl = st.clazz(c.str("classCode"));
            List<Object> weeks = new ArrayList<>();
            if (cl != null) {
                Map<String, List<Object>> byWeek = new LinkedHashMap<>();
                for (Map<String, Object> other : sameCourse(st, cl)) {
                    String[] wt = str(other, "timeDesc").split(" ", 2);
                    byWeek.computeIfAbsent(wt[0], k -> new ArrayList<>()).add(obj("stage", wt.length > 1 ? wt[1] : "", "time", wt.length > 1 ? wt[1] : ""));
                }
                for (Map.Entry<String, List<Object>> e : byWeek.entrySet()) {
                    weeks.add(obj("week", obj("weekStage", e.getKey(), "weekTime", e.getKey()), "times", e.getValue()));
                }
            }
            String key = c.has("curriculaCode") ? c.str("curriculaCode") : c.str("classCode");
            return ok(obj(key, weeks));
        });
        Routes.user(s, "/yh/openapi/client/signup/expandClassCtrl/getExpandClassByClass.do", c -> {
            List<Object> out = new ArrayList<>();
            String week = c.str("week"), time = c.str("time");
            // each class once, and none of the classes asked about
            List<String> asked = Routes.split(c.str("classCodes")), listed = new ArrayList<>(asked);
            for (String code : asked) {
                Map<String, Object> cl = st.clazz(code);
                if (cl == null) continue;
                for (Map<String, Object> other : sameCourse(st, cl)) {
                    if (listed.contains(str(other, "classCode"))) continue;
                    String td = str(other, "timeDesc");
                    if (!week.isEmpty() && !td.startsWith(week)) continue;
                    if (!time.isEmpty() && !td.endsWith(time)) continue;
                    Map<String, Object> d = classDetail(st, other, studentOf(st, c));
                    String[] wt = td.split(" ", 2);
                    d.put("curriculaCode", code);
                    d.put("classWeek", wt[0]);
                    d.put("classWeekData", wt[0]);
                    d.put("classTime", wt.length > 1 ? wt[1] : "");
                    d.put("classTimeData", wt.length > 1 ? wt[1] : "");
                    listed.add(str(other, "classCode"));
                    out.add(d);
                }
            }
            return ok(obj("classList", out));
        });
    }

    static double parse(String v) {
        try {
            return Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Metres between two points (haversine). */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000, p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = Math.toRadians(lat2 - lat1), dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    static boolean sameCity(String a, String b) {
        if (a == null || b == null || a.isEmpty() || b.isEmpty()) return true;
        String x = a.replaceAll("0+$", ""), y = b.replaceAll("0+$", "");
        return x.startsWith(y) || y.startsWith(x);
    }

    static List<Map<String, Object>> areasOfCity(State st, String cityCode) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> a : st.list("areas")) {
            if (sameCity(str(st.school(str(a, "schoolCode")), "cityCode"), cityCode)) out.add(a);
        }
        return out;
    }

    /** A campus as the app's School bean reads it. */
    static Map<String, Object> school(State st, Map<String, Object> area) {
        Map<String, Object> school = st.school(str(area, "schoolCode"));
        return obj("areaCode", area.get("areaCode"), "areaName", area.get("areaName"), "areaAddress", area.get("areaAddress"),
                "areaPhone", area.get("areaPhone"), "latitude", area.get("latitude"), "longitude", area.get("longitude"),
                "schoolCode", area.get("schoolCode"), "schoolName", str(school, "schoolName"));
    }

    /** Classes of the city that anyone may sign up for (VIP classes are arranged, not offered). */
    static List<Map<String, Object>> offered(State st, String cityCode) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> cl : st.list("classes")) {
            if ("1".equals(cl.get("isVip"))) continue;
            if (!sameCity(str(st.school(str(cl, "schoolCode")), "cityCode"), cityCode)) continue;
            out.add(cl);
        }
        return out;
    }

    static Map<String, Object> first(List<Map<String, Object>> list, String code) {
        for (Map<String, Object> m : list) if (code.equals(m.get("code"))) return m;
        return null;
    }

    /** The student a call is about: the signed-in student, else the studentCode sent. */
    static String studentOf(State st, Call c) {
        if (c.student != null) return c.studentCode();
        return "";
    }

    /** Next-period classes of the student's current classes that they have not joined yet. */
    static List<Map<String, Object>> continuations(State st, String student) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (student.isEmpty()) return out;
        for (Map<String, Object> cl : st.list("classes")) {
            Object of = cl.get("continueOf");
            if (of != null && st.enrolled(student, of.toString()) && !st.enrolled(student, str(cl, "classCode"))) out.add(cl);
        }
        return out;
    }

    /** Classes of the same grade, subject and period at the same school (the other times of a course). */
    static List<Map<String, Object>> sameCourse(State st, Map<String, Object> cl) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> o : st.list("classes")) {
            if (Objects.equals(o.get("gradeCode"), cl.get("gradeCode")) && Objects.equals(o.get("subjectCode"), cl.get("subjectCode"))
                    && Objects.equals(o.get("quarterCode"), cl.get("quarterCode")) && Objects.equals(o.get("classYear"), cl.get("classYear"))
                    && Objects.equals(o.get("schoolCode"), cl.get("schoolCode")) && !"1".equals(o.get("isVip"))) out.add(o);
        }
        return out;
    }

    /** A class as the app's ClassDetail bean reads it. */
    static Map<String, Object> classDetail(State st, Map<String, Object> cl, String student) {
        List<Map<String, Object>> lessons = (List<Map<String, Object>>) cl.get("lessons");
        Map<String, Object> area = st.area(str(cl, "areaCode"));
        Map<String, Object> teacher = st.teacher(str(cl, "teacherCode"));
        boolean onSale = Boolean.TRUE.equals(cl.get("onSale"));
        double price = dbl(cl, "classPrice"), book = dbl(cl, "allBookPrice");
        Map<String, Object> d = obj(
                "classCode", cl.get("classCode"), "className", cl.get("className"),
                "classPrice", price, "allBookPrice", book, "classTotalPrice", Routes.round2(price + book),
                "classHour", lessons.size(), "classStock", cl.get("classStock"), "classType", 0, "mode", cl.get("mode"),
                "quarterName", cl.get("quarterName"), "quarterTypeName", cl.get("quarterName"), "classYear", cl.get("classYear"),
                "renewClassState", onSale ? 1 : 0,
                "renewClassTime", onSale ? "" : st.today.plusDays(State.offset(cl, "saleDayOffset")).format(State.DAY) + " 09:00",
                "schoolCode", cl.get("schoolCode"), "schoolName", str(st.school(str(cl, "schoolCode")), "schoolName"),
                "areaCode", cl.get("areaCode"), "areaName", str(area, "areaName"), "areaAddress", str(area, "areaAddress"),
                "gradeCode", cl.get("gradeCode"), "gradeName", st.gradeName(str(cl, "gradeCode")),
                "subjectCode", cl.get("subjectCode"), "subjectName", st.subjectName(str(cl, "subjectCode")),
                "timeDesc", cl.get("timeDesc"), "roomName", cl.get("roomName"),
                "teacherCode", cl.get("teacherCode"), "teacherName", str(teacher, "teacherName"),
                "beginDate", lessons.isEmpty() ? "" : st.dayText(lessons.get(0), "dayOffset"),
                "endDate", lessons.isEmpty() ? "" : st.dayText(lessons.get(lessons.size() - 1), "dayOffset"),
                "labelCodes", "", "isVip", cl.getOrDefault("isVip", "0"),
                "productPlan", cl.get("summary"), "productSuitStudent", cl.get("suitStudent"), "productTarget", cl.get("target"),
                "isInCart", !student.isEmpty() && Orders.cartOf(st, student).contains(str(cl, "classCode")),
                "isHasBeenRegisted", !student.isEmpty() && st.enrolled(student, str(cl, "classCode")) ? 1 : 0);
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> l : lessons) {
            items.add(obj("itemCode", l.get("itemCode"), "sort", l.get("sort"), "courseName", l.get("courseName"),
                    "courseDate", st.dayText(l, "dayOffset"), "courseTimes", l.get("startTime") + "-" + l.get("endTime")));
        }
        d.put("itemInfos", items);
        return d;
    }

    /** Banners or articles for the city and grade (the app's grade_code is its grade index + 1, 13 = pre-school), paged. */
    static Map<String, Object> cms(State st, Call c, List<Map<String, Object>> all) {
        String grade = c.str("grade_code");
        String gradeCode = grade.equals("13") ? "23" : grade;
        List<Map<String, Object>> hits = new ArrayList<>();
        for (Map<String, Object> a : all) {
            List<Object> grades = (List<Object>) a.get("grades"), cities = (List<Object>) a.get("cities");
            if (!grades.isEmpty() && !grades.contains(gradeCode) && !grades.contains(grade)) continue;
            boolean city = cities.isEmpty();
            for (Object x : cities) city |= sameCity(x.toString(), c.str("city_code"));
            if (city) hits.add(a);
        }
        int size = c.num("page_size", 20), page = c.num("page", 1);
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> a : Routes.page(hits, page, size)) {
            list.add(obj("id", a.get("id"), "title", a.get("title"), "image", c.base() + a.get("image"), "url", c.base() + a.get("url"),
                    "sort", a.get("sort"), "target_type", a.get("target_type")));
        }
        return obj("list", list, "page", page, "page_size", size, "total_data", hits.size(), "total_page", Routes.pages(hits.size(), size));
    }
}
