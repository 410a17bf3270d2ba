// Part of the stand-in for the app's own server (see StandinServer): sign-in by password or SMS
// code, password reset, the user and the students of an account.
package standin.server;

import standin.server.StandinServer.Call;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static standin.server.Routes.fail;
import static standin.server.Routes.obj;
import static standin.server.Routes.ok;
import static standin.server.State.str;

final class Accounts {
    private Accounts() {
    }

    static void install(StandinServer s, State st) {
        // The SMS code: the stand-in sends no SMS; the code is kept (State.smsCode) and printed.
        Routes.open(s, "/auth/send/code", c -> {
            String mobile = c.str("mobile");
            if (!Routes.isMobile(mobile)) return fail("手机号码错误");
            String code = st.newCode();
            st.smsCodes.put(mobile, code);
            System.out.println("[standin] SMS to " + mobile + ": code " + code);
            return ok("验证码已发送");
        });
        Routes.full(s, "/auth/login", false, c -> {
            String mobile = c.str("mobile");
            Map<String, Object> account = st.account(mobile);
            if (account == null) return fail("该手机号尚未注册，请使用验证码登录");
            if (!str(account, "password").equals(c.str("password"))) return fail("账号或密码错误");
            return ok(login(st, account));
        });
        Routes.full(s, "/auth/login/mobile", false, c -> {
            String mobile = c.str("mobile");
            if (!Routes.isMobile(mobile)) return fail("手机号码错误");
            if (!checkCode(st, mobile, c.str("vcode"))) return fail("验证码错误或已过期");
            Map<String, Object> account = st.account(mobile);
            if (account == null) {
                // a first sign-in by SMS opens an account with no student yet
                account = obj("userId", st.nextId() + 20000, "mobile", mobile, "password", "", "students", new ArrayList<>(), "currentStudent", null);
                st.list("accounts").add(account);
            }
            return ok(login(st, account));
        });
        Routes.full(s, "/auth/verify/code", false, c -> {
            String mobile = c.str("mobile");
            if (st.account(mobile) == null) return fail("该手机号尚未注册");
            if (!checkCode(st, mobile, c.str("vcode"))) return fail("验证码错误或已过期");
            String key = st.newToken("reset:" + mobile);
            st.tokens.remove(key);
            st.resetKeys.put(key, mobile);
            return ok(obj("key", key, "mobile", mobile));
        });
        Routes.full(s, "/auth/change/password/mobile", false, c -> {
            String mobile = c.str("mobile");
            String key = c.str("key");
            String password = c.str("new_password");
            if (!mobile.equals(st.resetKeys.get(key))) return fail("验证已失效，请重新获取验证码");
            if (password.length() < 6 || password.length() > 18) return fail("请输入6-18位密码");
            st.resetKeys.remove(key);
            st.account(mobile).put("password", password);
            // every session of the account ends: the user signs in again with the new password
            st.tokens.values().removeIf(mobile::equals);
            return ok("密码修改成功");
        });

        Routes.user(s, "/px-uci/user/findByMobileOrId", c -> ok(st.user(c.account, c.student)));
        Routes.user(s, "/px-uci/student/findByMobile", c -> {
            List<Object> infos = new ArrayList<>();
            for (Object code : (List<?>) c.account.get("students")) {
                Map<String, Object> stu = st.student(code.toString());
                infos.add(studentInfo(st, c.account, stu));
            }
            return ok(obj("studentInfos", infos));
        });
        // Switches to (and binds, the first time) the student of this name and student number.
        Routes.user(s, "/px-uci/student/cutStudent", c -> {
            String name = c.str("studentName").trim();
            String sn = c.str("studentSn").trim();
            Map<String, Object> stu = null;
            for (Map<String, Object> x : st.list("students"))
                if (str(x, "studentSn").equalsIgnoreCase(sn) && str(x, "studentName").equals(name)) stu = x;
            if (stu == null) return fail("学员姓名与学员编号不匹配");
            String code = str(stu, "studentCode");
            for (Map<String, Object> other : st.list("accounts"))
                if (other != c.account && ((List<?>) other.get("students")).contains(code)) return fail("该学员已绑定其他手机号");
            @SuppressWarnings("unchecked") List<Object> mine = (List<Object>) c.account.get("students");
            if (!mine.contains(code)) mine.add(code);
            c.account.put("currentStudent", code);
            return ok(Boolean.TRUE);
        });
        Routes.user(s, "/px-uci/student/edit", c -> {
            Map<String, Object> stu = own(c, c.has("studentCode") ? c.str("studentCode") : c.studentCode(), st);
            if (stu == null) return fail("请先绑定学员");
            if (c.has("grade")) {
                int index = c.num("grade", -1);
                if (index > 0) stu.put("grade", index);
            }
            if (c.has("sex")) {
                int sex = c.num("sex", -1);
                if (sex >= 0 && sex <= 2) stu.put("sex", sex);
            }
            if (c.has("birthday")) stu.put("birthday", c.str("birthday"));
            if (c.params.containsKey("address")) stu.put("address", c.str("address"));
            if (c.has("studentName")) stu.put("studentName", c.str("studentName"));
            return ok(Boolean.TRUE);
        });
        Routes.user(s, "/px-uci/user/editLogo", c -> {
            String url = c.str("logoUrl");
            if (url.isEmpty()) return fail("头像地址为空");
            if (c.student != null) c.student.put("logoUrl", url);
            else c.account.put("logoUrl", url);
            return ok(obj("flag", true, "logoUrl", url));
        });
        // Logs the account off for good: it and its sessions are gone; its students are free to bind again.
        Routes.full(s, "/px-uci/user/logoff", true, c -> {
            String mobile = str(c.account, "mobile");
            st.list("accounts").remove(c.account);
            st.tokens.values().removeIf(mobile::equals);
            return ok("注销成功");
        });
    }

    static boolean checkCode(State st, String mobile, String code) {
        String sent = st.smsCodes.get(mobile);
        if (sent == null || !sent.equals(code)) return false;
        st.smsCodes.remove(mobile);
        return true;
    }

    static Map<String, Object> login(State st, Map<String, Object> account) {
        String token = st.newToken(str(account, "mobile"));
        Map<String, Object> stu = st.student(str(account, "currentStudent"));
        return obj("token", obj("access_token", token, "token_type", "Token", "expires_in", 30 * 24 * 3600,
                        "refresh_token", st.newCode() + token.substring(0, 8)),
                "user_info", st.user(account, stu));
    }

    static Map<String, Object> studentInfo(State st, Map<String, Object> account, Map<String, Object> stu) {
        Map<String, Object> school = st.school(str(stu, "schoolCode"));
        return obj("studentCode", stu.get("studentCode"), "studentSn", stu.get("studentSn"), "studentName", stu.get("studentName"),
                "schoolCode", stu.get("schoolCode"), "schoolName", str(school, "schoolName"), "grade", stu.get("grade"),
                "logoUrl", stu.get("logoUrl"), "mobile", account.get("mobile"), "studentPhone", account.get("mobile"),
                "isUsed", stu.get("studentCode").equals(account.get("currentStudent")) ? 1 : 0);
    }

    /** A student of the signed-in account, or null. */
    static Map<String, Object> own(Call c, String studentCode, State st) {
        if (!((List<?>) c.account.get("students")).contains(studentCode)) return null;
        return st.student(studentCode);
    }
}
