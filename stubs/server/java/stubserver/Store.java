/* Stand-in for the app's backend server, which can't be had here (see StubServer). */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

/** In-memory records of the stand-in backend, seeded from /stubserver/seed.json. */
final class Store {

    static final Gson GSON = new GsonBuilder()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
            .disableHtmlEscaping()
            .create();
    static final SecureRandom RANDOM = new SecureRandom();

    final String base;

    final List<Map<String, Object>> users;
    final List<Map<String, Object>> goodsTypes;
    final List<Map<String, Object>> goods;
    final List<Map<String, Object>> skus = new ArrayList<>();
    final List<Map<String, Object>> cart = new ArrayList<>();
    final List<Map<String, Object>> favorites = new ArrayList<>();
    final List<Map<String, Object>> tracers = new ArrayList<>();
    final List<Map<String, Object>> addresses;
    final List<Map<String, Object>> invoices;
    final List<Map<String, Object>> orders = new ArrayList<>();
    final List<Map<String, Object>> bankCards;
    final List<Map<String, Object>> priceDetails;
    final List<Map<String, Object>> messages;
    final List<Map<String, Object>> articles;
    final List<Map<String, Object>> toBuys;
    final List<Map<String, Object>> quotations;
    final List<Map<String, Object>> joins;
    final List<Map<String, Object>> customerLinks;
    final List<Map<String, Object>> salesEmployees;
    final List<Map<String, Object>> sourceVideos;
    final List<Map<String, Object>> onlineVideos;
    final List<Map<String, Object>> dictionaries;
    final List<Map<String, Object>> commonProblems;
    final List<Map<String, Object>> feedbacks = new ArrayList<>();
    final Map<String, Object> about;
    final Map<String, Object> agreement;

    /** SESSION_ID to APPUSER_ID. */
    final Map<String, String> sessions = new HashMap<>();
    /** PHONE + "|" + MESSAGE_TYPE to the code sent. */
    final Map<String, String> smsCodes = new HashMap<>();
    /** PHONE to the last code sent, for tests. */
    final Map<String, String> lastSms = new ConcurrentHashMap<>();
    /** Uploaded file name to its bytes. */
    final Map<String, byte[]> files = new ConcurrentHashMap<>();

    Store(String base) {
        this.base = base;
        Map<String, Object> seed;
        try (InputStream in = Store.class.getResourceAsStream("/stubserver/seed.json")) {
            if (in == null) {
                throw new IllegalStateException("resource /stubserver/seed.json not on the class path");
            }
            seed = GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8),
                    new TypeToken<Map<String, Object>>() { }.getType());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        seed = cast(withBase(seed));
        users = list(seed, "users");
        goodsTypes = list(seed, "goodsTypes");
        goods = list(seed, "goods");
        addresses = list(seed, "addresses");
        invoices = list(seed, "invoices");
        bankCards = list(seed, "bankCards");
        priceDetails = list(seed, "priceDetails");
        messages = list(seed, "messages");
        articles = list(seed, "articles");
        toBuys = list(seed, "toBuys");
        quotations = list(seed, "quotations");
        joins = list(seed, "joins");
        customerLinks = list(seed, "customerLinks");
        salesEmployees = list(seed, "salesEmployees");
        sourceVideos = list(seed, "sourceVideos");
        onlineVideos = list(seed, "onlineVideos");
        dictionaries = list(seed, "dictionaries");
        commonProblems = list(seed, "commonProblems");
        about = cast(seed.get("about"));
        agreement = cast(seed.get("agreement"));
        for (Map<String, Object> u : users) {
            completeUser(u);
        }
        for (Map<String, Object> g : goods) {
            completeGoods(g);
        }
    }

    private Object withBase(Object o) {
        if (o instanceof String) {
            return ((String) o).replace("${BASE}", base);
        }
        if (o instanceof Map) {
            Map<String, Object> m = cast(o);
            m.replaceAll((k, v) -> withBase(v));
            return m;
        }
        if (o instanceof List) {
            List<Object> l = cast(o);
            l.replaceAll(this::withBase);
            return l;
        }
        return o;
    }

    private static List<Map<String, Object>> list(Map<String, Object> seed, String key) {
        Object v = seed.get(key);
        return v == null ? new ArrayList<>() : cast(v);
    }

    @SuppressWarnings("unchecked")
    static <T> T cast(Object o) {
        return (T) o;
    }

    // ---- records

    static final String[] USER_FIELDS = {"PHONE", "SHOP_NAME", "PROVINCE", "CITY", "AREA", "ADDRESS",
            "COMPANY_CONTACTS", "COMPANY_TEL", "LEGAL_PRESON", "LEGAL_PRESON_ID", "START_TIME",
            "SUPPLIER_SCALE", "SUPPLIER_TYPE", "BUSINESS_ID", "BUSINESS_START_TIME", "BUSINESS_END_TIME",
            "BUSINESS_IMG", "FIRST_ID_IMG", "SECOND_ID_IMG", "PURCHASERS_TYPE"};

    void completeUser(Map<String, Object> u) {
        u.putIfAbsent("APPUSER_ID", id());
        for (String f : USER_FIELDS) {
            u.putIfAbsent(f, "");
        }
        u.putIfAbsent("LONG_LOGO", base + "/uploadFiles/logo_default.png");
        u.putIfAbsent("LATITUDE", "");
        u.putIfAbsent("LONGITUDE", "");
        u.putIfAbsent("ACCOUNT_TYPE", 1L);
        u.putIfAbsent("REGION_TYPE", 0L);
        u.putIfAbsent("PAYMENT_METHOD", "0,1,2");
        u.putIfAbsent("availableBlance", 0.0);
        u.putIfAbsent("accountNo", "8800" + u.get("PHONE"));
        u.putIfAbsent("CREATE_TIME", now());
    }

    void completeGoods(Map<String, Object> g) {
        List<Map<String, Object>> own = cast(g.remove("skus"));
        if (own != null) {
            for (Map<String, Object> s : own) {
                s.putIfAbsent("SKU_ID", id());
                s.put("GOODS_ID", g.get("GOODS_ID"));
                s.putIfAbsent("SKU_IMG", g.get("GOODS_IMG"));
                s.putIfAbsent("NUM", 0L);
                s.putIfAbsent("CREATE_TIME", str(g, "CREATE_TIME"));
                skus.add(s);
            }
        }
        g.putIfAbsent("GOODSTYPE_ID", g.get("SECOND_TYPE_ID"));
        g.putIfAbsent("IMG1", g.get("GOODS_IMG"));
        g.putIfAbsent("IMG2", g.get("GOODS_IMG"));
        g.putIfAbsent("IMG3", g.get("GOODS_IMG"));
        g.putIfAbsent("CONTENT", "<p>" + g.get("GOODS_NAME") + "</p>");
        g.putIfAbsent("NUM", 0L);
        g.putIfAbsent("STATUS", 1L);
        g.putIfAbsent("SORT", 0L);
        g.putIfAbsent("IS_HEALTHMEAT", 2L);
        g.putIfAbsent("IS_NATURAL_WEIGHT", 0L);
        g.putIfAbsent("IS_HOT", 0L);
        Map<String, Object> owner = user(str(g, "USER_ID"));
        g.putIfAbsent("PAYMENT_METHOD", owner == null ? "0" : owner.get("PAYMENT_METHOD"));
        g.putIfAbsent("GOODS_URL", base + "/static/h5/goods.html?GOODS_ID=" + g.get("GOODS_ID"));
        g.putIfAbsent("CREATE_TIME", now());
        g.putIfAbsent("UPDATE_TIME", g.get("CREATE_TIME"));
        List<Map<String, Object>> gs = skusOf(str(g, "GOODS_ID"));
        if (!gs.isEmpty()) {
            Map<String, Object> first = gs.get(0);
            double price = num(first, "PRICE");
            long value = Math.max(1, lng(first, "VALUE"));
            g.putIfAbsent("PRICE", price);
            g.putIfAbsent("SKU_NAME", first.get("NAME"));
            g.putIfAbsent("SKU_VALUE", String.valueOf(value));
            g.putIfAbsent("UNIT_PRICE", lng(g, "IS_NATURAL_WEIGHT") == 1 ? price : r2(price / value));
        }
        g.putIfAbsent("PRICE", 0.0);
        g.putIfAbsent("UNIT_PRICE", 0.0);
        g.putIfAbsent("SKU_NAME", "");
        g.putIfAbsent("SKU_VALUE", "");
    }

    Map<String, Object> user(String id) {
        return find(users, "APPUSER_ID", id);
    }

    Map<String, Object> userByPhone(String phone) {
        return find(users, "PHONE", phone);
    }

    Map<String, Object> userBySession(String session) {
        if (session == null || session.isEmpty()) {
            return null;
        }
        String uid = sessions.get(session);
        return uid == null ? null : user(uid);
    }

    Map<String, Object> goods(String id) {
        return find(goods, "GOODS_ID", id);
    }

    Map<String, Object> sku(String id) {
        return find(skus, "SKU_ID", id);
    }

    List<Map<String, Object>> skusOf(String goodsId) {
        return where(skus, s -> goodsId.equals(s.get("GOODS_ID")));
    }

    static List<Map<String, Object>> nodes(Map<String, Object> type) {
        Object n = type.get("nodes");
        return n == null ? new ArrayList<>() : cast(n);
    }

    String typeName(String id) {
        for (Map<String, Object> t : goodsTypes) {
            if (t.get("id").equals(id)) {
                return str(t, "name");
            }
            for (Map<String, Object> n : nodes(t)) {
                if (n.get("id").equals(id)) {
                    return str(n, "name");
                }
            }
        }
        return "";
    }

    boolean isSupplier(Map<String, Object> u) {
        return lng(u, "USER_TYPE") == 2;
    }

    // ---- helpers

    static Map<String, Object> find(List<Map<String, Object>> list, String key, String value) {
        if (value == null) {
            return null;
        }
        for (Map<String, Object> m : list) {
            if (value.equals(str(m, key))) {
                return m;
            }
        }
        return null;
    }

    static List<Map<String, Object>> where(List<Map<String, Object>> list, Predicate<Map<String, Object>> p) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : list) {
            if (p.test(m)) {
                out.add(m);
            }
        }
        return out;
    }

    /** Newest first by the given time key; later insertions win ties. */
    static List<Map<String, Object>> newest(List<Map<String, Object>> list, String timeKey) {
        List<Map<String, Object>> out = new ArrayList<>(list);
        Collections.reverse(out);
        out.sort(Comparator.comparing((Map<String, Object> m) -> str(m, timeKey)).reversed());
        return out;
    }

    static Map<String, Object> copy(Map<String, Object> m) {
        return new LinkedHashMap<>(m);
    }

    static String str(Map<String, Object> m, String key) {
        Object v = m.get(key);
        if (v == null) {
            return "";
        }
        if (v instanceof Double && (Double) v == Math.rint((Double) v)) {
            return String.valueOf(((Double) v).longValue());
        }
        return String.valueOf(v);
    }

    static double num(Map<String, Object> m, String key) {
        Object v = m.get(key);
        if (v instanceof Number) {
            return ((Number) v).doubleValue();
        }
        try {
            return Double.parseDouble(String.valueOf(v).trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static long lng(Map<String, Object> m, String key) {
        return Math.round(num(m, key));
    }

    static double r2(double d) {
        return Math.round(d * 100) / 100.0;
    }

    static String id() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    static String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(RANDOM.nextInt(10));
        }
        return sb.toString();
    }
}
