/*
 * Drives the buyer's profile screens under Robolectric against a test server, checking both what
 * each screen shows and what the server holds afterwards through direct post calls. Most tests
 * first register a fresh buyer with newBuyer or log in the shared BUYER. They then walk from the
 * Mine tab or start a screen directly, and use follow to pick up each screen that a click opens.
 * Static helpers search view trees for labels and option wheels, count and fetch rows of
 * RecyclerViews and ListViews alike, wait for dialogs, and hand a finished child's result back to
 * its parent. Server calls read the session from AppDataCache, so a login must come before them.
 */
package com.bratevex.jkrgyl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.bratevex.jkrgyl.Bean.OrderFragmentBean;
import com.bratevex.jkrgyl.activity.AccountDetailsActivity;
import com.bratevex.jkrgyl.activity.AddAddressActivity;
import com.bratevex.jkrgyl.activity.AddBankCardActivity;
import com.bratevex.jkrgyl.activity.AddressListActivity;
import com.bratevex.jkrgyl.activity.EditAddressActivity;
import com.bratevex.jkrgyl.activity.InvoiceDetailActivity;
import com.bratevex.jkrgyl.activity.LoginActivity;
import com.bratevex.jkrgyl.activity.MessagesDetailsActivity;
import com.bratevex.jkrgyl.activity.ModifyBankActivity;
import com.bratevex.jkrgyl.activity.MyAddressActivity;
import com.bratevex.jkrgyl.activity.MyBankCardActivity;
import com.bratevex.jkrgyl.activity.MyWalletActivity;
import com.bratevex.jkrgyl.activity.WithdrawActivity;
import com.bratevex.jkrgyl.activity.invoice.AddInvoiceActivity;
import com.bratevex.jkrgyl.activity.invoice.EditInvoiceActivity;
import com.bratevex.jkrgyl.activity.invoice.InvoiceListActivity;
import com.bratevex.jkrgyl.activity.mine.MessageMainActivity;
import com.bratevex.jkrgyl.activity.news.SystemMesListActivity;
import com.bratevex.jkrgyl.activity.order.SureOrderActivity;
import com.framework.base.Config;
import com.framework.utils.AppDataCache;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

/** The buyer's profile pages: addresses, invoice titles, wallet, bank cards, withdrawal, messages. */
public class ProfileTest extends AppTestBase {

    /** Rows per page of the server's lists. */
    private static final int PAGE = 10;

    /**
     * Counter shared by every test in the run. newBuyer bumps it on each call, so two phones made
     * within the same microsecond still differ.
     */
    private static int accounts;

    /** Registers a new buyer with a phone of its own and logs it in; returns the phone. */
    private String newBuyer() throws Exception {
        // Microseconds plus the counter, cut to seven zero-padded digits by the modulo, follow the
        // four-digit prefix to make an 11-digit number; for example, a sum ending in 0042105 gives
        // 13700042105.
        String phone = "1370" + String.format("%07d", (System.nanoTime() / 1000 + accounts++) % 10000000);
        // A code is requested first because Register below is sent the code the server reports as
        // last sent to this phone.
        post(Config.GETYZM, "PHONE", phone, "MESSAGE_TYPE", "1");
        // The shop name ends in the phone's last four digits (substring(7) of 11 characters), and
        // the supplier's notice is checked against it later. The legal person name is what the
        // bank card form is expected to prefill.
        JSONObject r = post(Config.Register, "PHONE", phone, "YZM", SERVER.lastSmsCode(phone), "USER_TYPE", "1",
                "LOGIN_PASSWORD", PASSWORD, "SHOP_NAME", "测试餐厅" + phone.substring(7), "LEGAL_PRESON", "赵六");
        // The whole reply serves as the failure message; "01" is the success code every server
        // check here expects.
        assertEquals(r.toString(), "01", r.getString("resultCode"));
        // Logs in with the same user type "1" the account was registered with; the supplier logs
        // in with "2".
        login(phone, "1");
        return phone;
    }

    /** Launches the app and opens the Mine tab, waiting for the account header. */
    private static Activity mine(String phone) throws Exception {
        Activity main = StartTest.launch();
        click(main, R.id.ll_tab5);
        // Waiting for the header with this phone makes sure the Mine tab has loaded the logged-in
        // account before a test taps any of its entries.
        waitForText(main, "账号： " + phone);
        return main;
    }

    /** The user comes back to the screen: it is paused and resumed. */
    private static void back(Activity activity) {
        // Tests call this after a child screen closes, then wait for the new rows or text to
        // appear on this screen.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
        idle();
    }

    /** Hands the result the child set back to the parent that started it for a result. */
    private static void result(Activity parent, Activity child) throws Exception {
        // Waiting for the finish first means the child's result code and data are final. The
        // child's own starting intent is what lets the parent's shadow match the request it was
        // started for.
        waitForFinish(child);
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(),
                shadowOf(child).getResultIntent());
        idle();
    }

    /**
     * Waits only for finish() to have been called, polling isFinishing; the class name labels the
     * wait.
     */
    private static void finished(final Activity activity) throws Exception {
        waitFor(activity.getClass().getSimpleName() + " to close", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
    }

    /**
     * Polls until the view is VISIBLE, as used for the empty-list placeholders of new buyers; the
     * resource entry name labels the wait.
     */
    private static void visible(final Activity activity, final int id) throws Exception {
        waitFor("view " + activity.getResources().getResourceEntryName(id), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.findViewById(id).getVisibility() == View.VISIBLE;
            }
        });
    }

    /**
     * Works for EditText fields as well as labels, since the cast is to TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the view showing the text, anywhere under the root. */
    private static boolean tap(View root, String label) {
        // Returning false instead of failing lets a caller assert on the result or, as pickRegion
        // does, tap a button that may not be shown.
        View view = find(root, label);
        if (view == null) {
            return false;
        }
        // The idle lets whatever the click posted run before the caller goes on.
        view.performClick();
        idle();
        return true;
    }

    /** The first option wheel under the root. */
    private static NumberPicker wheel(View root) {
        // Searches depth-first in child order, so with several pickers in the tree the first one
        // reached is returned; null means the tree holds none.
        if (root instanceof NumberPicker) {
            return (NumberPicker) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                NumberPicker found = wheel(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown text view with the label under the root, or null. */
    private static View find(View root, String label) {
        // A text view counts only when its text equals the label exactly and it is shown, so views
        // with the same text in a hidden part of the tree are passed over. The search is
        // depth-first and stops at the first match.
        if (root instanceof TextView && label.equals(((TextView) root).getText().toString()) && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens the region picker once province.json is read, turns its wheels to the province, city and area, and confirms. */
    private static void pickRegion(final Activity activity, String... region) throws Exception {
        // Each poll opens the picker. Until its first wheel starts with 北京市, the regions count as
        // not yet read, so the picker is cancelled and opened again on the next poll.
        waitFor("the region picker", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                click(activity, R.id.rl_dizhi);
                NumberPicker wheel = wheel(activity.getWindow().getDecorView());
                if (wheel != null && "北京市".equals(wheel.getDisplayedValues()[0])) {
                    return true;
                }
                tap(activity.getWindow().getDecorView(), "取消");
                return false;
            }
        });
        // The province, city and area wheels are taken as the children of the first wheel's
        // parent, in that order. With no region given the loop is skipped and the default
        // selection is confirmed, which addAddressChecksEachFieldInTurn uses just to fill the
        // field.
        ViewGroup wheels = (ViewGroup) wheel(activity.getWindow().getDecorView()).getParent();
        for (int i = 0; i < region.length; i++) {
            NumberPicker wheel = (NumberPicker) wheels.getChildAt(i);
            // Each wheel's values are read only after the wheel before it has been turned, so the
            // city and area are looked up among those offered for the chosen province and city.
            // indexOf gives -1 for a missing name, and the assert then reports that name.
            int value = Arrays.asList(wheel.getDisplayedValues()).indexOf(region[i]);
            assertTrue(region[i], value >= 0);
            turn(wheel, value);
        }
        assertTrue(tap(activity.getWindow().getDecorView(), "确定"));
    }

    /** Waits for the dialog showing the message and taps its confirm button. */
    private static void confirm(final String message) throws Exception {
        // The one-element array carries the matched dialog out of the anonymous Callable, which
        // can only see final locals.
        final Dialog[] shown = new Dialog[1];
        waitFor("the dialog " + message, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                    TextView text = dialog.findViewById(R.id.dialog_tv_message);
                    // getShownDialogs can still list dialogs already dismissed, so only a dialog
                    // still showing with this exact message is taken.
                    if (dialog.isShowing() && text != null && message.equals(text.getText().toString())) {
                        shown[0] = dialog;
                        return true;
                    }
                }
                return false;
            }
        });
        shown[0].findViewById(R.id.dialog_btn_sure).performClick();
        idle();
    }

    /**
     * Counts data rows only: a RecyclerView's adapter count (0 with no adapter), or a ListView's
     * count less its headers and footers. A ListView holding 12 items with one header and one
     * footer gives 10.
     */
    private static int rows(Activity activity, int id) {
        View list = activity.findViewById(id);
        if (list instanceof RecyclerView) {
            RecyclerView.Adapter<?> adapter = ((RecyclerView) list).getAdapter();
            return adapter == null ? 0 : adapter.getItemCount();
        }
        ListView listView = (ListView) list;
        return listView.getCount() - listView.getHeaderViewsCount() - listView.getFooterViewsCount();
    }

    /**
     * Waits for exactly count rows, not at least that many.
     */
    private static void rowsShown(final Activity activity, final int id, final int count) throws Exception {
        waitFor(count + " rows", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(activity, id) == count;
            }
        });
    }

    /** The item view of a list row, laid out. */
    private static View row(Activity activity, int id, int index) {
        // index counts data rows, as rows does. A RecyclerView row must already be bound, or
        // findViewHolderForAdapterPosition returns null. For a ListView the header count is added
        // and the first visible position taken off, because getChildAt counts only on-screen
        // children: index 0 with one header and nothing scrolled gives child 1.
        View list = activity.findViewById(id);
        if (list instanceof RecyclerView) {
            return ((RecyclerView) list).findViewHolderForAdapterPosition(index).itemView;
        }
        ListView listView = (ListView) list;
        int position = index + listView.getHeaderViewsCount();
        return listView.getChildAt(position - listView.getFirstVisiblePosition());
    }

    /**
     * Reads the current buyer's addresses straight from the server, without going through any
     * screen.
     */
    private static JSONArray addresses() throws Exception {
        return post(Config.MyAddress, "SESSION_ID", AppDataCache.getInstance().getSessionId())
                .getJSONArray("data");
    }

    // ---- delivery addresses

    @Test
    public void addressesAreAddedAndEditedFromMine() throws Exception {
        String phone = newBuyer();
        Activity main = mine(phone);
        click(main, R.id.ll_shdz);
        AddressListActivity list = follow(main, AddressListActivity.class);
        // A fresh buyer has no addresses, so the list starts on its empty placeholder.
        visible(list, R.id.ll_enpty);

        click(list, R.id.tv_xzshdz);
        AddAddressActivity add = follow(list, AddAddressActivity.class);
        type(add, R.id.et_shr, "李四");
        type(add, R.id.et_sjh, "13711112222");
        pickRegion(add, "上海市", "上海市", "浦东新区");
        // The form joins the picked province, city and area with hyphens.
        assertEquals("上海市-上海市-浦东新区", text(add, R.id.tv_shenfeng));
        type(add, R.id.et_shdz, "天河路1号");
        click(add, R.id.tv_wancheng);
        waitForToast("添加成功");
        // The add screen closes itself after the success toast, and back then lets the list show
        // the new address.
        finished(add);

        back(list);
        rowsShown(list, R.id.recyclerView, 1);
        // The only address is marked as the default, and the list runs the region parts together
        // with no separator.
        assertTrue(screenTexts(list).containsAll(Arrays.asList(
                "李四", "13711112222", "默认地址", "上海市上海市浦东新区", "天河路1号")));

        row(list, R.id.recyclerView, 0).findViewById(R.id.iv_bianji).performClick();
        EditAddressActivity edit = follow(list, EditAddressActivity.class);
        // The edit screen opens on the saved region, and the picker is turned to a new one from
        // there.
        assertEquals("上海市-上海市-浦东新区", text(edit, R.id.tv_shenfeng));
        pickRegion(edit, "北京市", "北京市", "海淀区");
        assertEquals("北京市-北京市-海淀区", text(edit, R.id.tv_shenfeng));
        type(edit, R.id.et_shdz, "天河路2号");
        click(edit, R.id.tv_wancheng);
        waitForToast("保存成功");
        finished(edit);
        back(list);
        waitForText(list, "天河路2号");
        assertTrue(screenTexts(list).contains("北京市北京市海淀区"));
        JSONObject saved = addresses().getJSONObject(0);
        // The four saved fields are joined with slashes so that one assert compares them all.
        assertEquals("北京市/北京市/海淀区/天河路2号", saved.getString("PROVINCE") + "/" + saved.getString("CITY")
                + "/" + saved.getString("AREA") + "/" + saved.getString("ADDRESS"));
    }

    @Test
    public void theOrderScreenPicksManagesAndReturnsAddresses() throws Exception {
        newBuyer();
        // With no address yet, the order screen (opened with an empty goods list) asks for one
        // first, and the dialog's confirm button opens the address list.
        SureOrderActivity order = start(SureOrderActivity.class,
                new Intent().putExtra("allString", new ArrayList<OrderFragmentBean>()));
        confirm("请先设置收货地址");
        AddressListActivity list = follow(order, AddressListActivity.class);
        visible(list, R.id.ll_enpty);
        // Both addresses go straight to the server with empty region fields, so the street text
        // alone is what the order screen shows.
        addAddress("张三", "13722223333", "北京市朝阳区建国路1号");
        addAddress("王五", "13733334444", "上海市徐汇区漕溪路2号");
        back(list);
        rowsShown(list, R.id.recyclerView, 2);
        // A pull-down refresh must replace the rows rather than add to them, so the count is still
        // 2 once its answers arrive.
        pull(list, R.id.recyclerView, -400);
        waitForAnswers(list);
        assertEquals(2, rows(list, R.id.recyclerView));
        // Row 1 is 张三: the lists put 王五, added second, first, as the picker's row 0 below shows.
        row(list, R.id.recyclerView, 1).performClick();
        result(order, list);
        assertEquals("张三", text(order, R.id.tv_xingming));
        assertEquals("13722223333", text(order, R.id.tv_dianhua));
        assertEquals("北京市朝阳区建国路1号", text(order, R.id.tv_address));

        click(order, R.id.ll_selectadress);
        MyAddressActivity picker = follow(order, MyAddressActivity.class);
        rowsShown(picker, R.id.xListView89, 2);
        assertEquals("收货人：  王五", ((TextView) row(picker, R.id.xListView89, 0).findViewById(R.id.tv_name)).getText().toString());
        // Row 1 of the picker is 张三. Making it the default is checked by polling the server, and
        // the poll reads false while 张三 is not found.
        row(picker, R.id.xListView89, 1).findViewById(R.id.tv_mrdz).performClick();
        waitFor("张三 as the default", new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                JSONArray all = addresses();
                for (int i = 0; i < all.length(); i++) {
                    if (all.getJSONObject(i).getString("RECIPIENT").equals("张三")) {
                        return all.getJSONObject(i).getString("IS_DEFAULT").equals("1");
                    }
                }
                return false;
            }
        });
        // Deleting row 0, 王五, after its confirm dialog leaves one address, both on screen and on
        // the server.
        row(picker, R.id.xListView89, 0).findViewById(R.id.tv_shanchu).performClick();
        confirm("确认删除此收货地址？");
        rowsShown(picker, R.id.xListView89, 1);
        assertEquals(1, addresses().length());

        row(picker, R.id.xListView89, 0).findViewById(R.id.tv_bianji).performClick();
        // The edit screen opens prefilled with the remaining address; the test leaves it open and
        // carries on with the picker.
        EditAddressActivity edit = follow(picker, EditAddressActivity.class);
        assertEquals("张三", text(edit, R.id.et_shr));
        assertEquals("北京市朝阳区建国路1号", text(edit, R.id.et_shdz));

        ListView rows = picker.findViewById(R.id.xListView89);
        // performItemClick takes a position in the wrapped adapter, so the header count is added
        // to data index 0.
        rows.performItemClick(row(picker, R.id.xListView89, 0), rows.getHeaderViewsCount(), 0);
        result(order, picker);
        assertEquals("张三", text(order, R.id.tv_xingming));
    }

    @Test
    public void addAddressChecksEachFieldInTurnAndItsArrowGoesBack() throws Exception {
        String phone = newBuyer();
        Activity main = mine(phone);
        click(main, R.id.ll_shdz);
        AddressListActivity list = follow(main, AddressListActivity.class);
        click(list, R.id.tv_xzshdz);
        AddAddressActivity add = follow(list, AddAddressActivity.class);

        // Checks run in the order name, phone, region, street, and each tap reports only the first
        // empty field. No loading dialog shows and the server still has no address, so nothing was
        // sent.
        click(add, R.id.tv_wancheng);
        waitForToast("请输入收货人姓名");
        assertFalse(add.mLoadingDialog.isShowing());
        type(add, R.id.et_shr, "李四");
        click(add, R.id.tv_wancheng);
        waitForToast("请输入收货人手机号");
        type(add, R.id.et_sjh, "13711112222");
        click(add, R.id.tv_wancheng);
        waitForToast("请选择所在地区");
        // With no names given, the picker's default selection is confirmed, which is enough to
        // fill the region.
        pickRegion(add);
        click(add, R.id.tv_wancheng);
        waitForToast("请输入详细地址");
        assertFalse(add.mLoadingDialog.isShowing());
        assertEquals(0, addresses().length());

        type(add, R.id.et_shdz, "天河路1号");
        // With a session the server does not know, saving sends the user to the login screen. The
        // real session is put back so the server check and later calls still work, and no address
        // was saved.
        String session = AppDataCache.getInstance().getSessionId();
        AppDataCache.getInstance().setSessionId("expired");
        click(add, R.id.tv_wancheng);
        waitForLogin(add, false);
        AppDataCache.getInstance().setSessionId(session);
        assertEquals(0, addresses().length());

        // A new add screen is opened from the list only to check that its back arrow closes it.
        click(list, R.id.tv_xzshdz);
        add = follow(list, AddAddressActivity.class);
        click(add, R.id.iv_back);
        waitForFinish(add);
    }

    /**
     * Writes an address straight to the server for the current session and asserts success, so
     * tests can have addresses without going through the form.
     */
    private static void addAddress(String name, String phone, String street) throws Exception {
        JSONObject r = post(Config.AddAddress, "SESSION_ID", AppDataCache.getInstance().getSessionId(),
                "RECIPIENT", name, "PHONE", phone, "PROVINCE", "", "CITY", "", "AREA", "", "ADDRESS", street);
        assertEquals("01", r.getString("resultCode"));
    }

    // ---- invoice titles

    @Test
    public void invoiceTitlesAreAddedShownAndDeleted() throws Exception {
        String phone = newBuyer();
        Activity main = mine(phone);
        click(main, R.id.ll_wdfp);
        InvoiceListActivity list = follow(main, InvoiceListActivity.class);
        visible(list, R.id.ll_enpty7);

        click(list, R.id.tv_xinzeng);
        AddInvoiceActivity add = follow(list, AddInvoiceActivity.class);
        // Filling 6 fields completes the form.
        fillInvoice(add, 6);
        click(add, R.id.tv_queding_add_invoice);
        waitForToast("添加成功");
        finished(add);
        back(list);
        rowsShown(list, R.id.recyclerView, 1);
        // A list row shows the title and the tax number.
        assertTrue(screenTexts(list).containsAll(Arrays.asList("广州味道餐饮有限公司", "91440101MA5C000001")));

        row(list, R.id.recyclerView, 0).performClick();
        InvoiceDetailActivity detail = follow(list, InvoiceDetailActivity.class);
        waitForText(detail, "发票抬头： 广州味道餐饮有限公司");
        assertTrue(screenTexts(detail).containsAll(Arrays.asList("税号： 91440101MA5C000001",
                "地址： 广州市天河区天河路3号", "电话： 020-88880000", "开户行： 招商银行天河支行",
                "银行账号： 6225880000001234")));

        click(detail, R.id.tv_wancheng);
        final EditInvoiceActivity edit = follow(detail, EditInvoiceActivity.class);
        // The edit form fills in after it opens, so the test waits for the last field, the bank
        // account, before reading the title.
        waitFor("the form filled", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(edit, R.id.et_yhzh).equals("6225880000001234");
            }
        });
        assertEquals("广州味道餐饮有限公司", text(edit, R.id.et_fptt));
        // A single space still counts as empty for the bank account check.
        type(edit, R.id.et_yhzh, " ");
        click(edit, R.id.tv_queding);
        waitForToast("请输入银行账号");
        type(edit, R.id.et_yhzh, "6225880000005678");
        type(edit, R.id.et_fptt, "广州新味道餐饮有限公司");
        click(edit, R.id.tv_queding);
        waitForToast("修改成功");
        finished(edit);
        back(detail);
        waitForText(detail, "发票抬头： 广州新味道餐饮有限公司");
        assertTrue(screenTexts(detail).contains("银行账号： 6225880000005678"));

        // With the detail screen still open underneath, the order screen's invoice picker returns
        // the edited title, and the tax number it shows is unchanged.
        SureOrderActivity order = start(SureOrderActivity.class,
                new Intent().putExtra("allString", new ArrayList<OrderFragmentBean>()));
        click(order, R.id.ll_xuanzefapiao);
        InvoiceListActivity picker = follow(order, InvoiceListActivity.class);
        rowsShown(picker, R.id.recyclerView, 1);
        row(picker, R.id.recyclerView, 0).performClick();
        result(order, picker);
        assertEquals("广州新味道餐饮有限公司", text(order, R.id.tv_fapiaoname));
        assertEquals("91440101MA5C000001", text(order, R.id.tv_fapiaohaoma));

        // The delete goes through the detail screen opened earlier. Afterwards the list shows its
        // empty placeholder and the server has no invoice.
        click(detail, R.id.tv_shanchu);
        confirm("确认删除此发票信息？");
        waitForToast("删除成功");
        finished(detail);
        back(list);
        visible(list, R.id.ll_enpty7);
        assertEquals(0, post(Config.GetInvoiceList, "SESSION_ID", AppDataCache.getInstance().getSessionId())
                .getJSONArray("data").length());
    }

    @Test
    public void addInvoiceChecksEachFieldInTurn() throws Exception {
        newBuyer();
        AddInvoiceActivity add = start(AddInvoiceActivity.class, new Intent());
        // toasts[k] is the message for the first empty field when k fields are filled: with 2
        // filled (title and tax number) the toast asks for the address. No pass fills all six, so
        // the server list stays empty.
        String[] toasts = {"请输入发票抬头", "请输入税号", "请输入地址", "请输入电话", "请输入开户行", "请输入银行账号"};
        for (int filled = 0; filled < toasts.length; filled++) {
            fillInvoice(add, filled);
            click(add, R.id.tv_queding_add_invoice);
            waitForToast(toasts[filled]);
        }
        assertEquals(0, post(Config.GetInvoiceList, "SESSION_ID", AppDataCache.getInstance().getSessionId())
                .getJSONArray("data").length());
    }

    /** Fills the first n fields of the invoice form. */
    private static void fillInvoice(Activity add, int n) {
        // ids and values are parallel arrays in form order, so n runs from 0 to 6.
        int[] ids = {R.id.et_fptt, R.id.et_sh, R.id.et_dz, R.id.et_dh, R.id.et_khh, R.id.et_yhzh};
        String[] values = {"广州味道餐饮有限公司", "91440101MA5C000001", "广州市天河区天河路3号", "020-88880000",
                "招商银行天河支行", "6225880000001234"};
        for (int i = 0; i < n; i++) {
            type(add, ids[i], values[i]);
        }
    }

    // ---- the wallet

    private static JSONObject account() throws Exception {
        // The current account's wallet data; the balance is under availableBlance.
        return post(Config.GetAccount, "SESSION_ID", AppDataCache.getInstance().getSessionId()).getJSONObject("data");
    }

    /**
     * Only the first page of bills, with the newest first, which the withdrawal test relies on
     * when it reads entry 0.
     */
    private static JSONArray bills() throws Exception {
        return post(Config.GetPriceList, "SESSION_ID", AppDataCache.getInstance().getSessionId(), "currentPage", "1")
                .getJSONArray("data");
    }

    @Test
    public void theWalletShowsTheBalanceAndTheBills() throws Exception {
        // The shared BUYER's balance changes with the withdrawal tests, so the expected figures
        // are read from the server first instead of being fixed.
        login(BUYER, "1");
        final JSONObject account = account();
        JSONArray bills = bills();
        Activity main = mine(BUYER);
        click(main, R.id.ll_wdqb);
        MyWalletActivity wallet = follow(main, MyWalletActivity.class);
        // Two decimals with a dot: a balance of 1234.5 is shown as 1234.50.
        waitForText(wallet, String.format(Locale.CHINA, "%.2f", account.getDouble("availableBlance")));
        assertTrue(screenTexts(wallet).containsAll(Arrays.asList("平安银行", account.getString("accountNo"))));

        click(wallet, R.id.ll_zhmx);
        AccountDetailsActivity details = follow(wallet, AccountDetailsActivity.class);
        rowsShown(details, R.id.xListView89, bills.length());
        JSONObject first = bills.getJSONObject(0);
        // A row shows the cause label, then "- " for TYPE 0 or "+ " otherwise followed by the
        // price as a Java double prints (100 gives "100.0"). Next comes the order label, trimmed
        // so an empty ORDER_NO leaves just "订单号：", and then the time.
        assertEquals(Arrays.asList(CAUSES[first.getInt("CAUSE")], (first.getInt("TYPE") == 0 ? "- " : "+ ")
                        + first.getDouble("PRICE"), ("订单号： " + first.getString("ORDER_NO")).trim(), first.getString("CREATE_TIME")),
                texts(row(details, R.id.xListView89, 0)));
    }

    /**
     * Labels indexed by a bill's CAUSE code; code 3, a withdrawal, maps to 提现支出, as the withdrawal
     * test expects.
     */
    private static final String[] CAUSES = {"充值收入", "订单支出", "订单收入", "提现支出", "抽佣收入", "抽佣支出"};

    @Test
    public void aWithdrawalLowersTheBalanceAndAddsABill() throws Exception {
        login(BUYER, "1");
        // The balance before is read from the server because other tests also move it.
        double before = account().getDouble("availableBlance");
        Activity main = mine(BUYER);
        click(main, R.id.ll_wdqb);
        MyWalletActivity wallet = follow(main, MyWalletActivity.class);
        click(wallet, R.id.ll_tx);
        WithdrawActivity withdraw = follow(wallet, WithdrawActivity.class);
        // The withdraw screen groups thousands: 12345.6 is shown as 12,345.60.
        waitForText(withdraw, "可用余额：" + new DecimalFormat("#,##0.00").format(before) + "元");

        click(withdraw, R.id.ll_selectcard);
        MyBankCardActivity cards = follow(withdraw, MyBankCardActivity.class);
        // Waits until the card screen shows as many rows as the server has cards.
        rowsShown(cards, R.id.xListView89, post(Config.GetBankCardList, "SESSION_ID",
                AppDataCache.getInstance().getSessionId()).getJSONArray("data").length());
        // Cards are matched by their masked number: four groups two spaces apart, ending in the
        // last four digits.
        int card = cardRow(cards, "****  ****  ****  3334");
        ListView rows = cards.findViewById(R.id.xListView89);
        rows.performItemClick(row(cards, R.id.xListView89, card), card + rows.getHeaderViewsCount(), 0);
        result(withdraw, cards);
        assertEquals("中国工商银行", text(withdraw, R.id.tv_bankname));
        assertEquals("尾号3334", text(withdraw, R.id.tv_weihao));

        type(withdraw, R.id.et_jiner, "100");
        click(withdraw, R.id.tv_queding);
        payPassword("123456");
        waitForToast("提现申请已提交");
        finished(withdraw);
        // The balance drops by exactly the amount, within 0.001 to allow for double rounding. The
        // newest bill is a withdrawal (CAUSE 3), paid out (TYPE 0), of 100.
        assertEquals(before - 100, account().getDouble("availableBlance"), 0.001);
        JSONObject bill = bills().getJSONObject(0);
        assertEquals(3, bill.getInt("CAUSE"));
        assertEquals(0, bill.getInt("TYPE"));
        assertEquals(100, bill.getDouble("PRICE"), 0.001);

        // Coming back to the wallet shows the lowered balance.
        back(wallet);
        waitForText(wallet, String.format(Locale.CHINA, "%.2f", before - 100));
        click(wallet, R.id.ll_zhmx);
        AccountDetailsActivity details = follow(wallet, AccountDetailsActivity.class);
        waitFor("the withdrawal bill", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(details, R.id.xListView89) > 0;
            }
        });
        assertEquals(Arrays.asList("提现支出", "- 100.0"), texts(row(details, R.id.xListView89, 0)).subList(0, 2));
    }

    /** Types the password on the keypad of the pay-password dialog. */
    private static void payPassword(String digits) {
        // Taps each digit on the most recent dialog. In Java 8 and later, split("") gives one
        // string per character, so "123456" becomes six one-digit keys, and any key not on the
        // keypad fails its assert.
        Dialog pay = ShadowDialog.getLatestDialog();
        for (String key : digits.split("")) {
            assertTrue(tap(pay.getWindow().getDecorView(), key));
        }
    }

    /**
     * Scans the data rows in order and returns the first one holding the number. The index
     * excludes headers, so callers add them back for performItemClick.
     */
    private static int cardRow(Activity cards, String number) {
        for (int i = 0; i < rows(cards, R.id.xListView89); i++) {
            if (texts(row(cards, R.id.xListView89, i)).contains(number)) {
                return i;
            }
        }
        throw new AssertionError("no card " + number);
    }

    @Test
    public void withdrawChecksTheAmountAndThePayPassword() throws Exception {
        login(BUYER, "1");
        double before = account().getDouble("availableBlance");
        WithdrawActivity withdraw = start(WithdrawActivity.class, new Intent());
        // Opened directly, the screen preselects the server's first card. substring(15) keeps what
        // follows the first fifteen characters, which is the last four of a 19-character number.
        waitForText(withdraw, "尾号" + post(Config.GetBankCardList, "SESSION_ID", AppDataCache.getInstance().getSessionId())
                .getJSONArray("data").getJSONObject(0).getString("BANK_ACCOUNT").substring(15));
        waitForText(withdraw, "可用余额：" + new DecimalFormat("#,##0.00").format(before) + "元");

        // With no amount, the toast shows and the pay dialog never opens.
        click(withdraw, R.id.tv_queding);
        waitForToast("请输入金额");
        assertEquals(0, ShadowDialog.getShownDialogs().size());

        // The whole-number part of the balance plus one is over the balance (250.75 gives 251).
        // The check runs as the amount is typed and clears the field.
        type(withdraw, R.id.et_jiner, String.valueOf((long) before + 1));
        waitForToast("提现金额要小于可用余额");
        assertEquals("", text(withdraw, R.id.et_jiner));
        // A lone decimal point is left in place rather than cleared.
        type(withdraw, R.id.et_jiner, ".");
        assertEquals(".", text(withdraw, R.id.et_jiner));

        type(withdraw, R.id.et_jiner, "10");
        click(withdraw, R.id.tv_queding);
        // A wrong pay password keeps the screen open with the loading dialog hidden, and the
        // balance is untouched.
        payPassword("654321");
        waitForToast("支付密码错误");
        assertFalse(withdraw.mLoadingDialog.isShowing());
        assertFalse(withdraw.isFinishing());
        assertEquals(before, account().getDouble("availableBlance"), 0.001);
    }

    // ---- bank cards

    @Test
    public void bankCardsAreAddedAndModified() throws Exception {
        String phone = newBuyer();
        Activity main = mine(phone);
        click(main, R.id.ll_wdqb);
        MyWalletActivity wallet = follow(main, MyWalletActivity.class);
        click(wallet, R.id.ll_wdyhk);
        MyBankCardActivity cards = follow(wallet, MyBankCardActivity.class);
        visible(cards, R.id.ll_enpty);

        click(cards, R.id.tv_xzyhk);
        AddBankCardActivity add = follow(cards, AddBankCardActivity.class);
        // The holder name comes prefilled from the legal person given at registration.
        assertEquals("赵六", text(add, R.id.et_yhm));
        // Checks run in the order type, bank name, card number, with one toast per tap.
        click(add, R.id.tijiao);
        waitForToast("请选择银行卡类型");
        click(add, R.id.tv_zhlx);
        // Confirming the type picker without turning it takes its first option, 基本户, which the
        // server stores as TYPE "05".
        assertTrue(tap(add.getWindow().getDecorView(), "确定"));
        assertEquals("基本户", text(add, R.id.tv_zhlx));
        click(add, R.id.tijiao);
        waitForToast("请输入开户行名称");
        type(add, R.id.et_khhmc, "中国银行广州分行");
        click(add, R.id.tijiao);
        waitForToast("请输入银行卡号");
        type(add, R.id.et_yhkh, "6216600000001234");
        click(add, R.id.tijiao);
        waitForToast("添加成功");
        finished(add);
        JSONObject card = post(Config.GetBankCardList, "SESSION_ID", AppDataCache.getInstance().getSessionId())
                .getJSONArray("data").getJSONObject(0);
        assertEquals("05", card.getString("TYPE"));
        assertEquals("赵六", card.getString("USER_NAME"));

        back(cards);
        rowsShown(cards, R.id.xListView89, 1);
        // A row lists the bank name, the holder, the number masked down to its last four digits,
        // and the modify button.
        assertEquals(Arrays.asList("中国银行广州分行", "赵六", "****  ****  ****  1234", "修改"),
                texts(row(cards, R.id.xListView89, 0)));

        row(cards, R.id.xListView89, 0).findViewById(R.id.tv_xiugai).performClick();
        ModifyBankActivity modify = follow(cards, ModifyBankActivity.class);
        // The modify screen opens prefilled; only the bank name is changed, and the list shows it
        // after coming back.
        assertEquals("基本户", text(modify, R.id.tv_zhlx));
        assertEquals("6216600000001234", text(modify, R.id.et_yhkh));
        type(modify, R.id.et_khhmc, "中国银行天河支行");
        click(modify, R.id.tijiao);
        waitForToast("修改成功");
        finished(modify);
        back(cards);
        waitForText(cards, "中国银行天河支行");
    }

    // ---- messages

    @Test
    public void buyerAndSupplierReadTheMessagesTheServerWroteForAnOrder() throws Exception {
        String phone = newBuyer();
        String buyerSession = AppDataCache.getInstance().getSessionId();
        // One unit of one SKU is ordered straight through the server, which writes an 订单已提交
        // message to the buyer; the newest message is kept to compare with the screens.
        JSONObject r = post(Config.addOrderlist, "SESSION_ID", buyerSession, "json", "{\"datalist\":[{\"PAYMENT_METHOD\":\"0\","
                + "\"rouTypeList\":[{\"detailList\":[{\"SKU_ID\":\"k00101\",\"NUM\":\"1\"}]}]}],"
                + "\"RECEIVE_NAME\":\"李四\",\"RECEIVE_TEL\":\"13711112222\",\"RECEIVE_ADDRESS\":\"广州市天河路1号\"}");
        assertEquals(r.toString(), "01", r.getString("resultCode"));
        final JSONObject message = post(Config.GetMessageList, "SESSION_ID", buyerSession, "currentPage", "1")
                .getJSONArray("data").getJSONObject(0);
        assertEquals("订单已提交", message.getString("TITLE"));

        Activity main = mine(phone);
        click(main, R.id.ll_xtxx);
        MessageMainActivity centre = follow(main, MessageMainActivity.class);
        centre.findViewById(R.id.system_rel).performClick();
        SystemMesListActivity list = follow(centre, SystemMesListActivity.class);
        rowsShown(list, R.id.recycle, 1);
        // An unread row starts with 未读, followed by the title, intro and time.
        assertEquals(Arrays.asList("未读", "订单已提交", message.getString("INTRO"), message.getString("CREATE_TIME")),
                texts(row(list, R.id.recycle, 0)));

        row(list, R.id.recycle, 0).performClick();
        final MessagesDetailsActivity detail = follow(list, MessagesDetailsActivity.class);
        // The body is the message's CONTENT loaded into the WebView with a base URL; optString
        // gives "" when CONTENT is absent.
        waitFor("the message body", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                WebView web = detail.findViewById(R.id.webView);
                return shadowOf(web).getLastLoadDataWithBaseURL() != null
                        && shadowOf(web).getLastLoadDataWithBaseURL().data.equals(message.optString("CONTENT"));
            }
        });
        assertFalse(detail.mLoadingDialog.isShowing());
        // An id the server does not know gives a toast and leaves no loading dialog showing.
        MessagesDetailsActivity gone = start(MessagesDetailsActivity.class, new Intent().putExtra("APPUSERMESSAGE_ID", "none"));
        waitForToast("消息不存在");
        assertFalse(gone.mLoadingDialog.isShowing());
        // Once the detail has been viewed, the refreshed row no longer says 未读.
        back(list);
        waitFor("the message read", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !texts(row(list, R.id.recycle, 0)).contains("未读");
            }
        });

        // The supplier's notices sit behind tab 3. The notice of the new order starts with the
        // buyer's shop name, which newBuyer built from the phone's last four digits.
        login(SUPPLIER, "2");
        main = StartTest.launch();
        click(main, R.id.ll_tab3);
        waitForText(main, "系统通知");
        click(main, R.id.system_rel);
        final SystemMesListActivity supplierList = follow(main, SystemMesListActivity.class);
        waitForText(supplierList, "您有新的订单");
        assertTrue(texts(row(supplierList, R.id.recycle, 0)).get(2).startsWith("测试餐厅" + phone.substring(7) + " 提交了订单"));
    }

    @Test
    public void theBillListLoadsItsNextPage() throws Exception {
        login(BUYER, "1");
        String card = post(Config.GetBankCardList, "SESSION_ID", AppDataCache.getInstance().getSessionId())
                .getJSONArray("data").getJSONObject(0).getString("CARD_ID");
        // Eleven withdrawals of 1 make sure the bills run past one page of PAGE rows. second is
        // whatever page 2 holds, which includes bills from other tests too.
        for (int i = 0; i < PAGE + 1; i++) {
            assertEquals("01", post(Config.CashOut, "SESSION_ID", AppDataCache.getInstance().getSessionId(),
                    "CARD_ID", card, "MONEY", "1", "PAY_PASSWORD", PASSWORD).getString("resultCode"));
        }
        int second = post(Config.GetPriceList, "SESSION_ID", AppDataCache.getInstance().getSessionId(),
                "currentPage", "2").getJSONArray("data").length();
        final AccountDetailsActivity details = start(AccountDetailsActivity.class, new Intent());
        // The screen opens on the first page only.
        rowsShown(details, R.id.xListView89, PAGE);
        ListView list = details.findViewById(R.id.xListView89);
        // The last item of the wrapped adapter lies past the data rows, since rows leaves footers
        // out. Building its view anew and clicking it asks for the next page, after which both
        // pages are listed.
        list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
        rowsShown(details, R.id.xListView89, PAGE + second);
    }

    // ---- "06"

    @Test
    public void anExpiredSessionSendsEachScreenToLogin() throws Exception {
        login(BUYER, "1");
        // Each screen is started with a session the server does not know and must open the login
        // screen with the 请重新登录 toast.
        AppDataCache.getInstance().setSessionId("expired");
        Class<?>[] screens = {AddressListActivity.class, MyAddressActivity.class, InvoiceListActivity.class,
                MyWalletActivity.class, AccountDetailsActivity.class, MyBankCardActivity.class, WithdrawActivity.class,
                SystemMesListActivity.class};
        for (Class<?> screen : screens) {
            // Clearing toasts first keeps one screen's toast from passing for the next screen's.
            ShadowToast.reset();
            // The cast is unchecked because the array holds Class<?>.
            @SuppressWarnings("unchecked")
            final Activity activity = start((Class<Activity>) screen, new Intent());
            final List<String> seen = new ArrayList<>();
            waitFor(screen.getSimpleName() + " to open the login screen", new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    // Started intents are collected over every poll, so a login start seen on an
                    // earlier poll still counts.
                    seen.addAll(started(activity));
                    return seen.contains(LoginActivity.class.getName()) && "请重新登录".equals(lastToast());
                }
            });
        }
    }
}
