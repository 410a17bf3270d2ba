// Part of the stand-in for the app's own server (see StandinServer): the Me tab:
// messages and the unread marks, shipping addresses with the province/city/district tree, help
// feedback.
package standin.server;


import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static standin.server.Routes.fail;
import static standin.server.Routes.obj;
import static standin.server.Routes.ok;
import static standin.server.State.str;

@SuppressWarnings("unchecked")
final class Me {
    private Me() {
    }

    static void install(StandinServer s, State st) {
        // Whether the student has unread messages; without a session simply none.
        Routes.open(s, "/px-uci/message/isExist", c -> {
            boolean unread = false;
            if (c.student != null) for (Map<String, Object> m : st.filter("messages", "studentCode", c.studentCode())) unread |= ((Number) m.get("read")).intValue() == 0;
            return ok(obj("flag", String.valueOf(unread)));
        });
        Routes.user(s, "/px-uci/message/list", c -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> m : st.filter("messages", "studentCode", c.studentCode())) out.add(0, message(st, m));
            return ok(obj("messageList", out));
        });
        Routes.full(s, "/px-uci/message/read", true, c -> {
            Map<String, Object> m = st.find("messages", "id", c.num("messageId", -1));
            if (m == null || !c.studentCode().equals(m.get("studentCode"))) return fail("消息不存在");
            m.put("read", 1);
            return ok("ok");
        });
        // The unread mark of a module of the Me tab (the coupon tab).
        Routes.user(s, "/px-uci/message/findModuleTab", c -> {
            for (Map<String, Object> t : st.list("modelTabs"))
                if (c.studentCode().equals(t.get("studentCode")) && c.str("moduleType").equals(t.get("moduleType"))) return ok(t);
            return ok(obj("id", 0, "studentCode", c.studentCode(), "moduleType", c.str("moduleType"), "isRead", 1));
        });
        Routes.user(s, "/px-uci/message/readModuleTab", c -> {
            for (Map<String, Object> t : st.list("modelTabs"))
                if (c.studentCode().equals(t.get("studentCode")) && c.str("moduleType").equals(t.get("moduleType"))) t.put("isRead", 1);
            return ok(Boolean.TRUE);
        });

        // ---- shipping address ----
        Routes.user(s, "/studentApp/openapi/client/base/studentInfoCtrl/queryShippingAddress.do", c -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> a : st.filter("addresses", "studentCode", c.has("studentCode") ? c.str("studentCode") : c.studentCode()))
                out.add(address(st, a));
            return ok(out);
        });
        Routes.open(s, "/studentApp/openapi/client/base/baseCtrl/queryProvinceCityArea.do", c -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> p : st.list("provinces")) {
                List<Object> cities = new ArrayList<>();
                for (Map<String, Object> city : (List<Map<String, Object>>) p.get("cities")) {
                    List<Object> ds = new ArrayList<>();
                    for (Map<String, Object> d : (List<Map<String, Object>>) city.get("districts")) ds.add(obj("code", d.get("code"), "name", d.get("name"), "nextList", new ArrayList<>()));
                    cities.add(obj("code", city.get("cityCode"), "name", city.get("cityName"), "nextList", ds));
                }
                out.add(obj("code", p.get("provinceCode"), "name", p.get("provinceName"), "nextList", cities));
            }
            return ok(out);
        });
        Routes.user(s, "/studentApp/openapi/client/base/studentInfoCtrl/saveShippingAddress.do", c -> {
            String student = c.has("studentCode") ? c.str("studentCode") : c.studentCode();
            if (Accounts.own(c, student, st) == null) return fail("请先绑定学员");
            if (c.str("recipient").trim().isEmpty()) return fail("请填写收货人");
            if (!Routes.isMobile(c.str("phone"))) return fail("请填写正确的手机号");
            String[] place = place(st, c.str("pcaCode"));
            if (place == null) return fail("请选择所在地区");
            if (c.str("address").trim().isEmpty()) return fail("请填写详细地址");
            Map<String, Object> a = c.has("recordId") ? st.find("addresses", "recordId", c.num("recordId", -1)) : null;
            if (a == null || !student.equals(a.get("studentCode"))) {
                a = obj("recordId", st.nextId(), "studentCode", student);
                st.list("addresses").add(a);
            }
            a.put("recipient", c.str("recipient").trim());
            a.put("phone", c.str("phone"));
            a.put("provinceCode", place[0]);
            a.put("cityCode", place[1]);
            a.put("districtCode", c.str("pcaCode"));
            a.put("address", c.str("address").trim());
            return ok("保存成功");
        });

        // ---- help feedback ----
        Routes.user(s, "/px-uci/feedback/list", c -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> f : st.list("feedbacks")) {
                if (!str(f, "mobile").equals(str(c.account, "mobile")) && !c.studentCode().equals(f.get("studentCode"))) continue;
                List<Object> replies = new ArrayList<>();
                for (Map<String, Object> r : (List<Map<String, Object>>) f.get("replies")) {
                    replies.add(obj("id", r.get("id"), "feedbackId", f.get("id"), "operater", r.get("operater"), "remark", r.get("remark"),
                            "replyTime", st.dayText(r, "dayOffset") + " 10:00:00"));
                }
                String time = f.get("time") != null ? str(f, "time") : st.dayText(f, "dayOffset") + " 09:00:00";
                out.add(0, obj("id", f.get("id"), "feedback", f.get("feedback"), "mobile", f.get("mobile"), "studentCode", f.get("studentCode"),
                        "type", f.get("type"), "createTime", time, "createTimeStr", time, "replyList", replies));
            }
            return ok(out);
        });
        Routes.user(s, "/px-uci/feedback/save", c -> {
            String text = c.str("feedback").trim();
            if (text.isEmpty()) return fail("请输入反馈内容");
            if (text.length() > 500) return fail("反馈内容不能超过500字");
            st.list("feedbacks").add(obj("id", st.nextId(), "studentCode", c.studentCode(), "mobile", c.account.get("mobile"), "feedback", text,
                    "type", 1, "dayOffset", 0, "time", State.now(), "replies", new ArrayList<>()));
            return ok(Boolean.TRUE);
        });
    }

    /** [province, city] codes of a district code, or null. */
    static String[] place(State st, String district) {
        for (Map<String, Object> p : st.list("provinces"))
            for (Map<String, Object> city : (List<Map<String, Object>>) p.get("cities"))
                for (Map<String, Object> d : (List<Map<String, Object>>) city.get("districts"))
                    if (district.equals(d.get("code"))) return new String[]{str(p, "provinceCode"), str(city, "cityCode"), str(p, "provinceName") + str(city, "cityName") + str(d, "name")};
        return null;
    }

    static Map<String, Object> address(State st, Map<String, Object> a) {
        String[] place = place(st, str(a, "districtCode"));
        return obj("recordId", a.get("recordId"), "studentCode", a.get("studentCode"), "recipient", a.get("recipient"), "phone", a.get("phone"),
                "provinceCode", a.get("provinceCode"), "cityCode", a.get("cityCode"), "districtCode", a.get("districtCode"),
                "fullName", place == null ? "" : place[2], "address", a.get("address"));
    }

    /** A message as the app's Message bean reads it. */
    static Map<String, Object> message(State st, Map<String, Object> m) {
        String time = m.get("time") != null ? str(m, "time") : st.dayText(m, "dayOffset") + " 09:00:00";
        return obj("id", m.get("id"), "newsType", m.get("newsType"), "title", m.get("title"), "messageContent", m.get("messageContent"),
                "extend", m.get("extend"), "taskId", m.get("taskId"), "isRead", m.get("read"), "appType", m.get("appType"),
                "createTime", time, "createTimeStr", time.substring(0, 16), "userId", m.get("studentCode"));
    }
}
