/* Stand-in for the app's backend server, which can't be had here (see StubServer). */
package stubserver;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.code;
import static stubserver.StubServer.data;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.list;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.page;
import static stubserver.Store.copy;
import static stubserver.Store.find;
import static stubserver.Store.lng;
import static stubserver.Store.newest;
import static stubserver.Store.now;
import static stubserver.Store.num;
import static stubserver.Store.r2;
import static stubserver.Store.str;
import static stubserver.Store.where;

/** Accounts, SMS codes, upload, profile, wallet and bank cards, addresses and invoice titles. */
final class AccountApi {

    private static final String API = "/app/";
    /** The six fields of an invoice title, as the add and edit screens send them. */
    private static final String[] INVOICE_FIELDS = {"INVOICE_TITLE", "DUTY_PARAGRAPH", "ADDRESS", "PHONE", "BANK", "BANK_ACCOUNT"};

    private AccountApi() {
    }

    static void register(StubServer s, Store st) {
        // ---- login, SMS, registration, passwords
        s.open(API + "appuser/login", r -> {
            Map<String, Object> u = st.userByPhone(r.p("PHONE"));
            if (u == null || !str(u, "LOGIN_PASSWORD").equals(r.p("LOGIN_PASSWORD"))) {
                return fail("账号或密码错误");
            }
            if (r.has("USER_TYPE") && !str(u, "USER_TYPE").equals(r.p("USER_TYPE"))) {
                return fail(st.isSupplier(u) ? "该账号为供应商账号，请选择供应商登录" : "该账号为采购商账号，请选择采购商登录");
            }
            String session = Store.id();
            st.sessions.put(session, str(u, "APPUSER_ID"));
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("SESSION_ID", session);
            d.put("APPUSER_ID", u.get("APPUSER_ID"));
            d.put("USER_TYPE", lng(u, "USER_TYPE"));
            d.put("PHONE", u.get("PHONE"));
            d.put("SHOP_NAME", u.get("SHOP_NAME"));
            return data(d);
        });
        s.open(API + "mobileMessage/getYzm", r -> {
            String phone = r.p("PHONE");
            String type = r.has("MESSAGE_TYPE") ? r.p("MESSAGE_TYPE") : "1";
            if (!phone.matches("1\\d{10}")) {
                return fail("请输入正确的手机号");
            }
            boolean known = st.userByPhone(phone) != null;
            if (type.equals("1") && known) {
                return fail("该手机号已注册");
            }
            if (!type.equals("1") && !known) {
                return fail("该手机号未注册");
            }
            String sms = Store.digits(6);
            st.smsCodes.put(phone + "|" + type, sms);
            st.lastSms.put(phone, sms);
            // No text message goes out from this server, unlike a real SMS gateway, which delivers
            // the code to the phone: the code is only printed to standard output, so whoever runs
            // the server reads it there to use with checkYzm, register, updatePassword or
            // checkUser, which look it up under "phone|type".
            System.out.println("[SMS] PHONE " + phone + " MESSAGE_TYPE " + type + " CODE " + sms);
            return ok("验证码已发送");
        });
        s.open(API + "mobileMessage/checkYzm", r -> smsOk(st, r.p("PHONE"), "1", r.p("YZM"))
                ? ok() : code("04", "验证码错误"));
        s.open(API + "appuser/register", r -> {
            String phone = r.p("PHONE");
            if (!smsOk(st, phone, "1", r.p("YZM"))) {
                return code("04", "验证码错误");
            }
            if (st.userByPhone(phone) != null) {
                return fail("该手机号已注册");
            }
            if (!r.p("USER_TYPE").equals("1") && !r.p("USER_TYPE").equals("2")) {
                return fail("请选择用户类型");
            }
            if (r.p("LOGIN_PASSWORD").length() < 6) {
                return fail("密码不能少于6位");
            }
            Map<String, Object> u = new LinkedHashMap<>();
            u.put("APPUSER_ID", Store.id());
            u.put("PHONE", phone);
            u.put("LOGIN_PASSWORD", r.p("LOGIN_PASSWORD"));
            u.put("USER_TYPE", Long.parseLong(r.p("USER_TYPE")));
            for (String f : Store.USER_FIELDS) {
                if (!f.equals("PHONE")) {
                    u.put(f, r.p(f));
                }
            }
            st.completeUser(u);
            st.users.add(u);
            st.smsCodes.remove(phone + "|1");
            return ok("注册成功");
        });
        s.open(API + "appuser/updatePassword", r -> {
            String phone = r.p("PHONE");
            Map<String, Object> u = st.userByPhone(phone);
            if (u == null) {
                return fail("该手机号未注册");
            }
            if (!smsOk(st, phone, "2", r.p("YZM"))) {
                return code("04", "验证码错误");
            }
            if (r.p("LOGIN_PASSWORD").length() < 6) {
                return fail("密码不能少于6位");
            }
            u.put("LOGIN_PASSWORD", r.p("LOGIN_PASSWORD"));
            st.smsCodes.remove(phone + "|2");
            return ok("修改成功");
        });
        s.user(API + "appuser/updateNewPassword", r -> {
            if (!str(r.user, "LOGIN_PASSWORD").equals(r.p("oldPassword"))) {
                return fail("原密码错误");
            } else if (r.p("newPassword").length() < 6) {
                return fail("新密码不能少于6位");
            } else if (!r.p("newPassword").equals(r.p("newPassword1"))) {
                return fail("两次输入的密码不一致");
            }
            r.user.put("LOGIN_PASSWORD", r.p("newPassword"));
            st.sessions.values().removeIf(v -> v.equals(r.uid()));
            return ok("修改成功，请重新登录");
        });
        s.user(API + "appuser/checkUser", r -> {
            boolean same = str(r.user, "LEGAL_PRESON").equals(r.p("LEGAL_PRESON"))
                    && str(r.user, "LEGAL_PRESON_ID").equalsIgnoreCase(r.p("LEGAL_PRESON_ID"))
                    && str(r.user, "PHONE").equals(r.p("PHONE"));
            if (!same || !smsOk(st, r.p("PHONE"), "3", r.p("YZM"))) {
                return code("05", "验证失败");
            }
            st.smsCodes.remove(r.p("PHONE") + "|3");
            return ok("验证成功");
        });
        s.user(API + "appuser/setPayPassword", r -> {
            String pwd = r.p("PAY_PASSWORD");
            if (!pwd.matches("\\d{6}")) {
                return fail("支付密码为6位数字");
            }
            r.user.put("PAY_PASSWORD", pwd);
            return ok("设置成功");
        });
        s.user(API + "appuser/updateLogo", r -> {
            if (!r.has("LONG_LOGO")) {
                return fail("请上传头像");
            }
            r.user.put("LONG_LOGO", r.p("LONG_LOGO"));
            return ok("修改成功");
        });
        s.open(API + "tools/getDictByParentId", r -> {
            Map<String, Object> m = ok();
            m.put("dictionaries", where(st.dictionaries, d -> r.p("parentId").equals(str(d, "PARENT_ID"))));
            return m;
        });
        s.open(API + "imgUpload/upload", r -> {
            if (r.file == null || r.file.length == 0) {
                return fail("请选择图片");
            }
            String ext = ".jpg";
            if (r.fileName != null && r.fileName.lastIndexOf('.') > 0) {
                ext = r.fileName.substring(r.fileName.lastIndexOf('.')).toLowerCase(java.util.Locale.ROOT);
                if (!ext.matches("\\.[a-z0-9]{1,5}")) {
                    ext = ".jpg";
                }
            }
            String name = Store.id() + ext;
            st.files.put(name, r.file);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("IMG_URL", st.base + "/uploadFiles/" + name);
            return data(d);
        });

        // ---- profiles
        s.user(API + "appuser/getUserByPhone", r -> {
            Map<String, Object> u = st.userByPhone(r.p("PHONE"));
            return data(u == null ? new LinkedHashMap<>() : profile(u));
        });
        s.open(API + "appuser/getUser", r -> {
            Map<String, Object> u = st.user(r.p("APPUSER_ID"));
            return data(u == null ? new LinkedHashMap<>() : profile(u));
        });
        s.user(API + "appuser/getAppUser", r -> {
            Map<String, Object> d = profile(r.user);
            d.put("PAY_PASSWORD_STAUS", r.user.containsKey("PAY_PASSWORD") ? 1 : 0);
            String side = st.isSupplier(r.user) ? "USER_ID" : "APPUSER_ID";
            int[] counts = new int[6];
            for (Map<String, Object> o : st.orders) {
                if (r.uid().equals(str(o, side))) {
                    counts[(int) lng(o, "STATUS")]++;
                }
            }
            d.put("DAIFU", counts[0]);
            d.put("DAIFA", counts[2]);
            d.put("DAISHOU", counts[1]);
            d.put("DAIJIE", counts[3]);
            d.put("NEWMSG", where(st.messages, m -> r.uid().equals(str(m, "USER_ID")) && lng(m, "IS_READ") == 0).size());
            return data(d);
        });

        // ---- wallet and bank cards
        s.user(API + "appuser/getAccount", r -> {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("availableBlance", r2(num(r.user, "availableBlance")));
            d.put("accountNo", r.user.get("accountNo"));
            return data(d);
        });
        s.user(API + "pricedetails/getPriceList", r -> list(page(newest(
                where(st.priceDetails, p -> r.uid().equals(str(p, "USER_ID"))), "CREATE_TIME"), r)));
        s.user(API + "bankcard/getBankCardList", r -> list(newest(
                where(st.bankCards, c -> r.uid().equals(str(c, "APPUSER_ID"))), "CREATE_TIME")));
        s.user(API + "bankcard/addBankCard", r -> {
            String err = checkCard(r, true);
            if (err != null) {
                return fail(err);
            }
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("CARD_ID", Store.id());
            c.put("APPUSER_ID", r.uid());
            c.put("BANK", r.p("BANK"));
            c.put("USER_NAME", r.p("USER_NAME"));
            c.put("BANK_ACCOUNT", r.p("BANK_ACCOUNT"));
            c.put("TYPE", r.has("TYPE") ? r.p("TYPE") : "00");
            c.put("STATUS", "01");
            c.put("RESERVED_PHONE", r.user.get("PHONE"));
            c.put("CREATE_TIME", now());
            st.bankCards.add(c);
            return ok("添加成功");
        });
        s.user(API + "bankcard/editBankCard", r -> {
            Map<String, Object> c = own(st.bankCards, "CARD_ID", r.p("CARD_ID"), "APPUSER_ID", r);
            if (c == null) {
                return fail("银行卡不存在");
            }
            String err = checkCard(r, false);
            if (err != null) {
                return fail(err);
            }
            for (String f : new String[]{"BANK", "USER_NAME", "BANK_ACCOUNT", "TYPE"}) {
                if (r.has(f)) {
                    c.put(f, r.p(f));
                }
            }
            return ok("修改成功");
        });
        s.user(API + "bankcard/cashOut", r -> {
            Map<String, Object> c = own(st.bankCards, "CARD_ID", r.p("CARD_ID"), "APPUSER_ID", r);
            if (c == null) {
                return fail("请先添加银行卡");
            }
            double money;
            try {
                money = r2(Double.parseDouble(r.p("MONEY")));
            } catch (NumberFormatException e) {
                return fail("请输入正确的金额");
            }
            if (money <= 0) {
                return fail("请输入正确的金额");
            }
            if (!payPasswordOk(r.user, r.p("PAY_PASSWORD"))) {
                return fail("支付密码错误");
            }
            double balance = num(r.user, "availableBlance");
            if (money > balance + 1e-9) {
                return fail("余额不足");
            }
            r.user.put("availableBlance", r2(balance - money));
            flow(st, r.user, money, 0, 3, "");
            return ok("提现申请已提交");
        });

        // ---- addresses
        s.user(API + "useraddress/myAddress", r -> list(page(addressesOf(st, r.uid()), r)));
        s.user(API + "useraddress/addAddress", r -> {
            if (!r.has("RECIPIENT") || !r.has("PHONE") || !r.has("ADDRESS")) {
                return fail("请填写完整的收货信息");
            }
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("USERADDRESS_ID", Store.id());
            a.put("USER_ID", r.uid());
            for (String f : new String[]{"RECIPIENT", "PHONE", "PROVINCE", "CITY", "AREA", "ADDRESS"}) {
                a.put(f, r.p(f));
            }
            a.put("IS_DEFAULT", addressesOf(st, r.uid()).isEmpty() ? "1" : "0");
            a.put("CREATE_TIME", now());
            st.addresses.add(a);
            return ok("添加成功");
        });
        s.user(API + "useraddress/editAddress", r -> {
            Map<String, Object> a = own(st.addresses, "USERADDRESS_ID", r.p("USERADDRESS_ID"), "USER_ID", r);
            if (a == null) {
                return fail("地址不存在");
            }
            for (String f : new String[]{"RECIPIENT", "PHONE", "PROVINCE", "CITY", "AREA", "ADDRESS"}) {
                if (r.has(f)) {
                    a.put(f, r.p(f));
                }
            }
            if (r.p("IS_DEFAULT").equals("1")) {
                makeDefault(st.addresses, a, r.uid());
            }
            return ok("保存成功");
        });
        s.user(API + "useraddress/delAddress", r -> {
            Map<String, Object> a = own(st.addresses, "USERADDRESS_ID", r.p("USERADDRESS_ID"), "USER_ID", r);
            if (a == null) {
                return fail("地址不存在");
            }
            st.addresses.remove(a);
            List<Map<String, Object>> rest = addressesOf(st, r.uid());
            if ("1".equals(a.get("IS_DEFAULT")) && !rest.isEmpty()) {
                rest.get(0).put("IS_DEFAULT", "1");
            }
            return ok("删除成功");
        });
        s.user(API + "useraddress/defAddress", r -> {
            if (r.has("USERADDRESS_ID")) {
                Map<String, Object> a = own(st.addresses, "USERADDRESS_ID", r.p("USERADDRESS_ID"), "USER_ID", r);
                if (a != null) {
                    makeDefault(st.addresses, a, r.uid());
                }
            }
            return data(defaultOf(addressesOf(st, r.uid())));
        });
        s.user(API + "useraddress/defaultAddress", r -> {
            Map<String, Object> a = own(st.addresses, "USERADDRESS_ID", r.p("USERADDRESS_ID"), "USER_ID", r);
            if (a == null) {
                return fail("地址不存在");
            }
            makeDefault(st.addresses, a, r.uid());
            return ok("设置成功");
        });

        // ---- invoice titles
        s.user(API + "invoice/getInvoiceList", r -> list(invoicesOf(st, r.uid())));
        s.user(API + "invoice/getInvoice", r -> {
            Map<String, Object> i = own(st.invoices, "INVOICE_ID", r.p("INVOICE_ID"), "USER_ID", r);
            return i == null ? fail("发票信息不存在") : data(i);
        });
        s.user(API + "invoice/addInvoice", r -> {
            if (!r.has("INVOICE_TITLE")) {
                return fail("请填写发票抬头");
            }
            Map<String, Object> i = new LinkedHashMap<>();
            i.put("INVOICE_ID", Store.id());
            i.put("USER_ID", r.uid());
            for (String f : INVOICE_FIELDS) {
                i.put(f, r.p(f));
            }
            boolean hasDefault = !where(invoicesOf(st, r.uid()), x -> "1".equals(x.get("IS_DEFAULT"))).isEmpty();
            i.put("IS_DEFAULT", r.p("IS_DEFAULT").equals("1") || !hasDefault ? "1" : "0");
            i.put("CREATE_TIME", now());
            if ("1".equals(i.get("IS_DEFAULT"))) {
                for (Map<String, Object> x : invoicesOf(st, r.uid())) {
                    x.put("IS_DEFAULT", "0");
                }
            }
            st.invoices.add(i);
            return ok("添加成功");
        });
        s.user(API + "invoice/editInvoice", r -> {
            Map<String, Object> i = own(st.invoices, "INVOICE_ID", r.p("INVOICE_ID"), "USER_ID", r);
            if (i == null) {
                return fail("发票信息不存在");
            }
            for (String f : INVOICE_FIELDS) {
                i.put(f, r.p(f));
            }
            return ok("修改成功");
        });
        s.user(API + "invoice/delInvoice", r -> {
            Map<String, Object> i = own(st.invoices, "INVOICE_ID", r.p("INVOICE_ID"), "USER_ID", r);
            if (i == null) {
                return fail("发票信息不存在");
            }
            st.invoices.remove(i);
            List<Map<String, Object>> rest = invoicesOf(st, r.uid());
            if ("1".equals(i.get("IS_DEFAULT")) && !rest.isEmpty()) {
                rest.get(0).put("IS_DEFAULT", "1");
            }
            return ok("删除成功");
        });
        s.user(API + "invoice/defaultInvoice", r -> {
            if (r.has("INVOICE_ID")) {
                Map<String, Object> i = own(st.invoices, "INVOICE_ID", r.p("INVOICE_ID"), "USER_ID", r);
                if (i != null) {
                    makeDefault(st.invoices, i, r.uid());
                }
            }
            return data(defaultOf(invoicesOf(st, r.uid())));
        });
    }

    // ---- helpers shared with the other groups

    /** The user record without passwords and wallet: every profile key, empty strings for unset ones. */
    static Map<String, Object> profile(Map<String, Object> u) {
        Map<String, Object> d = copy(u);
        d.remove("LOGIN_PASSWORD");
        d.remove("PAY_PASSWORD");
        d.remove("availableBlance");
        d.remove("accountNo");
        return d;
    }

    static boolean payPasswordOk(Map<String, Object> u, String given) {
        return u.containsKey("PAY_PASSWORD") && str(u, "PAY_PASSWORD").equals(given);
    }

    /** Writes a wallet flow row: TYPE 0 out / 1 in; CAUSE as in PriceDetail. */
    static void flow(Store st, Map<String, Object> u, double price, int type, int cause, String orderNo) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("PRICEDETAILS_ID", Store.id());
        p.put("USER_ID", u.get("APPUSER_ID"));
        p.put("PHONE", u.get("PHONE"));
        p.put("SHOP_NAME", u.get("SHOP_NAME"));
        p.put("ORDER_NO", orderNo);
        p.put("FLOW_NO", new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date()) + Store.digits(6));
        p.put("PRICE", r2(price));
        p.put("TYPE", type);
        p.put("CAUSE", cause);
        p.put("STATUS", 1);
        p.put("BALANCE", r2(num(u, "availableBlance")));
        p.put("USER_BALANCE", r2(num(u, "availableBlance")));
        p.put("CREATE_TIME", now());
        st.priceDetails.add(p);
    }

    private static boolean smsOk(Store st, String phone, String type, String code) {
        String sent = st.smsCodes.get(phone + "|" + type);
        return sent != null && !code.isEmpty() && sent.equals(code);
    }

    private static String checkCard(StubServer.Req r, boolean adding) {
        if (adding && (!r.has("BANK") || !r.has("USER_NAME") || !r.has("BANK_ACCOUNT"))) {
            return "请填写完整的银行卡信息";
        }
        if (r.has("BANK_ACCOUNT") && !r.p("BANK_ACCOUNT").matches("\\d{4,30}")) {
            return "请输入正确的银行卡号";
        }
        return null;
    }

    private static Map<String, Object> own(List<Map<String, Object>> list, String idKey, String id,
                                           String ownerKey, StubServer.Req r) {
        Map<String, Object> m = find(list, idKey, id);
        return m != null && r.uid().equals(str(m, ownerKey)) ? m : null;
    }

    private static List<Map<String, Object>> addressesOf(Store st, String uid) {
        return newest(where(st.addresses, a -> uid.equals(str(a, "USER_ID"))), "CREATE_TIME");
    }

    private static List<Map<String, Object>> invoicesOf(Store st, String uid) {
        return newest(where(st.invoices, i -> uid.equals(str(i, "USER_ID"))), "CREATE_TIME");
    }

    private static void makeDefault(List<Map<String, Object>> list, Map<String, Object> chosen, String uid) {
        for (Map<String, Object> m : list) {
            if (uid.equals(str(m, "USER_ID"))) {
                m.put("IS_DEFAULT", m == chosen ? "1" : "0");
            }
        }
    }

    /** The default record, else the newest, else an empty object. */
    private static Map<String, Object> defaultOf(List<Map<String, Object>> newestFirst) {
        for (Map<String, Object> m : newestFirst) {
            if ("1".equals(m.get("IS_DEFAULT"))) {
                return m;
            }
        }
        return newestFirst.isEmpty() ? new LinkedHashMap<>() : newestFirst.get(0);
    }
}
