/*
 * Serves AppApiService calls from canned local data instead of a server. Methods that return a
 * value either pass a relative JSON asset path and a response class to loadMockJson, or build a
 * BaseResp in code; both paths end in ApiCall.just. Request arguments are mostly ignored: only the
 * page number in getWinningRecords and the point count in convertCardPoints change the result. The
 * only shared state is MockInit.loader, which must be set before any file-backed method runs,
 * because parsing happens inside the call rather than on subscription. Several methods read the
 * same asset file, so editing one file can change the responses of more than one method.
 */
package mock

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

import app.bridge.NativeUtils
import id.AppApiService
import hd.MockInit
import call.ApiCall

import java.util.concurrent.TimeUnit

/**
 * The class has no fields, so calls do not affect one another; repeated or out-of-order calls get
 * the same answers, except that file-backed results follow whatever the asset files and
 * MockInit.loader provide at call time.
 */
class MockApiService : AppApiService {
    /**
     * themeId is not read. The asset path is not a literal here but the string NativeUtils.a
     * returns for 3187, computed on each call before loadMockJson parses it. Changing what
     * NativeUtils returns therefore changes which file this method loads, without touching this
     * class.
     */
    override fun getWeldeTorThemeDetail(themeId: Int): ApiCall<WeldeTorThemeDetailResp> {
        return loadMockJson(NativeUtils.a(3187), WeldeTorThemeDetailResp::class.java)
    }

    override fun makeupChallenge(request: ChallengeMakeupReq): ApiCall<BaseResp> {
        TODO("Not yet implemented")
    }

    /**
     * The promo code in req is never checked, so every exchange attempt, valid or not, gets the
     * response parsed from mock/luckyDraw/exchange.json.
     */
    override fun exchangeLuckyDrawPromoCode(req: LuckyDrawPromoCodeExchangeReq): ApiCall<LuckyDrawPromoCodeExchangeResp> {
        return loadMockJson(
            "mock/luckyDraw/exchange.json",
            LuckyDrawPromoCodeExchangeResp::class.java
        )
    }

    /**
     * No login state is consulted; every call parses mock/home/dialog/logined.json again and
     * returns it as NormalHomeDialogResp.
     */
    override fun getLoginHomeDialog(): ApiCall<NormalHomeDialogResp> {
        return loadMockJson("mock/home/dialog/logined.json", NormalHomeDialogResp::class.java)
    }

    /**
     * Paging is imitated with two files, using only currentPage from req.
     */
    override fun getWinningRecords(req: WinningRecordReq): ApiCall<WinningRecordsResp> {
        // Only a currentPage of exactly 1 selects records.json. Every other value, such as 0, 2, 3
        // or a negative number, falls through to records1.json, so pages after the second repeat
        // the second page's contents.
        if (req.currentPage == 1)
            return loadMockJson("mock/luckyDraw/records.json", WinningRecordsResp::class.java)
        return loadMockJson("mock/luckyDraw/records1.json", WinningRecordsResp::class.java)
    }


    override fun getNewMessages(): ApiCall<CheckNewMessageResp> {
        TODO("Not yet implemented")
    }

    override fun findMemberCopy(request: TierStrategyReq): ApiCall<TierStrategyResp> {
        TODO("Not yet implemented")
    }

    override fun loginByDaasc(body: LoginByDaascRequest): ApiCall<LoginByDaascResp> {
        TODO("Not yet implemented")
    }

    /**
     * The result comes from the coupon folder and is parsed as UnuseCouponDialogResp, so content
     * for this dialog is edited in mock/coupon/dialog.json and not in a profile file.
     */
    override fun getMyProfileDialog(): ApiCall<UnuseCouponDialogResp> {
        return loadMockJson("mock/coupon/dialog.json", UnuseCouponDialogResp::class.java)
    }

    /**
     * request is not read; every activity and friend query gets the same friend list.
     */
    override fun getFriendJoinedActivities(request: ActivityFriendListReq): ApiCall<ActivityFriendListResp> {
        return loadMockJson("mock/activity/friend_list.json", ActivityFriendListResp::class.java)
    }

    override fun getTierMembershipCode(req: TierMembershipCodeReq): ApiCall<TierMembershipCodeResp> {
        TODO("Not yet implemented")
    }

    override fun batchUpdateMyTopics(request: ArticleTopicReq): ApiCall<BaseResp> {
        TODO("Not yet implemented")
    }

    /**
     * req is not read, so every banner position or filter receives the same adDynamic.json
     * content.
     */
    override fun queryBanners(req: AdDynamicReq): ApiCall<AdDynamicResp> {
        return loadMockJson("mock/home/adDynamic.json", AdDynamicResp::class.java)
    }

    /**
     * activityId is not read; any id, including an empty one, returns the same detail.json.
     */
    override fun getActivityDetail(activityId: String): ApiCall<ActivityDetailResp> {
        return loadMockJson("mock/activity/detail.json", ActivityDetailResp::class.java)
    }

    /**
     * Card info is parsed from mock/card/my.json; bindCard, unbindCard and linkNttCard do not
     * write to it, so the card shown here stays the same after those calls.
     */
    override fun getMyCard(): ApiCall<CardInfoResp> {
        return loadMockJson("mock/card/my.json", CardInfoResp::class.java)
    }

    override fun searchArticles(req: ArticleSearchReq): ApiCall<ArticleSearchResp> {
        TODO("Not yet implemented")
    }

    /**
     * Edit and add share mock/bodyData/edit.json (see addBodyData), so the two operations cannot
     * be told apart by their response. The values in request are not echoed back.
     */
    override fun editBodyData(request: BodyDataReq): ApiCall<BodyDataEditResp> {
        return loadMockJson("mock/bodyData/edit.json", BodyDataEditResp::class.java)
    }

    override fun answerLuckyDrawQuestion(req: LuckyDrawAnswerQuestionReq): ApiCall<BaseResp> {
        TODO("Not yet implemented")
    }

    /**
     * Each call reads and parses mock/user_level.json again, so edits to the file show up on the
     * next call without restarting.
     */
    override fun getUserLevel(): ApiCall<UserLevelResp> {
        return loadMockJson("mock/user_level.json", UserLevelResp::class.java)
    }

    /**
     * The status comes from cm_consent_status.json, a different file from the one switchDmConsent
     * reads, so switching consent does not change what this method reports.
     */
    override fun getDmConsentStatus(): ApiCall<DmConsentStatusResp> {
        return loadMockJson("mock/dm/cm_consent_status.json", DmConsentStatusResp::class.java)
    }

    override fun submitHealthQuizAnswer(body: AnswerReq): ApiCall<AnswerResp> {
        TODO("Not yet implemented")
    }

    /**
     * The contents of req are not parsed; every EID request gets the same EidParseResp from
     * mock/eid/eid.json.
     */
    override fun parseEid(req: EidParseReq): ApiCall<EidParseResp> {
        return loadMockJson("mock/eid/eid.json", EidParseResp::class.java)
    }

    override fun editMyProfile(request: MyProfileEditReq): ApiCall<BaseResp> {
        TODO("Not yet implemented")
    }

    override fun getIntegralDetail(page: Int, pageSize: Int): ApiCall<IntegralDetailResp> {
        TODO("Not yet implemented")
    }

    /**
     * request is not read, so filters or paging in ArticleListReq do not change the list returned
     * from mock/article_list.json.
     */
    override fun queryArticleList(request: ArticleListReq): ApiCall<ArticleListResp> {
        return loadMockJson("mock/article_list.json", ArticleListResp::class.java)
    }

    override fun getSysConfig(request: SysConfigReq): ApiCall<SysConfigResp> {
        TODO("Not yet implemented")
    }

    override fun getActivityList1(request: ActivityListReq): ApiCall<ActivityListResp> {
        TODO("Not yet implemented")
    }

    /**
     * The card details in body are not verified; linking always produces the response stored in
     * mock/card/nttLink.json.
     */
    override fun linkNttCard(body: NTTCardVerifyReq): ApiCall<NTTCardVerifyResp> {
        return loadMockJson("mock/card/nttLink.json", NTTCardVerifyResp::class.java)
    }

    override fun updateMessageStatus(req: MessageUpdateStatusReq): ApiCall<BaseResp> {
        TODO("Not yet implemented")
    }

    /**
     * articleId is not read, so every article opens with the same content from
     * mock/article_detail.json.
     */
    override fun getArticleCollectionDetail(articleId: String): ApiCall<ArticleDetailResp> {
        return loadMockJson("mock/article_detail.json", ArticleDetailResp::class.java)
    }

    override fun receiveTierRewardByPoints(
        milestoneId: String,
        couponId: String
    ): ApiCall<ExchangeCouponResp> {
        // milestoneId and couponId are not read; any pair gets the same ExchangeCouponResp from
        // mock/tier/exchange.json.
        return loadMockJson("mock/tier/exchange.json", ExchangeCouponResp::class.java)
    }

    override fun applyFriend(request: FriendApplyReq): ApiCall<BaseResp> {
        TODO("Not yet implemented")
    }

    override fun getQrScanAppointmentResult(code: String): ApiCall<QrScanAppointmentResultResp> {
        TODO("Not yet implemented")
    }

    override fun getActivityLastSteps(activityId: String): ApiCall<ActivityLastStepsResp> {
        TODO("Not yet implemented")
    }

    /**
     * request is not read; the same activity list from mock/activity/list.json is returned for
     * every page or filter.
     */
    override fun getMyActivityList(request: ActivityListReq): ApiCall<ActivityListResp> {
        return loadMockJson("mock/activity/list.json", ActivityListResp::class.java)
    }

    /**
     * mock/phoneLogin.json is also read by loginWithPhoneCode, where it is parsed as LoginResp.
     * Because this method parses it as RegisterResp, a change to that file affects both
     * registration and code login.
     */
    override fun registerMobile(request: RegisterReq): ApiCall<RegisterResp> {
        return loadMockJson("mock/phoneLogin.json", RegisterResp::class.java)
    }

    /**
     * The response is built in memory instead of being read from a file, so this works even before
     * MockInit.loader is set. Only code is assigned (200); other BaseResp fields are left as the
     * no-argument constructor sets them.
     */
    override fun joinActivity(request: JoinActivityReq): ApiCall<BaseResp> {
        return BaseResp().apply { code = 200 }.let {
            // ApiCall.just passes the value through the same assembly hook as other ApiCall sources.
            ApiCall.just(it)
        }
    }

    override fun receiveTierReward(id: String): ApiCall<ReceivedCouponResp> {
        TODO("Not yet implemented")
    }

    override fun postNttCardResult(body: Ntt3di0PostResultBodyReq): ApiCall<NTT3di0FlowResp> {
        TODO("Not yet implemented")
    }

    override fun getCouponMainDetail(id: String): ApiCall<CouponDetailResp> {
        TODO("Not yet implemented")
    }

    /**
     * uid is not read; every user gets the tags stored in mock/my_article_tags.json.
     */
    override fun searchArticleTags(uid: String): ApiCall<ArticleTagResp> {
        return loadMockJson("mock/my_article_tags.json", ArticleTagResp::class.java)
    }


    /**
     * Shared loader for every file-backed mock. The path is relative to the asset root read by
     * MockInit.loader, which must be set before the first call. fromJson runs while the
     * argument to ApiCall.just is evaluated, that is, when this method is called and not on
     * subscription. Each call reads and parses the file again, and if fromJson throws, the
     * exception reaches the caller directly instead of arriving as a stream error.
     */
    fun <T : Any> loadMockJson(json: String, clazz: Class<T>): ApiCall<T> {
        // The type parameter comes only from clazz, so different methods can parse one file as
        // different classes, as happens with mock/tag/search.json and mock/phoneLogin.json.
        return ApiCall.just(MockInit.loader.fromJson(json, clazz))
    }

    override fun authorizeData(request: AuthorizeReq): ApiCall<BaseResp> {
        TODO("Not yet implemented")
    }

    override fun authorizeIntegralStep(): ApiCall<BaseResp> {
        TODO("Not yet implemented")
    }

    /**
     * idArray is not read, so the counts do not depend on which articles are asked about.
     * mock/tag/search.json is parsed here as CollectionCountResp, while addArticleCollection and
     * deleteArticleCollection parse the same file as BaseResp, so editing it affects all three
     * methods.
     */
    override fun queryCollectionCounts(idArray: Array<ArticleCollectionEditReq>): ApiCall<CollectionCountResp> {
        return loadMockJson("mock/tag/search.json", CollectionCountResp::class.java)
    }

    override fun postCard3ds(body: NTT3di0FlowReq): ApiCall<NTT3di0FlowResp> {
        TODO("Not yet implemented")
    }

    override fun getDevicesWhitelist(): ApiCall<DevicesWhitelistResp> {
        TODO("Not yet implemented")
    }

    /**
     * page, pageSize and weldeTorId are ignored; every page returns the same history.
     */
    override fun getWeldeTorRewardHistory(
        page: Int,
        pageSize: Int,
        weldeTorId: Int
    ): ApiCall<WeldeTorRewardHistoryResp> {
        return loadMockJson("mock/weldetor/history.json", WeldeTorRewardHistoryResp::class.java)
    }

    override fun getKey(): ApiCall<KeyResp> {
        TODO("Not yet implemented")
    }

    /**
     * cardId is not read, and nothing is removed from the data behind getMyCard, which still
     * returns the same card after an unbind.
     */
    override fun unbindCard(cardId: String): ApiCall<CardUnbindResp> {
        return loadMockJson("mock/card/unbind.json", CardUnbindResp::class.java)
    }

    override fun getHomePageActivities(): ApiCall<HomePageResp> {
        TODO("Not yet implemented")
    }

    override fun getLatestHealthDataUploadTime(type: String?): ApiCall<HealthDataUploadLastTimeResp> {
        TODO("Not yet implemented")
    }

    override fun getPackageConfig(key: String): ApiCall<PackageConfigResp> {
        TODO("Not yet implemented")
    }

    override fun getChallengeHistory(request: ChallengeHistoryReq): ApiCall<ChallengeHistoryResp> {
        TODO("Not yet implemented")
    }

    override fun rewardIntegral(): ApiCall<BaseResp> {
        TODO("Not yet implemented")
    }

    override fun getFriendApplies(): ApiCall<UserFriendResp> {
        TODO("Not yet implemented")
    }

    /**
     * request is not read; the current challenge list always comes from
     * mock/health/challenge/currentList.json.
     */
    override fun getCurrentChallenges(request: ChallengeCurrentReq): ApiCall<ChallengeCurrentListResp> {
        return loadMockJson(
            "mock/health/challenge/currentList.json",
            ChallengeCurrentListResp::class.java
        )
    }

    override fun checkBindStatus(): ApiCall<AccountSettingResp> {
        TODO("Not yet implemented")
    }

    override fun queryCollectedArticles(request: ArticleCollectionListReq): ApiCall<ArticleListResp> {
        TODO("Not yet implemented")
    }

    override fun deleteArticleCollection(request: ArticleCollectionEditReq): ApiCall<BaseResp> {
        // Deleting returns the same parsed file as adding (see addArticleCollection), and no
        // collection state is kept, so a delete followed by an add leaves nothing that later calls
        // can observe.
        return loadMockJson("mock/tag/search.json", BaseResp::class.java)
    }

    override fun getAnnualPastReturn(): ApiCall<DmConsentStatusResp> {
        TODO("Not yet implemented")
    }

    /**
     * map may be null or empty and is never read, so any date or filter passed in gets the same
     * DashboardResp.
     */
    override fun queryTodaySteps(map: Map<String, String>?): ApiCall<DashboardResp> {
        return loadMockJson("mock/today/step/enquiry/enquiry.json", DashboardResp::class.java)
    }

    /**
     * id is not read; every fund id returns the same SimplyFundDetailResp from
     * mock/simplyFund/detail.json.
     */
    override fun getHealthyFinanceDetail(id: Int): ApiCall<SimplyFundDetailResp> {
        return loadMockJson("mock/simplyFund/detail.json", SimplyFundDetailResp::class.java)
    }

    /**
     * body is not read, so the reward response is the same whichever item or theme is claimed.
     */
    override fun getRewardGift(body: WeldeTorRewardedReq): ApiCall<WeldeTorRewardResp> {
        return loadMockJson("mock/weldetor/rewarded.json", WeldeTorRewardResp::class.java)
    }

    override fun modifyPassword(request: ModifyPwdReq): ApiCall<BaseResp> {
        TODO("Not yet implemented")
    }

    override fun getHomePlacards(): ApiCall<HomePlacardResp> {
        TODO("Not yet implemented")
    }

    override fun receiveTodayIntegral(): ApiCall<BaseResp> {
        TODO("Not yet implemented")
    }

    /**
     * The theme list comes from mock/weldetor/stampList.json, while getWeldeTorThemeDetail takes
     * its path from NativeUtils, so the two can point at data that does not match.
     */
    override fun getWeldeTorThemes(): ApiCall<WeldeTorListResp> {
        return loadMockJson("mock/weldetor/stampList.json", WeldeTorListResp::class.java)
    }

    override fun getNormalHomeDialog(): ApiCall<NormalHomeDialogResp> {
        TODO("Not yet implemented")
    }

    /**
     * Tier details come from mock/tier/myTier.json; receiveTierRewardByPoints does not change this
     * file, so the tier shown stays the same after an exchange.
     */
    override fun getMyTier(): ApiCall<TierDetailResp> {
        return loadMockJson("mock/tier/myTier.json", TierDetailResp::class.java)
    }

    /**
     * The token data is read from mock/thirdParty/zjToken.json on each call, so every caller gets
     * the same token values until that file is changed.
     */
    override fun getQhmsToken(): ApiCall<ZJTokenInfoResp> {
        return loadMockJson("mock/thirdParty/zjToken.json", ZJTokenInfoResp::class.java)
    }

    override fun unbindWeChat(): ApiCall<BaseResp> {
        TODO("Not yet implemented")
    }

    override fun searchAllTopics(): ApiCall<ArticleAllTopicResp> {
        TODO("Not yet implemented")
    }

    /**
     * req is not read; any promo code gets the PromoCodeLuckyResp stored in
     * mock/promoCode/get.json.
     */
    override fun usePromoVoucherCode(req: PromoCodeLuckyReq): ApiCall<PromoCodeLuckyResp> {
        return loadMockJson("mock/promoCode/get.json", PromoCodeLuckyResp::class.java)
    }

    override fun getHealthQuizDesc(quizId: Int): ApiCall<ChallengeQuizResp> {
        TODO("Not yet implemented")
    }

    /**
     * mock/no_data_resp.json is shared with sendBindSms and recordAccessLog, so changing its
     * contents changes the result of all three. request is not validated.
     */
    override fun bindMobile(request: BindMobileReq): ApiCall<BaseResp> {
        return loadMockJson("mock/no_data_resp.json", BaseResp::class.java)
    }

    /**
     * Adding body data reads the same edit.json as editBodyData. getBodyData reads
     * mock/bodyData/search.json instead, so added values never appear in later reads.
     */
    override fun addBodyData(request: BodyDataReq): ApiCall<BodyDataEditResp> {
        return loadMockJson("mock/bodyData/edit.json", BodyDataEditResp::class.java)
    }

    override fun acceptFriend(request: FriendApplyReq): ApiCall<BaseResp> {
        TODO("Not yet implemented")
    }

    /**
     * req is not read; the result comes from mock/dm/set.json and leaves the status file used by
     * getDmConsentStatus unchanged.
     */
    override fun switchDmConsent(req: DmConsentStatusReq): ApiCall<BaseResp> {
        return loadMockJson("mock/dm/set.json", BaseResp::class.java)
    }

    override fun receiveActivityIntegral(request: IntegralReceiveReq): ApiCall<BaseResp> {
        TODO("Not yet implemented")
    }

    /**
     * msgVCode is not checked, so any verification code, including a wrong one, gets the response
     * in mock/retrieve_password.json.
     */
    override fun retrievePassword(msgVCode: String): ApiCall<BaseResp> {
        return loadMockJson("mock/retrieve_password.json", BaseResp::class.java)
    }

    override fun getSignInHospital(code: String): ApiCall<SignInHospitalResp> {
        TODO("Not yet implemented")
    }

    override fun getNewDiscountBenefits(req: MembershipBenefits4Req): ApiCall<MembershipBenefits4Resp> {
        TODO("Not yet implemented")
    }

    override fun getArticlePoint(request: ArticlePointReq): ApiCall<BaseResp> {
        TODO("Not yet implemented")
    }

    override fun getWeChatAccessToken(request: WxLoginTokenReq): ApiCall<WXLoginTokenResp> {
        TODO("Not yet implemented")
    }

    override fun getActivityList(request: ActivityListReq): ApiCall<ActivityListResp> {
        TODO("Not yet implemented")
    }

    override fun buyEShopItem(params: Map<String, String>): ApiCall<QHMSInfoResp> {
        TODO("Not yet implemented")
    }

    override fun getVideoList(): ApiCall<PriveVelResp> {
        TODO("Not yet implemented")
    }

    override fun getArticleCollectionRecord(articleId: String): ApiCall<BaseResp> {
        TODO("Not yet implemented")
    }

    /**
     * request is not read and no SMS is sent; the response is the same no_data_resp.json used by
     * bindMobile and recordAccessLog.
     */
    override fun sendBindSms(request: SendSmsReq): ApiCall<BaseResp> {
        return loadMockJson("mock/no_data_resp.json", BaseResp::class.java)
    }

    override fun updateMarketingStatus(req: MarketingStatusReq): ApiCall<BaseResp> {
        TODO("Not yet implemented")
    }

    /**
     * Eligibility is fixed by mock/membership/discount/whether.json, so testing an eligible and an
     * ineligible user means editing that file.
     */
    override fun getDiscountEligibility(): ApiCall<MembershipBeneFitEntranceResp> {
        return loadMockJson(
            "mock/membership/discount/whether.json",
            MembershipBeneFitEntranceResp::class.java
        )
    }

    override fun queryHealthHistorySteps(request: HealthDataHistoryListReq): ApiCall<HealthDataHistoryListResp> {
        TODO("Not yet implemented")
    }

    override fun getTierCouponList(type: Int): ApiCall<MyCouponListResp> {
        TODO("Not yet implemented")
    }

    override fun getInvitationCode(): ApiCall<MyInvitationCodeResp> {
        TODO("Not yet implemented")
    }

    override fun uploadHealthData(body: HealthDataUploadReq): ApiCall<BaseResp> {
        TODO("Not yet implemented")
    }

    override fun loginWithWeChat(request: WXLoginReq): ApiCall<LoginResp> {
        TODO("Not yet implemented")
    }

    override fun registerByDaasc(body: RegisterByDaascDataRequest): ApiCall<RegisterByDaascResp> {
        TODO("Not yet implemented")
    }

    /**
     * id is not read. getTierCouponDetailByStatus parses the same mock/coupon/detail.json, so both
     * lookups return identical coupon details for any id.
     */
    override fun getTierCouponDetail(id: String): ApiCall<CouponDetailResp> {
        return loadMockJson("mock/coupon/detail.json", CouponDetailResp::class.java)
    }

    override fun sendEmail(request: SendEmailReq): ApiCall<BaseResp> {
        TODO("Not yet implemented")
    }

    override fun bindWeChat(request: WXLoginReq): ApiCall<BaseResp> {
        TODO("Not yet implemented")
    }

    override fun getInviteIntegral(key: String): ApiCall<CommitInvitationResp> {
        TODO("Not yet implemented")
    }

    override fun logout(): ApiCall<BaseResp> {
        TODO("Not yet implemented")
    }

    override fun searchTopics(): ApiCall<ArticleTopicResp> {
        TODO("Not yet implemented")
    }

    /**
     * count is not read; a single turn and a multiple turn return the same TurnDrawResp from
     * mock/luckyDraw/turn.json.
     */
    override fun turnLuckyDraw(count: Int): ApiCall<TurnDrawResp> {
        return loadMockJson("mock/luckyDraw/turn.json", TurnDrawResp::class.java)
    }

    override fun getActivityFriendRank(activityId: String): ApiCall<ActivityFriendMoreResp> {
        TODO("Not yet implemented")
    }

    override fun getIntegralReceivedStatus(): ApiCall<BaseResp> {
        TODO("Not yet implemented")
    }

    override fun validateSmsMessage(request: SmsValidateMessageReq): ApiCall<BaseResp> {
        TODO("Not yet implemented")
    }

    override fun getFriendContacts(arr: Array<String>): ApiCall<UserFriendResp> {
        TODO("Not yet implemented")
    }

    override fun getTierInfo(type: Int): ApiCall<TierInfoResp> {
        TODO("Not yet implemented")
    }

    override fun getLysCardKey(): ApiCall<KeyResp> {
        TODO("Not yet implemented")
    }

    override fun getInsuranceFund(id: Int): ApiCall<EAppointmentDetailResp> {
        TODO("Not yet implemented")
    }

    override fun getQrCodeType(code: String): ApiCall<QrCodeTypeResp> {
        TODO("Not yet implemented")
    }

    /**
     * The configuration comes from mock/card/conversion.json, but convertCardPoints does not read
     * it; that method derives its result only from the requested points.
     */
    override fun getQuadeDorConfig(): ApiCall<QuadeDorResp> {
        return loadMockJson("mock/card/conversion.json", QuadeDorResp::class.java)
    }

    override fun getMyProfile(): ApiCall<MyProfileResp> {
        TODO("Not yet implemented")
    }

    override fun bindEmail(request: BindEmailReq): ApiCall<BaseResp> {
        TODO("Not yet implemented")
    }

    /**
     * The response is built in memory with the fixed code 999886, so version checks need neither
     * an asset file nor MockInit.loader, and every caller sees the same code.
     */
    override fun checkVersion(): ApiCall<BaseResp> {
        return BaseResp().apply {
            code = 999886
        }.let {
            ApiCall.just(it)
        }
    }

    /**
     * Shares mock/coupon/detail.json with getTierCouponDetail; id and any status it stands for are
     * ignored.
     */
    override fun getTierCouponDetailByStatus(id: String): ApiCall<CouponDetailResp> {
        return loadMockJson("mock/coupon/detail.json", CouponDetailResp::class.java)
    }

    /**
     * Reads mock/bodyData/search.json, a different file from the one used by addBodyData and
     * editBodyData, so body data never reflects earlier edits.
     */
    override fun getBodyData(): ApiCall<BodyDataResp> {
        return loadMockJson("mock/bodyData/search.json", BodyDataResp::class.java)
    }

    override fun uploadDailyHealthData(request: DailyHeathDataReq): ApiCall<DailyHeathDataResp> {
        TODO("Not yet implemented")
    }

    override fun getMilestoneCouponDetailByStatus(id: String): ApiCall<CouponDetailResp> {
        TODO("Not yet implemented")
    }

    override fun getMyMessages(req: ArticleListReq): ApiCall<MessageCenterResp> {
        TODO("Not yet implemented")
    }

    /**
     * Each call returns the prize detail stored in mock/luckyDraw/detail.json; turnLuckyDraw does
     * not update it.
     */
    override fun getPrizeDetail(): ApiCall<LuckyDrawDetailResp> {
        return loadMockJson("mock/luckyDraw/detail.json", LuckyDrawDetailResp::class.java)
    }

    /**
     * The response code is computed from req.point with Int division, and no asset file is read.
     * The same point value always gives the same code.
     */
    override fun convertCardPoints(req: QuadeDorReq): ApiCall<BaseResp> {
        return BaseResp().apply {
            // Fallback kept only when neither range below matches, that is, for negative points or
            // points above 200000: 250000 gives 250, and -1500 gives -1 because Int division
            // truncates toward zero.
            code = req.point / 1000
            // 0 until 180000 covers 0 to 179999: 0 gives 103100, 5000 gives 103105, and 179999
            // gives 103100 + 179 = 103279.
            if (req.point in 0 until 180000) {
                code = 103100 + req.point / 1000
            } else if (req.point in 180000..200000) {
                // 180000..200000 includes both ends: 180000 gives 102820 + 180 = 103000, and
                // 200000 gives 103020. These codes are lower than the codes from the first range,
                // so codes do not grow with points across the 180000 boundary.
                code = 102820 + req.point / 1000
            }
            message = ""
        }.let {
            ApiCall.just(it)
        }
    }

    override fun getTimeLimitedBenefits(type: Int): ApiCall<MembershipBenefitsResp> {
        TODO("Not yet implemented")
    }

    /**
     * Password login reads mock/pwdLogin.json, while loginWithPhoneCode reads
     * mock/phoneLogin.json. request is not checked, so every phone and password pair logs in with
     * the same LoginResp.
     */
    override fun loginWithPhone(request: LoginReq): ApiCall<LoginResp> {
        return loadMockJson("mock/pwdLogin.json", LoginResp::class.java)
    }

    override fun getNewMessageCount(): ApiCall<NewMessageCountResp> {
        TODO("Not yet implemented")
    }

    override fun getEShopList(): ApiCall<EShopInfoResp> {
        TODO("Not yet implemented")
    }

    override fun scanQrCode(request: QrCodeScanRequest): ApiCall<QrScanResultResp> {
        TODO("Not yet implemented")
    }

    override fun refreshDeviceToken(req: RefreshDeviceTokenReq): ApiCall<BaseResp> {
        TODO("Not yet implemented")
    }

    override fun getMarketingStatus(): ApiCall<MarketingStatusResp> {
        TODO("Not yet implemented")
    }

    /**
     * phoneNumber is not read. The file is shared with registerMobile, which parses it as
     * RegisterResp, so it must suit both response classes to keep both calls working.
     */
    override fun loginWithPhoneCode(phoneNumber: String): ApiCall<LoginResp> {
        return loadMockJson("mock/phoneLogin.json", LoginResp::class.java)
    }

    /**
     * body is not read; the same histogram data is returned for every date range or data type
     * requested.
     */
    override fun queryHealthHistogram(body: HealthDataHistoryGramReq): ApiCall<HistoryGramResp> {
        return loadMockJson(
            "mock/health/data/query/histogram.json",
            HistoryGramResp::class.java
        )
    }

    override fun getVideoDetail(id: String): ApiCall<PriveVelDetailsResp> {
        TODO("Not yet implemented")
    }

    /**
     * The friend leaderboard is read from mock/leaderboard/friend/board.json on every call; friend
     * requests made through other methods do not change it.
     */
    override fun getFriendLeaderboard(): ApiCall<FriendBoardResp> {
        return loadMockJson("mock/leaderboard/friend/board.json", FriendBoardResp::class.java)
    }

    /**
     * req is not read; every upgrade request gets the same AlvaNoDetailResp from
     * mock/alvaNo/detail.json.
     */
    override fun upgradeTimeAlvaNo(req: AlvaNoDetailReq): ApiCall<AlvaNoDetailResp> {
        return loadMockJson("mock/alvaNo/detail.json", AlvaNoDetailResp::class.java)
    }

    override fun bindCard(body: CardBindReq): ApiCall<CardBindResp> {
        TODO("Not yet implemented")
    }

    /**
     * Returns the same parsed mock/tag/search.json that deleteArticleCollection and
     * queryCollectionCounts use, here as BaseResp; request is not read.
     */
    override fun addArticleCollection(request: ArticleCollectionEditReq): ApiCall<BaseResp> {
        return loadMockJson("mock/tag/search.json", BaseResp::class.java)
    }

    /**
     * The access log in req is not stored anywhere; the shared no_data_resp.json result is
     * returned.
     */
    override fun recordAccessLog(req: AccessLogReq): ApiCall<BaseResp> {
        return loadMockJson("mock/no_data_resp.json", BaseResp::class.java)
    }

    /**
     * id is not read, so every announcement opens with the content in mock/home/tailDetail.json,
     * which need not match an entry in tails.json.
     */
    override fun getAnnouncementDetail(id: String): ApiCall<TailDetailResp> {
        return loadMockJson("mock/home/tailDetail.json", TailDetailResp::class.java)
    }

    /**
     * The announcement list comes from mock/home/tails.json; getAnnouncementDetail returns one
     * fixed detail whatever id from this list is passed.
     */
    override fun getAnnouncementList(): ApiCall<TailsResp> {
        return loadMockJson("mock/home/tails.json", TailsResp::class.java)
    }

    override fun getFriendList(): ApiCall<UserFriendResp> {
        TODO("Not yet implemented")
    }

    /**
     * The 10000 ms delay is applied to the ApiCall that loadMockJson has already returned, so
     * reading and parsing happen at once. A parse error therefore reaches the caller immediately
     * rather than after ten seconds.
     */
    override fun getSkinPacks(): ApiCall<SkinPackResp> {
        return loadMockJson("mock/skin/config.json", SkinPackResp::class.java)
            .delay(10000L, TimeUnit.MILLISECONDS)
    }

    /**
     * dynamicId is not read; every id gets the same DynamicDetailResp from
     * mock/dynamic/detail.json.
     */
    override fun getDynamicDetail(dynamicId: Int): ApiCall<DynamicDetailResp> {
        return loadMockJson("mock/dynamic/detail.json", DynamicDetailResp::class.java)
    }

    /**
     * uid is not read, so every user's page shows the data in mock/mine_info.json.
     */
    override fun getMineInfo(uid: String): ApiCall<MineInfoResp> {
        return loadMockJson("mock/mine_info.json", MineInfoResp::class.java)
    }
}
