/*
 * Drives the app from the launch intent that its package manager reports and checks the five tab
 * labels MainActivity shows for a guest, a buyer and a supplier. It also checks what the home page
 * loads and which tabs send a guest to LoginActivity. Expected page texts come from the server
 * through post before the waits, so the assertions follow the server's data rather than fixed
 * lists. SupplierTest reuses launch to reach the main screen the same way.
 */
package com.bratevex.jkrgyl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bratevex.jkrgyl.activity.LoginActivity;
import com.framework.base.Config;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/** The start as a phone does it: the manifest's launcher, for a guest, a buyer and a supplier. */
public class StartTest extends AppTestBase {

    /**
     * The five tab containers in screen order; openTab and the tests index this array by position,
     * 0 to 4.
     */
    private static final int[] TABS = {R.id.ll_tab_home, R.id.ll_tab2, R.id.ll_tab3, R.id.ll_tab4, R.id.ll_tab5};

    @SuppressWarnings("unchecked")
    static Activity launch() throws Exception {
        // getLaunchIntentForPackage resolves the manifest's launcher activity; its class is loaded
        // by the component name and started with that same intent.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return start((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    private static List<String> tabLabels(Activity main) {
        return Arrays.asList(label(main, R.id.tv_tab_home), label(main, R.id.tv_tab2), label(main, R.id.tv_tab3),
                label(main, R.id.tv_tab4), label(main, R.id.tv_tab5));
    }

    private static String label(Activity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private static int rows(Activity main, int id) {
        RecyclerView list = main.findViewById(id);
        // A list with no adapter yet counts as zero rows instead of throwing, so a wait can poll
        // it before the data arrives.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Opens the tab and waits until the page shows the text, with no login screen started. */
    private static void openTab(final Activity main, int tab, final String shown) throws Exception {
        main.findViewById(TABS[tab]).performClick();
        waitFor(shown, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screenTexts(main).contains(shown);
            }
        });
        // Checked only once the text is on screen: no LoginActivity start may have been recorded
        // from main, and main must not be finishing.
        assertFalse(started(main).contains(LoginActivity.class.getName()));
        assertFalse(main.isFinishing());
    }

    @Test
    public void guestGetsTheBuyerTabsAndTheHomePageFromTheServer() throws Exception {
        final Activity main = launch();
        assertEquals(MainActivity.class, main.getClass());
        assertEquals(Arrays.asList("首页", "分类", "采购下单", "进货单", "我的"), tabLabels(main));

        // The first requested goods name and the hot-goods count are read from the same endpoints
        // the page loads. The wait is met only when the page shows that name, a non-empty ticker,
        // exactly that many hot rows and at least one row in the other list.
        final String request = post(Config.getAppTobuygoods).getJSONArray("data").getJSONObject(0).getString("GOODSNAME");
        final int hot = post(Config.getHotGoodsList, "TYPE_ID", "").getJSONArray("data").length();
        final TextView ticker = main.findViewById(R.id.tv_roll_newsetad);
        waitFor("the home page", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screenTexts(main).contains(request) && ticker.getText().length() > 0
                        && rows(main, R.id.recyclerViewG) == hot && rows(main, R.id.recycle_qy) > 0;
            }
        });
        // The menu grid must have exactly eight entries, and the four quoted texts must be on
        // screen.
        assertEquals(8, rows(main, R.id.recycle_menu));
        assertTrue(screenTexts(main).containsAll(Arrays.asList("找产品", "发求购", "找供应商", "猪肉价格")));
    }

    @Test
    public void aTabThatNeedsAnAccountSendsAGuestToLogin() throws Exception {
        Activity main = launch();
        openTab(main, 1, "猪肉");
        // Tab 1 opens for a guest. Tabs 2, 3 and 4 are each clicked on a freshly launched main
        // screen, with started(main) called and the toast record reset before the click, and each
        // must lead to the login screen.
        for (int tab = 2; tab < 5; tab++) {
            main = launch();
            started(main);
            ShadowToast.reset();
            main.findViewById(TABS[tab]).performClick();
            waitForLogin(main, false);
        }
    }

    @Test
    public void buyerOpensEachOfItsTabs() throws Exception {
        login(BUYER, "1");
        Activity main = launch();
        assertEquals(Arrays.asList("首页", "分类", "采购下单", "进货单", "我的"), tabLabels(main));
        openTab(main, 1, "猪肉");
        openTab(main, 2, "我的订单");
        openTab(main, 3, "管理");
        openTab(main, 4, "账号： " + BUYER);
        // Going back to tab 0 last checks that the home page still shows after the other tabs have
        // been opened.
        openTab(main, 0, "最新求购");
    }

    @Test
    public void supplierGetsTheSupplierTabs() throws Exception {
        JSONObject user = login(SUPPLIER, "2");
        Activity main = launch();
        assertEquals(Arrays.asList("首页", "我的商品", "消息", "我的客户", "我的"), tabLabels(main));
        // The first of the supplier's own goods in the server's default order, fetched with the
        // APPUSER_ID returned by login; tab 1 must show that name.
        String ownGoods = post(Config.getGoodsListByCondition, "USER_ID", user.getString("APPUSER_ID"), "currentPage", "1")
                .getJSONArray("data").getJSONObject(0).getString("GOODS_NAME");
        openTab(main, 1, ownGoods);
        openTab(main, 2, "系统通知");
        openTab(main, 3, "添加客户");
        openTab(main, 4, "账号： " + SUPPLIER);
    }
}
