/*
 * Drives the catalogue screens under Robolectric and compares what each screen shows or starts
 * with the server's own answers, fetched by the test through post(...). Screens are read with
 * recursive helpers that walk the view tree and skip hidden subtrees. Taps go to the nearest
 * clickable ancestor, or to the nearest ancestor holding a given id, the way a finger would.
 * Navigation is checked by taking the intent a screen started (lastStarted) and, where the next
 * screen is needed, starting it by hand with that intent. Tests that change favourites or
 * footprints register a new account with freshUser, so those lists start empty.
 */
package com.bratevex.jkrgyl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bratevex.jkrgyl.activity.LiveDetailActivity;
import com.bratevex.jkrgyl.activity.LoginActivity;
import com.bratevex.jkrgyl.activity.customer.CustomerDetail2Activity;
import com.bratevex.jkrgyl.activity.good.GoodDetailActivity;
import com.bratevex.jkrgyl.activity.good.GoodListActivity;
import com.bratevex.jkrgyl.activity.good.GoodZqActivity;
import com.bratevex.jkrgyl.activity.good.SearchActivity;
import com.bratevex.jkrgyl.activity.good.SearchGoodActivity;
import com.bratevex.jkrgyl.activity.good.SupplierGoodListActivity;
import com.bratevex.jkrgyl.activity.home.TestScanActivity;
import com.bratevex.jkrgyl.activity.home.WebViewZRJGActivity;
import com.bratevex.jkrgyl.activity.mine.CollectionListActivity;
import com.bratevex.jkrgyl.activity.mine.FootPrintListActivity;
import com.bratevex.jkrgyl.activity.news.NewsDetailsActivity;
import com.bratevex.jkrgyl.activity.news.NewsListActivity;
import com.bratevex.jkrgyl.activity.supplier.BusniessListActivity;
import com.bratevex.jkrgyl.activity.supplier.EnterpriseDetailActivity;
import com.bratevex.jkrgyl.activity.supplier.SearchBusniessActivity;
import com.bratevex.jkrgyl.activity.supplier.SupplierAllGFragment;
import com.bratevex.jkrgyl.activity.supplier.SupplierClassFragment;
import com.bratevex.jkrgyl.activity.supplier.SupplierMainActivity;
import com.bratevex.jkrgyl.activity.supplier.SupplierMainFragment;
import com.bratevex.jkrgyl.activity.video.MyVideoListActivity;
import com.bratevex.jkrgyl.activity.video.VideoMainListActivity;
import com.framework.base.Config;
import com.framework.utils.AppDataCache;
import com.youth.banner.Banner;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

/** Goods, categories, search, favourites, footprints, news, videos, suppliers and their shops. */
public class CatalogTest extends AppTestBase {

    /**
     * Counter added to the time in freshUser, so two registrations within the same microsecond
     * still get different phones; all tests of the class share it.
     */
    private static int phones;

    // ---- helpers

    /** Registers a new buyer (or supplier) with a phone of its own and logs it in. */
    private JSONObject freshUser(String userType) throws Exception {
        // For example, nanoTime/1000 = 5123456789 with counter 0 gives 23456789 after % 100000000,
        // padded to eight digits, which makes the phone 13723456789.
        String phone = "137" + String.format("%08d", (System.nanoTime() / 1000 + phones++) % 100000000);
        // Registration needs an SMS code, so one is requested for the phone and then read back
        // through SERVER.lastSmsCode.
        post(Config.GETYZM, "PHONE", phone, "MESSAGE_TYPE", "1");
        JSONObject answer = post(Config.Register, "YZM", SERVER.lastSmsCode(phone), "PHONE", phone,
                "LOGIN_PASSWORD", PASSWORD, "USER_TYPE", userType, "SHOP_NAME", "测试" + phone);
        // The whole answer is the assertion message, so a refused registration shows the server's
        // reason.
        assertEquals(answer.toString(), "01", answer.getString("resultCode"));
        return login(phone, userType);
    }

    /** The screen the activity started last (Robolectric hands them back newest first); forgets the rest. */
    private static Intent lastStarted(Activity activity) {
        Intent last = shadowOf(activity).getNextStartedActivity();
        // Draining the remaining intents means the next call sees only screens started after this
        // one.
        started(activity);
        return last;
    }

    private static String startedClass(Activity activity) {
        Intent last = lastStarted(activity);
        // Returns null when nothing was started or when the intent names no component.
        return last == null || last.getComponent() == null ? null : last.getComponent().getClassName();
    }

    /** The first shown TextView with this text, or null. */
    private static TextView findText(View view, String text) {
        // A hidden view and everything under it are skipped, so text on a hidden tab or page never
        // matches.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Text is trimmed and must match whole; children are searched in order, so the first match
        // in layout order wins.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the shown text, as a finger would: the nearest view under it that takes clicks. */
    private static void tapText(Activity activity, String text) {
        tapText(activity.getWindow().getDecorView(), text);
    }

    private static void tapText(View within, String text) {
        View view = findText(within, text);
        assertNotNull("no text " + text + " in " + allTexts(within), view);
        // Climbs to the nearest ancestor with a click listener, because a row often handles the
        // tap rather than its text view.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    /** The texts of the shown views under the view, scrolled into sight or not. */
    private static List<String> allTexts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        // Blank texts are left out, so the lists can be compared with equals, as in the
        // company-tab check.
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
            out.add(((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(allTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    private static List<String> rowTexts(Activity activity, int list) {
        return allTexts(activity.findViewById(list));
    }

    private static int rows(Activity activity, int list) {
        RecyclerView view = activity.findViewById(list);
        // Counts adapter items whether laid out or not; 0 while no adapter is set.
        return view.getAdapter() == null ? 0 : view.getAdapter().getItemCount();
    }

    private static List<String> names(JSONArray goods) throws Exception {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < goods.length(); i++) {
            out.add(goods.getJSONObject(i).getString("GOODS_NAME"));
        }
        return out;
    }

    /** Waits until the screen holds the text, scrolled into sight or not. */
    private static void waitForShown(final Activity activity, final String text) throws Exception {
        waitFor("the text " + text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return allTexts(activity.getWindow().getDecorView()).contains(text);
            }
        });
    }

    /** Clicks and waits until the list's adapter reports the answer's rows. */
    private static void clickAndWaitForList(Activity activity, int clickId, int listId) throws Exception {
        clickAndWaitForList(activity.getWindow().getDecorView(), clickId, listId);
    }

    private static void clickAndWaitForList(View page, int clickId) throws Exception {
        clickAndWaitForList(page, clickId, R.id.recyclerViewG);
    }

    private static void clickAndWaitForList(View page, int clickId, int listId) throws Exception {
        final RecyclerView view = page.findViewById(listId);
        // A one-element array lets the anonymous observer set the flag.
        final boolean[] changed = {false};
        RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changed[0] = true;
            }
        };
        // The observer is attached after the click and watches only onChanged. Only a whole-set
        // change arriving once the click's query answers counts as the reload; a range insert
        // would not set the flag.
        page.findViewById(clickId).performClick();
        RecyclerView.Adapter<?> adapter = view.getAdapter();
        adapter.registerAdapterDataObserver(observer);
        waitFor("the list to be reloaded", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return changed[0];
            }
        });
        // Detached again so the observer does not stay on the adapter.
        adapter.unregisterAdapterDataObserver(observer);
    }

    private static void waitForRows(final Activity activity, final int list, final int count) throws Exception {
        waitFor(count + " rows", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(activity, list) == count;
            }
        });
    }


    /** Taps the view with this id in the row that shows the text (a heart, a check box, a phone icon). */
    private static void tapInRow(Activity activity, String text, int id) {
        tapInRow(activity.getWindow().getDecorView(), text, id);
    }

    private static void tapInRow(View within, String text, int id) {
        View view = findText(within, text);
        assertNotNull("no text " + text + " in " + allTexts(within), view);
        // Climbs from the text until an ancestor contains the id, that is, the row holding both
        // the text and the target view.
        while (view.findViewById(id) == null) {
            view = (View) view.getParent();
        }
        view.findViewById(id).performClick();
        idle();
    }

    /** Taps a row of a list whose rows report through an OnItemClickListener (the XListView). */
    private static void tapListRow(Activity activity, int list, String text) {
        ListView view = activity.findViewById(list);
        View row = findText(view, text);
        assertNotNull("no row " + text, row);
        // Climbs to the list's direct child, the row view that getPositionForView can place.
        while (row.getParent() != view) {
            row = (View) row.getParent();
        }
        int position = view.getPositionForView(row);
        // performItemClick reaches the list's OnItemClickListener with the row's position and id,
        // as a tap on the row does.
        view.performItemClick(row, position, view.getItemIdAtPosition(position));
        idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static JSONObject goods(String id) throws Exception {
        // The server's own record of a goods item, used as the expected value for counts, prices
        // and seller.
        return post(Config.GetGoodsDetail, "GOODS_ID", id).getJSONObject("data");
    }

    /** Opens a goods detail as the lists do, and waits for it to be shown. */
    private static Activity detail(String goodsId) throws Exception {
        // USER_ID is the seller taken from the server's record, so the detail is given both ids,
        // as the lists give them.
        final Activity detail = start(GoodDetailActivity.class, new Intent().putExtra("GOODS_ID", goodsId)
                .putExtra("USER_ID", goods(goodsId).getString("USER_ID")));
        waitFor("the goods detail", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The company name being filled in is taken as the sign that the detail's answer
                // has arrived.
                return text(detail, R.id.tv_comname).length() > 0;
            }
        });
        return detail;
    }

    private static String favouriteNames(String session) throws Exception {
        // Names in the server's order, returned as a string like [a, b] for contains checks and
        // exact comparisons.
        return names(post(Config.GetFavoritesList, "SESSION_ID", session, "currentPage", "1").getJSONArray("date")).toString();
    }

    private static String footprintNames(String session) throws Exception {
        // Footprints come grouped by day under tracerList, with each day's goods under
        // dateTracerList, and the names are flattened in that order. In the footprint test the
        // goods viewed second comes first.
        JSONArray days = post(Config.getTracerList, "SESSION_ID", session, "currentPage", "1").getJSONArray("tracerList");
        List<String> out = new ArrayList<>();
        for (int i = 0; i < days.length(); i++) {
            out.addAll(names(days.getJSONObject(i).getJSONArray("dateTracerList")));
        }
        return out.toString();
    }

    // ---- the home page's links

    @Test
    public void homePageMenuZonesAndCompanyTabsOpenTheirScreens() throws Exception {
        final Activity main = StartTest.launch();
        // The hot list has loaded once the row count equals the server's hot goods for an empty
        // TYPE_ID; started(main) then drops whatever launch started.
        waitForRows(main, R.id.recyclerViewG, post(Config.getHotGoodsList, "TYPE_ID", "").getJSONArray("data").length());
        started(main);

        // Each menu label is paired with the screen its tap must start; three of the labels share
        // the article list screen.
        String[][] menu = {{"找产品", SearchGoodActivity.class.getName()}, {"找供应商", SearchBusniessActivity.class.getName()},
                {"溯源直播", VideoMainListActivity.class.getName()}, {"新闻资讯", NewsListActivity.class.getName()},
                {"政策法规", NewsListActivity.class.getName()}, {"市场动态", NewsListActivity.class.getName()},
                {"猪肉价格", WebViewZRJGActivity.class.getName()}};
        List<Integer> types = new ArrayList<>();
        for (String[] entry : menu) {
            tapText(main, entry[0]);
            Intent intent = lastStarted(main);
            assertEquals(entry[0], entry[1], intent.getComponent().getClassName());
            // The type extra tells the article screens apart; getIntExtra gives 0 when the extra
            // is absent.
            types.add(intent.getIntExtra("type", 0));
        }
        // Only the three article entries carry a type, namely 3, 4 and 5; every other entry reads
        // as 0.
        assertEquals(Arrays.asList(0, 0, 0, 3, 4, 5, 0), types);

        // Zone buttons are given by resource name and resolved at run time with getIdentifier,
        // each paired with the title extra its zone screen gets.
        String[][] zones = {{"hotgood_more_tv", "热销产品"}, {"bp_rel", "爆品专区"}, {"jx_rel", "健康肉专区"}, {"common_rel", "普通肉专区"}};
        for (String[] zone : zones) {
            click(main, main.getResources().getIdentifier(zone[0], "id", main.getPackageName()));
            Intent intent = lastStarted(main);
            assertEquals(GoodZqActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(zone[1], intent.getStringExtra("title"));
        }

        // the meat-type tabs ask for that type's hot goods
        final List<String> chicken = names(post(Config.getHotGoodsList, "TYPE_ID", "t02").getJSONArray("data"));
        // The chicken tab reloads the hot list. The wait needs both the row count and every name
        // of the t02 answer.
        click(main, R.id.tv_jir);
        waitFor("the chicken hot goods", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                List<String> shown = rowTexts(main, R.id.recyclerViewG);
                return rows(main, R.id.recyclerViewG) == chicken.size() && shown.containsAll(chicken);
            }
        });

        // the company tabs: 入浙 shows TYPE 1 companies, and 更多 opens their full list
        click(main, R.id.tv_zhe);
        waitFor("the 入浙 companies", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Compared with equals, so exactly one company may be shown.
                return rowTexts(main, R.id.recycle_qy).equals(Arrays.asList("浙北牧业有限公司"));
            }
        });
        click(main, R.id.meeting_more_tv);
        Intent more = lastStarted(main);
        assertEquals(BusniessListActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("入浙企业", more.getStringExtra("title"));
        assertEquals("1", more.getStringExtra("TYPE"));

        // a guest who taps 发求购 is sent to log in
        tapText(main, "发求购");
        waitForToast("请登录");
        assertEquals(LoginActivity.class.getName(), startedClass(main));
        waitForFinish(main);
    }

    // ---- the hot-goods heart

    @Test
    public void theHomeHeartAsksAGuestToLogInAndTogglesABuyersFavourite() throws Exception {
        final Activity guest = StartTest.launch();
        waitForRows(guest, R.id.recyclerViewG, post(Config.getHotGoodsList, "TYPE_ID", "").getJSONArray("data").length());
        // The first hot goods in the server's order; its row is found by its name.
        final String first = names(post(Config.getHotGoodsList, "TYPE_ID", "").getJSONArray("data")).get(0);
        tapInRow(guest, first, R.id.zan_img);
        waitForToast("请先登录再进行收藏");
        // The guest gets a prompt but is not sent away, so the screen stays open.
        assertFalse(guest.isFinishing());

        // A new buyer starts with no favourites, so the first tap adds one and the second removes
        // it.
        final String session = freshUser("1").getString("SESSION_ID");
        final Activity main = StartTest.launch();
        waitForShown(main, first);
        // The count before the taps comes from the server's detail of that first hot goods; the
        // number by the heart must then move by one and come back.
        final int before = goods(post(Config.getHotGoodsList, "TYPE_ID", "").getJSONArray("data").getJSONObject(0)
                .getString("GOODS_ID")).getInt("favoritesCount");
        tapInRow(main, first, R.id.zan_img);
        waitFor("the count to go up", new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // Both the server's favourites list and the number by the heart must change before
                // the wait ends.
                return favouriteNames(session).contains(first) && heartCount(main, first) == before + 1;
            }
        });
        tapInRow(main, first, R.id.zan_img);
        waitFor("the count to go down", new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return !favouriteNames(session).contains(first) && heartCount(main, first) == before;
            }
        });
    }

    private static int heartCount(Activity activity, String goodsName) {
        // Climbs from the name to the row that holds the count; a count that is not a number
        // throws NumberFormatException.
        View row = findText(activity.getWindow().getDecorView(), goodsName);
        while (row.findViewById(R.id.zancount_tv) == null) {
            row = (View) row.getParent();
        }
        return Integer.parseInt(((TextView) row.findViewById(R.id.zancount_tv)).getText().toString());
    }

    // ---- goods by category

    @Test
    public void aBuyerBrowsesACategoryDownToAGoodsDetail() throws Exception {
        login(BUYER, "1");
        final Activity main = StartTest.launch();
        // The second tab shows the categories in centerNameList and their subcategory tiles in
        // centerInfoList.
        click(main, R.id.ll_tab2);
        waitForShown(main, "猪排骨");
        tapText(main.findViewById(R.id.centerNameList), "鸡肉");
        waitForShown(main, "鸡腿");
        assertFalse(allTexts(main.findViewById(R.id.centerInfoList)).contains("猪排骨"));
        // The tile starts the goods list with the type id and the second-level id; the test then
        // starts that list itself with the same intent.
        tapInRow(main, "鸡腿", R.id.iv_iv);
        Intent shown = lastStarted(main);
        assertEquals("t02", shown.getStringExtra("typeid"));
        assertEquals("t0202", shown.getStringExtra("twoid"));

        final Activity list = start(GoodListActivity.class, shown);
        assertEquals("鸡肉/鸡腿", text(list, R.id.title_tv));
        waitForShown(list, "冷冻琵琶腿");
        // Exactly one goods item is in that subcategory, and each sort below must still show one.
        assertEquals(1, rows(list, R.id.recyclerViewG));
        // the sorts re-query and keep the goods; the price sort flips its direction each tap
        for (int sort : new int[]{R.id.tv_sale, R.id.tv_news, R.id.tv_zhonghe, R.id.jiage_rel}) {
            clickAndWaitForList(list, sort, R.id.recyclerViewG);
            assertEquals(1, rows(list, R.id.recyclerViewG));
        }
        ImageView arrow = list.findViewById(R.id.iv_jiage);
        // After the loop, which tapped the price sort once, the arrow shows paixu. The next tap on
        // the sort flips it to paixu_2, and a tap on the price label flips it back, so both views
        // toggle the same direction.
        assertEquals(R.drawable.paixu, shadowOf(arrow.getDrawable()).getCreatedFromResId());
        clickAndWaitForList(list, R.id.jiage_rel, R.id.recyclerViewG);
        assertEquals(R.drawable.paixu_2, shadowOf(arrow.getDrawable()).getCreatedFromResId());
        clickAndWaitForList(list, R.id.tv_jiage, R.id.recyclerViewG);
        assertEquals(R.drawable.paixu, shadowOf(arrow.getDrawable()).getCreatedFromResId());
        // as a list the row shows the same goods, with its favourites count by the heart
        click(list, R.id.iv_zhuanhuan);
        // The switch button turns the grid into rows, which show the sold count and the favourites
        // count from the server's record of g006.
        waitForShown(list, "已售640件");
        assertEquals(goods("g006").getInt("favoritesCount") + "", text(list, R.id.zancount_tv));
        tapText(list, "冷冻琵琶腿");
        assertEquals("g006", lastStarted(list).getStringExtra("GOODS_ID"));
    }

    @Test
    public void afterTheCategoriesReloadTheGridOpensTheCategoryItShows() throws Exception {
        login(BUYER, "1");
        final Activity main = StartTest.launch();
        click(main, R.id.ll_tab2);
        waitForShown(main, "猪排骨");
        tapText(main.findViewById(R.id.centerNameList), "羊肉");
        waitForShown(main, "羊排");
        // 健康 reloads the categories, and the first is selected again
        click(main, R.id.tv_health_type);
        waitForShown(main, "猪排骨");
        // The health filter has reloaded the categories and selected the first again, so this tile
        // belongs to the first category even though another was picked before.
        tapInRow(main, "五花肉", R.id.iv_iv);
        Intent shown = lastStarted(main);
        assertEquals("猪肉", shown.getStringExtra("typename"));
        assertEquals("t01", shown.getStringExtra("typeid"));
        // ishealth 1 travels with the tile, so the list asks only for health meat and shows its
        // empty message.
        assertEquals(1, shown.getIntExtra("ishealth", 0));
        Activity list = start(GoodListActivity.class, shown);
        waitForShown(list, "暂无商品");
        // the one 五花肉 goods is not health meat; 普通 shows it
        click(main, R.id.tv_common_type);
        // The ordinary filter reloads the categories once more, and the same tile now finds the
        // one goods item.
        waitForShown(main, "猪排骨");
        tapInRow(main, "五花肉", R.id.iv_iv);
        list = start(GoodListActivity.class, lastStarted(main));
        waitForShown(list, "土猪带皮五花肉");
    }

    // ---- goods by type, and the zones

    @Test
    public void findProductsByTypeAndBrowseTheZones() throws Exception {
        Activity main = StartTest.launch();
        // The search screen opens on the first type, with four goods.
        tapText(main, "找产品");
        final Activity search = follow(main, SearchGoodActivity.class);
        waitForRows(search, R.id.recyclerViewG, 4);
        assertTrue(rowTexts(search, R.id.recyclerViewG).contains("黑猪精品肋排"));
        tapText(search, "鸡肉");
        waitFor("the chicken goods", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(search, R.id.recyclerViewG) == 4 && rowTexts(search, R.id.recyclerViewG).contains("三黄鸡整鸡");
            }
        });
        // The health and ordinary filters split the four chicken goods into one and three.
        click(search, R.id.tv_health_type);
        waitFor("the health chicken", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(search, R.id.recyclerViewG) == 1 && rowTexts(search, R.id.recyclerViewG).contains("散养鸡胸肉");
            }
        });
        click(search, R.id.tv_common_type);
        waitForRows(search, R.id.recyclerViewG, 3);
        tapText(search, "鸡翅");
        waitFor("the chicken wings", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(search, R.id.recyclerViewG) == 1 && rowTexts(search, R.id.recyclerViewG).contains("新鲜鸡翅中（自然计重）");
            }
        });
        tapText(search, "新鲜鸡翅中（自然计重）");
        assertEquals("g007", lastStarted(search).getStringExtra("GOODS_ID"));

        // 热销产品: the first type's goods, best sellers first
        final Activity hot = start(GoodZqActivity.class, new Intent().putExtra("title", "热销产品"));
        // Zone screens are started by hand with only the title extra, as the home zone buttons
        // pass it.
        waitForRows(hot, R.id.recyclerViewG, 4);
        List<String> pork = rowTexts(hot, R.id.recyclerViewG);
        // retainAll keeps only the t01 names and leaves them in the order shown, so the assertion
        // checks that order.
        pork.retainAll(names(post(Config.getGoodsListByCondition, "TYPE_ID", "t01").getJSONArray("data")));
        assertEquals(Arrays.asList("土猪带皮五花肉", "黑猪精品肋排", "冷鲜猪里脊（自然计重）", "冷冻猪小排"), pork);
        // 健康肉专区 keeps to health meat, type by type
        final Activity health = start(GoodZqActivity.class, new Intent().putExtra("title", "健康肉专区"));
        // The health zone hides its first type tab and starts with two goods.
        assertFalse(shown(health, R.id.rtype0_layout));
        waitForRows(health, R.id.recyclerViewG, 2);
        tapText(health, "牛肉");
        waitFor("the health beef", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                List<String> shown = rowTexts(health, R.id.recyclerViewG);
                return rows(health, R.id.recyclerViewG) == 2 && shown.contains("谷饲牛腩") && shown.contains("清真牛腱子");
            }
        });
        tapText(health, "谷饲牛腩");
        assertEquals("g008", lastStarted(health).getStringExtra("GOODS_ID"));
    }

    // ---- search by keyword

    @Test
    public void theHomeSearchBoxFindsGoodsByName() throws Exception {
        Activity main = StartTest.launch();
        click(main, R.id.search_et);
        final Activity search = follow(main, SearchActivity.class);
        // A search with an empty box is refused with a toast.
        click(search, R.id.tv_search);
        waitForToast("请输入商品名称");
        type(search, R.id.et_search, "牛");
        click(search, R.id.tv_search);
        // The single character matches three goods by name.
        waitFor("the beef", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                List<String> shown = rowTexts(search, R.id.recyclerViewG);
                return rows(search, R.id.recyclerViewG) == 3 && shown.containsAll(Arrays.asList("谷饲牛腩", "清真牛腱子", "眼肉牛排"));
            }
        });
        tapText(search, "眼肉牛排");
        assertEquals("g014", lastStarted(search).getStringExtra("GOODS_ID"));
        // A word that matches nothing empties the list and shows the empty message.
        type(search, R.id.et_search, "鸭");
        click(search, R.id.tv_search);
        waitForRows(search, R.id.recyclerViewG, 0);
        waitForShown(search, "暂无商品");
    }

    // ---- goods detail

    @Test
    public void theGoodsDetailShowsPriceSalesFavouritesAndTheCompany() throws Exception {
        login(BUYER, "1");
        JSONObject ribs = goods("g001");
        Activity detail = detail("g001");
        // Prices are literals of the seeded g001 record; month sales and favourites are read from
        // the server's record.
        assertEquals("380.0/10斤", text(detail, R.id.tv_price1));
        assertEquals("38.0/斤", text(detail, R.id.tv_price2));
        assertEquals("月销" + ribs.getInt("NUM") + "件", text(detail, R.id.statictis_tv));
        assertEquals("月销量：" + ribs.getInt("NUM") + "件", text(detail, R.id.yx_tv));
        assertEquals(ribs.getInt("favoritesCount") + "", text(detail, R.id.zancount_tv));
        assertEquals("沪南生猪养殖有限公司", text(detail, R.id.tv_comname));
        assertTrue(text(detail, R.id.tv_name).contains("黑猪精品肋排"));
        // tag reads the image span placed in the name; g001 carries the jk tag.
        assertEquals(R.drawable.jk, tag(detail));
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data
                .contains("散养黑猪精选肋排，冷鲜直供，检疫合格。"));
        assertTrue(shown(detail, R.id.ll_buy));
        assertFalse(shown(detail, R.id.zrjz_lin));
        click(detail, R.id.godp_layout);
        // The company row starts the seller's shop with its APPUSER_ID.
        assertEquals("supplier01", lastStarted(detail).getStringExtra("APPUSER_ID"));

        // sold by weight: a price per Kg; ordinary meat carries the 普通 tag
        leaveBeforeTheAnswer(GoodDetailActivity.class, new Intent().putExtra("GOODS_ID", "g007").putExtra("USER_ID", goods("g007").getString("USER_ID")));
        detail = detail("g007");
        // Goods sold by weight get one price per Kg built from UNIT_PRICE; the weight row is shown
        // and the pack-price row hidden.
        assertEquals(goods("g007").getDouble("UNIT_PRICE") + "/Kg", text(detail, R.id.tv_price1));
        assertTrue(shown(detail, R.id.zrjz_lin));
        assertFalse(shown(detail, R.id.dj_rel));
        assertEquals(R.drawable.pt, tag(detail));

        // a supplier sees no buy bar and no favourites icon
        login(SUPPLIER, "2");
        detail = detail("g005");
        // A supplier sees neither the buy bar nor the favourites icon.
        assertFalse(shown(detail, R.id.ll_buy));
        assertFalse(shown(detail, R.id.iv_favorites));

        // goods the server no longer has: its message; putting it in the cart still asks the server
        detail = start(GoodDetailActivity.class, new Intent().putExtra("GOODS_ID", "gone").putExtra("USER_ID", "supplier01"));
        waitForToast("商品不存在或已下架");
        // For the missing goods, confirming the cart dialog still closes it.
        click(detail, R.id.tv_jrjhd);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_queding).performClick();
        idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    private static int tag(Activity detail) {
        CharSequence name = ((TextView) detail.findViewById(R.id.tv_name)).getText();
        // Takes the first ImageSpan in the name; the name must be a Spanned holding at least one,
        // or the cast or spans[0] fails.
        ImageSpan[] spans = ((Spanned) name).getSpans(0, name.length(), ImageSpan.class);
        return shadowOf(spans[0].getDrawable()).getCreatedFromResId();
    }

    // ---- favourites

    @Test
    public void aBuyerFavouritesAGoodsAndFindsItInMyFavourites() throws Exception {
        // A new buyer, so favourites start empty and the count can be checked against the server's
        // value.
        final String session = freshUser("1").getString("SESSION_ID");
        final int before = goods("g010").getInt("favoritesCount");
        final Activity detail = detail("g010");
        // The bar's favourites button raises the count by one, both on screen and in the server's
        // list.
        click(detail, R.id.sc_rel);
        waitFor("the favourite", new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return (before + 1 + "").equals(text(detail, R.id.zancount_tv)) && favouriteNames(session).contains("法式羊排");
            }
        });

        Activity main = StartTest.launch();
        click(main, R.id.ll_tab5);
        waitForShown(main, "我的收藏");
        click(main, R.id.ll_wdsc);
        final Activity mine = follow(main, CollectionListActivity.class);
        waitForRows(mine, R.id.recyclerView, 1);
        tapText(mine, "法式羊排");
        final Activity again = follow(mine, GoodDetailActivity.class);
        waitForShown(again, "京郊清真肉业有限公司");
        // In the detail opened from the favourites list, the heart icon removes the favourite
        // again.
        click(again, R.id.iv_favorites);
        waitFor("the favourite to go", new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return (before + "").equals(text(again, R.id.zancount_tv)) && !favouriteNames(session).contains("法式羊排");
            }
        });

        // without a session the server answers 06: log in again
        AppDataCache.getInstance().setSessionId("");
        // With the session emptied, the favourite tap and both the favourites and footprints lists
        // each end at login.
        Activity guest = detail("g010");
        click(guest, R.id.sc_rel);
        waitForLogin(guest, true);
        List<Class<? extends Activity>> lists = Arrays.asList(CollectionListActivity.class, FootPrintListActivity.class);
        for (Class<? extends Activity> type : lists) {
            ShadowToast.reset();
            Activity list = start(type, new Intent());
            waitForLogin(list, true);
        }
    }

    // ---- footprints

    @Test
    public void viewedGoodsLeaveFootprintsThatCanBeDeletedOrCleared() throws Exception {
        final String session = freshUser("1").getString("SESSION_ID");
        // Each detail opened records a footprint on the server, and the later one is listed first.
        detail("g009");
        detail("g011");
        assertEquals("[精品羊肉卷, 内蒙古羔羊后腿]", footprintNames(session));

        Activity main = StartTest.launch();
        click(main, R.id.ll_tab5);
        waitForShown(main, "我的收藏");
        click(main, R.id.zj_ll);
        final Activity prints = follow(main, FootPrintListActivity.class);
        waitForShown(prints, "内蒙古羔羊后腿");
        waitForShown(prints, "精品羊肉卷");
        tapText(prints, "精品羊肉卷");
        assertEquals("g011", lastStarted(prints).getStringExtra("GOODS_ID"));

        // The edit toggle shows check boxes; one row is ticked and deleted, after which the toggle
        // reads edit again.
        click(prints, R.id.gl_tv);
        tapInRow(prints, "内蒙古羔羊后腿", R.id.iv_selectgood);
        click(prints, R.id.tv_scj);
        waitForToast("删除成功");
        waitFor("the footprint to go", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                List<String> shown = allTexts(prints.getWindow().getDecorView());
                return !shown.contains("内蒙古羔羊后腿") && shown.contains("精品羊肉卷");
            }
        });
        assertEquals("[精品羊肉卷]", footprintNames(session));
        assertEquals("编辑", text(prints, R.id.gl_tv));

        // Clearing all leaves the empty message on screen and no footprints on the server.
        click(prints, R.id.qk_tv);
        waitForShown(prints, "暂无足迹");
        assertEquals("[]", footprintNames(session));
    }

    // ---- news, policy and market articles

    @Test
    public void articleListsOpenTheirArticlesAndTheTickerOpensTheHeadlineShown() throws Exception {
        Activity main = StartTest.launch();
        started(main);
        tapText(main, "政策法规");
        Activity policy = follow(main, NewsListActivity.class);
        // The policy list shows its own articles and not the news ones.
        waitForShown(policy, "生猪屠宰管理条例要点解读");
        List<String> shown = allTexts(policy.findViewById(R.id.xListView89));
        assertFalse(shown.contains("冷链物流新标准下月起实施"));

        tapText(main, "新闻资讯");
        final Activity news = follow(main, NewsListActivity.class);
        waitForShown(news, "长三角肉类保供联盟成立");
        // Article rows belong to an XListView, so tapListRow is used; the started intent carries
        // the article id and its url.
        tapListRow(news, R.id.xListView89, "长三角肉类保供联盟成立");
        Intent open = lastStarted(news);
        assertEquals("a302", open.getStringExtra("HELP_ID"));
        final Activity article = start(NewsDetailsActivity.class, open);
        waitForShown(article, "长三角肉类保供联盟成立");
        // The read count is a label followed by digits.
        assertTrue(text(article, R.id.item_readcount_tv).matches("阅读量 \\d+"));
        // Sharing starts a chooser whose wrapped intent carries the article url as its text.
        click(article, R.id.iv_share);
        Intent share = lastStarted(article).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(open.getStringExtra("url"), share.getStringExtra(Intent.EXTRA_TEXT));
        // An unknown article id gives the load-failed toast.
        start(NewsDetailsActivity.class, new Intent(open).putExtra("HELP_ID", "none"));
        waitForToast("加载失败");

        // the ticker: a tap opens the headline it shows
        final TextView ticker = main.findViewById(R.id.tv_roll_newsetad);
        // Done twice: wait for the ticker to change to a different headline, tap it, and check
        // that the started article shows that headline.
        for (int i = 0; i < 2; i++) {
            final String before = ticker.getText().toString();
            waitFor("the next headline", new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return ticker.getText().length() > 0 && !ticker.getText().toString().equals(before);
                }
            });
            String headline = ticker.getText().toString();
            click(main, R.id.tt_layout);
            Activity opened = start(NewsDetailsActivity.class, lastStarted(main));
            waitForShown(opened, headline);
        }
    }

    // ---- the pork-price page and the scanner

    @Test
    public void thePorkPricePageOpensInTheWebView() throws Exception {
        Activity main = StartTest.launch();
        started(main);
        tapText(main, "猪肉价格");
        Activity prices = follow(main, WebViewZRJGActivity.class);
        assertEquals("猪肉价格", text(prices, R.id.title));
        assertEquals("http://xm.shandong.gov.cn/col/col25436/index.html",
                shadowOf((WebView) prices.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    /** 扫码 with the camera pointed at a QR picture of each text: the 溯源 page loads the text it holds. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theScannerOpensTheTracePageOfTheCodeItSees() throws Exception {
        Activity main = StartTest.launch();
        started(main);
        // With no picture set, the scanner shows its scan box and is still open after half a
        // second.
        System.clearProperty(QRCodeView.CAMERA_PICTURE);
        click(main, R.id.saoma_rel);
        Activity scan = follow(main, TestScanActivity.class);
        assertEquals("扫码", text(scan, R.id.title));
        assertTrue(((ZXingView) scan.findViewById(R.id.zxingview)).getScanBoxView().isShown());
        Thread.sleep(500);
        idle();
        assertFalse(scan.isFinishing());
        scan.finish();

        try {
            // With a picture of a web address, the scanner finishes and opens the trace page on
            // that address.
            System.setProperty(QRCodeView.CAMERA_PICTURE, qrPicture("http://127.0.0.1/trace?no=SH-FX-0001"));
            click(main, R.id.saoma_rel);
            scan = follow(main, TestScanActivity.class);
            waitForFinish(scan);
            Activity trace = follow(scan, WebViewZRJGActivity.class);
            assertEquals("溯源", text(trace, R.id.title));
            assertEquals("http://127.0.0.1/trace?no=SH-FX-0001", shadowOf((WebView) trace.findViewById(R.id.webView)).getLastLoadedUrl());

            // a code that is not a web address opens an empty page
            System.setProperty(QRCodeView.CAMERA_PICTURE, qrPicture("SH-FX-0001"));
            click(main, R.id.saoma_rel);
            scan = follow(main, TestScanActivity.class);
            waitForFinish(scan);
            trace = follow(scan, WebViewZRJGActivity.class);
            // A code that is not a web address loads nothing, so the WebView has no last URL.
            assertEquals(null, shadowOf((WebView) trace.findViewById(R.id.webView)).getLastLoadedUrl());
        } finally {
            // Cleared in finally, so a failing assertion does not leave the picture set for later
            // tests.
            System.clearProperty(QRCodeView.CAMERA_PICTURE);
        }
    }

    /** A PNG file holding a QR code of the text, written with zxing core. */
    private static String qrPicture(String text) throws Exception {
        // A 300 by 300 matrix drawn one pixel per cell: black where a bit is set, white elsewhere.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < matrix.getWidth(); x++) {
            for (int y = 0; y < matrix.getHeight(); y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        // The temp file is deleted when the JVM exits; its path is the value the scanner property
        // takes.
        File file = File.createTempFile("qrcode", ".png");
        file.deleteOnExit();
        ImageIO.write(image, "png", file);
        return file.getPath();
    }

    // ---- videos

    @Test
    public void traceabilityVideosPlayFromTheListTheShopAndTheSuppliersMine() throws Exception {
        Activity main = StartTest.launch();
        started(main);
        tapText(main, "溯源直播");
        final Activity videos = follow(main, VideoMainListActivity.class);
        waitForRows(videos, R.id.recyclerView, 2);
        assertTrue(rowTexts(videos, R.id.recyclerView).containsAll(Arrays.asList("沪南生猪养殖有限公司", "京郊清真肉业有限公司")));
        // the banner opens the latest video of the company it shows
        int page = clickShownPage((Banner) videos.findViewById(R.id.banner));
        // The page on show decides the expected video. Its position indexes the getAppVideo
        // answer, and the first entry of that company's list is the URL to play.
        Intent play = lastStarted(videos);
        assertEquals(LiveDetailActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(post(Config.getAppVideo, "appuser_id", "", "currentPage", "1").getJSONArray("data")
                .getJSONObject(page).getJSONArray("list").getJSONObject(0).getString("VIDEO"), play.getStringExtra("VIDEO_URL"));
        start(LiveDetailActivity.class, play);

        // Tapping a company name starts its shop with type video and the company's APPUSER_ID.
        tapText(videos, "京郊清真肉业有限公司");
        Intent shopIntent = lastStarted(videos);
        assertEquals("video", shopIntent.getStringExtra("type"));
        assertEquals("supplier03", shopIntent.getStringExtra("APPUSER_ID"));
        Activity shop = start(SupplierMainActivity.class, shopIntent);
        String farm = post(Config.getAppVideoby, "appuser_id", "supplier03", "currentPage", "1")
                .getJSONArray("data").getJSONObject(0).getString("FARMNO");
        // The shop lists the company's videos by farm number, and tapping one plays that company's
        // file.
        waitForShown(shop, farm);
        tapText(shop, farm);
        assertTrue(lastStarted(shop).getStringExtra("VIDEO_URL").endsWith("/uploadFiles/sv03.mp4"));

        // a supplier's own videos: Mine 视频资讯
        login(SUPPLIER, "2");
        main = StartTest.launch();
        click(main, R.id.ll_tab5);
        // Waiting on the account line tells that the mine tab has loaded for the supplier.
        waitForShown(main, "账号： " + SUPPLIER);
        click(main, R.id.ll_syzb);
        Activity own = follow(main, MyVideoListActivity.class);
        waitForRows(own, R.id.recyclerViewG, 2);
        tapText(own, "奉贤生态养殖场");
        assertTrue(lastStarted(own).getStringExtra("VIDEO_URL").endsWith("/uploadFiles/sv01.mp4"));
    }

    /** Taps the banner's page on show; returns its position. */
    private static int clickShownPage(Banner banner) {
        ViewPager pager = null;
        // Takes the banner's ViewPager child; if several match, the last one found wins.
        for (int i = 0; i < banner.getChildCount(); i++) {
            if (banner.getChildAt(i) instanceof ViewPager) {
                pager = (ViewPager) banner.getChildAt(i);
            }
        }
        int page = pager.getCurrentItem();
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The page on show is the child laid out at position times width; page 2 of a
            // 1080-wide pager, for example, sits at left 2160.
            if (pager.getChildAt(i).getLeft() == page * pager.getWidth()) {
                pager.getChildAt(i).performClick();
                idle();
                return page;
            }
        }
        // If no child sits at that offset, the test fails.
        throw new AssertionError("no banner page shown");
    }

    // ---- find suppliers

    @Test
    public void suppliersAreFoundByGoodsTypeAndByRegion() throws Exception {
        Activity main = StartTest.launch();
        started(main);
        tapText(main, "找供应商");
        final Activity find = follow(main, SearchBusniessActivity.class);
        // The supplier search opens on pork, with one supplier; the beef tab gives three.
        waitFor("the pork suppliers", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(find, R.id.recyclerViewG) == 1 && rowTexts(find, R.id.recyclerViewG).contains("沪南生猪养殖有限公司");
            }
        });
        click(find, R.id.tv_niur);
        waitFor("the beef suppliers", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(find, R.id.recyclerViewG) == 3 && rowTexts(find, R.id.recyclerViewG).containsAll(
                        Arrays.asList("浙北牧业有限公司", "京郊清真肉业有限公司", "苏中禽业发展有限公司"));
            }
        });
        // The phone icon dials the COMPANY_TEL from the server's record of that supplier.
        tapInRow(find, "京郊清真肉业有限公司", R.id.telphone_tv);
        Intent dial = lastStarted(find);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + post(Config.GetUser, "APPUSER_ID", "supplier03").getJSONObject("data").getString("COMPANY_TEL"),
                dial.getData().toString());
        tapText(find, "苏中禽业发展有限公司");
        assertEquals("supplier04", lastStarted(find).getStringExtra("APPUSER_ID"));

        // 入沪 更多: every TYPE 2 company
        final Activity region = start(BusniessListActivity.class, new Intent().putExtra("title", "入沪企业").putExtra("TYPE", "2"));
        assertEquals("入沪企业", text(region, R.id.title));
        waitFor("the 入沪 companies", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Two companies have TYPE 2, and tapping one opens its shop.
                return rows(region, R.id.recyclerView) == 2 && rowTexts(region, R.id.recyclerView).containsAll(
                        Arrays.asList("沪南生猪养殖有限公司", "苏中禽业发展有限公司"));
            }
        });
        tapText(region, "沪南生猪养殖有限公司");
        Intent shop = lastStarted(region);
        assertEquals(SupplierMainActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("supplier01", shop.getStringExtra("APPUSER_ID"));
    }

    // ---- a supplier's shop

    @Test
    public void aSuppliersShopShowsItsGoodsVideosCategoriesAndCompany() throws Exception {
        login(BUYER, "1");
        JSONObject company = post(Config.GetUser, "APPUSER_ID", "supplier03").getJSONObject("data");
        // Started with only the company's APPUSER_ID; its tabs are fragments, read through page().
        final Activity shop = start(SupplierMainActivity.class, new Intent().putExtra("APPUSER_ID", "supplier03"));
        final View home = page(shop, SupplierMainFragment.class);
        waitFor("the shop's home", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return allTexts(home).contains("京郊清真肉业有限公司") && rowsIn(home, R.id.recyclerViewG) == 4;
            }
        });
        tapText(home, "法式羊排");
        assertEquals("g010", lastStarted(shop).getStringExtra("GOODS_ID"));
        // The new-goods tab reloads and still lists four; the offers tab must list as many rows as
        // an unfiltered goods query answers; the videos tab lists one.
        clickAndWaitForList(home, R.id.tv_main_xp);
        assertEquals(4, rowsIn(home, R.id.recyclerViewG));
        // 优惠活动 lists what its request answers
        final int offers = post(Config.getGoodsListByCondition, "currentPage", "1", "TYPE_ID", "", "SECOND_TYPE_ID", "",
                "GOODS_NAME", "", "IS_HEALTHMEAT", "", "orderBy", "", "sort", "").getJSONArray("data").length();
        home.findViewById(R.id.tv_main_yhhd).performClick();
        waitFor("the offers", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rowsIn(home, R.id.recyclerViewG) == offers;
            }
        });
        home.findViewById(R.id.tv_main_syzb).performClick();
        waitFor("the shop's video", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rowsIn(home, R.id.recyclerViewG) == 1;
            }
        });

        // 全部商品, by type
        click(shop, R.id.ll_tab_good);
        // The all-goods tab holds four goods, and its beef tab narrows them to one.
        final View all = page(shop, SupplierAllGFragment.class);
        waitFor("all goods", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rowsIn(all, R.id.recyclerViewG) == 4;
            }
        });
        all.findViewById(R.id.tv_all_rou4).performClick();
        waitFor("the beef", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rowsIn(all, R.id.recyclerViewG) == 1 && allTexts(all).contains("清真牛腱子");
            }
        });

        // 分类: the shop's own categories; after 健康 reloads them, the grid opens the first
        click(shop, R.id.ll_tab_class);
        final View classes = page(shop, SupplierClassFragment.class);
        waitForShownIn(classes, "羊腿");
        // Pork is not among this shop's categories.
        assertFalse(allTexts(classes.findViewById(R.id.centerNameList)).contains("猪肉"));
        tapText(classes.findViewById(R.id.centerNameList), "牛肉");
        waitForShownIn(classes, "牛腱");
        classes.findViewById(R.id.tv_health_type).performClick();
        waitForShownIn(classes, "羊腿");
        // The tile starts the shop's goods list, with the shop's id as USER_ID.
        tapInRow(classes, "羊腿", R.id.iv_iv);
        Intent open = lastStarted(shop);
        assertEquals("t03", open.getStringExtra("typeid"));
        assertEquals("supplier03", open.getStringExtra("USER_ID"));
        final Activity list = start(SupplierGoodListActivity.class, open);
        waitForShown(list, "内蒙古羔羊后腿");
        tapText(list, "内蒙古羔羊后腿");
        assertEquals("g009", lastStarted(list).getStringExtra("GOODS_ID"));
        // The grid and the row layout both open the same goods.
        click(list, R.id.iv_zhuanhuan);
        tapText(list, "内蒙古羔羊后腿");
        assertEquals("g009", lastStarted(list).getStringExtra("GOODS_ID"));

        // the company row: its details, and 查看全部商品 brings back the goods tab
        click(shop, R.id.ll_tab_home);
        home.findViewById(R.id.qy_rel).performClick();
        // The company row starts its detail for a result, with request code 100.
        ShadowActivity.IntentForResult asked = shadowOf(shop).getNextStartedActivityForResult();
        assertEquals(100, asked.requestCode);
        leaveBeforeTheAnswer(EnterpriseDetailActivity.class, asked.intent);
        final Activity info = start(EnterpriseDetailActivity.class, asked.intent);
        waitForShown(info, "联系人：      " + company.getString("COMPANY_CONTACTS"));
        assertEquals("京郊清真肉业有限公司", text(info, R.id.tv_gsmc));
        assertEquals("联系电话：  " + company.getString("COMPANY_TEL"), text(info, R.id.tv_lxdh));
        click(info, R.id.tv_ckqbsp);
        waitForFinish(info);
        // The detail's result is fed back to the shop by hand, after which the shop selects the
        // goods tab and deselects home.
        shadowOf(shop).receiveResult(asked.intent, shadowOf(info).getResultCode(), shadowOf(info).getResultIntent());
        idle();
        assertTrue(shop.findViewById(R.id.tv_tab_good).isSelected());
        assertFalse(shop.findViewById(R.id.tv_tab_home).isSelected());

        // the 4th tab: the company's profile
        click(shop, R.id.ll_tab_call);
        // The profile tab's intent is started by hand.
        Activity profile = start(CustomerDetail2Activity.class, lastStarted(shop));
        waitForShown(profile, "公司名称：  京郊清真肉业有限公司");
        assertEquals("企业法人：  " + company.getString("LEGAL_PRESON"), text(profile, R.id.tv_qyfr));
    }

    /** The view of the shop's page that the fragment of this class shows. */
    private static View page(Activity activity, Class<?> fragment) {
        // Returns the view of the first fragment of that class that the support manager holds;
        // throws AssertionError when none is found.
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (fragment.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError(fragment.getSimpleName() + " is not shown");
    }

    private static int rowsIn(View page, int list) {
        RecyclerView view = page.findViewById(list);
        // Returns 0 while the page's list has no adapter.
        return view.getAdapter() == null ? 0 : view.getAdapter().getItemCount();
    }

    private static void waitForShownIn(final View page, final String text) throws Exception {
        // Works like waitForShown but looks only within one fragment's view.
        waitFor("the text " + text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return allTexts(page).contains(text);
            }
        });
    }
}
