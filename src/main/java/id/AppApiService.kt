/*
 * Declares the Retrofit contract for the app's backend: each abstract method ties an HTTP verb and
 * a relative path to the parameters it sends and the entity its reply is parsed into, and Retrofit
 * builds the implementation at runtime from these annotations. Every method returns ApiCall, so
 * the Retrofit instance that creates this interface needs a call adapter able to produce ApiCall
 * and a converter for the request and response entities. The interface holds no state and enforces
 * no call order. Some paths are shared by two methods that differ only in verb or parameters. All
 * paths are relative with no leading slash, so they resolve under the base URL, which must end in
 * '/'.
 */
package id

import com.zalvolia.retrofit_data.entity.request.AccessLogReq
import com.zalvolia.retrofit_data.entity.request.ActivityFriendListReq
import com.zalvolia.retrofit_data.entity.request.ActivityListReq
import com.zalvolia.retrofit_data.entity.request.AdDynamicReq
import com.zalvolia.retrofit_data.entity.request.AnswerReq
import com.zalvolia.retrofit_data.entity.request.ArticleCollectionEditReq
import com.zalvolia.retrofit_data.entity.request.ArticleCollectionListReq
import com.zalvolia.retrofit_data.entity.request.ArticleListReq
import com.zalvolia.retrofit_data.entity.request.ArticlePointReq
import com.zalvolia.retrofit_data.entity.request.ArticleSearchReq
import com.zalvolia.retrofit_data.entity.request.ArticleTopicReq
import com.zalvolia.retrofit_data.entity.request.AuthorizeReq
import com.zalvolia.retrofit_data.entity.request.BindEmailReq
import com.zalvolia.retrofit_data.entity.request.BindMobileReq
import com.zalvolia.retrofit_data.entity.request.BodyDataReq
import com.zalvolia.retrofit_data.entity.request.CardBindReq
import com.zalvolia.retrofit_data.entity.request.QuadeDorReq
import com.zalvolia.retrofit_data.entity.request.ChallengeCurrentReq
import com.zalvolia.retrofit_data.entity.request.ChallengeHistoryReq
import com.zalvolia.retrofit_data.entity.request.ChallengeMakeupReq
import com.zalvolia.retrofit_data.entity.request.DailyHeathDataReq
import com.zalvolia.retrofit_data.entity.request.DmConsentStatusReq
import com.zalvolia.retrofit_data.entity.request.EidParseReq
import com.zalvolia.retrofit_data.entity.request.FriendApplyReq
import com.zalvolia.retrofit_data.entity.request.HealthDataHistoryGramReq
import com.zalvolia.retrofit_data.entity.request.HealthDataHistoryListReq
import com.zalvolia.retrofit_data.entity.request.HealthDataUploadReq
import com.zalvolia.retrofit_data.entity.request.IntegralReceiveReq
import com.zalvolia.retrofit_data.entity.request.JoinActivityReq
import com.zalvolia.retrofit_data.entity.request.AlvaNoDetailReq
import com.zalvolia.retrofit_data.entity.request.LoginReq
import com.zalvolia.retrofit_data.entity.request.LuckyDrawAnswerQuestionReq
import com.zalvolia.retrofit_data.entity.request.LuckyDrawPromoCodeExchangeReq
import com.zalvolia.retrofit_data.entity.request.MarketingStatusReq
import com.zalvolia.retrofit_data.entity.request.MembershipBenefits4Req
import com.zalvolia.retrofit_data.entity.request.MessageUpdateStatusReq
import com.zalvolia.retrofit_data.entity.request.ModifyPwdReq
import com.zalvolia.retrofit_data.entity.request.MyProfileEditReq
import com.zalvolia.retrofit_data.entity.request.NTT3di0FlowReq
import com.zalvolia.retrofit_data.entity.request.NTTCardVerifyReq
import com.zalvolia.retrofit_data.entity.request.Ntt3di0PostResultBodyReq
import com.zalvolia.retrofit_data.entity.request.PromoCodeLuckyReq
import com.zalvolia.retrofit_data.entity.request.QrCodeScanRequest
import com.zalvolia.retrofit_data.entity.request.RefreshDeviceTokenReq
import com.zalvolia.retrofit_data.entity.request.RegisterReq
import com.zalvolia.retrofit_data.entity.request.SendEmailReq
import com.zalvolia.retrofit_data.entity.request.SendSmsReq
import com.zalvolia.retrofit_data.entity.request.SmsValidateMessageReq
import com.zalvolia.retrofit_data.entity.request.WeldeTorRewardedReq
import com.zalvolia.retrofit_data.entity.request.SysConfigReq
import com.zalvolia.retrofit_data.entity.request.TierMembershipCodeReq
import com.zalvolia.retrofit_data.entity.request.TierStrategyReq
import com.zalvolia.retrofit_data.entity.request.WXLoginReq
import com.zalvolia.retrofit_data.entity.request.WinningRecordReq
import com.zalvolia.retrofit_data.entity.request.WxLoginTokenReq
import com.zalvolia.retrofit_data.entity.resposne.AccountSettingResp
import com.zalvolia.retrofit_data.entity.resposne.ActivityDetailResp
import com.zalvolia.retrofit_data.entity.resposne.ActivityFriendListResp
import com.zalvolia.retrofit_data.entity.resposne.ActivityFriendMoreResp
import com.zalvolia.retrofit_data.entity.resposne.ActivityLastStepsResp
import com.zalvolia.retrofit_data.entity.resposne.ActivityListResp
import com.zalvolia.retrofit_data.entity.resposne.AdDynamicResp
import com.zalvolia.retrofit_data.entity.resposne.AnswerResp
import com.zalvolia.retrofit_data.entity.resposne.ArticleAllTopicResp
import com.zalvolia.retrofit_data.entity.resposne.ArticleDetailResp
import com.zalvolia.retrofit_data.entity.resposne.ArticleListResp
import com.zalvolia.retrofit_data.entity.resposne.ArticleSearchResp
import com.zalvolia.retrofit_data.entity.resposne.ArticleTagResp
import com.zalvolia.retrofit_data.entity.resposne.ArticleTopicResp
import com.zalvolia.retrofit_data.entity.resposne.BaseResp
import com.zalvolia.retrofit_data.entity.resposne.BodyDataEditResp
import com.zalvolia.retrofit_data.entity.resposne.BodyDataResp
import com.zalvolia.retrofit_data.entity.resposne.CardBindResp
import com.zalvolia.retrofit_data.entity.resposne.QuadeDorResp
import com.zalvolia.retrofit_data.entity.resposne.CardInfoResp
import com.zalvolia.retrofit_data.entity.resposne.CardUnbindResp
import com.zalvolia.retrofit_data.entity.resposne.ChallengeCurrentListResp
import com.zalvolia.retrofit_data.entity.resposne.ChallengeHistoryResp
import com.zalvolia.retrofit_data.entity.resposne.ChallengeQuizResp
import com.zalvolia.retrofit_data.entity.resposne.CheckNewMessageResp
import com.zalvolia.retrofit_data.entity.resposne.CollectionCountResp
import com.zalvolia.retrofit_data.entity.resposne.CommitInvitationResp
import com.zalvolia.retrofit_data.entity.resposne.CouponDetailResp
import com.zalvolia.retrofit_data.entity.resposne.DailyHeathDataResp
import com.zalvolia.retrofit_data.entity.resposne.DashboardResp
import com.zalvolia.health.utils.entity.BlockCaptureWhiteListEntity as DevicesWhitelistResp
import com.zalvolia.retrofit_data.entity.resposne.DmConsentStatusResp
import com.zalvolia.retrofit_data.entity.resposne.DynamicDetailResp
import com.zalvolia.retrofit_data.entity.resposne.EAppointmentDetailResp
import com.zalvolia.retrofit_data.entity.resposne.EShopInfoResp
import com.zalvolia.retrofit_data.entity.resposne.EidParseResp
import com.zalvolia.retrofit_data.entity.resposne.ExchangeCouponResp
import com.zalvolia.retrofit_data.entity.resposne.FriendBoardResp
import com.zalvolia.retrofit_data.entity.resposne.HealthDataHistoryListResp
import com.zalvolia.retrofit_data.entity.resposne.HealthDataUploadLastTimeResp
import com.zalvolia.retrofit_data.entity.resposne.HistoryGramResp
import com.zalvolia.retrofit_data.entity.resposne.HomePageResp
import com.zalvolia.retrofit_data.entity.resposne.HomePlacardResp
import com.zalvolia.retrofit_data.entity.resposne.IntegralDetailResp
import com.zalvolia.retrofit_data.entity.resposne.KeyResp
import com.zalvolia.retrofit_data.entity.resposne.AlvaNoDetailResp
import com.zalvolia.retrofit_data.entity.resposne.LoginByDaascRequest
import com.zalvolia.retrofit_data.entity.resposne.LoginByDaascResp
import com.zalvolia.retrofit_data.entity.resposne.LoginResp
import com.zalvolia.retrofit_data.entity.resposne.LuckyDrawDetailResp
import com.zalvolia.retrofit_data.entity.resposne.LuckyDrawPromoCodeExchangeResp
import com.zalvolia.retrofit_data.entity.resposne.MarketingStatusResp
import com.zalvolia.retrofit_data.entity.resposne.MembershipBeneFitEntranceResp
import com.zalvolia.retrofit_data.entity.resposne.MembershipBenefits4Resp
import com.zalvolia.retrofit_data.entity.resposne.MembershipBenefitsResp
import com.zalvolia.retrofit_data.entity.resposne.MessageCenterResp
import com.zalvolia.retrofit_data.entity.resposne.MineInfoResp
import com.zalvolia.retrofit_data.entity.resposne.MyCouponListResp
import com.zalvolia.retrofit_data.entity.resposne.MyInvitationCodeResp
import com.zalvolia.retrofit_data.entity.resposne.MyProfileResp
import com.zalvolia.retrofit_data.entity.resposne.NTT3di0FlowResp
import com.zalvolia.retrofit_data.entity.resposne.NTTCardVerifyResp
import com.zalvolia.retrofit_data.entity.resposne.NewMessageCountResp
import com.zalvolia.retrofit_data.entity.resposne.NormalHomeDialogResp
import com.zalvolia.retrofit_data.entity.resposne.PackageConfigResp
import com.zalvolia.retrofit_data.entity.resposne.PromoCodeLuckyResp
import com.zalvolia.retrofit_data.entity.resposne.QHMSInfoResp
import com.zalvolia.retrofit_data.entity.resposne.QrCodeTypeResp
import com.zalvolia.retrofit_data.entity.resposne.QrScanAppointmentResultResp
import com.zalvolia.retrofit_data.entity.resposne.QrScanResultResp
import com.zalvolia.retrofit_data.entity.resposne.ReceivedCouponResp
import com.zalvolia.retrofit_data.entity.resposne.RegisterByDaascDataRequest
import com.zalvolia.retrofit_data.entity.resposne.RegisterByDaascResp
import com.zalvolia.retrofit_data.entity.resposne.RegisterResp
import com.zalvolia.retrofit_data.entity.resposne.SignInHospitalResp
import com.zalvolia.retrofit_data.entity.resposne.SimplyFundDetailResp
import com.zalvolia.retrofit_data.entity.resposne.SkinPackResp
import com.zalvolia.retrofit_data.entity.resposne.WeldeTorListResp
import com.zalvolia.retrofit_data.entity.resposne.WeldeTorRewardHistoryResp
import com.zalvolia.retrofit_data.entity.resposne.WeldeTorRewardResp
import com.zalvolia.retrofit_data.entity.resposne.WeldeTorThemeDetailResp
import com.zalvolia.retrofit_data.entity.resposne.SysConfigResp
import com.zalvolia.retrofit_data.entity.resposne.TailDetailResp
import com.zalvolia.retrofit_data.entity.resposne.TailsResp
import com.zalvolia.retrofit_data.entity.resposne.TierDetailResp
import com.zalvolia.retrofit_data.entity.resposne.TierInfoResp
import com.zalvolia.retrofit_data.entity.resposne.TierMembershipCodeResp
import com.zalvolia.retrofit_data.entity.resposne.TierStrategyResp
import com.zalvolia.retrofit_data.entity.resposne.TurnDrawResp
import com.zalvolia.retrofit_data.entity.resposne.UnuseCouponDialogResp
import com.zalvolia.retrofit_data.entity.resposne.UserFriendResp
import com.zalvolia.retrofit_data.entity.resposne.UserLevelResp
import com.zalvolia.retrofit_data.entity.resposne.PriveVelDetailsResp
import com.zalvolia.retrofit_data.entity.resposne.PriveVelResp
import com.zalvolia.retrofit_data.entity.resposne.WXLoginTokenResp
import com.zalvolia.retrofit_data.entity.resposne.WinningRecordsResp
import com.zalvolia.retrofit_data.entity.resposne.ZJTokenInfoResp

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

import call.ApiCall

/**
 * Retrofit reads each method's verb, path and parameter annotations when it first parses that
 * method, so a bad annotation or an unsupported return type fails at runtime, not at compile time.
 */
interface AppApiService {

    /**
     * The key goes in the query string of a GET, so key "abc" requests sys/packagename?key=abc,
     * and Retrofit URL-encodes the value.
     */
    @GET("sys/packagename")
    fun getPackageConfig(@Query("key") key: String): ApiCall<PackageConfigResp>

    @POST("app/pb/retrievePassword")
    fun retrievePassword(@Query("code") code: String): ApiCall<BaseResp>

    /**************** Health Data API ****************/
    /**
     * Gets the latest health data upload time for the given source.
     * */
    @GET("health/data/query/latestime")
    fun getLatestHealthDataUploadTime(
        @Query("source") source: String? = null
    ): ApiCall<HealthDataUploadLastTimeResp>

    /**
     * The ModifyPwdReq fields are written by the configured converter, and the reply is parsed
     * only as the shared BaseResp type.
     */
    @POST("smslogin/modify/passWordCert")
    fun modifyPassword(@Body request: ModifyPwdReq): ApiCall<BaseResp>

    @POST("mobile/bind/bindCert")
    fun bindMobile(@Body request: BindMobileReq): ApiCall<BaseResp>

    /**
     * Login and bindWeChat below post the same WXLoginReq type. Only this call parses the reply as
     * LoginResp, so a change to WXLoginReq affects both.
     */
    @POST("oauth/weChatLogin")
    fun loginWithWeChat(@Body request: WXLoginReq): ApiCall<LoginResp>

    @POST("oauth/setBindingWeChat")
    fun bindWeChat(@Body request: WXLoginReq): ApiCall<BaseResp>

    /**
     * Takes no parameters; Retrofit sends a POST with an empty body.
     */
    @POST("oauth/weChatUntie")
    fun unbindWeChat(): ApiCall<BaseResp>

    @GET("loginOut?device=1")
    fun logout(): ApiCall<BaseResp>

    @GET("version/checkVersion")
    fun checkVersion(): ApiCall<BaseResp>

    @POST("email/send")
    fun sendEmail(@Body request: SendEmailReq): ApiCall<BaseResp>

    @POST("email/bind")
    fun bindEmail(@Body request: BindEmailReq): ApiCall<BaseResp>

    @POST("mobile/bind/sendSmsCert")
    fun sendBindSms(@Body request: SendSmsReq): ApiCall<BaseResp>

    @POST("smslogin/validatemessageCert")
    fun validateSmsMessage(@Body request: SmsValidateMessageReq): ApiCall<BaseResp>

    @POST("message/center/updateMessagesStatus")
    fun updateMessageStatus(@Body request: MessageUpdateStatusReq): ApiCall<BaseResp>

    //Check Config
    @POST("sys/config")
    fun getSysConfig(@Body request: SysConfigReq): ApiCall<SysConfigResp>

    /**
     * DevicesWhitelistResp is an import alias for BlockCaptureWhiteListEntity from the health
     * utils package. The path names a static JSON file, so the converter maps that file's content
     * straight into the entity.
     */
    @GET("pic/rasp-white-list.json")
    fun getDevicesWhitelist(): ApiCall<DevicesWhitelistResp>

    /**
     * The RegisterReq body is sent as is, and the reply is parsed as RegisterResp, not LoginResp.
     */
    @POST("register/mobile/addCert")
    fun registerMobile(@Body request: RegisterReq): ApiCall<RegisterResp>

    @POST("oauth/checkBindStatus")
    fun checkBindStatus(): ApiCall<AccountSettingResp>

    /**
     * The Int id becomes a query parameter, so id 42 requests dynamic/detail?id=42.
     */
    @GET("dynamic/detail")
    fun getDynamicDetail(@Query("id") id: Int): ApiCall<DynamicDetailResp>

    @GET("placardList")
    fun getHomePlacards(): ApiCall<HomePlacardResp>

    /**
     * A POST is used for a read here because the filter criteria travel in the AdDynamicReq body,
     * not in the URL.
     */
    @POST("banner/filter/query")
    fun queryBanners(@Body request: AdDynamicReq): ApiCall<AdDynamicResp>

    @GET("theme/peeling")
    fun getSkinPacks(): ApiCall<SkinPackResp>

    @GET("tier/mytier")
    fun getMyTier(): ApiCall<TierDetailResp>

    /**
     * level is a required Int query, so tier/info?level=3 is sent for level 3. The parameter is
     * not nullable, so the caller must always supply a level.
     */
    @GET("tier/info")
    fun getTierInfo(@Query("level") level: Int): ApiCall<TierInfoResp>

    /**
     * The reply type is TierMembershipCodeResp, not the TierDetailResp that getMyTier returns.
     */
    @POST("tier/code")
    fun getTierMembershipCode(@Body request: TierMembershipCodeReq): ApiCall<TierMembershipCodeResp>

    @GET("coupon/mainDetail")
    fun getCouponMainDetail(@Query("couponMainId") couponMainId: String): ApiCall<CouponDetailResp>

    //Dashboard
    @POST("today/step/enquiry")
    fun queryTodaySteps(@Body request: Map<String, String>? = emptyMap()): ApiCall<DashboardResp>

    /**
     * type is a required Int query. The reply is parsed as EAppointmentDetailResp.
     */
    @GET("insurance/fund")
    fun getInsuranceFund(@Query("type") type: Int): ApiCall<EAppointmentDetailResp>

    @GET("healthyFinance/detail")
    fun getHealthyFinanceDetail(@Query("id") id: Int): ApiCall<SimplyFundDetailResp>

    /**
     * A GET with a type query. The POST at newDiscount/timeLimit sends a body instead and parses a
     * different response type.
     */
    @GET("discount/timeLimit")
    fun getTimeLimitedBenefits(@Query("type") type: Int): ApiCall<MembershipBenefitsResp>

    @GET("card/mycard")
    fun getMyCard(): ApiCall<CardInfoResp>

    @GET("stamp-card/get-theme-list")
    fun getWeldeTorThemes(): ApiCall<WeldeTorListResp>

    @GET("stamp-card/get-theme-detail/{id}")
    fun getWeldeTorThemeDetail(@Path("id") id: Int): ApiCall<WeldeTorThemeDetailResp>

    /**
     * All three values are required and go into the query string, so source 1, page 2 and pageSize
     * 20 give stamp-card/get-gift-history?source=1&page=2&pageSize=20.
     */
    @GET("stamp-card/get-gift-history")
    fun getWeldeTorRewardHistory(
        @Query("source") source: Int,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int
    ): ApiCall<WeldeTorRewardHistoryResp>

    /**
     * This is the only PUT in this interface, and it carries its WeldeTorRewardedReq as the body.
     */
    @PUT("stamp-card/get-reward-gift")
    fun getRewardGift(@Body request: WeldeTorRewardedReq): ApiCall<WeldeTorRewardResp>

    /**************** Account Setting API ****************/
    @POST("oauth/phone/login")
    fun loginWithPhone(@Body request: LoginReq): ApiCall<LoginResp>

    @GET("friend")
    fun getFriendList(): ApiCall<UserFriendResp>

    @GET("invite/invitationcode")
    fun getInvitationCode(): ApiCall<MyInvitationCodeResp>

    /**
     * Both card key calls, this one and getKey, parse their reply as KeyResp.
     */
    @GET("card/lys/key")
    fun getLysCardKey(): ApiCall<KeyResp>

    /**
     * Binding posts a CardBindReq body. Unbinding below is a GET that puts the card id in the
     * query string instead.
     */
    @POST("card/lys/bind")
    fun bindCard(@Body request: CardBindReq): ApiCall<CardBindResp>

    /**
     * cardId is URL-encoded into the query, so "ab 1" is sent as cardId=ab%201.
     */
    @GET("card/lys/unbind")
    fun unbindCard(@Query("cardId") cardId: String): ApiCall<CardUnbindResp>

    @GET("myprofile/homepage/rewardIntegral")
    fun rewardIntegral(): ApiCall<BaseResp>

    @GET("discount/whether")
    fun getDiscountEligibility(): ApiCall<MembershipBeneFitEntranceResp>

    /**
     * Shares the path myProfile/search with getMineInfo. This call sends no uid and parses
     * MyProfileResp, so changing that path affects both calls.
     */
    @GET("myProfile/search")
    fun getMyProfile(): ApiCall<MyProfileResp>

    /**
     * Same path as getMyProfile, but it adds a uid query and parses the reply as MineInfoResp.
     */
    @GET("myProfile/search")
    fun getMineInfo(@Query("uid") uid: String): ApiCall<MineInfoResp>

    @POST("myProfile/edit")
    fun editMyProfile(@Body request: MyProfileEditReq): ApiCall<BaseResp>

    /**
     * addBodyData and editBodyData share BodyDataReq and BodyDataEditResp and differ only in path
     * (bodyData/add versus bodyData/edit).
     */
    @POST("bodyData/add")
    fun addBodyData(@Body request: BodyDataReq): ApiCall<BodyDataEditResp>

    @GET("bodyData/search")
    fun getBodyData(): ApiCall<BodyDataResp>

    @POST("bodyData/edit")
    fun editBodyData(@Body request: BodyDataReq): ApiCall<BodyDataEditResp>

    /**
     * Shares its path with updateMarketingStatus. This GET reads the status, and the POST writes
     * it with a MarketingStatusReq body.
     */
    @GET("myprofile/homepage/directMarketingStatus")
    fun getMarketingStatus(): ApiCall<MarketingStatusResp>

    @POST("myprofile/homepage/directMarketingStatus")
    fun updateMarketingStatus(@Body request: MarketingStatusReq): ApiCall<BaseResp>

    /**
     * Writes the consent switch through a DmConsentStatusReq body. It is read back through
     * dmConsent/getSwitchStatus in getDmConsentStatus.
     */
    @POST("dmConsent/switchOperate")
    fun switchDmConsent(@Body request: DmConsentStatusReq): ApiCall<BaseResp>

    /**
     * Parses into TailsResp. The matching detail call, getAnnouncementDetail, parses
     * TailDetailResp.
     */
    @GET("horn/announcement/list")
    fun getAnnouncementList(): ApiCall<TailsResp>

    @POST("myactivity/integral/receive")
    fun receiveActivityIntegral(@Body request: IntegralReceiveReq): ApiCall<BaseResp>

    /**
     * friend/apply is used twice: this GET lists pending applies as UserFriendResp, and the POST
     * below sends a FriendApplyReq.
     */
    @GET("friend/apply")
    fun getFriendApplies(): ApiCall<UserFriendResp>

    /**
     * Accepting uses the same FriendApplyReq type as applying, and only the path differs.
     */
    @POST("friend/accept")
    fun acceptFriend(@Body request: FriendApplyReq): ApiCall<BaseResp>

    @POST("friend/apply")
    fun applyFriend(@Body request: FriendApplyReq): ApiCall<BaseResp>

    /**
     * The String id is put into the path URL-encoded, so a "/" in it is sent as %2F and does not
     * add a path segment.
     */
    @GET("myactivity/laststeps/{id}")
    fun getActivityLastSteps(@Path("id") id: String): ApiCall<ActivityLastStepsResp>

    /**
     * The whole Array<String> is the body, and an empty array is still sent as a body. The reply
     * uses the same UserFriendResp as getFriendList and getFriendApplies.
     */
    @POST("friend/contact")
    fun getFriendContacts(@Body request: Array<String>): ApiCall<UserFriendResp>

    /**
     * No parameters. The GET itself is the request, and only a BaseResp comes back.
     */
    @GET("today/receiveIntegral")
    fun receiveTodayIntegral(): ApiCall<BaseResp>

    @GET("homePage/homePageActivitys")
    fun getHomePageActivities(): ApiCall<HomePageResp>

    /**
     * Both paging values are required queries, so page 1 and pageSize 10 give
     * integral/detail?page=1&pageSize=10.
     */
    @GET("integral/detail")
    fun getIntegralDetail(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int
    ): ApiCall<IntegralDetailResp>

    @GET("integral/queryReceivedStatus")
    fun getIntegralReceivedStatus(): ApiCall<BaseResp>

    /**
     * A parameterless GET that returns only BaseResp, like queryReceivedStatus above.
     */
    @GET("integral/stepAuth")
    fun authorizeIntegralStep(): ApiCall<BaseResp>

    /**
     * The String id fills {id} in the path URL-encoded, as in getActivityLastSteps.
     */
    @GET("myactivity/detail/{id}")
    fun getActivityDetail(@Path("id") id: String): ApiCall<ActivityDetailResp>

    /**
     * Joining posts a JoinActivityReq body, and the reply is only a BaseResp.
     */
    @POST("myactivity/add")
    fun joinActivity(@Body request: JoinActivityReq): ApiCall<BaseResp>

    @POST("myactivity/list")
    fun getMyActivityList(@Body request: ActivityListReq): ApiCall<ActivityListResp>

    /**
     * Same request and response types as getMyActivityList and getActivityList1.
     */
    @POST("activity/list")
    fun getActivityList(@Body request: ActivityListReq): ApiCall<ActivityListResp>

    @POST("activity/list1")
    fun getActivityList1(@Body request: ActivityListReq): ApiCall<ActivityListResp>

    @GET("qhms/video/list")
    fun getVideoList(): ApiCall<PriveVelResp>

    /**
     * videoId is a required query, and the reply is parsed as PriveVelDetailsResp.
     */
    @GET("qhms/video/detail")
    fun getVideoDetail(@Query("videoId") videoId: String): ApiCall<PriveVelDetailsResp>

    @GET("horn/announcement/detail")
    fun getAnnouncementDetail(@Query("id") id: String): ApiCall<TailDetailResp>

    @GET("eShopView/listPage")
    fun getEShopList(): ApiCall<EShopInfoResp>

    /**
     * The body is an untyped Map<String, String>, so the compiler checks no key names. Any key the
     * server expects must be spelled by the caller, and the reply is parsed as QHMSInfoResp.
     */
    @POST("eShopView/buy")
    fun buyEShopItem(@Body request: Map<String, String>): ApiCall<QHMSInfoResp>

    /**
     * A GET with two required queries, so id "5" and myCouponId "c1" request
     * tier/reward/receiveByPoints?id=5&myCouponId=c1.
     */
    @GET("tier/reward/receiveByPoints")
    fun receiveTierRewardByPoints(
        @Query("id") id: String,
        @Query("myCouponId") myCouponId: String
    ): ApiCall<ExchangeCouponResp>

    /**************** social API ****************/
    @GET("myTopic/searchAllTopic")
    fun searchAllTopics(): ApiCall<ArticleAllTopicResp>

    @GET("myTopic/search")
    fun searchTopics(): ApiCall<ArticleTopicResp>

    /**
     * Sends the whole ArticleTopicReq in one POST, unlike the two read calls above, which take no
     * parameters.
     */
    @POST("myTopic/batchUpdateMyTopic")
    fun batchUpdateMyTopics(@Body request: ArticleTopicReq): ApiCall<BaseResp>

    /**
     * The uid is put into the path URL-encoded, so mytag/search/u1 is requested for uid "u1".
     */
    @GET("mytag/search/{uid}")
    fun searchArticleTags(@Path("uid") uid: String): ApiCall<ArticleTagResp>

    @POST("article/collection/add")
    fun addArticleCollection(@Body request: ArticleCollectionEditReq): ApiCall<BaseResp>

    @HTTP(method = "DELETE", path = "article/collection/delete", hasBody = true)
    fun deleteArticleCollection(@Body request: ArticleCollectionEditReq): ApiCall<BaseResp>

    /**
     * Parses into ArticleListResp, the same type as queryArticleList, so both lists share one
     * entity.
     */
    @POST("article/collection/queryArticleList")
    fun queryCollectedArticles(@Body request: ArticleCollectionListReq): ApiCall<ArticleListResp>

    @GET("article/collection/storageRecord")
    fun getArticleCollectionRecord(@Query("articleId") articleId: String): ApiCall<BaseResp>

    /**
     * The body is an array of ArticleCollectionEditReq, so counts and status for several articles
     * are asked in one request.
     */
    @POST("article/collection/queryCountsAndStatus")
    fun queryCollectionCounts(@Body request: Array<ArticleCollectionEditReq>): ApiCall<CollectionCountResp>

    @POST("article/collection/getArticlePoint")
    fun getArticlePoint(@Body request: ArticlePointReq): ApiCall<BaseResp>

    /**
     * Filter criteria go in the ArticleSearchReq body. The reply type, ArticleSearchResp, differs
     * from the list calls'.
     */
    @POST("article/filter/query")
    fun searchArticles(@Body request: ArticleSearchReq): ApiCall<ArticleSearchResp>

    @POST("article/query/list")
    fun queryArticleList(@Body request: ArticleListReq): ApiCall<ArticleListResp>

    @GET("article/collection/detail")
    fun getArticleCollectionDetail(@Query("id") id: String): ApiCall<ArticleDetailResp>

    /**
     * id is a required Int query, as in health/quiz/desc?id=3 for id 3.
     */
    @GET("health/quiz/desc")
    fun getHealthQuizDesc(@Query("id") id: Int): ApiCall<ChallengeQuizResp>

    /**
     * Posts an AnswerReq and parses the reply as AnswerResp, not BaseResp.
     */
    @POST("health/quiz/answer")
    fun submitHealthQuizAnswer(@Body request: AnswerReq): ApiCall<AnswerResp>

    /**
     * History and current challenges each take their own request type but use the same
     * POST-with-body form.
     */
    @POST("challenge/historyList")
    fun getChallengeHistory(@Body request: ChallengeHistoryReq): ApiCall<ChallengeHistoryResp>

    @POST("challenge/currentList")
    fun getCurrentChallenges(@Body request: ChallengeCurrentReq): ApiCall<ChallengeCurrentListResp>

    /**
     * Both health history queries post a request body. This one parses HealthDataHistoryListResp,
     * and the histogram call parses HistoryGramResp.
     */
    @POST("health/data/query/history/steps")
    fun queryHealthHistorySteps(@Body request: HealthDataHistoryListReq): ApiCall<HealthDataHistoryListResp>

    @POST("health/data/query/histogram")
    fun queryHealthHistogram(@Body request: HealthDataHistoryGramReq): ApiCall<HistoryGramResp>

    @GET("leaderboard/friend/board")
    fun getFriendLeaderboard(): ApiCall<FriendBoardResp>

    /**
     * A POST with no body: the only input is the id, which is put into the path URL-encoded.
     */
    @POST("myactivity/friend/rank/{id}")
    fun getActivityFriendRank(@Path("id") id: String): ApiCall<ActivityFriendMoreResp>

    /**
     * Posts an ActivityFriendListReq and parses ActivityFriendListResp, a different type from the
     * rank call above.
     */
    @POST("myactivity/getFriendJoinedActivity")
    fun getFriendJoinedActivities(@Body request: ActivityFriendListReq): ApiCall<ActivityFriendListResp>

    //Message Center
    @POST("message/center/my/messages")
    fun getMyMessages(@Body request: ArticleListReq): ApiCall<MessageCenterResp>

    /**
     * The count call and the new-messages call below read under the same
     * message/center/new/messages prefix but parse different response types.
     */
    @GET("message/center/new/messages/count")
    fun getNewMessageCount(): ApiCall<NewMessageCountResp>

    @GET("message/center/new/messages")
    fun getNewMessages(): ApiCall<CheckNewMessageResp>

    //Lucky Draw
    @GET("luckyDraw/turnDraw")
    fun turnLuckyDraw(@Query("luckyDrawId") luckyDrawId: Int): ApiCall<TurnDrawResp>

    /**
     * Takes no parameters, unlike turnLuckyDraw, which needs a luckyDrawId.
     */
    @GET("luckyDraw/getPrizeV2")
    fun getPrizeDetail(): ApiCall<LuckyDrawDetailResp>

    @GET("homePage/userlevel")
    fun getUserLevel(): ApiCall<UserLevelResp>

    /**
     * Posts a TierStrategyReq and parses TierStrategyResp.
     */
    @POST("copywriting/findMemberCopy")
    fun findMemberCopy(@Body request: TierStrategyReq): ApiCall<TierStrategyResp>

    /**
     * Both home popups parse NormalHomeDialogResp and differ only in path. The profile popup below
     * parses UnuseCouponDialogResp.
     */
    @GET("popup/login/homepage")
    fun getLoginHomeDialog(): ApiCall<NormalHomeDialogResp>

    @GET("popup/normal/homepage")
    fun getNormalHomeDialog(): ApiCall<NormalHomeDialogResp>

    @GET("popup/myprofile")
    fun getMyProfileDialog(): ApiCall<UnuseCouponDialogResp>

    /**
     * Posts an EidParseReq and parses EidParseResp.
     */
    @POST("eid/findOne")
    fun parseEid(@Body request: EidParseReq): ApiCall<EidParseResp>

    /**
     * Posts NTTCardVerifyReq and parses NTTCardVerifyResp. The result and card3ds calls below both
     * parse NTT3di0FlowResp, each from its own request type.
     */
    @POST("card/stargate/link")
    fun linkNttCard(@Body request: NTTCardVerifyReq): ApiCall<NTTCardVerifyResp>

    @POST("card/stargate/result")
    fun postNttCardResult(@Body request: Ntt3di0PostResultBodyReq): ApiCall<NTT3di0FlowResp>

    @POST("card/card3ds")
    fun postCard3ds(@Body request: NTT3di0FlowReq): ApiCall<NTT3di0FlowResp>

    /**
     * The conversion posts a QuadeDorReq and gets only BaseResp back. Its settings come from the
     * cfg GET below as QuadeDorResp.
     */
    @POST("card/point/redeem/convert")
    fun convertCardPoints(@Body request: QuadeDorReq): ApiCall<BaseResp>

    @GET("card/point/redeem/cfg")
    fun getQuadeDorConfig(): ApiCall<QuadeDorResp>

    /**
     * The hospital, appointment and type lookups each send the same kind of code as a required
     * query, as in qrcode/type?code=XYZ.
     */
    @GET("qrcode/scan/hospital")
    fun getSignInHospital(@Query("code") code: String): ApiCall<SignInHospitalResp>

    @GET("qrcode/scan/appointment")
    fun getQrScanAppointmentResult(@Query("code")code:String):ApiCall<QrScanAppointmentResultResp>

    @GET("qrcode/type")
    fun getQrCodeType(@Query("code") code: String): ApiCall<QrCodeTypeResp>

    /**
     * Unlike the three GET lookups above, the scan posts a QrCodeScanRequest body.
     */
    @POST("qrcode/scan")
    fun scanQrCode(@Body request: QrCodeScanRequest): ApiCall<QrScanResultResp>

    /**
     * Posts a MembershipBenefits4Req under newDiscount/timeLimit. The older GET discount/timeLimit
     * takes a type query and parses MembershipBenefitsResp instead.
     */
    @POST("newDiscount/timeLimit")
    fun getNewDiscountBenefits(@Body request: MembershipBenefits4Req): ApiCall<MembershipBenefits4Resp>

    /**
     * Posts AlvaNoDetailReq and parses AlvaNoDetailResp.
     */
    @POST("newDiscount/upgradeTimeLimit")
    fun upgradeTimeAlvaNo(@Body request: AlvaNoDetailReq): ApiCall<AlvaNoDetailResp>

    /**
     * type is a required Int query, and the list is parsed as MyCouponListResp.
     */
    @GET("tier/coupon/list")
    fun getTierCouponList(@Query("type") type: Int): ApiCall<MyCouponListResp>

    @GET("tier/coupon/detail")
    fun getTierCouponDetail(@Query("id") id: String): ApiCall<CouponDetailResp>

    //get A Milestone coupon detail
    @GET("tier/coupon/milestone/detailByStatus")
    fun getMilestoneCouponDetailByStatus(@Query("id") id: String): ApiCall<CouponDetailResp>

    /**
     * This call, getTierCouponDetail, getMilestoneCouponDetailByStatus and getCouponMainDetail all
     * parse CouponDetailResp, so a change to that entity affects all four.
     */
    @GET("tier/coupon/detailByStatus")
    fun getTierCouponDetailByStatus(@Query("id") id: String): ApiCall<CouponDetailResp>

    /**
     * id is a required query, and the reply is parsed as ReceivedCouponResp, not the
     * ExchangeCouponResp of receiveTierRewardByPoints.
     */
    @GET("tier/reward/v2/receive")
    fun receiveTierReward(@Query("id") id: String): ApiCall<ReceivedCouponResp>

    /**
     * The two promo-code calls use different paths, request types and response types.
     */
    @POST("promoVoucher/useCode")
    fun usePromoVoucherCode(@Body request: PromoCodeLuckyReq): ApiCall<PromoCodeLuckyResp>

    @POST("promoCode/usePromoCode")
    fun exchangeLuckyDrawPromoCode(@Body request: LuckyDrawPromoCodeExchangeReq): ApiCall<LuckyDrawPromoCodeExchangeResp>


    @POST("data/authorize")
    fun authorizeData(@Body request: AuthorizeReq): ApiCall<BaseResp>

    /**
     * Posts a WinningRecordReq and parses WinningRecordsResp.
     */
    @POST("luckyDraw/winningRecord")
    fun getWinningRecords(@Body request: WinningRecordReq): ApiCall<WinningRecordsResp>

    @POST("luckyDraw/answerQuestion")
    fun answerLuckyDrawQuestion(@Body request: LuckyDrawAnswerQuestionReq) : ApiCall<BaseResp>

    /**
     * Both health uploads post a body. This one parses only BaseResp, and the everyday upload
     * parses DailyHeathDataResp.
     */
    @POST("health/data/uploaddata")
    fun uploadHealthData(
        @Body request: HealthDataUploadReq
    ): ApiCall<BaseResp>

    @POST("health/data/everyday")
    fun uploadDailyHealthData(
        @Body request: DailyHeathDataReq
    ): ApiCall<DailyHeathDataResp>

    /**
     * Posts an AccessLogReq, and the reply is only a BaseResp.
     */
    @POST("accessLog/record")
    fun recordAccessLog(@Body request: AccessLogReq): ApiCall<BaseResp>

    @GET("qhms/token")
    fun getQhmsToken(): ApiCall<ZJTokenInfoResp>

    /**
     * invitationKey is a required query and is URL-encoded, so a key with spaces or '&' arrives
     * intact.
     */
    @GET("invite/get/integral")
    fun getInviteIntegral(
        @Query("invitationKey") invitationKey: String
    ): ApiCall<CommitInvitationResp>

    @GET("card/stargate/key")
    fun getKey(): ApiCall<KeyResp>

    /**
     * Posts a RefreshDeviceTokenReq, and the reply is only a BaseResp.
     */
    @POST("pushDevice/refreshDevice")
    fun refreshDeviceToken(@Body request: RefreshDeviceTokenReq): ApiCall<BaseResp>

    /**
     * Posts a WxLoginTokenReq and parses WXLoginTokenResp, not the LoginResp of loginWithWeChat.
     */
    @POST("oauth/weChatAccessToken")
    fun getWeChatAccessToken(@Body request: WxLoginTokenReq): ApiCall<WXLoginTokenResp>

    /**
     * The entire body is one String handed to the configured converter, so its form on the wire
     * depends on that converter.
     */
    @POST("app/pb/loginWithPhone")
    fun loginWithPhoneCode(@Body request:String):ApiCall<LoginResp>

    /**
     * Both sso calls take request types imported from the response package and parse their own
     * response types.
     */
    @POST("sso/loginByDaasc")
    fun loginByDaasc(@Body request: LoginByDaascRequest): ApiCall<LoginByDaascResp>

    @POST("sso/registerByDaasc")
    fun registerByDaasc(@Body request: RegisterByDaascDataRequest): ApiCall<RegisterByDaascResp>

    /**
     * Every path segment is fixed, so no argument can change the resource fetched. The reply is
     * parsed with the same DmConsentStatusResp type as getDmConsentStatus.
     */
    @GET("hacn-mobile-morningstar-public-papi-cert-proxy/v1/fund/annual-past-return/540002")
    fun getAnnualPastReturn() :ApiCall<DmConsentStatusResp>

    @GET("dmConsent/getSwitchStatus")
    fun getDmConsentStatus():ApiCall<DmConsentStatusResp>

    /**
     * Posts a ChallengeMakeupReq, and the reply is only a BaseResp.
     */
    @POST("challenge/makeup")
    fun makeupChallenge(@Body request: ChallengeMakeupReq):ApiCall<BaseResp>
}
