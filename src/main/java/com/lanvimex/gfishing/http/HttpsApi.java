/*
 * Declares the Retrofit endpoints the app calls: account and third-party login, registration,
 * posts with likes, collections, comments and templates, the points and prize centre, update
 * checks, and store and food lookups. Each method only builds a Call, and nothing is sent until
 * the caller executes or enqueues it. The response body is parsed into Resps or Resps2 wrapping
 * the typed payload. Every path in an annotation is a full URL, so the Retrofit base URL is
 * bypassed; the four login methods instead take their whole URL at call time through @Url.
 * Instances come from HttpApiSerive.Api(), whose net client supplies the JSON converter used for
 * @Body objects and for responses.
 */
package com.lanvimex.gfishing.http;

import com.lanvimex.gfishing.bean.entity.Member;
import com.lanvimex.gfishing.bean.params.AddressBean;
import com.lanvimex.gfishing.bean.params.CommentCreateParams;
import com.lanvimex.gfishing.bean.params.Feedback;
import com.lanvimex.gfishing.bean.params.GetnearbyfoodsPram;
import com.lanvimex.gfishing.bean.params.ParamComm;
import com.lanvimex.gfishing.bean.params.ParamLoginRegister;
import com.lanvimex.gfishing.bean.params.ParamQQLogin;
import com.lanvimex.gfishing.bean.params.ParamSc;
import com.lanvimex.gfishing.bean.params.ParamWechatLogin;
import com.lanvimex.gfishing.bean.params.ParamWeiboLogin;
import com.lanvimex.gfishing.bean.params.PutPost;
import com.lanvimex.gfishing.bean.params.ShareAddPoint;
import com.lanvimex.gfishing.bean.params.UpdateUser;
import com.lanvimex.gfishing.bean.resp.CollectList;
import com.lanvimex.gfishing.bean.resp.ListData;
import com.lanvimex.gfishing.bean.resp.MapBean;
import com.lanvimex.gfishing.bean.resp.MyScoreAndRank;
import com.lanvimex.gfishing.bean.resp.NavList;
import com.lanvimex.gfishing.bean.resp.OpenConfigSearch;
import com.lanvimex.gfishing.bean.resp.PostDetail;
import com.lanvimex.gfishing.bean.resp.PostItem;
import com.lanvimex.gfishing.bean.resp.PostItemList;
import com.lanvimex.gfishing.bean.resp.Prize;
import com.lanvimex.gfishing.bean.resp.Prodect;
import com.lanvimex.gfishing.bean.resp.ProdectDetail;
import com.lanvimex.gfishing.bean.resp.RankAll;
import com.lanvimex.gfishing.bean.resp.Rule;
import com.lanvimex.gfishing.bean.resp.ScoreResp;
import com.lanvimex.gfishing.bean.resp.Store;
import com.lanvimex.gfishing.bean.resp.TzHfBean;
import com.lanvimex.gfishing.bean.resp.Update;
import com.lanvimex.gfishing.bean.resp.Winner;
import com.lanvimex.library.retrofit.Resps;
import com.lanvimex.library.retrofit.Resps2;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface HttpsApi {

    /**
     * 账密户登录
     *
     * @param url
     * @param paramLoginRegister
     */
    @POST
    @Headers("Content-Type: application/json;charset=UTF-8")
    Call<Resps<Member>> accountLogin(@Url String url, @Body ParamLoginRegister paramLoginRegister);

    /**
     * 帖子收藏
     *
     * @param paramSc
     */
    @POST("https://203.0.113.10:9401/listing/collect/create")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Call<Resps<Object>> collect(@Body ParamSc paramSc);

    /**
     * 帖子取消收藏
     *
     * @param paramSc
     */
    @POST("https://203.0.113.10:9401/listing/collect/cancel")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Call<Resps<Object>> cancel(@Body ParamSc paramSc);

    /**
     * 帖子删除
     *
     * @param paramSc
     */
    @POST("https://203.0.113.10:9401/user/listing/remove")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Call<Resps<Object>> deleteList(@Body ParamSc paramSc);

    /**
     * 注册
     *
     * @param buildRegister
     */
    @POST("https://203.0.113.10:9401/user/regist")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Call<Resps<Object>> reg(@Body ParamLoginRegister buildRegister);

    /**
     * 发送短信验证码
     *
     * @param signature
     * @param phone
     */
    @GET("https://203.0.113.10:9401/valicode/create")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Call<Resps<Object>> sendSMS(@Query("phoneNumber") String phone, @Query("sign") String signature);

    /**
     * QQ三方登录
     *
     * @param url
     * @param paramQQLogin
     */
    @POST
    @Headers("Content-Type: application/json;charset=UTF-8")
    Call<Resps<Member>> qqLogin(@Url String url, @Body ParamQQLogin paramQQLogin);

    /**
     * 微信登录
     *
     * @param url
     * @param paramWechatLogin
     */
    @POST
    @Headers("Content-Type: application/json;charset=UTF-8")
    Call<Resps<Member>> wechatLogin(@Url String url, @Body ParamWechatLogin paramWechatLogin);

    /**
     * 微博登录
     *
     * @param url
     * @param paramWeiboLogin
     */
    @POST
    @Headers("Content-Type: application/json;charset=UTF-8")
    Call<Resps<Member>> weiboLogin(@Url String url, @Body ParamWeiboLogin paramWeiboLogin);

    /**
     * 获得首页nav 列表的数据
     */
    @GET("https://203.0.113.10:9401/navigation/list")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Call<Resps<NavList>> getNavData();

    /**
     * 获取首页列表数据
     *
     * @param navId
     * @param pageIndex
     * @param pageSize
     */
    @GET("https://203.0.113.10:9401/listing/list")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Call<Resps<List<PostItem>>> getBavList(@Query("navId") int navId, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * 搜索列表的数据
     */
    @GET("https://203.0.113.10:9401/listing/search")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Call<Resps<List<PostItem>>> search(@Query("query") String query, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);


    /**
     * 请求详情列表
     *
     * @param id
     */
    @GET("https://203.0.113.10:9401/detail")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Call<Resps<PostDetail>> getPostDetail(@Query("listId") String id, @Query("userId") String userid);


    /**
     * 请求详情评论列表
     *
     * @param id
     */
    @GET("https://203.0.113.10:9401/comment/list")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Call<Resps<TzHfBean>> getPostDetailPL(@Query("listId") String id, @Query("userId") String userid, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * 帖子点赞
     */
    @POST("https://203.0.113.10:9401/listing/like/create")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Call<Resps<Object>> likeCreate(@Body ParamSc paramSc);

    /**
     * 帖子取消点赞
     */
    @POST("https://203.0.113.10:9401/listing/like/cancel")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Call<Resps<Object>> likeCancel(@Body ParamSc paramSc);

    /**
     * 评论点赞
     */
    @POST("https://203.0.113.10:9401/comment/like/create")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Call<Resps<Object>> commentLikeCreate(@Body ParamComm paramSc);

    /**
     * 评论取消点赞
     */
    @POST("https://203.0.113.10:9401/comment/like/cancel")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Call<Resps<Object>> commentLikeCancel(@Body ParamComm paramSc);

    /**
     * 回复评论  post
     */
    @POST("https://203.0.113.10:9401/reply/create")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Call<Resps<Object>> replyCreate(@Body CommentCreateParams param);

    /**
     * 评论  post
     */
    @POST("https://203.0.113.10:9401/comment/create")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Call<Resps<Object>> commentCreate(@Body CommentCreateParams param);

    /**
     * 更新成员密码
     *
     * @param newPwd
     */
    @POST("https://203.0.113.10:9401/user/updatePwd")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Call<Resps<Object>> updateMemberPwd(@Query("newPwd") String newPwd);


    /**
     * 替换掉原有的头像URL
     */
    @POST("https://203.0.113.10:9401/user/update")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Call<Resps<Object>> updateMemberHeaderUrl(@Body UpdateUser updateUser);

    /**
     * 帖子发布
     * userId=userId,listTitle=title ,listContent=content, navId=navId
     */
    @POST("https://203.0.113.10:9401/listing/create")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Call<Resps<Object>> tieziCommit(@Body PutPost putPost);

    /**
     * 帖子模板添加
     * userId=userId,listTitle=title ,listContent=content, navId=1
     */
    @POST("https://203.0.113.10:9401/user/template/create")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Call<Resps<Object>> templateCommit(@Body PutPost putPost);


    /**
     * userId=userId,pageIndex=pageIndex, pageSize=pageSize,
     * <p>
     * 模板发布的帖子列表
     *
     * @param userId
     */
    @GET("https://203.0.113.10:9401/user/template/list")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Call<Resps<PostItemList>> getTemplateList(@Query("userId") String userId, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);


    /**
     * 发布的内容列表
     *
     * @param userId
     */
    @GET("https://203.0.113.10:9401/user/listing/list")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Call<Resps<PostItemList>> getUserPublish(@Query("userId") String userId, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);


    /**
     * 收藏的内容列表
     *
     * @param userId
     */
    @GET("https://203.0.113.10:9401/user/collect/list")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Call<Resps<CollectList>> getCollectList(@Query("userId") String userId, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * 收到的评论列表
     *
     * @param userId
     */
    @GET("https://203.0.113.10:9401/user/comment/list")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Call<Resps<TzHfBean>> commentList(@Query("userId") String userId, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);


    /**
     * 积分规则
     *
     * @param idStr
     */
    @GET("http://203.0.113.10:9999/protocolById")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Call<Resps<Rule>> getScoreRule(@Query("idStr") String idStr);

    /**
     * 积分记录
     *
     * @param idStr
     */
    @GET("https://203.0.113.10:9401/score/list")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Call<Resps<ScoreResp>> getScoreList(@Query("userId") String idStr);

    /**
     * 意见反馈
     */
    @POST("http://www.feedback-host.example:8080/51fishing/modules/feedback/addFeedback")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Call<Resps<Object>> feedbackCommit(@Body Feedback feedback);

    /**
     * 分享计入积分
     */
    @POST("https://203.0.113.10:9401/listing/share")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Call<Resps2<String>> shareAddPoint(@Body ShareAddPoint shareAddPoint);


    /**
     * 查询第三方开放配置
     *
     * @param type
     * @param sign
     */
    @GET("https://203.0.113.10:9401/openconfig/search")
    @Headers("Content-Type: application/json;charset=UTF-8")

    Call<Resps<OpenConfigSearch>> getYoukuAccessToken(@Query("type") String type, @Query("sign") String sign);

    /**
     * Checks for an update by sending type and code as query strings over plain http, on a port
     * none of the other endpoints use. The result arrives as Update inside Resps2, so callers
     * unwrap it the way they unwrap the credit endpoints, not through Resps.
     */
    @GET("http://203.0.113.10:8881/file/check/json")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Call<Resps2<Update>> checkUpdate(@Query("type") String type, @Query("code") String code);

    //领奖台.....................................

    //积分中心 全部-----------------

    @GET("https://203.0.113.10:9403/credit/rank/all")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Call<Resps2<RankAll>> getCreditRankAll();

    //积分中心 获得中奖用户-----------------
    @GET("https://203.0.113.10:9403/credit/winner/list")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Call<Resps2<ListData<List<Winner>>>> getWinnerList(@Query("page") int page);

    //积分中心 获得奖品信息
    @GET("https://203.0.113.10:9403/prize/list")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Call<Resps2<List<Prize>>> getPrizeList();


    //我的模块-----------------------------

    //积分中心-获得- 我的积分--------------

    @GET("https://203.0.113.10:9403/credit/my/{userId}/rank")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Call<Resps2<MyScoreAndRank>> getMyScoreListAndRank(@Path("userId") String userId);

    //积分中心-获得-查看我的积分记录
    @GET("https://203.0.113.10:9403/credit/my/{userId}")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Call<Resps2<ListData<List<MyScoreAndRank.ListBean>>>> getMyScoreList(@Path("userId") String userId, @Query("page") int page, @Query("eventType") String eventType);


    //积分中心 我的中奖记录-----------------

    @GET("https://203.0.113.10:9403/credit/my/{userId}/winner/list")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Call<Resps2<ListData<List<Winner>>>> getMyScoreWinnerList(@Path("userId") String userId, @Query("page") int page);


    //积分中心 兑奖记录-----------------

    @POST("https://203.0.113.10:9403/credit/my/{userId}/expiry/{winnerId}")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Call<Resps2<String>> expiry(@Path("userId") String userId, @Path("winnerId") String winnerId, @Query("addrId") String addrId);


    /**
     * Returns the fish-species lookup as a list of MapBean. This method, the two below and the
     * store and food lookups share the store and food port and all unwrap through Resps, unlike
     * the Resps2 credit calls around them.
     */
    @GET("https://203.0.113.10:9405/getfishspecies")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Call<Resps<List<MapBean>>> getfishspecies();

    /**
     * Returns the food-species lookup in the same MapBean shape as the fish species. It sends no
     * query or paging parameters at all.
     */
    @GET("https://203.0.113.10:9405/getfoodspecies")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Call<Resps<List<MapBean>>> getfoodspecies();

    /**
     * Returns the water-type lookup, again as MapBean entries. Like the two species lists, it
     * sends no query or paging parameters.
     */
    @GET("https://203.0.113.10:9405/getwaters")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Call<Resps<List<MapBean>>> getwaters();


    /**
     * Finds nearby stores from a single latlng string rather than separate coordinates.
     * getStoreListByName below sends lat and lng as doubles, which Retrofit writes with
     * Double.toString, so 31.2 goes out as lat=31.2. Both page with pageIndex and pageSize like
     * the forum lists.
     */
    @GET("https://203.0.113.10:9405/getnearby")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Call<Resps<List<Store>>> getStoreList(@Query("latlng") String location, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    //name lat lng pageIndex=pageIndex pageSize=pageSize
    @GET("https://203.0.113.10:9405/getstorebyname")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Call<Resps<List<Store>>> getStoreListByName(@Query("name") String name,
                                                @Query("lat") double lat,
                                                @Query("lng") double lng,
                                                @Query("pageIndex") int pageIndex,
                                                @Query("pageSize") int pageSize);

    /**
     * Saves an address on the credit service. userId replaces {userId} in the path, URL-encoded by
     * Retrofit, and the AddressBean is serialized by the client's converter as the JSON body. It
     * returns Resps2 of String, the same shape as expiry above.
     */
    @POST("https://203.0.113.10:9403/credit/my/{userId}/addr/add")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Call<Resps2<String>> crtAddr(@Path("userId") String userId, @Body AddressBean address);

    /**
     * Fetches one store. The int argument is sent under the query name storeid, while
     * getfoodsofstore below sends a store under storecode, so the two names must not be swapped
     * when editing either call.
     */
    @GET("https://203.0.113.10:9405/getstoreinfo")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Call<Resps<Store>> getStoreInfo(@Query("storeid") int storecode);

    @GET("https://203.0.113.10:9405/getfoodslist")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Call<Resps<List<Prodect>>> getfoodslist(@Query("name") String name,
                                            @Query("fish_species_code") String fish_species_code,
                                            @Query("foods_species_code") String foods_species_code,
                                            @Query("waters_species") String waters_species,
                                            @Query("pageIndex") int pageIndex,
                                            @Query("pageSize") int pageSize);

    /**
     * Fetches one product's detail by its code string. Below it, getfoodsofstore lists a store's
     * products by storecode, and getnearbyfoods is overloaded on the same path. The deprecated
     * form puts latlng, foodscode and paging in the query string of a POST, while the current form
     * sends a GetnearbyfoodsPram object as the JSON body.
     */
    @GET("https://203.0.113.10:9405/getfoodinfo")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Call<Resps<ProdectDetail>> getProdectDetail(@Query("code") String code);

    //getfoodsofstore
    @GET("https://203.0.113.10:9405/getfoodsofstore")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Call<Resps<List<Prodect>>> getfoodsofstore(@Query("storecode") int storecode, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);


    //getnearbyfoods
    @Deprecated
    @POST("https://203.0.113.10:9405/getnearbyfoods")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Call<Resps<List<Store>>> getnearbyfoods(@Query("latlng") String latlng, @Query("foodscode") String foodscode, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    //getnearbyfoods
    @POST("https://203.0.113.10:9405/getnearbyfoods")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Call<Resps<List<Store>>> getnearbyfoods(@Body GetnearbyfoodsPram param);

}
