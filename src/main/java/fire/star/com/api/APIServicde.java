/*
 * Declares the HTTP endpoints of the app's backend as a Retrofit service interface: each method
 * names a path relative to the base URL of the Retrofit instance that implements it, and returns
 * an RxJava Observable that sends no request until it is subscribed. Most parameters travel in the
 * URL query string through @Query or @QueryMap, even on POST. Other methods send a prepared
 * RequestBody with @Body, or use @Multipart with @PartMap text fields plus @Part file parts for
 * uploads. Methods typed as ResponseBody hand back the raw body for the caller to parse and close,
 * while bean-typed methods rely on a converter registered on the Retrofit instance.
 */
package fire.star.com.api;

import fire.star.com.entity.AllPrice;
import fire.star.com.entity.AllTraverBean;
import fire.star.com.entity.BusinessCooperationBean;
import fire.star.com.entity.ChangePswBean;
import fire.star.com.entity.CollectionStarBean;
import fire.star.com.entity.DockOrderDetailsBean;
import fire.star.com.entity.DuckSubmitBean;
import fire.star.com.entity.HeadPortraitBean;
import fire.star.com.entity.InviteMeBean;
import fire.star.com.entity.IsPswBean;
import fire.star.com.entity.LoginPBean;
import fire.star.com.entity.MoneyBean;
import fire.star.com.entity.NoStarFoundBean;
import fire.star.com.entity.OpenImgBean;
import fire.star.com.entity.PosterBean;
import fire.star.com.entity.ProjectDockDetailsBean;
import fire.star.com.entity.StarBasicInfomationBean;
import fire.star.com.entity.StarDetailsBean;
import fire.star.com.entity.StarOrderComment;
import fire.star.com.entity.StarOrderDetailsBean;
import fire.star.com.entity.StarPriceBean;
import fire.star.com.entity.StarSubmitPriceBean;
import fire.star.com.entity.TanChuangBean;
import fire.star.com.entity.TiXianBean;
import fire.star.com.entity.UserInfoBean;
import fire.star.com.entity.UserInfoPriceBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit builds the implementation from these annotations, and one method call yields one
 * Observable for one request. Several paths are mapped by more than one method, differing only in
 * parameters or result type: send_sms, add_star_date, destroy_star_date, agent_add_star,
 * none_get_poster_order and insurance_center. The choice of method decides what the request
 * contains. Array or List query values, such as datearr in deleteStarDate, are sent as the same
 * key repeated once per element, each element written with toString. For a bean-typed method, a
 * non-2xx status or a body the converter cannot map arrives as an onError, not as an item.
 */
public interface APIServicde<T> {

    /*获取演员列表*/
    @GET("actor_list")
    Observable<ResponseBody> getActorList(@QueryMap Map<String, String> params);

    /*获取歌手列表*/
    @GET("singer_list")
    Observable<ResponseBody> getSingerList(@QueryMap Map<String, String> params);

    /*获取城市列表*/
    @GET("cities")
    Observable<ResponseBody> getCities();

    /*获取主持人列表*/
    @GET("presenter_list")
    Observable<ResponseBody> getPresenter(@QueryMap Map<String, String> params);

    /*搜索明星*/
    @GET("search_star")
    Observable<ResponseBody> getSearchStar(@Query("kw") String kw, @Query("offset") int offset);

    /*获取坞的城市列表*/
    @GET("get_dock_city")
    Observable<ResponseBody> getDuckCity();

    /*获取坞列表*/
    @GET("project_dock_list")
    Observable<ResponseBody> getProjectDockList(@QueryMap Map<String, String> params);

    /*搜索页-项目坞*/
    @GET("seek_project_dock")
    Observable<ResponseBody> getSeekProjectDock();

    /*搜索页-走马灯*/
    @GET("seek_carousel")
    Observable<ResponseBody> getSeekCarousel();

    /*搜索页-热门明星*/
    @GET("seek_hot_star")
    Observable<ResponseBody> getSeekHotStar(@Query("offset") int offset);

    /*搜索页-推荐明星*/
    @GET("seek_recommend_star")
    Observable<ResponseBody> getSeekRecommendStar(@Query("offset") int offset);

    /*发送验证码*/
    @POST("send_sms")
    Observable<ResponseBody> getSendSms(@Query("phone") String phone, @Query("type") int type, @Query("gcode")String gcode);
    @POST("send_sms")
    Observable<ResponseBody> getSendSms(@Query("phone") String phone, @Query("type") int type);

    /*获取图形验证码*/
    @GET("captcha")
    Observable<ResponseBody> getCaptcha(@Query("phone") String phone);

    /*校验手机是否唯一*/
    @GET("exists_phone")
    Observable<ResponseBody> getExistsPhone(@Query("phone") String phone);

    /*校验短信验证码*/
    @POST("verify_pcode")
    Observable<ResponseBody> getVerifyPCode(@QueryMap Map<String, String> params);

    /*校验人机验证*/
    @POST("verify_gcode")
    Observable<ResponseBody> getVerifyGcode(@QueryMap Map<String, String> params);

    /*登陆*/
    @POST("login_p")
    Observable<LoginPBean> getLoginP(@Query("phone") String phone, @Query("pwd") String pwd);

    /*变更密码*/
    @POST("modify_pwd")
    Observable<ChangePswBean> changePsw(@Query("phone") String phone, @Query("code") String code, @Query("pwd") String pwd);

    /*获取明星基本信息*/
    @GET("get_star_basic_information")
    Observable<StarBasicInfomationBean> getStarBasicInfomation(@Query("uid") String uid);

    /*获取用户信息*/
    @GET("basic_information")
    Observable<UserInfoBean> getBasicInfo(@Query("uid") String uid);
    /**
     * Calls get_basic_information, a different path from basic_information used by getBasicInfo,
     * but parses the reply into the same UserInfoBean, so both responses must fit that bean's
     * shape for the converter to succeed. The uid here is a String, while endpoints such as
     * get_star_detail, get_star_all_price and the browsing-history calls take uid as an int, so
     * callers must convert between the two forms. A null uid drops the query parameter and sends
     * the request with no uid at all.
     */
    @GET("get_basic_information")
    Observable<UserInfoBean> getBasicInformation(@Query("uid") String uid);
    /*获取经纪人信息*/
    @GET("basic_information_broker")
    Observable<UserInfoBean> getBrokerInfo(@Query("uid") String uid);

    /*修改基本信息*/
    @POST("put_star_basic_information")
    Observable<IsPswBean> putStarBasicInfomation(@Body RequestBody stringStringMap);

    /*上传用户头像*/
    @Multipart
    @POST("put_headportrait")
    Observable<IsPswBean> putHead(@PartMap Map<String, RequestBody> params, @Part MultipartBody.Part part,
                                  @Part MultipartBody.Part part2);

    /*更改头像*/
    @Multipart
    @POST("modify_headimg")
    Observable<IsPswBean> changeHead(@PartMap Map<String, RequestBody> params, @Part List<MultipartBody.Part> part);

    /*校验用户是否有密码*/
    @GET("exist_password")
    Observable<IsPswBean> isUserSetPsw(@Query("uid") String uid);

    /*获取明星信息*/
    @GET("basic_information_star")
    Observable<UserInfoBean> getStarInfo(@Query("uid") String uid);

    /*信息中心-报价列表*/
    @GET("infocenter_bid")
    Observable<ResponseBody> getInfocenterPrice(@Query("uid") String uid, @Query("offset") int offset);

    /*信息中心-报价详情*/
    @GET("infocenter_bid_particulars")
    Observable<UserInfoPriceBean> getUserInfoPrice(@Query("id") int id);

    /*获取坞详情*/
    @GET("dock_particulars")
    Observable<ProjectDockDetailsBean> getProjectDockDetails(@Query("id") int id, @Query("uid") String uid);

    /*收藏坞*/
    @GET("collect_dock")
    Observable<IsPswBean> getCollectDuck(@Query("uid") String uid, @Query("iid") String iid);

    /*取消收藏坞*/
    @GET("cancel_collect_dock")
    Observable<IsPswBean> cancelCollectDock(@Query("uid") String uid, @Query("iid") String iid);

    /*举报坞*/
    @POST("dock_report")
    Observable<IsPswBean> informDuck(@Body RequestBody stringStringMap);

    /*收藏明星*/
    @GET("collect_star")
    Observable<IsPswBean> getCollectionStar(@Query("uid") String uid, @Query("star_uid") String iid);

    /*反馈未找到的明星*/
    @POST("feedback_nostarfound")
    Observable<NoStarFoundBean> getNoStarFound(@Query("uid") String uid, @Query("name") String iid, @Query("phone") String phone);

    /*取消收藏明星*/
    @GET("cancel_collect_star")
    Observable<CollectionStarBean> getCancelCollectionStar(@Query("uid") String uid, @Query("star_uid") String iid);

    /*获取开屏页*/
    @GET("opening_img")
    Observable<OpenImgBean> getOpenImg();

    /*提交反馈意见*/
    @POST("feedback")
    Observable<IsPswBean> feedback(@Query("boss_id") String boss_id, @Query("content") String content);

    /*经纪人添加明星*/
    @POST("agent_add_star")
    Observable agentAddStar();

    /*删除明星档期*/
    @POST("destroy_star_date")
    Observable destroyStarDate();

    /*添加明星档期*/
    @POST("add_star_date")
    Observable addStarDate();

    /*经纪人添加明星*/
    @Multipart
    @POST("agent_add_star")
    Observable<IsPswBean> addUserIcon(@PartMap Map<String, RequestBody> params, @Part List<MultipartBody.Part> part);

    /*添加明星档期*/
    @POST("add_star_date")
    Observable<ResponseBody> addStarDate(@Query("uid") String uid, @Body RequestBody json);

    /*删除明星档期*/
    @POST("destroy_star_date")
    Observable<ResponseBody> deleteStarDate(@Query("uid") String uid, @Query("datearr") Object[] datearr);

    /*获取明星档期*/
    @GET("get_star_date")
    Observable<ResponseBody> getStarDate(@Query("uid") String uid);

    /*获取明星详情*/
    @GET("get_star_detail")
    Observable<StarDetailsBean> getDetails(@Query("uid") int uid, @Query("user_uid") String user_uid);

    /*收藏坞列表*/
    @GET("my_collect_project")
    Observable<ResponseBody> getCollectDuckList(@Query("uid") String uid, @Query("offset") int offset);

    /*收藏星列表*/
    @GET("my_collect_star")
    Observable<ResponseBody> getCollectStarList(@Query("uid") String uid, @Query("offset") int offset);

    /*预约中心列表*/
    @GET("subscribe_center")
    Observable<InviteMeBean> getInviteMe(@Query("uid") String uid, @Query("offset") int offset);

    /*预约我的列表*/
    @GET("subscribe_my")
    Observable<ResponseBody> getSubmitMe(@Query("uid") String uid);

    /*给我的报价*/
    @GET("give_me_bid")
    Observable<ResponseBody> getGiveMeBid(@Query("uid") String uid);

    /*预约明星*/
    @POST("star_subscribe")
    Observable<IsPswBean> postSubscribe(@Body RequestBody stringStringMap);

    /*预约坞*/
    @POST("dock_subscribe")
    Observable<IsPswBean> getDockSubScribe(@Body RequestBody stringStringMap);

    /*坞方订单列表*/
    @GET("investment_order_list")
    Observable<ResponseBody> getDockOrderList(@Query("boss_id") int boss_id);

    /*向明星报价*/
    @POST("star_bid")
    Observable<IsPswBean> postBid(@Body RequestBody stringStringMap);

    /*经纪人报价中心*/
    @GET("bid_center")
    Observable<ResponseBody> getAgentGiveMeBid(@Query("uid") String uid, @Query("offset") int offset);

    /*经纪人-预约我的*/
    @GET("agent_subscribe_my")
    Observable<ResponseBody> getAgentSubmitMe(@Query("uid") String uid);

    /*经纪人旗下明星*/
    @GET("subordinate_star")
    Observable<ResponseBody> getAgentSubordinateStar(@Query("uid") String uid);

    /*坞方订单详情*/
    @GET("investment_order_particulars")
    Observable<DockOrderDetailsBean> DockOrderDetail(@Query("order_number") int order_number);

    /*明星方订单列表*/
    @GET("star_order_list")
    Observable<ResponseBody> getStarOrderList(@Query("boss_id") int boss_id);

    /*明星方订单详情*/
    @GET("star_order_particulars")
    Observable<StarOrderDetailsBean> getStarOrderDetail(@Query("order_number") String order_number);

    /*订单详情*/
    @GET("order_particulars")
    Observable<StarOrderDetailsBean> getStarOrderDetail1(@Query("order_number") String order_number);

    /*坞预约详情*/
    @GET("infocenter_dock_subscribe_particulars")
    Observable<DuckSubmitBean> getDockSubmitPrice(@Query("id") int id);

    /*明星预约详情*/
    @GET("infocenter_star_subscribe_particulars")
    Observable<StarSubmitPriceBean> getStarSubmitPrice(@Query("id") int id);

    /*信息中心-坞预约列表*/
    @GET("infocenter_dock_subscribe")
    Observable<ResponseBody> getInfoCenter_Dock_Subscribe(@Query("uid") String uid, @Query("offset") int offset);

    /*信息中心-明星预约列表*/
    @GET("infocenter_star_subscribe")
    Observable<ResponseBody> getInfoCenter_Star_Subscribe(@Query("uid") String uid, @Query("offset") int offset);

    /*设置活动行程*/
    @Multipart
    @POST("put_activity_travel")
    Observable<IsPswBean> putTraver(@PartMap Map<String, RequestBody> params);

    /*获取活动行程*/
    @GET("get_activity_travel")
    Observable<AllTraverBean> getTraver(@Query("uid") String uid);

    /*提交活动行程*/
    @POST("get_activety_travel")
    Observable<ResponseBody> putActiveTraver(@QueryMap Map<String, String> params);

    /*获取明星全部价格*/
    @GET("get_star_all_price")
    Observable<AllPrice> getAllStarPrice(@Query("uid") int uid);

    /*获取浏览历史-坞*/
    @GET("browsing_history_dock")
    Observable<ResponseBody> getBrowsingHistoryDock(@Query("uid") int uid);

    /*获取浏览历史-星*/
    @GET("browsing_history_star")
    Observable<ResponseBody> getBrowsingHistoryStar(@Query("uid") int uid);

    /*查询进行中的订单*/
    @GET("none_get_poster_order")
    Observable<ResponseBody> getConductOrder(@Query("boss_id") String uid);

    /*查询未领取海报的订单*/
    @GET("none_get_poster_order")
    Observable<ResponseBody> getNoGetPosterOrder(@Query("boss_id") String uid);

    /*分配海报*/
    @POST("allocation_poster")
    Observable<PosterBean> getPoster(@Query("order_number") String order_number, @Query("deadline") String deadline);

    /*获取明星浏览记录*/
    @GET("get_brows_star")
    Observable<ResponseBody> getBrowsStar(@Query("uid") String uid, @Query("offset") int offset);

    /*获取项目浏览记录*/
    @GET("get_brows_project")
    Observable<ResponseBody> getBrowsProject(@Query("uid") String uid, @Query("offset") int offset);

    /*明星订单评价*/
    @POST("star_order_comment")
    Observable<StarOrderComment> getStarOrderComment(@Body RequestBody body);

    /*添加明星浏览记录*/
    @POST("put_brows_star")
    Observable<IsPswBean> addBrowsStar(@Body RequestBody stringStringMap);

    /*删除明星浏览记录*/
    @POST("del_brows_star")
    Observable<IsPswBean> deleteBrowsStar(@Body RequestBody stringStringMap);

    /*清空明星浏览记录*/
    @POST("empty_brows_star")
    Observable<IsPswBean> clearBrowsStar(@Query("id") int id, @Query("uid") String uid);

    /*举报明星*/
    @POST("star_report")
    Observable<IsPswBean> informStar(@Body RequestBody stringStringMap);

    /*获取最高价格*/
    @GET("get_top_price")
    Observable<ResponseBody> getTopPrice();

    /*提交全部价格*/
    @Multipart
    @POST("put_all_price")
    Observable<IsPswBean> putAllPrice(@PartMap Map<String, RequestBody> params);

    /*添加项目浏览记录*/
    @POST("put_brows_project")
    Observable<IsPswBean> addBrowsProject(@Body RequestBody stringStringMap);

    /*删除项目浏览记录*/
    @POST("del_brows_project")
    Observable<IsPswBean> deleteBrowsProject(@Body RequestBody stringStringMap);

    /*商务合作*/
    @POST("business_cooperation")
    Observable<BusinessCooperationBean> getBusinessCooperation(@Query("uid") String uid, @Query("connect_name") String name
            , @Query("connect_phone") String phone, @Query("content") String content);

    /*邀请*/
    @GET("invitation")
    Observable<ResponseBody> getInvitation(@Query("uid") String uid);

    /*邀请记录*/
    @GET("invitation_record")
    Observable<ResponseBody> getInvitationRecord(@Query("uid") String uid);

    /*当前可提现资金*/
    @GET("invitation_can_money")
    Observable<MoneyBean> getInvitationCanMoney(@Query("uid") String uid);

    /*获取弹窗*/
    @GET("pop_window")
    Observable<TanChuangBean> getTanChuang();

    /*清空项目浏览记录*/
    @POST("empty_brows_project")
    Observable<IsPswBean> clearBrowsProject(@Query("id") int id, @Query("uid") String uid);

    /*获取活动行程*/
    @GET("get_activety_travel")
    Observable<ResponseBody> getActiveTravel(@Query("uid") String uid);

    /*个人认证*/
    @Multipart
    @POST("personal_certificate")
    Observable<ResponseBody> getPersonalCertificate(@PartMap Map<String, RequestBody> params, @Part List<MultipartBody.Part> parts);


    /*企业认证*/
    @Multipart
    @POST("enterprise_certificate")
    Observable<ResponseBody> getEnterpriseCertificate(@PartMap Map<String, RequestBody> params, @Part List<MultipartBody.Part> parts);


    /*明星认证*/
    @Multipart
    @POST("star_certificate")
    Observable<ResponseBody> getStarCertificate(@PartMap Map<String, RequestBody> params, @Part List<MultipartBody.Part> parts);

    /*经纪人认证*/
    @Multipart
    @POST("broker_certificate")
    Observable<ResponseBody> getBrokerCertificate(@PartMap Map<String, RequestBody> params, @Part List<MultipartBody.Part> parts);

    /*jyp认证*/
    @Multipart
    @POST("jyp_certificate")
    Observable<ResponseBody> getJypCertificate(@PartMap Map<String, RequestBody> params, @Part List<MultipartBody.Part> parts);

    /*搜索页横幅*/
    @GET("seek_banner")
    Observable<ResponseBody> getBanner();

    /*提交提现订单*/
    @POST("go_withdraw_deposit")
    Observable<TiXianBean> goWithDrawDeposit(@Query("uid") String uid, @Query("invitation_alipay_account") String invitation_alipay_account
            , @Query("invitation_alipay_name") String invitation_alipay_name);


    /*查询提现历史*/
    @GET("history_withdraw_deposit")
    Observable<ResponseBody> historyWithDrawDeposit(@Query("uid") String uid);

    /*经纪人我的订单*/
    @GET("agent_my_order")
    Observable<ResponseBody> getAgentMyOrder(@Query("uid") String uid);

    /*明星我的订单*/
    @GET("star_my_order")
    Observable<ResponseBody> getMyOrderStar(@Query("uid") String uid,@Query("status") String status);

    /*获取全部价格*/
    @GET("get_all_price")
    Observable<StarPriceBean> getAllPrice(@Query("uid") String uid);

    /*车辆列表*/
    @GET("vehicle_list")
    Observable<ResponseBody> getVehicleList(@Query("boss_id") String uid);


    /*获取头像*/
    @GET("get_headportrait")
    Observable<HeadPortraitBean> getHeadPortrait(@Query("uid") String uid);


    /*车辆中心*/
    @GET("vehicle_center")
    Observable<ResponseBody> getStarVehicleList(@Query("uid") String uid);

    /*经纪人车辆列表*/
    @GET("agent_vehicle_list")
    Observable<ResponseBody> getAgentVehicleList(@Query("uid") String uid);

    /*经纪人酒店列表*/
    @GET("agent_hotel_list")
    Observable<ResponseBody> getAgentHotel(@Query("uid") String uid);

    /*明星酒店列表*/
    @GET("star_hotel_list")
    Observable<ResponseBody> getStarHotelList(@Query("uid") String uid);

    /*酒店中心*/
    @GET("hotel_center")
    Observable<ResponseBody> getHotelList(@Query("uid") String uid);


    /*明星用车列表*/
    @GET("star_car_list")
    Observable<ResponseBody> getStarCarList(@Query("uid") String uid);


    /*经纪人用车列表*/
    @GET("agent_car_list")
    Observable<ResponseBody> getAgentCarList(@Query("uid") String uid);

    /*用车中心*/
    @GET("car_center")
    Observable<ResponseBody> getCarList(@Query("uid") String uid);


    /*经纪人保险列表*/
    @GET("agent_insurance_list")
    Observable<ResponseBody> getAgentInsuranceList(@Query("uid") String uid);

    /*明星保险列表*/
    @GET("star_insurance_list")
    Observable<ResponseBody> getStarInsuranceList(@Query("uid") String uid);


    /*保险中心*/
    @GET("insurance_center")
    Observable<ResponseBody> getInsuranceList(@Query("uid") String uid);

    /*经纪人合同列表*/
    @GET("agent_contract_list")
    Observable<ResponseBody> getAgentContractList(@Query("uid") String uid);

    /*明星合同列表*/
    @GET("star_contract_list")
    Observable<ResponseBody> getStarContractList(@Query("uid") String uid);


    /*合同中心*/
    @GET("contract_center")
    Observable<ResponseBody> getContractList(@Query("uid") String uid, @Query("offset") int offset);


    /*保险中心*/
    @GET("insurance_center")
    Observable<ResponseBody> getPersonalInsuranceList(@Query("boss_id") String uid);

}
