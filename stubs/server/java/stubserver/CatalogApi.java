/* Stand-in for the app's backend server, which can't be had here (see StubServer). */
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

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
import static stubserver.Store.str;
import static stubserver.Store.where;

/** Goods types, goods and SKUs, suppliers, content (articles, videos), buy requests and quotations. */
final class CatalogApi {

    private static final String API = "/app/";

    private CatalogApi() {
    }

    static void register(StubServer s, Store st) {
        // ---- goods types
        s.open(API + "goodstype/getGoodsType", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            if (r.has("currentPage") && !r.p("currentPage").equals("1")) {
                return list(out);
            }
            String supplier = r.p("USER_ID");
            for (Map<String, Object> t : st.goodsTypes) {
                Map<String, Object> tv = copy(t);
                List<Map<String, Object>> nodes = new ArrayList<>();
                for (Map<String, Object> n : Store.nodes(t)) {
                    if (supplier.isEmpty() || hasGoods(st, supplier, "SECOND_TYPE_ID", str(n, "id"))) {
                        nodes.add(copy(n));
                    }
                }
                tv.put("nodes", nodes);
                if (supplier.isEmpty() || hasGoods(st, supplier, "TYPE_ID", str(t, "id"))) {
                    out.add(tv);
                }
            }
            return list(out);
        });
        s.user(API + "goodstype/getGoodsTypeList", r -> {
            String supplier = r.has("APPUSER_ID") ? r.p("APPUSER_ID") : r.uid();
            Map<String, Object> owner = st.user(supplier);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> t : st.goodsTypes) {
                for (Map<String, Object> n : Store.nodes(t)) {
                    if (hasGoods(st, supplier, "SECOND_TYPE_ID", str(n, "id"))) {
                        Map<String, Object> m = new LinkedHashMap<>();
                        m.put("GOODSTYPE_ID", n.get("id"));
                        m.put("TYPE_NAME", n.get("name"));
                        m.put("USER_ID", supplier);
                        m.put("CREATE_TIME", owner == null ? "" : owner.get("CREATE_TIME"));
                        out.add(m);
                    }
                }
            }
            return list(out);
        });
        s.open(API + "tobuygoodsController/getTobuyGoodsType", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> t : st.goodsTypes) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("DICTIONARIES_ID", t.get("id"));
                m.put("NAME", t.get("name"));
                out.add(m);
            }
            return list(out);
        });

        // ---- goods
        s.open(API + "goods/getGoodsListByCondition", r -> {
            List<Map<String, Object>> found = where(st.goods, g ->
                    (!r.has("USER_ID") || r.p("USER_ID").equals(str(g, "USER_ID")))
                            && (!r.has("TYPE_ID") || r.p("TYPE_ID").equals(str(g, "TYPE_ID")))
                            && (!r.has("SECOND_TYPE_ID") || r.p("SECOND_TYPE_ID").equals(str(g, "SECOND_TYPE_ID")))
                            && str(g, "GOODS_NAME").contains(r.p("GOODS_NAME"))
                            && (!(r.p("IS_HEALTHMEAT").equals("1") || r.p("IS_HEALTHMEAT").equals("2"))
                            || r.p("IS_HEALTHMEAT").equals(str(g, "IS_HEALTHMEAT"))));
            sort(found, r.p("orderBy"), !r.p("sort").equalsIgnoreCase("asc"));
            return list(views(st, page(found, r), r.user));
        });
        s.open(API + "goods/getHotGoodsList", r -> {
            List<Map<String, Object>> found = where(st.goods, g -> !r.has("TYPE_ID") || r.p("TYPE_ID").equals(str(g, "TYPE_ID")));
            found.sort(Comparator.comparingLong((Map<String, Object> g) -> lng(g, "IS_HOT"))
                    .thenComparingDouble(g -> num(g, "NUM")).reversed());
            return list(views(st, found.subList(0, Math.min(10, found.size())), r.user));
        });
        s.open(API + "goods/getGoodsList", r -> {
            String supplier = r.has("APPUSER_ID") ? r.p("APPUSER_ID") : r.uid();
            List<Map<String, Object>> found = where(st.goods, g -> supplier.equals(str(g, "USER_ID")));
            switch (r.p("FLAG")) {
                case "1": sort(found, "UPDATE_TIME", true); break;
                case "2": sort(found, "NUM", true); break;
                case "3": sort(found, "PRICE", false); break;
                case "4": sort(found, "PRICE", true); break;
                default: sort(found, "", true); break;
            }
            return list(views(st, page(found, r), r.user));
        });
        s.open(API + "goods/searchGoods", r -> {
            String word = r.has("GOODS_NAME") ? r.p("GOODS_NAME") : r.p("keyword");
            String supplier = r.has("APPUSER_ID") ? r.p("APPUSER_ID") : r.p("USER_ID");
            List<Map<String, Object>> found = where(st.goods, g -> str(g, "GOODS_NAME").contains(word)
                    && (supplier.isEmpty() || supplier.equals(str(g, "USER_ID"))));
            sort(found, r.p("orderBy"), !r.p("sort").equalsIgnoreCase("asc"));
            return list(views(st, page(found, r), r.user));
        });
        s.open(API + "goods/getGoodsDetail", r -> {
            Map<String, Object> g = st.goods(r.p("GOODS_ID"));
            if (g == null) {
                Map<String, Object> m = fail("商品不存在或已下架");
                m.put("companyInfo", new LinkedHashMap<>());
                return m;
            }
            if (r.user != null) {
                ShopApi.footprint(st, r.uid(), str(g, "GOODS_ID"));
            }
            Map<String, Object> m = data(view(st, g, r.user));
            Map<String, Object> owner = st.user(str(g, "USER_ID"));
            Map<String, Object> company = new LinkedHashMap<>();
            company.put("APPUSER_ID", g.get("USER_ID"));
            for (String f : new String[]{"SHOP_NAME", "COMPANY_TEL", "SUPPLIER_SCALE", "SUPPLIER_TYPE", "LONG_LOGO", "ADDRESS"}) {
                company.put(f, owner == null ? "" : owner.get(f));
            }
            m.put("companyInfo", company);
            return m;
        });
        s.open(API + "sku/getSKUList", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> sku : st.skusOf(r.p("GOODS_ID"))) {
                out.add(copy(sku));
            }
            return list(out);
        });

        // ---- suppliers
        s.open(API + "goodstype/getSupplierByGoodsType", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> u : st.users) {
                if (!st.isSupplier(u)) {
                    continue;
                }
                int count = where(st.goods, g -> str(u, "APPUSER_ID").equals(str(g, "USER_ID"))
                        && (!r.has("TYPE_ID") || r.p("TYPE_ID").equals(str(g, "TYPE_ID")))).size();
                if (count == 0) {
                    continue;
                }
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("USER_ID", u.get("APPUSER_ID"));
                m.put("SHOP_NAME", u.get("SHOP_NAME"));
                m.put("ADDRESS", fullAddress(u));
                m.put("LONG_LOGO", u.get("LONG_LOGO"));
                m.put("COMPANY_TEL", u.get("COMPANY_TEL"));
                m.put("goodsTypeName", r.has("TYPE_ID") ? st.typeName(r.p("TYPE_ID")) : "全部");
                m.put("count", count);
                out.add(m);
            }
            return list(page(out, r));
        });
        s.open(API + "appBusinessController/getAppBusiness", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> u : st.users) {
                long region = lng(u, "REGION_TYPE");
                if (!st.isSupplier(u) || region == 0 || r.has("TYPE") && !r.p("TYPE").equals(String.valueOf(region))) {
                    continue;
                }
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("BUSINESS_ID", str(u, "BUSINESS_ID").isEmpty() ? u.get("APPUSER_ID") : u.get("BUSINESS_ID"));
                m.put("BUSINESS_NAME", u.get("SHOP_NAME"));
                m.put("LONG_LOGO", u.get("LONG_LOGO"));
                m.put("APPUSER_ID", u.get("APPUSER_ID"));
                m.put("TYPE", region);
                m.put("SUPPLIER_SCALE", u.get("SUPPLIER_SCALE"));
                m.put("SUPPLIER_TYPE", u.get("SUPPLIER_TYPE"));
                m.put("CREATETIME", u.get("CREATE_TIME"));
                out.add(m);
            }
            return list(page(out, r));
        });

        // ---- articles and fixed pages
        s.open(API + "help/listAllTitle", r -> {
            String type = r.p("type");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> a : newest(st.articles, "CREATE_TIME")) {
                if (type.isEmpty() || type.equals("0") || type.equals(str(a, "TYPE"))) {
                    Map<String, Object> m = copy(a);
                    m.remove("CONTENT");
                    out.add(m);
                }
            }
            Map<String, Object> m = ok();
            m.put("list", page(out, r));
            return m;
        });
        s.open(API + "help/articleInfoByArticleId", r -> {
            Map<String, Object> a = find(st.articles, "HELP_ID", r.p("articleId"));
            if (a == null) {
                return fail("文章不存在");
            }
            a.put("READNUMS", lng(a, "READNUMS") + 1);
            Map<String, Object> m = ok();
            m.put("pageData", copy(a));
            return m;
        });
        s.open(API + "help/getAbout", r -> data(copy(st.about)));
        s.open(API + "help/getAgreement", r -> data(copy(st.agreement)));
        s.open(API + "commonproblem/getCommonList", r -> list(page(st.commonProblems, r)));
        s.open(API + "commonproblem/getCommonDetails", r -> {
            Map<String, Object> c = find(st.commonProblems, "COMMONPROBLEM_ID", r.p("COMMONPROBLEM_ID"));
            return c == null ? fail("问题不存在") : data(c);
        });
        s.open(API + "feedBack/add", r -> {
            Map<String, Object> f = new LinkedHashMap<>(r.form);
            f.remove("SESSION_ID");
            if (f.values().stream().allMatch(v -> v.toString().trim().isEmpty())) {
                return fail("请填写反馈内容");
            }
            f.put("FEEDBACK_ID", Store.id());
            f.put("USER_ID", r.user == null ? "" : r.uid());
            f.put("CREATE_TIME", now());
            st.feedbacks.add(f);
            return ok("提交成功");
        });

        // ---- videos
        s.open(API + "appSourceController/getAppVideo", r -> {
            Map<String, List<Map<String, Object>>> byUser = new LinkedHashMap<>();
            for (Map<String, Object> v : newest(st.sourceVideos, "CREATETIME")) {
                if (!r.has("appuser_id") || r.p("appuser_id").equals(str(v, "APPUSER_ID"))) {
                    byUser.computeIfAbsent(str(v, "APPUSER_ID"), k -> new ArrayList<>()).add(sourceVideo(st, v));
                }
            }
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map.Entry<String, List<Map<String, Object>>> e : byUser.entrySet()) {
                Map<String, Object> u = st.user(e.getKey());
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("appuserId", e.getKey());
                m.put("APPUSER_ID", e.getKey());
                m.put("SHOP_NAME", u == null ? "" : u.get("SHOP_NAME"));
                m.put("COMPANYNAME", u == null ? "" : u.get("SHOP_NAME"));
                m.put("LONG_LOGO", u == null ? "" : u.get("LONG_LOGO"));
                m.put("list", e.getValue());
                out.add(m);
            }
            return list(page(out, r));
        });
        s.open(API + "appSourceController/getVideoByAppUerId", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> v : newest(st.sourceVideos, "CREATETIME")) {
                if (!r.has("appuser_id") || r.p("appuser_id").equals(str(v, "APPUSER_ID"))) {
                    out.add(sourceVideo(st, v));
                }
            }
            return list(page(out, r));
        });
        s.open(API + "onlinevideo/getVideoList", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> v : st.onlineVideos) {
                if (!r.has("APPUSER_ID") || r.p("APPUSER_ID").equals(str(v, "APPUSER_ID"))) {
                    Map<String, Object> m = copy(v);
                    Map<String, Object> u = st.user(str(v, "APPUSER_ID"));
                    m.put("SHOP_NAME", u == null ? "" : u.get("SHOP_NAME"));
                    out.add(m);
                }
            }
            out.sort(Comparator.comparingLong(m -> lng(m, "SORT")));
            return list(page(out, r));
        });

        // ---- buy requests and quotations
        s.open(API + "tobuygoodsController/getAppTobuygoods", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> t : newest(st.toBuys, "CREATEDATE")) {
                if (!r.has("APPUSER_ID") || r.p("APPUSER_ID").equals(str(t, "APPUSER_ID"))) {
                    out.add(toBuy(st, t));
                }
            }
            return list(page(out, r));
        });
        s.open(API + "tobuygoodsController/getAppTobuyDetailById", r -> {
            Map<String, Object> t = find(st.toBuys, "TOBUYGOODS_ID", r.p("TOBUYGOODS_ID"));
            if (t == null) {
                return fail("求购信息不存在");
            }
            Map<String, Object> m = ok();
            m.put("pageData", toBuy(st, t));
            return m;
        });
        s.user(API + "tobuygoodsController/tobuygoods", r -> {
            if (!r.has("GOODSNAME") || !r.has("PURCHASENUM")) {
                return fail("请填写完整的求购信息");
            }
            Map<String, Object> t = new LinkedHashMap<>();
            t.put("TOBUYGOODS_ID", Store.id());
            t.put("APPUSER_ID", r.uid());
            for (String f : new String[]{"GOODSNAME", "CLASSIFICATION", "className", "GOODSIMG", "CONTACTS",
                    "CONTACTSPHONE", "REQUIREMENT", "ADDRESS", "CLOSINGDATE"}) {
                t.put(f, r.p(f));
            }
            if (str(t, "className").isEmpty()) {
                t.put("className", st.typeName(r.p("CLASSIFICATION")));
            }
            if (str(t, "CONTACTS").isEmpty()) {
                t.put("CONTACTS", r.user.get("COMPANY_CONTACTS"));
            }
            if (str(t, "CONTACTSPHONE").isEmpty()) {
                t.put("CONTACTSPHONE", r.user.get("PHONE"));
            }
            t.put("PURCHASENUM", Math.max(0, Math.round(r.n("PURCHASENUM"))));
            t.put("TARGETPRICE", Store.r2(r.n("TARGETPRICE")));
            t.put("CREATEDATE", now());
            st.toBuys.add(t);
            return ok("发布成功");
        });
        s.user(API + "quotation/list", r -> list(page(quotations(st, q -> r.uid().equals(str(q, "APPUSER_ID"))), r)));
        s.user(API + "quotation/myQuotationList", r -> list(page(quotations(st,
                q -> r.p("TOBUYGOODS_ID").equals(str(q, "TOBUYGOODS_ID"))), r)));
        s.open(API + "quotation/findById", r -> {
            Map<String, Object> q = find(st.quotations, "QUOTATION_ID", r.p("QUOTATION_ID"));
            if (q == null) {
                return fail("报价单不存在");
            }
            Map<String, Object> m = ok();
            m.put("date", quotation(st, q));
            return m;
        });
        s.user(API + "quotation/save", r -> {
            Map<String, Object> t = find(st.toBuys, "TOBUYGOODS_ID", r.p("TOBUYGOODS_ID"));
            if (t == null) {
                return fail("求购信息不存在");
            }
            if (!r.has("PRICE")) {
                return fail("请填写报价");
            }
            Map<String, Object> q = new LinkedHashMap<>();
            q.put("QUOTATION_ID", Store.id());
            q.put("TOBUYGOODS_ID", t.get("TOBUYGOODS_ID"));
            q.put("APPUSER_ID", r.uid());
            for (String f : new String[]{"UNIT", "IS_TAX", "IS_FREIGHT", "EXPIRING_DATE", "DELIVERY_DATE",
                    "DELIVERY_PLACE", "REMARKS", "TELEPHONE", "FULL_NAME", "EMAIL", "QQ", "IMG_URL"}) {
                q.put(f, r.p(f));
            }
            q.put("PRICE", Store.r2(r.n("PRICE")));
            q.put("PURCHASENUM", r.has("PURCHASENUM") ? Math.round(r.n("PURCHASENUM")) : lng(t, "PURCHASENUM"));
            q.put("CREATE_TIME", now());
            st.quotations.add(q);
            ShopApi.message(st, str(t, "APPUSER_ID"), "收到新报价",
                    r.user.get("SHOP_NAME") + " 对您的求购「" + t.get("GOODSNAME") + "」报价 " + q.get("PRICE") + " 元/" + q.get("UNIT"));
            return ok("报价成功");
        });

        // ---- meetings (报名)
        s.open(API + "appsupplierjoin/getApplyMeeting", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> j : newest(st.joins, "CREATE_TIME")) {
                if (r.user == null || r.uid().equals(str(j, "OWNER_ID"))) {
                    out.add(join(st, j));
                }
            }
            return list(page(out, r));
        });
        s.user(API + "appsupplierjoin/applyMeeting", r -> {
            Map<String, Object> target = st.userByPhone(r.p("PHONE"));
            if (target == null) {
                return fail("无此账户");
            }
            Map<String, Object> j = new LinkedHashMap<>();
            j.put("SUPPLIERJOIN_ID", target.get("APPUSER_ID"));
            j.put("OWNER_ID", r.uid());
            j.put("USER_TYPE", r.has("USER_TYPE") ? Long.parseLong(r.p("USER_TYPE")) : lng(target, "USER_TYPE"));
            j.put("FILE_URL", r.p("FILE_URL"));
            j.put("STATUS", 1L);
            j.put("CREATE_TIME", now());
            st.joins.add(j);
            return data(AccountApi.profile(target));
        });
    }

    // ---- views

    /** A goods record as the lists and the detail show it, with favourites for the viewer. */
    static Map<String, Object> view(Store st, Map<String, Object> g, Map<String, Object> viewer) {
        Map<String, Object> m = copy(g);
        m.remove("IS_HOT");
        Map<String, Object> owner = st.user(str(g, "USER_ID"));
        m.put("SHOP_NAME", owner == null ? "" : owner.get("SHOP_NAME"));
        String gid = str(g, "GOODS_ID");
        m.put("favoritesCount", where(st.favorites, f -> gid.equals(str(f, "GOODS_ID"))).size());
        String uid = viewer == null ? null : str(viewer, "APPUSER_ID");
        m.put("IS_FAVORITES", uid != null && !where(st.favorites,
                f -> gid.equals(str(f, "GOODS_ID")) && uid.equals(str(f, "USER_ID"))).isEmpty() ? 1 : 0);
        return m;
    }

    private static List<Map<String, Object>> views(Store st, List<Map<String, Object>> goods, Map<String, Object> viewer) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> g : goods) {
            out.add(view(st, g, viewer));
        }
        return out;
    }

    /** orderBy NUM / UPDATE_TIME / PRICE; "" keeps 综合 order (SORT, then newest). */
    private static void sort(List<Map<String, Object>> goods, String orderBy, boolean desc) {
        Comparator<Map<String, Object>> c;
        switch (orderBy) {
            case "NUM":
            case "PRICE":
                c = Comparator.comparingDouble(g -> num(g, orderBy));
                break;
            case "UPDATE_TIME":
                c = Comparator.comparing(g -> str(g, "UPDATE_TIME"));
                break;
            default:
                goods.sort(Comparator.comparingLong((Map<String, Object> g) -> lng(g, "SORT"))
                        .thenComparing(Comparator.comparing((Map<String, Object> g) -> str(g, "UPDATE_TIME")).reversed()));
                return;
        }
        goods.sort(desc ? c.reversed() : c);
    }

    private static boolean hasGoods(Store st, String supplier, String key, String typeId) {
        for (Map<String, Object> g : st.goods) {
            if (supplier.equals(str(g, "USER_ID")) && typeId.equals(str(g, key))) {
                return true;
            }
        }
        return false;
    }

    static String fullAddress(Map<String, Object> u) {
        return str(u, "PROVINCE") + str(u, "CITY") + str(u, "AREA") + str(u, "ADDRESS");
    }

    private static Map<String, Object> sourceVideo(Store st, Map<String, Object> v) {
        Map<String, Object> m = copy(v);
        Map<String, Object> u = st.user(str(v, "APPUSER_ID"));
        m.putIfAbsent("COMPANYNAME", u == null ? "" : u.get("SHOP_NAME"));
        m.putIfAbsent("LONG_LOGO", u == null ? "" : u.get("LONG_LOGO"));
        return m;
    }

    private static Map<String, Object> toBuy(Store st, Map<String, Object> t) {
        Map<String, Object> m = copy(t);
        m.put("pdCount", where(st.quotations, q -> str(t, "TOBUYGOODS_ID").equals(str(q, "TOBUYGOODS_ID"))).size());
        return m;
    }

    private static List<Map<String, Object>> quotations(Store st, java.util.function.Predicate<Map<String, Object>> p) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> q : newest(where(st.quotations, p), "CREATE_TIME")) {
            out.add(quotation(st, q));
        }
        return out;
    }

    private static Map<String, Object> quotation(Store st, Map<String, Object> q) {
        Map<String, Object> m = copy(q);
        Map<String, Object> t = find(st.toBuys, "TOBUYGOODS_ID", str(q, "TOBUYGOODS_ID"));
        Map<String, Object> u = st.user(str(q, "APPUSER_ID"));
        m.put("SHOP_NAME", u == null ? "" : u.get("SHOP_NAME"));
        m.put("GOODSNAME", t == null ? "" : t.get("GOODSNAME"));
        m.put("NAME", t == null ? "" : t.get("className"));
        return m;
    }

    private static Map<String, Object> join(Store st, Map<String, Object> j) {
        Map<String, Object> m = copy(j);
        m.remove("OWNER_ID");
        Map<String, Object> u = st.user(str(j, "SUPPLIERJOIN_ID"));
        m.put("SUPPLIER_NAME", u == null ? "" : u.get("SHOP_NAME"));
        m.put("SUPPLIER_TYPE", u == null ? "" : u.get("SUPPLIER_TYPE"));
        m.put("SUPPLIER_SCALE", u == null ? "" : u.get("SUPPLIER_SCALE"));
        return m;
    }
}
