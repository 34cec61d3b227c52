/*
 * A product-purchase sheet that shows one product's image and name above up to three unit rows,
 * one per element of the supplied SKU list. Each row has its own count text view, which the plus
 * and minus click handlers edit directly; after every click the handlers rebuild the displayed
 * money total from those counts and the SKU prices. The confirm handler reads the same count
 * views, turns the non-zero ones into a JSON array string, and hands it either to an asynchronous
 * form POST or to an Intent. A separate string-list mode (setListItem, setAdapter,
 * ISelectItemListener) drives the ListView independently of the SKU rows.
 */
package com.bratevex.jkrgyl.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.framework.base.App;
import com.framework.base.Config;
import com.framework.utils.AppDataCache;
import com.framework.utils.JsonFormat;
import com.framework.utils.ScreenUtil;
import com.bratevex.jkrgyl.Bean.GoodskuBean;
import com.bratevex.jkrgyl.R;
import com.bratevex.jkrgyl.activity.LoginActivity;
import com.bratevex.jkrgyl.activity.MakeSureOrderActivity;

import java.io.File;
import java.io.IOException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bottom-sheet dialog for picking quantities of up to three SKUs of one product. On confirm it
 * either posts the selection to the cart endpoint or opens MakeSureOrderActivity, depending on
 * actionType.
 */
public class SelectItemDialog_2 extends Dialog {
    private LinearLayout mLlTitle;
    private TextView mTvTitle;
    private ListView mLvDialog;
    private TextView mTvCancel;

    /**
     * Strings shown in mLvDialog. init(View) sets it to an empty list, and setListItem replaces
     * it; the item click listener indexes into it.
     */
    private List<String> mDataList;
    private SelectItemDialogAdapter mAdapter;
    public OkHttpClient mOkHttpClient;
    /**
     * SKUs backing the rows: index 0 feeds ll1 and tvNum, index 1 feeds ll2 and tvNum2, and index
     * 2 feeds ll3 and tvNum3. Any elements past the third are never shown or read.
     */
    private List<GoodskuBean> mDataList_Me = new ArrayList<>();

    private Context mContext;

    /**
     * Chooses what confirm does: "1" posts to the cart, "2" opens MakeSureOrderActivity, and any
     * other value only closes the dialog.
     */
    private String actionType;
    private String shopname;
    private String googsiv;
    private String string_mygoodsname;
    /**
     * googsiv is loaded as the image source with Glide, and string_mygoodsname becomes the
     * product-name text. The fields are all assigned after the views exist, but the click handlers
     * read them only when clicked, so they always see these values.
     */
    public SelectItemDialog_2(Context context, ISelectItemListener dialogListItemListener, String googsiv, List<GoodskuBean> mDataList_Me, String GOODS_ID, String USER_ID, String actionType, String shopname,String string_mygoodsname) {
        super(context, R.style.ActionSheetDialogStyle);
        mContext = context;
        mISelectItemListener = dialogListItemListener;
        // Must run first, because it inflates the layout and looks up imageView, tvGoodsname and
        // every row view that the lines below write to.
        init(context);
        this.mDataList_Me = mDataList_Me;
        Glide.with(mContext).load(googsiv).into(imageView);
        tvGoodsname.setText(string_mygoodsname);
        this.GOODS_ID = GOODS_ID;
        this.USER_ID = USER_ID;
        this.actionType = actionType;
        this.shopname = shopname;
        this.googsiv = googsiv;
        this.string_mygoodsname = string_mygoodsname;

        // The total starts at zero because every count view starts from the layout's text. The
        // handlers later replace it with the "¥ " form.
        tvGongjijinedu.setText("\u00a5：  0");
        // Rows are revealed cumulatively: a two-element list shows ll1 and ll2, while ll3 keeps
        // its layout visibility. Each visible row shows the SKU's name and unit price.
        if (mDataList_Me.size() > 0) {
            ll1.setVisibility(View.VISIBLE);
//            数量 单位 金额
            tvDanwei.setText(mDataList_Me.get(0).getNAME());
            tvJiner.setText("\u00a5： " + mDataList_Me.get(0).getPRICE());
        }
        if (mDataList_Me.size() > 1) {
            ll2.setVisibility(View.VISIBLE);

            tvDanwei2.setText(mDataList_Me.get(1).getNAME());
            tvJiner2.setText("\u00a5： " + mDataList_Me.get(1).getPRICE());
        }
        if (mDataList_Me.size() > 2) {
            ll3.setVisibility(View.VISIBLE);

            tvDanwei3.setText(mDataList_Me.get(2).getNAME());
            tvJiner3.setText("\u00a5： " + mDataList_Me.get(2).getPRICE());
        }
    }

    /**
     * Builds a client with a 15 s connect timeout, 20 s write and read timeouts, and a response
     * cache in the app's external cache directory. AddCar later assigns a fresh default client to
     * the same field.
     */
    public void initOkHttpClient() {

        File sdcache = mContext.getExternalCacheDir();

        // 10 × 1024 × 1024 = 10,485,760 bytes, the maximum size of the HTTP cache.
        int cacheSize = 10 * 1024 * 1024;

        mOkHttpClient = new OkHttpClient.Builder()

                .connectTimeout(15, TimeUnit.SECONDS)

                .writeTimeout(20, TimeUnit.SECONDS)

                .readTimeout(20, TimeUnit.SECONDS)

                .cache(new Cache(sdcache.getAbsoluteFile(), cacheSize))

                .build();

    }


    /**
     * Makes a tap outside the sheet leave the dialog open, then inflates and wires the views
     * before the HTTP client is built.
     */
    private void init(Context context) {
        setCanceledOnTouchOutside(false);
        View view = View.inflate(context, R.layout.widget_dialog_select_item_2, null);
        setContentView(view);
        init(view);
        initOkHttpClient();

    }

    private LinearLayout mLlContainer;

    /**
     * Looks up every view, attaches all click and touch listeners, and sizes the dialog window. It
     * runs once, from the constructor.
     */
    private void init(View view) {
        mLlTitle = (LinearLayout) view.findViewById(R.id.ll_title);
        mLlContainer = (LinearLayout) view.findViewById(R.id.ll_container);
        // The title bar stays hidden unless setTitle is called.
        mLlTitle.setVisibility(View.GONE);
        mLvDialog = (ListView) view.findViewById(R.id.lv_dialog);
        mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        mTvCancel = (TextView) view.findViewById(R.id.tv_cancel);

        imageView = (ImageView) view.findViewById(R.id.iv_iv);
        tvGoodsname = (TextView) view.findViewById(R.id.tv_goodsname);
        tvMyprice = (TextView) view.findViewById(R.id.tv_myprice);
        tvGongjijinedu = (TextView) view.findViewById(R.id.tv_gongjijinedu);
        ll1 = (RelativeLayout) view.findViewById(R.id.ll_ll1);
        ll2 = (RelativeLayout) view.findViewById(R.id.ll_ll2);
        ll3 = (RelativeLayout) view.findViewById(R.id.ll_ll3);
        tvDanwei = (TextView) view.findViewById(R.id.tv_danwei);
        tvJiner = (TextView) view.findViewById(R.id.tv_jiner);
        tvNum = (TextView) view.findViewById(R.id.tv_num);
        tvDanwei2 = (TextView) view.findViewById(R.id.tv_danwei2);
        tvJiner2 = (TextView) view.findViewById(R.id.tv_jiner2);
        tvDanwei3 = (TextView) view.findViewById(R.id.tv_danwei3);
        tvJiner3 = (TextView) view.findViewById(R.id.tv_jiner3);
        jian = (RelativeLayout) view.findViewById(R.id.ll_jian);
        jia = (RelativeLayout) view.findViewById(R.id.ll_jia);
        tvQueding = (TextView) view.findViewById(R.id.tv_queding);
        jian2 = (RelativeLayout) view.findViewById(R.id.ll_jian2);
        jia2 = (RelativeLayout) view.findViewById(R.id.ll_jia2);
        jian3 = (RelativeLayout) view.findViewById(R.id.ll_jian3);
        jia3 = (RelativeLayout) view.findViewById(R.id.ll_jia3);

        tvNum2 = (TextView) view.findViewById(R.id.tv_num2);
        tvNum3 = (TextView) view.findViewById(R.id.tv_num3);
        // Confirm handler. It first adds up the counts of the rows that exist; a zero total stops
        // here with a toast, otherwise it builds the SKUS string and routes it by actionType.
        tvQueding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the SKUS JSON array: [{"SKU_ID":"...","NUM":n}, ...]
                List<String> skuEntries = new ArrayList<>();

                String str = "[";


                // Only rows backed by an SKU are read, so the count views of hidden rows never
                // affect the sum.
                int totalNum = 0;


                if (mDataList_Me.size() > 0) {
                    totalNum += Integer.parseInt(tvNum.getText().toString());
                }
                if (mDataList_Me.size() > 1) {
                    totalNum += Integer.parseInt(tvNum2.getText().toString());
                }
                if (mDataList_Me.size() > 2) {
                    totalNum += Integer.parseInt(tvNum3.getText().toString());
                }

                // The minus handlers never go below 0, so a zero sum means every visible count is
                // 0. In any other case at least one entry is built below.
                if (totalNum == 0) {
                    App.showToast("请选择数量");
                } else {
                    // Rows whose count text is exactly "0" are left out, so the array lists only
                    // SKUs actually chosen, in row order.
                    if (mDataList_Me.size() > 0) {
                        if (!tvNum.getText().toString().equals("0")) {
                            skuEntries.add("{\"SKU_ID\":" + "\"" + mDataList_Me.get(0).getSKU_ID() + "\"" + ",\"NUM\":" + tvNum.getText().toString() + "}");
                        }

                    }
                    if (mDataList_Me.size() > 1) {
                        if (!tvNum2.getText().toString().equals("0")) {
                            skuEntries.add("{\"SKU_ID\":" + "\"" + mDataList_Me.get(1).getSKU_ID() + "\"" + ",\"NUM\":" + tvNum2.getText().toString() + "}");
                        }
                    }
                    if (mDataList_Me.size() > 2) {
                        if (!tvNum3.getText().toString().equals("0")) {
                            skuEntries.add("{\"SKU_ID\":" + "\"" + mDataList_Me.get(2).getSKU_ID() + "\"" + ",\"NUM\":" + tvNum3.getText().toString() + "}");
                        }
                    }

                    // Joins the entries and closes the bracket after the last one. Example: with
                    // row counts 2, 0 and 1 for SKUs A, B and C, str becomes
                    // [{"SKU_ID":"A","NUM":2},{"SKU_ID":"C","NUM":1}]. NUM is written unquoted,
                    // straight from the count text.
                    for (int i = 0; i < skuEntries.size(); i++) {
                        if (i != (skuEntries.size() - 1)) {
                            str += skuEntries.get(i) + ",";
                        } else {
                            str += skuEntries.get(i) + "]";
                        }
                    }

                    // For the cart path the dialog closes first and the POST runs in the
                    // background; its result appears later as a toast.
                    if ("1".equals(actionType)) {
                        SelectItemDialog_2.this.dismiss();
                        AddCar(str);
                    } else if ("2".equals(actionType)) {

                        // The order screen receives the display data, the SKUS string built above,
                        // and the SKU list flattened with toString(). GOODS_ID is not included.
                        mContext.startActivity(new Intent(mContext, MakeSureOrderActivity.class)
                                .putExtra("googsiv", SelectItemDialog_2.this.googsiv)
                                .putExtra("shopname", SelectItemDialog_2.this.shopname)
                                .putExtra("string_mygoodsname", SelectItemDialog_2.this.string_mygoodsname)
                                .putExtra("USER_ID", SelectItemDialog_2.this.USER_ID)
                                .putExtra("SKUS", str)
                                .putExtra("mDataList_Me", mDataList_Me.toString()));

                        Log.v("AddOrderAddOrder", str);
                    }
                    // Runs on every non-zero confirm, whatever the actionType.
                    SelectItemDialog_2.this.dismiss();



                }


            }
        });

        //  jian jia
        jian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Decrement for row one. When the count is "0", i is -1 and the text is left
                // unchanged, so counts stay at zero or above; for example, "3" becomes "2". A
                // non-numeric count is caught and left as it is.
                try {
                    int i = Integer.parseInt(tvNum.getText().toString()) - 1;
                    if (i != -1)
                        tvNum.setText("" + i);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // The total is rebuilt from scratch by branching on list size. Each branch
                // multiplies price by count and adds up only the rows that exist; showTotal3
                // covers the three-row case.
                if (mDataList_Me.size() == 1) {
                    int i = Integer.parseInt(tvNum.getText().toString());
                    NumberFormat nf = NumberFormat.getNumberInstance();
                    nf.setMaximumFractionDigits(2);             //最多小数点后两位
                    // Example: price 12.5 and count 2 give 25.0, shown as "¥ 25". At most two
                    // fraction digits are kept, and the grouping and decimal symbols follow the
                    // default locale.
                    tvGongjijinedu.setText("\u00a5 " + nf.format(mDataList_Me.get(0).getPRICE() * i));
                } else if (mDataList_Me.size() == 2) {
                    int i = Integer.parseInt(tvNum.getText().toString());
                    int i2 = Integer.parseInt(tvNum2.getText().toString());

                    NumberFormat nf = NumberFormat.getNumberInstance();
                    nf.setMaximumFractionDigits(2);             //最多小数点后两位
                    tvGongjijinedu.setText("\u00a5 " + nf.format(mDataList_Me.get(0).getPRICE() * i + mDataList_Me.get(1).getPRICE() * i2));


                } else if (mDataList_Me.size() == 3) {
                    showTotal3();
                }


            }
        });
        jia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Increment for row one; for example, "3" becomes "4". The total is then
                    // recomputed exactly as in the minus handler.
                    int i = Integer.parseInt(tvNum.getText().toString()) + 1;
                    if (i != -1)
                        tvNum.setText("" + i);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                if (mDataList_Me.size() == 1) {

                    int i = Integer.parseInt(tvNum.getText().toString());
                    NumberFormat nf = NumberFormat.getNumberInstance();
                    nf.setMaximumFractionDigits(2);             //最多小数点后两位
                    tvGongjijinedu.setText("\u00a5 " + nf.format(mDataList_Me.get(0).getPRICE() * i));

                } else if (mDataList_Me.size() == 2) {
                    int i = Integer.parseInt(tvNum.getText().toString());
                    int i2 = Integer.parseInt(tvNum2.getText().toString());

                    NumberFormat nf = NumberFormat.getNumberInstance();
                    nf.setMaximumFractionDigits(2);             //最多小数点后两位
                    tvGongjijinedu.setText("\u00a5 " + nf.format(mDataList_Me.get(0).getPRICE() * i + mDataList_Me.get(1).getPRICE() * i2));

                } else if (mDataList_Me.size() == 3) {
                    showTotal3();
                }
            }
        });

        //  jian jia2
        jian2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Row-two decrement with the same floor at 0. In a one-row list the branch below
                // totals row one only, so tvNum2 does not enter the total.
                try {
                    int i = Integer.parseInt(tvNum2.getText().toString()) - 1;
                    if (i != -1)
                        tvNum2.setText("" + i);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                if (mDataList_Me.size() == 1) {
                    int i = Integer.parseInt(tvNum.getText().toString());
                    NumberFormat nf = NumberFormat.getNumberInstance();
                    nf.setMaximumFractionDigits(2);             //最多小数点后两位
                    tvGongjijinedu.setText("\u00a5 " + nf.format(mDataList_Me.get(0).getPRICE() * i));
                } else if (mDataList_Me.size() == 2) {
                    int i = Integer.parseInt(tvNum.getText().toString());
                    int i2 = Integer.parseInt(tvNum2.getText().toString());
                    NumberFormat nf = NumberFormat.getNumberInstance();
                    nf.setMaximumFractionDigits(2);             //最多小数点后两位
                    tvGongjijinedu.setText("\u00a5 " + nf.format(mDataList_Me.get(0).getPRICE() * i + mDataList_Me.get(1).getPRICE() * i2));

                } else if (mDataList_Me.size() == 3) {
                    showTotal3();
                }


            }
        });
        jia2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Row-two increment. The total for a two-row list is price0 × count1 + price1
                    // × count2; for example, 2 × 10 + 1 × 3.5 = 23.5.
                    int i = Integer.parseInt(tvNum2.getText().toString()) + 1;
                    if (i != -1)
                        tvNum2.setText("" + i);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                if (mDataList_Me.size() == 1) {
                    int i = Integer.parseInt(tvNum.getText().toString());
                    NumberFormat nf = NumberFormat.getNumberInstance();
                    nf.setMaximumFractionDigits(2);             //最多小数点后两位
                    tvGongjijinedu.setText("\u00a5 " + nf.format(mDataList_Me.get(0).getPRICE() * i));
                } else if (mDataList_Me.size() == 2) {
                    int i = Integer.parseInt(tvNum.getText().toString());
                    int i2 = Integer.parseInt(tvNum2.getText().toString());
                    NumberFormat nf = NumberFormat.getNumberInstance();
                    nf.setMaximumFractionDigits(2);             //最多小数点后两位
                    tvGongjijinedu.setText("\u00a5 " + nf.format(mDataList_Me.get(0).getPRICE() * i + mDataList_Me.get(1).getPRICE() * i2));


                } else if (mDataList_Me.size() == 3) {
                    showTotal3();
                }
            }
        });


        //  jian jia3
        jian3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // Third-row decrement. tvNum3 is updated, and the total is recomputed from all
                    // visible rows.
                    int i = Integer.parseInt(tvNum3.getText().toString()) - 1;
                    if (i != -1)
                        tvNum3.setText("" + i);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                if (mDataList_Me.size() == 1) {
                    int i = Integer.parseInt(tvNum.getText().toString());
                    NumberFormat nf = NumberFormat.getNumberInstance();
                    nf.setMaximumFractionDigits(2);             //最多小数点后两位
                    tvGongjijinedu.setText("\u00a5 " + nf.format(mDataList_Me.get(0).getPRICE() * i));
                } else if (mDataList_Me.size() == 2) {
                    int i = Integer.parseInt(tvNum.getText().toString());
                    int i2 = Integer.parseInt(tvNum2.getText().toString());
                    NumberFormat nf = NumberFormat.getNumberInstance();
                    nf.setMaximumFractionDigits(2);             //最多小数点后两位
                    tvGongjijinedu.setText("\u00a5 " + nf.format(mDataList_Me.get(0).getPRICE() * i + mDataList_Me.get(1).getPRICE() * i2));

                } else if (mDataList_Me.size() == 3) {
                    showTotal3();
                }

            }
        });
        jia3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // Row-three increment. Only a three-element list includes this row in the
                    // total, through showTotal3.
                    int i = Integer.parseInt(tvNum3.getText().toString()) + 1;
                    if (i != -1)
                        tvNum3.setText("" + i);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                if (mDataList_Me.size() == 1) {
                    int i = Integer.parseInt(tvNum.getText().toString());
                    NumberFormat nf = NumberFormat.getNumberInstance();
                    nf.setMaximumFractionDigits(2);             //最多小数点后两位
                    tvGongjijinedu.setText("\u00a5 " + nf.format(mDataList_Me.get(0).getPRICE() * i));

                } else if (mDataList_Me.size() == 2) {
                    int i = Integer.parseInt(tvNum.getText().toString());
                    int i2 = Integer.parseInt(tvNum2.getText().toString());
                    NumberFormat nf = NumberFormat.getNumberInstance();
                    nf.setMaximumFractionDigits(2);             //最多小数点后两位
                    tvGongjijinedu.setText("\u00a5 " + nf.format(mDataList_Me.get(0).getPRICE() * i + mDataList_Me.get(1).getPRICE() * i2));

                } else if (mDataList_Me.size() == 3) {
                    showTotal3();
                }
            }
        });


        // Returning true consumes every touch on the sheet's container, so touches inside the
        // content never reach views behind it or the dialog's outside-touch handling.
        mLlContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        // Passes the tapped string and its position in mDataList to the listener, if one was
        // given.
        mLvDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mISelectItemListener != null) {
                    mISelectItemListener.onSelectItem(mDataList.get(position), position);
                }
            }
        });
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });
        // Makes the dialog span the full screen width and be fully opaque.
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.alpha = 1.0f;
        // The height is the screen height minus the status-bar height, so the sheet fills the area
        // below the status bar.
        lp.height = ScreenUtil.getScreenHeight() - ScreenUtil.getStatusBarHeight(mContext);
        lp.width = ScreenUtil.getScreenWidth();
        dialogWindow.setAttributes(lp);

        // Guarantees a non-null list, so the item click listener and setAdapter can run before
        // setListItem is called.
        if (mDataList == null) {
            mDataList = new ArrayList<String>();
        }
    }


    /**
     * The adapter is created when none exists for the current list. Later calls only refresh
     * it.
     */
    private void setAdapter() {
        if (mAdapter == null) {
            mAdapter = new SelectItemDialogAdapter(mContext, mDataList);
            mLvDialog.setAdapter(mAdapter);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Total for a three-row list: the sum of price × count over rows one to three. Example: 2 ×
     * 1.25 + 1 × 0.333 = 2.833, shown as "¥ 2.83".
     */
    private void showTotal3() {
        int i = Integer.parseInt(tvNum.getText().toString());
        int i2 = Integer.parseInt(tvNum2.getText().toString());
        int i3 = Integer.parseInt(tvNum3.getText().toString());
        NumberFormat nf = NumberFormat.getNumberInstance();
        nf.setMaximumFractionDigits(2);             //最多小数点后两位
        tvGongjijinedu.setText("\u00a5 " + nf.format(mDataList_Me.get(0).getPRICE() * i + mDataList_Me.get(1).getPRICE() * i2 + mDataList_Me.get(2).getPRICE() * i3));
    }

    /**
     * Callback for the string-list mode. It receives the tapped string and its index in the list
     * given to setListItem.
     */
    public interface ISelectItemListener {
        void onSelectItem(String item, int index);
    }

    private ISelectItemListener mISelectItemListener;

    /**
     * Shows the title bar with the given text and switches the list to a bottom-cornered
     * background, so the title and list read as one block.
     */
    public void setTitle(String title) {
        mLlTitle.setVisibility(View.VISIBLE);
        mTvTitle.setText(title);

        mLvDialog.setBackgroundResource(R.drawable.btn_white_bottom_corner_normal);
    }

    public void setTitleColor(int color) {
        mTvTitle.setTextColor(color);
    }

    public void setCancelColor(int color) {
        mTvCancel.setTextColor(color);
    }

    /**
     * A null list is ignored and keeps the current one.
     */
    public void setListItem(List<String> itemList) {
        if (itemList == null) {
            return;
        }

        // Passing a different list object drops the adapter, so setAdapter builds a new one around
        // it. Passing the same object keeps the adapter and only refreshes it.
        if (mDataList != itemList) {
            mAdapter = null;
        }
        mDataList = itemList;
        // Lists of six or more items get a fixed 300 dp list height; shorter lists keep the
        // layout's height.
        if (mDataList != null && mDataList.size() >= 6) {
            ViewGroup.LayoutParams lp = mLvDialog.getLayoutParams();
            lp.height = ScreenUtil.dip2px(300.0f);
            mLvDialog.setLayoutParams(lp);
        }
        setAdapter();
    }

    private RelativeLayout jian2, jia2, jian, jia, jian3, jia3;
    private TextView tvDanwei, tvJiner;
    private TextView tvNum;
    private TextView tvQueding;
    private RelativeLayout ll1, ll2, ll3;
    private TextView tvDanwei2, tvJiner2, tvDanwei3, tvJiner3;
    private TextView tvNum2, tvNum3;
    private String GOODS_ID;
    private String USER_ID;


    private TextView tvGoodsname, tvMyprice, tvGongjijinedu;

    private ImageView imageView;

    /**
     * Posts the SKUS array built by the confirm handler to Config.AddCar as form fields, together
     * with the cached session id, GOODS_ID and USER_ID.
     */
    private void AddCar(final String str) {
        // A fresh default client replaces the one from initOkHttpClient, so this request uses
        // OkHttp's default timeouts and no disk cache.
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder formBody = new FormBody.Builder();
        formBody.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        formBody.add("GOODS_ID", GOODS_ID);
        formBody.add("USER_ID", USER_ID);
        formBody.add("SKUS", str);
        Log.v("FormBodyFormBody", str);

        Request request = new Request.Builder().url(Config.AddCar).post(formBody.build()).build();
        Call call = mOkHttpClient.newCall(request);
        // enqueue returns at once; OkHttp invokes exactly one of the two callbacks later on its
        // own dispatcher thread.
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                // Network failures are logged and the user is told the add did not go through.
                Log.i("wangshu", e.toString());
                App.showToast("网络异常，加入进货单失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is kept in s and reused for both logging
                // and parsing.
                String s = response.body().string();
                JsonFormat.i("GetMessageList", "GOODS_ID：" + GOODS_ID);
                JsonFormat.i("GetMessageList", "USER_ID：" + USER_ID);
                JsonFormat.i("GetMessageList", "SKUS：" + str);
                JsonFormat.i("GetMessageList", JsonFormat.format(s));

                try {
                    JSONObject jsonObject = new JSONObject(s);

                    // A missing resultCode makes optString return an empty string, which matches
                    // neither branch. "06" shows a toast and opens LoginActivity, "01" shows a
                    // success toast, and any other code does nothing.
                    if (jsonObject.optString("resultCode") != null & jsonObject.optString("resultCode").equals("06")) {
                        App.showToast("请重新登录");

                        mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    } else if ((jsonObject.optString("resultCode") != null) & jsonObject.optString("resultCode").equals("01")) {
                        App.showToast("加入进货单成功");
                        // Components registered for the "cart_changed" action are notified after a
                        // successful add.
                        Intent broadintent = new Intent("cart_changed");
                        mContext.sendBroadcast(broadintent);

                    }
                } catch (JSONException e) {
                    // A body that is not a JSON object only prints a stack trace; the user sees no
                    // message.
                    e.printStackTrace();
                }

            }
        });


    }

}
