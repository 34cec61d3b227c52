/* Stand-in for the app's backend server, which can't be had here (see StubServer). */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubserver.StubServer.data;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.list;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.page;
import static stubserver.StubServer.relogin;
import static stubserver.Store.copy;
import static stubserver.Store.find;
import static stubserver.Store.lng;
import static stubserver.Store.newest;
import static stubserver.Store.now;
import static stubserver.Store.num;
import static stubserver.Store.r2;
import static stubserver.Store.str;
import static stubserver.Store.where;

/** Cart, favourites, footprints, orders and payments, customers and salespeople, messages. */
final class ShopApi {

    private static final String API = "/app/";
    private static final String[] ORDER_HEAD = {"RECEIVE_NAME", "RECEIVE_TEL", "RECEIVE_ADDRESS", "INVOICE_PAYABLE",
            "INVOICE_NO", "INVOICE_ADDRESS", "INVOICE_TEL", "INVOICE_BANK", "INVOICE_BANK_NO"};

    private ShopApi() {
    }

    static void register(StubServer s, Store st) {
        // ---- cart
        s.user(API + "shoppingcar/getShoppingCarList", r -> list(page(cartGroups(st, r.uid()), r)));
        s.user(API + "shoppingcar/addCar", r -> {
            Map<String, Object> g = st.goods(r.p("GOODS_ID"));
            if (g == null) {
                return fail("商品不存在或已下架");
            }
            int added = 0;
            for (JsonElement e : jsonArray(r.p("SKUS"))) {
                if (!e.isJsonObject()) {
                    continue;
                }
                Map<String, Object> sku = st.sku(text(e.getAsJsonObject(), "SKU_ID"));
                long n = Math.round(number(e.getAsJsonObject(), "NUM"));
                if (sku == null || !str(sku, "GOODS_ID").equals(str(g, "GOODS_ID")) || n < 1) {
                    continue;
                }
                Map<String, Object> row = cartRow(st, r.uid(), str(sku, "SKU_ID"));
                if (row == null) {
                    row = new LinkedHashMap<>();
                    row.put("SHOPPINGCAR_ID", Store.id());
                    row.put("APPUSER_ID", r.uid());
                    row.put("USER_ID", g.get("USER_ID"));
                    row.put("GOODS_ID", g.get("GOODS_ID"));
                    row.put("SKU_ID", sku.get("SKU_ID"));
                    row.put("NUM", 0L);
                    row.put("CREATE_TIME", now());
                    st.cart.add(row);
                }
                row.put("NUM", lng(row, "NUM") + n);
                added++;
            }
            return added == 0 ? fail("请选择规格和数量") : ok("加入进货单成功");
        });
        s.user(API + "shoppingcar/setNum", r -> {
            Map<String, Object> row = cartRow(st, r.uid(), r.p("SKU_ID"));
            if (row == null) {
                return fail("进货单中没有该商品");
            }
            long n = Math.round(r.n("NUM"));
            if (n < 1) {
                return fail("数量不能小于1");
            }
            row.put("NUM", n);
            return ok();
        });
        s.user(API + "shoppingcar/delSku", r -> {
            Set<String> ids = idSet(r.p("SKU_IDS"), "SKU_ID");
            st.cart.removeIf(c -> r.uid().equals(str(c, "APPUSER_ID")) && ids.contains(str(c, "SKU_ID")));
            return ok("删除成功");
        });
        s.open(API + "shoppingcar/delUserAllCarGoods", r -> {
            Map<String, Object> u = st.userBySession(r.p("APPUSER_ID"));
            if (u == null) {
                u = r.user != null ? r.user : st.user(r.p("APPUSER_ID"));
            }
            if (u == null) {
                return relogin();
            }
            String uid = str(u, "APPUSER_ID");
            Set<String> ids = idSet(r.p("Ids"), "SHOPPINGCAR_ID");
            st.cart.removeIf(c -> uid.equals(str(c, "APPUSER_ID")) && ids.contains(str(c, "SHOPPINGCAR_ID")));
            return ok("删除成功");
        });
        s.user(API + "order/confirmPrice", r -> {
            double price = 0;
            for (JsonElement e : jsonArray(r.p("SKUS"))) {
                if (!e.isJsonObject()) {
                    continue;
                }
                Map<String, Object> sku = st.sku(text(e.getAsJsonObject(), "SKU_ID"));
                if (sku != null) {
                    price += num(sku, "PRICE") * number(e.getAsJsonObject(), "NUM");
                }
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("PRICE", r2(price));
            return data(d);
        });

        // ---- favourites and footprints
        s.user(API + "favorites/setFavorites", r -> {
            Map<String, Object> g = st.goods(r.p("GOODS_ID"));
            if (g == null) {
                return fail("商品不存在或已下架");
            }
            String gid = str(g, "GOODS_ID");
            boolean had = st.favorites.removeIf(f -> r.uid().equals(str(f, "USER_ID")) && gid.equals(str(f, "GOODS_ID")));
            if (!had) {
                addFavorite(st, r.uid(), gid, "");
            }
            Map<String, Object> m = ok(had ? "已取消收藏" : "收藏成功");
            m.put("isFavorites", had ? "0" : "1");
            m.put("favoritesCount", where(st.favorites, f -> gid.equals(str(f, "GOODS_ID"))).size());
            return m;
        });
        s.user(API + "favorites/moveToFavorites", r -> {
            JsonElement root = parse(r.p("mapkey"));
            JsonArray items = root != null && root.isJsonObject() && root.getAsJsonObject().has("datalist")
                    && root.getAsJsonObject().get("datalist").isJsonArray()
                    ? root.getAsJsonObject().getAsJsonArray("datalist") : new JsonArray();
            int moved = 0;
            for (JsonElement e : items) {
                if (!e.isJsonObject()) {
                    continue;
                }
                String skuId = text(e.getAsJsonObject(), "SKU_ID");
                Map<String, Object> sku = st.sku(skuId);
                if (sku == null) {
                    continue;
                }
                String gid = str(sku, "GOODS_ID");
                if (where(st.favorites, f -> r.uid().equals(str(f, "USER_ID")) && gid.equals(str(f, "GOODS_ID"))
                        && skuId.equals(str(f, "SKU_ID"))).isEmpty()) {
                    addFavorite(st, r.uid(), gid, skuId);
                }
                st.cart.removeIf(c -> r.uid().equals(str(c, "APPUSER_ID")) && skuId.equals(str(c, "SKU_ID")));
                moved++;
            }
            return moved == 0 ? fail("请选择商品") : ok("已移入收藏");
        });
        s.user(API + "favorites/getFavoritesList", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> f : newest(where(st.favorites, f -> r.uid().equals(str(f, "USER_ID"))), "CREATE_TIME")) {
                Map<String, Object> g = st.goods(str(f, "GOODS_ID"));
                if (g != null) {
                    out.add(favoriteView(st, f, g));
                }
            }
            return list(page(out, r));
        });
        s.user(API + "tracer/getTracerCount", r -> {
            Map<String, Object> m = ok();
            m.put("favorites", where(st.favorites, f -> r.uid().equals(str(f, "USER_ID"))).size());
            m.put("tracer", where(st.tracers, t -> r.uid().equals(str(t, "APPUSER_ID"))).size());
            return m;
        });
        s.user(API + "tracer/getTracerList", r -> {
            Map<String, List<Map<String, Object>>> byDay = new LinkedHashMap<>();
            List<Map<String, Object>> mine = where(st.tracers, t -> r.uid().equals(str(t, "APPUSER_ID")));
            for (Map<String, Object> t : newest(mine, "UPDATE_TIME")) {
                Map<String, Object> g = st.goods(str(t, "GOODS_ID"));
                if (g == null) {
                    continue;
                }
                Map<String, Object> m = copy(t);
                m.put("GOODS_NAME", g.get("GOODS_NAME"));
                m.put("GOODS_IMG", g.get("GOODS_IMG"));
                m.put("PRICE", g.get("PRICE"));
                m.put("USER_ID", g.get("USER_ID"));
                byDay.computeIfAbsent(str(t, "DATE"), k -> new ArrayList<>()).add(m);
            }
            List<String> days = new ArrayList<>(byDay.keySet());
            days.sort(java.util.Comparator.reverseOrder());
            List<Map<String, Object>> groups = new ArrayList<>();
            for (String day : days) {
                Map<String, Object> grp = new LinkedHashMap<>();
                grp.put("DATE", day);
                grp.put("dateTracerList", byDay.get(day));
                groups.add(grp);
            }
            Map<String, Object> m = ok();
            m.put("tracerList", page(groups, r));
            return m;
        });
        s.user(API + "tracer/deleteTracer", r -> {
            if (!r.has("deleteList")) {
                st.tracers.removeIf(t -> r.uid().equals(str(t, "APPUSER_ID")));
            } else {
                Set<String> ids = idSet(r.p("deleteList"), "TRACER_ID");
                st.tracers.removeIf(t -> r.uid().equals(str(t, "APPUSER_ID")) && ids.contains(str(t, "TRACER_ID")));
            }
            return ok("删除成功");
        });

        // ---- orders
        s.user(API + "order/addOrder", r -> {
            Map<String, List<Map<String, Object>>> bySeller = new LinkedHashMap<>();
            for (JsonElement e : jsonArray(r.p("SKUS"))) {
                if (e.isJsonObject()) {
                    addLine(st, bySeller, text(e.getAsJsonObject(), "SKU_ID"), number(e.getAsJsonObject(), "NUM"));
                }
            }
            Map<String, Object> head = new LinkedHashMap<>();
            for (String f : ORDER_HEAD) {
                head.put(f, r.p(f));
            }
            return placeOrders(st, r.user, head, bySeller, new LinkedHashMap<>());
        });
        s.user(API + "order/addOrderlist", r -> {
            JsonElement root = parse(r.p("json"));
            if (root == null || !root.isJsonObject()) {
                return fail("订单信息有误");
            }
            JsonObject o = root.getAsJsonObject();
            Map<String, Object> head = new LinkedHashMap<>();
            for (String f : ORDER_HEAD) {
                head.put(f, text(o, f));
            }
            Map<String, List<Map<String, Object>>> bySeller = new LinkedHashMap<>();
            Map<String, String> methods = new LinkedHashMap<>();
            JsonArray datalist = o.has("datalist") && o.get("datalist").isJsonArray() ? o.getAsJsonArray("datalist") : new JsonArray();
            for (JsonElement entry : datalist) {
                if (!entry.isJsonObject()) {
                    continue;
                }
                JsonObject eo = entry.getAsJsonObject();
                String method = text(eo, "PAYMENT_METHOD");
                JsonArray types = eo.has("rouTypeList") && eo.get("rouTypeList").isJsonArray()
                        ? eo.getAsJsonArray("rouTypeList") : new JsonArray();
                for (JsonElement type : types) {
                    if (!type.isJsonObject() || !type.getAsJsonObject().has("detailList")
                            || !type.getAsJsonObject().get("detailList").isJsonArray()) {
                        continue;
                    }
                    for (JsonElement d : type.getAsJsonObject().getAsJsonArray("detailList")) {
                        if (d.isJsonObject()) {
                            String seller = addLine(st, bySeller, text(d.getAsJsonObject(), "SKU_ID"),
                                    number(d.getAsJsonObject(), "NUM"));
                            if (seller != null) {
                                methods.putIfAbsent(seller, method);
                            }
                        }
                    }
                }
            }
            return placeOrders(st, r.user, head, bySeller, methods);
        });
        s.user(API + "order/getOrderList", r -> {
            String side = st.isSupplier(r.user) ? "USER_ID" : "APPUSER_ID";
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> o : newest(st.orders, "CREATE_TIME")) {
                if (r.uid().equals(str(o, side)) && (!r.has("STATUS") || r.p("STATUS").equals(str(o, "STATUS")))) {
                    out.add(orderView(st, o, r.user));
                }
            }
            return list(page(out, r));
        });
        s.user(API + "order/getOrderDetails", r -> {
            Map<String, Object> o = order(st, r.p("ORDER_ID"), r.user, null);
            return o == null ? fail("订单不存在") : data(orderView(st, o, r.user));
        });
        s.user(API + "order/cancelOrder", r -> {
            Map<String, Object> o = order(st, r.p("ORDER_ID"), r.user, null);
            if (o == null) {
                return fail("订单不存在");
            }
            if (lng(o, "STATUS") != 0) {
                return fail("当前订单状态不能取消");
            }
            o.put("STATUS", 4L);
            for (Map<String, Object> d : details(o)) {
                Map<String, Object> g = st.goods(str(d, "GOODS_ID"));
                if (g != null) {
                    g.put("NUM", Math.max(0, lng(g, "NUM") - Math.round(num(d, "NUM"))));
                }
            }
            notifyBoth(st, o, "订单已取消", "订单 " + o.get("ORDER_NO") + " 已取消。");
            return ok("取消成功");
        });
        s.user(API + "order/setPrice", r -> {
            Map<String, Object> o = order(st, r.p("ORDER_ID"), r.user, "USER_ID");
            if (o == null) {
                return fail("订单不存在");
            }
            if (lng(o, "STATUS") != 0) {
                return fail("只有待付款订单可以设置首付");
            }
            double first;
            try {
                first = r2(Double.parseDouble(r.p("FRIST_PRICE")));
            } catch (NumberFormatException e) {
                return fail("请输入正确的金额");
            }
            if (first < 0 || first > num(o, "ORDER_PRICE")) {
                return fail("首付金额不能大于订单金额");
            }
            o.put("FRIST_PRICE", first);
            message(st, str(o, "APPUSER_ID"), "订单首付已设置",
                    "订单 " + o.get("ORDER_NO") + " 的首付款已设置为 " + first + " 元。");
            return ok("设置成功");
        });
        s.user(API + "order/setPay", r -> {
            Map<String, Object> o = order(st, r.p("ORDER_ID"), r.user, "APPUSER_ID");
            if (o == null) {
                return fail("订单不存在");
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("ORDER_ID", o.get("ORDER_ID"));
            d.put("ORDER_NO", o.get("ORDER_NO"));
            d.put("ORDER_PRICE", o.get("ORDER_PRICE"));
            d.put("FRIST_PRICE", due(o));
            return data(d);
        });
        s.user(API + "pricedetails/balancePurchase", r -> {
            Map<String, Object> o = find(st.orders, "ORDER_NO", r.p("ORDER_NO"));
            if (o == null) {
                o = find(st.orders, "ORDER_ID", r.p("ORDER_NO"));
            }
            if (o == null || !r.uid().equals(str(o, "APPUSER_ID"))) {
                return fail("订单不存在");
            }
            long status = lng(o, "STATUS");
            if (status != 0 && status != 3) {
                return fail("当前订单状态不能支付");
            }
            if (!r.user.containsKey("PAY_PASSWORD")) {
                return fail("请先设置支付密码");
            }
            if (!AccountApi.payPasswordOk(r.user, r.p("PAY_PASSWORD"))) {
                return fail("支付密码错误");
            }
            double amount = due(o);
            double balance = num(r.user, "availableBlance");
            if (amount > balance + 1e-9) {
                return fail("余额不足");
            }
            Map<String, Object> seller = st.user(str(o, "USER_ID"));
            if (amount > 0) {
                r.user.put("availableBlance", r2(balance - amount));
                AccountApi.flow(st, r.user, amount, 0, 1, str(o, "ORDER_NO"));
                if (seller != null) {
                    seller.put("availableBlance", r2(num(seller, "availableBlance") + amount));
                    AccountApi.flow(st, seller, amount, 1, 2, str(o, "ORDER_NO"));
                }
            }
            o.put("ALREADY_PRICE", r2(num(o, "ALREADY_PRICE") + amount));
            o.put("TAIL_PRICE", r2(num(o, "ORDER_PRICE") - num(o, "ALREADY_PRICE")));
            o.put("STATUS", status == 0 ? 2L : 5L);
            notifyBoth(st, o, "订单已付款", "订单 " + o.get("ORDER_NO") + " 已通过余额支付 " + r2(amount) + " 元。");
            Map<String, Object> plain = new LinkedHashMap<>();
            plain.put("resCode", "000000");
            plain.put("resMsg", "支付成功");
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("ORDER_ID", o.get("ORDER_ID"));
            d.put("ORDER_NO", o.get("ORDER_NO"));
            d.put("plainT", plain);
            return data(d);
        });
        s.user(API + "order/confirmPayOffLine", r -> {
            Map<String, Object> o = order(st, r.p("ORDER_ID"), r.user, "USER_ID");
            if (o == null) {
                return fail("订单不存在");
            }
            if (lng(o, "STATUS") != 0) {
                return fail("当前订单状态不能确认收款");
            }
            o.put("ALREADY_PRICE", o.get("ORDER_PRICE"));
            o.put("TAIL_PRICE", 0.0);
            o.put("STATUS", 2L);
            notifyBoth(st, o, "卖家已确认收款", "订单 " + o.get("ORDER_NO") + " 的线下付款已确认。");
            return ok("确认成功");
        });
        s.user(API + "order/deliverGoods", r -> {
            Map<String, Object> o = order(st, r.p("ORDER_ID"), r.user, "USER_ID");
            if (o == null) {
                return fail("订单不存在");
            }
            if (lng(o, "STATUS") != 2) {
                return fail("当前订单状态不能发货");
            }
            o.put("STATUS", 1L);
            notifyBoth(st, o, "订单已发货", "订单 " + o.get("ORDER_NO") + " 已发货，请注意查收。");
            return ok("发货成功");
        });
        s.user(API + "order/receiveGoods", r -> {
            Map<String, Object> o = order(st, r.p("ORDER_ID"), r.user, "APPUSER_ID");
            if (o == null) {
                return fail("订单不存在");
            }
            if (lng(o, "STATUS") != 1) {
                return fail("当前订单状态不能确认收货");
            }
            o.put("STATUS", num(o, "TAIL_PRICE") > 0 ? 3L : 5L);
            notifyBoth(st, o, "订单已收货", "订单 " + o.get("ORDER_NO") + " 已确认收货"
                    + (num(o, "TAIL_PRICE") > 0 ? "，待结尾款 " + o.get("TAIL_PRICE") + " 元。" : "，订单完成。"));
            return ok("收货成功");
        });
        s.user(API + "order/setRemark", r -> {
            Map<String, Object> o = order(st, r.p("ORDER_ID"), r.user, null);
            if (o == null) {
                return fail("订单不存在");
            }
            o.put("REMARK", r.has("REMARK") ? r.p("REMARK") : r.p("remark"));
            return ok("保存成功");
        });
        s.user(API + "order/getSalesDetails", r -> {
            String from = r.has("createTimeStart") ? r.p("createTimeStart") : Store.today();
            String to = r.has("createTimeEnd") ? r.p("createTimeEnd") : Store.today();
            int count = 0;
            double turnover = 0;
            double received = 0;
            double collection = 0;
            for (Map<String, Object> o : st.orders) {
                String day = str(o, "CREATE_TIME").substring(0, 10);
                if (r.uid().equals(str(o, "USER_ID")) && lng(o, "STATUS") != 4
                        && day.compareTo(from) >= 0 && day.compareTo(to) <= 0) {
                    count++;
                    turnover += num(o, "ORDER_PRICE");
                    received += num(o, "ALREADY_PRICE");
                    collection += num(o, "TAIL_PRICE");
                }
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("ORDERNUM", count);
            d.put("TURNOVER", r2(turnover));
            d.put("RECEIVED", r2(received));
            d.put("COLLECTION", r2(collection));
            return data(d);
        });

        // ---- customers and salespeople
        s.user(API + "buyandsell/getBuyList", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> link : newest(where(st.customerLinks, l -> r.uid().equals(str(l, "SELLER_ID"))), "CREATE_TIME")) {
                Map<String, Object> b = st.user(str(link, "BUYER_ID"));
                if (b == null) {
                    continue;
                }
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("APPUSER_ID", b.get("APPUSER_ID"));
                m.put("SHOP_NAME", b.get("SHOP_NAME"));
                m.put("LEGAL_PRESON", b.get("LEGAL_PRESON"));
                m.put("ADDRESS", CatalogApi.fullAddress(b));
                m.put("LONG_LOGO", b.get("LONG_LOGO"));
                m.put("PHONE", b.get("PHONE"));
                m.put("USER_TYPE", lng(b, "USER_TYPE"));
                m.put("BUYER_ID", b.get("APPUSER_ID"));
                m.put("SUPPLIER_ID", r.uid());
                m.put("SALESEMPLOYEE_ID", link.get("SALESEMPLOYEE_ID"));
                Map<String, Object> sales = find(st.salesEmployees, "SALESEMPLOYEE_ID", str(link, "SALESEMPLOYEE_ID"));
                m.put("SALES_NAME", sales == null ? "" : sales.get("NAME"));
                m.put("SUPPLIERJOIN_ID", b.get("APPUSER_ID"));
                m.put("SUPPLIER_NAME", b.get("SHOP_NAME"));
                m.put("SUPPLIER_TYPE", b.get("SUPPLIER_TYPE"));
                m.put("SUPPLIER_SCALE", b.get("SUPPLIER_SCALE"));
                m.put("FILE_URL", b.get("LONG_LOGO"));
                m.put("STATUS", 1);
                m.put("CREATE_TIME", link.get("CREATE_TIME"));
                out.add(m);
            }
            return list(page(out, r));
        });
        StubServer.Api suppliers = r -> {
            Set<String> ids = new java.util.LinkedHashSet<>();
            for (Map<String, Object> l : newest(st.customerLinks, "CREATE_TIME")) {
                if (r.uid().equals(str(l, "BUYER_ID"))) {
                    ids.add(str(l, "SELLER_ID"));
                }
            }
            for (Map<String, Object> o : newest(st.orders, "CREATE_TIME")) {
                if (r.uid().equals(str(o, "APPUSER_ID"))) {
                    ids.add(str(o, "USER_ID"));
                }
            }
            if (ids.isEmpty()) {
                for (Map<String, Object> u : st.users) {
                    if (st.isSupplier(u)) {
                        ids.add(str(u, "APPUSER_ID"));
                    }
                }
            }
            List<Map<String, Object>> out = new ArrayList<>();
            for (String id : ids) {
                Map<String, Object> u = st.user(id);
                if (u != null) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("APPUSER_ID", id);
                    m.put("SHOP_NAME", u.get("SHOP_NAME"));
                    m.put("LEGAL_PRESON", u.get("LEGAL_PRESON"));
                    m.put("ADDRESS", CatalogApi.fullAddress(u));
                    m.put("LONG_LOGO", u.get("LONG_LOGO"));
                    out.add(m);
                }
            }
            return list(page(out, r));
        };
        s.user(API + "buyandsell/getSupplierList", suppliers);
        s.user(API + "buyandsell/getSellList", suppliers);
        s.user(API + "buyandsell/addBuyUser", r -> {
            Map<String, Object> b = st.user(r.p("APPUSER_ID"));
            if (b == null) {
                return fail("无此账户");
            }
            if (b == r.user) {
                return fail("不能添加自己为客户");
            }
            if (!where(st.customerLinks, l -> r.uid().equals(str(l, "SELLER_ID"))
                    && r.p("APPUSER_ID").equals(str(l, "BUYER_ID"))).isEmpty()) {
                return fail("该客户已添加");
            }
            Map<String, Object> link = new LinkedHashMap<>();
            link.put("SELLER_ID", r.uid());
            link.put("BUYER_ID", b.get("APPUSER_ID"));
            link.put("SALESEMPLOYEE_ID", r.p("SALESEMPLOYEE_ID"));
            link.put("CREATE_TIME", now());
            st.customerLinks.add(link);
            return ok("添加成功");
        });
        s.user(API + "salesemployee/getSalesEmployeeAllList", r -> list(newest(
                where(st.salesEmployees, e -> r.uid().equals(str(e, "USER_ID"))), "CREATE_TIME")));
        s.user(API + "salesemployee/addSales", r -> {
            if (!r.has("NAME")) {
                return fail("请输入姓名");
            }
            Map<String, Object> e = new LinkedHashMap<>();
            e.put("SALESEMPLOYEE_ID", Store.id());
            e.put("USER_ID", r.uid());
            e.put("NAME", r.p("NAME"));
            e.put("ID_CARD", r.p("ID_CARD"));
            e.put("CREATE_TIME", now());
            st.salesEmployees.add(e);
            return ok("添加成功");
        });

        // ---- messages
        s.user(API + "appusermessage/getMessageList", r -> list(page(newest(
                where(st.messages, m -> r.uid().equals(str(m, "USER_ID"))), "CREATE_TIME"), r)));
        s.user(API + "appusermessage/getMessageDetail", r -> {
            Map<String, Object> m = find(st.messages, "APPUSERMESSAGE_ID", r.p("APPUSERMESSAGE_ID"));
            if (m == null || !r.uid().equals(str(m, "USER_ID"))) {
                return fail("消息不存在");
            }
            m.put("IS_READ", 1L);
            return data(copy(m));
        });
    }

    // ---- shared with the other groups

    /** Records today's visit of a goods item by a logged-in user (one per user, goods and day). */
    static void footprint(Store st, String uid, String goodsId) {
        String day = Store.today();
        for (Map<String, Object> t : st.tracers) {
            if (uid.equals(str(t, "APPUSER_ID")) && goodsId.equals(str(t, "GOODS_ID")) && day.equals(str(t, "DATE"))) {
                t.put("UPDATE_TIME", now());
                return;
            }
        }
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("TRACER_ID", Store.id());
        t.put("APPUSER_ID", uid);
        t.put("GOODS_ID", goodsId);
        t.put("DATE", day);
        t.put("CREATE_TIME", now());
        t.put("UPDATE_TIME", now());
        st.tracers.add(t);
    }

    static void message(Store st, String uid, String title, String text) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("APPUSERMESSAGE_ID", Store.id());
        m.put("USER_ID", uid);
        m.put("TITLE", title);
        m.put("INTRO", text);
        m.put("CONTENT", "<p>" + text + "</p>");
        m.put("IS_READ", 0L);
        m.put("CREATE_TIME", now());
        st.messages.add(m);
    }

    // ---- cart helpers

    private static Map<String, Object> cartRow(Store st, String uid, String skuId) {
        for (Map<String, Object> c : st.cart) {
            if (uid.equals(str(c, "APPUSER_ID")) && skuId.equals(str(c, "SKU_ID"))) {
                return c;
            }
        }
        return null;
    }

    /** The buyer's cart, one group per seller, newest first; POSITION is the group's index. */
    private static List<Map<String, Object>> cartGroups(Store st, String uid) {
        Map<String, List<Map<String, Object>>> bySeller = new LinkedHashMap<>();
        for (Map<String, Object> c : newest(where(st.cart, c -> uid.equals(str(c, "APPUSER_ID"))), "CREATE_TIME")) {
            Map<String, Object> sku = st.sku(str(c, "SKU_ID"));
            Map<String, Object> g = st.goods(str(c, "GOODS_ID"));
            if (sku == null || g == null) {
                continue;
            }
            Map<String, Object> row = copy(c);
            row.put("NAME", sku.get("NAME"));
            row.put("VALUE", lng(sku, "VALUE"));
            row.put("PRICE", num(sku, "PRICE"));
            row.put("UNIT_PRICE", unitPrice(g, sku));
            row.put("SKU_NAME", sku.get("NAME"));
            row.put("SKU_VALUE", str(sku, "VALUE"));
            row.put("GOODS_NAME", g.get("GOODS_NAME"));
            row.put("GOODS_IMG", g.get("GOODS_IMG"));
            row.put("IS_NATURAL_WEIGHT", lng(g, "IS_NATURAL_WEIGHT"));
            row.put("IS_HEALTHMEAT", lng(g, "IS_HEALTHMEAT"));
            Map<String, Object> one = copy(c);
            one.put("NAME", sku.get("NAME"));
            one.put("PRICE", num(sku, "PRICE"));
            row.put("SKUList", new ArrayList<>(List.of(one)));
            bySeller.computeIfAbsent(str(c, "USER_ID"), k -> new ArrayList<>()).add(row);
        }
        List<Map<String, Object>> groups = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, Object>>> e : bySeller.entrySet()) {
            Map<String, Object> seller = st.user(e.getKey());
            Map<String, Object> grp = new LinkedHashMap<>();
            grp.put("APPUSER_ID", e.getKey());
            grp.put("USER_ID", e.getKey());
            grp.put("SHOP_NAME", seller == null ? "" : seller.get("SHOP_NAME"));
            grp.put("LONG_LOGO", seller == null ? "" : seller.get("LONG_LOGO"));
            grp.put("PAYMENT_METHOD", seller == null ? "0" : seller.get("PAYMENT_METHOD"));
            grp.put("POSITION", groups.size());
            grp.put("goodsList", e.getValue());
            groups.add(grp);
        }
        return groups;
    }

    private static double unitPrice(Map<String, Object> g, Map<String, Object> sku) {
        return lng(g, "IS_NATURAL_WEIGHT") == 1 ? num(sku, "PRICE") : r2(num(sku, "PRICE") / Math.max(1, lng(sku, "VALUE")));
    }

    private static void addFavorite(Store st, String uid, String goodsId, String skuId) {
        Map<String, Object> f = new LinkedHashMap<>();
        f.put("FAVORITES_ID", Store.id());
        f.put("USER_ID", uid);
        f.put("GOODS_ID", goodsId);
        f.put("SKU_ID", skuId);
        f.put("CREATE_TIME", now());
        st.favorites.add(f);
    }

    /** A favourite as an OrderGoodbean. */
    private static Map<String, Object> favoriteView(Store st, Map<String, Object> f, Map<String, Object> g) {
        Map<String, Object> sku = st.sku(str(f, "SKU_ID"));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("FAVORITES_ID", f.get("FAVORITES_ID"));
        m.put("GOODS_ID", g.get("GOODS_ID"));
        m.put("SKU_ID", sku == null ? "" : sku.get("SKU_ID"));
        m.put("GOODS_NAME", g.get("GOODS_NAME"));
        m.put("GOODS_IMG", g.get("GOODS_IMG"));
        m.put("PRICE", sku == null ? num(g, "PRICE") : num(sku, "PRICE"));
        m.put("UNIT_PRICE", sku == null ? num(g, "UNIT_PRICE") : unitPrice(g, sku));
        m.put("NAME", sku == null ? g.get("SKU_NAME") : sku.get("NAME"));
        m.put("VALUE", sku == null ? Math.round(num(g, "SKU_VALUE")) : lng(sku, "VALUE"));
        m.put("SKU_NAME", m.get("NAME"));
        m.put("SKU_VALUE", String.valueOf(m.get("VALUE")));
        m.put("NUM", lng(g, "NUM"));
        m.put("IS_NATURAL_WEIGHT", lng(g, "IS_NATURAL_WEIGHT"));
        m.put("IS_HEALTHMEAT", lng(g, "IS_HEALTHMEAT"));
        m.put("USER_ID", g.get("USER_ID"));
        m.put("APPUSER_ID", f.get("USER_ID"));
        m.put("STATUS", lng(g, "STATUS"));
        m.put("CREATE_TIME", f.get("CREATE_TIME"));
        return m;
    }

    // ---- order helpers

    /** Adds an order line for a known SKU under its seller; returns the seller id or null. */
    private static String addLine(Store st, Map<String, List<Map<String, Object>>> bySeller, String skuId, double num) {
        Map<String, Object> sku = st.sku(skuId);
        long n = Math.round(num);
        if (sku == null || n < 1) {
            return null;
        }
        Map<String, Object> g = st.goods(str(sku, "GOODS_ID"));
        if (g == null) {
            return null;
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("ORDERDETAILS_ID", Store.id());
        d.put("GOODS_ID", g.get("GOODS_ID"));
        d.put("GOODS_NAME", g.get("GOODS_NAME"));
        d.put("GOODS_IMG", g.get("GOODS_IMG"));
        d.put("SKU_ID", sku.get("SKU_ID"));
        d.put("SKU_NAME", sku.get("NAME"));
        d.put("SKU_VALUE", lng(sku, "VALUE"));
        d.put("NUM", String.valueOf(n));
        d.put("PRICE", num(sku, "PRICE"));
        d.put("UNIT_PRICE", unitPrice(g, sku));
        d.put("IS_NATURAL_WEIGHT", lng(g, "IS_NATURAL_WEIGHT"));
        d.put("IS_HEALTHMEAT", lng(g, "IS_HEALTHMEAT"));
        String seller = str(g, "USER_ID");
        bySeller.computeIfAbsent(seller, k -> new ArrayList<>()).add(d);
        return seller;
    }

    /** One order per seller; natural-weight lines count PRICE/Kg x VALUE Kg x NUM until weighed. */
    private static Map<String, Object> placeOrders(Store st, Map<String, Object> buyer, Map<String, Object> head,
                                                   Map<String, List<Map<String, Object>>> bySeller,
                                                   Map<String, String> methods) {
        if (bySeller.isEmpty()) {
            return fail("请选择要购买的商品");
        }
        if (str(head, "RECEIVE_NAME").isEmpty() || str(head, "RECEIVE_ADDRESS").isEmpty()) {
            return fail("请先设置收货地址");
        }
        String buyerId = str(buyer, "APPUSER_ID");
        for (Map.Entry<String, List<Map<String, Object>>> e : bySeller.entrySet()) {
            Map<String, Object> seller = st.user(e.getKey());
            String method = methods.getOrDefault(e.getKey(), "0");
            if (!Arrays.asList("0", "1", "2").contains(method)) {
                method = "0";
            }
            Map<String, Object> o = new LinkedHashMap<>();
            String orderId = Store.id();
            o.put("ORDER_ID", orderId);
            o.put("ORDER_NO", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + Store.digits(4));
            o.put("APPUSER_ID", buyerId);
            o.put("USER_ID", e.getKey());
            o.put("BUY_SHOP_NAME", buyer.get("SHOP_NAME"));
            o.put("SALES_SHOP_NAME", seller == null ? "" : seller.get("SHOP_NAME"));
            o.put("STATUS", method.equals("2") ? 2L : 0L);
            o.put("PAYMENT_METHOD", method);
            double total = 0;
            for (Map<String, Object> d : e.getValue()) {
                d.put("ORDER_ID", orderId);
                double line = num(d, "PRICE") * num(d, "NUM");
                total += lng(d, "IS_NATURAL_WEIGHT") == 1 ? line * Math.max(1, lng(d, "SKU_VALUE")) : line;
                Map<String, Object> g = st.goods(str(d, "GOODS_ID"));
                g.put("NUM", lng(g, "NUM") + Math.round(num(d, "NUM")));
                String skuId = str(d, "SKU_ID");
                st.cart.removeIf(c -> buyerId.equals(str(c, "APPUSER_ID")) && skuId.equals(str(c, "SKU_ID")));
            }
            total = r2(total);
            o.put("ORDER_PRICE", total);
            o.put("FRIST_PRICE", total);
            o.put("ALREADY_PRICE", 0.0);
            o.put("TAIL_PRICE", total);
            for (String f : ORDER_HEAD) {
                o.put(f, str(head, f));
            }
            o.put("REMARK", "");
            o.put("CREATE_TIME", now());
            o.put("DETAILS", e.getValue());
            st.orders.add(o);
            message(st, e.getKey(), "您有新的订单", buyer.get("SHOP_NAME") + " 提交了订单 " + o.get("ORDER_NO") + "，金额 " + total + " 元。");
            message(st, buyerId, "订单已提交", "订单 " + o.get("ORDER_NO") + " 已提交给 " + o.get("SALES_SHOP_NAME") + "。");
        }
        return ok("下单成功");
    }

    /** The order if the user is its buyer or seller (or the given side only). */
    private static Map<String, Object> order(Store st, String id, Map<String, Object> user, String side) {
        Map<String, Object> o = find(st.orders, "ORDER_ID", id);
        if (o == null) {
            return null;
        }
        String uid = str(user, "APPUSER_ID");
        boolean mine = side == null ? uid.equals(str(o, "APPUSER_ID")) || uid.equals(str(o, "USER_ID")) : uid.equals(str(o, side));
        return mine ? o : null;
    }

    private static List<Map<String, Object>> details(Map<String, Object> o) {
        return Store.cast(o.get("DETAILS"));
    }

    /** The amount payable now: the first payment while unpaid, else the tail. */
    private static double due(Map<String, Object> o) {
        return lng(o, "STATUS") == 0 ? r2(num(o, "FRIST_PRICE") - num(o, "ALREADY_PRICE")) : num(o, "TAIL_PRICE");
    }

    private static Map<String, Object> orderView(Store st, Map<String, Object> o, Map<String, Object> viewer) {
        Map<String, Object> m = copy(o);
        boolean buyer = str(viewer, "APPUSER_ID").equals(str(o, "APPUSER_ID"));
        Map<String, Object> other = st.user(str(o, buyer ? "USER_ID" : "APPUSER_ID"));
        String tel = other == null ? "" : str(other, "COMPANY_TEL");
        m.put("COMPANY_TEL", tel.isEmpty() && other != null ? str(other, "PHONE") : tel);
        List<Map<String, Object>> ds = new ArrayList<>();
        for (Map<String, Object> d : details(o)) {
            ds.add(copy(d));
        }
        m.put("DETAILS", ds);
        return m;
    }

    private static void notifyBoth(Store st, Map<String, Object> o, String title, String text) {
        message(st, str(o, "APPUSER_ID"), title, text);
        message(st, str(o, "USER_ID"), title, text);
    }

    // ---- JSON form fields

    private static JsonElement parse(String s) {
        try {
            return s.isEmpty() ? null : JsonParser.parseString(s);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static JsonArray jsonArray(String s) {
        JsonElement e = parse(s);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? "" : e.getAsString().trim();
    }

    private static double number(JsonObject o, String key) {
        try {
            return Double.parseDouble(text(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Ids from a JSON array (strings, or objects holding idKey) or a comma-separated list. */
    private static Set<String> idSet(String s, String idKey) {
        Set<String> ids = new HashSet<>();
        JsonElement e = s.startsWith("[") ? parse(s) : null;
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                if (x.isJsonPrimitive()) {
                    ids.add(x.getAsString().trim());
                } else if (x.isJsonObject()) {
                    ids.add(text(x.getAsJsonObject(), idKey));
                }
            }
        } else {
            for (String id : s.split(",")) {
                if (!id.trim().isEmpty()) {
                    ids.add(id.trim());
                }
            }
        }
        return ids;
    }
}
