/*
 * Drives the buy-request and quotation screens end to end under Robolectric, against the server
 * that post(...) reaches. Data is seeded by direct server calls (request, myQuotationSave), then
 * screens are launched, tapped and read through the helpers here and those inherited from
 * AppTestBase. Each test switches accounts with login(...) and then relaunches the main screen, so
 * that screen runs under the new session. Names get a time-based suffix from unique, so a request
 * made by one test can be told apart from those that other runs leave on the same server. The form
 * tests submit after filling each field, which checks the validation toasts in the order the form
 * raises them.
 */
package com.bratevex.jkrgyl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bratevex.jkrgyl.activity.LoginActivity;
import com.bratevex.jkrgyl.activity.order.AddBJOrderActivity;
import com.bratevex.jkrgyl.activity.order.AddBuyOrderActivity;
import com.bratevex.jkrgyl.activity.order.BJOrderDetailActivity;
import com.bratevex.jkrgyl.activity.order.BjOrderListActivity;
import com.bratevex.jkrgyl.activity.order.BuyOrderDetailActivity;
import com.bratevex.jkrgyl.activity.order.BuyOrderListActivity;
import com.bratevex.jkrgyl.activity.order.MyBjOrderListActivity;
import com.framework.base.Config;
import com.framework.utils.AppDataCache;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/** Buy requests (求购) and quotations (报价). */
public class BuyRequestTest extends AppTestBase {

    /**
     * Shop name of the SUPPLIER account as the quote screens show it; waiting for it tells that a
     * quote list or quote detail has loaded.
     */
    private static final String SUPPLIER_SHOP = "沪南生猪养殖有限公司";

    /** Posts a buy request straight to the server as that account and returns its name. */
    private static String request(String phone, String name) throws Exception {
        // Logs in with USER_TYPE 1 to get a session, and the buy request below is posted under
        // that session's account.
        String session = post(Config.Login, "PHONE", phone, "LOGIN_PASSWORD", PASSWORD, "USER_TYPE", "1")
                .getJSONObject("data").getString("SESSION_ID");
        // Fixed fields: class t01, amount 120, price 25.5, closing date 2027-03-01.
        // browseBuyRequestsFromHomeAndMine reads these back as the pork category, 120 KG, 25.5 元
        // and the date, and the supplier's quote form shows the same category and 120.
        JSONObject answer = post(Config.tobuygoods, "SESSION_ID", session, "GOODSNAME", name, "CLASSIFICATION", "t01",
                "PURCHASENUM", "120", "TARGETPRICE", "25.5", "CONTACTS", "王建国", "CONTACTSPHONE", phone,
                "CLOSINGDATE", "2027-03-01", "ADDRESS", "上海市-上海市-浦东新区", "REQUIREMENT", "冷鲜");
        // resultCode 01 is treated as success throughout these tests; any other answer fails here,
        // before a screen is opened.
        assertEquals("01", answer.getString("resultCode"));
        return name;
    }

    private static String unique(String name) {
        // Appends the last eight digits of nanoTime. For example, 123456789012 % 100000000 gives
        // 56789012. Repeated runs on one server therefore post distinct names that waitForText can
        // single out.
        return name + System.nanoTime() % 100000000;
    }

    private static View row(Activity activity, int list, final int position) throws Exception {
        final RecyclerView view = activity.findViewById(list);
        // A holder exists only once the adapter has data and the row is laid out, so this waits
        // for the background load instead of reading a null holder.
        waitFor("row " + position, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return view.findViewHolderForAdapterPosition(position) != null;
            }
        });
        return view.findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<String> rowTexts(Activity activity, int list) {
        RecyclerView view = activity.findViewById(list);
        List<String> out = new ArrayList<>();
        // getChildCount counts only the rows currently attached to the RecyclerView, so rows
        // scrolled out of sight are not in the result.
        for (int i = 0; i < view.getChildCount(); i++) {
            out.addAll(texts(view.getChildAt(i)));
        }
        return out;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void openMineTab(Activity main, String shown) throws Exception {
        click(main, R.id.ll_tab5);
        waitForText(main, shown);
    }

    /** Every view of that class under the view, in layout order. */
    private static <T extends View> List<T> find(View view, Class<T> type) {
        // Depth first, with the parent before its children, so the list follows layout order.
        List<T> out = new ArrayList<>();
        if (type.isInstance(view)) {
            out.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(find(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return out;
    }

    private static void tapText(View root, String label) {
        // Every exact match is collected and the last one in layout order is tapped; with no
        // match, get(-1) throws IndexOutOfBoundsException.
        List<TextView> found = new ArrayList<>();
        for (TextView t : find(root, TextView.class)) {
            if (label.equals(t.getText().toString())) {
                found.add(t);
            }
        }
        found.get(found.size() - 1).performClick();
        idle();
    }

    /**
     * Taps the field, as a user does again until the picker it opens offers the option at that
     * first-wheel index (its data loads in the background), then picks it and confirms.
     */
    private static void pickOption(final Activity activity, final int field, final int first) throws Exception {
        // Each attempt opens the picker anew. If its first wheel's max value already reaches the
        // wanted index, the picker is left open and the wait ends; otherwise it is cancelled, so
        // the next attempt builds a picker from newer data. For example, first = 1 needs a max
        // value of at least 1, which means at least two options on a zero-based wheel.
        final View content = activity.findViewById(android.R.id.content);
        waitFor("the options", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                click(activity, field);
                if (find(content, NumberPicker.class).get(0).getMaxValue() >= first) {
                    return true;
                }
                tapText(content, "取消");
                return false;
            }
        });
        // Index 0 is the first NumberPicker in layout order, taken to be the first wheel; the
        // other wheels keep the values they opened with.
        find(content, NumberPicker.class).get(0).setValue(first);
        tapText(content, "确定");
    }

    /** Confirms the date picker dialog on its first date (today). */
    private static void pickDate() {
        // The most recently created dialog is taken, so the caller must have just tapped a date
        // field for this to be the date picker.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        tapText(dialog.getWindow().getDecorView(), "确定");
    }

    private static String today() {
        // Uses the default locale and time zone with the same yyyy-MM-dd shape the screens and the
        // server show.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    private static void submitExpecting(Activity activity, int button, String toast) throws Exception {
        // Clearing the recorded toasts first leaves only toasts raised by this click for
        // waitForToast to find.
        ShadowToast.reset();
        click(activity, button);
        waitForToast(toast);
    }

    @Test
    public void browseBuyRequestsFromHomeAndMine() throws Exception {
        // Two requests from different accounts: mine from BUYER and other from a second phone. The
        // mine-tab list can then be checked to hold the first and not the second.
        String mine = request(BUYER, unique("猪前腿"));
        String other = request("13800000002", unique("羊排"));

        Activity main = StartTest.launch();
        // other is the later of the two posts, and row 0 of the home list is the one whose detail
        // then shows it.
        waitForText(main, other);
        row(main, R.id.recyclerViewCG, 0).findViewById(R.id.buydetail_tv).performClick();
        Activity detail = follow(main, BuyOrderDetailActivity.class);
        waitForText(detail, other);
        assertTrue(screenTexts(detail).containsAll(Arrays.asList("猪肉", "120    KG", "25.5    元", "2027-03-01")));
        // For a guest, the detail hides the quote button.
        assertEquals(View.GONE, detail.findViewById(R.id.tv_baojia).getVisibility());

        click(main, R.id.sy_more_tv);
        Activity list = follow(main, BuyOrderListActivity.class);
        assertEquals("最新求购", text(list, R.id.title_tv));
        waitForText(list, other);
        // The reset makes lastToast report the login prompt from this tap, while started(list)
        // shows that the tap opened no screen.
        ShadowToast.reset();
        row(list, R.id.centerInfoList, 0).findViewById(R.id.buydetail_tv).performClick();
        idle();
        assertEquals("请先登录", lastToast());
        assertTrue(started(list).isEmpty());

        // Logged in as BUYER, the mine tab's order entry lists only that account's requests, and
        // the account's own detail offers the quote list instead of a quote button.
        login(BUYER, "1");
        main = StartTest.launch();
        openMineTab(main, "我的求购");
        click(main, R.id.ll_order);
        list = follow(main, BuyOrderListActivity.class);
        waitForText(list, mine);
        assertFalse(rowTexts(list, R.id.centerInfoList).contains(other));
        row(list, R.id.centerInfoList, 0).findViewById(R.id.buydetail_tv).performClick();
        detail = follow(list, BuyOrderDetailActivity.class);
        waitForText(detail, mine);
        assertEquals("查看报价单", text(detail, R.id.tv_baojia));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_baojia).getVisibility());
    }

    /**
     * Waits for the post-a-request label so the menu list is built, then taps the row at that
     * adapter position; position 1 is the post-a-request entry in these tests.
     */
    private static void tapMenu(Activity main, int position) throws Exception {
        waitForText(main, "发求购");
        row(main, R.id.recycle_menu, position).performClick();
        idle();
    }

    @Test
    public void postABuyRequest() throws Exception {
        // The same menu row is tried three times. A guest is sent to login, the SUPPLIER account
        // is refused with a toast and nothing is started, and only the BUYER account reaches the
        // form.
        Activity main = StartTest.launch();
        ShadowToast.reset();
        tapMenu(main, 1);
        assertEquals("请登录", lastToast());
        assertTrue(started(main).contains(LoginActivity.class.getName()));
        // The main screen must close itself on the way to login.
        waitForFinish(main);

        login(SUPPLIER, "2");
        main = StartTest.launch();
        ShadowToast.reset();
        tapMenu(main, 1);
        assertEquals("当前用户是非采购商，无法发布求购信息!", lastToast());
        assertTrue(started(main).isEmpty());

        login(BUYER, "1");
        main = StartTest.launch();
        tapMenu(main, 1);
        Activity form = follow(main, AddBuyOrderActivity.class);
        assertEquals("发求购", text(form, R.id.tv_title));
        String name = unique("五花肉");
        // Each submit before the next field is filled must raise that field's prompt. This pins
        // the order of the form's checks: goods, category, amount, price, contact, phone, closing
        // date and address.
        submitExpecting(form, R.id.tv_fabu, "请输入求购商品");
        type(form, R.id.et_qgsp, name);
        submitExpecting(form, R.id.tv_fabu, "请选择所属分类");
        // Index 1 of the server's category list is the entry that pickOption selects below with
        // first-wheel index 1. Its NAME must then appear in the field, and its DICTIONARIES_ID
        // must be saved as CLASSIFICATION.
        JSONObject type = post(Config.getTobuyGoodsType).getJSONArray("data").getJSONObject(1);
        pickOption(form, R.id.tv_ssfl, 1);
        assertEquals(type.getString("NAME"), text(form, R.id.tv_ssfl));
        submitExpecting(form, R.id.tv_fabu, "请输入采购数量");
        type(form, R.id.et_cgsl, "300");
        submitExpecting(form, R.id.tv_fabu, "请输入目标单价");
        type(form, R.id.et_mbdj, "18.8");
        submitExpecting(form, R.id.tv_fabu, "请输入联系人");
        type(form, R.id.et_lxr, "王建国");
        submitExpecting(form, R.id.tv_fabu, "请输入联系方式");
        type(form, R.id.et_lxfs, BUYER);
        submitExpecting(form, R.id.tv_fabu, "请选择截止日期");
        click(form, R.id.tv_jzrq);
        pickDate();
        assertEquals(today(), text(form, R.id.tv_jzrq));
        submitExpecting(form, R.id.tv_fabu, "请选择收货地址");
        // First-wheel index 1, with the other wheels left as they opened, gives the address
        // asserted next.
        pickOption(form, R.id.tv_address, 1);
        String address = text(form, R.id.tv_address);
        assertEquals("天津市-天津市-和平区", address);
        type(form, R.id.et_remark, "冷鲜");
        submitExpecting(form, R.id.tv_fabu, "发布成功");
        waitForFinish(form);

        // Reads the newest request of the logged-in account back from the server; the array sits
        // under the key date.
        JSONObject saved = post(Config.getAppTobuygoods, "APPUSER_ID", AppDataCache.getInstance().getAPPUSER_ID(), "currentPage", "1")
                .getJSONArray("date").getJSONObject(0);
        assertEquals(name, saved.getString("GOODSNAME"));
        assertEquals(type.getString("DICTIONARIES_ID"), saved.getString("CLASSIFICATION"));
        assertEquals(type.getString("NAME"), saved.getString("className"));
        assertEquals(300, saved.getInt("PURCHASENUM"));
        assertEquals(18.8, saved.getDouble("TARGETPRICE"), 0.001);
        assertEquals(address, saved.getString("ADDRESS"));
        assertEquals(today(), saved.getString("CLOSINGDATE"));

        // The home list, still open under the closed form, shows the new request, and so does the
        // mine tab's list.
        waitForText(main, name);
        openMineTab(main, "我的求购");
        click(main, R.id.ll_order);
        Activity list = follow(main, BuyOrderListActivity.class);
        waitForText(list, name);
    }

    /** The quote the supplier made, as BJOrderDetailActivity shows it. */
    private static void assertQuoteShown(Activity shown, String name) throws Exception {
        // Waiting for the shop name lets the quote load before the rest is read. The buyer's and
        // the supplier's paths both end on BJOrderDetailActivity with the same fields, so they
        // share this check.
        waitForText(shown, SUPPLIER_SHOP);
        assertTrue(screenTexts(shown).containsAll(Arrays.asList(name, "猪肉", "120KG", "上海市浦东新区",
                "当天发货", "张海", SUPPLIER)));
        assertEquals("是", text(shown, R.id.bshs_tv));
        assertEquals("否", text(shown, R.id.bjhyf_tv));
        assertEquals(today(), text(shown, R.id.bxyxq_tv));
        assertEquals(today(), text(shown, R.id.jhq_tv));
    }

    @Test
    public void aSupplierQuotesAndBothSidesSeeTheQuote() throws Exception {
        String name = request(BUYER, unique("猪后腿"));

        login(SUPPLIER, "2");
        Activity main = StartTest.launch();
        waitForText(main, name);
        row(main, R.id.recyclerViewCG, 0).findViewById(R.id.buydetail_tv).performClick();
        Activity detail = follow(main, BuyOrderDetailActivity.class);
        waitForText(detail, name);
        // For a supplier the same button is labelled for quoting, and it opens the quote form
        // filled in from the request.
        assertEquals("报价", text(detail, R.id.tv_baojia));
        click(detail, R.id.tv_baojia);
        Activity form = follow(detail, AddBJOrderActivity.class);
        assertEquals(name, text(form, R.id.tv_qgsp));
        assertEquals("猪肉", text(form, R.id.tv_ssfl));
        assertEquals("120", text(form, R.id.tv_cgsl));
        // As in postABuyRequest, each submit checks the prompt for the next missing field.
        submitExpecting(form, R.id.tv_tijiao, "请输入报价单价");
        type(form, R.id.et_price, "24.8");
        submitExpecting(form, R.id.tv_tijiao, "请选择报价有效期");
        click(form, R.id.tv_bxyxq);
        pickDate();
        submitExpecting(form, R.id.tv_tijiao, "请选择交货期");
        click(form, R.id.tv_jhq);
        pickDate();
        submitExpecting(form, R.id.tv_tijiao, "请输入交货地");
        type(form, R.id.et_bhd, "上海市浦东新区");
        submitExpecting(form, R.id.tv_tijiao, "请输入联系人");
        type(form, R.id.et_xm, "张海");
        submitExpecting(form, R.id.tv_tijiao, "请输入联系电话");
        type(form, R.id.et_phone, SUPPLIER);
        // One tap flips a toggle. The second toggle is tapped twice to return to where it started,
        // so assertQuoteShown expects yes for the first and no for the second.
        click(form, R.id.bshs_img);
        click(form, R.id.bjhyf_img);
        click(form, R.id.bjhyf_img);
        type(form, R.id.et_bcsm, "当天发货");
        submitExpecting(form, R.id.tv_tijiao, "报价成功");
        waitForFinish(form);

        login(BUYER, "1");
        main = StartTest.launch();
        openMineTab(main, "我的求购");
        click(main, R.id.ll_order);
        Activity list = follow(main, BuyOrderListActivity.class);
        waitForText(list, name);
        row(list, R.id.centerInfoList, 0).findViewById(R.id.buydetail_tv).performClick();
        detail = follow(list, BuyOrderDetailActivity.class);
        waitForText(detail, name);
        click(detail, R.id.tv_baojia);
        Activity quotes = follow(detail, MyBjOrderListActivity.class);
        waitForText(quotes, SUPPLIER_SHOP);
        assertTrue(rowTexts(quotes, R.id.centerInfoList).contains("24.8元/KG"));
        // The request is new, so the adapter must hold exactly this one quote.
        assertEquals(1, ((RecyclerView) quotes.findViewById(R.id.centerInfoList)).getAdapter().getItemCount());
        row(quotes, R.id.centerInfoList, 0).performClick();
        Activity shown = follow(quotes, BJOrderDetailActivity.class);
        assertQuoteShown(shown, name);

        // The supplier reaches the same quote detail through the mine tab's quote list.
        login(SUPPLIER, "2");
        main = StartTest.launch();
        openMineTab(main, "我的报价");
        click(main, R.id.ll_wdbj);
        list = follow(main, BjOrderListActivity.class);
        waitForText(list, name);
        row(list, R.id.centerInfoList, 0).performClick();
        shown = follow(list, BJOrderDetailActivity.class);
        assertQuoteShown(shown, name);
    }

    private static void waitForCount(final Activity activity, final int count) throws Exception {
        // Polls the adapter's item count, which includes rows that are not laid out, unlike
        // rowTexts.
        final RecyclerView list = activity.findViewById(R.id.centerInfoList);
        waitFor(count + " rows", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() == count;
            }
        });
    }

    @Test
    public void theQuotesOfARequestLoadPageByPage() throws Exception {
        String name = request(BUYER, unique("猪里脊"));
        // login returns the account data holding APPUSER_ID. The newest request of that account is
        // the one just posted, and its id opens the screens below.
        String id = post(Config.getAppTobuygoods, "APPUSER_ID", login(BUYER, "1").getString("APPUSER_ID"), "currentPage", "1")
                .getJSONArray("date").getJSONObject(0).getString("TOBUYGOODS_ID");
        String supplier = post(Config.Login, "PHONE", SUPPLIER, "LOGIN_PASSWORD", PASSWORD, "USER_TYPE", "2")
                .getJSONObject("data").getString("SESSION_ID");
        // Eleven quotes priced 21 to 31, one more than the ten that the first page shows. Loading
        // more must therefore add exactly one row.
        for (int i = 1; i <= 11; i++) {
            assertEquals("01", post(Config.myQuotationSave, "SESSION_ID", supplier, "TOBUYGOODS_ID", id,
                    "PRICE", String.valueOf(20 + i), "UNIT", "KG").getString("resultCode"));
        }

        leaveBeforeTheAnswer(BuyOrderDetailActivity.class, new Intent().putExtra("TOBUYGOODS_ID", id));
        Activity detail = start(BuyOrderDetailActivity.class, new Intent().putExtra("TOBUYGOODS_ID", id));
        waitForText(detail, name);
        click(detail, R.id.tv_baojia);
        Activity quotes = follow(detail, MyBjOrderListActivity.class);
        // The first page holds ten quotes and includes the one priced 31, which was posted last.
        waitForCount(quotes, 10);
        waitForText(quotes, "31.0元/KG");
        // After a drag of -400 the last quote arrives. The eleventh row, scrolled into place, is
        // the first one posted, priced 21.
        pull(quotes, R.id.centerInfoList, -400);
        waitForCount(quotes, 11);
        ((RecyclerView) quotes.findViewById(R.id.centerInfoList)).scrollToPosition(10);
        assertTrue(texts(row(quotes, R.id.centerInfoList, 10)).contains("21.0元/KG"));
        // A drag of 400 reloads from the first page, leaving ten rows again.
        pull(quotes, R.id.centerInfoList, 400);
        waitForCount(quotes, 10);
    }

    @Test
    public void aQuoteListWithAnExpiredSessionSendsToLogin() throws Exception {
        login(SUPPLIER, "2");
        // A session id that the server never issued, so each list's first request is refused.
        AppDataCache.getInstance().setSessionId("expired");
        Class<?>[] screens = {BjOrderListActivity.class, MyBjOrderListActivity.class};
        for (Class<?> screen : screens) {
            ShadowToast.reset();
            // The cast is needed because the array holds Class<?>; both screens are started with
            // the same request id.
            @SuppressWarnings("unchecked")
            Activity list = start((Class<Activity>) screen, new Intent().putExtra("TOBUYGOODS_ID", "tb01"));
            waitForLogin(list, true);
        }
    }
}
