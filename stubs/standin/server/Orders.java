// Part of the stand-in for the app's own server (see StandinServer): cart, money, orders, payment,
// coupons, special offers and the share centre. Payment is never completed here:
// the pay endpoints only hand out what the payment SDKs need; an order turns paid only through
// State.markOrderPaid (a test's own call, standing for the payment provider's notice).
package standin.server;

import standin.server.StandinServer.Call;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import static standin.server.Routes.fail;
import static standin.server.Routes.money;
import static standin.server.Routes.obj;
import static standin.server.Routes.ok;
import static standin.server.Routes.round2;
import static standin.server.Routes.split;
import static standin.server.State.dbl;
import static standin.server.State.str;

@SuppressWarnings("unchecked")
final class Orders {
    static final int UNPAID = 0, PAID = 1, CANCELLED = 2, CLOSED = 3;

    private Orders() {
    }

    static void install(StandinServer s, State st) {
        // ---- cart ----
        Routes.user(s, "/px-carti/cart/findByStudentOrMobile", c -> {
            List<Object> out = new ArrayList<>();
            for (String code : cartOf(st, owner(c))) {
                Map<String, Object> cl = st.clazz(code);
                if (cl != null) out.add(Home.classDetail(st, cl, c.studentCode()));
            }
            return ok(out);
        });
        Routes.user(s, "/px-carti/cart/getCartCount", c -> ok(cartOf(st, owner(c)).size()));
        Routes.user(s, "/px-carti/cart/add", c -> {
            List<String> cart = cartOf(st, owner(c));
            List<String> codes = split(c.str("classCodes"));
            if (codes.isEmpty()) return fail("请选择班级");
            for (String code : codes) {
                Map<String, Object> cl = st.clazz(code);
                if (cl == null) return fail("班级不存在：" + code);
                if (!c.studentCode().isEmpty() && st.enrolled(c.studentCode(), code)) return fail("已报名《" + cl.get("className") + "》，无需重复加入");
            }
            for (String code : codes) if (!cart.contains(code)) cart.add(code);
            return ok(Boolean.TRUE);
        });
        Routes.user(s, "/px-carti/cart/delete", c -> {
            cartOf(st, owner(c)).removeAll(split(c.str("classCodes")));
            return ok(Boolean.TRUE);
        });

        // ---- money, confirm, create ----
        Routes.user(s, "/px-orderi/order/getTotalMoney", c -> {
            Map<String, Object> m = amounts(st, split(c.str("classCodes")));
            return ok(obj("totalMoney", m.get("total"), "receiptsMoney", m.get("total"), "discountMoney", 0.0,
                    "totalClassPrice", m.get("classes"), "totalBookPrice", m.get("books")));
        });
        Routes.user(s, "/px-orderi/order/getChooseCouponList", c -> {
            List<String> classes = split(c.str("classCodes"));
            List<Object> usable = new ArrayList<>(), unusable = new ArrayList<>();
            for (Map<String, Object> cp : couponsOf(st, c.studentCode())) {
                if (!"usable".equals(couponStatus(st, cp))) continue;
                (saving(st, cp, classes) > 0 ? usable : unusable).add(coupon(st, cp));
            }
            return ok(obj("usableCouponList", usable, "unusableCouponList", unusable));
        });
        // Which of the given coupons can still be added to the chosen ones (one coupon per order).
        Routes.user(s, "/px-orderi/order/checkUseableCoupon", c -> {
            Map<String, Object> tx = st.find("transactions", "transactionId", c.str("transactionId"));
            List<String> classes = tx == null ? new ArrayList<>() : (List<String>) tx.get("classCodes");
            List<String> chosen = split(c.str("chooseCouponCodes"));
            List<Object> out = new ArrayList<>();
            for (String code : split(c.str("usableCouponCodes"))) {
                Map<String, Object> cp = st.find("coupons", "couponCode", code);
                boolean ok = cp != null && "usable".equals(couponStatus(st, cp)) && saving(st, cp, classes) > 0
                        && (chosen.isEmpty() || chosen.contains(code));
                out.add(obj("couponCode", code, "usable", ok ? 1 : 0));
            }
            return ok(out);
        });
        Routes.user(s, "/px-orderi/order/confirm", c -> {
            List<String> classes = split(c.str("classCodes"));
            if (classes.isEmpty()) return fail("请选择班级");
            for (String code : classes) if (st.clazz(code) == null) return fail("班级不存在：" + code);
            Map<String, Object> m = amounts(st, classes);
            double total = (double) m.get("total");
            List<String> coupons = new ArrayList<>();
            String mode = c.str("isUseCoupon");
            if (mode.isEmpty()) {
                // the first confirm picks the coupon that saves most
                Map<String, Object> best = null;
                double bestSaving = 0;
                for (Map<String, Object> cp : couponsOf(st, c.studentCode())) {
                    double v = "usable".equals(couponStatus(st, cp)) ? saving(st, cp, classes) : 0;
                    if (v > bestSaving) {
                        bestSaving = v;
                        best = cp;
                    }
                }
                if (best != null) coupons.add(str(best, "couponCode"));
            } else if (mode.equals("1")) {
                for (String code : split(c.str("couponCode"))) {
                    Map<String, Object> cp = st.find("coupons", "couponCode", code);
                    if (cp == null || !c.studentCode().equals(cp.get("studentCode")) || !"usable".equals(couponStatus(st, cp)))
                        return fail("优惠券不可用");
                    coupons.add(code);
                }
            }
            double saving = 0;
            for (String code : coupons) saving += saving(st, st.find("coupons", "couponCode", code), classes);
            saving = Math.min(round2(saving), total);
            String tx = "T" + st.nextId() + System.currentTimeMillis() % 100000;
            st.list("transactions").add(obj("transactionId", tx, "classCodes", classes, "couponCodes", coupons, "saving", saving));
            return ok(obj("transactionId", tx, "couponCode", String.join(",", coupons), "couponMoney", (int) Math.round(saving),
                    "couponMoneyStr", saving, "textbookMoneyStr", m.get("books"), "totalClassPriceStr", m.get("classes"),
                    "discountMoneyStr", saving, "totalMoneyStr", total, "receiptsMoneyStr", round2(total - saving)));
        });
        // Creates the order (a first order of a new user also creates the student) and answers its id.
        Routes.user(s, "/px-orderi/appOrder/create", c -> {
            List<String> classes = split(c.str("classCodes"));
            if (classes.isEmpty()) return fail("请选择班级");
            Map<String, Object> student;
            if (c.has("studentCode")) {
                student = Accounts.own(c, c.str("studentCode"), st);
                if (student == null) return fail("学员信息有误");
            } else {
                String name = c.str("studentName").trim();
                if (name.isEmpty()) return fail("请添加学员信息");
                student = newStudent(st, c, name);
            }
            String code = str(student, "studentCode");
            for (String cc : classes) {
                Map<String, Object> cl = st.clazz(cc);
                if (cl == null) return fail("班级不存在：" + cc);
                if (!Boolean.TRUE.equals(cl.get("onSale"))) return fail("《" + cl.get("className") + "》尚未开售");
                if (((Number) cl.get("classStock")).intValue() <= 0) return fail("《" + cl.get("className") + "》已满班");
                if (st.enrolled(code, cc)) return fail("已报名《" + cl.get("className") + "》");
                for (Map<String, Object> o : st.list("orders")) {
                    expire(st, o);
                    if (code.equals(o.get("studentCode")) && ((Number) o.get("state")).intValue() == UNPAID
                            && ((List<Object>) o.get("classCodes")).contains(cc))
                        return fail("《" + cl.get("className") + "》已有待支付订单，请先支付或取消");
                }
            }
            Map<String, Object> tx = st.find("transactions", "transactionId", c.str("transactionId"));
            List<String> coupons = tx == null ? new ArrayList<>() : (List<String>) tx.get("couponCodes");
            for (String cp : coupons) {
                Map<String, Object> coupon = st.find("coupons", "couponCode", cp);
                if (coupon == null || !"usable".equals(couponStatus(st, coupon))) return fail("优惠券不可用");
            }
            Map<String, Object> m = amounts(st, classes);
            double total = (double) m.get("total");
            double saving = tx == null ? 0 : Math.min(dbl(tx, "saving"), total);
            String orderId = "P" + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + st.nextId();
            Map<String, Object> order = obj("orderId", orderId, "id", st.nextId(), "studentCode", code, "mobile", c.account.get("mobile"),
                    "schoolCode", c.has("schoolCode") ? c.str("schoolCode") : student.get("schoolCode"),
                    "classCodes", new ArrayList<>(classes), "couponCodes", new ArrayList<>(coupons),
                    "total", total, "classes", m.get("classes"), "books", m.get("books"), "saving", saving, "receipts", round2(total - saving),
                    "state", UNPAID, "createTime", State.now(), "expireAt", LocalDateTime.now().plusSeconds(State.PAY_SECONDS).format(State.SECOND));
            for (String cc : classes) {
                Map<String, Object> cl = st.clazz(cc);
                cl.put("classStock", ((Number) cl.get("classStock")).intValue() - 1);
            }
            for (String cp : coupons) st.find("coupons", "couponCode", cp).put("lockedBy", orderId);
            st.list("orders").add(order);
            return ok(orderId);
        });

        // ---- orders ----
        Routes.user(s, "/px-orderi/order/info", c -> {
            Map<String, Object> o = orderOf(st, c, c.str("orderId"));
            return o == null ? fail("订单不存在") : ok(order(st, o));
        });
        Routes.user(s, "/px-orderi/appOrder/list", c -> {
            List<Map<String, Object>> mine = new ArrayList<>();
            String code = c.has("studentCode") ? c.str("studentCode") : c.studentCode();
            if (Accounts.own(c, code, st) == null) return ok(obj("items", new ArrayList<>(), "currentPage", 1, "totalPage", 1, "totalNum", 0));
            for (Map<String, Object> o : st.list("orders")) if (code.equals(o.get("studentCode"))) mine.add(0, o);
            int size = c.num("pageSize", 10), pageNumber = Math.max(1, c.num("pageNumber", 1));
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> o : Routes.page(mine, pageNumber, size)) items.add(order(st, o));
            return ok(obj("items", items, "currentPage", pageNumber, "totalPage", Routes.pages(mine.size(), size),
                    "totalNum", mine.size(), "startIndex", (pageNumber - 1) * size, "pageSize", size));
        });
        Routes.user(s, "/px-orderi/order/cancel", c -> {
            Map<String, Object> o = orderOf(st, c, c.str("orderId"));
            if (o == null) return fail("订单不存在");
            if (((Number) o.get("state")).intValue() != UNPAID) return fail("订单状态已变更，无法取消");
            close(st, o, CANCELLED);
            return ok(Boolean.TRUE);
        });
        Routes.user(s, "/px-orderi/appOrder/getSignUpNotice", c -> {
            Map<String, Object> school = st.school(c.has("schoolCode") ? c.str("schoolCode") : str(c.student, "schoolCode"));
            return ok(obj("content", school == null ? "" : school.get("signUpNotice"), "schoolCode", str(school, "schoolCode")));
        });
        // Video-course (UK) orders of the signed-in account (held in the catalogue), newest first; pageNumber counts from 0.
        Routes.user(s, "/uk-h5-pxss/api/ukorder/list", c -> {
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> o : st.filter("ukOrders", "userId", c.account.get("userId"))) mine.add(0, o);
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> o : Routes.page(mine, c.num("pageNumber", 0) + 1, c.num("pageSize", 10))) {
                out.add(obj("orderId", o.get("orderId"), "createTime", st.dayText(o, "createDayOffset") + " 10:00:00", "state", o.get("state"),
                        "price", o.get("price"), "priceStr", money(dbl(o, "price") / 100), "receipts", o.get("receipts"), "receiptsStr", money(dbl(o, "receipts") / 100),
                        "ukClassCode", o.get("ukClassCode"), "ukClassName", str(st.find("videoCourses", "classCode", o.get("ukClassCode")), "className")));
            }
            return ok(obj("result", out));
        });
        Routes.open(s, "/uk-h5-pxss/api/h5/getTargetUrl", c -> ok(c.base() + "/h5/uk/" + c.str("type") + ".html"));

        // ---- payment: what the SDKs need to start paying; nothing here marks an order paid ----
        Routes.user(s, "/px-payi/wechat/appPay", c -> {
            Map<String, Object> o = payable(st, c);
            if (o == null) return fail("订单不存在或已失效");
            o.put("payType", 1);
            String nonce = st.newCode() + st.newCode();
            // appid and partnerid are fixed words. sign is the upper-cased hex of the order id and
            // nonce, cut to 32 characters. WeChat Pay's app parameters instead carry a signature
            // made over all the parameters with the merchant key.
            return ok(obj("appid", "wx-standin", "partnerid", "1900000109", "prepayid", "wx" + o.get("orderId") + nonce,
                    "package", "Sign=WXPay", "pkg", "Sign=WXPay", "noncestr", nonce, "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                    "sign", Start.hex((o.get("orderId") + nonce).getBytes()).substring(0, 32).toUpperCase()));
        });
        Routes.user(s, "/px-payi/alipay/appPay", c -> {
            Map<String, Object> o = payable(st, c);
            if (o == null) return fail("订单不存在或已失效");
            o.put("payType", 2);
            // sign is the fixed word "standin". An Alipay order string with sign_type RSA2 carries
            // an RSA-SHA256 signature of its parameters, and its values are URL-encoded, which
            // biz_content is not here.
            return ok("app_id=standin&biz_content={\"out_trade_no\":\"" + o.get("orderId") + "\",\"total_amount\":\""
                    + money(dbl(o, "receipts")) + "\",\"subject\":\"课程报名\"}&method=alipay.trade.app.pay&sign_type=RSA2&sign=standin");
        });

        // ---- coupons ----
        Routes.user(s, "/newcoupon/openapi/coupon/manage/queryCouponListByCon", c -> {
            boolean expired = c.str("queryType").equals("1");
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> cp : couponsOf(st, c.has("studentCode") ? c.str("studentCode") : c.studentCode())) {
                boolean usable = "usable".equals(couponStatus(st, cp)) || "locked".equals(couponStatus(st, cp));
                if (usable != expired) out.add(coupon(st, cp));
            }
            return ok(out);
        });
        Routes.user(s, "/newcoupon/openapi/coupon/manage/queryIsExistExpiredCoupon", c -> {
            int n = 0;
            for (Map<String, Object> cp : couponsOf(st, c.has("studentCode") ? c.str("studentCode") : c.studentCode()))
                if ("expired".equals(couponStatus(st, cp))) n++;
            return ok(String.valueOf(n));
        });
        Routes.user(s, "/newcoupon/openapi/coupon/manage/queryCouponDetail", c -> {
            Map<String, Object> cp = st.find("coupons", "couponCode", c.str("couponCode"));
            if (cp == null) return fail("优惠券不存在");
            Map<String, Object> set = st.find("couponSets", "couponSetCode", cp.get("couponSetCode"));
            Map<String, Object> d = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : set.entrySet()) if (e.getKey().startsWith("use")) d.put(e.getKey(), e.getValue());
            d.put("multipleUseType", "0");
            d.put("whiteClassCodeExist", ((List<?>) set.get("classCodes")).isEmpty() ? 0 : 1);
            d.put("blackClassCodeExist", 0);
            return ok(d);
        });
        Routes.user(s, "/newcoupon/openapi/coupon/manage/queryClassDetailList", c -> {
            Map<String, Object> set = st.find("couponSets", "couponSetCode", c.str("couponSetCode"));
            if (set == null) return fail("优惠券不存在");
            List<Object> codes = (List<Object>) set.get("classCodes");
            List<Map<String, Object>> hits = new ArrayList<>();
            for (Map<String, Object> cl : Home.offered(st, "")) if (codes.isEmpty() || codes.contains(cl.get("classCode"))) hits.add(cl);
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> cl : Routes.page(hits, c.num("pageNum", 1), c.num("pageSize", 100))) out.add(Home.classDetail(st, cl, c.studentCode()));
            return ok(out);
        });
        Routes.user(s, "/newcoupon/openapi/coupon/binding/bindingCoupon", c -> {
            Map<String, Object> rc = st.find("redeemCodes", "code", c.str("couponCode").trim().toUpperCase());
            if (rc == null) return fail("兑换码无效");
            String code = c.has("studentCode") ? c.str("studentCode") : c.studentCode();
            if (Accounts.own(c, code, st) == null) return fail("请绑定学员编码后再兑换哦");
            for (Map<String, Object> cp : st.list("coupons"))
                if (rc.get("code").equals(cp.get("redeemCode")) && code.equals(cp.get("studentCode"))) return fail("该兑换码已兑换过");
            Map<String, Object> cp = obj("couponCode", "CP" + st.nextId(), "couponSetCode", rc.get("couponSetCode"), "studentCode", code,
                    "beginDayOffset", 0, "endDayOffset", ((Number) rc.get("days")).intValue(), "used", false, "redeemCode", rc.get("code"));
            st.list("coupons").add(cp);
            addTab(st, code, "coupon");
            st.addMessage(code, "PX:GetCoupon", "优惠券到账", "您兑换的" + st.find("couponSets", "couponSetCode", rc.get("couponSetCode")).get("couponSetName") + "已到账", "");
            return ok(coupon(st, cp));
        });

        // ---- special offers (bargain orders) ----
        Routes.user(s, "/px-orderi/bargain/order/list", c -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> b : st.filter("bargainOrders", "studentCode", c.has("studentCode") ? c.str("studentCode") : c.studentCode())) out.add(bargain(st, c, b));
            return ok(out);
        });
        Routes.user(s, "/px-orderi/bargain/order/info", c -> {
            Map<String, Object> b = st.find("bargainOrders", "orderId", c.str("orderId"));
            if (b == null || !ownsStudent(c, str(b, "studentCode"))) return fail("订单不存在");
            return ok(bargain(st, c, b));
        });
        Routes.user(s, "/pxssweb/bargain/class/info", c -> {
            Map<String, Object> p = st.find("bargainPackages", "classPackageCode", c.str("classPackageCode"));
            if (p == null) return fail("班级包不存在");
            Map<String, Object> b = st.find("bargainOrders", "orderId", c.str("orderId"));
            return ok(b != null ? bargain(st, c, b) : obj("classPackageCode", p.get("classPackageCode"), "classPackageName", p.get("classPackageName"),
                    "classIntroduction", p.get("classIntroduction"), "classPlan", p.get("classPlan"),
                    "classSuitStudent", p.get("classSuitStudent"), "classTarget", p.get("classTarget")));
        });
        Routes.user(s, "/pxssweb/bargain/class/area", c -> {
            Map<String, Object> p = st.find("bargainPackages", "classPackageCode", c.str("classPackageCode"));
            List<Object> out = new ArrayList<>();
            if (p != null) for (Map<String, Object> a : (List<Map<String, Object>>) p.get("areas")) {
                Map<String, Object> area = st.area(str(a, "areaCode"));
                out.add(obj("areaId", a.get("areaId"), "areaCode", a.get("areaCode"), "areaName", str(area, "areaName"),
                        "address", str(area, "areaAddress"), "phone", str(area, "areaPhone").split(",")[0], "state", 1));
            }
            return ok(out);
        });
        Routes.user(s, "/pxssweb/bargain/class/stage", c -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> p : st.list("bargainPackages"))
                for (Map<String, Object> g : (List<Map<String, Object>>) p.get("stages"))
                    if (c.str("areaId").equals(g.get("areaId"))) out.add(stage(st, p, g));
            return ok(out);
        });
        Routes.user(s, "/pxssweb/bargain/class/time", c -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> p : st.list("bargainPackages"))
                for (Map<String, Object> t : (List<Map<String, Object>>) p.get("times"))
                    if (c.str("stageId").equals(t.get("stageId"))) out.add(time(p, t));
            return ok(out);
        });
        Routes.full(s, "/pxssweb/bargain/order/edit", true, c -> {
            Map<String, Object> b = st.find("bargainOrders", "orderId", c.str("orderId"));
            if (b == null || !ownsStudent(c, str(b, "studentCode"))) return fail("订单不存在");
            Map<String, Object> p = st.find("bargainPackages", "classPackageCode", b.get("classPackageCode"));
            Map<String, Object> time = null;
            for (Map<String, Object> t : (List<Map<String, Object>>) p.get("times")) if (c.str("timeId").equals(t.get("timeId"))) time = t;
            if (time == null || !c.str("stageId").equals(time.get("stageId"))) return fail("请选择上课时间");
            b.put("timeId", time.get("timeId"));
            b.put("stageId", time.get("stageId"));
            for (Map<String, Object> g : (List<Map<String, Object>>) p.get("stages")) if (g.get("stageId").equals(time.get("stageId"))) b.put("areaId", g.get("areaId"));
            return ok("修改成功");
        });

        // ---- share centre ----
        Routes.user(s, "/studentApp/openapi/client/studentclass/studentClassCtrl/queryStudentShareRecordByStudentCode.do", c -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> r : st.filter("shareRecords", "studentCode", c.has("studentCode") ? c.str("studentCode") : c.studentCode())) {
                Map<String, Object> m = new LinkedHashMap<>(r);
                List<Map<String, Object>> conv = (List<Map<String, Object>>) r.get("conversions");
                int quit = 0;
                for (Map<String, Object> x : conv) if (Boolean.TRUE.equals(x.get("isQuit"))) quit++;
                m.remove("conversions");
                m.put("parentSharecode", r.get("teacherShareCode"));
                m.put("translationNumber", String.valueOf(conv.size()));   // signed up through the share
                m.put("newTranslationNumber", String.valueOf(conv.size()));
                m.put("convertNumber", String.valueOf(conv.size() - quit)); // stayed: each earns the reward
                m.put("oldTranslationNumber", "0");
                m.put("translationMoney", 0.0);
                m.put("rewardSumMoney", money((conv.size() - quit) * 20.0));
                out.add(m);
            }
            return ok(obj("shareList", out));
        });
        Routes.user(s, "/studentApp/openapi/client/studentclass/studentClassCtrl/queryActivityStudentConversionDetail.do", c -> {
            Map<String, Object> r = st.find("shareRecords", "shareCode", c.str("shareCode"));
            return ok(obj("detailList", r == null ? new ArrayList<>() : r.get("conversions")));
        });
        Routes.user(s, "/pxssweb/bargain/share/student/shareUrl", c -> {
            String teacher = c.str("teacherShareCode");
            Map<String, Object> r = st.find("shareRecords", "teacherShareCode", teacher);
            String url = c.base() + "/h5/bargain/" + (r == null ? "invite" : r.get("classPacketCode")) + ".html?share=" + teacher
                    + "&student=" + c.studentCode();
            return ok(obj("shareUrl", url));
        });
    }

    // ---- helpers ----

    /** The cart owner: the current student, or the account while it has no student. */
    static String owner(Call c) {
        return c.student != null ? c.studentCode() : "m:" + c.account.get("mobile");
    }

    static List<String> cartOf(State st, String owner) {
        Map<String, Object> cart = st.find("carts", "owner", owner);
        if (cart == null) {
            cart = obj("owner", owner, "classCodes", new ArrayList<String>());
            st.list("carts").add(cart);
        }
        return (List<String>) cart.get("classCodes");
    }

    static boolean ownsStudent(Call c, String studentCode) {
        return ((List<?>) c.account.get("students")).contains(studentCode);
    }

    static Map<String, Object> amounts(State st, List<String> classCodes) {
        double classes = 0, books = 0;
        for (String code : classCodes) {
            Map<String, Object> cl = st.clazz(code);
            if (cl == null) continue;
            classes += dbl(cl, "classPrice");
            books += dbl(cl, "allBookPrice");
        }
        return obj("classes", round2(classes), "books", round2(books), "total", round2(classes + books));
    }

    /** A new student for an account's first order: in the order's school, bound to the account and made current. */
    static Map<String, Object> newStudent(State st, Call c, String name) {
        int n = st.nextId();
        Map<String, Object> stu = obj("studentCode", "ST" + n, "studentSn", "XZ" + n, "studentName", name, "sex", 2, "birthday", "",
                "grade", 0, "address", "", "schoolCode", c.has("schoolCode") ? c.str("schoolCode") : "XZ01", "areaCode", "", "logoUrl", "", "source", "app");
        st.list("students").add(stu);
        ((List<Object>) c.account.get("students")).add(stu.get("studentCode"));
        // the cart kept for the account follows it to the student
        List<String> cart = cartOf(st, owner(c));
        c.account.put("currentStudent", stu.get("studentCode"));
        c.student = stu;
        cartOf(st, owner(c)).addAll(cart);
        cart.clear();
        return stu;
    }

    static Map<String, Object> orderOf(State st, Call c, String orderId) {
        Map<String, Object> o = st.find("orders", "orderId", orderId);
        if (o == null || !ownsStudent(c, str(o, "studentCode"))) return null;
        expire(st, o);
        return o;
    }

    static Map<String, Object> payable(State st, Call c) {
        Map<String, Object> o = orderOf(st, c, c.str("orderId"));
        return o == null || ((Number) o.get("state")).intValue() != UNPAID ? null : o;
    }

    /** An unpaid order past its time closes, giving back its places and coupons. */
    static void expire(State st, Map<String, Object> o) {
        if (((Number) o.get("state")).intValue() == UNPAID && LocalDateTime.parse(str(o, "expireAt"), State.SECOND).isBefore(LocalDateTime.now())) {
            close(st, o, CLOSED);
        }
    }

    static void close(State st, Map<String, Object> o, int state) {
        o.put("state", state);
        o.put("cancelTime", State.now());
        for (Object cc : (List<Object>) o.get("classCodes")) {
            Map<String, Object> cl = st.clazz(cc.toString());
            if (cl != null) cl.put("classStock", ((Number) cl.get("classStock")).intValue() + 1);
        }
        for (Map<String, Object> cp : st.list("coupons")) if (Objects.equals(cp.get("lockedBy"), o.get("orderId"))) cp.remove("lockedBy");
    }

    /** What the payment provider's notice does: the order is paid, its classes join the student's, its coupons are used. */
    static void paid(State st, Map<String, Object> order) {
        order.put("state", PAID);
        order.put("payTime", State.now());
        if (!order.containsKey("payType")) order.put("payType", 1);
        String student = str(order, "studentCode");
        for (Object cc : (List<Object>) order.get("classCodes")) {
            if (!st.enrolled(student, cc.toString())) st.list("enrollments").add(obj("studentCode", student, "classCode", cc));
        }
        cartOf(st, student).removeAll((List<Object>) order.get("classCodes"));
        for (Map<String, Object> cp : st.list("coupons")) {
            if (Objects.equals(cp.get("lockedBy"), order.get("orderId"))) {
                cp.remove("lockedBy");
                cp.put("used", true);
            }
        }
    }

    /** An order as the app's Order bean reads it. */
    static Map<String, Object> order(State st, Map<String, Object> o) {
        expire(st, o);
        Map<String, Object> stu = st.student(str(o, "studentCode"));
        Map<String, Object> school = st.school(str(o, "schoolCode"));
        int state = ((Number) o.get("state")).intValue();
        long left = state == UNPAID ? Math.max(0, java.time.Duration.between(LocalDateTime.now(),
                LocalDateTime.parse(str(o, "expireAt"), State.SECOND)).getSeconds()) : 0;
        List<Object> classes = new ArrayList<>();
        String areaCode = "";
        for (Object cc : (List<Object>) o.get("classCodes")) {
            Map<String, Object> cl = st.clazz(cc.toString());
            if (cl == null) continue;
            classes.add(Home.classDetail(st, cl, str(o, "studentCode")));
            areaCode = str(cl, "areaCode");
        }
        Map<String, Object> area = st.area(areaCode);
        return obj("id", o.get("id"), "orderId", o.get("orderId"), "state", state, "stateStr", new String[]{"待支付", "已支付", "已取消", "已关闭"}[state],
                "createTime", o.get("createTime"), "createTimeFormat", o.get("createTime"), "expireTime", o.get("expireAt"), "surplusSecond", left,
                "payType", o.get("payType"), "payTime", o.get("payTime"), "cancelTime", o.get("cancelTime"), "sourceType", 1, "orderSource", 1, "type", 1,
                "studentCode", o.get("studentCode"), "studentName", str(stu, "studentName"), "studentSn", str(stu, "studentSn"),
                "mobile", o.get("mobile"), "studentPhone", o.get("mobile"), "userId", 0,
                "schoolCode", o.get("schoolCode"), "schoolName", str(school, "schoolName"),
                "areaCode", areaCode, "areaName", str(area, "areaName"), "areaAddress", str(area, "areaAddress"),
                "totalMoney", o.get("total"), "discountMoney", o.get("saving"), "receiptsMoney", o.get("receipts"),
                "totalMoneyStr", money(dbl(o, "total")), "receiptsMoneyStr", money(dbl(o, "receipts")), "totalClassPriceStr", money(dbl(o, "classes")),
                "discountMoneyStr", o.get("saving"), "couponMoneyStr", o.get("saving"), "textbookMoney", money(dbl(o, "books")), "textbookMoneyStr", o.get("books"),
                "orderClassList", classes, "orderClassVoList", classes);
    }

    static List<Map<String, Object>> couponsOf(State st, String studentCode) {
        return st.filter("coupons", "studentCode", studentCode);
    }

    /** usable, locked (held by an unpaid order), used, expired, or future. */
    static String couponStatus(State st, Map<String, Object> cp) {
        if (Boolean.TRUE.equals(cp.get("used"))) return "used";
        Object lock = cp.get("lockedBy");
        if (lock != null) {
            Map<String, Object> o = st.find("orders", "orderId", lock);
            if (o != null) expire(st, o);
            if (cp.get("lockedBy") != null) return "locked";
        }
        if (st.day(cp, "endDayOffset").isBefore(st.today)) return "expired";
        if (st.day(cp, "beginDayOffset").isAfter(st.today)) return "future";
        return "usable";
    }

    /** What a coupon takes off these classes (0 when it does not apply). */
    static double saving(State st, Map<String, Object> cp, List<String> classCodes) {
        Map<String, Object> set = st.find("couponSets", "couponSetCode", cp.get("couponSetCode"));
        List<Object> only = (List<Object>) set.get("classCodes");
        double applies = 0, total = 0;
        for (String code : classCodes) {
            Map<String, Object> cl = st.clazz(code);
            if (cl == null) continue;
            double p = dbl(cl, "classPrice");
            total += p + dbl(cl, "allBookPrice");
            if (only.isEmpty() || only.contains(code)) applies += p;
        }
        if (applies <= 0 || total < dbl(set, "threshold")) return 0;
        double v = ((Number) set.get("couponType")).intValue() == 2 ? applies * (1 - dbl(set, "couponValue") / 10) : dbl(set, "couponMoney");
        return round2(Math.min(v, applies));
    }

    /** A coupon as the app's Coupon bean reads it (displayStatus as CouponItem2 shows it: 10 usable, 11 not yet valid, 20 used, 31 expired). */
    static Map<String, Object> coupon(State st, Map<String, Object> cp) {
        Map<String, Object> set = st.find("couponSets", "couponSetCode", cp.get("couponSetCode"));
        String status = couponStatus(st, cp);
        int display = status.equals("used") ? 20 : status.equals("expired") ? 31 : status.equals("future") ? 11 : 10;
        return obj("couponCode", cp.get("couponCode"), "couponSetCode", cp.get("couponSetCode"), "couponSetName", set.get("couponSetName"),
                "couponType", set.get("couponType"), "couponMoney", set.get("couponMoney"), "couponValue", set.get("couponValue"),
                "beginDate", st.dayText(cp, "beginDayOffset"), "endDate", st.dayText(cp, "endDayOffset"), "displayStatus", display,
                "threshold", set.get("threshold"), "useTargetScopeDesc", set.get("useTargetScopeDesc"));
    }

    static void addTab(State st, String studentCode, String module) {
        Map<String, Object> tab = null;
        for (Map<String, Object> t : st.list("modelTabs")) if (studentCode.equals(t.get("studentCode")) && module.equals(t.get("moduleType"))) tab = t;
        if (tab == null) st.list("modelTabs").add(obj("id", st.nextId(), "studentCode", studentCode, "moduleType", module, "isRead", 0));
        else tab.put("isRead", 0);
    }

    static Map<String, Object> stage(State st, Map<String, Object> p, Map<String, Object> g) {
        return obj("stageId", g.get("stageId"), "areaId", g.get("areaId"), "classPackageCode", p.get("classPackageCode"),
                "quarterStageCode", g.get("stageCode"), "quarterStageName", g.get("stageName"),
                "beginDate", st.day(g, "beginDayOffset").format(DateTimeFormatter.BASIC_ISO_DATE),
                "endDate", st.day(g, "endDayOffset").format(DateTimeFormatter.BASIC_ISO_DATE), "state", 1);
    }

    static String stageDate(State st, Map<String, Object> g) {
        DateTimeFormatter dot = DateTimeFormatter.ofPattern("yyyy.MM.dd"); // as the app writes a stage's dates
        return g == null ? "" : st.day(g, "beginDayOffset").format(dot) + "-" + st.day(g, "endDayOffset").format(dot);
    }

    static Map<String, Object> time(Map<String, Object> p, Map<String, Object> t) {
        return obj("timeId", t.get("timeId"), "stageId", t.get("stageId"), "amMinutes", t.get("amMinutes"), "pmMinutes", t.get("pmMinutes"),
                "timeSlotDetails", (str(t, "amMinutes") + " " + str(t, "pmMinutes")).trim(), "state", 1);
    }

    /** A special-offer order as the app's SpecialOfferListMode bean reads it. */
    static Map<String, Object> bargain(State st, Call c, Map<String, Object> b) {
        Map<String, Object> p = st.find("bargainPackages", "classPackageCode", b.get("classPackageCode"));
        Map<String, Object> stu = st.student(str(b, "studentCode"));
        Map<String, Object> area = null, stage = null, time = null;
        for (Map<String, Object> a : (List<Map<String, Object>>) p.get("areas")) if (a.get("areaId").equals(b.get("areaId"))) area = a;
        for (Map<String, Object> g : (List<Map<String, Object>>) p.get("stages")) if (g.get("stageId").equals(b.get("stageId"))) stage = g;
        for (Map<String, Object> t : (List<Map<String, Object>>) p.get("times")) if (t.get("timeId").equals(b.get("timeId"))) time = t;
        Map<String, Object> campus = area == null ? null : st.area(str(area, "areaCode"));
        Map<String, Object> m = obj("orderId", b.get("orderId"), "idStr", b.get("orderId"), "state", b.get("state"), "shareCode", b.get("shareCode"),
                "classPackageCode", p.get("classPackageCode"), "classPackageName", p.get("classPackageName"),
                "gradeCode", p.get("gradeCode"), "gradeName", p.get("gradeName"), "quarterCode", p.get("quarterCode"), "quarterName", p.get("quarterName"),
                "schoolCode", p.get("schoolCode"), "schoolName", p.get("schoolName"), "image", c.base() + p.get("image"), "imageUrl", c.base() + p.get("image"), "price", p.get("price"),
                "totalMoney", p.get("price"), "totalMoneyStr", money(dbl(p, "price")),
                "classIntroduction", p.get("classIntroduction"), "classPlan", p.get("classPlan"), "classSuitStudent", p.get("classSuitStudent"), "classTarget", p.get("classTarget"),
                "studentCode", b.get("studentCode"), "studentName", str(stu, "studentName"),
                "areaId", b.get("areaId"), "areaCode", str(area, "areaCode"), "areaName", str(campus, "areaName"), "areaAddress", str(campus, "areaAddress"),
                "stageId", b.get("stageId"), "stageCode", str(stage, "stageCode"), "stageName", str(stage, "stageName"), "stageDate", stageDate(st, stage),
                "timeId", b.get("timeId"), "stageTime", str(time, "amMinutes"), "stageTimePm", str(time, "pmMinutes"),
                "createTime", st.today.plusDays(State.offset(b, "createDayOffset")).format(State.DAY) + " 10:00:00",
                "isExistArea", 1, "isExistStage", 1, "isExistTime", 1, "isShow", 1);
        if (area != null) m.put("areaInfo", obj("areaId", area.get("areaId"), "areaCode", area.get("areaCode"), "areaName", str(campus, "areaName"),
                "address", str(campus, "areaAddress"), "phone", str(campus, "areaPhone").split(",")[0], "state", 1));
        if (stage != null) m.put("stageInfo", stage(st, p, stage));
        if (time != null) m.put("timeInfo", time(p, time));
        return m;
    }
}
