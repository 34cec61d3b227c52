/*
 * Shows a two-level goods category browser: a list of first-level types and a three-column grid of
 * the selected type's second-level nodes, with pull-to-refresh and load-more. onCreate binds
 * views, wires listeners in initView, then fetches with GetGoodTypeList, which posts the current
 * page number and, on the UI thread, fills mDataList and advances page when the reply held types.
 * mDataList, mGoodList, page and position are shared by the network callback, the list callback
 * onValueBack and the grid click handler. position indexes mDataList and picks whose nodes fill
 * mGoodList. A result code of "06" sends the user to the login screen and closes this one.
 */
package com.bratevex.jkrgyl.activity.good;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.framework.base.BaseActivity;
import com.framework.base.Config;
import com.framework.utils.JsonFormat;
import com.framework.utils.StringUtil;
import com.framework.utils.ToolUtil;
import com.google.gson.Gson;
import com.bratevex.jkrgyl.Bean.ClassificationBean;
import com.bratevex.jkrgyl.Bean.GoodBean;
import com.bratevex.jkrgyl.Bean.GoodTypeBean;
import com.bratevex.jkrgyl.Bean.NodeBean;
import com.bratevex.jkrgyl.R;
import com.bratevex.jkrgyl.activity.LoginActivity;
import com.bratevex.jkrgyl.adapter.GoodOneTypeListAdapter;
import com.bratevex.jkrgyl.adapter.GoodTwoTypeAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * First-level item taps arrive through OnTfCallBack; onValueBack switches the selected type, while
 * onValueCB does nothing.
 */
public class GoodTypesActivity extends BaseActivity implements GoodOneTypeListAdapter.OnTfCallBack  {

    @InjectView(R.id.centerNameList)
    ListView centerNameList;
    @InjectView(R.id.centerInfoList)
    RecyclerView centerInfoList;
    @InjectView(R.id.ll_enpty7)
    LinearLayout llEnpty7;
    @InjectView(R.id.search_et)
    EditText search_et;
    @InjectView(R.id.search_img)
    ImageView search_img;
    @InjectView(R.id.refresh_Layout)
    SmartRefreshLayout refresh_Layout;
    @InjectView(R.id.iv_back)
    ImageView iv_back;
    private GoodTwoTypeAdapter infoAdapter;
    private GoodOneTypeListAdapter myAdapter;
    /**
     * First-level types; only changed in place with clear and addAll and never reassigned, so the
     * reference given to the adapter in initView is the one being filled.
     */
    private  List<GoodTypeBean> mDataList=new ArrayList<>();
    /**
     * Second-level nodes shown in the grid, rebuilt from mDataList.get(position).getNodes()
     * whenever the selection changes.
     */
    private  List<NodeBean> mGoodList=new ArrayList<>();
    private Context mContext;
    /**
     * Next page to request: starts at 1, reset to 1 on refresh, and incremented only when a reply
     * yields at least one type.
     */
    private int page=1;
    /**
     * Index into mDataList of the selected first-level type; set by onValueBack and reset to 0
     * whenever page 1 loads.
     */
    private int position=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_types);
        // Must follow setContentView so views can be found in the inflated layout, and precede
        // initView, which uses them.
        ButterKnife.inject(this);
        mContext=this;
        iv_back.setOnClickListener(new  View.OnClickListener(){
            @Override
            public void onClick(View v) {
                finish();

            }
        });
        initView();
        GetGoodTypeList();
    }
    private void initView() {

            myAdapter = new GoodOneTypeListAdapter(mContext, mDataList,this);
            centerNameList.setAdapter(myAdapter);
            // Second-level nodes are laid out three per row.
            centerInfoList.setLayoutManager(new GridLayoutManager(mContext, 3));
            infoAdapter = new GoodTwoTypeAdapter(mContext, mGoodList);
        centerInfoList.setAdapter(infoAdapter);
        infoAdapter.setOnItemClickListener(new GoodTwoTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // postion is the tapped tile in mGoodList, position the selected first-level type;
                // e.g. with the second type selected and the first tile tapped, typeid and
                // typename come from mDataList.get(1) and twoid and twoname from mGoodList.get(0).
                startActivity(new Intent(mContext, GoodListActivity.class).putExtra("typeid",mDataList.get(position).getId()).putExtra("typename",mDataList.get(position).getName()).putExtra("twoid",mGoodList.get(postion).getId()).putExtra("twoname",mGoodList.get(postion).getName()));
            }
        });
            search_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                    // On the search IME action the keyboard is hidden and true marks the action
                    // handled; any other action returns false and is left to default handling.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                        hideKeyboard(search_et);
                        return true;
                    }
                    return false;
                }
            });
            refresh_Layout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    // Refresh restarts at page 1 and empties the grid before refetching; because
                    // the request is asynchronous, finishRefresh runs before the reply arrives.
                    page=1;
                    mGoodList.clear();
                    infoAdapter.notifyDataSetChanged();
                    GetGoodTypeList();

                    refreshLayout.finishRefresh();
                }
            });
            refresh_Layout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    // Requests the current page, which the last non-empty reply already advanced;
                    // the spinner stops at once since the fetch completes later.
                    GetGoodTypeList();

                    refreshLayout.finishLoadMore();
                }
            });

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /*一级目录点击回调*/
    @Override
    public void onValueBack(int pos) {
            // Every check flag is cleared before the tapped one is set, so only the tapped type
            // stays marked.
            for(int i=0;i<mDataList.size();i++)
            {

                mDataList.get(i).setIschecked(false);
            }
             position=pos;
            mDataList.get(position).setIschecked(true);
            myAdapter.notifyDataSetChanged();
            mGoodList.clear();
            // Copies the tapped type's nodes into the grid list; addAll throws if that node list
            // is null.
            mGoodList.addAll(mDataList.get(position).getNodes());
            infoAdapter.notifyDataSetChanged();
            // The empty placeholder shows whenever the selected type has no nodes.
            if(mGoodList.size()==0)
            {
                llEnpty7.setVisibility(View.VISIBLE);
            }else{
                llEnpty7.setVisibility(View.GONE);
            }

    }
    /**
     * Parses the "date" array of res into GoodBean objects with Gson. Blank input or a missing or
     * empty array gives an empty list; an error midway, such as a non-object element making object
     * null, is printed and the items parsed so far are returned.
     */
    public List<GoodBean> parserResponseGood(String res){
            List<GoodBean> goodDTOList=new ArrayList<GoodBean>();
            Gson gson = new Gson();
            if(StringUtil.isEmpty(res)) {
                return goodDTOList;
            }
            try{
                JSONObject jsonObject = new JSONObject(res);
                JSONArray jsonArray = jsonObject.optJSONArray("date");
                if(jsonArray == null || jsonArray.length() == 0){
                    return goodDTOList;
                }
                for(int i=0;i<jsonArray.length();i++){
                    JSONObject object = jsonArray.optJSONObject(i);
                    GoodBean goodDTO= gson.fromJson(object.toString(), GoodBean.class);
                    goodDTOList.add(goodDTO);
                }
            }catch(Exception e){
                e.printStackTrace();
            }
            return goodDTOList;

    }
    /**
     * Same parsing as parserResponseGood, reading the "date" array into ClassificationBean
     * objects, with the same empty and partial-list results.
     */
    public List<ClassificationBean> parserResponse(String res){
            List<ClassificationBean> goodDTOList=new ArrayList<ClassificationBean>();
            Gson gson = new Gson();
            if(StringUtil.isEmpty(res)) {
                return goodDTOList;
            }
            try{
                JSONObject jsonObject = new JSONObject(res);
                JSONArray jsonArray = jsonObject.optJSONArray("date");
                if(jsonArray == null || jsonArray.length() == 0){
                    return goodDTOList;
                }
                for(int i=0;i<jsonArray.length();i++){
                    JSONObject object = jsonArray.optJSONObject(i);
                    ClassificationBean goodDTO= gson.fromJson(object.toString(), ClassificationBean.class);
                    goodDTOList.add(goodDTO);
                }
            }catch(Exception e){
                e.printStackTrace();
            }
            return goodDTOList;

    }
    /**
     * Posts currentPage as form data to Config.getGoodsType with a client created on each call;
     * the reply is handled on OkHttp's background thread, and list and view changes are pushed to
     * the UI thread.
     */
    private void GetGoodTypeList() {
            mOkHttpClient = new OkHttpClient();
            FormBody.Builder builder=new FormBody.Builder();
             builder.add("currentPage",page+"");
            Request request = new Request.Builder()
                    .url(Config.getGoodsType)
                    .post(builder.build())
                    .build();

            mOkHttpClient.newCall(request).enqueue(new Callback(){
                @Override
                public void onFailure(Call call, IOException e) {
                    // A failed request is only logged; lists, page and views stay as they were.
                    Log.i("wangshu",e.toString());


                }

                @Override
                public void onResponse(Call call, final Response response) throws IOException {
                    // The body can be read once, so it is kept as a string for logging and for
                    // both parses below.
                    final String str=response.body().string();
                    JsonFormat.i("GetGoodTypeList", JsonFormat.format(str));

                    try{
                        JSONObject object = new JSONObject(str);
                        // A missing resultCode gives an empty string from optString, which does
                        // not equal "06" and so falls to the else branch.
                        boolean hasResultCode = (object.optString("resultCode") != null);
                        if( hasResultCode& object.optString("resultCode").equals("06")){
                            showToast("请重新登录");
                            //登录过期
                            startActivity(new Intent(mContext,LoginActivity.class));
                            finish();
                        }
                        else{
                            // List and view updates must run on the UI thread, not the OkHttp
                            // callback thread.
                            GoodTypesActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // remember whether this response is for the first page before page is advanced
                                    boolean firstPage = page==1;
                                    // Page 1 replaces the types; later pages append to them.
                                    if(page==1)
                                        mDataList.clear();
                                    // The body is parsed twice, once to decide whether to advance
                                    // page and once to append. Example: page 1 returning 5 types
                                    // makes page 2 and mDataList hold 5; an empty later page
                                    // leaves page unchanged so the next load-more asks for it
                                    // again.
                                    if(!ToolUtil.isEmpty(parserGoodTypeResponse(str)))
                                    {
                                        page++;
                                    }
                                    mDataList.addAll(parserGoodTypeResponse(str));
                                    // With no types at all only the placeholder is shown; the grid
                                    // is left as it was.
                                    if(mDataList.size()==0)
                                    {
                                        llEnpty7.setVisibility(View.VISIBLE);
                                    }else{
                                        // Only a first-page reply resets the selection to the
                                        // first type and refills the grid; later pages keep
                                        // position and mGoodList unchanged.
                                        if(firstPage)
                                        {
                                                position=0;
                                                mDataList.get(0).setIschecked(true);
                                                mGoodList.clear();
                                            mGoodList.addAll(mDataList.get(0).getNodes());
                                            infoAdapter.notifyDataSetChanged();
                                        }
                                        if(mGoodList.size()==0)
                                        {
                                            llEnpty7.setVisibility(View.VISIBLE);
                                        }else{
                                            llEnpty7.setVisibility(View.GONE);
                                        }

                                    }

                                    // The first-level list is refreshed on every reply, including
                                    // an empty one.
                                    myAdapter.notifyDataSetChanged();


                                }
                            });



                        }
                    }catch (JSONException e){
                        e.printStackTrace();}
                }});}
    /*商品一级类型*/
    private List<GoodTypeBean> parserGoodTypeResponse(String res){
        List<GoodTypeBean> GoodTypeList=new ArrayList<GoodTypeBean>();
        Gson gson = new Gson();
        if(StringUtil.isEmpty(res)) {
            return GoodTypeList;
        }
        try{
            JSONObject jsonObject = new JSONObject(res);
            JSONArray jsonArray = jsonObject.optJSONArray("data");
            if(jsonArray == null || jsonArray.length() == 0){
                return GoodTypeList;
            }
            for(int i=0;i<jsonArray.length();i++){
                JSONObject object = jsonArray.optJSONObject(i);
                GoodTypeBean goodTypeBean= gson.fromJson(object.toString(), GoodTypeBean.class);

                GoodTypeList.add(goodTypeBean);



            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return GoodTypeList;

    }
    /**
     * Required by OnTfCallBack but ignores the callback.
     */
    @Override
    public void onValueCB(int position) {
    }


    /**
     * Hides the soft keyboard of the window holding v, using its window token and no flags.
     */
    public void hideKeyboard(View v){
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

}
