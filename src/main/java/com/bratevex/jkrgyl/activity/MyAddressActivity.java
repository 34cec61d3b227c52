/*
 * Shows the signed-in user's saved addresses, fetched from the server each time the screen
 * resumes, and lets the user add, edit or delete an address or make one the default. MyAddress
 * posts the session id, and on the UI thread parses the reply's "data" array into MessageEntity
 * rows that the adapter renders. DelAddress and DefaultAddress post one address id and then call
 * MyAddress again, so the list shows the change. A resultCode of "06" from any of the three
 * requests opens LoginActivity and closes this screen.
 */
package com.bratevex.jkrgyl.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.bratevex.jkrgyl.custom.TipDialog;
import com.bratevex.jkrgyl.dialog.LoadingDialog;
import com.bratevex.jkrgyl.pulltorefresh.XListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the user's saved delivery addresses. When started with the "select_address" extra it acts as a
 * picker: tapping a row returns that address to the caller.
 */
public class MyAddressActivity extends BaseActivity implements XListView.IXListViewListener {
    /**
     * The one list the adapter reads; MyAddress clears and refills it in place, so the adapter's
     * reference stays valid.
     */
    private List<MessageEntity> mDataList = new ArrayList<>();
    /**
     * Created in onCreate on the main thread, so the delayed pull-to-refresh callbacks run there.
     */
    private Handler mHandler;
    @InjectView(R.id.xListView89)
    XListView xListView89;
    int page = 1;
    private MyAdapter myAdapter;
    @InjectView(R.id.ll_enpty)
    LinearLayout llEnpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_address);
        ButterKnife.inject(this);
        mLoadingDialog = new LoadingDialog(this);
        mHandler = new Handler();
        // On the first create the adapter wraps mDataList itself, not a copy.
        if (myAdapter == null) {
            myAdapter = new MyAdapter(MyAddressActivity.this, mDataList);
        }
        xListView89.setAdapter(myAdapter);
        xListView89.setXListViewListener(this);
        xListView89.setPullRefreshEnable(true);
        xListView89.setPullLoadEnable(true);
        // The empty-state view stays hidden until the first load tells whether any rows exist.
        llEnpty.setVisibility(View.GONE);
        // Picker mode turns on for any non-null value of the extra; without it a row tap does
        // nothing.
        if (getIntent().getStringExtra("select_address") != null) {
            xListView89.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = getIntent();
                    // The list position runs one ahead of the mDataList index, so position 1 picks
                    // mDataList.get(0). The address parts are joined with no separators: "A", "B",
                    // "C" and "D" give "ABCD".
                    intent.putExtra("NAME", mDataList.get(position - 1).getRECIPIENT());
                    intent.putExtra("PHONE", mDataList.get(position - 1).getPHONE());
                    intent.putExtra("ADDRESS", mDataList.get(position - 1).getPROVINCE() +
                            mDataList.get(position - 1).getCITY() + mDataList.get(position - 1).getAREA() +  mDataList.get(position - 1).getADDRESS());
                    // The intent this screen was started with is reused to carry the result.
                    setResult(RESULT_OK, intent); // 这里返回要传递的参数。
                    finish();
                }
            });
        }
    }

    @Override
    public void onRefresh() {
        mHandler.postDelayed(new Runnable() {
            public void run() {
                xListView89.stopRefresh();
                page = 1;
            }
        }, 1000);
    }

    @Override
    public void onLoadMore() {
        mHandler.postDelayed(new Runnable() {
            public void run() {
                xListView89.stopLoadMore();
            }
        }, 1000);
    }

    /**
     * Each load sets this to whether any row has IS_DEFAULT equal to "1".
     */
    boolean isDefouy = false;
    @OnClick({R.id.iv_back, R.id.tv_xzshdz})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_xzshdz:
                // A new address appears when this screen resumes, because onResume runs MyAddress.
                startActivity(new Intent(MyAddressActivity.this, AddAddressActivity.class));
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MyAddress();
    }

    private void MyAddress() {
        // Each request builds a new client and stores it in the inherited field.
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder build = new FormBody.Builder();
        build.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        Request request = new Request.Builder().url(Config.MyAddress).post(build.build()).build();
        // enqueue runs the callbacks on an OkHttp background thread, so changes to the list and
        // views go through runOnUiThread.
        mOkHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed request only logs, so the list and the empty-state view keep their
                // earlier state.
                Log.i("httplog", e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String str = response.body().string();
                JsonFormat.i("MyAddress", JsonFormat.format(str));
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    // optString returns "" for a missing key, so a reply without resultCode takes
                    // the else branch and is parsed as data.
                    if (jsonObject.optString("resultCode") != null & jsonObject.optString("resultCode").equals("06")) {
                        showToast("请重新登录");
                        startActivity(new Intent(MyAddressActivity.this, LoginActivity.class));
                        finish();
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // clear and addAll keep the same list object, and setPhotos gets
                                // that same reference back.
                                mDataList.clear();
                                mDataList.addAll(parserResponse(str));
                                myAdapter.setPhotos(mDataList);
                                myAdapter.notifyDataSetChanged();
                                // Zero rows, for example from a reply with no "data" array, show
                                // the empty-state view.
                                if (mDataList.size() == 0) {
                                    llEnpty.setVisibility(View.VISIBLE);
                                } else {
                                    llEnpty.setVisibility(View.GONE);
                                }
                                isDefouy = false;
                                for (int i = 0; i < mDataList.size(); i++) {
                                    if (mDataList.get(i).getIS_DEFAULT().equals("1")) {
                                        isDefouy = true;
                                    }
                                }
                                // When rows exist but none is the default, the first row is made
                                // the default. DefaultAddress then calls MyAddress again. No
                                // loading dialog was shown on this path, but DefaultAddress still
                                // dismisses it.
                                if(mDataList.size() > 0 && isDefouy == false){
                                    DefaultAddress(mDataList.get(0).getUSERADDRESS_ID());
                                }
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Returns a new list, never null. Each element is turned back into text and read by Gson into
     * a MessageEntity, matching JSON keys to field names such as "USERADDRESS_ID". Any exception
     * ends parsing but keeps the rows read so far. For example, if "data" holds two objects and
     * then a number, optJSONObject returns null for the number, toString on that null throws, and
     * two rows come back.
     */
    private List<MessageEntity> parserResponse(String response) {
        List<MessageEntity> list = new ArrayList<>();
        Gson gson = new Gson();
        if (StringUtil.isEmpty(response)) {
            return list;
        }
        try {
            JSONObject json = new JSONObject(response);
            JSONArray results = json.optJSONArray("data");
            if (results == null || results.length() == 0) {
                return list;
            }

            for (int i = 0; i < results.length(); i++) {
                JSONObject obj = results.optJSONObject(i);
                list.add(gson.fromJson(obj.toString(), MessageEntity.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * getItem returns null and getItemId returns 0, so row clicks must look up mDataList by
     * position, as the picker listener does.
     */
    public class MyAdapter extends BaseAdapter {
        private Context mContext;
        private List<MessageEntity> mDataList;

        public MyAdapter(Context context, List<MessageEntity> mDataList) {
            mContext = context;
            this.mDataList = mDataList;
        }

        /**
         * This only swaps the reference. The caller must call notifyDataSetChanged afterwards, as
         * MyAddress does.
         */
        public void setPhotos(List<MessageEntity> mDataList) {
            this.mDataList = mDataList;
        }

        @Override
        public int getCount() {
            return mDataList == null ? 0 : mDataList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // A new view gets a ViewHolder stored in its tag; a recycled view reuses the holder
            // from that tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_myaddress, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.tvName.setText("收货人：  " + mDataList.get(position).getRECIPIENT());
            viewHolder.tvPhone.setText(mDataList.get(position).getPHONE());
            viewHolder.tvAddress.setText("收货地址：  " + mDataList.get(position).getPROVINCE()
                    + mDataList.get(position).getCITY() + mDataList.get(position).getAREA() + mDataList.get(position).getADDRESS());
            // "0" shows the empty tick and "1" the filled one. Any other value leaves whatever
            // image the recycled row showed last.
            if (mDataList.get(position).getIS_DEFAULT().equals("0"))
                viewHolder.ivMrdz.setImageResource(R.drawable.ic_minitick_no);
            else if (mDataList.get(position).getIS_DEFAULT().equals("1"))
                viewHolder.ivMrdz.setImageResource(R.drawable.ic_minitick);

            // The listeners are set again on every bind, so a recycled row acts on its current
            // position and not the one it was first made for.
            viewHolder.tvBianji.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The edit screen receives each field as its own extra; USERADDRESS_ID
                    // identifies the row to change.
                    startActivity(new Intent(mContext, EditAddressActivity.class)
                            .putExtra("RECIPIENT", mDataList.get(position).getRECIPIENT())
                            .putExtra("PHONE", mDataList.get(position).getPHONE())
                            .putExtra("PROVINCE", mDataList.get(position).getPROVINCE())
                            .putExtra("CITY", mDataList.get(position).getCITY())
                            .putExtra("AREA", mDataList.get(position).getAREA())
                            .putExtra("ADDRESS", mDataList.get(position).getADDRESS())
                            .putExtra("USERADDRESS_ID", mDataList.get(position).getUSERADDRESS_ID())
                    );
                }
            });

            viewHolder.tvShanchu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TipDialog dialog = new TipDialog(mContext, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only the confirm button deletes; clicks on any other id do nothing
                            // here.
                            switch (v.getId()) {
                                case R.id.dialog_btn_sure:
                                    DelAddress(mDataList.get(position).getUSERADDRESS_ID());
                                    break;
                            }
                        }
                    });
                    dialog.setMessage("确认删除此收货地址？");
                    dialog.setBtnSure("确定");
                    dialog.setBtnCancel("取消");
                    dialog.show();
                }
            });

            // The tick image and its label both set this row as the default.
            viewHolder.ivMrdz.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed when DefaultAddress fails, gets an unreadable reply,
                    // or gets a response whose code is not "06".
                    mLoadingDialog.show();
                    DefaultAddress(mDataList.get(position).getUSERADDRESS_ID());
                }
            });

            viewHolder.tvMrdz.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mLoadingDialog.show();
                    DefaultAddress(mDataList.get(position).getUSERADDRESS_ID());
                }
            });
            return convertView;
        }

        /**
         * The constructor fills these fields through the generated ViewHolder injector.
         */
        class ViewHolder {
            @InjectView(R.id.tv_name)
            TextView tvName;
            @InjectView(R.id.tv_phone)
            TextView tvPhone;
            @InjectView(R.id.tv_address)
            TextView tvAddress;
            @InjectView(R.id.tv_bianji)
            TextView tvBianji;
            @InjectView(R.id.tv_shanchu)
            TextView tvShanchu;
            @InjectView(R.id.iv_mrdz)
            ImageView ivMrdz;
            @InjectView(R.id.tv_mrdz)
            TextView tvMrdz;

            ViewHolder(View view) {
                ButterKnife.inject(this, view);
            }

        }
    }

    /**
     * Gson fills these fields by matching JSON keys to field names. Every value is a string, and
     * the code compares IS_DEFAULT with "0" and "1".
     */
    public class MessageEntity extends BaseEnitity {
        private String USERADDRESS_ID;
        private String USER_ID;
        private String RECIPIENT;
        private String PROVINCE;
        private String CITY;
        private String AREA;
        private String ADDRESS;
        private String CREATE_TIME;
        private String IS_DEFAULT;
        private String PHONE;

        public String getPHONE() {
            return PHONE;
        }

        public void setPHONE(String PHONE) {
            this.PHONE = PHONE;
        }

        public String getIS_DEFAULT() {
            return IS_DEFAULT;
        }

        public void setIS_DEFAULT(String IS_DEFAULT) {
            this.IS_DEFAULT = IS_DEFAULT;
        }

        public String getAREA() {
            return AREA;
        }

        public void setAREA(String AREA) {
            this.AREA = AREA;
        }

        public String getUSER_ID() {
            return USER_ID;
        }

        public void setUSER_ID(String USER_ID) {
            this.USER_ID = USER_ID;
        }

        public String getCREATE_TIME() {
            return CREATE_TIME;
        }

        public void setCREATE_TIME(String CREATE_TIME) {
            this.CREATE_TIME = CREATE_TIME;
        }

        public String getPROVINCE() {
            return PROVINCE;
        }

        public void setPROVINCE(String PROVINCE) {
            this.PROVINCE = PROVINCE;
        }

        public String getUSERADDRESS_ID() {
            return USERADDRESS_ID;
        }

        public void setUSERADDRESS_ID(String USERADDRESS_ID) {
            this.USERADDRESS_ID = USERADDRESS_ID;
        }

        public String getADDRESS() {
            return ADDRESS;
        }

        public void setADDRESS(String ADDRESS) {
            this.ADDRESS = ADDRESS;
        }

        public String getRECIPIENT() {
            return RECIPIENT;
        }

        public void setRECIPIENT(String RECIPIENT) {
            this.RECIPIENT = RECIPIENT;
        }

        public String getCITY() {
            return CITY;
        }

        public void setCITY(String CITY) {
            this.CITY = CITY;
        }
    }

    /**
     * After any reply except "06" the whole list is fetched again on the UI thread. A network
     * failure is only logged, so the row stays on screen.
     */
    private void DelAddress(String USERADDRESS_ID) {
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder build = new FormBody.Builder();
        build.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        build.add("USERADDRESS_ID", USERADDRESS_ID);
        Request request = new Request.Builder().url(Config.DelAddress).post(build.build()).build();
        mOkHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("httplog", e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String str = response.body().string();
                JsonFormat.i("MyAddress", JsonFormat.format(str));
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    if (jsonObject.optString("resultCode") != null & jsonObject.optString("resultCode").equals("06")) {
                        showToast("请重新登录");
                        startActivity(new Intent(MyAddressActivity.this, LoginActivity.class));
                        finish();
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                MyAddress();
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * After a normal reply, and also after a reply that is not valid JSON, the list is fetched
     * again and the loading dialog is dismissed. A network failure dismisses the dialog without
     * fetching again.
     */
    private void DefaultAddress(String USERADDRESS_ID) {
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder build = new FormBody.Builder();
        build.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        build.add("USERADDRESS_ID", USERADDRESS_ID);
        Request request = new Request.Builder().url(Config.DefaultAddress).post(build.build()).build();
        mOkHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("httplog", e.toString());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLoadingDialog.dismiss();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String str = response.body().string();
                JsonFormat.i("DefaultAddress", JsonFormat.format(str));
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    if (jsonObject.optString("resultCode") != null & jsonObject.optString("resultCode").equals("06")) {
                        showToast("请重新登录");
                        startActivity(new Intent(MyAddressActivity.this, LoginActivity.class));
                        finish();
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                MyAddress();
                                mLoadingDialog.dismiss();
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MyAddress();
                            mLoadingDialog.dismiss();
                        }
                    });
                }
            }
        });

    }
}
