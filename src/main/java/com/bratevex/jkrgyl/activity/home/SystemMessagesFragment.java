/*
 * Shows four message rows whose views ButterKnife injects in onCreateView; initView then wires
 * their clicks, and only the system row opens another screen. Two flags, set by onViewCreated and
 * setUserVisibleHint, gate lazyLoad so its check passes only once the view exists and the fragment
 * is visible in its pager. GetMessageList posts the session id and current page to
 * Config.GetMessageList and sends the user to login on result code 06. Otherwise it merges the
 * entries from parserResponse into datas on the UI thread and advances page.
 */
package com.bratevex.jkrgyl.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.framework.base.BaseFragment;
import com.framework.base.Config;
import com.framework.utils.AppDataCache;
import com.framework.utils.JsonFormat;
import com.framework.utils.StringUtil;
import com.google.gson.Gson;
import com.bratevex.jkrgyl.Bean.MessageListBean;
import com.bratevex.jkrgyl.R;
import com.bratevex.jkrgyl.activity.LoginActivity;
import com.bratevex.jkrgyl.activity.news.SystemMesListActivity;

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
 * 消息系统Fragment
 */
public class SystemMessagesFragment extends BaseFragment {

    @InjectView(R.id.system_rel)
    RelativeLayout system_rel;
    @InjectView(R.id.system_content_tv)
    TextView system_content_tv;
    @InjectView(R.id.systemtime_tv)
    TextView systemtime_tv;
    @InjectView(R.id.system_count_tv)
    TextView system_count_tv;
    @InjectView(R.id.dingdan_rel)
    RelativeLayout dingdan_rel;
    @InjectView(R.id.dingdan_content_tv)
    TextView dingdan_content_tv;
    @InjectView(R.id.dingdantime_tv)
    TextView dingdantime_tv;
    @InjectView(R.id.dingdan_count_tv)
    TextView dingdan_count_tv;
    @InjectView(R.id.wuliu_rel)
    RelativeLayout wuliu_rel;
    @InjectView(R.id.wuliu_content_tv)
    TextView wuliu_content_tv;
    @InjectView(R.id.wuliu_time_tv)
    TextView wuliu_time_tv;
    @InjectView(R.id.wuliu_count_tv)
    TextView wuliu_count_tv;
    @InjectView(R.id.shenhe_rel)
    RelativeLayout shenhe_rel;
    @InjectView(R.id.shenhe_content_tv)
    TextView shenhe_content_tv;
    @InjectView(R.id.shenhe_time_tv)
    TextView shenhe_time_tv;
    @InjectView(R.id.shenhe_count_tv)
    TextView shenhe_count_tv;

    /**
     * Next page to request, starting at 1. GetMessageList advances it only after a response that
     * yields entries, so a page with no entries is requested again next time.
     */
    int page = 1;
    /**
     * Entries accumulated across pages; created in onCreateView and cleared whenever a page-1
     * response arrives.
     */
    private List<MessageListBean> datas;

    private Context mContext;

    /**
     * Position passed in through newInstance; here it appears only in log output.
     */
    private int index;
    @Nullable
    @Override
    //重写onCreateView
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message, null);
        ButterKnife.inject(this, view);
        mContext = getContext();
        datas = new ArrayList<>();
        // getArguments() is null unless arguments were set, as newInstance does, so a fragment
        // built with the bare constructor throws here.
        index = getArguments().getInt("index");
        initView();
        return view;
    }
    /**
     * Keeps index in the arguments Bundle so it survives the system recreating the fragment;
     * onCreateView reads it back under the same key.
     */
    public static SystemMessagesFragment newInstance(int index) {
        Bundle args = new Bundle();
        args.putInt("index", index);
        SystemMessagesFragment fragment = new SystemMessagesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Both flags must be true for lazyLoad to pass. setUserVisibleHint can arrive before the view
     * exists, so whichever of onViewCreated or setUserVisibleHint(true) comes second triggers it.
     */
    private boolean isViewCreate;//view是否加载完成
    private boolean isViewVisible;//view是否可见

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.d("test", "onViewCreated===================================" + index);
        isViewCreate = true;//view加载完毕 表示可以进行懒加载
        lazyLoad();
    }

    //setUserVisibleHint方法是该fragment在viewpager中可见性发生改变时调用
    //有多个fragment的情况下,可见和不可见的时候都会调用
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.d("test", "setUserVisibleHint===================================" + index);
        if (isVisibleToUser) {
            //fragment可见 表示可以进行懒加载
            isViewVisible = true;
            lazyLoad();
        } else {
            //fragment不可见
            isViewVisible = false;
        }
    }

    private void lazyLoad() {
        if (isViewCreate && isViewVisible) {
            Log.d("test", "lazyLoad===================================" + index);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    /**
     * 解析响应数据
     *
     * @param jsonString
     * @return 解析后的数据列表
     */
    public List<MessageListBean> parserResponse(String jsonString) {
        // Returns an empty list rather than null for empty input, a missing or empty date array,
        // or unparsable JSON.
        List<MessageListBean> messageList = new ArrayList<>();

        Gson gson = new Gson();

        if (StringUtil.isEmpty(jsonString)) {
            return messageList;
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            // Entries are read from the key date; optJSONArray gives null instead of throwing when
            // that key is absent or not an array.
            JSONArray array = jsonObject.optJSONArray("date");
            if (array == null || array.length() == 0) {
                return messageList;
            }
            // A failure inside the loop keeps the entries already added. With three elements where
            // the third is not an object, optJSONObject returns null, toString throws, the catch
            // logs it and two beans come back.
            for (int i = 0; i < array.length(); i++) {
                MessageListBean bean = gson.fromJson(array.optJSONObject(i).toString(), MessageListBean.class);
                messageList.add(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return messageList;
    }


    private void initView() {
        // Only the system row has a click action; it opens SystemMesListActivity from the context
        // saved in onCreateView.
        system_rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, SystemMesListActivity.class));
            }
        });
        dingdan_rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        wuliu_rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        shenhe_rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }


    /**
     * 异步请求获取消息列表
     */
    private void GetMessageList() {
        mOkHttpClient = new OkHttpClient();
        //创建一个Request
        final FormBody.Builder builder = new FormBody.Builder();
        builder.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        builder.add("currentPage", page + "");

        final Request request = new Request.Builder().url(Config.GetMessageList).
                post(builder.build()).
                build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("wangshu", e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // onResponse runs on an OkHttp worker thread, and body().string() consumes the
                // body. The text is therefore kept in responeStr for the code check and for the
                // parsing posted to the UI thread.
                final String responeStr = response.body().string();
                JsonFormat.i("GetMessageList", JsonFormat.format(responeStr));
                try {
                    JSONObject jsonObject = new JSONObject(responeStr);
                    boolean hasResultCode = jsonObject.optString("resultCode") != null;
                    // On result code 06 a re-login toast is shown, LoginActivity is started, the
                    // host activity finishes and nothing is merged.
                    if (jsonObject.optString("resultCode").equals("06") & hasResultCode) {
                        showToast("请重新登录");
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                        getActivity().finish();
                        return;
                    }

                    // datas is changed only on the UI thread, so the merge is posted there instead
                    // of running on the callback thread.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //获取成功，解析数据

                            if (page == 1) {
                                datas.clear();
                            }
                            if (parserResponse(responeStr).size() > 0) {
                                page++;
                            }

                            datas.addAll(parserResponse(responeStr));

                        }
                    });


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
