/*
 * Turns server response objects into the values the app's RxJava pipelines pass on, such as paged
 * challenge lists, friend beans, leaderboard results, QR scan results and today's steps. It also
 * serves as an error consumer, a file filter and a failure listener. A single class covers all of
 * these: an int kind set at construction picks the branch inside apply() and filter(), and the
 * static instances give each kind a shared object. mergeTopics does not depend on kind; it
 * combines a followed-topics response and an all-topics response into a Pair, and throws
 * ApiException when either one failed. Apply mutates the response it is given only in the
 * dynamic-detail case.
 */
package app.handler;

import android.text.TextUtils;

import com.zalvolia.retrofit_data.entity.data.DashboardData;
import com.zalvolia.retrofit_data.entity.data.FriendBoardData;
import com.zalvolia.retrofit_data.entity.data.FriendLeaderBoardVo;
import com.zalvolia.retrofit_data.entity.resposne.ActivityLastStepData;
import com.zalvolia.retrofit_data.entity.resposne.ActivityLastStepsResp;
import com.zalvolia.retrofit_data.entity.resposne.ActivityListData;
import com.zalvolia.retrofit_data.entity.resposne.ActivityListResp;
import com.zalvolia.retrofit_data.entity.resposne.ArticleAllTopicItem;
import com.zalvolia.retrofit_data.entity.resposne.ArticleAllTopicResp;
import com.zalvolia.retrofit_data.entity.resposne.ArticleTopicItem;
import com.zalvolia.retrofit_data.entity.resposne.ArticleTopicResp;
import com.zalvolia.retrofit_data.entity.resposne.BaseResp;
import com.zalvolia.retrofit_data.entity.resposne.DashboardResp;
import com.zalvolia.retrofit_data.entity.resposne.DynamicDetailButton;
import com.zalvolia.retrofit_data.entity.resposne.DynamicDetailData;
import com.zalvolia.retrofit_data.entity.resposne.DynamicDetailResp;
import com.zalvolia.retrofit_data.entity.resposne.DynamicDiscountInfo;
import com.zalvolia.retrofit_data.entity.resposne.FriendBoardResp;
import com.zalvolia.retrofit_data.entity.resposne.KeyResp;
import com.zalvolia.retrofit_data.entity.resposne.MyProfileResp;
import com.zalvolia.retrofit_data.entity.resposne.QrScanAppointmentResultResp;
import com.zalvolia.retrofit_data.entity.resposne.UserFriendData;
import com.zalvolia.retrofit_data.entity.resposne.UserFriendResp;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hms.health.aaci;

import app.challenge2.ChallengeInfo;
import kotlin.collections.CollectionsKt;
import app.common.api.ApiCallbackBuilder;
import app.friend.FriendUiBoardVo;
import app.friend.FriendBoardResult;
import app.friend2.FriendBean;
import app.health.qrscan.QrScanPresenter;
import kotlin.jvm.internal.Intrinsics;
import app.network.ApiException;
import app.network.ErrorType;
import app.network.ServerErrorException;
import kotlin.Pair;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import app.steps.TodayStepsInfo;
import app.ui2.HtmlFormatter;
import app.ui2.Utils;
import app.bridge.NativeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * One class implements several callback interfaces, but only apply() and filter() look at kind;
 * accept, onFailure and run behave the same for every instance.
 */
public final class ResultMapper implements Function, Consumer, Runnable,
        com.huawei.agconnect.crash.symbol.lib.c.b_2.a_2, OnFailureListener {
    /**
     * Shared instances for kinds 0 to 15. apply() has its own branches only for kinds 1 to 9 and
     * treats every other kind, including 0, as a profile response; filter() singles out only kind
     * 13.
     */
    public static final ResultMapper profileMapper = new ResultMapper(0);
    public static final ResultMapper keyMapper = new ResultMapper(1);
    public static final ResultMapper stepsMapper = new ResultMapper(2);
    public static final ResultMapper successChecker = new ResultMapper(3);
    public static final ResultMapper activityListMapper = new ResultMapper(4);
    public static final ResultMapper dynamicDetailMapper = new ResultMapper(5);
    public static final ResultMapper friendListMapper = new ResultMapper(6);
    public static final ResultMapper friendBoardMapper = new ResultMapper(7);
    public static final ResultMapper qrScanMapper = new ResultMapper(8);
    public static final ResultMapper dashboardMapper = new ResultMapper(9);
    public static final ResultMapper topicMapper = new ResultMapper(10);
    public static final ResultMapper pageMapper = new ResultMapper(11);
    public static final ResultMapper listMapper = new ResultMapper(12);
    public static final ResultMapper symbolFilter = new ResultMapper(13);
    public static final ResultMapper fileMapper = new ResultMapper(14);
    public static final ResultMapper defaultMapper = new ResultMapper(15);
    // Selects which mapping apply() and filter() perform.
    public final int kind;

    // Returns the followed topics (sorted) and the remaining topics that are not yet followed.
    public Object mergeTopics(Object obj, Object obj2) throws ApiException {
        ArticleTopicResp resp = (ArticleTopicResp) obj;
        ArticleAllTopicResp resp2 = (ArticleAllTopicResp) obj2;
        ErrorType errorType = ErrorType.INTERNAL_EXCEPTION;
        // The fetched string only names the first parameter in the null-check failure message.
        String paramName = NativeUtils.getString(401);
        Intrinsics.checkNotNullParameter(resp, paramName);
        Intrinsics.checkNotNullParameter(resp2, "allResp");
        ArrayList list = new ArrayList();
        ArrayList list2 = new ArrayList();
        // If either response failed, one of the two branches below always throws. The
        // followed-topics response is checked first, so when both fail the exception carries
        // resp's code.
        if (!resp.isSuccess() || !resp2.isSuccess()) {
            if (!resp.isSuccess()) {
                throw new ApiException(errorType, new ServerErrorException(resp.getCode(), resp));
            } else if (!resp2.isSuccess()) {
                throw new ApiException(errorType, new ServerErrorException(resp2.getCode(), resp2));
            }
        } else {
            List<ArticleTopicItem> data = resp.getData();
            List<ArticleAllTopicItem> data2 = resp2.getData();
            // TopicComparator orders the followed topics. The same sorted list feeds both the
            // first result and the membership test below.
            List sorted = CollectionsKt.sortedWith(data, new TopicComparator<>());
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(sorted, 10));
            Iterator it = sorted.iterator();
            while (it.hasNext()) {
                ArticleTopicItem articleTopicItem = (ArticleTopicItem) it.next();
                // Each followed topic becomes an ArticleAllTopicItem that uses its topic text as
                // the name, so both result lists share one element type.
                arrayList.add(new ArticleAllTopicItem(articleTopicItem.getTopic(), articleTopicItem.getId()));
            }
            list.addAll(arrayList);
            // Keeps every topic from the full list whose id matches no followed topic, scanning
            // the followed list once per item. Example: followed ids 2 and 5 with all ids 1, 2 and
            // 3 leaves ids 1 and 3 in the second list.
            for (ArticleAllTopicItem articleAllTopicItem : data2) {
                boolean found;
                Iterator it2 = sorted.iterator();
                while (true) {
                    if (!it2.hasNext()) {
                        found = false;
                        break;
                    }
                    // TextUtils.equals compares ids by value and treats two null ids as equal.
                    if (TextUtils.equals(((ArticleTopicItem) it2.next()).getId(), articleAllTopicItem.getId())) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    list2.add(new ArticleAllTopicItem(articleAllTopicItem.getName(), articleAllTopicItem.getId()));
                }
            }
        }
        // On success the Pair holds the followed topics first and the not-yet-followed topics
        // second.
        return new Pair<>(list, list2);
    }

    @Override
    public void accept(Object obj) {
        // Serves as the error consumer for every kind. It only prints the stack trace, so the
        // error goes no further.
        Throwable th = (Throwable) obj;
        th.printStackTrace();
    }

    @Override
    public Object apply(Object obj) {
        // Kinds 1 to 9 have their own branches; kind 0 and every kind above 9 reach default.
        switch (this.kind) {
            case 1:
                KeyResp resp2 = (KeyResp) obj;
                Intrinsics.checkNotNullParameter(resp2, "it");
                return resp2.getData();
            case 2:
                ActivityLastStepsResp resp3 = (ActivityLastStepsResp) obj;
                Intrinsics.checkNotNullParameter(resp3, "it");
                ActivityLastStepData data = resp3.getData();
                // A missing data object yields 0 steps rather than null.
                return Integer.valueOf(data != null ? data.getSteps() : 0);
            case 3:
                BaseResp resp4 = (BaseResp) obj;
                Intrinsics.checkNotNullParameter(resp4, "it");
                return Boolean.valueOf(resp4.isSuccess());
            case 4:
                ActivityListResp resp5 = (ActivityListResp) obj;
                Intrinsics.checkNotNullParameter(resp5, "resp");
                Iterable data2 = resp5.getData();
                if (data2 == null) {
                    // Null data becomes an empty list, which gives a page with no items that still
                    // carries the server's page and count totals.
                    data2 = CollectionsKt.emptyList();
                }
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(data2, 10));
                Iterator it = data2.iterator();
                while (it.hasNext()) {
                    ActivityListData activityListData = (ActivityListData) it.next();
                    // The false, true, false flags are the same for every
                    // item. Only the type "2" check and the status 1 check vary.
                    arrayList.add(new ChallengeInfo(activityListData.getId(), activityListData.getTitle(), activityListData.getDescription(), activityListData.getRemainDays(), activityListData.getCoverImageLocation(), false, true, false, Intrinsics.areEqual(activityListData.getType(), "2"), activityListData.getStatus() == 1));
                }
                // Both totals come straight from the response and do not depend on how many items
                // were mapped.
                return new ApiCallbackBuilder.PagedList<>(resp5.getTotalPage(), resp5.getTotalCount(), arrayList);
            case 5:
                DynamicDetailResp resp6 = (DynamicDetailResp) obj;
                Intrinsics.checkNotNullParameter(resp6, "resp");
                // The response is enriched in place and the same object is returned. Without data
                // or a dynamic list, it passes through unchanged.
                DynamicDetailData data4 = resp6.getData();
                if (data4 != null) {
                    Iterable dynamicVo = data4.getDynamicVo();
                    if (dynamicVo != null) {
                        for (DynamicDiscountInfo dynamicDiscountInfo : (Iterable<DynamicDiscountInfo>) dynamicVo) {
                            String content = dynamicDiscountInfo.getContent();
                            // Empty or null content leaves the item's description span and
                            // description string untouched.
                            if (!TextUtils.isEmpty(content)) {
                                Utils utils = Utils.INSTANCE;
                                Intrinsics.checkNotNullParameter(content, "html");
                                HtmlFormatter htmlFormatter = HtmlFormatter.INSTANCE;
                                htmlFormatter.format(content);
                                HtmlFormatter.LazyText lazyText = htmlFormatter.lazyHtml(content.toString(), null, false);
                                // The lazily built HTML text is marked as trimmed before it is
                                // stored next to the raw content.
                                lazyText.setTrimmed(true);
                                dynamicDiscountInfo.setDescSpan(lazyText);
                                dynamicDiscountInfo.setDescString(content);
                            }
                            for (DynamicDetailButton button : dynamicDiscountInfo.getButtons()) {
                                // Every button of every item gets the detail's id as its log id,
                                // or 0 when getData returns null.
                                DynamicDetailData data5 = resp6.getData();
                                button.setLogId(data5 != null ? data5.getId() : 0);
                            }
                        }
                    }
                }
                return resp6;
            case 6:
                UserFriendResp resp7 = (UserFriendResp) obj;
                Intrinsics.checkNotNullParameter(resp7, "it");
                Iterable data6 = resp7.getData();
                ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(data6, 10));
                Iterator it2 = data6.iterator();
                while (it2.hasNext()) {
                    UserFriendData userFriendData = (UserFriendData) it2.next();
                    // An empty avatar string maps to 0. Any other value must be a decimal integer,
                    // for example "12" gives 12; otherwise parseInt throws NumberFormatException
                    // and the whole mapping fails.
                    arrayList2.add(new FriendBean(userFriendData.getUid(), userFriendData.getNickname(), userFriendData.getMobile(), Intrinsics.areEqual(userFriendData.getAvatar(), "") ? 0 : Integer.parseInt(userFriendData.getAvatar())));
                }
                return arrayList2;
            case 7:
                FriendBoardResp resp8 = (FriendBoardResp) obj;
                Intrinsics.checkNotNullParameter(resp8, "it");
                FriendBoardData data7 = resp8.getData();
                Integer continueDays;
                // The user's own entry keeps its board order, and a null continueDays becomes 0.
                // The last field is always an empty string.
                FriendUiBoardVo friendBoardItem = new FriendUiBoardVo(data7.getMyBoardVo().getActualTotalSteps(), data7.getMyBoardVo().getAvatar(), data7.getMyBoardVo().getNickname(), data7.getMyBoardVo().getThumb(), data7.getMyBoardVo().getTotalIntegral(), data7.getMyBoardVo().getOrder(), (continueDays = data7.getMyBoardVo().getContinueDays()) != null ? continueDays.intValue() : 0, "");
                Iterable friendLeaderBoardVo = data7.getFriendLeaderBoardVo();
                ArrayList<FriendUiBoardVo> arrayList3 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(friendLeaderBoardVo, 10));
                Iterator it3 = friendLeaderBoardVo.iterator();
                while (it3.hasNext()) {
                    FriendLeaderBoardVo friendLeaderBoardVo2 = (FriendLeaderBoardVo) it3.next();
                    Integer continueDays2;
                    // Friend entries get order 0 and the same null-to-0 rule for continueDays.
                    // Their steps are boxed into an Integer.
                    arrayList3.add(new FriendUiBoardVo(Integer.valueOf(friendLeaderBoardVo2.getActualTotalSteps()), friendLeaderBoardVo2.getAvatar(), friendLeaderBoardVo2.getNickname(), friendLeaderBoardVo2.getThumb(), friendLeaderBoardVo2.getTotalIntegral(), 0, (continueDays2 = friendLeaderBoardVo2.getContinueDays()) != null ? continueDays2.intValue() : 0, ""));
                }
                // Pairs the user's own entry with the friends, kept in the order the server sent
                // them.
                return new FriendBoardResult(friendBoardItem, arrayList3);
            case 8:
                QrScanAppointmentResultResp resp9 = (QrScanAppointmentResultResp) obj;
                Intrinsics.checkNotNullParameter(resp9, "resp");
                BaseResp result;
                // Success yields status 1 carrying the response data; failure yields status 0 with
                // 0 as data.
                if (resp9.isSuccess()) {
                    result = new QrScanPresenter.QrScanResult(1, resp9.getData(), null);
                } else {
                    result = new QrScanPresenter.QrScanResult(0, 0, null);
                }
                // The code and message are copied in both cases, so callers can still read the
                // server's error from a failed scan.
                result.setCode(resp9.getCode());
                result.setMessage(resp9.getMessage());
                return result;
            case 9:
                DashboardResp resp10 = (DashboardResp) obj;
                Intrinsics.checkNotNullParameter(resp10, "it");
                DashboardData data8 = resp10.getData();
                // The last flag is true only when receiveStatus equals "1"; a null status gives
                // false.
                return new TodayStepsInfo(data8.getTodaySteps(), data8.getTargetSteps(), data8.getIntegral(), data8.getReceiveStatus(), Intrinsics.areEqual(data8.getReceiveStatus(), "1"));
            default:
                MyProfileResp resp11 = (MyProfileResp) obj;
                Intrinsics.checkNotNullParameter(resp11, "it");
                // The profile case, which is also taken by every kind not listed above.
                return resp11.getData();
        }
    }

    @Override
    public boolean filter(File file) {
        // Only kind 13 takes a different check here; all other kinds, including the mapper
        // instances, use the default one.
        switch (this.kind) {
            case 13:
                return com.huawei.agconnect.crash.symbol.lib.c.a_2.c(file);
            default:
                return com.huawei.agconnect.crash.symbol.lib.c.b_2.b(file);
        }
    }

    @Override
    public void onFailure(Exception exc) {
        // Hands the failure on without handling it here, whatever the kind.
        aaci.a(exc);
    }

    @Override
    public void run() {
    }

    public ResultMapper(int i) {
        // Kind is final, so each instance keeps one behaviour for its whole lifetime, and the
        // shared statics can be reused from any pipeline without setup.
        this.kind = i;
    }
}
