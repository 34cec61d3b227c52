/*
 * Drives the account screens under Robolectric and checks the outcomes directly against the server
 * through post. Helpers create unregistered phones, register accounts at the server or through the
 * screens, follow started activities by class, and read private form fields by reflection. SMS
 * codes that the screens ask for are read back through SERVER.lastSmsCode, and the role the app
 * caches is read from AppDataCache. Each test starts from a screen, acts on it the way a user
 * would, and compares what is shown or stored with what the server returns.
 */
package com.bratevex.jkrgyl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Spinner;
import android.widget.TextView;

import com.bratevex.jkrgyl.activity.AboutUsActivity;
import com.bratevex.jkrgyl.activity.AgreementActivity;
import com.bratevex.jkrgyl.activity.ChangePayment1PasswordActivity;
import com.bratevex.jkrgyl.activity.FindBackPasswordActivity;
import com.bratevex.jkrgyl.activity.LoginActivity;
import com.bratevex.jkrgyl.activity.Register1Activity;
import com.bratevex.jkrgyl.activity.Register2Activity;
import com.bratevex.jkrgyl.activity.SetPaymentPasswordActivity;
import com.bratevex.jkrgyl.activity.SettingActivity;
import com.bratevex.jkrgyl.activity.YSZCWebViewActivity;
import com.bratevex.jkrgyl.activity.home.MainJXSMineFragment;
import com.bratevex.jkrgyl.activity.home.MainMineFragment;
import com.bratevex.jkrgyl.activity.mine.ChangeLoginPasswordActivity;
import com.bratevex.jkrgyl.activity.mine.EnterpriseInfoNewActivity;
import com.framework.base.Config;
import com.framework.utils.AppDataCache;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.Callable;

import win.smartown.android.library.certificateCamera.CameraActivity;

/** Accounts: login and role switch, registration, password reset and change, the Mine headers, company info, settings. */
public class AccountTest extends AppTestBase {

    /**
     * Shared random source for candidate phone numbers.
     */
    private static final Random RANDOM = new Random();

    // ---- helpers

    /** A phone number nobody has registered yet. */
    private static String freshPhone() throws Exception {
        while (true) {
            // Builds an 11-digit number from "15" and nine zero-padded digits; for example, 42
            // gives "15" followed by "000000042".
            String phone = "15" + String.format("%09d", RANDOM.nextInt(1000000000));
            // Requests a code with message type 2 and keeps the number only when the server
            // answers with the not-registered message; any other answer makes the loop try another
            // number.
            if (post(Config.GETYZM, "PHONE", phone, "MESSAGE_TYPE", "2").getString("message").equals("该手机号未注册")) {
                return phone;
            }
        }
    }

    /** Registers an account straight at the server (password PASSWORD) and returns its phone. */
    private static String registerAtServer(String userType) throws Exception {
        String phone = freshPhone();
        // A type 1 code request comes before registering, so that lastSmsCode has a code for this
        // phone.
        post(Config.GETYZM, "PHONE", phone, "MESSAGE_TYPE", "1");
        JSONObject res = post(Config.Register, "PHONE", phone, "YZM", SERVER.lastSmsCode(phone), "LOGIN_PASSWORD", PASSWORD,
                "USER_TYPE", userType, "SHOP_NAME", "测试店" + phone, "LEGAL_PRESON", "赵六", "LEGAL_PRESON_ID", "310101199001010011");
        // The tests treat resultCode "01" as the server's success code.
        assertEquals("01", res.getString("resultCode"));
        return phone;
    }

    private static JSONObject profile(String phone, String password, String userType) throws Exception {
        JSONObject login = post(Config.Login, "PHONE", phone, "LOGIN_PASSWORD", password, "USER_TYPE", userType);
        assertEquals(login.toString(), "01", login.getString("resultCode"));
        // Uses the new session at once to fetch the account's data object.
        return post(Config.GetAppUser, "SESSION_ID", login.getJSONObject("data").getString("SESSION_ID")).getJSONObject("data");
    }

    /** Waits until the activity has started a screen of that class, then starts it with its Intent. */
    private static <T extends Activity> T waitAndFollow(final Activity from, final Class<T> type) throws Exception {
        final Intent[] found = new Intent[1];
        waitFor(type.getSimpleName() + " to start", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Intent next;
                // Drains every started intent and keeps the last one whose component matches, so
                // unrelated starts that came first cannot stall the wait.
                while ((next = shadowOf(from).getNextStartedActivity()) != null) {
                    if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                        found[0] = next;
                    }
                }
                return found[0] != null;
            }
        });
        // The captured intent is passed to start, so the new screen gets the extras the app sent.
        return start(type, found[0]);
    }

    /** Opens the Mine tab and returns its page once the server's header is shown. */
    private static View openMine(Activity main) throws Exception {
        main.findViewById(R.id.ll_tab5).performClick();
        idle();
        View page = null;
        // The Mine fragment differs by role, so the loop keeps whichever of the two is attached.
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof MainMineFragment || f instanceof MainJXSMineFragment) {
                page = f.getView();
            }
        }
        final View mine = page;
        waitFor("the Mine header", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The phone line is taken as loaded once it starts with the account prefix
                // followed by a 1.
                return text(mine, R.id.tv_phone).startsWith("账号： 1");
            }
        });
        return mine;
    }

    /** Logs in through the login screen and returns the MainActivity it opens. */
    private static Activity logInThrough(LoginActivity login, String phone, String password, boolean supplier) throws Exception {
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_psw, password);
        // The role is chosen by clicking one of two toggles before the login button.
        click(login, supplier ? R.id.tv_gys : R.id.tv_cgs);
        click(login, R.id.tv_login);
        return waitAndFollow(login, MainActivity.class);
    }

    private static List<String> tabLabels(Activity main) {
        List<String> out = new ArrayList<>();
        // The five tab label ids in order, so comparing the returned list checks every tab label
        // for the current role.
        for (int id : new int[]{R.id.tv_tab_home, R.id.tv_tab2, R.id.tv_tab3, R.id.tv_tab4, R.id.tv_tab5}) {
            out.add(((TextView) main.findViewById(id)).getText().toString());
        }
        return out;
    }

    /** Clicks the shown text view with exactly this text under the view. */
    private static void clickText(View root, String text) {
        View found = find(root, text);
        assertNotNull("no view shows " + text, found);
        found.performClick();
        idle();
    }

    private static View find(View view, String text) {
        // A hidden view is skipped along with all its children, so only text that is shown can
        // match.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are searched from last to first, so if two shown views carry the same text,
            // the later child wins.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View v = find(group.getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the runtime class itself, so the field must be declared
        // there and not inherited.
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    /** Takes the certificate photo of that view through the camera screen and hands it back. */
    private static void takePhoto(Register2Activity reg, int photo) throws Exception {
        click(reg, photo);
        // The camera is started for a result; its intent is checked here, then reused both to
        // start the camera screen and to deliver the result back.
        Intent camera = shadowOf(reg).getNextStartedActivityForResult().intent;
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        CameraActivity cam = start(CameraActivity.class, camera);
        clickText(cam.getWindow().getDecorView(), "拍照");
        waitForFinish(cam);
        // Hands the camera's result code and intent to the form as if the camera screen had
        // returned to it.
        shadowOf(reg).receiveResult(camera, shadowOf(cam).getResultCode(), shadowOf(cam).getResultIntent());
        idle();
    }

    private static void pickDate(Register2Activity reg, int field) {
        click(reg, field);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Confirms the dialog without changing its date.
        clickText(dialog.getWindow().getDecorView(), "确定");
    }

    private static String toastAfterClick(Activity activity, int id) {
        // Clears earlier toasts so that lastToast reports only the toast from this click.
        ShadowToast.reset();
        click(activity, id);
        return lastToast();
    }


    /** From the login screen's 注册 through the privacy page and the first step to the registration form. */
    private static Register2Activity toRegister2(LoginActivity login, String phone, boolean supplier) throws Exception {
        // Camera permission is granted before any photo step needs it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(login, R.id.tv_regist);
        YSZCWebViewActivity privacy = follow(login, YSZCWebViewActivity.class);
        click(privacy, R.id.tv_agree);
        // The privacy screen finishes when agreed to, and the next screen is then followed from
        // it.
        waitForFinish(privacy);
        Register1Activity reg1 = follow(privacy, Register1Activity.class);
        click(reg1, supplier ? R.id.tv_right : R.id.tv_left);
        type(reg1, R.id.et_phone, phone);
        // Clears old toasts so waitForToast can only match the one from this code request.
        ShadowToast.reset();
        click(reg1, R.id.tv_hqyzm);
        waitForToast("验证码已发送");
        type(reg1, R.id.et_yam, SERVER.lastSmsCode(phone));
        type(reg1, R.id.et_psw1, "abc123");
        type(reg1, R.id.et_psw2, "abc123");
        // All fields of the first step are filled at this point, so the confirm button has to be
        // clickable.
        assertTrue(reg1.findViewById(R.id.tv_queding).isClickable());
        click(reg1, R.id.tv_queding);
        return waitAndFollow(reg1, Register2Activity.class);
    }

    private static void waitForProvinces(final Register2Activity reg2) throws Exception {
        waitFor("the province list", new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // The province picker is opened only after the form's private province list is
                // filled and its loading thread has ended.
                return !((List<?>) field(reg2, "options1Items_nobuxan")).isEmpty() && !((Thread) field(reg2, "thread")).isAlive();
            }
        });
    }

    /** Waits until the photo held in that field of the form has been uploaded. */
    private static void waitForUpload(final Register2Activity reg2, final String name) throws Exception {
        waitFor("the upload of " + name, new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // Any value other than "" in the named field counts as a finished upload.
                return !"".equals(field(reg2, name));
            }
        });
    }

    private static Spinner registerTypes(Register2Activity reg2) throws Exception {
        final Spinner types = reg2.findViewById(R.id.sp_type);
        waitFor("the register types", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A non-null adapter on the spinner is taken as the sign that the register types
                // have arrived.
                return types.getAdapter() != null;
            }
        });
        return types;
    }

    /** Registers through the screens, from the login screen's 注册 to the login screen it ends on. */
    private static LoginActivity registerThrough(LoginActivity login, String phone, boolean supplier) throws Exception {
        final Register2Activity reg2 = toRegister2(login, phone, supplier);
        if (!supplier) {
            // The buyer registers with type position 4; the next line checks the certificate label
            // that this choice shows.
            registerTypes(reg2).setSelection(4);
            idle();
            assertEquals("企业登记证书编号", text(reg2, R.id.tv_yyzzNO));
        } else {
            // The supplier form takes a scale and an enterprise kind instead of a register type.
            type(reg2, R.id.et_qygm, "5");
            type(reg2, R.id.et_qylx, "养殖企业");
        }
        type(reg2, R.id.et_dpmc, "新店" + phone);
        waitForProvinces(reg2);
        click(reg2, R.id.tv_sfcs);
        // Confirms the region picker's default selection; the assertion below checks the joined
        // text it produces.
        clickText(reg2.getWindow().getDecorView(), "确定");
        assertEquals("北京市北京市东城区", text(reg2, R.id.tv_sfcs));
        type(reg2, R.id.et_xxzz, "天河路1号");
        type(reg2, R.id.et_gslxr, "钱七");
        type(reg2, R.id.et_gsdh, "020-88886666");
        type(reg2, R.id.et_frxm, "钱七");
        type(reg2, R.id.et_frsfzh, "440106199001010022");
        pickDate(reg2, R.id.et_yxqq);
        pickDate(reg2, R.id.et_yxqz);
        type(reg2, R.id.et_yyzzhm, "91440106MA5C000001");
        pickDate(reg2, R.id.et_yyzzyxqq);
        pickDate(reg2, R.id.et_yyzzyxqz);
        takePhoto(reg2, R.id.photo1);
        takePhoto(reg2, R.id.photo2);
        takePhoto(reg2, R.id.photo3);
        // Each of the three uploads is awaited before submitting, one field after another.
        waitForUpload(reg2, "yyz");
        waitForUpload(reg2, "zm");
        waitForUpload(reg2, "fm");
        ShadowToast.reset();
        click(reg2, R.id.tv_commit);
        waitForToast("注册成功");
        // On success the form opens the login screen and finishes itself, so both are awaited.
        LoginActivity again = waitAndFollow(reg2, LoginActivity.class);
        waitForFinish(reg2);
        return again;
    }

    // ---- jobs

    @Test
    public void guestLogsInAsSupplierAndGetsTheSupplierTabs() throws Exception {
        // Starts as a guest on the main screen, where tapping the Mine tab leads to the login
        // screen.
        Activity main = StartTest.launch();
        main.findViewById(R.id.ll_tab5).performClick();
        LoginActivity login = waitAndFollow(main, LoginActivity.class);
        Activity home = logInThrough(login, SUPPLIER, PASSWORD, true);
        waitForFinish(login);
        // The cached role id is "JXS" for a supplier and "CGS" for a buyer, as the later tests
        // also check.
        assertEquals("JXS", AppDataCache.getInstance().getCLASSES_ID());
        assertEquals(Arrays.asList("首页", "我的商品", "消息", "我的客户", "我的"), tabLabels(home));
        assertEquals("账号： " + SUPPLIER, text(openMine(home), R.id.tv_phone));
    }

    @Test
    public void registersABuyerAndASupplierThenLogsInWithEach() throws Exception {
        // Runs the whole flow twice, buyer first and then supplier, each time with a new phone.
        for (boolean supplier : new boolean[]{false, true}) {
            String phone = freshPhone();
            LoginActivity login = registerThrough(start(LoginActivity.class, null), phone, supplier);
            Activity main = logInThrough(login, phone, "abc123", supplier);
            assertEquals(supplier ? "JXS" : "CGS", AppDataCache.getInstance().getCLASSES_ID());
            assertEquals(supplier ? "我的商品" : "分类", text(main, R.id.tv_tab2));

            // Reads the server's copy of the profile with the new password and the role code: 2
            // for a supplier, 1 for a buyer.
            JSONObject user = profile(phone, "abc123", supplier ? "2" : "1");
            assertEquals("新店" + phone, user.getString("SHOP_NAME"));
            assertEquals("北京市/北京市/东城区", user.getString("PROVINCE") + "/" + user.getString("CITY") + "/" + user.getString("AREA"));
            // The buyer chose register type position 4, which the server stores as "sydw"; the
            // supplier has no purchaser type.
            assertEquals(supplier ? "" : "sydw", user.getString("PURCHASERS_TYPE"));
            // For the supplier the scale is the typed 5 followed by the unit; the buyer typed
            // none, so only the unit remains.
            assertEquals(supplier ? "5万头" : "万头", user.getString("SUPPLIER_SCALE"));
            // Only the length of the stored end date is checked, not its value.
            assertEquals(8, user.getString("BUSINESS_END_TIME").length());
            for (String img : new String[]{"BUSINESS_IMG", "FIRST_ID_IMG", "SECOND_ID_IMG"}) {
                // Fetches each uploaded image from its stored URL and checks that it begins with
                // FF D8, the JPEG start-of-image marker.
                try (InputStream in = new URL(user.getString(img)).openStream()) {
                    assertEquals(0xFF, in.read());
                    assertEquals(0xD8, in.read());
                }
            }
        }
    }

    @Test
    public void registrationChecksItsInputsStepByStep() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        LoginActivity login = start(LoginActivity.class, null);
        click(login, R.id.tv_regist);
        YSZCWebViewActivity privacy = follow(login, YSZCWebViewActivity.class);
        click(privacy, R.id.tv_agree);
        Register1Activity reg1 = follow(privacy, Register1Activity.class);
        // Opens the user agreement from the first step and waits until its WebView has been loaded
        // with data.
        click(reg1, R.id.tv_zcxy);
        AgreementActivity agreement = follow(reg1, AgreementActivity.class);
        final WebView text = agreement.findViewById(R.id.WebView);
        waitFor("the agreement", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(text).getLastLoadDataWithBaseURL() != null;
            }
        });
        assertTrue(shadowOf(text).getLastLoadDataWithBaseURL().data.contains("欢迎使用本平台"));
        click(agreement, R.id.tv_queding);
        waitForFinish(agreement);
        String phone = freshPhone();
        type(reg1, R.id.et_phone, phone);
        // A code request before choosing the user type is refused with its own toast.
        assertEquals("请先选择用户类型", toastAfterClick(reg1, R.id.tv_hqyzm));
        click(reg1, R.id.tv_left);
        // A number that is already registered is refused on the code request.
        type(reg1, R.id.et_phone, BUYER);
        click(reg1, R.id.tv_hqyzm);
        waitForToast("该手机号已注册");
        type(reg1, R.id.et_phone, phone);
        click(reg1, R.id.tv_hqyzm);
        waitForToast("验证码已发送");
        String code = SERVER.lastSmsCode(phone);
        // With a five-character code and passwords that differ, the confirm button stays disabled.
        type(reg1, R.id.et_yam, code.substring(0, 5));
        type(reg1, R.id.et_psw1, "abc123");
        type(reg1, R.id.et_psw2, "abc124");
        assertFalse(reg1.findViewById(R.id.tv_queding).isClickable());
        // A six-digit code that cannot equal the real one: 111111 when the real code is 000000,
        // otherwise 000000. A six-digit code enables the button even though the passwords still
        // differ.
        type(reg1, R.id.et_yam, code.equals("000000") ? "111111" : "000000");
        assertTrue(reg1.findViewById(R.id.tv_queding).isClickable());
        // The mismatch is caught on the screen before any server call.
        assertEquals("两次输入的密码不一致", toastAfterClick(reg1, R.id.tv_queding));
        type(reg1, R.id.et_psw2, "abc123");
        click(reg1, R.id.tv_queding);
        // With the passwords now equal, the submit fails on the wrong code.
        waitForToast("验证码错误");
        type(reg1, R.id.et_yam, code);
        click(reg1, R.id.tv_queding);
        Register2Activity reg2 = waitAndFollow(reg1, Register2Activity.class);

        // From here each submit shows the message for the first field still empty, and each field
        // is filled only after its message has been seen, so the order of the steps follows the
        // order of the form's checks.
        assertEquals("请选择注册类型", toastAfterClick(reg2, R.id.tv_commit));
        registerTypes(reg2).setSelection(1);
        idle();
        assertEquals("请输入店铺名称", toastAfterClick(reg2, R.id.tv_commit));
        type(reg2, R.id.et_dpmc, "新店");
        assertEquals("请选择省份城市", toastAfterClick(reg2, R.id.tv_commit));
        waitForProvinces(reg2);
        click(reg2, R.id.tv_sfcs);
        clickText(reg2.getWindow().getDecorView(), "确定");
        assertEquals("请输入详细地址", toastAfterClick(reg2, R.id.tv_commit));
        type(reg2, R.id.et_xxzz, "天河路1号");
        assertEquals("请输入公司联系人", toastAfterClick(reg2, R.id.tv_commit));
        type(reg2, R.id.et_gslxr, "钱七");
        assertEquals("请输入公司联电话", toastAfterClick(reg2, R.id.tv_commit));
        type(reg2, R.id.et_gsdh, "020-88886666");
        assertEquals("请输入法人姓名", toastAfterClick(reg2, R.id.tv_commit));
        type(reg2, R.id.et_frxm, "钱七");
        assertEquals("请输入法人身份证号", toastAfterClick(reg2, R.id.tv_commit));
        type(reg2, R.id.et_frsfzh, "440106199001010022");
        assertEquals("请选择身份证有效期", toastAfterClick(reg2, R.id.tv_commit));
        pickDate(reg2, R.id.et_yxqq);
        // With only the start date picked, the same validity message is shown again.
        assertEquals("请选择身份证有效期", toastAfterClick(reg2, R.id.tv_commit));
        pickDate(reg2, R.id.et_yxqz);
        assertEquals("请输入营业执照号码", toastAfterClick(reg2, R.id.tv_commit));
        type(reg2, R.id.et_yyzzhm, "91440106MA5C000001");
        assertEquals("请选择营业执照有效期", toastAfterClick(reg2, R.id.tv_commit));
        pickDate(reg2, R.id.et_yyzzyxqq);
        pickDate(reg2, R.id.et_yyzzyxqz);
        assertEquals("请拍摄营业执照", toastAfterClick(reg2, R.id.tv_commit));
        takePhoto(reg2, R.id.photo1);
        waitForUpload(reg2, "yyz");
        assertEquals("请拍摄身份证正面", toastAfterClick(reg2, R.id.tv_commit));
        takePhoto(reg2, R.id.photo2);
        waitForUpload(reg2, "zm");
        assertEquals("请拍摄身份证反面", toastAfterClick(reg2, R.id.tv_commit));
        // Backing out of the first step finishes it.
        click(reg1, R.id.iv_back);
        assertTrue(reg1.isFinishing());
    }

    @Test
    public void resetsAForgottenPasswordBySmsThenLogsInWithIt() throws Exception {
        String phone = registerAtServer("1");
        LoginActivity login = start(LoginActivity.class, null);
        click(login, R.id.tv_forgetpsw);
        FindBackPasswordActivity find = follow(login, FindBackPasswordActivity.class);
        // A number the test expects to be unregistered; the toast count shows that exactly one
        // toast follows the request.
        type(find, R.id.et_phone, "15000000000");
        int toasts = ShadowToast.shownToastCount();
        click(find, R.id.tv_hqyzm);
        waitForToast("该手机号未注册");
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        type(find, R.id.et_phone, phone);
        click(find, R.id.tv_hqyzm);
        waitForToast("验证码已发送");
        type(find, R.id.et_yzm, SERVER.lastSmsCode(phone));
        click(find, R.id.tv_queding);
        // Submitting with no new password shows the length message.
        waitForToast("密码不能少于6位");
        type(find, R.id.et_dlmm1, "new456");
        type(find, R.id.et_dlmm2, "new457");
        assertEquals("两次输入的密码不一致", toastAfterClick(find, R.id.tv_queding));
        type(find, R.id.et_dlmm2, "new456");
        // A seven-character code is reported as wrong.
        type(find, R.id.et_yzm, "1234567");
        click(find, R.id.tv_queding);
        waitForToast("验证码错误");
        type(find, R.id.et_yzm, SERVER.lastSmsCode(phone));
        click(find, R.id.tv_queding);
        waitForToast("修改成功");
        LoginActivity again = waitAndFollow(find, LoginActivity.class);
        waitForToast("请登录！！！");
        waitForFinish(find);
        // The old password no longer works: the login answers with result code "00".
        assertEquals("00", post(Config.Login, "PHONE", phone, "LOGIN_PASSWORD", PASSWORD, "USER_TYPE", "1").getString("resultCode"));
        // Logging in through the screens with the new password ends as a buyer, as the next line
        // checks.
        logInThrough(again, phone, "new456", false);
        assertEquals("CGS", AppDataCache.getInstance().getCLASSES_ID());
    }

    @Test
    public void changesTheLoginPasswordFromMineAndTheOldSessionEnds() throws Exception {
        String phone = registerAtServer("2");
        // Keeps the session from before the change so the test can show afterwards that the change
        // ends it.
        String session = login(phone, "2").getString("SESSION_ID");
        Activity main = StartTest.launch();
        openMine(main).findViewById(R.id.ll_szmm).performClick();
        ChangeLoginPasswordActivity change = follow(main, ChangeLoginPasswordActivity.class);
        assertEquals("请输入旧密码", toastAfterClick(change, R.id.commit_btn));
        type(change, R.id.passEdit, "654321");
        assertEquals("请输入新密码", toastAfterClick(change, R.id.commit_btn));
        type(change, R.id.newPassEdit, "abcde");
        assertEquals("两次输入密码不一致", toastAfterClick(change, R.id.commit_btn));
        type(change, R.id.renewpassEdit, "abcde");
        // Five characters pass the match check but fail the length and character rule.
        assertEquals("密码应由6-20位字母和数字组成", toastAfterClick(change, R.id.commit_btn));
        type(change, R.id.newPassEdit, "abcdef");
        type(change, R.id.renewpassEdit, "abcdef");
        click(change, R.id.commit_btn);
        // The server refuses the submit because the old password entered is wrong.
        waitForToast("原密码错误");
        Thread.sleep(1000); // a second submit within a second is ignored
        type(change, R.id.passEdit, PASSWORD);
        click(change, R.id.commit_btn);
        waitForToast("密码修改成功，请重新登录");
        LoginActivity login = waitAndFollow(change, LoginActivity.class);
        waitForFinish(change);
        // On success both the change screen and the main screen beneath it close.
        waitForFinish(main);
        // After the change, the old session gets result code "06".
        assertEquals("06", post(Config.GetAppUser, "SESSION_ID", session).getString("resultCode"));
        logInThrough(login, phone, "abcdef", true);
        assertEquals("JXS", AppDataCache.getInstance().getCLASSES_ID());
    }

    @Test
    public void aFailedLoginSaysWhyAndLetsTheUserTryAgain() throws Exception {
        LoginActivity login = start(LoginActivity.class, null);
        type(login, R.id.et_phone, BUYER);
        type(login, R.id.et_psw, "000000");
        click(login, R.id.tv_login);
        waitForToast("账号或密码错误");
        // The loading dialog is closed again after each failure.
        assertFalse(login.mLoadingDialog.isShowing());
        type(login, R.id.et_psw, PASSWORD);
        click(login, R.id.tv_gys);
        click(login, R.id.tv_login);
        // A buyer account tried with the supplier role is refused with a message of its own.
        waitForToast("该账号为采购商账号，请选择采购商登录");
        assertFalse(login.mLoadingDialog.isShowing());
        // Neither failed attempt has cached a session.
        assertEquals("", AppDataCache.getInstance().getSessionId());

        String url = Config.Login;
        // Config.Login is pointed at a local address the test expects to fail, and is restored in
        // finally so later tests use the real URL.
        Config.Login = "http://127.0.0.1:9/app/appuser/login";
        try {
            click(login, R.id.tv_login);
            waitForToast("网络错误，请检查网络...");
        } finally {
            Config.Login = url;
        }
        assertFalse(login.mLoadingDialog.isShowing());
        // No main screen was started by any of the three attempts.
        assertFalse(started(login).contains(MainActivity.class.getName()));
    }

    @Test
    public void mineHeadersShowTheAccountAndTheServersCounts() throws Exception {
        String supplier = "13900000004";
        // Sets up server data so the header counts are non-zero: a new buyer orders one unit of
        // the first SKU of the supplier's first goods, and that goods is made a favorite of the
        // supplier.
        String buyerSession = login(registerAtServer("1"), "1").getString("SESSION_ID");
        JSONObject supplierData = login(supplier, "2");
        String goods = post(Config.getGoodsListByCondition, "USER_ID", supplierData.getString("APPUSER_ID"), "currentPage", "1")
                .getJSONArray("data").getJSONObject(0).getString("GOODS_ID");
        String sku = post(Config.GetSKUList, "GOODS_ID", goods).getJSONArray("data").getJSONObject(0).getString("SKU_ID");
        assertEquals("01", post(Config.AddOrder, "SESSION_ID", buyerSession, "SKUS", "[{\"SKU_ID\":\"" + sku + "\",\"NUM\":1}]",
                "RECEIVE_NAME", "孙八", "RECEIVE_TEL", "13700000000", "RECEIVE_ADDRESS", "上海").getString("resultCode"));
        // If the first call leaves isFavorites at "0", a second call makes it favorited again.
        if (post(Config.SetFavorites, "SESSION_ID", supplierData.getString("SESSION_ID"), "GOODS_ID", goods).getString("isFavorites").equals("0")) {
            post(Config.SetFavorites, "SESSION_ID", supplierData.getString("SESSION_ID"), "GOODS_ID", goods);
        }
        JSONObject user = post(Config.GetAppUser, "SESSION_ID", supplierData.getString("SESSION_ID")).getJSONObject("data");
        JSONObject counts = post(Config.getTracerCount, "SESSION_ID", supplierData.getString("SESSION_ID"));
        // Formatted with two decimals so it can be compared with the balance text, which the test
        // waits for.
        final String balance = String.format(Locale.CHINA, "%.2f", post(Config.GetAccount, "SESSION_ID",
                supplierData.getString("SESSION_ID")).getJSONObject("data").getDouble("availableBlance"));

        final View main = openMine(StartTest.launch());
        waitFor("the balance", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(main, R.id.tv_yuer).equals(balance);
            }
        });
        assertEquals(user.getString("SHOP_NAME"), text(main, R.id.tv_name));
        assertEquals("账号： " + supplier, text(main, R.id.tv_phone));
        assertEquals(counts.getInt("favorites") + "", text(main, R.id.scsl_tv));
        assertTrue(counts.getInt("favorites") > 0);
        assertEquals(counts.getInt("tracer") + "", text(main, R.id.zjsl_tv));
        assertTrue(user.getInt("DAIFU") > 0);
        // Each order-state badge must be visible only when its count is positive, and then it must
        // show that count.
        int[] badges = {R.id.tv_red_dfk, R.id.tv_red_dfh, R.id.tv_red_dsh, R.id.tv_red_djz};
        String[] keys = {"DAIFU", "DAIFA", "DAISHOU", "DAIJIE"};
        for (int i = 0; i < badges.length; i++) {
            View badge = main.findViewById(badges[i]);
            int n = user.getInt(keys[i]);
            assertEquals(keys[i], n > 0, badge.getVisibility() == View.VISIBLE);
            if (n > 0) {
                assertEquals(n + "", ((TextView) badge).getText().toString());
            }
        }
        // The legal person's name from the profile must have been cached.
        assertEquals(user.getString("LEGAL_PRESON"), AppDataCache.getInstance().getLEGAL_PRESON());

        login(BUYER, "1");
        View buyerMain = openMine(StartTest.launch());
        assertEquals(post(Config.GetAppUser, "SESSION_ID", AppDataCache.getInstance().getSessionId()).getJSONObject("data")
                .getString("SHOP_NAME"), text(buyerMain, R.id.tv_name));
        assertEquals("账号： " + BUYER, text(buyerMain, R.id.tv_phone));

        // A cached supplier role with a session the server does not accept: tapping Mine must lead
        // to the login screen and the re-login toast.
        AppDataCache.getInstance().setCLASSES_ID("JXS");
        AppDataCache.getInstance().setSessionId("expired");
        Activity stale = StartTest.launch();
        started(stale);
        ShadowToast.reset();
        stale.findViewById(R.id.ll_tab5).performClick();
        waitAndFollow(stale, LoginActivity.class);
        waitForToast("请重新登录");
    }

    @Test
    public void enterpriseInfoShowsTheCompanyTheServerHolds() throws Exception {
        login(SUPPLIER, "2");
        JSONObject user = post(Config.GetAppUser, "SESSION_ID", AppDataCache.getInstance().getSessionId()).getJSONObject("data");
        Activity main = StartTest.launch();
        View mine = openMine(main);
        mine.findViewById(R.id.ll_me).performClick();
        // Tapping the header must start the enterprise info screen as the first activity started.
        assertEquals(EnterpriseInfoNewActivity.class.getName(), started(main).get(0));
        mine.findViewById(R.id.ll_qyxx).performClick();
        EnterpriseInfoNewActivity info = follow(main, EnterpriseInfoNewActivity.class);
        leaveBeforeTheAnswer(EnterpriseInfoNewActivity.class, info.getIntent());
        // The test waits for the shop name before comparing the other fields.
        waitForText(info, user.getString("SHOP_NAME"));
        assertEquals(user.getString("LEGAL_PRESON"), text(info, R.id.tv_qyfr));
        assertEquals(user.getString("COMPANY_CONTACTS"), text(info, R.id.tv_lxr));
        assertEquals(user.getString("COMPANY_TEL"), text(info, R.id.tv_lxdh));
        // The region is shown as province, city and district joined with no separator.
        assertEquals(user.getString("PROVINCE") + user.getString("CITY") + user.getString("AREA"), text(info, R.id.tv_szdq));
        assertEquals(user.getString("ADDRESS"), text(info, R.id.tv_xxdz));
        assertEquals(SUPPLIER, text(info, R.id.tv_zh));
        click(info, R.id.iv_back);
        waitForFinish(info);
    }

    @Test
    public void settingsLeadToAboutPayPasswordLoginPasswordAndLogout() throws Exception {
        String phone = registerAtServer("1");
        String session = login(phone, "1").getString("SESSION_ID");
        // A new account starts with pay-password status 0, and a cash-out with any pay password is
        // refused as wrong.
        assertEquals(0, post(Config.GetAppUser, "SESSION_ID", session).getJSONObject("data").getInt("PAY_PASSWORD_STAUS"));
        post(Config.AddBankCard, "SESSION_ID", session, "BANK", "平安银行", "USER_NAME", "赵六", "BANK_ACCOUNT", "6222000011112222", "TYPE", "00");
        String card = post(Config.GetBankCardList, "SESSION_ID", session).getJSONArray("data").getJSONObject(0).getString("CARD_ID");
        assertEquals("支付密码错误", post(Config.CashOut, "SESSION_ID", session, "CARD_ID", card, "MONEY", "1",
                "PAY_PASSWORD", "135790").getString("message"));
        Activity main = StartTest.launch();
        openMine(main).findViewById(R.id.iv_setting).performClick();
        SettingActivity settings = follow(main, SettingActivity.class);

        click(settings, R.id.ll_gywm);
        AboutUsActivity about = follow(settings, AboutUsActivity.class);
        final WebView web = about.findViewById(R.id.webView);
        waitFor("the about page", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(web).getLastLoadDataWithBaseURL() != null;
            }
        });
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("本平台"));

        click(settings, R.id.ll_zfmm);
        ChangePayment1PasswordActivity check = follow(settings, ChangePayment1PasswordActivity.class);
        // The pay-password check screen asks in turn for name, ID number and phone, and it refuses
        // a short phone when a code is requested.
        assertEquals("请输入姓名", toastAfterClick(check, R.id.tv_xiayibu));
        type(check, R.id.et_xingmin, "赵六");
        assertEquals("请输入证件号", toastAfterClick(check, R.id.tv_xiayibu));
        type(check, R.id.et_zhengjianhao, "310101199001010012");
        assertEquals("请输入手机号", toastAfterClick(check, R.id.tv_xiayibu));
        type(check, R.id.et_shoujihao, "1380000");
        click(check, R.id.tv_hvyzm);
        waitForToast("请输入正确的手机号");
        type(check, R.id.et_shoujihao, phone);
        assertEquals("请输入验证码", toastAfterClick(check, R.id.tv_xiayibu));
        click(check, R.id.tv_hvyzm);
        waitForToast("验证码已发送");
        type(check, R.id.et_yanzhengma, SERVER.lastSmsCode(phone));
        click(check, R.id.tv_xiayibu);
        // The ID number typed differs from the registered one in its last digit, 2 instead of 1,
        // so verification fails until the registered number is entered.
        waitForToast("验证失败，请输入正确的资料");
        type(check, R.id.et_zhengjianhao, "310101199001010011");
        click(check, R.id.tv_xiayibu);
        SetPaymentPasswordActivity pay = waitAndFollow(check, SetPaymentPasswordActivity.class);
        waitForFinish(check);
        // Opening the check screen again and backing out must close it while the pay-password
        // screen stays open.
        click(settings, R.id.ll_zfmm);
        Activity back = follow(settings, ChangePayment1PasswordActivity.class);
        click(back, R.id.iv_back);
        waitForFinish(back);
        type(pay, R.id.et_zfmm, "12345");
        // Five digits are refused, because the pay password must be six digits.
        assertEquals("请输入6位支付密码", toastAfterClick(pay, R.id.tv_queding));
        type(pay, R.id.et_zfmm, "135790");
        type(pay, R.id.et_qrzfmm, "135791");
        assertEquals("两次输入的密码不一致", toastAfterClick(pay, R.id.tv_queding));
        type(pay, R.id.et_qrzfmm, "135790");
        click(pay, R.id.tv_queding);
        waitForToast("设置成功");
        waitForFinish(pay);
        // Once the password is set, the status is 1; a wrong password is still refused, and the
        // right one gets past to the balance check.
        assertEquals(1, post(Config.GetAppUser, "SESSION_ID", session).getJSONObject("data").getInt("PAY_PASSWORD_STAUS"));
        assertEquals("支付密码错误", post(Config.CashOut, "SESSION_ID", session, "CARD_ID", card, "MONEY", "1",
                "PAY_PASSWORD", "135791").getString("message"));
        assertEquals("余额不足", post(Config.CashOut, "SESSION_ID", session, "CARD_ID", card, "MONEY", "1",
                "PAY_PASSWORD", "135790").getString("message"));

        click(settings, R.id.ll_szmm);
        // The login-password entry is only checked for starting its screen.
        assertEquals(ChangeLoginPasswordActivity.class.getName(), started(settings).get(0));

        // Logging out opens the login screen, closes settings and main, and clears the cached
        // session and role.
        click(settings, R.id.tv_tcdl);
        LoginActivity login = follow(settings, LoginActivity.class);
        waitForFinish(settings);
        waitForFinish(main);
        assertEquals("", AppDataCache.getInstance().getSessionId());
        assertEquals("", AppDataCache.getInstance().getCLASSES_ID());
        // The same login screen then serves a supplier login, which shows the supplier tabs.
        Activity asSupplier = logInThrough(login, SUPPLIER, PASSWORD, true);
        assertEquals(Arrays.asList("首页", "我的商品", "消息", "我的客户", "我的"), tabLabels(asSupplier));
    }
}
