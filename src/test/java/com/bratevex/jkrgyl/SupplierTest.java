/*
 * Tests the supplier's screens against the server reached through post: its goods tab and sort
 * toggles, adding customers and salespeople, setting the first payment, confirming, noting and
 * delivering an order, the sales figures and the order list's row actions. Orders come from
 * placeOrder, which logs in as the seed buyer, posts the cart and the order directly, and reads
 * the order back as the supplier's newest. A test that places orders therefore relies on no other
 * order for that supplier landing in between. Expected values are mostly read from the server
 * first and then awaited on screen. New screens are taken up with follow from the activity that
 * started them, and fresh accounts come from register.
 */
package com.bratevex.jkrgyl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bratevex.jkrgyl.activity.AddCustomer2Activity;
import com.bratevex.jkrgyl.activity.AddCustomerActivity;
import com.bratevex.jkrgyl.activity.AddSalesActivity;
import com.bratevex.jkrgyl.activity.LoginActivity;
import com.bratevex.jkrgyl.activity.SalesData2Activity;
import com.bratevex.jkrgyl.activity.SalesDataActivity;
import com.bratevex.jkrgyl.activity.SalesListActivity;
import com.bratevex.jkrgyl.activity.ClosingClauseActivity;
import com.bratevex.jkrgyl.activity.MyOrderActivity_JXS;
import com.bratevex.jkrgyl.activity.SetTheNoteActivity;
import com.bratevex.jkrgyl.Bean.AddOrderBean;
import com.bratevex.jkrgyl.Bean.GetOrderbean;
import com.bratevex.jkrgyl.Bean.SureOrderBean;
import com.bratevex.jkrgyl.Bean.SureOrderGoodBean;
import com.bratevex.jkrgyl.Bean.SureorderRouTypeBean;
import com.bratevex.jkrgyl.activity.customer.CustomerDetail2Activity;
import com.bratevex.jkrgyl.activity.good.GoodDetailActivity;
import com.bratevex.jkrgyl.activity.home.GoodsNewFragment;
import com.bratevex.jkrgyl.activity.home.MainCustomerNewFragment;
import com.bratevex.jkrgyl.activity.order.OrderDetailsNewActivity;
import com.bratevex.jkrgyl.custom.TipDialog;
import com.framework.base.Config;
import com.framework.utils.AppDataCache;
import com.framework.utils.ObjectUtil;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

/** The supplier's side: own goods, customers, sales orders, salespeople and sales figures. */
public class SupplierTest extends AppTestBase {

    /**
     * The five tab containers in screen order, indexed by position as in StartTest.
     */
    private static final int[] TABS = {R.id.ll_tab_home, R.id.ll_tab2, R.id.ll_tab3, R.id.ll_tab4, R.id.ll_tab5};

    @Test
    public void ownGoodsAreListedSortedAndOpenWithoutTheBuyBar() throws Exception {
        JSONObject user = login(SUPPLIER, "2");
        String me = user.getString("APPUSER_ID");
        final Activity main = StartTest.launch();
        main.findViewById(TABS[1]).performClick();
        GoodsNewFragment goods = fragment(main, GoodsNewFragment.class);
        // Before any sort is chosen, the tab must show the server's order for an empty orderBy and
        // sort.
        waitForNames(goods.getView(), goodsNames(me, "", ""));

        // Trace of the toggles: the first click on the price label expects PRICE desc, and a
        // second click expects asc. The arrow icon then flips back to desc. The sales label
        // expects NUM with an empty sort. Each expected order is fetched with the same parameters
        // the screen is meant to send.
        goods.getView().findViewById(R.id.tv_jiage).performClick();
        waitForNames(goods.getView(), goodsNames(me, "PRICE", "desc"));
        goods.getView().findViewById(R.id.tv_jiage).performClick();
        waitForNames(goods.getView(), goodsNames(me, "PRICE", "asc"));
        goods.getView().findViewById(R.id.iv_jiage).performClick();
        waitForNames(goods.getView(), goodsNames(me, "PRICE", "desc"));
        goods.getView().findViewById(R.id.tv_xiaoliang).performClick();
        List<String> bySales = goodsNames(me, "NUM", "");
        waitForNames(goods.getView(), bySales);

        RecyclerView list = goods.getView().findViewById(R.id.recyclerView);
        JSONObject top = post(Config.getGoodsListByCondition, "USER_ID", me, "currentPage", "1",
                "orderBy", "NUM", "sort", "").getJSONArray("data").getJSONObject(0);
        // The first row's price text must begin with UNIT_PRICE as Java prints a double followed
        // by a slash, e.g. 12.5 gives "12.5/".
        assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.tv_newprice)).getText().toString()
                .startsWith(top.getDouble("UNIT_PRICE") + "/"));
        list.getChildAt(0).performClick();
        Activity detail = follow(main, GoodDetailActivity.class);
        waitForText(detail, bySales.get(0));
        // Opened from the supplier's own list, the detail hides both the buy bar and the
        // favourites icon.
        assertEquals(View.GONE, detail.findViewById(R.id.ll_buy).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.iv_favorites).getVisibility());

        // tracer must be positive so that the footprint count compared on tab 4 is not a trivial
        // zero; both counts must equal the server's strings.
        final JSONObject counts = post(Config.getTracerCount, "SESSION_ID", user.getString("SESSION_ID"));
        assertTrue(counts.getInt("tracer") > 0);
        main.findViewById(TABS[4]).performClick();
        waitFor("the favourites and footprint counts", new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return text(main, R.id.zjsl_tv).equals(counts.getString("tracer"))
                        && text(main, R.id.scsl_tv).equals(counts.getString("favorites"));
            }
        });
    }

    @Test
    public void supplierAddsACustomerWithASalespersonAndOpensIt() throws Exception {
        // A fresh buyer account (USER_TYPE "1") can be added exactly once. register names its shop
        // "客户" plus the phone, which is what the add screen must show.
        String buyerPhone = register("1");
        String buyerShop = "客户" + buyerPhone;
        JSONObject me = login(SUPPLIER, "2");
        String session = me.getString("SESSION_ID");
        Activity main = StartTest.launch();
        main.findViewById(TABS[3]).performClick();
        MainCustomerNewFragment customers = fragment(main, MainCustomerNewFragment.class);
        // This endpoint's customer array is read under the key "date"; its first shop name is what
        // the customers tab must show.
        String first = post(Config.getBuyList, "SESSION_ID", session, "currentPage", "1")
                .getJSONArray("date").getJSONObject(0).getString("SHOP_NAME");
        waitForText(main, first);

        customers.getView().findViewById(R.id.tv_tjkh).performClick();
        Activity search = follow(main, AddCustomerActivity.class);
        // This number lacks the "1366" prefix that register gives its phones; the screen must
        // answer with the no-such-account toast and stay open.
        type(search, R.id.et_khzh, "13600000000");
        click(search, R.id.tv_chazhao);
        waitForToast("无此账户");
        type(search, R.id.et_khzh, buyerPhone);
        click(search, R.id.tv_chazhao);
        // A found account closes the search screen and starts the second add screen from it, so
        // follow looks from search, not from main.
        waitFor("the search to close", finishing(search));
        Activity add = follow(search, AddCustomer2Activity.class);
        assertTrue(screenTexts(add).containsAll(Arrays.asList(buyerShop, buyerPhone)));

        // With no salesperson picked, the refusal is asserted at once with lastToast rather than
        // waited for, so this toast must appear during the click itself.
        click(add, R.id.tv_qdtj);
        assertEquals("请选择所属销售员", lastToast());
        // Index 1 of the server's salesperson list must match picker row 1, so the supplier needs
        // at least two salespeople.
        JSONObject sales = post(Config.GetSalesEmployeeAllList, "SESSION_ID", session).getJSONArray("data").getJSONObject(1);
        pick(add, R.id.ssxsy, 1);
        assertEquals(sales.getString("NAME"), text(add, R.id.ssxsy));
        click(add, R.id.tv_qdtj);
        waitForToast("添加成功");
        waitForText(main, buyerShop);
        waitFor("the add screen to close", finishing(add));

        // Page 1, element 0 of the customer list must be the customer just added, carrying the
        // picked salesperson's SALESEMPLOYEE_ID.
        JSONObject added = post(Config.getBuyList, "SESSION_ID", session, "currentPage", "1")
                .getJSONArray("date").getJSONObject(0);
        assertEquals(buyerPhone, added.getString("PHONE"));
        assertEquals(sales.getString("SALESEMPLOYEE_ID"), added.getString("SALESEMPLOYEE_ID"));

        RecyclerView list = customers.getView().findViewById(R.id.recyclerView);
        list.getChildAt(0).performClick();
        Activity detail = follow(main, CustomerDetail2Activity.class);
        waitForText(detail, "公司名称：  " + buyerShop);
    }

    @Test
    public void supplierSetsTheFirstPaymentConfirmsItNotesAndDelivers() throws Exception {
        JSONObject me = login(SUPPLIER, "2");
        String session = me.getString("SESSION_ID");
        // Trace: the order's total goes through String.valueOf, e.g. 25.0 becomes "25.0", and that
        // string is the text looked for in the list row and the terms screen.
        JSONObject order = placeOrder(me.getString("APPUSER_ID"), session, "1");
        String id = order.getString("ORDER_ID");
        String total = String.valueOf(order.getDouble("ORDER_PRICE"));
        Activity main = StartTest.launch();
        main.findViewById(TABS[4]).performClick();
        // The DAIFU field of the supplier's user data is the number the unpaid badge must show
        // once it is visible.
        final String unpaid = post(Config.GetAppUser, "SESSION_ID", session).getJSONObject("data").getString("DAIFU");
        final TextView badge = main.findViewById(R.id.tv_red_dfk);
        waitFor("the unpaid badge " + unpaid, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return badge.isShown() && badge.getText().toString().equals(unpaid);
            }
        });

        click(main, R.id.tv_dfk);
        Activity orders = follow(main, MyOrderActivity_JXS.class);
        // Opened from that badge, the order screen starts on pager page 1.
        assertEquals(1, ((ViewPager) orders.findViewById(R.id.mSubViewPager2)).getCurrentItem());
        View row = waitForRow(orders, 0, total);
        // The unpaid row of an order placed with payment method "1" offers four actions, including
        // the confirm-receipt button; the list test below expects no such button for method "0".
        assertTrue(texts(row).containsAll(Arrays.asList("待付款", "设置付款", "取消订单", "确认收款")));
        row.findViewById(R.id.tv_shezhifukuan).performClick();
        Activity terms = follow(orders, ClosingClauseActivity.class);
        assertEquals(total, text(terms, R.id.tv_zonjiner));
        // After typing 100, the balance must equal ObjectUtil.getTwoDecimal of total minus 100,
        // e.g. a total of 250.0 expects getTwoDecimal(150.0).
        type(terms, R.id.et_firstpay, "100");
        assertEquals(ObjectUtil.getTwoDecimal(order.getDouble("ORDER_PRICE") - 100),
                text(terms, R.id.tv_weikuan));
        click(terms, R.id.tv_queding);
        waitForToast("设置成功");
        waitFor("the terms screen to close", finishing(terms));
        // The server keeps the first payment under the key FRIST_PRICE, which must now read 100.
        assertEquals(100.0, details(session, id).getDouble("FRIST_PRICE"), 0.001);

        // The row view found before the terms screen is clicked again; the detail must receive the
        // extra tag "jxs".
        row.performClick();
        Activity detail = follow(orders, OrderDetailsNewActivity.class);
        assertEquals("jxs", detail.getIntent().getStringExtra("tag"));
        waitForText(detail, "待付款");
        assertTrue(screenTexts(detail).containsAll(Arrays.asList("确认收款", "设置付款", "取消订单")));
        assertEquals(total + "元", text(detail, R.id.tv_zonger));
        // Confirming payment must move the detail on to the next status text and hide the confirm
        // button.
        click(detail, R.id.tv_qrsk);
        waitForToast("确认成功");
        waitForText(detail, "待发货");
        assertFalse(detail.findViewById(R.id.tv_qrsk).isShown());

        click(detail, R.id.tv_szbz);
        Activity note = follow(detail, SetTheNoteActivity.class);
        type(note, R.id.et_beizhu, "周三上午送货");
        click(note, R.id.tv_queding);
        waitForToast("保存成功");
        waitFor("the note screen to close", finishing(note));
        assertEquals("周三上午送货", details(session, id).getString("REMARK"));

        // From the detail, delivery asks first in a dialog. Once it is confirmed, the server's
        // STATUS reads 1 and the note saved above still shows.
        click(detail, R.id.tv_fh);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("确认发货？", ((TextView) ask.findViewById(R.id.dialog_tv_message)).getText().toString());
        ask.findViewById(R.id.dialog_btn_sure).performClick();
        waitForToast("发货成功");
        waitForText(detail, "待收货");
        assertFalse(detail.findViewById(R.id.tv_fh).isShown());
        assertEquals("周三上午送货", text(detail, R.id.tv_beizhu));
        assertEquals(1, details(session, id).getInt("STATUS"));
    }

    @Test
    public void supplierAddsASalespersonWhoThenIsListed() throws Exception {
        // A brand-new supplier (USER_TYPE "2") has no salespeople yet, so its list shows the empty
        // text and the customer form's picker has nothing to choose.
        String phone = register("2");
        login(phone, "2");
        // with no salesperson yet, the customer form's picker has nothing to pick
        Activity addCustomer = start(AddCustomer2Activity.class, new Intent().putExtra("APPUSER_ID", BUYER));
        click(addCustomer, R.id.ssxsy);
        find(addCustomer.getWindow().getDecorView(), TextView.class, "确定").performClick();
        click(addCustomer, R.id.tv_qdtj);
        assertEquals("请选择所属销售员", lastToast());
        Activity main = StartTest.launch();
        main.findViewById(TABS[4]).performClick();
        waitForText(main, "账号： " + phone);
        click(main, R.id.ll_yggl);
        // keep holds the controller so that the list can be paused and resumed after the add
        // screen closes; the new name must show after that resume.
        ActivityController<SalesListActivity> list = keep(main, SalesListActivity.class);
        waitForText(list.get(), "暂无数据");

        click(list.get(), R.id.tv_xinzeng);
        Activity add = follow(list.get(), AddSalesActivity.class);
        // Submitting with empty fields is refused with the name toast, and the screen must stay
        // open.
        click(add, R.id.tv_tianjia);
        waitForToast("请输入姓名");
        assertFalse(add.isFinishing());
        type(add, R.id.et_xingming, "孙丽");
        type(add, R.id.et_sfzh, "310101199203040021");
        click(add, R.id.tv_tianjia);
        waitForToast("添加成功");
        waitFor("the add screen to close", finishing(add));

        // The list has to be paused and resumed before it shows the new salesperson; the empty
        // view must then be hidden.
        list.pause().resume();
        waitForText(list.get(), "孙丽");
        assertTrue(screenTexts(list.get()).contains("310101199203040021"));
        assertFalse(list.get().findViewById(R.id.ll_enpty).isShown());
    }

    @Test
    public void salesFiguresCountTheSupplierOrdersOfTheChosenDays() throws Exception {
        JSONObject me = login(SUPPLIER, "2");
        String session = me.getString("SESSION_ID");
        // Today's figures before the order. A worked example: ORDERNUM 3, TURNOVER 100.0 and an
        // order of 25.0 expect "4" orders and 125.0. COLLECTION also grows by 25.0, while RECEIVED
        // stays as it was.
        JSONObject before = post(Config.GetSalesDetails, "SESSION_ID", session).getJSONObject("data");
        double price = placeOrder(me.getString("APPUSER_ID"), session, "0").getDouble("ORDER_PRICE");
        String count = String.valueOf(before.getInt("ORDERNUM") + 1);
        double turnover = before.getDouble("TURNOVER") + price;
        double open = before.getDouble("COLLECTION") + price;

        Activity main = StartTest.launch();
        main.findViewById(TABS[4]).performClick();
        waitForText(main, "销售数据");
        click(main, R.id.ll_xssj);
        Activity today = follow(main, SalesDataActivity.class);
        waitForText(today, count);
        // number strips the grouping commas, so "1,234.50" compares as 1234.5.
        assertEquals(turnover, number(today, R.id.tv_jryye), 0.001);
        assertEquals(before.getDouble("RECEIVED"), number(today, R.id.tv_jrddysk), 0.001);
        assertEquals(open, number(today, R.id.tv_jrdddsk), 0.001);

        click(today, R.id.tv_ckgd);
        final Activity range = follow(today, SalesData2Activity.class);
        waitForText(range, count);
        // The range screen formats turnover with grouping and two decimals, e.g. 1234.5 shows as
        // "1,234.50".
        assertEquals(new DecimalFormat("#,##0.00").format(turnover), text(range, R.id.tv_jryye));
        int year = Calendar.getInstance().get(Calendar.YEAR);
        click(range, R.id.riqi_2);
        Dialog picker = ShadowDialog.getLatestDialog();
        NumberPicker years = find(picker.getWindow().getDecorView(), NumberPicker.class, null);
        // Moving the second date's year wheel back one year, then confirming, must give a date
        // starting with that year and a range holding no orders, so the count shows "0" and the
        // turnover shows "0.00".
        turn(years, year - 1);
        find(picker.getWindow().getDecorView(), TextView.class, "确定").performClick();
        assertTrue(text(range, R.id.riqi_2).startsWith((year - 1) + "-"));
        waitFor("no orders in the range", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(range, R.id.tv_jinridingdanshu).equals("0");
            }
        });
        assertEquals("0.00", text(range, R.id.tv_jryye));

        click(range, R.id.iv_back);
        waitForFinish(range);
    }

    @Test
    public void theOrderListDeliversAndCancelsWithoutAsking() throws Exception {
        JSONObject me = login(SUPPLIER, "2");
        final String session = me.getString("SESSION_ID");
        // Three orders are placed. Method "0" stays unpaid, and method "2" reads back with STATUS
        // 2. A third "2" order is delivered at once through the API, so the third page has a row.
        final String unpaid = placeOrder(me.getString("APPUSER_ID"), session, "0").getString("ORDER_ID");
        final String paid = placeOrder(me.getString("APPUSER_ID"), session, "2").getString("ORDER_ID");
        assertEquals(2, details(session, paid).getInt("STATUS"));
        String sent = placeOrder(me.getString("APPUSER_ID"), session, "2").getString("ORDER_ID");
        post(Config.DeliverGoods, "SESSION_ID", session, "ORDER_ID", sent);
        Activity main = StartTest.launch();
        main.findViewById(TABS[4]).performClick();
        final TextView badge = main.findViewById(R.id.tv_red_dfh);
        final String toDeliver = post(Config.GetAppUser, "SESSION_ID", session).getJSONObject("data").getString("DAIFA");
        waitFor("the to-deliver badge " + toDeliver, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return badge.isShown() && badge.getText().toString().equals(toDeliver);
            }
        });

        click(main, R.id.tv_dfh);
        Activity orders = follow(main, MyOrderActivity_JXS.class);
        ViewPager pager = orders.findViewById(R.id.mSubViewPager2);
        assertEquals("待发货", pager.getAdapter().getPageTitle(pager.getCurrentItem()));
        View row = waitForRow(orders, 0, "待发货");
        assertTrue(texts(row).contains("发货"));
        // Row 0 is the newest order waiting for delivery, which is paid, because sent was already
        // delivered. Delivering from the list must open no TipDialog, and paid must then read
        // STATUS 1.
        row.findViewById(R.id.tv_fahuo).performClick();
        assertFalse(ShadowDialog.getLatestDialog() instanceof TipDialog);
        waitForToast("发货成功");
        assertEquals(1, details(session, paid).getInt("STATUS"));
        // After the reload, the list must hold as many rows as the server's page 1 of STATUS 2
        // orders.
        final int left = post(Config.GetOrderList, "SESSION_ID", session, "currentPage", "1", "STATUS", "2")
                .getJSONArray("data").length();
        final RecyclerView list = shownList(orders);
        waitFor("the list to reload", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() == left;
            }
        });

        // Page 2 shows orders waiting to be received. The contact button opens a dialog whose
        // first entry must be the COMPANY_TEL of the newest STATUS 1 order.
        pager.setCurrentItem(2, false);
        idle();
        row = waitForRow(orders, 0, "待收货");
        assertTrue(texts(row).contains("联系客服"));
        row.findViewById(R.id.tv_lianxikehu).performClick();
        ListView dial = ShadowDialog.getLatestDialog().findViewById(R.id.lv_dialog);
        assertEquals(post(Config.GetOrderList, "SESSION_ID", session, "currentPage", "1", "STATUS", "1")
                .getJSONArray("data").getJSONObject(0).getString("COMPANY_TEL"), dial.getAdapter().getItem(0));

        // On page 1, the unpaid method "0" order offers payment setup and cancel but no
        // confirm-receipt button. Cancelling asks nothing and brings STATUS to 4.
        pager.setCurrentItem(1, false);
        idle();
        row = waitForRow(orders, 0, "待付款");
        assertTrue(texts(row).containsAll(Arrays.asList("设置付款", "取消订单")));
        assertFalse(texts(row).contains("确认收款"));
        row.findViewById(R.id.tv_qvxiaodingdan).performClick();
        waitFor("the order to be cancelled", new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return details(session, unpaid).getInt("STATUS") == 4;
            }
        });
        assertFalse(ShadowDialog.getLatestDialog() instanceof TipDialog);
    }

    @Test
    public void theFirstPaymentIsCheckedAndAnExpiredSessionGoesToLogin() throws Exception {
        JSONObject me = login(SUPPLIER, "2");
        String session = me.getString("SESSION_ID");
        JSONObject order = placeOrder(me.getString("APPUSER_ID"), session, "0");
        // Started directly with an empty intent; the row is found by the order's price text, as
        // String.valueOf prints it.
        Activity orders = start(MyOrderActivity_JXS.class, new Intent());
        waitForRow(orders, 0, String.valueOf(order.getDouble("ORDER_PRICE"))).findViewById(R.id.tv_shezhifukuan).performClick();
        Activity terms = follow(orders, ClosingClauseActivity.class);
        click(terms, R.id.tv_queding);
        waitForToast("请设置首付额");
        // A lone "." leaves the balance empty. A first payment above the total is refused with a
        // toast that clears both the field and the balance.
        type(terms, R.id.et_firstpay, ".");
        assertEquals("", text(terms, R.id.tv_weikuan));
        type(terms, R.id.et_firstpay, String.valueOf(order.getDouble("ORDER_PRICE") + 1));
        waitForToast("首付金额应小于总金额");
        assertEquals("", text(terms, R.id.et_firstpay));
        assertEquals("", text(terms, R.id.tv_weikuan));
        click(terms, R.id.tv_queding);
        // After these inputs, the server's FRIST_PRICE must still equal the full order price.
        assertEquals(order.getDouble("ORDER_PRICE"), details(session, order.getString("ORDER_ID")).getDouble("FRIST_PRICE"), 0.001);

        // A session id the server does not know must make the reopened order screen start
        // LoginActivity, toast the re-login text and finish.
        AppDataCache.getInstance().setSessionId("expired");
        final Activity again = start(MyOrderActivity_JXS.class, new Intent());
        final List<String> seen = new ArrayList<>();
        waitFor("the login screen", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // seen keeps the results of every poll, so a login start reported on an earlier
                // poll still counts when the toast and the finishing come later.
                seen.addAll(started(again));
                return seen.contains(LoginActivity.class.getName()) && "请重新登录".equals(lastToast()) && again.isFinishing();
            }
        });
    }

    @Test
    public void addingACustomerTwiceShowsTheServerMessageAndCloses() throws Exception {
        // BUYER is expected to be a customer of SUPPLIER already, so the server's duplicate
        // message must be toasted and the add screen must close.
        login(SUPPLIER, "2");
        Activity search = start(AddCustomerActivity.class, new Intent());
        type(search, R.id.et_khzh, BUYER);
        click(search, R.id.tv_chazhao);
        waitFor("the search to close", finishing(search));
        Activity add = follow(search, AddCustomer2Activity.class);
        pick(add, R.id.ssxsy, 0);
        click(add, R.id.tv_qdtj);
        waitForToast("该客户已添加");
        waitFor("the add screen to close", finishing(add));
    }

    // ---- helpers

    /** As follow, but keeps the controller, to take the screen through a pause and a resume. */
    private static <T extends Activity> ActivityController<T> keep(Activity from, Class<T> type) {
        // Reads out every intent recorded as started from the activity and keeps the last one
        // aimed at the type; fails if none was. The controller is built with that intent, so its
        // extras reach the screen.
        Intent next;
        Intent found = null;
        while ((next = shadowOf(from).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                found = next;
            }
        }
        if (found == null) {
            fail(type.getSimpleName() + " was not started");
        }
        // setup takes the activity through create, start and resume before idle runs the work
        // posted meanwhile.
        ActivityController<T> controller = Robolectric.buildActivity(type, found).setup();
        idle();
        return controller;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static double number(Activity activity, int id) {
        return Double.parseDouble(text(activity, id).replace(",", ""));
    }

    /**
     * Places, as the seed buyer, an order of one unit of the seller's first goods sold by piece:
     * AddCar, then addOrderlist with the json SureOrderActivity builds. Returns the order as the
     * seller's newest.
     */
    private static JSONObject placeOrder(String seller, String sellerSession, String paymentMethod) throws Exception {
        // Logs the seed buyer in (USER_TYPE "1") for each order, so the cart and the order are
        // posted with the buyer's session, not the seller's.
        JSONObject buyer = post(Config.Login, "PHONE", BUYER, "LOGIN_PASSWORD", PASSWORD, "USER_TYPE", "1")
                .getJSONObject("data");
        String session = buyer.getString("SESSION_ID");
        JSONArray all = post(Config.getGoodsListByCondition, "USER_ID", seller, "currentPage", "1").getJSONArray("data");
        JSONObject goods = null;
        // Takes the first goods on page 1 whose IS_NATURAL_WEIGHT is not 1. The loop stops only on
        // a match, and reading past the array's end makes getJSONObject throw JSONException.
        for (int i = 0; goods == null; i++) {
            if (all.getJSONObject(i).getInt("IS_NATURAL_WEIGHT") != 1) {
                goods = all.getJSONObject(i);
            }
        }
        JSONObject sku = post(Config.GetSKUList, "SESSION_ID", session, "GOODS_ID", goods.getString("GOODS_ID"))
                .getJSONArray("data").getJSONObject(0);
        List<GetOrderbean> skus = new ArrayList<>();
        // One unit of the first SKU, carrying the goods' IS_HEALTHMEAT flag; the "01" resultCode
        // is asserted as success here and below.
        skus.add(new GetOrderbean(sku.getString("SKU_ID"), 1, goods.getInt("IS_HEALTHMEAT")));
        assertEquals("01", post(Config.AddCar, "SESSION_ID", session, "GOODS_ID", goods.getString("GOODS_ID"),
                "USER_ID", seller, "SKUS", new Gson().toJson(skus)).getString("resultCode"));

        SureOrderGoodBean line = new SureOrderGoodBean();
        line.setGOODS_ID(goods.getString("GOODS_ID"));
        line.setGOODS_IMG(goods.getString("GOODS_IMG"));
        line.setGOODS_NAME(goods.getString("GOODS_NAME"));
        line.setPRICE(sku.getDouble("PRICE"));
        line.setSKU_NAME(sku.getString("NAME"));
        line.setSKU_ID(sku.getString("SKU_ID"));
        line.setNUM(1);
        // The order line is marked as not sold by weight, matching the filter that chose the
        // goods.
        line.setIS_NATURAL_WEIGHT(0);
        SureorderRouTypeBean meat = new SureorderRouTypeBean();
        // The group label is one of two texts, chosen by IS_HEALTHMEAT being 1.
        meat.setRouType(goods.getInt("IS_HEALTHMEAT") == 1 ? "健康肉" : "普通肉");
        meat.setDetailList(new ArrayList<>(Arrays.asList(line)));
        SureOrderBean shop = new SureOrderBean();
        shop.setUSER_ID(seller);
        shop.setAPPUSER_ID(buyer.getString("APPUSER_ID"));
        shop.setPAYMENT_METHOD(paymentMethod);
        shop.setRouTypeList(new ArrayList<>(Arrays.asList(meat)));
        JSONObject address = post(Config.DefAddress, "SESSION_ID", session).getJSONObject("data");
        AddOrderBean bean = new AddOrderBean();
        bean.setDatalist(new ArrayList<>(Arrays.asList(shop)));
        bean.setINVOICE_NO("");
        bean.setINVOICE_PAYABLE("");
        // Province, city, area and street are joined with no separator, as a single address
        // string.
        bean.setRECEIVE_ADDRESS(address.getString("PROVINCE") + address.getString("CITY") + address.getString("AREA")
                + address.getString("ADDRESS"));
        bean.setRECEIVE_NAME(address.getString("RECIPIENT"));
        bean.setRECEIVE_TEL(address.getString("PHONE"));
        assertEquals("01", post(Config.addOrderlist, "SESSION_ID", session, "json", new Gson().toJson(bean))
                .getString("resultCode"));
        // The order is read back as element 0 of the seller's page 1, so it is taken to be the
        // newest one.
        return post(Config.GetOrderList, "SESSION_ID", sellerSession, "currentPage", "1").getJSONArray("data").getJSONObject(0);
    }

    private static JSONObject details(String session, String orderId) throws Exception {
        return post(Config.GetOrderDetails, "SESSION_ID", session, "ORDER_ID", orderId).getJSONObject("data");
    }

    /** The order list of the tab shown. */
    private static RecyclerView shownList(Activity orders) {
        // The shown tab is the first fragment with the visible-hint flag set and a created view;
        // fail throws, so the null return is never reached.
        for (Fragment f : ((FragmentActivity) orders).getSupportFragmentManager().getFragments()) {
            if (f.getUserVisibleHint() && f.getView() != null) {
                return f.getView().findViewById(R.id.recyclerView);
            }
        }
        fail("no order list is shown");
        return null;
    }

    /** Waits until the shown order list has a row at that position showing the text; returns the row. */
    private static View waitForRow(Activity orders, final int position, final String text) throws Exception {
        // The list is resolved once per call; after switching pages, tests call this again to pick
        // up that page's list. The row is found by adapter position, so it must be laid out, and
        // it is looked up afresh after the wait.
        final RecyclerView list = shownList(orders);
        waitFor("row " + position + " with " + text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                View row = list.getLayoutManager().findViewByPosition(position);
                return row != null && texts(row).contains(text);
            }
        });
        return list.getLayoutManager().findViewByPosition(position);
    }

    /**
     * Counter shared by every register call in the run, so phones made within the same second
     * still differ.
     */
    private static int phones;

    /** Registers a new account of that USER_TYPE with a phone of its own; returns the phone. */
    private static String register(String userType) throws Exception {
        while (true) {
            // Trace: "1366", then the last three digits of epoch seconds, then a four-digit
            // counter; seconds ending in 482 with counter 7 give "13664820007". If the code
            // request does not answer "01", the next number is tried.
            String phone = String.format("1366%03d%04d", (System.currentTimeMillis() / 1000) % 1000, ++phones);
            if (!"01".equals(post(Config.GETYZM, "PHONE", phone, "MESSAGE_TYPE", "1").getString("resultCode"))) {
                continue;
            }
            // SERVER.lastSmsCode supplies the code sent to that phone; the whole reply is the
            // assertion message if registration fails.
            JSONObject done = post(Config.Register, "PHONE", phone, "YZM", SERVER.lastSmsCode(phone),
                    "LOGIN_PASSWORD", PASSWORD, "USER_TYPE", userType, "SHOP_NAME", "客户" + phone,
                    "PROVINCE", "上海市", "CITY", "上海市", "AREA", "浦东新区", "ADDRESS", "测试路1号",
                    "LEGAL_PRESON", "测试");
            assertEquals(done.toString(), "01", done.getString("resultCode"));
            return phone;
        }
    }

    private static Callable<Boolean> finishing(final Activity activity) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        };
    }

    /**
     * Opens the option picker behind the view (again, until its options have come in), turns its
     * wheel to the row and confirms.
     */
    private static void pick(final Activity activity, final int id, final int row) throws Exception {
        // Each poll opens the picker. When its wheel cannot yet reach the row, the picker is
        // cancelled and reopened on the next poll, so options loaded later get picked up. The
        // wheel is then set to row, and the choice is confirmed.
        final View window = activity.getWindow().getDecorView();
        waitFor("the picker to offer row " + row, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                click(activity, id);
                if (find(window, NumberPicker.class, null).getMaxValue() >= row) {
                    return true;
                }
                find(window, TextView.class, "取消").performClick();
                return false;
            }
        });
        find(window, NumberPicker.class, null).setValue(row);
        find(window, TextView.class, "确定").performClick();
        idle();
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View view, Class<T> type, String text) {
        // A depth-first search that checks the view itself before its children and returns the
        // first match. A null text matches any view of the type; with a text, the match is cast to
        // TextView.
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return (T) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T fragment(Activity main, Class<T> type) {
        // idle first, so that a fragment added by the preceding tab click is in the manager's
        // list.
        idle();
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
        }
        fail(type.getSimpleName() + " is not shown");
        return null;
    }

    /** The names of the supplier's goods in the server's order for that sort. */
    private static List<String> goodsNames(String supplier, String orderBy, String sort) throws Exception {
        // Only page 1 of the server's list is read, so the comparison covers just the first page.
        JSONArray data = post(Config.getGoodsListByCondition, "USER_ID", supplier, "currentPage", "1",
                "orderBy", orderBy, "sort", sort).getJSONArray("data");
        List<String> names = new ArrayList<>();
        for (int i = 0; i < data.length(); i++) {
            names.add(data.getJSONObject(i).getString("GOODS_NAME"));
        }
        return names;
    }

    /** Waits until the view shows exactly these names, in this order, among its texts. */
    private static void waitForNames(final View view, final List<String> names) throws Exception {
        waitFor("the names " + names, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // retainAll keeps only the texts that are among the names, in screen order, and
                // the result must equal the names exactly. For example, texts [A, price, B] pass
                // for names [A, B], while [B, A] do not, and an extra text equal to a name adds an
                // entry and fails.
                List<String> shown = new ArrayList<>(texts(view));
                shown.retainAll(names);
                return shown.equals(names);
            }
        });
    }
}
