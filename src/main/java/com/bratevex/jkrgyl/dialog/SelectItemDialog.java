/*
 * Builds an action-sheet style dialog that lists strings, with an optional title and a cancel
 * button. Tapping a row reports its text and position to the listener given at construction, then
 * closes the dialog. Views are inflated in the constructor, so the setters can be called before
 * show. Rows appear only after setListItem, since that is the only place the adapter gets created.
 */
package com.bratevex.jkrgyl.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.framework.utils.ScreenUtil;
import com.bratevex.jkrgyl.R;

import java.util.ArrayList;
import java.util.List;

/***
 * 条目选择弹出框
 **/

public class SelectItemDialog extends Dialog {

    private Context mContext;
    private ListView mLvDialog;
    private List<String> mDataList;
    private TextView mTvTitle;//标题
    private TextView mTvCancel;//取消
    private LinearLayout mLlContainer;
    private LinearLayout mLlTitle;
    private ISelectItemListener mISelectItemListener;
    private SelectItemDialogAdapter mAdapter;

    public SelectItemDialog(Context context, ISelectItemListener iSelectItemListener) {
        super(context, R.style.ActionSheetDialogStyle);
        this.mContext = context;
        this.mISelectItemListener = iSelectItemListener;
        init(context);
    }

    private void init(Context context) {
        // 不可以点击取消
        setCanceledOnTouchOutside(false);
        View view = View.inflate(context, R.layout.widget_dialog_select_item, null);
        setContentView(view);
        init(view);
    }

    private void init(View view) {
        mLlTitle = view.findViewById(R.id.ll_title);
        mLlContainer = view.findViewById(R.id.ll_container);
        mLlTitle.setVisibility(View.GONE);
        mLvDialog = view.findViewById(R.id.lv_dialog);
        mTvTitle = view.findViewById(R.id.tv_title);
        mTvCancel = view.findViewById(R.id.tv_cancel);
        // Touches that reach the outer container close the dialog and are consumed. This stands in
        // for the outside-tap dismissal that setCanceledOnTouchOutside(false) switched off.
        mLlContainer.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismiss();
                return true;
            }
        });
        mLvDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                if (mISelectItemListener != null) {
                    // The row text comes from mDataList, the list last passed to setListItem,
                    // which is the same list the current adapter shows.
                    mISelectItemListener.onSelectItem(mDataList.get(position), position);
                }
                dismiss();
            }
        });
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

            }
        });
        // 获取对话框所在的窗体
        Window dialogWindow = getWindow();
        // Full width and all the height below the status bar; no gravity is set here, so placement
        // comes from the dialog style.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.alpha = 1.0f; // 透明度
        lp.height = ScreenUtil.getScreenHeight() - ScreenUtil.getStatusBarHeight(mContext);
        lp.width = ScreenUtil.getScreenWidth();
        dialogWindow.setAttributes(lp);
        // Ensures an empty, non-null list exists before any setListItem call.
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
    }


    private void setAdapter() {
        // The adapter is created when none exists for the current list. Later calls just notify it.
        if (mAdapter == null) {
            mAdapter = new SelectItemDialogAdapter(mContext, mDataList);
            mLvDialog.setAdapter(mAdapter);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Reveals the title row that init hides; until this is called, the dialog shows no title.
     */
    public void setTitle(String title) {
        mLlTitle.setVisibility(View.VISIBLE);
        mTvTitle.setText(title);//标题
        //设置标题下的listview的背景
        mLvDialog.setBackgroundResource(R.drawable.btn_white_bottom_corner_normal);
    }

    public void setTitleColor(int color) {
        mTvTitle.setTextColor(color);
    }

    public void setCancelColor(int color) {
        mTvCancel.setTextColor(color);
    }

    /**
     * A null list is ignored and the old rows stay. A different list instance drops the adapter so
     * that setAdapter binds a new one to it, while the same instance only gets a notify. Lists of
     * six or more rows cap the list at 300 dp so it scrolls: 6 items give 300 dp, while 5 items
     * leave the height as it was.
     */
    public void setListItem(List<String> mListItem) {
        if (mListItem == null) {
            return;
        }
        if (mDataList != mListItem) {
            mAdapter = null;
        }
        mDataList = mListItem;
        //如果条目数不少于6，设置listview高度为固定值，并支持滑动
        if (mDataList != null && mDataList.size() >= 6) {
            ViewGroup.LayoutParams params = mLvDialog.getLayoutParams();
            params.height = ScreenUtil.dip2px(300.0f);// 高度设置为300dp
            mLvDialog.setLayoutParams(params);
        }
        this.setAdapter();
    }

    public interface ISelectItemListener {

        void onSelectItem(String selectItem, int position);

    }

}
