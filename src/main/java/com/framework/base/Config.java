/*
 * Holds the server base address and the full request URLs used by the app's HTTP calls, grouped by
 * area: goods, user accounts, quotations, shopping cart, addresses, invoices, orders, logistics
 * tracking, favorites, bank cards and messages. Each endpoint is a public static String formed by
 * appending a fixed path to HTTP_URL when the class is initialized. These fields are not final, so
 * any code can reassign one at run time, and every later reader sees the new value. getBuyList and
 * GetBuyList resolve to the same URL, as do getNewUrl and articleInfoByArticleId.
 */
package com.framework.base;

/**
 * All members are static, so callers read them as Config.Login and so on, with no instance. Static
 * fields initialize in declaration order, so HTTP_URL must stay first. An endpoint placed above it
 * that used its simple name would not compile, and one that read Config.HTTP_URL would get null,
 * producing URLs that begin with the text "null".
 */
public class Config {

	/**
	 * Read from the system property named HTTP_URL, falling back to the literal default when that
	 * property is unset. This is final but not a compile-time constant, so it is fixed once when
	 * the class initializes. Setting the property after that changes nothing, because every
	 * endpoint string has already been joined. Each path begins with "/", so a base ending in "/"
	 * would produce a double slash, as in "//app/appuser/login".
	 */
	public final static String HTTP_URL = System.getProperty("HTTP_URL", "http://203.0.113.10:80");


	//根据分类ID获取商品列表
	public static String GetGoodsList = HTTP_URL+"/app/goods/getGoodsList";

	//根据重名条件查询商品列表
	public static String  getGoodsListByCondition= HTTP_URL+"/app/goods/getGoodsListByCondition";

	//获取热销
	public static String  getHotGoodsList= HTTP_URL+"/app/goods/getHotGoodsList";

	//获取商品分类
	public static String getGoodsType = HTTP_URL+"/app/goodstype/getGoodsType";
	
	//获取商品分类
	public static String GetGoodsTypeList = HTTP_URL+"/app/goodstype/getGoodsTypeList";

	//获取商品分类
	public static String getTobuyGoodsType = HTTP_URL+"/app/tobuygoodsController/getTobuyGoodsType";
	
	//根据分类获取供货商
	public static String getSupplierByGoodsType = HTTP_URL+"/app/goodstype/getSupplierByGoodsType";



	//搜索
	public static String  searchGoods=HTTP_URL+"/app/goods/searchGoods";

	//登陆
	public static String Login = HTTP_URL+"/app/appuser/login";

	//获取验证码
	public static String GETYZM = HTTP_URL+"/app/mobileMessage/getYzm";
	//验证码校验
	public static String CheckYzm= HTTP_URL+"/app/mobileMessage/checkYzm";

	//注册
	public static String Register = HTTP_URL+"/app/appuser/register";

	//检测用户名
	public static String CheckUser = HTTP_URL+"/app/appuser/checkUser";

	//根据手机号码获取用户ID
	public static String GetUserByPhone= HTTP_URL+"/app/appuser/getUserByPhone";

	//设置用户支付密码
	public static String SetPayPassword= HTTP_URL+"/app/appuser/setPayPassword";

	//获取用户资金
	public static String GetAccount = HTTP_URL+"/app/appuser/getAccount";

	//获取用户基本信息
	public static String GetUser = HTTP_URL+"/app/appuser/getUser";

	//修改密码
	public static String UpdatePassword = HTTP_URL+"/app/appuser/updatePassword";

	//获取用户信息
	public static String GetAppUser = HTTP_URL+"/app/appuser/getAppUser";

	//上传图片
	public static String Upload = HTTP_URL+"/app/imgUpload/upload";

	//更新头像
	public static String UpdateLogo = HTTP_URL+"/app/appuser/updateLogo";

	//更新重置密码
	public static String updateNewPassword = HTTP_URL+"/app/appuser/updateNewPassword";

	//添加报价信息
	public static String tobuygoods = HTTP_URL+"/app/tobuygoodsController/tobuygoods";
	//判断用户报价了
	public static String getAppTobuygoods = HTTP_URL+"/app/tobuygoodsController/getAppTobuygoods";
	//根据Id获取报价信息
	public static String getAppTobuyDetailById = HTTP_URL+"/app/tobuygoodsController/getAppTobuyDetailById";
	//获取省会平台视频
	public static String getAppVideo = HTTP_URL+"/app/appSourceController/getAppVideo";
	//根据appuserid获取视频列表
	public static String getAppVideoby = HTTP_URL+"/app/appSourceController/getVideoByAppUerId";

	//获取在线视频列表
	public static String GetVideoList = HTTP_URL+"/app/onlinevideo/getVideoList";

	//获取证件证书
	public static String getAppBusiness = HTTP_URL+"/app/appBusinessController/getAppBusiness";
	//获取最新文章
	public static String getNewUrl = HTTP_URL+"/app/help/articleInfoByArticleId";
	

	

//  策划方案库
	//获取我对商品报价信息列表
	public static String QuotationList = HTTP_URL+"/app/quotation/list";
	/**
	 * Shares the /app/quotation prefix with QuotationList, myQuotationList and myQuotationSave.
	 * Which parameters the request needs is decided by the server, not by this class.
	 */
	public static String QuotationfindById = HTTP_URL+"/app/quotation/findById";

	//获取我的方案单信息
	public static String myQuotationList = HTTP_URL+"/app/quotation/myQuotationList";
	//保存我的方案单信息
	public static String myQuotationSave = HTTP_URL+"/app/quotation/save";

	
//	购物车
	//获取购物车
	public static String GetShoppingCarList = HTTP_URL+"/app/shoppingcar/getShoppingCarList";

	//添加商品到购物车
	public static String AddCar = HTTP_URL+"/app/shoppingcar/addCar";

	//修改购物车产品数量
	public static String SetNum = HTTP_URL+"/app/shoppingcar/setNum";

	//删除购物车单品
	public static String DelSku= HTTP_URL+"/app/shoppingcar/delSku";

	//清空用户购物车商品
	public static String delUserAllCarGoods = HTTP_URL+"/app/shoppingcar/delUserAllCarGoods";

//  购物车

	

	
	//常见问题
	public static String CommonProblem= HTTP_URL+"/app/commonproblem/getCommonList";
	/**
	 * Paired with CommonProblem under /app/commonproblem; the list URL and this details URL differ
	 * only in the last path segment.
	 */
	public static String GetCommonDetails= HTTP_URL+"/app/commonproblem/getCommonDetails";
	//获取收货地址列表
	public static String MyAddress = HTTP_URL+"/app/useraddress/myAddress";

	//添加新收货地址信息
	public static String AddAddress = HTTP_URL+"/app/useraddress/addAddress";

	//编辑已有收货地址信息
	public static String EditAddress= HTTP_URL+"/app/useraddress/editAddress";

	//删除收货地址
	public static String DelAddress= HTTP_URL+"/app/useraddress/delAddress";

	//设置默认收货地址
	public static String DefAddress= HTTP_URL+"/app/useraddress/defAddress";

	//获取默认收货地址
	public static String DefaultAddress= HTTP_URL+"/app/useraddress/defaultAddress";

	//获取发票抬头列表
	public static String GetInvoiceList= HTTP_URL+"/app/invoice/getInvoiceList";
	//获取发票基本信息
	public static String GetInvoice= HTTP_URL+"/app/invoice/getInvoice";
	//添加新发票抬头
	public static String AddInvoice= HTTP_URL+"/app/invoice/addInvoice";
	//修改已有的发票抬头信息
	public static String EditInvoice= HTTP_URL+"/app/invoice/editInvoice";
	//删除已有的发票抬头信息
	public static String DelInvoice= HTTP_URL+"/app/invoice/delInvoice";
	//设置发票抬头的默认状态
	public static String DefaultInvoice= HTTP_URL+"/app/invoice/defaultInvoice";

	//通过三级分类ID查询供应商极其分类
	public static String GetSKUList= HTTP_URL+"/app/sku/getSKUList";

	//获取供应商基本信息和产品列表
	public static String GetGoodsDetail = HTTP_URL+"/app/goods/getGoodsDetail";

	//获取供应订单信息
	public static String GetOrderList = HTTP_URL+"/app/order/getOrderList";
	//获取联系供应商订单信息列表
	public static String getSupplierList = HTTP_URL+"/app/buyandsell/getSupplierList";
	//获取采购列表
	public static String getBuyList = HTTP_URL+"/app/buyandsell/getBuyList";
	//获取采购列表
	public static String GetBuyList = HTTP_URL+"/app/buyandsell/getBuyList";
	//获取销售列表
	public static String GetSellList = HTTP_URL+"/app/buyandsell/getSellList";
	//添加采购用户
	public static String AddBuyUser = HTTP_URL+"/app/buyandsell/addBuyUser";

	//获取物流追踪数量
	public static String getTracerCount= HTTP_URL+"/app/tracer/getTracerCount";
	//获取物流追踪列表
	public static String getTracerList= HTTP_URL+"/app/tracer/getTracerList";
	//获取删除物流追踪订单
	public static String deleteTracer= HTTP_URL+"/app/tracer/deleteTracer";



	//创建订单
	public static String AddOrder = HTTP_URL+"/app/order/addOrder";

	// 省级平台提交订单
	public static String addOrderlist = HTTP_URL+"/app/order/addOrderlist";

	/**
	 * Sits with AddOrder, addOrderlist and CancelOrder under /app/order, while BalancePurchase
	 * uses /app/pricedetails instead. Like every endpoint here it is plain joined text, so a
	 * mistyped path shows up only as a server error at request time, never at compile time.
	 */
	public static String SetPay = HTTP_URL+"/app/order/setPay";
	//取消订单
	public static String CancelOrder = HTTP_URL+"/app/order/cancelOrder";
	//联系卖家报价
	public static String SetPrice = HTTP_URL+"/app/order/setPrice";
	//添加采购订单备注
	public static String SetRemark = HTTP_URL+"/app/order/setRemark";
	//采购单信息
	public static String GetOrderDetails = HTTP_URL+"/app/order/getOrderDetails";
	//售后详情
	public static String GetSalesDetails = HTTP_URL+"/app/order/getSalesDetails";
	//供货方确认价格
	public static String ConfirmPrice = HTTP_URL+"/app/order/confirmPrice";
	//确认线下支付
	public static String confirmPayOffLine = HTTP_URL+"/app/order/confirmPayOffLine";
	//确认发货
	public static String DeliverGoods = HTTP_URL+"/app/order/deliverGoods";
	//确认收货
	public static String ReceiveGoods = HTTP_URL+"/app/order/receiveGoods";
	//获取供货方报价信息列表
	public static String GetPriceList = HTTP_URL+"/app/pricedetails/getPriceList";

	

	//根据父类Id 获取字典项
	public static String GetDictByParentId = HTTP_URL+"/app/tools/getDictByParentId";

	//分享出去获取文章页面

	public static String articleInfoByArticleId = HTTP_URL+"/app/help/articleInfoByArticleId";

	//获取所有文章标题
	public static String listAllTitle = HTTP_URL+"/app/help/listAllTitle";


	//获取售后列表
	public static String GetSalesEmployeeAllList = HTTP_URL+"/app/salesemployee/getSalesEmployeeAllList";

	//添加售后信息
	public static String AddSales = HTTP_URL+"/app/salesemployee/addSales";

	//反馈
	public static String FeedBack = HTTP_URL+"/app/feedBack/add";

	

	//获取关于我们文章
	public static String GetAbout = HTTP_URL+"/app/help/getAbout";

	//获取用户协议文章
	public static String GetAgreement = HTTP_URL+"/app/help/getAgreement";

	//获取添加删除收藏夹信息
	public static String SetFavorites = HTTP_URL+"/app/favorites/setFavorites";

	//设置收藏为购物车
	public static String moveToFavorites =HTTP_URL+"/app/favorites/moveToFavorites";

	//收藏夹
	public static String GetFavoritesList = HTTP_URL+"/app/favorites/getFavoritesList";
	

	//获取银行卡列表
	public static String GetBankCardList = HTTP_URL+"/app/bankcard/getBankCardList";

	//添加银行卡
	public static String AddBankCard = HTTP_URL+"/app/bankcard/addBankCard";

	//修改银行卡信息
	public static String EditBankCard = HTTP_URL+"/app/bankcard/editBankCard";

	//采购消息列表
	public static String GetMessageList = HTTP_URL+"/app/appusermessage/getMessageList";
	//获得采购消息详情
	public static String GetMessageDetail = HTTP_URL+"/app/appusermessage/getMessageDetail";

	


//	报价系统
	//获取报名列表
	public static String GetApplyMeeting = HTTP_URL+"/app/appsupplierjoin/getApplyMeeting";
	//申请报名操作
	public static String ApplyMeeting = HTTP_URL+"/app/appsupplierjoin/applyMeeting";

	//订单支付
	public static String BalancePurchase= HTTP_URL+"/app/pricedetails/balancePurchase";

	//提现
	public static String  CashOut = HTTP_URL+"/app/bankcard/cashOut";
	
	

}
