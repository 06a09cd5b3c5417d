/*
 * Holds the client's server endpoint addresses as static string fields and turns stored image
 * paths into loadable addresses. Every endpoint field except BASEURL itself and the two agreement
 * pages is built by appending a relative path to BASEURL during static initialisation.
 * Initialisation runs in declaration order, so BASEURL must stay declared above every field that
 * uses it. The single method, createPhotoUrl, is independent of the endpoint fields and only
 * normalises image paths.
 */
package com.ixvera.fishpeer.api;

import com.ixvera.commoncore.utils.StringUtils;

/**
 * All members are static, so no instance is needed. Because the endpoint strings are concatenated
 * once at class initialisation, assigning a new value to BASEURL at runtime does not rebuild any
 * field already derived from it.
 */
public class NetUrlUtils {
    /**
     * 服务器地址
     */
    public static String BASEURL = "https://api.fishapp.example/yuwo/api/v1/";//正式服务器

    public static String createPhotoUrl(String photo) {
        // Emptiness is decided by the shared StringUtils helper. An empty value yields an empty
        // string rather than a host-only address, so callers get nothing to load instead of the
        // bare image host.
        if (StringUtils.isEmpty(photo)) {
            return "";
        } else if (photo.startsWith("http")) {
            // The prefix test is case-sensitive and matches both http and https values, since both
            // begin with these four letters. Any such value is returned exactly as given.
            return photo;
        } else {
            // The image host prefix already ends in a slash, so relative paths are expected
            // without a leading one. A leading slash would be kept, giving a doubled separator.
            return "http://images.fishapp.example/" + photo;
        }
    }

    /**
     * The two agreement pages are absolute addresses on their own host and do not use BASEURL, so
     * changing the API base leaves them as they are.
     */
    public static String AGREE_REGISTER = "http://h5.fishapp.example/zc.html";
    public static String AGREE_PRIVATE = "http://h5.fishapp.example/ys.html";

    //闪屏页
    public static String GET_VERSION = BASEURL + "app/version/queryLastVersion"; //获取版本号
    /**
     * Each path appended to BASEURL has no leading slash, because BASEURL already ends in one.
     * Keep that form when adding a route, or the address will contain a double separator.
     */
    public static String RULE_INFO = BASEURL + "instruction/queryRule"; //规则说明

    //首页
    public static String SEND_MESSAGE = BASEURL + "sms/testSend"; //短信接口
    public static String UPLOAD_PHOTO = BASEURL + "common/uploadImageAli"; //上传图片

    //登录
    public static String LOGIN_CODE = BASEURL + "user/mobileLogin"; //验证码登录
    /**
     * Password login, quick registration, password reset and third-party login each have their own
     * path under the user resource, so changing one flow's route leaves the others untouched.
     */
    public static String LOGIN_PWD = BASEURL + "user/login"; //手机密码登录
    public static String LOGIN_REGISTER = BASEURL + "user/register"; //验证码快速注册
    public static String LOGIN_FORGET = BASEURL + "user/forgetPwd"; //忘记密码
    public static String LOGIN_THIRD = BASEURL + "user/mobileThirdLogin"; //第三方登录

    /**
     * The phone binding field points at the openId binding route, not at a phone route, so the
     * field name and the server path differ.
     */
    public static String LOGIN_BIND_PHONE = BASEURL + "user/bindOpenId";

    //钓鱼
    public static String HOME_CLASSIFY_LIST = BASEURL + "dict/queryListByCode"; //招工 钱包提现 海竿等   筛选列表
    /**
     * The grab-order deposit list, deposit submit and deposit payment live under the public
     * resource. The order list and detail live under home, so this flow spans two server prefixes.
     * Per their comments, submitting a deposit and paying it are two separate calls.
     */
    public static String HOME_DEPOSIT_LIST = BASEURL + "public/queryCommissionListByOrderId"; //抢单或接单押金列表
    public static String HOME_ORDER_LIST = BASEURL + "home/orderList"; //钓鱼 悬赏订单列表   [招工]
    public static String HOME_ORDER_DETAIL = BASEURL + "home/orderDetail"; //钓鱼 悬赏订单详情  [招工]
    public static String HOME_DEPOSIT = BASEURL + "public/submitDeposit"; //钓鱼 抢单提交押金    [招工]
    public static String HOME_DEPOSIT_PAY = BASEURL + "public/payDeposit"; //钓鱼 抢单提交押金--支付
    public static String HOME_EMPLOYER_ALL_ORDER = BASEURL + "home/employerOrder"; //钓鱼 雇主 我的全部订单
    public static String HOME_EMPLOYER_ORDER_DETAIL = BASEURL + "home/employerOrderDetail"; //钓鱼 雇主 我的订单详情
    public static String HOME_ARTISAN_RECEIVER_ORDER = BASEURL + "home/checkOrder"; //钓匠 接受订单
    public static String HOME_SYSTEM_MESSAGE = BASEURL + "home/systemNotice"; //系统消息列表
    public static String HOME_SYSTEM_READ_MESSAGE = BASEURL + "home/readSystemNotice"; //标 记系统消息为已读
    public static String HOME_DELETE_MESSAGE = BASEURL + "home/deleteSystemNotice"; //删除系统消息
    public static String HOME_NEED_NUMBER = BASEURL + "home/count"; // 钓鱼  雇主 我需要订单数量 钓匠 我可以抢订单数量
    public static String HOME_SEARCH_LIST = BASEURL + "home/search"; // 钓鱼 搜索筛选列表
    public static String HOME_OTHER_DATA = BASEURL + "home/userHomePageEmployee"; // 钓鱼  获取其他用户主页

    //钓鱼
    public static String HOME_BANNER_LIST = BASEURL + "banner/queryBannerByType"; // 钓鱼  获取banner列表
    public static String HOME_ACTIVITY_LOGO = BASEURL + "activityConfig/queryActivityConfig"; // 钓鱼  获取 首页 活动 开关
    public static String HOME_NEARBY_FISH = BASEURL + "shop/nearShop"; // 钓鱼  附近商家信息
    public static String HOME_WEATHER = BASEURL + "instruction/weatherReportByCity"; // 钓鱼  天气
    public static String HOME_ADVERT = BASEURL + "banner/queryGoodsBanner"; // 钓具  获取广告列表
    public static String HOME_SEARCH_HOT = BASEURL + "hotSearch/list"; // 钓具  获取热搜
    public static String HOME_SEARCH_GOODS = BASEURL +"goods/queryGoodsByKeyWords"; // 钓具  通过搜索结果进行商品搜索
    public static String HOME_FISH_SETTLEMENT = BASEURL + "shop/shopApply"; // 钓鱼  商家入驻
    public static String HOME_MESSAGE_LIST = BASEURL + "message/queryUserConfigMessage"; // 钓鱼 获取用户配置的系统消息列表
    public static String HOME_MESSAGE_CLEAR = BASEURL + "message/batchDelete"; // 钓鱼 批量删除消息
    public static String HOME_MESSAGE_DELETE = BASEURL + "message/delete"; // 钓鱼 删除消息
    public static String GOODS_NOTICE = BASEURL + "goodsNotice/goodsNotice"; // 钓鱼 商品 到货提醒
    /**
     * This field and MINE_ORDER_NUMBER have similar names but different routes. One queries unread
     * orders, and the other returns counts per order status, so check the path before using
     * either.
     */
    public static String MINE_ORDER_NUM = BASEURL + "order/queryMyOrderNotRead"; // 我的 订单数量

    //钓位
    public static String HOME_FISH_DETAIL = BASEURL + "shop/queryShopById"; // 钓鱼  商家详情
    public static String FISH_SELECT_TIME = BASEURL + "shop/queryShopPitByShopId"; // 钓鱼  商家选择时间
    /**
     * Fish tickets have two routes to payment: a one-step route that submits and pays together,
     * and a two-step pair that creates the order and then pays it. Keep the two apart when
     * changing ticket payment.
     */
    public static String FISH_TICKET_ORDER = BASEURL + "orderFishTicket/submitOrder"; // 钓鱼  鱼票下单并支付
    public static String FISH_TICKET_CREATE_ORDER = BASEURL + "orderFishTicket/buyTicket"; // 钓鱼  鱼票创建订单
    public static String FISH_PAY_ORDER = BASEURL + "orderFishTicket/pay"; // 钓鱼  鱼票订单支付
    //钓匠
    public static String ARTISAN_LIST = BASEURL + "artisan/artisanList"; // 钓匠列表
    public static String ARTISAN_EVALUATE_LIST = BASEURL + "artisan/artisanCommentlist"; // 钓匠评价列表
    public static String ARTISAN_SEARCH = BASEURL + "artisan/searchArtisanList"; // 钓匠搜索
    public static String ARTISAN_DETAIL = BASEURL + "artisan/artisanDetail"; // 钓匠详情

    //订单
    public static String ORDER_LIST = BASEURL + "order/list"; // 订单列表
    public static String ORDER_DETAIL = BASEURL + "order/queryByOrderId"; // 订单详情
    public static String ORDER_CANCEL = BASEURL + "order/cancel"; // 订单取消
    public static String ORDER_LOGISTICS = BASEURL + "express/query"; // 查询物流信息
    public static String ORDER_PUBLIC_EVALUATE = BASEURL + "order/addEvaluate"; // 订单公共评价接口
    public static String ORDER_REFUND_LIST = BASEURL + "order/queryRefundOrderList"; // 退款订单列表
    /**
     * Refund application sits under orderGoods rather than order, unlike the other order calls
     * here, and the logistics query sits under express.
     */
    public static String ORDER_APPLY_REFUND = BASEURL + "orderGoods/returnOrder"; // 申请退款
    public static String ORDER_REFUND_DETAIL = BASEURL + "order/refundDetails"; // 退款详情
    public static String ORDER_DELETE = BASEURL + "order/delete"; // 删除订单
    public static String ORDER_CONFIRM = BASEURL + "order/chargeGoods"; // 确认收货
    public static String ORDER_PURCHASE_AGAIN = BASEURL + "order/buyAgain"; // 再次购买


    //秒杀
    public static String SECKILL_DOWN = BASEURL + "seckill/getNowSeckillTime"; // 秒杀  最近时间段
    /**
     * Per their comments, the flash sale routes come in pairs for the current, upcoming and
     * reminder slots. In each pair, one route returns the time slot and the other returns that
     * slot's goods.
     */
    public static String SECKILL_LOOTIND_LIST = BASEURL + "seckill/getNowSeckillTimeList"; // 秒杀  抢购中商品列表
    public static String SECKILL_BEGIN_TIME = BASEURL + "seckill/getSeckillTime"; // 秒杀 即将开始 时间
    public static String SECKILL_GETIN_GOODS = BASEURL + "seckill/getBeginStartList"; // 秒杀  即将开始 列表
    public static String SECKILL_NOTICE_TIME = BASEURL + "seckill/getOtherSeckillTime"; // 秒杀  提醒时间
    public static String SECKILL_NOTICE_GOODS = BASEURL + "seckill/getOtherSeckillTimeList"; // 秒杀  提醒商品时间列表
    /**
     * Per their comments, creating a flash sale order and checking whether the purchase succeeded
     * are separate routes. Success is read from a second request, not from the create call.
     */
    public static String SECKILL_CREATE_ORDER = BASEURL + "order/addSeckillOrder"; // 秒杀,添加订单id
    public static String SECKILL_IS_SUCCESS = BASEURL + "order/checkSeckillOrder"; // 秒杀,是否抢购成功
    public static String SECKILL_REMIND = BASEURL + "seckill/remind"; // 秒杀,提醒

    //我的
    public static String MINE_PERSON_DATA = BASEURL + "user/queryUser"; // 获取当前用户信息
    public static String MINE_UPDATE_DATA = BASEURL + "user/perfectInfo"; // 完善或者更新本人信息
    public static String MINE_UPDATE_PHONE = BASEURL + "user/changeMobile"; // 修改手机号
    public static String MINE_ACCOUNT_MANAGER = BASEURL + "user/resetPwd"; // 账号管理 修改密码
    public static String MINE_FEEDBACK = BASEURL + "feedback/addFeedback"; // 意见反馈
    public static String MINE_ABOUT = BASEURL + "user/queryAboutUs"; // 关于我们
    public static String MINE_WALLET_DETAIL_LIST = BASEURL + "account/queryAccountBillDetailById"; // 钱包明细列表
    public static String MINE_APPLY_WITHDRAW = BASEURL + "withdraw/withdrawApply"; // 钓鱼提现
    public static String MINE_ARTISAN_AUTHEN = BASEURL + "user/realNameAuthentication"; // 钓匠认证
    public static String MESSAGE_IM_USER_INFO = BASEURL + "friend/friend"; // 点击聊天 会话中用户的信息
    /**
     * Per their comments, three pay-password routes exist: one sets or changes the password, one
     * tells whether one has been set, and one verifies it. Setting lives under account while the
     * two checks live under user.
     */
    public static String MINE_SETTING_PAY_PWD = BASEURL + "account/setPayPassword"; // 设置或者修改支付密码
    public static String MINE_IS_SETTING_PAY_PWD = BASEURL + "user/isPayPassword"; // 校验是否设置过密码
    public static String MINE_CHECK_PAY_PWD = BASEURL + "user/checkPayPassword"; // 校验支付密码是否正确
    public static String MINE_ORDER_NUMBER = BASEURL + "person/getOrderNumber"; // 获取不同状态的订单数量（待付款待发货待收货待评价）
    public static String MINE_SHARE_TOP = BASEURL + "person/shareDetailTop"; // 获取推广团队头部信息
    public static String MINE_SHARE_LIST = BASEURL + "person/shareList"; // 获取推广团队信息
    public static String MINE_SHARE_DETAIL_LIST = BASEURL + "person/shareDetailList"; // 获取推广团队明细列表
    public static String MINE_SHARE_DETAIL_TOP = BASEURL + "person/shareDetailListTop"; // 获取推广团队明细头部信息
    public static String MINE_BALANCE = BASEURL + "account/queryAccountInfo"; // 获取余额
    /**
     * The 鱼籽 balance and history come from the integral routes. The 鱼籽 section further down uses
     * goods and order routes with integral in their names.
     */
    public static String MINE_FISH_SURPLUS = BASEURL + "integral/queryIntegral"; // 获取鱼籽剩余
    public static String MINE_FISH_LIST = BASEURL + "integral/queryAccountBill"; // 获取鱼籽列表
    public static String MINE_INVITATION_LIST = BASEURL + "user/myTeam"; // 获取邀请好友列表
    public static String MINE_TICKET_LIST = BASEURL + "orderFishTicket/myTicket"; // 获取我的鱼票列表
    public static String MINE_TICKET_CANCEL = BASEURL + "orderFishTicket/cancelMyTicket"; // 取消自购鱼票
    public static String MINE_TICKET_OPEN = BASEURL + "orderFishTicket/myTicketOpenRed"; // 我的鱼票 开红包
    public static String MINE_COLLECTION_GOODS = BASEURL + "collection/list"; // 获取收藏的商品列表
    public static String MINE_COLLECTION_FISH = BASEURL + "collection/shopList"; // 获取收藏的商家列表

    //钓具
    public static String GOODS_CLASSIFY = BASEURL + "goodsCategory/queryHomeCategory"; // 钓具  获取商品分类
    public static String GOODS_CLASSIFY_GOODS = BASEURL + "goods/queryGoodsByCategoryId"; // 钓具  根据分类查找商品
    /**
     * Per its path and comment, one route serves both adding and cancelling a favourite.
     */
    public static String GOODS_COLLECTION = BASEURL + "collection/addOrCancel"; // 钓具  收藏与取消收藏
    public static String GOODS_CHANGE_ADDRESS = BASEURL + "order/confirmChangeAddress"; // 钓具  更改收货地址
    public static String GOODS_CONFIRM_ORDER = BASEURL + "order/confirmOrder"; // 钓具  确认 订单
    public static String GOODS_ADD_CAR = BASEURL + "cart/add"; // 钓具  加入到购物车
    public static String GOODS_CAR_LIST = BASEURL + "cart/list"; // 钓具  购物车列表
    public static String GOODS_CAR_ADD = BASEURL + "cart/addNum"; // 钓具  购物车商品数量加减
    public static String GOODS_CAR_DELETE = BASEURL + "cart/delete"; // 钓具  删除购物车商品
    /**
     * Cart checkout and buy-now create orders through different routes, order/add and
     * order/singleAdd. Choose by where the purchase starts.
     */
    public static String GOODS_CAR_CREATE_ORDER = BASEURL + "order/add"; // 钓具  创建购物车订单
    public static String GOODS_PURCHASE_CREATE = BASEURL + "order/singleAdd"; // 钓具,立即购买生成订单
    public static String GOODS_PAY_ORDER = BASEURL + "order/pay"; // 钓具  支付订单
    public static String GOODS_EVALUATE_LIST = BASEURL + "evaluate/queryEvaluateList"; // 钓具  评论列表


    //鱼籽
    public static String INTEGRAL_CLASSIFY = BASEURL + "goodsCategory/queryFirstCategory"; // 获取一级分类
    public static String INTEGRAL_GOODS_LIST = BASEURL + "goods/queryIntegralByCategoryId"; // 获取积分商品列表
    public static String INTEGRAL_GOODS_DETAIL = BASEURL + "goods/queryGoodsById"; // 积分商品详情
    /**
     * Per their comments, exchanging an integral item and paying for it are separate routes. The
     * payment route's path names shipping money.
     */
    public static String INTEGRAL_CREATE_ORDER = BASEURL + "order/integralAdd"; // 积分商品兑换
    public static String INTEGRAL_ORDER_PAY = BASEURL + "order/payShippingMoney"; // 积分商品支付

    //视频
    public static String VIDEO_TOP_CLASSIFY = BASEURL + "goodsCategory/querySecondCategory"; // 获取视频 顶部分类
    public static String VIDEO_LIST = BASEURL + "goods/queryGoodsShopping"; // 分类下视频列表
    public static String VIDEO_GOODS_LIST = BASEURL + "goods/queryGoodsShoppingDetail"; // 分类下商品列表

    //公共
    public static String ADD_IS_CHAT = BASEURL + "person/checkCommunicate"; // 添加好友，判断是否进入聊天页面
    public static String ADD_WITHDRAW_RULE = BASEURL + "instruction/queryWithdrawRule"; // 提现规则
    public static String ADD_REFRESH_PURCHASE = BASEURL + "public/getFrequencyInfo"; // 接口刷新

    //地址管理
    public static String ADDRESS_MANAGE = BASEURL + "address/queryAddress"; // 地址管理列表
    public static String ADDRESS_ADD = BASEURL + "address/addAddress"; // 添加地址
    public static String ADDRESS_DEFAULT = BASEURL + "address/editDefaultAddress"; // 默认地址
    public static String ADDRESS_DELETE = BASEURL + "address/deleteAddress"; // 删除地址
    public static String ADDRESS_EDITOR = BASEURL + "address/editAddress"; // 修改地址

    //商家账户
    public static String SHOPACCOUNT_LIST = BASEURL + "shopAccount/list"; // 商家账单列表
    /**
     * Shop account summary, bill list and flow records all live under shopAccount. User wallet
     * data uses the account resource instead.
     */
    public static String SHOPACCOUNT_INFO = BASEURL + "shopAccount/queryAccountInfo"; // 商家账单数据详情
    public static String SHOPACCOUNT_FLOW_RECORD = BASEURL + "shopAccount/queryShopBillDetailById"; // 商家流水记录

    //商家设置
    public static String QUERY_SHOP = BASEURL + "shop/queryShopByShopId"; // 获取店铺详情
    public static String SHOP_INFO_SET = BASEURL + "shop/shopInfoBasicsSet"; // 店铺信息基础设置
    public static String SHOP_DETAILS_SET = BASEURL + "shop/shopInfoDetailsSet"; // 店铺信息详情设置
    public static String SHOP_FISH_TICKET = BASEURL + "shopPit/fishTicket"; // 商家出售鱼票
    public static String SHOP_PUBLISH_FISH = BASEURL + "shopPit/publishFishing"; // 发布钓场
    public static String SHOP_FISH_DETAILS_STATISTICS = BASEURL + "shopPit/fishDetailsStatistics"; // 钓场详情统计
    public static String SHOP_CLOSE_FISH_TICKET = BASEURL + "shopPit/closeFishTicket"; // 关闭出售鱼票
    public static String SHOP_DEL_FISHING_PIT = BASEURL + "shopPit/delFishingPit"; // 删除钓场
    /**
     * Shop withdrawal and user withdrawal share the withdraw resource but use different paths,
     * applyWithdraw here and withdrawApply for users. The names are easy to mix up.
     */
    public static String SHOP_APPLY_WITHDRAW = BASEURL + "withdraw/applyWithdraw"; // 商家提现
    /**
     * Closing ticket sales and reopening them are a pair under shopPit. The reopening route is
     * named recoveryFishTicket rather than after starting a sale.
     */
    public static String SHOP_START_SALE = BASEURL + "shopPit/recoveryFishTicket"; // 开启出售

}
