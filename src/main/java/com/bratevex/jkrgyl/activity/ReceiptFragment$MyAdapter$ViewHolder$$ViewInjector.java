/*
 * Fills every view field of one cart row's ViewHolder from the row layout, and clears the same
 * fields with reset. The fields form a shop header (select icon and name) followed by five goods
 * groups. Each group has a select icon, an image and a name. Groups one to three also have three
 * SKU rows, each with its own text, count and minus/plus buttons. Groups four and five have one
 * count with minus/plus and no SKU text. The adapter first hides the optional containers bound
 * here, then shows them when the row's data needs them.
 */
package com.bratevex.jkrgyl.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratevex.jkrgyl.R;

public class ReceiptFragment$MyAdapter$ViewHolder$$ViewInjector {
    /**
     * source is the row view inflated by the adapter; each lookup fails if its id is missing, so
     * the row layout must contain every id listed here.
     */
    public static void inject(ButterKnife.Finder finder, ReceiptFragment.MyAdapter.ViewHolder target, Object source) {
        // Shop header: select icon and shop name, both given click handlers by the adapter.
        target.ivSelect0 = (ImageView) finder.findRequiredView(source, R.id.iv_select0, "field 'ivSelect0'");
        target.tvShopname = (TextView) finder.findRequiredView(source, R.id.tv_shopname, "field 'tvShopname'");
        // Goods group 1: select icon, image, name, then the first SKU's price text, minus and plus
        // buttons and count.
        target.ivSelect1 = (ImageView) finder.findRequiredView(source, R.id.iv_select1, "field 'ivSelect1'");
        target.goodsim1 = (ImageView) finder.findRequiredView(source, R.id.goodsim1, "field 'goodsim1'");
        target.tvGoodsname1 = (TextView) finder.findRequiredView(source, R.id.tv_goodsname1, "field 'tvGoodsname1'");
        target.tvGuige1 = (TextView) finder.findRequiredView(source, R.id.tv_guige1, "field 'tvGuige1'");
        target.rlJian1 = (RelativeLayout) finder.findRequiredView(source, R.id.rl_jian_1, "field 'rlJian1'");
        target.rlJia1 = (RelativeLayout) finder.findRequiredView(source, R.id.rl_jia_1, "field 'rlJia1'");
        target.tvNum1 = (TextView) finder.findRequiredView(source, R.id.tv_num_1, "field 'tvNum1'");
        // Second SKU row of goods 1, ending with the container the adapter shows when the goods
        // has at least two SKUs.
        target.tvGuige12 = (TextView) finder.findRequiredView(source, R.id.tv_guige1_2, "field 'tvGuige12'");
        target.rlJian12 = (RelativeLayout) finder.findRequiredView(source, R.id.rl_jian_1_2, "field 'rlJian12'");
        target.rlJia12 = (RelativeLayout) finder.findRequiredView(source, R.id.rl_jia_1_2, "field 'rlJia12'");
        target.tvNum12 = (TextView) finder.findRequiredView(source, R.id.tv_num_1_2, "field 'tvNum12'");
        target.llGuige12 = (RelativeLayout) finder.findRequiredView(source, R.id.ll_guige1_2, "field 'llGuige12'");
        // Third SKU row of goods 1 and its container, shown for at least three SKUs.
        target.tvGuige13 = (TextView) finder.findRequiredView(source, R.id.tv_guige1_3, "field 'tvGuige13'");
        target.rlJian13 = (RelativeLayout) finder.findRequiredView(source, R.id.rl_jian_1_3, "field 'rlJian13'");
        target.rlJia13 = (RelativeLayout) finder.findRequiredView(source, R.id.rl_jia_1_3, "field 'rlJia13'");
        target.tvNum13 = (TextView) finder.findRequiredView(source, R.id.tv_num_1_3, "field 'tvNum13'");
        target.llGuige13 = (RelativeLayout) finder.findRequiredView(source, R.id.ll_guige1_3, "field 'llGuige13'");
        // Container for the whole goods 1 group; hidden unless the shop has at least one goods.
        target.llGoods1 = (LinearLayout) finder.findRequiredView(source, R.id.ll_goods1, "field 'llGoods1'");
        // Goods group 2 follows the same layout as group 1, with ids named jian2/jia2 instead of
        // jian_1/jia_1.
        target.ivSelect2 = (ImageView) finder.findRequiredView(source, R.id.iv_select2, "field 'ivSelect2'");
        target.goodsim2 = (ImageView) finder.findRequiredView(source, R.id.goodsim2, "field 'goodsim2'");
        target.tvGoodsname2 = (TextView) finder.findRequiredView(source, R.id.tv_goodsname2, "field 'tvGoodsname2'");
        target.tvGuige2 = (TextView) finder.findRequiredView(source, R.id.tv_guige2, "field 'tvGuige2'");
        target.rlJian2 = (RelativeLayout) finder.findRequiredView(source, R.id.rl_jian2, "field 'rlJian2'");
        target.rlJia2 = (RelativeLayout) finder.findRequiredView(source, R.id.rl_jia2, "field 'rlJia2'");
        target.tvNum2 = (TextView) finder.findRequiredView(source, R.id.tv_num2, "field 'tvNum2'");
        // Container for the first SKU row of goods 2; the adapter does not change its visibility.
        target.llGuige21 = (RelativeLayout) finder.findRequiredView(source, R.id.ll_guige2_1, "field 'llGuige21'");
        // Second and third SKU rows of goods 2, each closed by its own container.
        target.tvGuige22 = (TextView) finder.findRequiredView(source, R.id.tv_guige2_2, "field 'tvGuige22'");
        target.rlJian22 = (RelativeLayout) finder.findRequiredView(source, R.id.rl_jian2_2, "field 'rlJian22'");
        target.rlJia22 = (RelativeLayout) finder.findRequiredView(source, R.id.rl_jia2_2, "field 'rlJia22'");
        target.tvNum22 = (TextView) finder.findRequiredView(source, R.id.tv_num2_2, "field 'tvNum22'");
        target.llGuige22 = (RelativeLayout) finder.findRequiredView(source, R.id.ll_guige2_2, "field 'llGuige22'");
        target.tvGuige23 = (TextView) finder.findRequiredView(source, R.id.tv_guige2_3, "field 'tvGuige23'");
        target.rlJian23 = (RelativeLayout) finder.findRequiredView(source, R.id.rl_jian2_3, "field 'rlJian23'");
        target.rlJia23 = (RelativeLayout) finder.findRequiredView(source, R.id.rl_jia2_3, "field 'rlJia23'");
        target.tvNum23 = (TextView) finder.findRequiredView(source, R.id.tv_num2_3, "field 'tvNum23'");
        target.llGuige23 = (RelativeLayout) finder.findRequiredView(source, R.id.ll_guige2_3, "field 'llGuige23'");
        // Container for goods 2, shown when the shop has at least two goods.
        target.llGoods2 = (LinearLayout) finder.findRequiredView(source, R.id.ll_goods2, "field 'llGoods2'");
        // Goods group 3, laid out like group 2 with its own first-row container and two extra SKU
        // rows.
        target.ivSelect3 = (ImageView) finder.findRequiredView(source, R.id.iv_select3, "field 'ivSelect3'");
        target.goodsim3 = (ImageView) finder.findRequiredView(source, R.id.goodsim3, "field 'goodsim3'");
        target.tvGoodsname3 = (TextView) finder.findRequiredView(source, R.id.tv_goodsname3, "field 'tvGoodsname3'");
        target.tvGuige3 = (TextView) finder.findRequiredView(source, R.id.tv_guige3, "field 'tvGuige3'");
        target.rlJian3 = (RelativeLayout) finder.findRequiredView(source, R.id.rl_jian3, "field 'rlJian3'");
        target.rlJia3 = (RelativeLayout) finder.findRequiredView(source, R.id.rl_jia3, "field 'rlJia3'");
        target.tvNum3 = (TextView) finder.findRequiredView(source, R.id.tv_num3, "field 'tvNum3'");
        target.llGuige31 = (RelativeLayout) finder.findRequiredView(source, R.id.ll_guige3_1, "field 'llGuige31'");
        target.tvGuige32 = (TextView) finder.findRequiredView(source, R.id.tv_guige3_2, "field 'tvGuige32'");
        target.rlJian32 = (RelativeLayout) finder.findRequiredView(source, R.id.rl_jian3_2, "field 'rlJian32'");
        target.rlJia32 = (RelativeLayout) finder.findRequiredView(source, R.id.rl_jia3_2, "field 'rlJia32'");
        target.tvNum32 = (TextView) finder.findRequiredView(source, R.id.tv_num3_2, "field 'tvNum32'");
        target.llGuige32 = (RelativeLayout) finder.findRequiredView(source, R.id.ll_guige3_2, "field 'llGuige32'");
        target.tvGuige33 = (TextView) finder.findRequiredView(source, R.id.tv_guige3_3, "field 'tvGuige33'");
        target.rlJian33 = (RelativeLayout) finder.findRequiredView(source, R.id.rl_jian3_3, "field 'rlJian33'");
        target.rlJia33 = (RelativeLayout) finder.findRequiredView(source, R.id.rl_jia3_3, "field 'rlJia33'");
        target.tvNum33 = (TextView) finder.findRequiredView(source, R.id.tv_num3_3, "field 'tvNum33'");
        target.llGuige33 = (RelativeLayout) finder.findRequiredView(source, R.id.ll_guige3_3, "field 'llGuige33'");
        // Container for goods 3, shown for at least three goods.
        target.llGoods3 = (LinearLayout) finder.findRequiredView(source, R.id.ll_goods3, "field 'llGoods3'");
        // Goods group 4 has only a select icon, image, name, one count and plus/minus buttons; the
        // plus button is bound before the count here, which has no effect on the result.
        target.ivSelect4 = (ImageView) finder.findRequiredView(source, R.id.iv_select4, "field 'ivSelect4'");
        target.goodsim4 = (ImageView) finder.findRequiredView(source, R.id.goodsim4, "field 'goodsim4'");
        target.tvGoodsname4 = (TextView) finder.findRequiredView(source, R.id.tv_goodsname4, "field 'tvGoodsname4'");
        target.rlJia4 = (RelativeLayout) finder.findRequiredView(source, R.id.rl_jia4, "field 'rlJia4'");
        target.tvNum4 = (TextView) finder.findRequiredView(source, R.id.tv_num4, "field 'tvNum4'");
        target.rlJian4 = (RelativeLayout) finder.findRequiredView(source, R.id.rl_jian4, "field 'rlJian4'");
        target.llGoods4 = (LinearLayout) finder.findRequiredView(source, R.id.ll_goods4, "field 'llGoods4'");
        // Goods group 5 mirrors group 4, with the minus button bound first.
        target.ivSelect5 = (ImageView) finder.findRequiredView(source, R.id.iv_select5, "field 'ivSelect5'");
        target.goodsim5 = (ImageView) finder.findRequiredView(source, R.id.goodsim5, "field 'goodsim5'");
        target.tvGoodsname5 = (TextView) finder.findRequiredView(source, R.id.tv_goodsname5, "field 'tvGoodsname5'");
        target.rlJian5 = (RelativeLayout) finder.findRequiredView(source, R.id.rl_jian5, "field 'rlJian5'");
        target.rlJia5 = (RelativeLayout) finder.findRequiredView(source, R.id.rl_jia5, "field 'rlJia5'");
        target.tvNum5 = (TextView) finder.findRequiredView(source, R.id.tv_num5, "field 'tvNum5'");
        target.llGoods5 = (LinearLayout) finder.findRequiredView(source, R.id.ll_goods5, "field 'llGoods5'");
    }

    /**
     * Clears the same fields in the same order as inject, so each field set above is dropped here
     * and the holder no longer refers to the row's views.
     */
    public static void reset(ReceiptFragment.MyAdapter.ViewHolder target) {
        target.ivSelect0 = null;
        target.tvShopname = null;
        target.ivSelect1 = null;
        target.goodsim1 = null;
        target.tvGoodsname1 = null;
        target.tvGuige1 = null;
        target.rlJian1 = null;
        target.rlJia1 = null;
        target.tvNum1 = null;
        target.tvGuige12 = null;
        target.rlJian12 = null;
        target.rlJia12 = null;
        target.tvNum12 = null;
        target.llGuige12 = null;
        target.tvGuige13 = null;
        target.rlJian13 = null;
        target.rlJia13 = null;
        target.tvNum13 = null;
        target.llGuige13 = null;
        target.llGoods1 = null;
        target.ivSelect2 = null;
        target.goodsim2 = null;
        target.tvGoodsname2 = null;
        target.tvGuige2 = null;
        target.rlJian2 = null;
        target.rlJia2 = null;
        target.tvNum2 = null;
        target.llGuige21 = null;
        target.tvGuige22 = null;
        target.rlJian22 = null;
        target.rlJia22 = null;
        target.tvNum22 = null;
        target.llGuige22 = null;
        target.tvGuige23 = null;
        target.rlJian23 = null;
        target.rlJia23 = null;
        target.tvNum23 = null;
        target.llGuige23 = null;
        target.llGoods2 = null;
        target.ivSelect3 = null;
        target.goodsim3 = null;
        target.tvGoodsname3 = null;
        target.tvGuige3 = null;
        target.rlJian3 = null;
        target.rlJia3 = null;
        target.tvNum3 = null;
        target.llGuige31 = null;
        target.tvGuige32 = null;
        target.rlJian32 = null;
        target.rlJia32 = null;
        target.tvNum32 = null;
        target.llGuige32 = null;
        target.tvGuige33 = null;
        target.rlJian33 = null;
        target.rlJia33 = null;
        target.tvNum33 = null;
        target.llGuige33 = null;
        target.llGoods3 = null;
        target.ivSelect4 = null;
        target.goodsim4 = null;
        target.tvGoodsname4 = null;
        target.rlJia4 = null;
        target.tvNum4 = null;
        target.rlJian4 = null;
        target.llGoods4 = null;
        target.ivSelect5 = null;
        target.goodsim5 = null;
        target.tvGoodsname5 = null;
        target.rlJian5 = null;
        target.rlJia5 = null;
        target.tvNum5 = null;
        target.llGoods5 = null;
    }
}
