/*
 * Builds the home screen. Once the view exists and the user can see it, it sends five OkHttp POST
 * requests: news titles, buy orders, goods types, hot goods and businesses. Each reply arrives on
 * an OkHttp thread, where a parser turns the JSON body into beans. The work then moves to the UI
 * thread to refill the list that backs an adapter and to show or hide an empty-state layout. A
 * reply whose resultCode is "06" opens LoginActivity and finishes the host activity. News titles
 * drive a Handler loop that advances ttIndex every 2500 ms and animates the next title into
 * tv_roll_newsetad. Clicks on the tabs, "more" links and zones all go through onViewClicked, and a
 * broadcast re-fetches the buy orders.
 */
package com.bratevex.jkrgyl.activity.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.framework.base.BaseFragment;
import com.framework.base.Config;
import com.framework.utils.AppDataCache;
import com.framework.utils.JsonFormat;
import com.framework.utils.GlideImageLoader;
import com.framework.utils.StringUtil;
import com.framework.utils.ToolUtil;
import com.google.gson.Gson;
import com.bratevex.jkrgyl.Bean.Businessbean;
import com.bratevex.jkrgyl.Bean.BuyOrderBean;
import com.bratevex.jkrgyl.Bean.GoodListBean;
import com.bratevex.jkrgyl.Bean.GoodTypeBean;
import com.bratevex.jkrgyl.Bean.Menubean;
import com.bratevex.jkrgyl.Bean.NewsListBean;
import com.bratevex.jkrgyl.R;
import com.bratevex.jkrgyl.activity.LoginActivity;
import com.bratevex.jkrgyl.activity.good.GoodDetailActivity;
import com.bratevex.jkrgyl.activity.good.GoodZqActivity;
import com.bratevex.jkrgyl.activity.good.SearchActivity;
import com.bratevex.jkrgyl.activity.good.SearchGoodActivity;
import com.bratevex.jkrgyl.activity.news.NewsDetailsActivity;
import com.bratevex.jkrgyl.activity.news.NewsListActivity;
import com.bratevex.jkrgyl.activity.order.AddBuyOrderActivity;
import com.bratevex.jkrgyl.activity.order.BuyOrderDetailActivity;
import com.bratevex.jkrgyl.activity.order.BuyOrderListActivity;
import com.bratevex.jkrgyl.activity.supplier.BusniessListActivity;
import com.bratevex.jkrgyl.activity.supplier.SearchBusniessActivity;
import com.bratevex.jkrgyl.activity.supplier.SupplierMainActivity;
import com.bratevex.jkrgyl.activity.video.VideoMainListActivity;
import com.bratevex.jkrgyl.adapter.HomeBuyListAdapter;
import com.bratevex.jkrgyl.adapter.HomeGoodListAdapter;
import com.bratevex.jkrgyl.adapter.HomeMenuAdapter;
import com.bratevex.jkrgyl.adapter.HomeQYAdapter;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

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
 * Implementing HomeGoodListAdapter.OnTfCallBack lets the goods adapter report favourite taps to
 * onZan. The fragment passes itself to the adapter's constructor for this.
 */
public class HomeFragment extends BaseFragment implements HomeGoodListAdapter.OnTfCallBack {


    @InjectView(R.id.recyclerViewCG)
    RecyclerView recyclerViewCG;
    @InjectView(R.id.ll_enpty1)
    LinearLayout ll_enpty1;
    @InjectView(R.id.ll_enpty2)
    LinearLayout ll_enpty2;
    @InjectView(R.id.ll_enpty3)
    LinearLayout ll_enpty3;
    @InjectView(R.id.location_tv)
    TextView location_tv;
    @InjectView(R.id.search_et)
    EditText search_et;
    @InjectView(R.id.search_img)
    ImageView search_img;
    @InjectView(R.id.saoma_rel)
    RelativeLayout saoma_rel;
    @InjectView(R.id.banner)
    Banner banner;
    @InjectView(R.id.recycle_menu)
    RecyclerView recycleMenu;
    @InjectView(R.id.recyclerViewG)
    RecyclerView recyclerViewG;
    @InjectView(R.id.tv_roll_newsetad)
    TextView tv_roll_newsetad;
    @InjectView(R.id.recycle_qy)
    RecyclerView recycleBus;
    @InjectView(R.id.tv_hu_lin)
    TextView tv_hu_lin;
    @InjectView(R.id.tv_zhe_lin)
    TextView tv_zhe_lin;
    @InjectView(R.id.tv_jing_lin)
    TextView tv_jing_lin;
    @InjectView(R.id.tv_hu)
    TextView tv_hu;
    @InjectView(R.id.tv_zhe)
    TextView tv_zhe;
    @InjectView(R.id.tv_jing)
    TextView tv_jing;

    @InjectView(R.id.tv_zhur)
    TextView tv_zhur;
    @InjectView(R.id.tv_jir)
    TextView tv_jir;
    @InjectView(R.id.tv_yangr)
    TextView tv_yangr;
    @InjectView(R.id.tv_niur)
    TextView tv_niur;

    @InjectView(R.id.hotgood_more_tv)
    TextView hotgood_more_tv;
    @InjectView(R.id.sy_more_tv)
    TextView sy_more_tv;
    @InjectView(R.id.bp_rel)
    RelativeLayout bp_rel;
    @InjectView(R.id.jx_rel)
    RelativeLayout jx_rel;
    @InjectView(R.id.common_rel)
    RelativeLayout common_rel;
    @InjectView(R.id.meeting_more_tv)
    TextView meeting_more_tv;
    @InjectView(R.id.type_layout)
    LinearLayout type_layout;
    @InjectView(R.id.tt_layout)
    LinearLayout tt_layout;

    /**
     * Captured from getContext() in onCreateView. It serves as the Context for adapters, intents,
     * resources and setTextAppearance.
     */
    private Context mContext;
    /**
     * Read from the "index" argument that newInstance stores, and printed in the lifecycle log
     * lines.
     */
    private int index;
    /**
     * The Message.what code for the headline-roll tick. handleMessage ignores any message without
     * this code, and TextViewRollAd removes pending messages by it.
     */
    private int TVADWITH = 111;
    /**
     * Counts ticks since creation.
     */
    private int TVADPOSITION = 0;
    /**
     * Holds the news titles in the same order as newsdatas, so one index selects both the text
     * shown and the item opened on tap.
     */
    private ArrayList<String> mList_Tv_Ad = new ArrayList<>();
    /**
     * The same list instance is handed to homeQYAdapter. It is refilled in place and never
     * replaced, so the adapter keeps seeing the current data. GetBusinessList caps it at six
     * entries.
     */
    private List<Businessbean> businessList = new ArrayList<>();
    /**
     * The backing list of buyListAdapter and the source of the extras copied on item click. It is
     * cleared and refilled in place on each buy-order reply.
     */
    private List<BuyOrderBean> mDataListm = new ArrayList<>();

    /**
     * Only read, never reassigned in this class. It stays 1, so each goods and type reply clears
     * its list before adding.
     */
    private int page = 1;
    private List<NewsListBean> newsdatas = new ArrayList<>();

    /**
     * Backs goodListAdapter. Its positions are the ones onZan and SetFavorites receive, so an
     * update must keep item order aligned with the adapter.
     */
    private List<GoodListBean> datas = new ArrayList<>();
    /**
     * Goods types in server order. Entries 0 to 3 label the buttons tv_zhur, tv_jir, tv_yangr and
     * tv_niur, and a button's index picks the TYPE_ID sent by GetGoodsList.
     */
    private List<GoodTypeBean> typedatas = new ArrayList<>();

    private HomeBuyListAdapter buyListAdapter;
    private HomeQYAdapter homeQYAdapter;
    private HomeGoodListAdapter goodListAdapter;

    /**
     * Selects the business group sent as TYPE. 2 matches tv_hu, 1 tv_zhe and 3 tv_jing. The
     * default of 2 matches tv_hu as the first tab.
     */
    private int busType = 2;
    /**
     * The typedatas index of the last type button pressed. It is set just before
     * typedatas.get(rouType) in onViewClicked.
     */
    private int rouType = 0;

    /**
     * The fragment must be created through this factory. onCreateView reads
     * getArguments().getInt("index"), which needs the Bundle set here.
     */
    public static HomeFragment newInstance(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("index", position);
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * 广播接收者
     */
    private BroadcastReceiver homereceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Any broadcast carrying this action reloads only the buy-order strip. The receiver is
            // registered in onCreateView with a filter for the same action.
            if (intent.getAction().equals("com.hmkcode.android.USER_ACTION")) {
                GetBuyOrderList();
            }
        }
    };

    /**
     * lazyLoad runs the requests only when both flags are true. Requests then never run before the
     * views they update are bound.
     */
    private boolean isViewCreate; // 视图是否已经初始化
    private boolean isViewVisible; // 视图对用户是否可见

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.d("test", "onViewCreated===================================" + index);
        isViewCreate = true;
        // Covers the case where the visibility hint arrived before the view existed. In that
        // order, setUserVisibleHint(true) set isViewVisible but lazyLoad did nothing until this
        // call.
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.d("test", "setUserVisibleHint===================================" + index);
        if (isVisibleToUser) {
            // viewpager滑到当前的fragment
            isViewVisible = true;
            // Every time the pager shows this page again after the view exists, all five requests
            // are sent again.
            lazyLoad();
        } else {
            // viewpager滑到别的fragment
            isViewVisible = false;
        }
    }


    protected boolean isVisible;

    private void lazyLoad() {
        // Example order: setUserVisibleHint(true) comes first, while isViewCreate is false, so
        // nothing loads. onViewCreated then sets isViewCreate and this check passes. If
        // onViewCreated comes first, the later visibility hint triggers the load.
        if (isViewCreate && isViewVisible) {
            Log.d("test", "lazyLoad===================================" + index);
            getNewsList();
            GetBuyOrderList();
            GetGoodTypeList();
            // The empty TYPE_ID is the same one sent by the text2 and text3 case in onViewClicked.
            GetGoodsList("");
            GetBusinessList();
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout's root layout params are not resolved against
        // the container.
        View view = inflater.inflate(R.layout.fragment_home, null);
        // Must precede every use of the annotated fields below, since they stay null until
        // injection.
        ButterKnife.inject(this, view);
        mContext = getContext();
        index = getArguments().getInt("index");
        //注册广播监听器
        IntentFilter intentFilter = new IntentFilter("com.hmkcode.android.USER_ACTION");
        // Registered on the activity and unregistered in onDestroyView. The two calls must stay
        // paired, or the activity keeps a receiver that refers to this fragment.
        getActivity().registerReceiver(homereceiver, intentFilter);

        // The buy-order strip scrolls horizontally.
        LinearLayoutManager linearMangaer = new LinearLayoutManager(mContext);
        linearMangaer.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewCG.setLayoutManager(linearMangaer);
        buyListAdapter = new HomeBuyListAdapter(getContext(), mDataListm);
        recyclerViewCG.setAdapter(buyListAdapter);
        buyListAdapter.setOnItemClickListener(new HomeBuyListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Copies the tapped order's fields from mDataListm into extras under the bean's
                // own key names. position is an index into that list as the adapter last saw it.
                getActivity().startActivity(new Intent(mContext, BuyOrderDetailActivity.class).putExtra("GOODSNAME", mDataListm.get(position).getGOODSNAME())
                        .putExtra("CLASSIFICATION", mDataListm.get(position).getCLASSIFICATION())
                        .putExtra("GOODSIMG", mDataListm.get(position).getGOODSIMG())
                        .putExtra("CONTACTS", mDataListm.get(position).getCONTACTS())
                        .putExtra("CONTACTSPHONE", mDataListm.get(position).getCONTACTSPHONE())
                        .putExtra("REQUIREMENT", mDataListm.get(position).getREQUIREMENT())
                        .putExtra("ADDRESS", mDataListm.get(position).getADDRESS())
                        .putExtra("TOBUYGOODS_ID", mDataListm.get(position).getTOBUYGOODS_ID()));
            }
        });

        homeQYAdapter = new HomeQYAdapter(mContext, businessList);
        // A three-column grid. With the six-entry cap in GetBusinessList, the businesses fill at
        // most two rows.
        recycleBus.setLayoutManager(new GridLayoutManager(mContext, 3));
        recycleBus.setAdapter(homeQYAdapter);
        homeQYAdapter.setOnItemClickListener(new HomeQYAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only the supplier's APPUSER_ID is passed. SupplierMainActivity receives nothing
                // else from this screen.
                startActivity(new Intent(mContext, SupplierMainActivity.class).putExtra("APPUSER_ID", businessList.get(position).getAPPUSER_ID()));

            }
        });

        // Hot goods show as a two-column grid backed by datas.
        GridLayoutManager gridManager = new GridLayoutManager(mContext, 2);
        recyclerViewG.setLayoutManager(gridManager);

        // Passing this registers the fragment as the adapter's OnTfCallBack, through which
        // favourite taps reach onZan.
        goodListAdapter = new HomeGoodListAdapter(getContext(), datas, this);
        recyclerViewG.setAdapter(goodListAdapter);

        goodListAdapter.setOnItemClickListener(new HomeGoodListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                startActivity(new Intent(getActivity(), GoodDetailActivity.class).putExtra("GOODS_ID", datas.get(position).getGOODS_ID())
                        .putExtra("USER_ID", datas.get(position).getUSER_ID())
                        .putExtra("tv_name", datas.get(position).getGOODS_NAME())
                        .putExtra("phone", "123456")
                        .putExtra("Extra", "123456"));
            }
        });

        tt_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the headline currently shown. ttIndex is the index the roll loop last
                // moved to, and the empty check stops a tap before any news has loaded.
                if (!ToolUtil.isEmpty(newsdatas)) {
                    startActivity(new Intent(mContext, NewsDetailsActivity.class).putExtra("HELP_ID", newsdatas.get(ttIndex).getHELP_ID()).putExtra("url", newsdatas.get(ttIndex).getHELPURL()));

                }
            }
        });
        saoma_rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), TestScanActivity.class));

            }
        });

        search_et.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), SearchActivity.class));
            }
        });

        initBanner();
        initMenu();
        return view;
    }

    /**
     * Builds eight fixed entries shown as two rows of four. onItemClick branches on position, so
     * the order of the add calls here defines what each cell opens. Reordering entries means
     * reordering the branches too.
     */
    private void initMenu() {
        List<Menubean> menubeanList = new ArrayList<>();
        menubeanList.add(new Menubean("找产品", R.drawable.sy_icon1));
        menubeanList.add(new Menubean("发求购", R.drawable.sy_icon2));
        menubeanList.add(new Menubean("找供应商", R.drawable.sy_icon3));
        menubeanList.add(new Menubean("溯源直播", R.drawable.sy_icon4));

        menubeanList.add(new Menubean("新闻资讯", R.drawable.sy_icon5));
        menubeanList.add(new Menubean("政策法规", R.drawable.sy_icon6));
        menubeanList.add(new Menubean("市场动态", R.drawable.sy_icon7));
        menubeanList.add(new Menubean("猪肉价格", R.drawable.sy_icon8));

        if (!ToolUtil.isEmpty(menubeanList)) {
            HomeMenuAdapter homeMenuAdapter = new HomeMenuAdapter(mContext, menubeanList);
            recycleMenu.setLayoutManager(new GridLayoutManager(mContext, 4));
            recycleMenu.setAdapter(homeMenuAdapter);
            homeMenuAdapter.setOnItemClickListener(new HomeMenuAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (position == 0) {
                        startActivity(new Intent(getActivity(), SearchGoodActivity.class).putExtra("title", "找商品"));
                    } else if (position == 1) {
                        // Without a session id, the user is sent to login and the host activity
                        // finishes. The user must then sign in before posting a buy request.
                        if (StringUtil.isEmpty(AppDataCache.getInstance().getSessionId())) {
                            showToast("请登录");
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                            getActivity().finish();
                        } else {
                            // Only a user whose CLASSES_ID equals "CGS" reaches
                            // AddBuyOrderActivity. Any other class sees a toast instead.
                            if (AppDataCache.getInstance().getCLASSES_ID().equals("CGS")) {
                                startActivity(new Intent(getActivity(), AddBuyOrderActivity.class).putExtra("title", "发求购"));

                            } else {
                                showToast("当前用户是非采购商，无法发布求购信息!");
                            }
                        }
                    } else if (position == 2) {
                        startActivity(new Intent(getActivity(), SearchBusniessActivity.class).putExtra("title", "找供应商"));

                    } else if (position == 3) {
                        startActivity(new Intent(getActivity(), VideoMainListActivity.class).putExtra("title", "溯源直播"));

                    } else if (position == 4) {
                        // Positions 4 to 6 all open NewsListActivity. The integer extra "type" (3,
                        // 4 or 5) is what separates them.
                        startActivity(new Intent(getActivity(), NewsListActivity.class).putExtra("title", "新闻资讯").putExtra("type", 3));

                    } else if (position == 5) {
                        startActivity(new Intent(getActivity(), NewsListActivity.class).putExtra("title", "政策法规").putExtra("type", 4));

                    } else if (position == 6) {
                        startActivity(new Intent(getActivity(), NewsListActivity.class).putExtra("title", "市场动态").putExtra("type", 5));

                    } else if (position == 7) {
                        startActivity(new Intent(getActivity(), WebViewZRJGActivity.class).putExtra("title", "猪肉价格").putExtra("url", "http://xm.shandong.gov.cn/col/col25436/index.html"));

                    }
                }
            });
        }
    }

    /**
     * Three bundled drawables rotate automatically every 3000 ms with a depth-page transition. The
     * banner needs no network data.
     */
    private void initBanner() {
        List<Integer> integerList = new ArrayList<>();
        integerList.add(R.drawable.sy_banner);
        integerList.add(R.drawable.sy_banner01);
        integerList.add(R.drawable.sy_banner02);

        //设置banner样式
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        banner.setImages(integerList);
        //设置轮播时间
        banner.setDelayTime(3000);
        //设置是否自动轮播
        banner.isAutoPlay(true);
        //设置切换动画
        banner.setBannerAnimation(Transformer.DepthPage);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {

            }
        });
        //banner设置方法全部调用完毕时最后调用
        banner.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the registerReceiver from onCreateView. ButterKnife.reset then nulls the bound
        // fields through HomeFragment$$ViewInjector.reset.
        getActivity().unregisterReceiver(homereceiver);
        ButterKnife.reset(this);
    }

    @OnClick({R.id.tv_hu, R.id.tv_zhe, R.id.tv_jing,
            R.id.tv_zhur, R.id.tv_jir, R.id.tv_yangr, R.id.tv_niur,
            R.id.hotgood_more_tv,
            R.id.sy_more_tv,
            R.id.bp_rel,
            R.id.jx_rel,
            R.id.common_rel,
            R.id.meeting_more_tv,
            R.id.text2,
            R.id.text3
    })
    public void onViewClicked(View view) {
        // One handler serves every id listed in @OnClick and the listeners wired by the injector,
        // dispatching on the clicked view's id.
        switch (view.getId()) {
            case R.id.tv_hu:
                // Each region tab clears the highlights first, then marks itself, sets busType and
                // reloads the business grid for that group. Example: tapping tv_zhe sets busType
                // to 1 and posts TYPE=1.
                Reset();
                tv_hu_lin.setVisibility(View.VISIBLE);
                tv_hu.setTextAppearance(mContext, R.style.qyCheckedText);
                busType = 2;
                GetBusinessList();
                break;
            case R.id.tv_zhe:
                Reset();
                tv_zhe_lin.setVisibility(View.VISIBLE);
                tv_zhe.setTextAppearance(mContext, R.style.qyCheckedText);
                busType = 1;
                GetBusinessList();
                break;
            case R.id.tv_jing:
                Reset();
                tv_jing_lin.setVisibility(View.VISIBLE);
                tv_jing.setTextAppearance(mContext, R.style.qyCheckedText);
                busType = 3;
                GetBusinessList();
                break;
            case R.id.tv_zhur:
                ResetGoodType();
                tv_zhur.setTextColor(mContext.getResources().getColor(R.color.colorPrimaryDark));
                rouType = 0;
                // Depends on typedatas holding an entry at this index. GetGoodTypeList hides the
                // buttons beyond the loaded count, so a visible button matches an existing entry.
                GetGoodsList(typedatas.get(rouType).getId());


                break;
            case R.id.tv_jir:
                ResetGoodType();
                tv_jir.setTextColor(mContext.getResources().getColor(R.color.colorPrimaryDark));
                rouType = 1;
                GetGoodsList(typedatas.get(rouType).getId());

                break;
            case R.id.tv_yangr:
                ResetGoodType();
                tv_yangr.setTextColor(mContext.getResources().getColor(R.color.colorPrimaryDark));
                rouType = 2;
                GetGoodsList(typedatas.get(rouType).getId());
                break;
            case R.id.tv_niur:
                ResetGoodType();
                tv_niur.setTextColor(mContext.getResources().getColor(R.color.colorPrimaryDark));
                rouType = 3;
                GetGoodsList(typedatas.get(rouType).getId());
                break;
            case R.id.hotgood_more_tv:
                startActivity(new Intent(getActivity(), GoodZqActivity.class).putExtra("title", "热销产品"));
                break;
            case R.id.sy_more_tv:
                startActivity(new Intent(mContext, BuyOrderListActivity.class).putExtra("title", "最新求购"));
                break;
            case R.id.bp_rel:
                startActivity(new Intent(getActivity(), GoodZqActivity.class).putExtra("title", "爆品专区"));
                break;
            case R.id.jx_rel:
                startActivity(new Intent(getActivity(), GoodZqActivity.class).putExtra("title", "健康肉专区"));
                break;
            case R.id.common_rel:
                startActivity(new Intent(getActivity(), GoodZqActivity.class).putExtra("title", "普通肉专区"));
                break;
            case R.id.meeting_more_tv:
                // The list title follows the region tab last chosen. busType is also passed as the
                // string extra "TYPE"; for example, busType 3 sends "3".
                String title = "";
                if (busType == 2) {
                    title = "入沪企业";
                } else if (busType == 1) {
                    title = "入浙企业";
                } else if (busType == 3) {
                    title = "入京企业";
                }
                startActivity(new Intent(mContext, BusniessListActivity.class).putExtra("title", title).putExtra("TYPE", busType + ""));
                break;
            case R.id.text2:
            case R.id.text3:
                // Clears every type highlight and reloads goods with an empty TYPE_ID, the same
                // request the first load makes.
                ResetGoodType();
                GetGoodsList("");
                break;
        }
    }

    /**
     * Each TVADWITH tick advances ttIndex and wraps it after the last news item, then animates and
     * schedules the next tick. Example with 3 items: 0→1→2→0. With no items, size()-1 is -1, so
     * ttIndex resets to 0 on each tick. The loop runs until onDestroy clears the handler.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == TVADWITH) {
                if (ttIndex < newsdatas.size() - 1) {
                    ttIndex++;
                } else {
                    ttIndex = 0;
                }
                TvAnimation();
                TextViewRollAd();
            }
        }
    };

    /**
     * Posts an empty form to the buy-order endpoint and replaces the strip's contents with the
     * reply. It is called from lazyLoad and from the broadcast receiver.
     */
    private void GetBuyOrderList() {

        mOkHttpClient = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        Request request = new Request.Builder()
                .url(Config.getAppTobuygoods)
                .post(builder.build())
                .build();
        okhttp3.Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("HomeRequest", e.toString());

            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The body is read once, on the OkHttp thread, and kept in a final String for the
                // UI-thread Runnable. The getActivity() check then drops replies that arrive after
                // the fragment is detached.
                final String res = response.body().string();
                JsonFormat.i("GetBuyOrderList", JsonFormat.format(res));
                if (getActivity() == null) {
                    return;
                }

                try {
                    JSONObject json = new JSONObject(res);

                    // A resultCode of "06" ends the session here: a login prompt, LoginActivity,
                    // and the host activity finishes instead of the list updating.
                    boolean hasResultCode = json.optString("resultCode") != null;
                    boolean isExit = json.optString("resultCode").equals("06");
                    if (hasResultCode & isExit) {
                        showToast("请重新登录");
                        startActivity(new Intent(mContext, LoginActivity.class));
                        getActivity().finish();
                    } else {
                        // The list and adapter changes run on the UI thread because the
                        // RecyclerView reads mDataListm while drawing.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The list is cleared first, so an empty or unparsable reply
                                // empties the strip and shows ll_enpty1.
                                mDataListm.clear();
                                mDataListm.addAll(parserResponseGood(res));
                                buyListAdapter.notifyDataSetChanged();
                                if (mDataListm.size() == 0) {
                                    ll_enpty1.setVisibility(View.VISIBLE);
                                } else {
                                    ll_enpty1.setVisibility(View.GONE);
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
     * Reads the "date" array and converts each element with Gson. It returns an empty list for an
     * empty string or a missing or empty array. An exception mid-loop keeps the items already
     * added. Example: 3 elements where the second is not an object make optJSONObject return null,
     * so toString throws. The catch then returns only the first bean.
     */
    public List<BuyOrderBean> parserResponseGood(String s) {
        List<BuyOrderBean> questionlist = new ArrayList<BuyOrderBean>();
        Gson gson = new Gson();
        if (StringUtil.isEmpty(s)) {
            return questionlist;
        }
        try {

            JSONObject bodyJson = new JSONObject(s);
            JSONArray jsonArray = bodyJson.optJSONArray("date");
            if (jsonArray == null || jsonArray.length() == 0) {
                return questionlist;
            }
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject json = jsonArray.optJSONObject(i);
                BuyOrderBean sbubean = gson.fromJson(json.toString(), BuyOrderBean.class);
                questionlist.add(sbubean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return questionlist;
    }


    /**
     * Parses the business reply the same way: the "date" array, one Gson bean per element. It
     * returns an empty list when there is no input or no array, and a partial list when an element
     * fails.
     */
    private List<Businessbean> parserBusResponse(String s) {
        List<Businessbean> questionlist = new ArrayList<Businessbean>();
        Gson gson = new Gson();
        if (StringUtil.isEmpty(s)) {
            return questionlist;
        }
        try {
            JSONObject bodyJson = new JSONObject(s);
            JSONArray jsonArray = bodyJson.optJSONArray("date");
            if (jsonArray == null || jsonArray.length() == 0) {
                return questionlist;
            }
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject json = jsonArray.optJSONObject(i);
                Businessbean sbubean = gson.fromJson(json.toString(), Businessbean.class);
                questionlist.add(sbubean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return questionlist;
    }

    /**
     * Sends the session id, the current busType as TYPE, and always currentPage "1". The grid
     * therefore shows only the first page of businesses for that group.
     */
    private void GetBusinessList() {

        mOkHttpClient = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        builder.add("TYPE", "" + busType);
        builder.add("currentPage", "1");
        Request request = new Request.Builder()
                .url(Config.getAppBusiness)
                .post(builder.build())
                .build();
        okhttp3.Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("GetBusinessList", e.toString());
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                final String res = response.body().string();
                JsonFormat.i("GetBusinessList", JsonFormat.format(res));
                if (getActivity() == null) {
                    return;
                }

                try {
                    JSONObject json = new JSONObject(res);

                    boolean hasResultCode = json.optString("resultCode") != null;
                    boolean isExit = json.optString("resultCode").equals("06");
                    if (hasResultCode & isExit) {
                        showToast("请重新登录");
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                        getActivity().finish();
                    } else {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The list is cleared before parsing, so a reply with no
                                // businesses leaves the grid empty and shows ll_enpty2.
                                businessList.clear();
                                List<Businessbean> list = parserBusResponse(res);
                                if (!ToolUtil.isEmpty(list)) {
                                    ll_enpty2.setVisibility(View.GONE);
                                    // 首页最多显示6家企业
                                    if (list.size() <= 6) {
                                        businessList.addAll(list);
                                    } else {
                                        // Example: 10 parsed businesses go through subList(0, 6),
                                        // so the first six are kept and the rest are dropped.
                                        businessList.addAll(list.subList(0, 6));
                                    }
                                } else {
                                    ll_enpty2.setVisibility(View.VISIBLE);
                                }
                                homeQYAdapter.notifyDataSetChanged();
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
     * Clears the underline and the checked style from all three region tabs, so exactly the tab
     * set afterwards appears selected.
     */
    private void Reset() {
        tv_hu_lin.setVisibility(View.GONE);
        tv_zhe_lin.setVisibility(View.GONE);
        tv_jing_lin.setVisibility(View.GONE);
        tv_hu.setTextAppearance(mContext, R.style.qyNoCheckText);
        tv_zhe.setTextAppearance(mContext, R.style.qyNoCheckText);
        tv_jing.setTextAppearance(mContext, R.style.qyNoCheckText);
    }

    /**
     * Returns all four type buttons to text_color3 before a caller colours the selected one, or
     * none in the text2/text3 case.
     */
    private void ResetGoodType() {
        tv_zhur.setTextColor(mContext.getResources().getColor(R.color.text_color3));
        tv_jir.setTextColor(mContext.getResources().getColor(R.color.text_color3));
        tv_niur.setTextColor(mContext.getResources().getColor(R.color.text_color3));
        tv_yangr.setTextColor(mContext.getResources().getColor(R.color.text_color3));
    }

    /**
     * Removing pending TVADWITH messages before posting keeps at most one tick queued. getNewsList
     * also calls this, so a reload restarts the 2500 ms wait instead of starting a second loop.
     * TVADPOSITION goes up by one on each call.
     */
    private void TextViewRollAd() {
        TVADPOSITION++;
        handler.removeMessages(TVADWITH);
        handler.sendEmptyMessageDelayed(TVADWITH, 2500);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing null clears every queued message and callback. This ends the headline loop,
        // which would otherwise keep rescheduling itself every 2500 ms.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * The index of the headline currently on screen. The handler advances it, tt_layout's click
     * reads it directly, and onAnimationEnd reads it modulo the title count.
     */
    private int ttIndex;

    private void TvAnimation() {
        // The outgoing half: the text slides down 50 px and fades out over 500 ms. setFillAfter
        // keeps it hidden until the incoming animation replaces this one.
        final TranslateAnimation translateAnimation = new TranslateAnimation(0.0F, 0.0F, 0.0F, 50.0F);
        translateAnimation.setDuration(500);
        translateAnimation.setFillAfter(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0F, 0);
        alphaAnimation.setDuration(500);
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(translateAnimation);
        set.addAnimation(alphaAnimation);
        tv_roll_newsetad.startAnimation(set);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            // Shows the title at ttIndex, the headline a tap opens. It then slides that title back
            // in. With no titles, the text is left unchanged.
            @Override
            public void onAnimationEnd(Animation animation) {
                if (!ToolUtil.isEmpty(mList_Tv_Ad)) {
                    // The modulo keeps the index in range when the title list is shorter than
                    // ttIndex. Example: ttIndex 4 with 3 titles shows title 1.
                    int position = ttIndex % mList_Tv_Ad.size();
                    tv_roll_newsetad.setText(mList_Tv_Ad.get(position));
                    topTranslateAnimation();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    private void topTranslateAnimation() {
        // The incoming half: it starts one view height below and fades in over 500 ms to the
        // normal position. It mirrors the exit animation of TvAnimation.
        final TranslateAnimation translateAnimation = new TranslateAnimation(0.0F, 0.0F, tv_roll_newsetad.getHeight(), 0.0F);
        translateAnimation.setDuration(500);
        translateAnimation.setFillAfter(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1.0F);
        alphaAnimation.setDuration(500);
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(translateAnimation);
        set.addAnimation(alphaAnimation);
        tv_roll_newsetad.startAnimation(set);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Called by goodListAdapter when a favourite control is tapped. position indexes datas.
     * Without a session id only a toast shows and no request is sent.
     */
    @Override
    public void onZan(int position) {
        if (StringUtil.isEmpty(AppDataCache.getInstance().getSessionId())) {
            showToast("请先登录再进行收藏");
        } else {
            SetFavorites(position);
        }
    }

    /**
     * Posts the given type id as TYPE_ID. An empty string is sent on the first load and for
     * text2/text3; a type button sends that type's id.
     */
    private void GetGoodsList(String typeid) {

        mOkHttpClient = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("TYPE_ID", typeid);
        Request request = new Request.Builder()
                .url(Config.getHotGoodsList)
                .post(builder.build())
                .build();
        okhttp3.Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("GetGoodsList", e.toString());
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                final String res = response.body().string();
                JsonFormat.i("GetGoodsList", JsonFormat.format(res));
                if (getActivity() == null) {
                    return;
                }


                try {
                    JSONObject json = new JSONObject(res);

                    boolean hasResultCode = json.optString("resultCode") != null;
                    boolean isExit = json.optString("resultCode").equals("06");
                    if (hasResultCode & isExit) {
                        showToast("请重新登录");
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                        getActivity().finish();
                    } else {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // page is always 1, so each reply replaces the goods rather than
                                // adding to them.
                                if (page == 1) {
                                    datas.clear();
                                }
                                datas.addAll(parserGoodResponse(res));
                                // datas itself is handed to updateList, so the adapter and the
                                // fragment work on the same list.
                                goodListAdapter.updateList(datas);

                                if (datas.size() == 0) {
                                    ll_enpty3.setVisibility(View.VISIBLE);
                                } else {
                                    ll_enpty3.setVisibility(View.GONE);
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
     * Fetches the goods types and maps the first four onto the type buttons. The reply also
     * decides which buttons are visible at all.
     */
    private void GetGoodTypeList() {

        mOkHttpClient = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        Request request = new Request.Builder()
                .url(Config.getGoodsType)
                .post(builder.build())
                .build();
        okhttp3.Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("GetGoodTypeList", e.toString());
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                final String res = response.body().string();
                JsonFormat.i("GetGoodTypeList", JsonFormat.format(res));
                if (getActivity() == null) {
                    return;
                }
                try {
                    JSONObject json = new JSONObject(res);

                    boolean hasResultCode = json.optString("resultCode") != null;
                    boolean isExit = json.optString("resultCode").equals("06");
                    if (hasResultCode & isExit) {
                        showToast("请重新登录");
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                        getActivity().finish();
                    } else {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // With page at 1 the type list is rebuilt on every reply, so
                                // repeated loads do not add duplicates.
                                if (page == 1) {
                                    typedatas.clear();
                                }
                                typedatas.addAll(parserGoodTypeResponse(res));

                                if (typedatas.size() == 0) {
                                    // INVISIBLE rather than GONE keeps the row's space in the
                                    // layout when no types load.
                                    type_layout.setVisibility(View.INVISIBLE);
                                } else {
                                    type_layout.setVisibility(View.VISIBLE);
                                    // All three optional buttons are made visible first. A shorter
                                    // list after a longer one then hides only the extra buttons,
                                    // and a longer list restores buttons an earlier reply hid.
                                    tv_jir.setVisibility(View.VISIBLE);
                                    tv_yangr.setVisibility(View.VISIBLE);
                                    tv_niur.setVisibility(View.VISIBLE);
                                    if (typedatas.size() == 1) {
                                        tv_zhur.setText(typedatas.get(0).getName());
                                        tv_jir.setVisibility(View.GONE);
                                        tv_yangr.setVisibility(View.GONE);
                                        tv_niur.setVisibility(View.GONE);
                                    } else if (typedatas.size() == 2) {
                                        tv_zhur.setText(typedatas.get(0).getName());
                                        tv_jir.setText(typedatas.get(1).getName());
                                        tv_yangr.setVisibility(View.GONE);
                                        tv_niur.setVisibility(View.GONE);

                                    } else if (typedatas.size() == 3) {
                                        tv_zhur.setText(typedatas.get(0).getName());
                                        tv_jir.setText(typedatas.get(1).getName());
                                        tv_yangr.setText(typedatas.get(2).getName());
                                        tv_niur.setVisibility(View.GONE);
                                    } else if (typedatas.size() >= 4) {
                                        tv_zhur.setText(typedatas.get(0).getName());
                                        tv_jir.setText(typedatas.get(1).getName());
                                        tv_yangr.setText(typedatas.get(2).getName());
                                        tv_niur.setText(typedatas.get(3).getName());
                                    }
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
     * Unlike the other parsers, it reads the "data" key rather than "date". Empty input, a missing
     * array, or an element that fails all follow the same empty-or-partial rules.
     */
    private List<GoodTypeBean> parserGoodTypeResponse(String s) {
        List<GoodTypeBean> questionlist = new ArrayList<GoodTypeBean>();
        Gson gson = new Gson();
        if (StringUtil.isEmpty(s)) {
            return questionlist;
        }
        try {
            JSONObject bodyJson = new JSONObject(s);
            JSONArray jsonArray = bodyJson.optJSONArray("data");
            if (jsonArray == null || jsonArray.length() == 0) {
                return questionlist;
            }
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject json = jsonArray.optJSONObject(i);

                GoodTypeBean sbubean = gson.fromJson(json.toString(), GoodTypeBean.class);
                questionlist.add(sbubean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return questionlist;
    }

    /**
     * Reads the goods reply's "date" array into GoodListBean items. Empty input gives an empty
     * list, and a failing element cuts the list short at that point.
     */
    private List<GoodListBean> parserGoodResponse(String s) {
        List<GoodListBean> questionlist = new ArrayList<GoodListBean>();
        Gson gson = new Gson();
        if (StringUtil.isEmpty(s)) {
            return questionlist;
        }
        try {
            JSONObject bodyJson = new JSONObject(s);
            JSONArray jsonArray = bodyJson.optJSONArray("date");
            if (jsonArray == null || jsonArray.length() == 0) {
                return questionlist;
            }
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject json = jsonArray.optJSONObject(i);

                GoodListBean sbubean = gson.fromJson(json.toString(), GoodListBean.class);
                questionlist.add(sbubean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return questionlist;
    }

    /**
     * Requests the headline titles with form field type "6". It is the only request here whose
     * failure shows a network-error toast, posted to the UI thread.
     */
    private void getNewsList() {

        mOkHttpClient = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("type", "6");
        Request request = new Request.Builder()
                .url(Config.listAllTitle)
                .post(builder.build())
                .build();
        okhttp3.Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("HomeRequest", e.toString());
                if (getActivity() == null) {
                    return;
                } else {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToast("网络错误，请检查网络...");
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                final String res = response.body().string();
                JsonFormat.i("getNewsList", JsonFormat.format(res));
                if (getActivity() == null) {
                    return;
                }
                try {
                    JSONObject json = new JSONObject(res);

                    boolean hasResultCode = json.optString("resultCode") != null;
                    boolean isExit = json.optString("resultCode").equals("06");
                    if (hasResultCode & isExit) {
                        showToast("请重新登录");
                        startActivity(new Intent(mContext, LoginActivity.class));
                        getActivity().finish();
                    } else {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Both lists are rebuilt in one pass in the same order, which
                                // keeps title i paired with news item i.
                                newsdatas.clear();
                                newsdatas.addAll(parserResNewsponse(res));
                                mList_Tv_Ad.clear();
                                for (int i = 0; i < newsdatas.size(); i++) {
                                    mList_Tv_Ad.add(newsdatas.get(i).getTITLE());
                                }
                                // Restarts the 2500 ms roll timer. The first new title appears on
                                // the next tick, after the current one animates out.
                                TextViewRollAd();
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
     * News replies keep their items under "list". Parsing follows the same empty-or-partial rules
     * as the other parsers.
     */
    public List<NewsListBean> parserResNewsponse(String s) {
        List<NewsListBean> questionlist = new ArrayList<NewsListBean>();
        Gson gson = new Gson();
        if (StringUtil.isEmpty(s)) {
            return questionlist;
        }
        try {
            JSONObject bodyJson = new JSONObject(s);

            JSONArray jsonArray = bodyJson.optJSONArray("list");
            if (jsonArray == null || jsonArray.length() == 0) {
                return questionlist;
            }
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject json = jsonArray.optJSONObject(i);
                NewsListBean sbubean = gson.fromJson(json.toString(), NewsListBean.class);
                questionlist.add(sbubean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return questionlist;
    }

    /**
     * Sends the session id and the GOODS_ID of datas at this position. The server reply decides
     * the new favourite state.
     */
    private void SetFavorites(final int position) {

        mOkHttpClient = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        builder.add("GOODS_ID", datas.get(position).getGOODS_ID());
        Request request = new Request.Builder()
                .url(Config.SetFavorites)
                .post(builder.build())
                .build();
        okhttp3.Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("SetFavorites", e.toString());

            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                final String res = response.body().string();
                JsonFormat.i("SetFavorites", JsonFormat.format(res));
                if (getActivity() == null) {
                    return;
                }

                try {
                    JSONObject json = new JSONObject(res);

                    boolean hasResultCode = json.optString("resultCode") != null;
                    boolean isExit1 = json.optString("resultCode").equals("06");
                    boolean isExit2 = json.optString("resultCode").equals("03");
                    // For this request, resultCode "03" as well as "06" sends the user to login
                    // and finishes the host activity.
                    if (hasResultCode & (isExit1 | isExit2)) {
                        showToast("请重新登录");
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                        getActivity().finish();

                    } else {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // On "01", the item takes the server's isFavorites ("0" or "1";
                                // any other value leaves the flag as it was) and favoritesCount.
                                // optInt yields 0 when the count is absent. Only that one cell is
                                // redrawn.
                                if (json.optString("resultCode").equals("01")) {
                                    if ("0".equals(json.optString("isFavorites"))) {
                                        datas.get(position).setIS_FAVORITES(0);
                                    } else if ("1".equals(json.optString("isFavorites"))) {
                                        datas.get(position).setIS_FAVORITES(1);
                                    }
                                    datas.get(position).setFavoritesCount(json.optInt("favoritesCount"));
                                    goodListAdapter.notifyItemChanged(position);
                                } else {
                                    // Any other result code shows the server's "message" text, and
                                    // the item stays as it was.
                                    Toast.makeText(mContext, json.optString("message"), Toast.LENGTH_SHORT).show();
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

}
