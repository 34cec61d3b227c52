/*
 * Drives the buyer's cart, order and payment screens under Robolectric and checks both what the
 * screens show and what the server then records. Each test makes or logs in a buyer, seeds
 * addresses, invoices, cart lines or orders straight through post calls, then launches the app
 * with StartTest.launch and walks it with tap, follow and the wait helpers. The session id lives
 * in AppDataCache and every server helper reads it through session(), so a login or an overwrite
 * changes whose data later calls see. Server answers use "01" for success and "00" for a refusal
 * with a message. View lookups that go through find see only views that are visible and on screen.
 */
package com.bratevex.jkrgyl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bratevex.jkrgyl.activity.AddressListActivity;
import com.bratevex.jkrgyl.activity.LoginActivity;
import com.bratevex.jkrgyl.activity.MyAddressActivity;
import com.bratevex.jkrgyl.activity.MyOrderActivity;
import com.bratevex.jkrgyl.activity.OrderDetailsActivity;
import com.bratevex.jkrgyl.activity.PaySuccessActivity;
import com.bratevex.jkrgyl.activity.PaymentActivity;
import com.bratevex.jkrgyl.activity.PaymentActivity2;
import com.bratevex.jkrgyl.activity.good.GoodDetailActivity;
import com.bratevex.jkrgyl.activity.invoice.InvoiceListActivity;
import com.bratevex.jkrgyl.activity.order.OrderDetailsNewActivity;
import com.bratevex.jkrgyl.activity.order.OrderListActivity;
import com.bratevex.jkrgyl.activity.order.SureOrderActivity;
import com.bratevex.jkrgyl.activity.supplier.SupplierMainActivity;
import com.bratevex.jkrgyl.custom.TipDialog;
import com.bratevex.jkrgyl.dialog.CommonDialog2;
import com.framework.base.Config;
import com.framework.utils.AppDataCache;
import com.lzj.pass.dialog.PayPassDialog;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/** Cart, orders and payment on the buyer side. */
public class OrderTest extends AppTestBase {

    /**
     * Counter added to the time-based phone number in newBuyer, so two calls within the same
     * microsecond still get different numbers; it only grows for the run.
     */
    private static int phones;

    /**
     * As a guest, adding to the cart shows 请登录 and starts LoginActivity; then a new buyer adds two
     * of the first SKU through the SKU dialog, and both the dialog total and the server cart show
     * the quantity 2.
     */
    @Test
    public void addGoodsToTheCart() throws Exception {
        // The first hot good over all types (empty TYPE_ID) is expected to be what row 0 of the
        // home list opens in openHotGood.
        JSONObject hot = post(Config.getHotGoodsList, "TYPE_ID", "").getJSONArray("data").getJSONObject(0);
        String name = hot.getString("GOODS_NAME");
        // The SKU list comes back under the key "date"; its first entry is taken as row 0 of the
        // SKU dialog.
        JSONObject sku = post(Config.GetSKUList, "GOODS_ID", hot.getString("GOODS_ID")).getJSONArray("date").getJSONObject(0);
        // Launched before any login, so the detail page acts for a guest.
        GoodDetailActivity asGuest = openHotGood(StartTest.launch(), name);
        tap(asGuest.findViewById(R.id.tv_jrjhd));
        assertEquals("请登录", lastToast());
        assertTrue(started(asGuest).contains(LoginActivity.class.getName()));
        waitForFinish(asGuest);

        newBuyer();
        Activity main = StartTest.launch();
        GoodDetailActivity detail = openHotGood(main, name);
        // The cart tab is opened first to see it empty; the later waitForText(main, name) then
        // shows the tab picking up the new line.
        main.findViewById(R.id.ll_tab4).performClick();
        waitForText(main, "进货单还是空的");
        tap(detail.findViewById(R.id.tv_jrjhd));
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView skus = dialog.findViewById(R.id.recycle);
        tap(row(skus, 0).findViewById(R.id.iv_jia));
        tap(row(skus, 0).findViewById(R.id.iv_jia));
        assertEquals("2", text(row(skus, 0), R.id.tv_num));
        // Expected total is twice the SKU price in default-locale grouping, e.g. a PRICE of 380
        // gives 760 and "¥ 760", while 950 would give "¥ 1,900".
        assertEquals("¥ " + NumberFormat.getNumberInstance().format(2 * sku.getDouble("PRICE")),
                text(dialog.getWindow().getDecorView(), R.id.tv_gongjijinedu));
        tap(dialog.findViewById(R.id.tv_queding));
        waitForToast("加入进货单成功");
        waitForText(main, name);
        assertEquals(2, cartNum(sku.getString("SKU_ID")));
    }

    /**
     * Two lines from two suppliers are seeded: k00101 (黑猪精品肋排, 380) ×2 and k00501 (散养鸡胸肉, 160) ×1,
     * so the starting total is 2 × 380 + 160 = 920.
     */
    @Test
    public void manageTheCart() throws Exception {
        newBuyer();
        post(Config.AddCar, "SESSION_ID", session(), "GOODS_ID", "g001", "SKUS", "[{\"SKU_ID\":\"k00101\",\"NUM\":2}]");
        post(Config.AddCar, "SESSION_ID", session(), "GOODS_ID", "g005", "SKUS", "[{\"SKU_ID\":\"k00501\",\"NUM\":1}]");
        final Activity main = StartTest.launch();
        main.findViewById(R.id.ll_tab4).performClick();
        waitForText(main, "黑猪精品肋排");
        assertTrue(screenTexts(main).containsAll(Arrays.asList("沪南生猪养殖有限公司", "浙北牧业有限公司", "/10斤", "380.0", "160.0")));
        assertEquals("¥ 920", text(main, R.id.tv_allmeny));

        // One more rib gives 3 × 380 + 160 = 1,300; the wait after it checks the new quantity also
        // reached the server.
        tap(goodRow(main, "黑猪精品肋排").findViewById(R.id.iv_jia));
        assertEquals("3", text(goodRow(main, "黑猪精品肋排"), R.id.tv_num));
        assertEquals("¥ 1,300", text(main, R.id.tv_allmeny));
        waitFor("the new quantity on the server", new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return cartNum("k00101") == 3;
            }
        });
        // Minus at quantity 1 must leave the chicken at 1.
        tap(goodRow(main, "散养鸡胸肉").findViewById(R.id.iv_jian));
        assertEquals("1", text(goodRow(main, "散养鸡胸肉"), R.id.tv_num));
        // Unselecting the chicken drops it from the total: 3 × 380 = 1,140. Plus on the unselected
        // row must then leave it at 1.
        tap(goodRow(main, "散养鸡胸肉").findViewById(R.id.iv_selectgood));
        assertEquals("¥ 1,140", text(main, R.id.tv_allmeny));
        tap(goodRow(main, "散养鸡胸肉").findViewById(R.id.iv_jia));
        assertEquals("1", text(goodRow(main, "散养鸡胸肉"), R.id.tv_num));

        // gl_tv switches the cart into edit mode, its text becoming 完成, and only then are the move
        // (tv_scj) and delete (tv_delete) buttons shown.
        tap(shown(main, R.id.gl_tv));
        assertEquals("完成", text(main, R.id.gl_tv));
        tap(goodRow(main, "散养鸡胸肉").findViewById(R.id.iv_selectgood));
        tap(shown(main, R.id.tv_scj));
        waitFor("the moved goods to leave the cart", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !screenTexts(main).contains("散养鸡胸肉");
            }
        });
        // -1 from cartNum means no cart line holds the SKU; the favourites list on page 1 must now
        // name it.
        assertEquals(-1, cartNum("k00501"));
        assertTrue(post(Config.GetFavoritesList, "SESSION_ID", session(), "currentPage", "1").toString().contains("k00501"));

        // Deleting the last line must empty both the screen (进货单还是空的) and the server cart.
        tap(goodRow(main, "黑猪精品肋排").findViewById(R.id.iv_selectgood));
        tap(shown(main, R.id.tv_delete));
        waitForText(main, "进货单还是空的");
        assertEquals(0, post(Config.GetShoppingCarList, "SESSION_ID", session()).getJSONArray("data").length());
    }

    /**
     * A new buyer gets two addresses, two invoices and two ribs in the cart; the order screen
     * starts on the first address and invoice added, then the test picks the second of each and
     * cash on delivery, and checks the saved order.
     */
    @Test
    public void placeAnOrderFromTheCartWithPickedAddressInvoiceAndPaymentMethod() throws Exception {
        newBuyer();
        post(Config.AddAddress, "SESSION_ID", session(), "RECIPIENT", "李默认", "PHONE", "13700000000",
                "PROVINCE", "上海市", "CITY", "上海市", "AREA", "徐汇区", "ADDRESS", "漕溪路1号");
        post(Config.AddAddress, "SESSION_ID", session(), "RECIPIENT", "赵另选", "PHONE", "13700000001",
                "PROVINCE", "浙江省", "CITY", "杭州市", "AREA", "西湖区", "ADDRESS", "文三路2号");
        post(Config.AddInvoice, "SESSION_ID", session(), "INVOICE_TITLE", "默认抬头", "DUTY_PARAGRAPH", "9131000001");
        post(Config.AddInvoice, "SESSION_ID", session(), "INVOICE_TITLE", "另选抬头", "DUTY_PARAGRAPH", "9131000002",
                "ADDRESS", "杭州", "PHONE", "0571-1", "BANK", "工行", "BANK_ACCOUNT", "622200");
        post(Config.AddCar, "SESSION_ID", session(), "GOODS_ID", "g001", "SKUS", "[{\"SKU_ID\":\"k00101\",\"NUM\":2}]");
        final Activity main = StartTest.launch();
        JSONObject hot = post(Config.getHotGoodsList, "TYPE_ID", "").getJSONArray("data").getJSONObject(0);
        GoodDetailActivity detail = openHotGood(main, hot.getString("GOODS_NAME"));
        main.findViewById(R.id.ll_tab4).performClick();
        waitForText(main, "黑猪精品肋排");

        // ll_jhd on the detail page opens the cart as its own OrderListActivity rather than the
        // home tab.
        tap(detail.findViewById(R.id.ll_jhd));
        OrderListActivity cart = follow(detail, OrderListActivity.class);
        waitForText(cart, "黑猪精品肋排");
        tap(cart.findViewById(R.id.tv_jiesuan));
        final SureOrderActivity sure = follow(cart, SureOrderActivity.class);
        waitForText(sure, "李默认");
        waitForText(sure, "默认抬头");
        // 760 = 2 × 380 from the seeded cart line.
        assertEquals("¥ 760", text(sure, R.id.tv_zonger));

        tap(sure.findViewById(R.id.ll_selectadress));
        MyAddressActivity addresses = follow(sure, MyAddressActivity.class);
        final ListView list = addresses.findViewById(R.id.xListView89);
        waitForText(addresses, "收货人：  赵另选");
        // Position 1 of the address list is 赵另选; the click is given the row's child view as a user
        // tap would.
        list.performItemClick(list.getChildAt(1), 1, 1);
        returnResult(sure, addresses);
        assertEquals("赵另选", text(sure, R.id.tv_xingming));
        assertEquals("浙江省杭州市西湖区文三路2号", text(sure, R.id.tv_address));

        tap(sure.findViewById(R.id.ll_xuanzefapiao));
        InvoiceListActivity invoices = follow(sure, InvoiceListActivity.class);
        waitForText(invoices, "另选抬头");
        // Row 0 must be 另选抬头, which the check after returnResult confirms.
        tap(row(invoices, R.id.recyclerView, 0));
        returnResult(sure, invoices);
        assertEquals("另选抬头", text(sure, R.id.tv_fapiaoname));

        // The payment method row of the first shop in the order screen's list; null text means a
        // match on id alone.
        tap(find(row(sure, R.id.recyclerView, 0), R.id.ll_zffs, null));
        AlertDialog methods = ShadowAlertDialog.getLatestAlertDialog();
        // The three choices in order; item 1 (货到付款) is what the server stores as PAYMENT_METHOD
        // "1".
        assertEquals(Arrays.asList("立即支付", "货到付款", "账期"), items(methods));
        shadowOf(methods).clickOnItem(1);
        methods.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();

        tap(sure.findViewById(R.id.tv_tjdd));
        waitFor("the order to be placed", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits until the latest dialog is a showing CommonDialog2, which submitting the
                // order brings up.
                return ShadowDialog.getLatestDialog() instanceof CommonDialog2 && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        // Placing the order also clears the ordered lines from the home cart tab.
        waitForText(main, "进货单还是空的");
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_common_positive));
        waitForFinish(sure);

        JSONObject order = post(Config.GetOrderList, "SESSION_ID", session(), "currentPage", "1").getJSONArray("data").getJSONObject(0);
        assertEquals("1", order.getString("PAYMENT_METHOD"));
        // 760 = 2 × 380 as shown on the order screen; the invoice bank 工行 comes from the second
        // invoice's extra fields.
        assertEquals(760.0, order.getDouble("ORDER_PRICE"), 0.001);
        assertEquals("赵另选", order.getString("RECEIVE_NAME"));
        assertEquals("另选抬头", order.getString("INVOICE_PAYABLE"));
        assertEquals("工行", order.getString("INVOICE_BANK"));
        assertEquals(0, order.getInt("STATUS"));
    }

    /**
     * A new buyer has no address or invoice: ordering now brings up both tip dialogs, cancelling
     * the invoice tip closes the order screen, and both are then filled in through their tips
     * before the order is placed.
     */
    @Test
    public void orderNowWithoutDefaultAddressOrInvoice() throws Exception {
        newBuyer();
        Activity main = StartTest.launch();
        JSONObject hot = post(Config.getHotGoodsList, "TYPE_ID", "").getJSONArray("data").getJSONObject(0);
        JSONObject sku = post(Config.GetSKUList, "SESSION_ID", session(), "GOODS_ID", hot.getString("GOODS_ID"))
                .getJSONArray("date").getJSONObject(0);
        GoodDetailActivity detail = openHotGood(main, hot.getString("GOODS_NAME"));

        SureOrderActivity sure = orderNow(detail);
        // Cancelling the invoice tip closes the whole order screen, which the wait for its finish
        // checks.
        tipDialog("请先设置发票内容").findViewById(R.id.dialog_btn_cancel).performClick();
        idle();
        waitForFinish(sure);

        sure = orderNow(detail);
        // One unit was added, so the total is the SKU price formatted as in addGoodsToTheCart.
        assertEquals("¥ " + NumberFormat.getNumberInstance().format(sku.getDouble("PRICE")), text(sure, R.id.tv_zonger));
        tap(sure.findViewById(R.id.tv_tjdd));
        // Submitting with no address is refused with a toast while the tips stay open.
        waitForToast("请先设置收货地址");

        // The address is added on the server before the picker opens, so it is row 0 of the list
        // the picker loads.
        post(Config.AddAddress, "SESSION_ID", session(), "RECIPIENT", "钱新址", "PHONE", "13700000002",
                "PROVINCE", "江苏省", "CITY", "南京市", "AREA", "鼓楼区", "ADDRESS", "中山路3号");
        // The tip from orderNow is still showing; its sure button opens AddressListActivity.
        tipDialog("请先设置收货地址").findViewById(R.id.dialog_btn_sure).performClick();
        AddressListActivity addresses = follow(sure, AddressListActivity.class);
        tap(row(addresses, R.id.recyclerView, 0));
        returnResult(sure, addresses);
        assertEquals("江苏省南京市鼓楼区中山路3号", text(sure, R.id.tv_address));

        post(Config.AddInvoice, "SESSION_ID", session(), "INVOICE_TITLE", "新抬头", "DUTY_PARAGRAPH", "9132000003");
        tipDialog("请先设置发票内容").findViewById(R.id.dialog_btn_sure).performClick();
        InvoiceListActivity invoices = follow(sure, InvoiceListActivity.class);
        tap(row(invoices, R.id.recyclerView, 0));
        returnResult(sure, invoices);
        assertEquals("新抬头", text(sure, R.id.tv_fapiaoname));

        // the order's own payment row, below the shops' list
        ViewGroup page = (ViewGroup) sure.findViewById(R.id.recyclerView).getParent();
        // The order-level payment row is the view right after recyclerView in the same parent.
        View orderMethod = page.getChildAt(page.indexOfChild(sure.findViewById(R.id.recyclerView)) + 1);
        tap(orderMethod);
        AlertDialog methods = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(methods).clickOnItem(1);
        methods.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        // After picking item 1 the row must read 货到付款, and the server must store "1" below.
        assertEquals("货到付款", text(orderMethod, R.id.tv_zffs));
        tap(sure.findViewById(R.id.tv_tjdd));
        waitFor("the order to be placed", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Only the dialog's type is checked before the server is queried.
                return ShadowDialog.getLatestDialog() instanceof CommonDialog2;
            }
        });
        JSONObject order = post(Config.GetOrderList, "SESSION_ID", session(), "currentPage", "1").getJSONArray("data").getJSONObject(0);
        assertEquals("1", order.getString("PAYMENT_METHOD"));
        // The order price equals one unit of the first SKU.
        assertEquals(sku.getDouble("PRICE"), order.getDouble("ORDER_PRICE"), 0.001);
        assertEquals("钱新址", order.getString("RECEIVE_NAME"));
        assertEquals("新抬头", order.getString("INVOICE_PAYABLE"));
    }

    /**
     * Four orders are placed and the seed supplier moves three of them on, so the my-orders badges
     * read 1 to pay, 1 to ship and 2 to receive; the test then cancels, chases by phone, receives
     * from the list, opens the supplier shop and receives from the detail screen.
     */
    @Test
    public void trackAndActOnMyPurchaseOrders() throws Exception {
        newBuyer();
        String toReceiveInDetail = placeOrder("k00201", 1);
        String toShip = placeOrder("k00202", 1);
        String toReceiveInList = placeOrder("k00102", 1);
        String toCancel = placeOrder("k00101", 1);
        // supplierSession posts its own login and passes its SESSION_ID explicitly; buyer calls
        // keep using session().
        String supplier = supplierSession();
        for (String id : new String[]{toReceiveInList, toReceiveInDetail, toShip}) {
            post(Config.confirmPayOffLine, "SESSION_ID", supplier, "ORDER_ID", id);
        }
        post(Config.DeliverGoods, "SESSION_ID", supplier, "ORDER_ID", toReceiveInList);
        post(Config.DeliverGoods, "SESSION_ID", supplier, "ORDER_ID", toReceiveInDetail);

        final Activity main = StartTest.launch();
        main.findViewById(R.id.ll_tab3).performClick();
        waitForText(main, "沪南生猪养殖有限公司");
        waitFor("the badges", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return main.findViewById(R.id.tv_red_dfk).getVisibility() == View.VISIBLE;
            }
        });
        // Badges: to pay is toCancel, to ship is toShip, to receive are toReceiveInList and
        // toReceiveInDetail.
        assertEquals(Arrays.asList("1", "1", "2"), Arrays.asList(text(main, R.id.tv_red_dfk), text(main, R.id.tv_red_dfh), text(main, R.id.tv_red_dsh)));
        // No order is in the djz state, so its badge is hidden.
        assertEquals(View.GONE, main.findViewById(R.id.tv_red_djz).getVisibility());

        tap(main.findViewById(R.id.iv_dfk));
        MyOrderActivity orders = follow(main, MyOrderActivity.class);
        // waitShown is needed because the list loads after the screen opens; the only unpaid order
        // carries the only cancel button.
        tap(waitShown(orders, R.id.tv_qvxiaodingdan));
        tipDialog("确认取消该订单").findViewById(R.id.dialog_btn_sure).performClick();
        // 4 is the cancelled status, as the server's own check in
        // theServerKeepsTheOrderAndPaymentRules also shows.
        waitForStatus(toCancel, 4);

        tap(main.findViewById(R.id.iv_dfh));
        orders = follow(main, MyOrderActivity.class);
        tap(waitShown(orders, R.id.tv_dianhuacuidian));
        dial(orders);

        tap(main.findViewById(R.id.tv_ckqv));
        orders = follow(main, MyOrderActivity.class);
        final RecyclerView all = (RecyclerView) waitShown(orders, R.id.recyclerView);
        // toCancel was placed last, so it heads the full list and now shows 已取消.
        assertEquals("已取消", text(row(all, 0), R.id.tv_zhuangtai));
        // Placed while the list is open; the list shows it only after receipt makes it reload,
        // which the wait for five rows checks.
        placeOrder("k00401", 1);
        // The first shown 确定收货 belongs to toReceiveInList, the newer of the two shipped orders, as
        // the status check confirms.
        tap(waitShown(orders, R.id.tv_quedingshouhuo));
        waitForToast("收货成功");
        assertEquals(5, status(toReceiveInList));
        waitFor("the new order on top", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return all.getAdapter().getItemCount() == 5;
            }
        });
        // The new unpaid order sits on top with its 去付款 button.
        assertTrue(find(row(all, 0), R.id.tv_fukuan, "去付款") != null);

        // Row 0 of the home tab's list opens the shop of supplier01, the one supplier every order
        // here uses.
        tap(row((RecyclerView) shown(main, R.id.recyclerView), 0));
        assertEquals("supplier01", follow(main, SupplierMainActivity.class).getIntent().getStringExtra("APPUSER_ID"));

        tap(main.findViewById(R.id.tv_dsh));
        orders = follow(main, MyOrderActivity.class);
        final RecyclerView shownList = (RecyclerView) waitShown(orders, R.id.recyclerView);
        // Only toReceiveInDetail is left to receive, so it is row 0.
        tap(row(shownList, 0));
        final OrderDetailsNewActivity detail = follow(orders, OrderDetailsNewActivity.class);
        waitForText(detail, "待收货");
        tap(detail.findViewById(R.id.tv_lxsj));
        dial(detail);
        tap(detail.findViewById(R.id.tv_qdsh));
        tipDialog("确认收货？").findViewById(R.id.dialog_btn_sure).performClick();
        waitForText(detail, "已完成");
        assertEquals(5, status(toReceiveInDetail));
        // Once completed, the detail screen hides its receive button.
        assertEquals(View.GONE, detail.findViewById(R.id.tv_qdsh).getVisibility());
    }

    /**
     * The first payment of 100 on a 380 order is refused with a wrong pay password and then made
     * with the right one; after delivery and receipt the 280 tail is paid the same way, and
     * balances move by exactly those sums.
     */
    @Test
    public void payFirstAndTailFromTheBalanceWithThePayPassword() throws Exception {
        // The existing buyer is used, whose balance has to cover 380, unlike a new buyer whose
        // balance is 0.
        login(BUYER, "1");
        post(Config.SetPayPassword, "SESSION_ID", session(), "PAY_PASSWORD", "123456");
        String supplier = supplierSession();
        String orderId = placeOrder("k00101", 1);
        // The supplier sets the first payment to 100 out of the 380 order price.
        post(Config.SetPrice, "SESSION_ID", supplier, "ORDER_ID", orderId, "FRIST_PRICE", "100");
        // Balances are read before paying, so the later checks compare by difference.
        double balance = balance(session());
        double supplierBalance = balance(supplier);

        Activity main = StartTest.launch();
        main.findViewById(R.id.ll_tab3).performClick();
        idle();
        tap(main.findViewById(R.id.tv_dfk));
        MyOrderActivity orders = follow(main, MyOrderActivity.class);
        tap(row((RecyclerView) waitShown(orders, R.id.recyclerView), 0));
        OrderDetailsNewActivity detail = follow(orders, OrderDetailsNewActivity.class);
        waitForText(detail, "待付款");
        assertEquals(order(orderId).getString("ORDER_NO"), text(detail, R.id.ordernumb));

        PaymentActivity pay = openPayment(detail);
        enterPayPassword("111111");
        // A wrong password closes the payment screen without starting another, and leaves balance
        // and status 0 untouched.
        waitFor("the refused payment to close the screen", finishing(pay));
        assertTrue(started(pay).isEmpty());
        assertEquals(balance, balance(session()), 0.001);
        assertEquals(0, status(orderId));

        pay = openPayment(detail);
        enterPayPassword("123456");
        waitFor("the payment", finishing(pay));
        PaySuccessActivity success = follow(pay, PaySuccessActivity.class);
        assertEquals(2, status(orderId));
        assertEquals(balance - 100, balance(session()), 0.001);
        assertEquals(supplierBalance + 100, balance(supplier), 0.001);
        // Tail = 380 − 100 = 280.
        assertEquals(280.0, order(orderId).getDouble("TAIL_PRICE"), 0.001);
        // "00" here is a refusal: a paid order can no longer be cancelled.
        assertEquals("00", post(Config.CancelOrder, "SESSION_ID", session(), "ORDER_ID", orderId).getString("resultCode"));
        tap(success.findViewById(R.id.tv_ckdd));
        OrderDetailsActivity paid = follow(success, OrderDetailsActivity.class);
        assertEquals(orderId, paid.getIntent().getStringExtra("ORDER_ID"));
        waitForText(paid, "待发货");

        post(Config.DeliverGoods, "SESSION_ID", supplier, "ORDER_ID", orderId);
        leaveBeforeTheAnswer(OrderDetailsActivity.class, paid.getIntent());
        // The detail screen is opened again from its first intent so it loads the delivered order,
        // 待收货.
        paid = start(OrderDetailsActivity.class, paid.getIntent());
        waitForText(paid, "待收货");
        tap(paid.findViewById(R.id.tv_qdsh));
        tipDialog("确认收货？").findViewById(R.id.dialog_btn_sure).performClick();
        // Receipt with a tail still due leaves the order at status 3, shown as 待结账.
        waitForStatus(orderId, 3);
        detail = start(OrderDetailsNewActivity.class, detail.getIntent());
        waitForText(detail, "待结账");
        tap(detail.findViewById(R.id.tv_zfwk));
        PaymentActivity2 tail = follow(detail, PaymentActivity2.class);
        // The tail screen shows 280.0, i.e. 380 − 100.
        assertEquals("¥ 280.0", text(tail, R.id.tv_jiner));
        tap(tail.findViewById(R.id.tv_qvzhifu));
        enterPayPassword("123456");
        waitFor("the tail payment", finishing(tail));
        success = follow(tail, PaySuccessActivity.class);
        assertTrue(screenTexts(success).contains("支付成功"));
        assertEquals(5, status(orderId));
        // 380 = 100 first payment + 280 tail.
        assertEquals(balance - 380, balance(session()), 0.001);
    }

    /**
     * Checked on the server alone: pay with no password, a wrong password or no balance, receive
     * an unpaid order, and a first price above the 380 order price are each refused; after a
     * cancel, paying and cancelling again are refused and nothing counts as unpaid.
     */
    @Test
    public void theServerKeepsTheOrderAndPaymentRules() throws Exception {
        newBuyer();
        String orderId = placeOrder("k00101", 1);
        String orderNo = order(orderId).getString("ORDER_NO");
        assertEquals("请先设置支付密码", refusal(Config.BalancePurchase, "ORDER_NO", orderNo, "PAY_PASSWORD", "123456"));
        // Setting the pay password succeeds with "01".
        assertEquals("01", post(Config.SetPayPassword, "SESSION_ID", session(), "PAY_PASSWORD", "654321").getString("resultCode"));
        assertEquals("支付密码错误", refusal(Config.BalancePurchase, "ORDER_NO", orderNo, "PAY_PASSWORD", "123456"));
        // The right password still fails, since a new buyer's balance is 0.
        assertEquals("余额不足", refusal(Config.BalancePurchase, "ORDER_NO", orderNo, "PAY_PASSWORD", "654321"));
        assertEquals("当前订单状态不能确认收货", refusal(Config.ReceiveGoods, "ORDER_ID", orderId));
        String supplier = supplierSession();
        // A first price of 380.01 exceeds the 380 order price and is refused with "00", leaving
        // status and balance unchanged.
        assertEquals("00", post(Config.SetPrice, "SESSION_ID", supplier, "ORDER_ID", orderId, "FRIST_PRICE", "380.01").getString("resultCode"));
        assertEquals(0, status(orderId));
        assertEquals(0.0, balance(session()), 0.001);

        assertEquals("01", post(Config.CancelOrder, "SESSION_ID", session(), "ORDER_ID", orderId).getString("resultCode"));
        assertEquals("当前订单状态不能支付", refusal(Config.BalancePurchase, "ORDER_NO", orderNo, "PAY_PASSWORD", "654321"));
        assertEquals("当前订单状态不能取消", refusal(Config.CancelOrder, "ORDER_ID", orderId));
        JSONObject counts = post(Config.GetAppUser, "SESSION_ID", session()).getJSONObject("data");
        assertEquals(0, counts.getInt("DAIFU"));
        // 4 is the cancelled status.
        assertEquals(4, status(orderId));
    }

    /**
     * With the stored session overwritten, each screen that loads the order must close, toast
     * 请重新登录 and start LoginActivity.
     */
    @Test
    public void anExpiredSessionSendsTheBuyerToLogin() throws Exception {
        login(BUYER, "1");
        String orderId = placeOrder("k00101", 1);
        // Overwrites what session() and the app read, so every following request carries the wrong
        // id.
        AppDataCache.getInstance().setSessionId("expired");
        Intent intent = new Intent().putExtra("ORDER_ID", orderId);
        // Both screens are started with the same intent holding only ORDER_ID.
        for (Class<? extends Activity> screen : Arrays.asList(OrderDetailsNewActivity.class, PaymentActivity.class)) {
            final Activity activity = start(screen, intent);
            waitFor(screen.getSimpleName() + " to close", finishing(activity));
            assertEquals("请重新登录", lastToast());
            assertTrue(started(activity).contains(LoginActivity.class.getName()));
        }
    }

    /** Registers a new buyer with a unique phone and logs in as it. */
    private void newBuyer() throws Exception {
        // The phone is "137" and 8 digits from the microsecond clock plus the counter, mod 10^8:
        // for nanoTime / 1000 = 1234567890123 and phones = 0 this gives 67890123 and
        // "13767890123".
        String phone;
        do {
            phone = String.format("137%08d", (System.nanoTime() / 1000 + phones++) % 100000000);
        } while (!"01".equals(post(Config.GETYZM, "PHONE", phone, "MESSAGE_TYPE", "1").getString("resultCode")));
        // Registers as USER_TYPE 1 with the SMS code the server last sent to that phone; the shop
        // name carries the phone so it is unique too.
        JSONObject r = post(Config.Register, "PHONE", phone, "YZM", SERVER.lastSmsCode(phone),
                "LOGIN_PASSWORD", PASSWORD, "USER_TYPE", "1", "SHOP_NAME", "测试餐饮" + phone);
        assertEquals(r.toString(), "01", r.getString("resultCode"));
        login(phone, "1");
    }

    private static String session() {
        return AppDataCache.getInstance().getSessionId();
    }

    /**
     * Looks the list up by plain findViewById, then waits for the row.
     */
    private static View row(Activity activity, int listId, int position) throws Exception {
        return row((RecyclerView) activity.findViewById(listId), position);
    }

    /**
     * Waits until the adapter has more than position items and the holder is laid out, since
     * findViewHolderForAdapterPosition gives null for a row not laid out yet.
     */
    private static View row(final RecyclerView list, final int position) throws Exception {
        waitFor("row " + position, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getItemCount() > position
                        && list.findViewHolderForAdapterPosition(position) != null;
            }
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Every tap is followed by idle() so work queued by the click can run before the caller
     * checks.
     */
    private static void tap(View view) {
        view.performClick();
        idle();
    }

    /**
     * Plain findViewById, so unlike text(Activity, int) it also reads views that are hidden or off
     * screen.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Opens the goods detail of the first hot good from the home page, as a user does. */
    private GoodDetailActivity openHotGood(Activity main, final String goodsName) throws Exception {
        // Row 0 of the home page's goods list, as the caller's goodsName assumes.
        tap(row(main, R.id.recyclerViewG, 0));
        final GoodDetailActivity detail = follow(main, GoodDetailActivity.class);
        waitForText(detail, goodsName);
        // Reads the private SKU list by reflection and waits until it has entries, so the SKU
        // dialog has rows to tap.
        final Field skus = GoodDetailActivity.class.getDeclaredField("mDataList");
        skus.setAccessible(true);
        waitFor("the SKU list", new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return !((List<?>) skus.get(detail)).isEmpty();
            }
        });
        return detail;
    }

    /**
     * Logs in the seed supplier as USER_TYPE 2 and returns its SESSION_ID for calls that pass it
     * explicitly.
     */
    private static String supplierSession() throws Exception {
        return post(Config.Login, "PHONE", SUPPLIER, "LOGIN_PASSWORD", PASSWORD, "USER_TYPE", "2")
                .getJSONObject("data").getString("SESSION_ID");
    }

    /** Places an order of one SKU of the seed supplier for the logged-in buyer and returns its ORDER_ID. */
    private static String placeOrder(String skuId, int num) throws Exception {
        // One shop entry for supplier01 paying by method "0", one 普通肉 group holding one line;
        // placeOrder("k00101", 1) gives detailList [{"SKU_ID":"k00101","NUM":1}].
        String json = "{\"datalist\":[{\"USER_ID\":\"supplier01\",\"PAYMENT_METHOD\":\"0\",\"rouTypeList\":[{\"rouType\":\"普通肉\","
                + "\"detailList\":[{\"SKU_ID\":\"" + skuId + "\",\"NUM\":" + num + "}]}]}],"
                + "\"RECEIVE_NAME\":\"孙收货\",\"RECEIVE_TEL\":\"13700000003\",\"RECEIVE_ADDRESS\":\"上海市静安区南京西路4号\"}";
        JSONObject r = post(Config.addOrderlist, "SESSION_ID", session(), "json", json);
        assertEquals(r.toString(), "01", r.getString("resultCode"));
        // Row 0 of page 1 is taken as the order just placed.
        return post(Config.GetOrderList, "SESSION_ID", session(), "currentPage", "1").getJSONArray("data")
                .getJSONObject(0).getString("ORDER_ID");
    }

    private static JSONObject order(String orderId) throws Exception {
        return post(Config.GetOrderDetails, "SESSION_ID", session(), "ORDER_ID", orderId).getJSONObject("data");
    }

    private static int status(String orderId) throws Exception {
        return order(orderId).getInt("STATUS");
    }

    /**
     * Polls the server until the order reaches the status.
     */
    private static void waitForStatus(final String orderId, final int status) throws Exception {
        waitFor("status " + status, new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return status(orderId) == status;
            }
        });
    }

    /** Waits until a view with the id is shown and returns it. */
    private static View waitShown(final Activity activity, final int id) throws Exception {
        // The resource entry name labels the wait; find skips views not shown.
        waitFor(activity.getResources().getResourceEntryName(id), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return find(activity.getWindow().getDecorView(), id, null) != null;
            }
        });
        return shown(activity, id);
    }

    /** Posts as the logged-in user and returns the message of the "00" answer. */
    private static String refusal(String url, String... fields) throws Exception {
        // Prepends the current session: fields ("ORDER_ID", "x") become ("SESSION_ID", s,
        // "ORDER_ID", "x").
        String[] all = new String[fields.length + 2];
        all[0] = "SESSION_ID";
        all[1] = session();
        System.arraycopy(fields, 0, all, 2, fields.length);
        JSONObject r = post(url, all);
        // A success answer fails here with the whole response as the message.
        assertEquals(r.toString(), "00", r.getString("resultCode"));
        return r.getString("message");
    }

    private static PaymentActivity openPayment(OrderDetailsNewActivity detail) throws Exception {
        tap(detail.findViewById(R.id.tv_fukuan));
        PaymentActivity pay = follow(detail, PaymentActivity.class);
        // The balance is turned to float before joining, so its text takes float's form, such as
        // 1000.0.
        waitForText(pay, "¥ 100.0");
        waitForText(pay, "余额：" + (float) balance(session()));
        // 380.0 is the order price and 100.0 the first price the test set.
        assertEquals("订单金额：380.0  现支付：100.0", text(pay, R.id.tv_ddje));
        // tv_qvzhifu brings up the pay password dialog that enterPayPassword expects.
        tap(pay.findViewById(R.id.tv_qvzhifu));
        return pay;
    }

    /** Types the digits on the shown pay-password dialog's keypad. */
    private static void enterPayPassword(String digits) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PayPassDialog && dialog.isShowing());
        for (char c : digits.toCharArray()) {
            // Keys are found by their digit text with View.NO_ID, so a key with its own id would
            // not match.
            View key = find(dialog.getWindow().getDecorView(), View.NO_ID, String.valueOf(c));
            tap(key);
        }
    }

    /**
     * Condition for waitFor, true once the screen has called finish.
     */
    private static Callable<Boolean> finishing(final Activity activity) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        };
    }

    private static double balance(String session) throws Exception {
        // availableBlance is the key the account answer uses.
        return post(Config.GetAccount, "SESSION_ID", session).getJSONObject("data").getDouble("availableBlance");
    }

    /** Chooses the one phone number in the shown selection dialog and checks the dialer opens with it. */
    private static void dial(Activity from) throws Exception {
        Dialog d = ShadowDialog.getLatestDialog();
        ListView phones = d.findViewById(R.id.lv_dialog);
        // Picks row 0, the one number listed; the dialer intent must carry it as the tel data.
        phones.performItemClick(phones.getChildAt(0), 0, 0);
        Intent dial = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:021-57180001", dial.getDataString());
    }

    /** 立即订购 with one of the first SKU, up to the shown order screen and its two dialogs. */
    private static SureOrderActivity orderNow(GoodDetailActivity detail) throws Exception {
        // 立即订购 opens the SKU dialog; plus on row 0 sets one unit before confirming.
        tap(detail.findViewById(R.id.tv_ljdg));
        Dialog skus = ShadowDialog.getLatestDialog();
        tap(row((RecyclerView) skus.findViewById(R.id.recycle), 0).findViewById(R.id.iv_jia));
        tap(skus.findViewById(R.id.tv_queding));
        SureOrderActivity sure = follow(detail, SureOrderActivity.class);
        // Both tips must come up; they are left open for the caller.
        tipDialog("请先设置收货地址");
        tipDialog("请先设置发票内容");
        return sure;
    }

    /** Waits for the shown tip dialog with the message. */
    private static Dialog tipDialog(final String message) throws Exception {
        // One-slot array so the anonymous Callable can hand the match out.
        final Dialog[] found = new Dialog[1];
        waitFor("the dialog " + message, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (Dialog d : ShadowDialog.getShownDialogs()) {
                    // Only a showing TipDialog whose message text equals the given one counts.
                    if (d instanceof TipDialog && d.isShowing() && message.equals(text(d.getWindow().getDecorView(), R.id.dialog_tv_message))) {
                        found[0] = d;
                        return true;
                    }
                }
                return false;
            }
        });
        return found[0];
    }

    /** Hands the finished picker's result back to the screen that started it. */
    private static void returnResult(Activity to, Activity picker) throws Exception {
        waitForFinish(picker);
        // Delivers the picker's result code and intent to the screen that started it, keyed by the
        // picker's intent, and then idles so it is handled.
        shadowOf(to).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
    }

    private static List<String> items(AlertDialog dialog) {
        List<String> out = new ArrayList<>();
        for (CharSequence item : shadowOf(dialog).getItems()) {
            out.add(item.toString());
        }
        return out;
    }

    /** The quantity of the SKU in the logged-in user's cart on the server, -1 if absent. */
    private static int cartNum(String skuId) throws Exception {
        // The cart is a list of shops, each with a goodsList; the first line with the SKU wins.
        JSONArray shops = post(Config.GetShoppingCarList, "SESSION_ID", session()).getJSONArray("data");
        for (int i = 0; i < shops.length(); i++) {
            JSONArray goods = shops.getJSONObject(i).getJSONArray("goodsList");
            for (int j = 0; j < goods.length(); j++) {
                if (skuId.equals(goods.getJSONObject(j).getString("SKU_ID"))) {
                    return goods.getJSONObject(j).getInt("NUM");
                }
            }
        }
        return -1;
    }

    /** The shown list row holding a goods name. */
    private static View goodRow(Activity activity, String name) {
        // The name must be shown; the loop climbs from it to the direct child of the RecyclerView,
        // which is the row.
        View found = find(activity.getWindow().getDecorView(), R.id.tv_goodsname1, name);
        if (found == null) {
            throw new AssertionError("no row shows " + name);
        }
        View v = found;
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The shown view with the id. */
    private static View shown(Activity activity, int id) {
        // Fails with the id's resource name when no visible, on-screen view has the id.
        View found = find(activity.getWindow().getDecorView(), id, null);
        if (found == null) {
            throw new AssertionError("no shown view " + activity.getResources().getResourceEntryName(id));
        }
        return found;
    }

    private static View find(View view, int id, String text) {
        // Hidden views and those with no visible rect, such as scrolled out of view, end the
        // search of that branch.
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return null;
        }
        // Null text matches on id alone; otherwise the view must be a TextView with exactly that
        // text.
        if (view.getId() == id && (text == null || view instanceof TextView && text.equals(((TextView) view).getText().toString()))) {
            return view;
        }
        // Depth-first in child order, so the first match on screen is returned.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View f = find(((ViewGroup) view).getChildAt(i), id, text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /**
     * Unlike text(View, int), only a shown view is read, and a missing one fails the test.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) shown(activity, id)).getText().toString();
    }
}
