/*
 * Collects the app's shared constants in one class with no behavior: integer flags that tell apart
 * messages passed to a handler, integer request and result codes for screen launches and their
 * returns, endpoint strings for the server, two validation regexes and a few action strings.
 * Callers read these by class name, so a value carries meaning only where a sender and a receiver
 * compare against the same constant. Many endpoint strings end in a query key such as uid=, page=
 * or phone=, and the caller completes the request by appending the value. The only mutable member
 * is isApprove, one static String that every reader shares.
 */
package fire.star.util;

/**
 * Every member is static, so callers use the class by name and never need an instance.
 */
public class GlobalConsts {

	//handler传递消息flag
	public static final int SINGER_ALL_INFO = 1;//演唱者的全部信息
	/**
	 * Flags are compared by value, so two flags that the same handler reads must hold different
	 * numbers or it cannot tell their messages apart; this block uses 1, 2 and values from 101
	 * upward.
	 */
	public static final int CIRCULATION = 2;
	public static final int SEARCH_SINGER = 106;//搜索演唱者
	public static final int SEARCH_SINGER_ERROR = 107;//搜索演唱者出错
	public static final int OEDERDATEREQUEST = 108;//查询档期
	public static final int POATPICTURE_REQUEST = 109;//上传图片
	public static final int GET_MY_COLLECTION = 110;//获取我的收藏
	public static final int DELETE_COLLECTION = 111;//删除收藏
	public static final int ADD_COLLECTION = 112;//新增收藏
	/**
	 * Numbers in this block follow no running order, for example 196 and 197 sit between 112 and
	 * 113, so search the whole class for a free value before adding a flag.
	 */
	public static final int GET_MY_MASTER_COLLECTION = 196;//获取大咖收藏
	public static final int DELETE_MASTER_COLLECTION = 197;//删除大咖收藏
    public static final int REVISE_INFORMATION = 113;//修改信息
    public static final int GET_MY_SINGER = 114;//我的演唱者
    public static final int DELETE_SINGER = 115;//删除演唱者
    public static final int ORDER_DETAIL = 116;//订单详情
    public static final int SEARCH_RESULT = 117;//搜索结果
    public static final int ADD_SINGER_INFO = 120;//添加演唱者资料
    public static final int ADD_SINGER_ACCOMPANYING_INFO = 121;//添加伴奏费演唱者资料
    public static final int ADD_SINGER_PRICE_INFO = 122;//添加价格信息
    public static final int ADD_SINGER_DISTANCE_INFO = 123;//添加距离信息
    public static final int POST_MY_PICTURE = 119;//上传我的图片

	public static final int IDENTIFY_CHECK = 101;//发送验证码
	public static final int PHONE_REGISTED = 102;//已注册
	public static final int PHONE_REGISTED_BY_POST = 103;//手机号已注册
	public static final int LOGINREQUEST = 104;//登录
	public static final int MYINFOREQUEST = 105;//获取我的信息
	public static final int PERFORMANCE_AND_COST = 198;//演出及费用

	public static final int CHANGEPASSWORDREQUEST = 128;//修改密码
	public static final int GET_MY_MESSAGE = 129;//获取个人信息

	public static final int RESET_PASSWORD_IDENTIFY_CHECK = 125;//重设密码发送验证码
	public static final int RESETPASSWORD = 126;//重设密码
	public static final int RESETPASSWORDBYERROR = 127;//修改密码

	//跳转request
	public static final int ADDHEAD_REQUESTCODE = 212;
	/**
	 * Request codes in this class lie between 200 and 223, and result codes lie between 301 and
	 * 323, so the two kinds never share a value.
	 */
	public static final int REGISTED_NAME_PASSWORD = 204;//注册用户名密码
	public static final int MYBASICINFO_REQUESTCODE = 205;//修改基础信息
	public static final int SETHEAD_REQUESTCODE = 206;//头像上传
	public static final int SETPHOTOBYALBUM_REQUESTCODE = 207;//相册上传照片

	public static final int SINGERALLMUSIC_REQUESTCODE = 208;//试听
	public static final int SINGERALLVIDEO_REQUESTCODE = 209;//视频
	/**
	 * Start and end times get separate codes so that a returned result can be matched to the field
	 * that asked for it; the demand and master time pickers below follow the same pattern.
	 */
	public static final int ORDER_START_TIME_REQUESTCODE = 210;//预约时间
	public static final int ORDER_END_TIME_REQUESTCODE = 211;

	public static final int MYSINGERMANAGE_REQUESTCODE = 213;//我的演艺人员管理

	//消息询档期的开始结束时间
	public static final int DEMAND_START_TIME_REQUESTCODE = 214;
	public static final int DEMAND_END_TIME_REQUESTCODE = 215;

	//大咖课堂选择档期的时间requestcode
	public static final int MASTER_STAR_TIME_REQUESTCODE = 216;//开始时间
	public static final int MASTER_END_TIME_REQUESTCODE = 217;//结束时间
	public static final int PRIVATE_STAR_TIME_REQUESTCODE = 218;//私人课开始时间

	//大咖跳转
	public static final int MASTER_DELETE_COLLECTION = 219;//删除收藏

	//我的信息
	public static final int MY_MESSAGE = 220;

	//大咖课堂筛选
	public static final int MASTER_FILTER_MASTER_VOCAL_HANDLER = 410;
	/**
	 * The six filter flags alternate by course: the even values 410, 412 and 414 carry MASTER in
	 * their names and the odd values 411, 413 and 415 carry PRIVATE, matching the six filter URLs
	 * of the same names further down.
	 */
	public static final int MASTER_FILTER_MASTER_INSTTRMENT_HANDLER = 412;
	public static final int MASTER_FILTER_MASTER_DANCE_HANDLER = 414;
	public static final int MASTER_FILTER_PRIVATE_VOCAL_HANDLER = 411;
	public static final int MASTER_FILTER_PRIVATE_INSTTRMENT_HANDLER = 413;
	public static final int MASTER_FILTER_PRIVATE_DANCE_HANDLER = 415;

	//requestcode
	public static final int BROKERORFIRM_REQUESTCODE = 203;
	public static final int STARCERTIFICATION_REQUESTCODE = 201;
	public static final int ENTERPRISE_REQUESTCODE = 202;
	public static final int PERSON_BROKERORFIRM_REQUESTCODE = 200;

	//error
	public static final int SUBMIT_FAILURE_ERROR = 191;

	//resultcode
	public static final int STARCERTIFICATION_RESULTCODE = 301;
	/**
	 * As with STARCERTIFICATION at 301, ENTERPRISE_RESULTCODE 302 and BROKERORFIRM_RESULTCODE 303
	 * are each 100 above the request code of the same name (202 and 203).
	 */
	public static final int ENTERPRISE_RESULTCODE = 302;
	public static final int BROKERORFIRM_RESULTCODE = 303;
	public static final int CERTFICATION_DEFULT_RESULTCODE = 304;
	public static final int CERTFICATION_STARCERT_RESULTCODE = 305;
	public static final int CERTFICATION_ENTERPRISE_RESULTCODE = 306;
	public static final int CERTFICATION_BROKER_RESULTCODE = 307;
	/**
	 * Shares its name with request code 204, REGISTED_NAME_PASSWORD; BACK_BTN_FROM_REGIST follows
	 * it at 309.
	 */
	public static final int REGISTED_NAME_PASSWORD_RESULTCODE = 308;
	public static final int BACK_BTN_FROM_REGIST = 309;
	/**
	 * Shares its name with request code 207, SETPHOTOBYALBUM_REQUESTCODE.
	 */
	public static final int SETPHOTOBYALBUM_RESULTCODE = 310;

	/**
	 * Keeps the plus-100 pairing: request code 223 goes with result code 323.
	 */
	public static final int STAR_BROKERORFIRM_REQUESTCODE = 223;
	public static final int STAR_BROKERORFIRM_RESULTCODE = 323;

	public static final int STAR_CERTFICATION_BROKER_RESULTCODE = 317;
	public static final int PERSON_CERTFICATION_BROKER_RESULTCODE = 318;//我的认证



	//详情跳转 询档期来自消息
	public static final int ORDER_TIME_RESULTCODE = 311;
	/**
	 * Differs from ORDER_TIME_RESULTCODE 311 by one, so a screen that handles both can branch on
	 * which one came back.
	 */
	public static final int DEMAND_TIME_RESULTCODE = 312;
	//个人信息信息
	public static final int EDITOR_INFO = 163;
	//URL
	public static final String URL_LOGIN = "http://api.app.example/Login/login_check_web";
	/**
	 * Already carries a query (newVerifyWay=1), so any further parameter added to this string must
	 * start with '&', not '?'.
	 */
	public static final String URL_REGIST = "http://api.app.example/Login/login_save_web?newVerifyWay=1";
	/**
	 * Ends with phone=, so the caller appends the number itself. It differs from
	 * RESTE_PASSWORD_IDENTIFY_REQUEST only in check_registered=1 here versus 0 there.
	 */
	public static final String IDENTIFY_REQUEST = "http://api.app.example/Login/index?newVerifyWay=1&check_registered=1&phone=";//注册发送验证码
	public static final String RESET_PASSWORD = "http://api.app.example/Login/login_back_web?newVerifyWay=1";//重设密码
	public static final String LOGIN_FORGET_WEB = "http://api.app.example/Web/login_forget_web";//忘记密码
	/**
	 * Leaves style= and gender= empty and puts page= last, so appending 2 asks for page 2 with
	 * both filters empty.
	 */
	public static final String URL_HOME_SINGER = "http://api.app.example/Index/index?style=&gender=&page=";
	/**
	 * Holds the same text as URL_SINGER_ALL_INFO below; they are separate constants, so editing
	 * one leaves the other as it was.
	 */
	public static final String URL_HOME_SINGER_INFO = "http://api.app.example/User/index?login_uid=";
	public static final String URL_HOME_SEARCH_SINGER = "http://api.app.example/Project_dock/search_fixhot";
	public static final String URL_HOME_SEARCH_SINGER_ERROR = "http://api.app.example/hotfixe/mot_singer?uid=";
	public static final String URL_CHECK_SCHEDULE = "http://api.app.example/OrderDate/get_order_date";
	public static final String URL_ADD_IMAGE = "http://api.app.example/img/portraits?uid=41";
	public static final String URL_GET_MY_MESSAGE = "http://api.app.example/AddSinger/singer_info?uid=";
	public static final String URL_SINGER_ALL_INFO = "http://api.app.example/User/index?login_uid=";
	public static final String URL_SINGER_STYLE = "http://api.app.example/User/style?uid=";
	public static final String URL_SINGER_ALL_MUSIC = "http://api.app.example/User/introduce_music?uid=";
	public static final String URL_SINGER_ALL_VIDEO = "http://api.app.example/User/introduce_video?uid=";
	public static final String URL_USER_COLLECTION = "http://api.app.example/userfocus?uid=";
	public static final String URL_USER_MASTER_COLLECTION = "http://api.app.example/Classroom/index?uid=";
	public static final String URL_DELETE_COLLECTION = "http://api.app.example/userfocus/del_fans?uid=";
	public static final String URL_DELETE_MASTER_COLLECTION = "http://api.app.example//Classroom/del_fans";
	public static final String URL_ADD_COLLECTION = "http://api.app.example/userfocus/save_fans?uid=";
	public static final String URL_ADD_MASTER_COLLECTION = "http://api.app.example/Classroom/save_fans?uid=";
	public static final String URL_NEW_HOME_SINGER = "http://api.app.example/Index/new_index";
	public static final String URL_HOME_SEARCH_SINGER_ = "http://api.app.example/hotfixe/new_index";
	public static final String URL_POST_HEAD = "http://api.app.example/img/portraits";
	public static final String URL_POST_PICTURE = "http://api.app.example/img/do_uploads";
	/**
	 * Holds the same text as URL_GET_USER_INFO_BY_VERIFY on the next line.
	 */
	public static final String URL_GET_USER_INFO = "http://api.app.example/User/info";
	public static final String URL_GET_USER_INFO_BY_VERIFY = "http://api.app.example/User/info";
	/**
	 * Holds the same text as URL_POST_ADD_SINGER; both end with uid= for the caller to complete.
	 */
	public static final String URL_REVISE_BASIC_INFORMATION = "http://api.app.example/AddSinger/add_info?uid=";
	public static final String URL_MY_SINGER = "http://api.app.example/AddSinger/index";
	public static final String URL_DELETE_SINGER = "http://api.app.example/AddSinger/del_singer?uid=";
	/**
	 * Ends with a bare '?', so the caller appends key=value pairs directly, with no leading
	 * separator; URL_BASE works the same way.
	 */
	public static final String URL_FLASH = "http://api.app.example/Index/launchAd?";
	public static final String URL_ORDER_INFO = "http://api.app.example/Project_dock/get_order_list";
	/**
	 * Takes the order reference as the order_sn query value, while URL_ORDER_DETAIL2 below stops
	 * at a trailing slash with no query, leaving the caller to add the reference its own way.
	 */
	public static final String URL_ORDER_DETAIL = "http://api.app.example/orderdeta/index/?order_sn=";
	public static final String URL_ORDER_DETAIL2 = "http://api.app.example/orderdeta/index/";
	/**
	 * Differs from URL_ORDER_MY on the next line only in user=boss versus user=worker; both end
	 * with uid= for the caller's id.
	 */
	public static final String URL_MY_ORDER = "http://api.app.example/Userorder/getUserOrder?user=boss&uid=";
	public static final String URL_ORDER_MY = "http://api.app.example/Userorder/getUserOrder?user=worker&uid=";
	public static final String URL_POST_ADD_SINGER = "http://api.app.example/AddSinger/add_info?uid=";
	public static final String URL_POST_CERTIFICATION = "http://api.app.example/Verify/verify_save";
	public static final String URL_ADD_AUDIT = "http://api.app.example/Project_dock/submit_verify";
	public static final String URL_MAIN_HOME_INFO = "http://api.app.example/Home";
	public static final String URL_REFUSED = "http://api.app.example/Verify/refuse_auth";
	public static final String URL_GET_MY_DEMAND_DETAIL = "http://api.app.example/Activity/detail";
	public static final String URL_DELETE_MY_DEMAND = "http://api.app.example/Activity/del";
	public static final String URL_MY_DEMAND_LIST = "http://api.app.example/Activity/myList";
	public static final String URL_ORDER_MERGE_PAY = "http://api.app.example/orders/union_order";
	public static final String URL_GET_DEMAND_TYPE_AND_SCENE = "http://api.app.example/Activity/selectType";
	public static final String URL_POST_MY_DEMAND = "http://api.app.example/Activity";
	public static final String URL_DEMAND_GET_DETAIL = "http://api.app.example//Activity";
	public static final String URL_POST_MY_DEMAND_REFUSE = "http://api.app.example/Activity/refuse";
	public static final String URL_POST_MY_REFUSE_DEMAND = "http://api.app.example/Activity/reaccept";
	public static final String URL_PROJECT_LIST = "http://api.app.example/ShareBuy/lists";
	public static final String URL_GET_ATTEND_SHAREABUY = "http://api.app.example/ShareBuy";
	public static final String URL_POST_ATTEND_SHAREABUY_INVITE = "http://api.app.example/ShareBuy/invite";
	public static final String URL_POST_ATTEND_SHAREABUY_JOIN = "http://api.app.example/ShareBuy/join";
	public static final String URL_GET_ATTEND_SHAREABUY_DETAIL = "http://api.app.example/ShareBuy/detail";
	public static final String URL_POST_ATTEND_SHAREABUY_DEL = "http://api.app.example/ShareBuy/del";
	public static final String URL_Detail_SINGER_INFO = "http://api.app.example/User/singer_index_home";
	public static final String URL_BASE = "http://api.app.example/Index/index?";
	public static final String URL_NEW_MY_ORDER = "http://api.app.example/Userorder/userArtOrder";
	public static final String URL_SUBMIT_ORDERS = "http://api.app.example/orders/index";
	public static final String URL_NEW_SUBMIT_ORDERS = "http://api.app.example/orders/create_order";
	/**
	 * These four order actions already end in ?uid=, so after appending the id, any further
	 * parameter must be joined with '&'.
	 */
	public static final String URL_CONFIRM_ORDER = "http://api.app.example/orders/confirm_order?uid=";
	public static final String URL_CANCEL_ORDER = "http://api.app.example/orders/cancel_order?uid=";
	public static final String URL_ACCEPT_ORDER  = "http://api.app.example/orders/accept_order?uid=";
	public static final String URL_REFUSE_ORDER  = "http://api.app.example/orders/refused_order?uid=";
	public static final String URL_MAIN_HOME_CITY_DATA = "http://api.app.example/Home/cities?uid=";
	public static final String URL_MAIN_HOME_SCREEN_DATA = "http://api.app.example/Home/selectInfo";
	public static final String URL_MAIN_HOME_STAR = "http://api.app.example/Home/starArt";
	public static final String URL_MAIN_SINGER_INFO = "http://api.app.example/Home/selectArt";
	public static final String URL_DELETE_ORDER = "http://api.app.example/orderdeta/delOrder/";
	public static final String URL_PROJECT_COLLECT = "http://api.app.example/Project_dock/project_collection";
	public static final String URL_PROJECT_MANAGE_DELETE = "http://api.app.example/Project_dock/project_del";
	public static final String URL_PROJECT_COLLECT_STATUS = "http://api.app.example/Project_dock/get_project_collect";
	public static final String URL_PROJECT_COLLECT_LIST = "http://api.app.example/Project_dock/get_collection_list";
	/**
	 * Holds the same text as URL_ORDER_INFO above.
	 */
	public static final String URL_PROJECT_GEY_ORDER_LIST = "http://api.app.example/Project_dock/get_order_list";
	public static final String URL_PROJECT_DUCKDETAIL = "http://api.app.example/Project_dock/get_duckdetail";
	public static final String URL_PROJECT_GET_DETAIL = "http://api.app.example//Project_dock/get_pro_detail";
	public static final String URL_PROJECT_RECETVE_ORDER = "http://api.app.example/Project_dock/receive_orders";
	public static final String URL_PROJECT_REFUSE_ORDER = "http://api.app.example/Project_dock/refuse_orders";
	public static final String URL_PROJECT_CACEL_ORDER = "http://api.app.example/Project_dock/cancel_orders";
	public static final String URL_PROJECT_COMPLET_ORDER = "http://api.app.example/Project_dock/complete_orders";
	public static final String URL_PROJECT_CUIDAB_ORDER = "http://api.app.example/Project_dock/hurry_orders";
	public static final String URL_PROJECT_SUBMIT_CONTINUE = "http://api.app.example/Project_dock/get_order_detail";
	public static final String URL_PROJECT_PEIZHI = "http://api.app.example/Project_dock/get_config";
	public static final String URL_PROJECT_FABU_XUZHI = "http://api.app.example//h5/project_p";
	public static final String URL_PROJECT_SUBMIT_ORDER = "http://api.app.example/Project_dock/order_submit";
	public static final String URL_PROJECT_GET_CITY_AND_TYPE = "http://api.app.example/Project_dock/get_station";
	public static final String URL_PROJECT_DELETE_CITY_AND_TYPE = "http://api.app.example/Project_dock/modify_station";
	public static final String URL_PROJECT_DELETE_PROJECT = "http://api.app.example/Project_dock/del_orders";
	public static final String URL_ADD_PROJECT_TITLE = "http://api.app.example/Project_dock/submit";
	/**
	 * Holds the same text as URL_GET_MY_MESSAGE, URL_MY_GET_INFO and QUERY_SINGER_VERIFY.
	 */
	public static final String GET_USER_INFOMATION = "http://api.app.example/AddSinger/singer_info?uid=";
	public static final String URL_MY_GET_INFO = "http://api.app.example/AddSinger/singer_info?uid=";
	public static final String URL_ADD_ARTCART = "http://api.app.example/ArtCart/add";
	public static final String URL_DEL_ARTCART = "http://api.app.example/ArtCart/del";
	public static final String URL_GET_ARTCART = "http://api.app.example/ArtCart";

	public static final String URL_DEMAND_PEIZHI = "http://api.app.example/Activity/selectInfo";
	public static final String URL_DEMAND_RECOM = "http://api.app.example/Activity/recom";

	public static final String URL_GET_USER_MESSAGE = "http://api.app.example/Message/index";

	/**
	 * The bare root with a trailing slash; appending Home gives exactly the text of
	 * URL_MAIN_HOME_INFO, so a path appended here should not start with a slash.
	 */
	public static final String URL_ADRESS  ="http://api.app.example/";
	public static final String URL_APK = "http://img.app.example/andriodapk/6a083b904f7c7586e4d12e3768bf3dec.apk";

	public static final String APP_ID = "YOUR_WECHAT_APP_ID";//应用ID
	public static final String MCH_ID = "YOUR_MCH_ID";//商家号,微信支付通用

	//service_call
	public static final String SERVICE_CALL = "000-00000000";

	//正则
	public static final String REGEX_MOBILE = "^1[3-9]\\d{9}$";//手机号
	public static final String REGEX_EMAIL = "^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";//邮箱

	//查询档期
	public static final String SINGERSTAY = "http://api.app.example/UserInfo/get_stay?uid=";//获取住宿
	/**
	 * Writes hotel data through set_user_hotel, while SINGERSTAY above reads through a different
	 * path, get_stay.
	 */
	public static final String MODITYUSERSTAY = "http://api.app.example/UserInfo/set_user_hotel?uid=";//修改住宿
	public static final String MODITYUSERLABEL = "http://api.app.example/UserInfo/set_user_meal?uid=";//修改餐饮信息
	/**
	 * Saves the round-trip count through set_user_traffic_num; GETUSERTRIFFICNUM below reads
	 * through get_user_traffic_num.
	 */
	public static final String USERTRIFFICNUM = "http://api.app.example/UserInfo/set_user_traffic_num?uid=";//保存往返次数
	public static final String MODITYUSERTRAVEL = "http://api.app.example/UserInfo/set_user_traffic?uid=";//修改往返信息
	public static final String MODITFSINGERSTYLE = "http://api.app.example/User/style_save?uid=";//修改风格信息
	public static final String ACTIVITYRECORDTOADD = "http://api.app.example/Fixehot/activipy?uid=";//添加活动经历
	public static final String QUERYACTIVITYRECORD = "http://api.app.example/Fixehot/select_activipy?uid=";//查询活动经历
	public static final String DELETE_ACTIVITY_RECORD = "http://api.app.example/Fixehot/del_activipy?uid=";//删除活动经历
	public static final String ADD_APPOINTMENT = "http://api.app.example/OrderDate/set_order_date?uid=";//设置档期
	public static final String ADD_SINGER_BANNER = "http://api.app.example/UserInfo/set_user_banner?uid=";//上传banner相册
	public static final String GET_USER_INFO = "http://api.app.example/UserInfo/get_user_info?uid=";//获取用户信息
	public static final String SET_PLANE_PATH = "http://api.app.example/UserInfo/set_user_plane_path?uid=";//保留双程机票数

	//外出带妆
	public static final String GETUSERTRIFFICNUM = "http://api.app.example/UserInfo/get_user_traffic_num?uid=";//外出情况
	/**
	 * Despite the GET prefix, this path is set_user_traffic_new and, per its own comment, saves;
	 * OUTGOING on the next line is the one that reads. The prefix does not tell reads from writes
	 * in this group, so choose by path.
	 */
	public static final String GETOUTGOING = "http://api.app.example/UserInfo/set_user_traffic_new?uid=";//保存外出情况
	public static final String OUTGOING = "http://api.app.example/UserInfo/get_user_traffic_new?uid=";//查询外出情况
	/**
	 * GETMAKEUP saves through set_make, and MAKEUP on the next line reads.
	 */
	public static final String GETMAKEUP = "http://api.app.example/UserInfo/set_make?uid=";//保存化妆信息
	public static final String MAKEUP = "http://api.app.example/UserInfo/ger_make?uid=";//查询化妆信息
	public static final String GETOUTGOINGMethord = "http://api.app.example/UserInfo/travel_tool_seat";//外出说明
	/**
	 * Here the prefix matches the path: GETPERFORMANCEANDCOST reads through get_show_type and
	 * PERFORMANCEANDCOST saves through set_show_type.
	 */
	public static final String GETPERFORMANCEANDCOST = "http://api.app.example/UserInfo/get_show_type?uid=";//查询演出及费用
	public static final String PERFORMANCEANDCOST = "http://api.app.example/UserInfo/set_show_type?uid=";//保存演出及费用
	/**
	 * Saves through set_stay despite the GET prefix; GETUSERMEAL on the next line likewise saves
	 * through set_meal, and USERMEAL reads.
	 */
	public static final String GETSINGERSTAY = "http://api.app.example/UserInfo/set_stay?uid=";//保存住宿信息
	public static final String GETUSERMEAL= "http://api.app.example/UserInfo/set_meal?uid=";//保存餐饮信息
	public static final String USERMEAL = "http://api.app.example/UserInfo/ger_meal?uid=";//查询餐饮信息
	public static final String GETHOMEMETHORD = "http://api.app.example/UserInfo/homepage?uid=";//主页信息
	public static final String RESTE_PASSWORD_IDENTIFY_REQUEST = "http://api.app.example/Login/index?newVerifyWay=1&check_registered=0&phone=";//重设密码 发送验证码接口
	public static final String CHANGE_PASSWORD_AFTER_LOGIN =  "http://api.app.example/Login/modpwd?uid=";//修改密码
	/**
	 * Equals NEW_ALL_RESERVATION followed by ?uid=, and NEW_ALL_RESERVATION holds the same text as
	 * URL_CHECK_SCHEDULE.
	 */
	public static final String ALL_RESERVATION = "http://api.app.example/OrderDate/get_order_date?uid=";//查询全部档期
	public static final String NEW_ALL_RESERVATION = "http://api.app.example/OrderDate/get_order_date";//新查询全部档期返回时间
	/**
	 * The two share links end in different keys: project_id= for the project and uid= for the
	 * demand, so the caller must append the matching id.
	 */
	public static final String PRJECT_SHAREA = "http://api.app.example/Web/share_project?project_id=";//询档期分享
	public static final String DEMAND_SHAREA = "http://api.app.example/Web/share_activity?uid=";//需求分享
	public static final String ACCOMPANYING_FEE = "http://api.app.example/UserInfo/set_user_accompanying?uid=";//保存伴奏费
	public static final String APPEARANCE_FEE = "http://api.app.example/User/update_user_info?uid=";//修改形象费
	public static final String GET_ACCOMPANYING_FEE = "http://api.app.example/UserInfo/get_user_accompanying?uid=";//查询伴奏费
	public static final String GET_USER_ACTIVITY = "http://api.app.example/UserInfo/get_user_activity";//获取大咖活动经历
	public static final String MODIFYUSERACTIVITY = "http://api.app.example/UserInfo/set_user_activity?uid=";//修改大咖活动经历
	public static final String GET_USER_MEAL = "http://api.app.example/UserInfo/get_user_meal?uid=";//获取餐饮信息
	public static final String GET_USER_HOTEL = "http://api.app.example/UserInfo/get_user_hotel?uid=";//获取住宿信息
	public static final String GET_USER_TRAFFIC = "http://api.app.example/UserInfo/get_user_traffic?uid=";//获取交通信息

	//注册协议
	public static final String FUWU_XIE_YI = "http://api.app.example/web/login_agree";//服务协议
	public static final String SINGER_INT_AGREE = "http://api.app.example/web/singer_agree";//演唱者入驻协议
	//个人认证
	public static final String RUZHU_BIAOZHU = "http://api.app.example/h5/user";//入住标准
	//星探代理邀请码
	public static final String STARAGENT_MY_INVITE_CODE = "http://api.app.example/Web/my_resouse?uid=";//我的邀请码
	public static final String STARAGENT_INVITE_PROFESSION = "http://api.app.example/StarAgent/user_invite_profession";//星探代理面试
	public static final String STARAGENT_MY_SHARE_INVITE_CODE = "http://api.app.example/Web/scan_into?invite_code=";//我的分享邀请
	public static final String STARAGENT_USR_INVITE_CODE = "http://api.app.example/Web/how_use";//怎么使用

	//星探代理流程
	public static final String GONGSI_LIUCHENG = "http://api.app.example/Web/flow_agent";//公司
	public static final String PUTONG_LIUCHENG = "http://api.app.example/Web/star_agent_img";//普通
	public static final String YIREN_LIUCHENG = "http://api.app.example/Web/flow_artist";//艺人
	public static final String QIYE_LIUCHENG = "http://api.app.example/Web/flow_company";//企业

	//查询状态
	public static final String GET_SINGGER_COMPANY = "http://api.app.example/User/agent_company?uid=";
	/**
	 * Unlike every other member it is not final, so any code can overwrite it and every reader
	 * sees the last value written. As a static String it is null until something assigns it.
	 */
	public static String isApprove;

	//投诉
	public static final String PROJECT_JUBAO = "http://api.app.example/Web/jubao_project?uid=";//组局投诉
	public static final String SINGER_JUBAO = "http://api.app.example/Web/jubao?uid=";//演唱者投诉

	//询档期订单
	public static final String MY_ORDER_SIZE = "http://api.app.example/Userorder/all_order";//订单数量
	/**
	 * Handler flags continue here in the 160 to 199 range, the same range as EDITOR_INFO 163 and
	 * SUBMIT_FAILURE_ERROR 191 above.
	 */
	public static final int GET_USER_ACTIVITY_HANDLER = 164;//获取大咖活动经历
	public static final int GET_USER_MEAL_HANDLER = 165;
	public static final int GET_USER_HOTEL_HANDLER = 166;
	public static final int GET_USER_TRAFFIC_HANDLER = 167;
	public static final int GET_USER_INFO_MATION = 169;
	public static final int QUERYACTIVITYRECORDBYHANDLER = 168;
	public static final int ORDER_DETAIL_ABOUT_WAY = 170;
	public static final int DETETE_ACTIVITY_RECORD_HANDLER = 171;//删除活动经历
	public static final int GET_USER_STYLE_HANDLER = 192;
	public static final int GET_USER_BANNER_HANDLER = 193;
	public static final int GET_NEW_VERSION_HANDLER = 194;
	public static final int POST_HEAD_HANDLER = 182;//成功提交修改头像信息
	//图片上传
	public static final int POST_PICTURE_HANDLER = 180;//成功提交修改图片信息
	public static final int ADD_BANNER_HANDLER = 181;//上传banner相册
	public static final int POST_USER_HOTEL_HANDLER = 199;//档期
	//成功提交我的认证
	public static final int ADD_APPROVE_HANDLER = 179;//我的认证
	//成功提交申请大咖
	public static final int SEARCH_HOT_SINGER_HANDLER = 172;//热门大咖
	//点击进入审批成功
	public static final int APPROVE_SUCCESS_STAR = 174;//成功点击星探
	public static final int APPROVE_SUCCESS_ENTER_PRISE = 175;//成功点击企业
	public static final int APPROVE_SUCCESS_BROKER = 176;//成功点击中介
	public static final int APPROVE_SUCCESS_FIRM = 177;//星探代理
	public static final int REVIEW_SINGER_HANDLER = 178;//审核演唱者
	//广播申请大咖成功
	public static final int SINGER_TO_ADD_ACTIVITY_BY_MESSAGE = 172;//申请为大咖
	//大咖消息日程表，礼物，私聊
	public static final int SINGER_SCHEDULE_HANDLER = 173;//消息中心的日程表电话留言封面推广和发送邀请函，提示修改个人信息
	//大咖详情获得时间
	public static final int START_AND_END_TIME_HANDLER = 189;
	//我的认证的模糊搜索
	public static final int GET_BROKERAGE_SINGERS = 190;
	//查询个人或者企业资料接口
	public static final int QUERY_SINGER_VERIFY_HANDLER = 187;
	//产品反馈
	public static final int FEED_BACK_MESSAGE_HANDLER = 186;
	public static final int BEYONG_MESSAGE_NUMNER = 185;
	//注册通过推广还有推广标准
	public static final int REGIST_MESSAGE_NUMBER = 184;
	//查看订单
	public static final int MYORDER_MY_HANDLER = 188;
	//获取我的订单
	public static final int GET_MY_ORDER = 183;
	public static final String MASTER_HOME_URL = "http://api.app.example/Classroom/classroom_index";//大咖首页接口base
	/**
	 * Puts the master home flag at 400, in the same hundreds as the filter flags 410 to 415.
	 */
	public static final int MASTER_HOME_HANDLER = 400;//大咖首页接口base
	/**
	 * Leaves style empty and ends with page=, so appending a page number loads more across all
	 * styles; the next three fix style to 1, 2 and 3, which their comments name vocal, instrument
	 * and dance.
	 */
	public static final String MASTER_HORE_MORE_URL = "http://api.app.example/Classroom/classroom_index?style=&page=";//大咖首页加载更多
	public static final String MASTER_VOCAL_URL = "http://api.app.example/Classroom/classroom_index?style=1&page=";//声乐大咖
	public static final String MASTER_INSTTRMENT_URL = "http://api.app.example/Classroom/classroom_index?style=2&page=";//器乐大咖
	public static final String MASTER_DANCE_URL = "http://api.app.example/Classroom/classroom_index?style=3&page=";//舞蹈大咖
	/**
	 * Differs from URL_MASTER_ORDER further down only in class=1 here versus class=0 there; both
	 * end with uid=.
	 */
	public static final String PERSONAL_ORDER_URL = "http://api.app.example/Classroom/UserOrder?class=1&uid=";//个人课程
	public static final String MASTER_ORDER_URL = "http://api.app.example/Classroom/master_class";//大咖课程
	public static final String MASTER_DELETE_ORDER_URL = "http://api.app.example/Classroom/del_classroom";//删除大咖课程
	public static final String SINGER_PAY_ORDER = "http://api.app.example/Pay/classroom_alipay";//大咖订单上传支付方式
	public static final String MASTER_DETAL_COMMENTS_URL = "http://api.app.example/Classroom/select_classroom_comment";//大卡评价
	public static final String MASTER_ORDER_COMMENTS_URL = "http://api.app.example/Classroom/classroom_comment";//大咖订单评价
	/**
	 * Equals MASTER_DETAL_COMMENTS_URL followed by ?id=, so the caller appends the id to page
	 * through more comments.
	 */
	public static final String MASTER_DETAL_MORE_COMMENTS_URL = "http://api.app.example/Classroom/select_classroom_comment?id=";//大卡更多评价
	/**
	 * These six filter URLs fix page=1 along with a style and a course value, so each loads only
	 * the first page of one filter and needs no value appended.
	 */
	public static final String MASTER_FILTER_MASTER_VOCAL_URL = "http://api.app.example/Classroom/classroom_index?style=1&page=1&course=大师课";//声乐大师课
	public static final String MASTER_FILTER_MASTER_INSTTRMENT_URL = "http://api.app.example/Classroom/classroom_index?style=2&page=1&course=大师课";//器乐大师课
	public static final String MASTER_FILTER_MASTER_DANCE_URL = "http://api.app.example/Classroom/classroom_index?style=3&page=1&course=大师课";//舞蹈大师课
	public static final String MASTER_FILTER_PRIVATE_VOCAL_URL = "http://api.app.example/Classroom/classroom_index?style=1&page=1&course=私人课";//声乐私人课
	public static final String MASTER_FILTER_PRIVATE_INSTTRMENT_URL = "http://api.app.example/Classroom/classroom_index?style=2&page=1&course=私人课";//器乐私人课
	public static final String MASTER_FILTER_PRIVATE_DANCE_URL = "http://api.app.example/Classroom/classroom_index?style=3&page=1&course=私人课";//舞蹈私人课
	public static final String MASTER_HOME_PAGE_URL = "http://api.app.example/Classroom/classroom_home";//大咖详情
	public static final String URL_MASTER_ORDER = "http://api.app.example/Classroom/UserOrder?class=0&uid=";//查询自己订单拿来和上次后台拿来订单做比较
	public static final String URL_MASTER_ORDER_DETAIL = "http://api.app.example/Classroom/details";//大咖订单详情
	public static final String URL_ADD_PROJECT = "http://api.app.example/Project_dock/add";//添加组局
	/**
	 * An int in the 100s beside the URL strings, so by value it falls in the handler-flag range,
	 * not the 200s used by the request codes.
	 */
	public static final int DEMAND_SUBMIT_REQUEST = 195;
	public static final String URL_DEMAND_LIST = "http://api.app.example/Activity/showList";
	public static final String GET_NEW_VERSION = "http://api.app.example/Index/select_version";//更新版本
	public static final String POST_DEMAND_SUBMIT = "http://api.app.example/Project/demand_sub?uid=";//需求提交
	public static final String PROMOTE_URL = "http://api.app.example/Tuiguangdashi/tuiguangtupian";//推广弹窗的广播
	public static final String BAOZHANG_JIUFEN = "http://api.app.example/h5/ensure";//保障条款
	public static final String TUIKUAN_XIEYI = "http://api.app.example/h5/refund";//退款协议
	public static final String PRICE_LULES = "http://api.app.example/web/rules";//价格规则


	//意见反馈
	public static final String FEED_BACK_MESSAGE = "http://api.app.example/Login/lasa?uid=";
	//我的认证的模糊搜索
	public static final String GET_BROKERAGE_COMPANY = "http://api.app.example/AddSinger/index";
	//查询个人或者企业资料接口
	public static final String QUERY_SINGER_VERIFY = "http://api.app.example/AddSinger/singer_info?uid=";
	//热门大咖
	public static final String SEARCH_HOT_SINGER = "http://api.app.example/fixehot";
	//审核演唱者
	public static final String REVIEW_SINGER = "http://api.app.example/AddSinger/add_its";
	/**
	 * The value is the lowercase name as spelled, and the next line works the same way; sender and
	 * receiver match these by string equality, so both must use the constant rather than retyping
	 * the text.
	 */
	public static final String PAY_SUCESS = "pay_sucess";//子界面对我的订单的更新
	public static final String PAY_FAILURE = "pay_failure";//子界面对我的订单的更新
	/**
	 * Action strings that, per their comments, stand for the broker and scout-agent roles; they
	 * are matched as exact text, so a receiver must use these constants to see the same value.
	 */
	public static final String ACTION_BROKER = "actionBroker";//中介
	public static final String ACTION_FIRM = "actionFirm";//星探代理
	//申请大咖
	public static final String ADD_SINGER_CHUXING_MESSAGE = "http://api.app.example/User/index?uid=";//添加歌手资料
}
