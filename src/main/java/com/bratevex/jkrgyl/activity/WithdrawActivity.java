/*
 * Withdraws account balance to a bank card. On create it fetches the user's cards and shows the
 * first one, and on every resume it fetches the available balance into yuer. Both answers come
 * back on the OkHttp thread and reach the views through runOnUiThread. A text watcher clears
 * amounts above yuer after a delay, the confirm button opens a payment-password dialog, and the
 * entered password is posted with CARD_ID and the typed amount to the cash-out endpoint. Every
 * request sends result code "06" to login, while "01" marks success for the card list and the
 * cash-out.
 */
package com.bratevex.jkrgyl.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.framework.base.BaseActivity;
import com.framework.base.BaseEnitity;
import com.framework.base.Config;
import com.framework.utils.AppDataCache;
import com.framework.utils.JsonFormat;
import com.framework.utils.StringUtil;
import com.google.gson.Gson;
import com.bratevex.jkrgyl.R;
import com.bratevex.jkrgyl.dialog.LoadingDialog;
import com.lzj.pass.dialog.PayPassDialog;
import com.lzj.pass.dialog.PayPassView;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawActivity extends BaseActivity {

    @InjectView(R.id.tv_bankname)
    TextView tvBankname;
    @InjectView(R.id.tv_weihao)
    TextView tvWeihao;
    @InjectView(R.id.et_jiner)
    EditText etJiner;
    @InjectView(R.id.tv_yuer)
    TextView tvYuer;
    /**
     * Cards from the last card-list answer. The list is replaced wholesale on each successful
     * answer, and only its first entry is shown.
     */
    private List<MessageEntity> mDataList = new ArrayList<>();
    /**
     * Available balance from GetAccount. It stays 0.0 until the first balance answer arrives, so
     * before then the text watcher treats every positive amount as too large.
     */
    double yuer;
    /**
     * Last parsed answer of GetAccount or CashOut; each callback overwrites it on the UI thread.
     */
    JSONObject json;
    /**
     * Card sent with the cash-out, set from the first listed card or from the card picked in
     * MyBankCardActivity, whichever happened last.
     */
    String CARD_ID = "";
    /**
     * Created on the first over-limit amount and reused for later delayed clears; onDestroy
     * cancels it, which discards clears still scheduled.
     */
    private Timer mTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        // Must follow setContentView, because the injector looks the views up in the inflated
        // layout; the listener and focus code below need etJiner bound.
        ButterKnife.inject(this);
        mLoadingDialog = new LoadingDialog(this);
        GetBankCardList();
        etJiner.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field or a lone dot is skipped, since Double.parseDouble would throw
                // NumberFormatException on either.
                if (s.length() == 0 || s.toString().equals(".")) {

                } else {
                    // Example: with yuer 100.00, typing "150" parses to 150 > 100, so a task is
                    // scheduled, and 1.5 s later the field is emptied and the toast shown. Each
                    // over-limit edit schedules its own task, so going on to "1500" queues a
                    // second clear.
                    if (Double.parseDouble(s.toString()) > yuer) {
                        TimerTask task = new TimerTask() {
                            @Override
                            public void run() {
                                // TimerTask runs on the Timer's own thread, so the view change and
                                // the toast are posted to the UI thread.
                                WithdrawActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Clearing the text fires afterTextChanged again with
                                        // length 0, which falls into the empty branch and
                                        // schedules nothing.
                                        etJiner.setText("");
                                        showToast("提现金额要小于可用余额");
                                    }
                                });
                            }
                        };
                        if (mTimer == null) {
                            mTimer = new Timer();
                        }
                        mTimer.schedule(task, 1500);
                    }
                }
            }
        });
        //先获取焦点，再弹出软件盘
        etJiner.postDelayed(new Runnable() {
            @Override
            public void run() {
                etJiner.requestFocus();
                InputMethodManager inputMgr = (InputMethodManager) WithdrawActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMgr != null)
                    inputMgr.showSoftInput(etJiner, 0);
            }
        }, 500);
    }

    /**
     * Posts the session id to the card-list endpoint asynchronously; the answer fills mDataList
     * and shows the first card's bank, last four account characters and CARD_ID. Each call stores
     * a new OkHttpClient in the shared mOkHttpClient field, as GetAccount and CashOut also do.
     */
    private void GetBankCardList() {
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder formBody = new FormBody.Builder();
        formBody.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        Request request = new Request.Builder()
                .url(Config.GetBankCardList)
                .post(formBody.build())
                .build();
        mOkHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                Log.i("wangshu", e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() consumes the body once, so the text is kept in a final local; the UI
                // runnable parses it again through parserResponse.
                final String body = response.body().string();
                JsonFormat.i("GetBankCardList", JsonFormat.format(body));
                try {
                    JSONObject object = new JSONObject(body);
                    // Code "06" is handled as an expired login, as the toast asks to log in again:
                    // LoginActivity is started and this screen closes.
                    if (object.optString("resultCode") != null & object.optString("resultCode").equals("06")) {
                        showToast("请重新登录");
                        Intent intent = new Intent(WithdrawActivity.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        if (object.optString("resultCode") != null & object.optString("resultCode").equals("01")) {
                            WithdrawActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mDataList.clear();
                                    mDataList.addAll(parserResponse(body));
                                    if (mDataList.size() > 0) {
                                        tvBankname.setText(mDataList.get(0).getBANK());
                                        // Shows "尾号" plus the last four characters of the account,
                                        // e.g. "1234567890" gives "尾号7890"; the account must hold
                                        // at least four characters or substring throws.
                                        tvWeihao.setText("尾号" + mDataList.get(0).getBANK_ACCOUNT().substring(mDataList.get(0).getBANK_ACCOUNT().length() - 4, mDataList.get(0).getBANK_ACCOUNT().length()));
                                        CARD_ID = mDataList.get(0).getCARD_ID();
                                    }
                                }
                            });
                        } else {
                            // Any other code shows the server's message and leaves the card views
                            // unchanged.
                            showToast(object.optString("message"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume also refreshes the balance after returning from
        // MyBankCardActivity or from the background.
        GetAccount();
    }

    @Override
    protected void onDestroy() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
    }

    @OnClick({R.id.iv_back, R.id.ll_selectcard, R.id.tv_queding})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Opens the card list with request code 50; onActivityResult only takes its answer
            // when the request and result codes are both 50.
            case R.id.ll_selectcard:
                Intent Jump = new Intent(this, MyBankCardActivity.class);
                Jump.putExtra("Extra", "Extra");
                startActivityForResult(Jump, 50);
                break;
            case R.id.tv_queding:
                // Only an empty field is rejected here; amounts above the balance are handled by
                // the text watcher.
                if (etJiner.getText().toString().length() == 0) {
                    showToast("请输入金额");
                } else {
                    InputMethodManager inputMgr = (InputMethodManager) WithdrawActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputMgr != null) {
                        // The keyboard is hidden with the tapped button's window token before the
                        // password dialog opens.
                        inputMgr.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                    payDialog();
                }
                break;
        }
    }

    /**
     * Turns the "data" array of a card-list answer into MessageEntity objects with Gson. An empty
     * string or a missing or empty array gives an empty list. If parsing fails part way, the
     * exception is printed and the entries read so far are returned.
     */
    public List<MessageEntity> parserResponse(String str) {
        List<MessageEntity> datas = new ArrayList<MessageEntity>();
        Gson gson = new Gson();
        try {
            if (StringUtil.isEmpty(str)) {
                return datas;
            } else {
                JSONObject jsonObject = new JSONObject(str);
                JSONArray jsonArray = jsonObject.optJSONArray("data");
                if (jsonArray == null || jsonArray.length() == 0) {
                    return datas;
                }
                for (int i = 0; i < jsonArray.length(); i++) {
                    datas.add(gson.fromJson(jsonArray.optJSONObject(i).toString(), MessageEntity.class));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return datas;
    }

    /**
     * Fetches the account for the balance label and yuer. The answer is parsed on the UI thread,
     * so a JSON error shows the failure toast there.
     */
    private void GetAccount() {
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder formBody = new FormBody.Builder();
        formBody.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        Request request = new Request.Builder()
                .url(Config.GetAccount)
                .post(formBody.build())
                .build();
        mOkHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                Log.i("wangshu", e.toString());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String body = response.body().string();
                Log.v("GetAppUser", JsonFormat.format(body));
                WithdrawActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            json = new JSONObject(body);
                            if (json.optString("resultCode") != null & json.optString("resultCode").equals("06")) {
                                Intent intent = new Intent(WithdrawActivity.this, LoginActivity.class);
                                startActivity(intent);
                                showToast("请重新登录");
                                return;
                            }
                            // The balance is read for any result code other than "00" as long as a
                            // data object is present; optDouble gives NaN when availableBlance is
                            // missing, and no amount compares greater than NaN.
                            if (!json.optString("resultCode").equals("00") && json.optJSONObject("data") != null) {
                                yuer = json.optJSONObject("data").optDouble("availableBlance");
                                // Pattern "#,##0.00" groups thousands and keeps two decimals:
                                // 12345.6 shows as "12,345.60".
                                DecimalFormat fnum = new DecimalFormat("#,##0.00");

                                BigDecimal bi = new BigDecimal(yuer);
                                tvYuer.setText("可用余额：" + fnum.format(yuer) + "元");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showToast("获取账户信息失败");
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 50, and the card screen must return the extras CarName, WEIHAO and
        // CARD_ID. WEIHAO is shown after "尾号" unchanged, whereas the first listed card is cut to
        // four characters in GetBankCardList.
        if (requestCode == 50 && resultCode == 50) {
            tvBankname.setText(data.getStringExtra("CarName"));
            tvWeihao.setText("尾号" + data.getStringExtra("WEIHAO"));
            CARD_ID = data.getStringExtra("CARD_ID");
        }
    }

    /**
     * Sends the withdrawal: session, chosen CARD_ID, the amount exactly as typed and the payment
     * password from the dialog. On "01" the server message is shown and the screen closes; other
     * codes show the message and keep the screen open.
     */
    private void CashOut(String pwd) {
        // The loading dialog is shown before the request. It is dismissed when the request fails
        // or any answer arrives.
        mLoadingDialog.show();
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder formBody = new FormBody.Builder();
        formBody.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        // Concatenating with "" turns a null CARD_ID into the text "null" instead of failing.
        formBody.add("CARD_ID", CARD_ID + "");
        formBody.add("MONEY", etJiner.getText().toString());
        formBody.add("PAY_PASSWORD", pwd);
        Log.v("CARD_IDCARD_ID", CARD_ID + "");
        Log.v("CARD_IDCARD_ID", etJiner.getText().toString() + "");
        Request request = new Request.Builder()
                .url(Config.CashOut)
                .post(formBody.build())
                .build();
        mOkHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                Log.i("wangshu", e.toString());
                WithdrawActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLoadingDialog.dismiss();
                        showToast("网络异常，请稍后重试");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String body = response.body().string();
                Log.v("CashOutCashOut", JsonFormat.format(body));
                WithdrawActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLoadingDialog.dismiss();
                        try {
                            json = new JSONObject(body);
                            if (json.optString("resultCode") != null & json.optString("resultCode").equals("06")) {
                                Intent intent = new Intent(WithdrawActivity.this, LoginActivity.class);
                                startActivity(intent);
                                showToast("请重新登录");
                                return;
                            }
                            if (json.optString("resultCode").equals("01")) {
                                showToast(json.optString("message"));
                                mLoadingDialog.dismiss();
                                finish();
                            } else {
                                showToast(json.optString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
            }
        });
    }

    private void payDialog() {
        final PayPassDialog payPassDia = new PayPassDialog(this);
        // Only a finished password entry starts CashOut, after the dialog is dismissed; closing or
        // tapping forget just dismisses it and sends nothing.
        payPassDia.getPayViewPass().setPayClickListener(new PayPassView.OnPayClickListener() {
            @Override
            public void onPassFinish(String passContent) {
                payPassDia.dismiss();
                CashOut(passContent);
            }

            @Override
            public void onPayClose() {
                payPassDia.dismiss();
            }

            @Override
            public void onPayForget() {
                payPassDia.dismiss();
            }
        });
    }

    /**
     * Gson target for one card in the card-list "data" array; the field names match the JSON keys.
     * In this activity only BANK, BANK_ACCOUNT and CARD_ID are read.
     */
    public class MessageEntity extends BaseEnitity {
        private String BANK;
        private String CARD_ID;
        private String BANK_ACCOUNT;
        private String USER_NAME;
        private String APPUSER_ID;
        private String STATUS;
        private String RESERVED_PHONE;
        private String TYPE;

        public String getBANK() {
            return BANK;
        }

        public void setBANK(String BANK) {
            this.BANK = BANK;
        }

        public String getCARD_ID() {
            return CARD_ID;
        }

        public void setCARD_ID(String CARD_ID) {
            this.CARD_ID = CARD_ID;
        }

        public String getBANK_ACCOUNT() {
            return BANK_ACCOUNT;
        }

        public void setBANK_ACCOUNT(String BANK_ACCOUNT) {
            this.BANK_ACCOUNT = BANK_ACCOUNT;
        }

        public String getUSER_NAME() {
            return USER_NAME;
        }

        public void setUSER_NAME(String USER_NAME) {
            this.USER_NAME = USER_NAME;
        }

        public String getAPPUSER_ID() {
            return APPUSER_ID;
        }

        public void setAPPUSER_ID(String APPUSER_ID) {
            this.APPUSER_ID = APPUSER_ID;
        }

        public String getSTATUS() {
            return STATUS;
        }

        public void setSTATUS(String STATUS) {
            this.STATUS = STATUS;
        }

        public String getRESERVED_PHONE() {
            return RESERVED_PHONE;
        }

        public void setRESERVED_PHONE(String RESERVED_PHONE) {
            this.RESERVED_PHONE = RESERVED_PHONE;
        }

        public String getTYPE() {
            return TYPE;
        }

        public void setTYPE(String TYPE) {
            this.TYPE = TYPE;
        }
    }
}
