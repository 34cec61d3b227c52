package com.bratevex.jkrgyl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratevex.jkrgyl.activity.LoginActivity;
import com.bratevex.jkrgyl.activity.good.GoodZqActivity;
import com.bratevex.jkrgyl.activity.good.SearchGoodActivity;
import com.bratevex.jkrgyl.activity.home.WebViewZRJGActivity;
import com.bratevex.jkrgyl.activity.news.NewsListActivity;
import com.bratevex.jkrgyl.activity.supplier.BusniessListActivity;
import com.bratevex.jkrgyl.activity.supplier.SearchBusniessActivity;
import com.bratevex.jkrgyl.activity.video.VideoMainListActivity;
import com.framework.base.Config;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/** Goods, categories, search, favourites, footprints, news, videos, suppliers and their shops. */
public class CatalogTest extends AppTestBase {

    private static int phones;

    // ---- helpers

    /** Registers a new buyer (or supplier) with a phone of its own and logs it in. */
    private JSONObject freshUser(String userType) throws Exception {
        String phone = "137" + String.format("%08d", (System.nanoTime() / 1000 + phones++) % 100000000);
        post(Config.GETYZM, "PHONE", phone, "MESSAGE_TYPE", "1");
        JSONObject answer = post(Config.Register, "YZM", SERVER.lastSmsCode(phone), "PHONE", phone,
                "LOGIN_PASSWORD", PASSWORD, "USER_TYPE", userType, "SHOP_NAME", "测试" + phone);
        assertEquals(answer.toString(), "01", answer.getString("resultCode"));
        return login(phone, userType);
    }

    private static Intent lastStarted(Activity activity) {
        Intent last = null;
        Intent next;
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            last = next;
        }
        return last;
    }

    private static String startedClass(Activity activity) {
        Intent last = lastStarted(activity);
        return last == null || last.getComponent() == null ? null : last.getComponent().getClassName();
    }

    /** The first shown TextView with this text, or null. */
    private static TextView findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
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
        View view = findText(activity.getWindow().getDecorView(), text);
        assertNotNull("no text " + text + " in " + screenTexts(activity), view);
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
        return view.getAdapter() == null ? 0 : view.getAdapter().getItemCount();
    }

    private static List<String> names(JSONArray goods) throws Exception {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < goods.length(); i++) {
            out.add(goods.getJSONObject(i).getString("GOODS_NAME"));
        }
        return out;
    }

    private static void waitUntil(String what, Callable<Boolean> condition) throws Exception {
        waitFor(what, condition);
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

    private static void waitForRows(final Activity activity, final int list, final int count) throws Exception {
        waitFor(count + " rows", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(activity, list) == count;
            }
        });
    }

    // ---- job 1: the home page's links

    @Test
    public void homePageMenuZonesAndCompanyTabsOpenTheirScreens() throws Exception {
        final Activity main = StartTest.launch();
        waitForRows(main, R.id.recyclerViewG, post(Config.getHotGoodsList, "TYPE_ID", "").getJSONArray("data").length());
        started(main);

        String[][] menu = {{"找产品", SearchGoodActivity.class.getName()}, {"找供应商", SearchBusniessActivity.class.getName()},
                {"溯源直播", VideoMainListActivity.class.getName()}, {"新闻资讯", NewsListActivity.class.getName()},
                {"政策法规", NewsListActivity.class.getName()}, {"市场动态", NewsListActivity.class.getName()},
                {"猪肉价格", WebViewZRJGActivity.class.getName()}};
        List<Integer> types = new ArrayList<>();
        for (String[] entry : menu) {
            tapText(main, entry[0]);
            Intent intent = lastStarted(main);
            assertEquals(entry[0], entry[1], intent.getComponent().getClassName());
            types.add(intent.getIntExtra("type", 0));
        }
        assertEquals(Arrays.asList(0, 0, 0, 3, 4, 5, 0), types);

        String[][] zones = {{"hotgood_more_tv", "热销产品"}, {"bp_rel", "爆品专区"}, {"jx_rel", "健康肉专区"}, {"common_rel", "普通肉专区"}};
        for (String[] zone : zones) {
            click(main, main.getResources().getIdentifier(zone[0], "id", main.getPackageName()));
            Intent intent = lastStarted(main);
            assertEquals(GoodZqActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(zone[1], intent.getStringExtra("title"));
        }

        // the meat-type tabs ask for that type's hot goods
        final List<String> chicken = names(post(Config.getHotGoodsList, "TYPE_ID", "t02").getJSONArray("data"));
        click(main, R.id.tv_jir);
        waitUntil("the chicken hot goods", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                List<String> shown = rowTexts(main, R.id.recyclerViewG);
                return rows(main, R.id.recyclerViewG) == chicken.size() && shown.containsAll(chicken);
            }
        });

        // the company tabs: 入浙 shows TYPE 1 companies, and 更多 opens their full list
        click(main, R.id.tv_zhe);
        waitUntil("the 入浙 companies", new Callable<Boolean>() {
            @Override
            public Boolean call() {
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
        assertTrue(main.isFinishing());
    }
}
