/*
 * Routes clicks from many lists, dialogs and screens through one View.OnClickListener. Each
 * constructor records a fixed type code with an owner and a payload, and onClick switches on that
 * code and casts both objects back to the types that constructor took. Most branches pass the
 * payload to a callback held by the owner. Others open screens, copy text to the clipboard, send a
 * request, or start the lucky-draw animations. The fields are final and set only in constructors,
 * so an instance always does the same action, and each case's casts must match the constructor
 * that sets its code or the click throws ClassCastException.
 */
package app.article.list;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.activity.list.ActivityAdapter;
import app.activity.list.LoadMoreActivityAdapter;
import app.challenge.history.ChallengeHistoryAdapter;
import app.challenge2.ChallengeInfo;
import app.common.api.ChangeListeners;
import app.common.api.IntentProxyFactory;
import app.common.api.ResultCallbackAdapter;
import app.coupon.CouponDetailNavigator;
import app.coupon2.UnusedCouponAdapter;
import app.dialog.listeners.PromptDialogBuilder;
import app.handler.TopicAdapter;
import app.health.challenge.ChallengeAdapter;
import app.health.challenge.ChallengeItem;
import app.health.luckydraw.RefreshDashboardDelay;
import app.listeners.SessionManager;
import app.luckydraw.anim.RotationUpdateListener;
import app.luckydraw.ui.FerrisWheelDelayedRefresh;
import app.profile3.FormViewModel;
import app.profile3.ProfileInputPresenter;
import app.quiz.ui.QuestionOptionAdapter;
import app.weldetor.PrizeIconAdapter;
import app.weldetor.PrizeListAdapter;
import app.steps.TodayStepsInfo;
import app.steps2.StepsErrorCallback;
import app.steps2.StepsPresenter;
import app.steps2.StepsReceiveCallback;
import app.steps2.StepsService;
import app.tier.ui.TierMilestoneAdapter;
import app.ui2.TermsDialogFactory;
import app.ui2.TextSpanUtils;
import app.ui2.Utils;
import app.privevel.VideoCategoryAdapter;
import appointment.detail.OpenUrlOnConfirm;
import dynamic.detail.list.ButtonDelegate;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

import com.zalvolia.health.app.challenge.answer.AnswerChallengeActivity;
import com.zalvolia.health.app.heath.dashboard.components.todaySteps.TodayStepsComponent;
import com.zalvolia.health.app.home.fin.eAppointment.EAppointmentDetailActivity;
import com.zalvolia.health.app.home.home.dialog.HomePushDialogFragment;
import com.zalvolia.health.app.home.mine.simplyFund.detail.SimplyFundDetailActivity;
import com.zalvolia.health.app.luckydraw.dynamiclucky.CircleMenuLayout;
import com.zalvolia.health.app.luckydraw.dynamiclucky.DynamicLuckyDashboardActivity;
import com.zalvolia.health.app.luckydraw.ferriswheel.FerrisWheelLuckyDashboardActivity;
import com.zalvolia.health.app.tier.coupon.dialog.ReceiveCouponDialog;
import com.zalvolia.health.basic.component.listPicker.ListPickerComponent;
import com.zalvolia.health.componentization.Membership7Component;
import com.zalvolia.health.componentization.SimplyFundComponent;
import com.zalvolia.health.componentization.WhetherUiComponent;
import com.zalvolia.health.rdp.RDPBannerCallbackData;
import com.zalvolia.health.rdp.impl.RDPBannerDynamic;
import com.zalvolia.retrofit_data.entity.resposne.ArticleAllTopicItem;
import com.zalvolia.retrofit_data.entity.resposne.ArticleListItem;
import com.zalvolia.retrofit_data.entity.resposne.BaseResp;
import com.zalvolia.retrofit_data.entity.resposne.ChallengeHistoryItem;
import com.zalvolia.retrofit_data.entity.resposne.CouponDetailData;
import com.zalvolia.retrofit_data.entity.resposne.DynamicDetailButton;
import com.zalvolia.retrofit_data.entity.resposne.EAppointmentDetailData;
import com.zalvolia.retrofit_data.entity.resposne.MyCouponItem;
import com.zalvolia.retrofit_data.entity.resposne.ReceivedCouponData;
import com.zalvolia.retrofit_data.entity.resposne.SCDetailPrize;
import com.zalvolia.retrofit_data.entity.resposne.TierMilestoneItem;
import com.zalvolia.retrofit_data.entity.resposne.TimeLimitDiscountBannerVo;
import com.zalvolia.retrofit_data.entity.resposne.UnuseCouponDialogInfo;
import com.zalvolia.retrofit_data.entity.resposne.PriveVelDetailInfo;
import com.hangseng.gbawellness.R;

import app.bridge.Y;

/**
 * Shared click listener; {@code type} selects which captured owner/payload pair is acted on.
 */
public final class ClickDispatcher implements View.OnClickListener {

    /**
     * Selects the onClick branch. Constructors set only the values 0 through 29, each value by
     * exactly one constructor. Value 29 has no case label and is handled by the default branch,
     * which would also catch any other value.
     */
    public final int type;
    /**
     * The object whose callbacks, presenter or views the branch uses. Its runtime type follows
     * from type: an adapter or delegate for most codes, an activity for 11, 15, 16 and 17, a plain
     * View for 20 and 22, and a Function1 for 24, 28 and 29.
     */
    public final Object owner;
    /**
     * The per-click data or second collaborator. It is usually the bound item, but for 4, 5 and 6
     * it is the activity or adapter, and for 2 it is the ViewHolder, so its position is read at
     * click time.
     */
    public final Object payload;

    /**
     * Type 0. A click on an article row passes the item to the delegate's click listener.
     */
    public ClickDispatcher(ArticleItemDelegate articleItemDelegate, ArticleListItem articleListItem) {
        this.type = 0;
        this.owner = articleItemDelegate;
        this.payload = articleListItem;
    }

    /**
     * Type 1. Same action as type 0, but the listener comes from the other article delegate.
     */
    public ClickDispatcher(ArticlePriveVelDelegate articlePriveVelDelegate, ArticleListItem articleListItem) {
        this.type = 1;
        this.owner = articlePriveVelDelegate;
        this.payload = articleListItem;
    }

    /**
     * Type 2. The holder is stored instead of a position, so onClick uses whatever adapter
     * position the holder has when the click happens, not the position it had when it was bound.
     */
    public ClickDispatcher(TopicAdapter topicAdapter, RecyclerView.ViewHolder holder) {
        this.type = 2;
        this.owner = topicAdapter;
        this.payload = holder;
    }

    /**
     * Type 3. The Ref.ObjectRef is a shared, mutable box. Its element is read and cast to
     * PriveVelDetailInfo only on click, so a later change to element changes which video id is
     * reported.
     */
    public ClickDispatcher(VideoCategoryAdapter videoCategoryAdapter, Ref.ObjectRef data) {
        this.type = 3;
        this.owner = videoCategoryAdapter;
        this.payload = data;
    }

    /**
     * Type 4. The adapter is the owner and the activity is the payload. This is the reverse of
     * most constructors, and case 4 casts to match.
     */
    public ClickDispatcher(QuestionOptionAdapter questionOptionAdapter, AnswerChallengeActivity answerChallengeActivity) {
        this.type = 4;
        this.owner = questionOptionAdapter;
        this.payload = answerChallengeActivity;
    }

    /**
     * Type 5. The challenge data is the owner and the adapter is the payload. Only the adapter is
     * null-checked in onClick.
     */
    public ClickDispatcher(ChallengeInfo challengeInfo, ActivityAdapter activityAdapter) {
        this.type = 5;
        this.owner = challengeInfo;
        this.payload = activityAdapter;
    }

    /**
     * Type 6. Same as type 5, but for the load-more adapter. The two branches do the same thing
     * and must be changed together.
     */
    public ClickDispatcher(ChallengeInfo challengeInfo, LoadMoreActivityAdapter loadMoreActivityAdapter) {
        this.type = 6;
        this.owner = challengeInfo;
        this.payload = loadMoreActivityAdapter;
    }

    /**
     * Type 7. Passes the button data to the delegate's optional onClick callback.
     */
    public ClickDispatcher(ButtonDelegate buttonDelegate, DynamicDetailButton dynamicDetailButton) {
        this.type = 7;
        this.owner = buttonDelegate;
        this.payload = dynamicDetailButton;
    }

    /**
     * Type 8. Passes the challenge item to the adapter's optional item callback.
     */
    public ClickDispatcher(ChallengeAdapter challengeAdapter, ChallengeItem challengeItem) {
        this.type = 8;
        this.owner = challengeAdapter;
        this.payload = challengeItem;
    }

    /**
     * Type 9. A click claims step points. The amount sent is derived from todayStepsInfo's
     * integral at click time.
     */
    public ClickDispatcher(TodayStepsComponent todayStepsComponent, TodayStepsInfo todayStepsInfo) {
        this.type = 9;
        this.owner = todayStepsComponent;
        this.payload = todayStepsInfo;
    }

    /**
     * Type 10. Passes a challenge-history item to the adapter's optional item callback.
     */
    public ClickDispatcher(ChallengeHistoryAdapter challengeHistoryAdapter, ChallengeHistoryItem challengeHistoryItem) {
        this.type = 10;
        this.owner = challengeHistoryAdapter;
        this.payload = challengeHistoryItem;
    }

    /**
     * Type 11. Shows a terms dialog that carries the appointment's redirect link.
     */
    public ClickDispatcher(EAppointmentDetailActivity eAppointmentDetailActivity, EAppointmentDetailData eAppointmentDetailData) {
        this.type = 11;
        this.owner = eAppointmentDetailActivity;
        this.payload = eAppointmentDetailData;
    }

    /**
     * Type 12. Case 12 acts only on the dialog fragment.
     */
    public ClickDispatcher(HomePushDialogFragment homePushDialogFragment, Object pushRef) {
        this.type = 12;
        this.owner = homePushDialogFragment;
        this.payload = pushRef;
    }

    /**
     * Type 13. Reports the coupon id, as text, to the adapter's optional callback.
     */
    public ClickDispatcher(UnusedCouponAdapter unusedCouponAdapter, UnuseCouponDialogInfo unuseCouponDialogInfo) {
        this.type = 13;
        this.owner = unusedCouponAdapter;
        this.payload = unuseCouponDialogInfo;
    }

    /**
     * Type 14. Submits the phone input held by the view model through the presenter.
     */
    public ClickDispatcher(FormViewModel formViewModel, ProfileInputPresenter presenter) {
        this.type = 14;
        this.owner = formViewModel;
        this.payload = presenter;
    }

    /**
     * Type 15. Copies the promo code to the clipboard, using the activity as the context.
     */
    public ClickDispatcher(SimplyFundDetailActivity simplyFundDetailActivity, String promoCode) {
        this.type = 15;
        this.owner = simplyFundDetailActivity;
        this.payload = promoCode;
    }

    /**
     * Type 16. The ImageView is the control that case 16 disables and resizes when a spin starts.
     */
    public ClickDispatcher(DynamicLuckyDashboardActivity dynamicLuckyDashboardActivity, ImageView imageView) {
        this.type = 16;
        this.owner = dynamicLuckyDashboardActivity;
        this.payload = imageView;
    }

    /**
     * Type 17. Same role as type 16 for the ferris-wheel dashboard. Case 17 uses its seatAnimator
     * and menuLayout.
     */
    public ClickDispatcher(FerrisWheelLuckyDashboardActivity ferrisWheelLuckyDashboardActivity, ImageView imageView) {
        this.type = 17;
        this.owner = ferrisWheelLuckyDashboardActivity;
        this.payload = imageView;
    }

    /**
     * Type 18. Passes a prize to the icon adapter's optional callback.
     */
    public ClickDispatcher(PrizeIconAdapter prizeIconAdapter, SCDetailPrize sCDetailPrize) {
        this.type = 18;
        this.owner = prizeIconAdapter;
        this.payload = sCDetailPrize;
    }

    /**
     * Type 19. Passes a prize to the list adapter's optional callback.
     */
    public ClickDispatcher(PrizeListAdapter prizeListAdapter, SCDetailPrize sCDetailPrize) {
        this.type = 19;
        this.owner = prizeListAdapter;
        this.payload = sCDetailPrize;
    }

    /**
     * Type 20. The TextView only supplies a Context for the clipboard copy of the coupon code.
     */
    public ClickDispatcher(TextView textView, CouponDetailData couponDetailData) {
        this.type = 20;
        this.owner = textView;
        this.payload = couponDetailData;
    }

    /**
     * Type 21. Opens coupon detail from the dialog, using the received coupon's id.
     */
    public ClickDispatcher(ReceiveCouponDialog receiveCouponDialog, ReceivedCouponData receivedCouponData) {
        this.type = 21;
        this.owner = receiveCouponDialog;
        this.payload = receivedCouponData;
    }

    /**
     * Type 22. Opens coupon detail from the view's context, using the item's id.
     */
    public ClickDispatcher(View view, MyCouponItem myCouponItem) {
        this.type = 22;
        this.owner = view;
        this.payload = myCouponItem;
    }

    /**
     * Type 23. Passes a tier milestone item to the adapter's optional callback.
     */
    public ClickDispatcher(TierMilestoneAdapter tierMilestoneAdapter, TierMilestoneItem tierMilestoneItem) {
        this.type = 23;
        this.owner = tierMilestoneAdapter;
        this.payload = tierMilestoneItem;
    }

    /**
     * Type 24. The three Function1 constructors are told apart only by the payload's static type:
     * ListPickerComponent gives 24, ImageView gives 28 and TextView gives 29.
     */
    public ClickDispatcher(Function1 function, ListPickerComponent listPickerComponent) {
        this.type = 24;
        this.owner = function;
        this.payload = listPickerComponent;
    }

    /**
     * Type 25. Opens the banner detail when a session token exists, and the login option
     * otherwise.
     */
    public ClickDispatcher(Membership7Component membership7Component, TimeLimitDiscountBannerVo timeLimitDiscountBannerVo) {
        this.type = 25;
        this.owner = membership7Component;
        this.payload = timeLimitDiscountBannerVo;
    }

    /**
     * Type 26. Same logic as type 25, with the route taken from the fund component.
     */
    public ClickDispatcher(SimplyFundComponent simplyFundComponent, TimeLimitDiscountBannerVo timeLimitDiscountBannerVo) {
        this.type = 26;
        this.owner = simplyFundComponent;
        this.payload = timeLimitDiscountBannerVo;
    }

    /**
     * Type 27. Passes the callback data and the clicked view to the banner's onDataBind.
     */
    public ClickDispatcher(RDPBannerDynamic rDPBannerDynamic, RDPBannerCallbackData rDPBannerCallbackData) {
        this.type = 27;
        this.owner = rDPBannerDynamic;
        this.payload = rDPBannerCallbackData;
    }

    /**
     * Type 28. The function may be null. Case 28 then does nothing.
     */
    public ClickDispatcher(Function1 function, ImageView imageView) {
        this.type = 28;
        this.owner = function;
        this.payload = imageView;
    }

    /**
     * Type 29. Handled by the default branch of onClick. The function may be null there too.
     */
    public ClickDispatcher(Function1 function, TextView textView) {
        this.type = 29;
        this.owner = function;
        this.payload = textView;
    }

    /**
     * The clicked view is used only by branch 27, which passes it on. Every other branch works
     * from owner and payload alone. Each branch returns right after its action, so cases never
     * fall through.
     */
    @Override
    public final void onClick(View view) {
        // spinStarted becomes true only in branches 16 and 17, when a stopped circle menu is
        // restarted.
        boolean spinStarted = false;
        boolean hasNextQuestion;
        Boolean running;
        Boolean menuStarted;
        // Computed on every click, but read only by branches 25 and 26. They pass it as the
        // property name when SessionManager.instance is null.
        String propertyName = Y.a(5416);
        switch (this.type) {
            case 0:
                ArticleItemDelegate articleItemDelegate = (ArticleItemDelegate) this.owner;
                ArticleListItem articleListItem = (ArticleListItem) this.payload;
                // checkNotNullParameter throws on a null value and reports the given name. A wrong
                // wiring therefore fails here, before any listener runs.
                Intrinsics.checkNotNullParameter(articleItemDelegate, "this$0");
                Intrinsics.checkNotNullParameter(articleListItem, "$item");
                // The listener returned by getClickListener is used without a null check.
                articleItemDelegate.getClickListener().onItemClick(articleListItem);
                return;
            case 1:
                ArticlePriveVelDelegate articlePriveVelDelegate = (ArticlePriveVelDelegate) this.owner;
                ArticleListItem articleListItem2 = (ArticleListItem) this.payload;
                Intrinsics.checkNotNullParameter(articlePriveVelDelegate, "this$0");
                Intrinsics.checkNotNullParameter(articleListItem2, "$item");
                articlePriveVelDelegate.getClickListener().onItemClick(articleListItem2);
                return;
            case 2:
                TopicAdapter topicAdapter = (TopicAdapter) this.owner;
                RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) this.payload;
                Intrinsics.checkNotNullParameter(topicAdapter, "this$0");
                Intrinsics.checkNotNullParameter(holder, "$holder");
                Function3<Integer, ArticleAllTopicItem, TopicAdapter, Unit> threeArgFunction = topicAdapter.getOnItemAction();
                if (threeArgFunction != null) {
                    // getAdapterPosition() is called twice. Its value is the first argument and also the
                    // index into topics, so it must be a valid index there. Nothing happens when
                    // onItemAction is null.
                    threeArgFunction.invoke(holder.getAdapterPosition(), topicAdapter.getTopics().get(holder.getAdapterPosition()), topicAdapter);
                    return;
                }
                return;
            case 3:
                VideoCategoryAdapter videoCategoryAdapter = (VideoCategoryAdapter) this.owner;
                Ref.ObjectRef data = (Ref.ObjectRef) this.payload;
                Intrinsics.checkNotNullParameter(videoCategoryAdapter, "this$0");
                Intrinsics.checkNotNullParameter(data, "$data");
                // The id is read from the boxed element only now. If element does not hold a
                // PriveVelDetailInfo, the cast throws.
                videoCategoryAdapter.getListener().onVideoSelected(((PriveVelDetailInfo) data.element).getId());
                return;
            case 4:
                QuestionOptionAdapter questionOptionAdapter = (QuestionOptionAdapter) this.owner;
                AnswerChallengeActivity answerChallengeActivity = (AnswerChallengeActivity) this.payload;
                Intrinsics.checkNotNullParameter(questionOptionAdapter, "$adapter");
                Intrinsics.checkNotNullParameter(answerChallengeActivity, "this$0");
                // Marking the adapter answered and then calling notifyDataSetChanged rebinds every
                // visible option, so they all show the answered state after one tap.
                questionOptionAdapter.setAnswered(true);
                questionOptionAdapter.notifyDataSetChanged();
                AnswerChallengeActivity.QuestionFlow questionState = answerChallengeActivity.getQuestionState();
                // The index is compared with the question count. For example, index 2 with 5
                // questions gives 2 < 5, so there is a next question; index 5 with 5 questions
                // gives submit. An empty list always gives submit, because any index of 0 or more
                // is at least 0.
                if (questionState.getIndex() >= questionState.getQuestions().size()) {
                    hasNextQuestion = false;
                } else {
                    hasNextQuestion = true;
                }
                if (hasNextQuestion) {
                    ((Button) answerChallengeActivity.findViewById(com.zalvolia.health.R.id.btnBack)).setText(R.string.nextQuestion);
                    return;
                } else {
                    ((Button) answerChallengeActivity.findViewById(com.zalvolia.health.R.id.btnBack)).setText(R.string.submit);
                    return;
                }
            case 5:
                ChallengeInfo challengeInfo = (ChallengeInfo) this.owner;
                ActivityAdapter activityAdapter = (ActivityAdapter) this.payload;
                Intrinsics.checkNotNullParameter(activityAdapter, "this$0");
                // isAnswer chooses between the answer route and the detail route. Both routes get
                // a bundle with the challenge id under a key, and each route gets its key from a
                // different call.
                if (challengeInfo.isAnswer()) {
                    activityAdapter.getPresenter().openAnswerChallenge(androidx.core.os.BundleKt.bundleOf(new kotlin.Pair<>(app.bridge.NativeUtils.a(865), challengeInfo.getChallengeId())));
                    return;
                } else {
                    activityAdapter.getPresenter().openChallengeDetail(androidx.core.os.BundleKt.bundleOf(new kotlin.Pair<>(app.bridge.Y.a(1307), challengeInfo.getChallengeId())));
                    return;
                }
            case 6:
                ChallengeInfo challengeInfo2 = (ChallengeInfo) this.owner;
                LoadMoreActivityAdapter loadMoreActivityAdapter = (LoadMoreActivityAdapter) this.payload;
                Intrinsics.checkNotNullParameter(loadMoreActivityAdapter, "this$0");
                // Same as branch 5. The presenter comes from the load-more adapter.
                if (challengeInfo2.isAnswer()) {
                    loadMoreActivityAdapter.getPresenter().openAnswerChallenge(androidx.core.os.BundleKt.bundleOf(new kotlin.Pair<>(app.bridge.NativeUtils.a(865), challengeInfo2.getChallengeId())));
                    return;
                } else {
                    loadMoreActivityAdapter.getPresenter().openChallengeDetail(androidx.core.os.BundleKt.bundleOf(new kotlin.Pair<>(app.bridge.Y.a(1307), challengeInfo2.getChallengeId())));
                    return;
                }
            case 7:
                ButtonDelegate buttonDelegate = (ButtonDelegate) this.owner;
                DynamicDetailButton dynamicDetailButton = (DynamicDetailButton) this.payload;
                Intrinsics.checkNotNullParameter(buttonDelegate, "this$0");
                Intrinsics.checkNotNullParameter(dynamicDetailButton, "$item");
                // When onClick is null the click is ignored. The same pattern holds in branches 8,
                // 10, 13, 18, 19 and 23.
                Function1<DynamicDetailButton, Unit> onClick = buttonDelegate.getOnClick();
                if (onClick != null) {
                    onClick.invoke(dynamicDetailButton);
                    return;
                }
                return;
            case 8:
                ChallengeAdapter challengeAdapter = (ChallengeAdapter) this.owner;
                ChallengeItem challengeItem = (ChallengeItem) this.payload;
                Intrinsics.checkNotNullParameter(challengeAdapter, "this$0");
                Intrinsics.checkNotNullParameter(challengeItem, "$item");
                Function1<ChallengeItem, Unit> onItemClick = challengeAdapter.getOnItemClick();
                if (onItemClick != null) {
                    onItemClick.invoke(challengeItem);
                    return;
                }
                return;
            case 9:
                TodayStepsComponent todayStepsComponent = (TodayStepsComponent) this.owner;
                TodayStepsInfo todayStepsInfo = (TodayStepsInfo) this.payload;
                Intrinsics.checkNotNullParameter(todayStepsComponent, "this$0");
                Intrinsics.checkNotNullParameter(todayStepsInfo, "$todayStepsInfo");
                StepsPresenter stepsPresenter = todayStepsComponent.getPresenter();
                int integral = todayStepsInfo.getIntegral();
                // The integral is mapped to one of three amounts: 10 or less gives 10, 11 to 50
                // gives 50, and more than 50 gives 100. For example, 7 gives 10, 30 gives 50 and
                // 51 gives 100. Zero and negative values give 10.
                int amount = integral <= 10 ? 10 : integral > 50 ? 100 : 50;
                // The loading state is shown before the request is sent. The result is then
                // handled by the two callbacks registered below.
                stepsPresenter.getMvp().getView().onLoading();
                StepsService stepsService = stepsPresenter.getMvp().getModel();
                // The value callback and the event callback are put into one ChangeListeners. It
                // is wrapped in ResultCallbackAdapter so receiveIntegral can report both the
                // response and the error to the presenter.
                ChangeListeners<BaseResp> listeners = new ChangeListeners<>();
                listeners.setValueCallback(new StepsReceiveCallback(stepsPresenter));
                listeners.setEventCallback(new StepsErrorCallback(stepsPresenter));
                stepsService.receiveIntegral(amount, new ResultCallbackAdapter<>(listeners));
                return;
            case 10:
                ChallengeHistoryAdapter challengeHistoryAdapter = (ChallengeHistoryAdapter) this.owner;
                ChallengeHistoryItem challengeHistoryItem = (ChallengeHistoryItem) this.payload;
                Intrinsics.checkNotNullParameter(challengeHistoryAdapter, "this$0");
                Intrinsics.checkNotNullParameter(challengeHistoryItem, "$item");
                Function1<ChallengeHistoryItem, Unit> onItemClick2 = challengeHistoryAdapter.getOnItemClick();
                if (onItemClick2 != null) {
                    onItemClick2.invoke(challengeHistoryItem);
                    return;
                }
                return;
            case 11:
                EAppointmentDetailActivity eAppointmentDetailActivity = (EAppointmentDetailActivity) this.owner;
                EAppointmentDetailData eAppointmentDetailData = (EAppointmentDetailData) this.payload;
                Intrinsics.checkNotNullParameter(eAppointmentDetailActivity, "this$0");
                Intrinsics.checkNotNullParameter(eAppointmentDetailData, "$data");
                // The terms dialog is built with an OpenUrlOnConfirm that holds the activity and
                // the redirect link. It is then shown on the activity's support fragment manager.
                PromptDialogBuilder termsDialog = TermsDialogFactory.INSTANCE.showHaseTermsDialog(eAppointmentDetailActivity, new OpenUrlOnConfirm(eAppointmentDetailActivity, eAppointmentDetailData.getRedirectLink()));
                FragmentManager supportFragmentManager = eAppointmentDetailActivity.getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
                termsDialog.show(supportFragmentManager);
                return;
            case 12:
                // No null checks are done here. The dialog's own jump is private to it, so this
                // only closes the dialog, as its close icon does.
                ((HomePushDialogFragment) this.owner).dismissAllowingStateLoss();
                return;
            case 13:
                UnusedCouponAdapter unusedCouponAdapter = (UnusedCouponAdapter) this.owner;
                UnuseCouponDialogInfo unuseCouponDialogInfo = (UnuseCouponDialogInfo) this.payload;
                Intrinsics.checkNotNullParameter(unusedCouponAdapter, "this$0");
                Intrinsics.checkNotNullParameter(unuseCouponDialogInfo, "$info");
                // The callback is a raw Function1. It receives the id as a String, and
                // String.valueOf turns an id such as 42 into "42".
                Function1 couponClick = unusedCouponAdapter.getOnItemClick();
                if (couponClick != null) {
                    couponClick.invoke(String.valueOf(unuseCouponDialogInfo.getId()));
                    return;
                }
                return;
            case 14:
                FormViewModel formViewModel = (FormViewModel) this.owner;
                ProfileInputPresenter presenter = (ProfileInputPresenter) this.payload;
                Intrinsics.checkNotNullParameter(formViewModel, "$vm");
                Intrinsics.checkNotNullParameter(presenter, "$presenter");
                // TextUtils.isEmpty is true for null and for "", so nothing is submitted then. A
                // value of only spaces is not empty and is submitted. checkNotNull after the test
                // cannot fail.
                String input = (String) formViewModel.phoneInput.getValue();
                if (!TextUtils.isEmpty(input)) {
                    Intrinsics.checkNotNull(input);
                    presenter.submitInput(input);
                }
                return;
            case 15:
                SimplyFundDetailActivity simplyFundDetailActivity = (SimplyFundDetailActivity) this.owner;
                String promoCode = (String) this.payload;
                Intrinsics.checkNotNullParameter(simplyFundDetailActivity, "this$0");
                Intrinsics.checkNotNullParameter(promoCode, "$promoCode");
                // Copies the promo code, with the activity as the context.
                Utils.INSTANCE.copyToClipboard(simplyFundDetailActivity, promoCode);
                return;
            case 16:
                DynamicLuckyDashboardActivity dynamicLuckyDashboardActivity = (DynamicLuckyDashboardActivity) this.owner;
                ImageView imageView = (ImageView) this.payload;
                Intrinsics.checkNotNullParameter(dynamicLuckyDashboardActivity, "this$0");
                // Only a count of exactly 0 shows the info dialog and stops here. Any other value,
                // negative ones included, goes on to start the spin.
                if (dynamicLuckyDashboardActivity.residualCount == 0) {
                    dynamicLuckyDashboardActivity.showInfoDialog();
                    return;
                }
                // Disabling the image stops further clicks from reaching this branch while the
                // draw runs. The image is then made 110 dp square, converted to pixels for this
                // activity.
                imageView.setEnabled(false);
                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                layoutParams.height = layoutParams.width = TextSpanUtils.dpToPx(dynamicLuckyDashboardActivity, 110);
                // The rl_go view inside the cached cLy layout is the target that the rotation
                // animator turns.
                RelativeLayout goLayout = (RelativeLayout) ((ConstraintLayout) dynamicLuckyDashboardActivity.findViewCached(com.zalvolia.health.R.id.cLy)).findViewById(R.id.rl_go);
                // The animator is created only on the first spin and reused after that. It turns 0
                // to 360 degrees in 1500 ms, repeats without end (repeat count -1), and uses a
                // linear interpolator so the speed stays steady.
                if (dynamicLuckyDashboardActivity.animator == null) {
                    dynamicLuckyDashboardActivity.animator = ObjectAnimator.ofFloat(goLayout, "rotation", new float[]{0.0f, 360.0f});
                    ObjectAnimator objectAnimator = dynamicLuckyDashboardActivity.animator;
                    if (objectAnimator != null) {
                        objectAnimator.setDuration(1500);
                    }
                    ObjectAnimator objectAnimator2 = dynamicLuckyDashboardActivity.animator;
                    if (objectAnimator2 != null) {
                        objectAnimator2.setRepeatCount(-1);
                    }
                    ObjectAnimator objectAnimator3 = dynamicLuckyDashboardActivity.animator;
                    if (objectAnimator3 != null) {
                        objectAnimator3.setInterpolator(new LinearInterpolator());
                    }
                }
                ObjectAnimator objectAnimator4 = dynamicLuckyDashboardActivity.animator;
                if (objectAnimator4 != null) {
                    // RotationUpdateListener gets the activity and is called on each frame of the
                    // animator.
                    objectAnimator4.addUpdateListener(new RotationUpdateListener(dynamicLuckyDashboardActivity));
                }
                ObjectAnimator objectAnimator5 = dynamicLuckyDashboardActivity.animator;
                if (objectAnimator5 != null) {
                    // animator is set above whenever it was null, so running is not null here.
                    // start is called only when the animator is idle.
                    running = Boolean.valueOf(objectAnimator5.isRunning());
                } else {
                    running = null;
                }
                Intrinsics.checkNotNull(running);
                if (!running.booleanValue()) {
                    ObjectAnimator objectAnimator6 = dynamicLuckyDashboardActivity.animator;
                    if (objectAnimator6 != null) {
                        objectAnimator6.start();
                    }
                }
                CircleMenuLayout circleMenuLayout = dynamicLuckyDashboardActivity.circleMenu;
                if (circleMenuLayout != null) {
                    // The menu restarts only if it is stopped. The flag is cleared first, and a
                    // new SpinRunnable(60f) is stored in spinRunnable and posted to the view's
                    // message queue. If circleMenu is null, menuStarted stays null and
                    // checkNotNull throws.
                    if (circleMenuLayout.stopped) {
                        circleMenuLayout.stopped = false;
                        circleMenuLayout.post(circleMenuLayout.spinRunnable = circleMenuLayout.new SpinRunnable(60.0f));
                        spinStarted = true;
                    }
                    menuStarted = Boolean.valueOf(spinStarted);
                } else {
                    menuStarted = null;
                }
                Intrinsics.checkNotNull(menuStarted);
                menuStarted.booleanValue();
                // The delayed dashboard refresh runs in GlobalScope, so it is not tied to the
                // activity's lifecycle.
                BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RefreshDashboardDelay(dynamicLuckyDashboardActivity));
                return;
            case 17:
                // The same sequence as branch 16, using seatAnimator and menuLayout. The two
                // branches must be kept in step when either one is changed.
                FerrisWheelLuckyDashboardActivity ferrisWheelLuckyDashboardActivity = (FerrisWheelLuckyDashboardActivity) this.owner;
                ImageView imageView2 = (ImageView) this.payload;
                Intrinsics.checkNotNullParameter(ferrisWheelLuckyDashboardActivity, "this$0");
                if (ferrisWheelLuckyDashboardActivity.residualCount == 0) {
                    ferrisWheelLuckyDashboardActivity.showInfoDialog();
                    return;
                }
                imageView2.setEnabled(false);
                ViewGroup.LayoutParams layoutParams2 = imageView2.getLayoutParams();
                layoutParams2.height = layoutParams2.width = TextSpanUtils.dpToPx(ferrisWheelLuckyDashboardActivity, 110);
                RelativeLayout goLayout2 = (RelativeLayout) ((ConstraintLayout) ferrisWheelLuckyDashboardActivity.findViewCached(com.zalvolia.health.R.id.cLy)).findViewById(R.id.rl_go);
                // The animator is created once, with the same 1500 ms, repeat-forever and linear
                // settings as branch 16.
                if (ferrisWheelLuckyDashboardActivity.seatAnimator == null) {
                    ferrisWheelLuckyDashboardActivity.seatAnimator = ObjectAnimator.ofFloat(goLayout2, "rotation", new float[]{0.0f, 360.0f});
                    ObjectAnimator objectAnimator7 = ferrisWheelLuckyDashboardActivity.seatAnimator;
                    if (objectAnimator7 != null) {
                        objectAnimator7.setDuration(1500);
                    }
                    ObjectAnimator objectAnimator8 = ferrisWheelLuckyDashboardActivity.seatAnimator;
                    if (objectAnimator8 != null) {
                        objectAnimator8.setRepeatCount(-1);
                    }
                    ObjectAnimator objectAnimator9 = ferrisWheelLuckyDashboardActivity.seatAnimator;
                    if (objectAnimator9 != null) {
                        objectAnimator9.setInterpolator(new LinearInterpolator());
                    }
                }
                ObjectAnimator objectAnimator10 = ferrisWheelLuckyDashboardActivity.seatAnimator;
                if (objectAnimator10 != null) {
                    objectAnimator10.addUpdateListener(new RotationUpdateListener(ferrisWheelLuckyDashboardActivity));
                }
                ObjectAnimator objectAnimator11 = ferrisWheelLuckyDashboardActivity.seatAnimator;
                if (objectAnimator11 != null) {
                    running = Boolean.valueOf(objectAnimator11.isRunning());
                } else {
                    running = null;
                }
                Intrinsics.checkNotNull(running);
                if (!running.booleanValue()) {
                    ObjectAnimator objectAnimator12 = ferrisWheelLuckyDashboardActivity.seatAnimator;
                    if (objectAnimator12 != null) {
                        objectAnimator12.start();
                    }
                }
                com.zalvolia.health.app.luckydraw.dynamiclucky.CircleMenuLayout circleMenuLayout2 = ferrisWheelLuckyDashboardActivity.menuLayout;
                if (circleMenuLayout2 != null) {
                    // Restarts the menu only if it is stopped, in the same way as branch 16.
                    if (circleMenuLayout2.stopped) {
                        circleMenuLayout2.stopped = false;
                        circleMenuLayout2.post(circleMenuLayout2.spinRunnable = circleMenuLayout2.new SpinRunnable(60.0f));
                        spinStarted = true;
                    }
                    menuStarted = Boolean.valueOf(spinStarted);
                } else {
                    menuStarted = null;
                }
                Intrinsics.checkNotNull(menuStarted);
                menuStarted.booleanValue();
                // The coroutine calls refresh on a new FerrisWheelDelayedRefresh and passes the
                // continuation c straight through.
                BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> new FerrisWheelDelayedRefresh(ferrisWheelLuckyDashboardActivity).refresh(c));
                return;
            case 18:
                PrizeIconAdapter prizeIconAdapter = (PrizeIconAdapter) this.owner;
                SCDetailPrize sCDetailPrize = (SCDetailPrize) this.payload;
                Intrinsics.checkNotNullParameter(prizeIconAdapter, "this$0");
                Intrinsics.checkNotNullParameter(sCDetailPrize, "$item");
                // Prizes from the icon adapter go to its optional callback.
                Function1<SCDetailPrize, Unit> onPrizeClick = prizeIconAdapter.getOnPrizeClick();
                if (onPrizeClick != null) {
                    onPrizeClick.invoke(sCDetailPrize);
                    return;
                }
                return;
            case 19:
                PrizeListAdapter prizeListAdapter = (PrizeListAdapter) this.owner;
                SCDetailPrize sCDetailPrize2 = (SCDetailPrize) this.payload;
                Intrinsics.checkNotNullParameter(prizeListAdapter, "this$0");
                Intrinsics.checkNotNullParameter(sCDetailPrize2, "$item");
                // Prizes from the list adapter go to its own optional callback, separate from the
                // icon adapter's.
                Function1<SCDetailPrize, Unit> onPrizeClick2 = prizeListAdapter.getOnPrizeClick();
                if (onPrizeClick2 != null) {
                    onPrizeClick2.invoke(sCDetailPrize2);
                    return;
                }
                return;
            case 20:
                TextView textView = (TextView) this.owner;
                CouponDetailData couponDetailData = (CouponDetailData) this.payload;
                // Only the coupon data is null-checked. The TextView is used only for its Context.
                Intrinsics.checkNotNullParameter(couponDetailData, "$data");
                Utils utils = Utils.INSTANCE;
                Context context = textView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                utils.copyToClipboard(context, couponDetailData.getCode());
                return;
            case 21:
                ReceiveCouponDialog receiveCouponDialog = (ReceiveCouponDialog) this.owner;
                ReceivedCouponData receivedCouponData = (ReceivedCouponData) this.payload;
                Intrinsics.checkNotNullParameter(receiveCouponDialog, "this$0");
                Intrinsics.checkNotNullParameter(receivedCouponData, "$couponData");
                // The navigator is created for the dialog fragment and opens coupon detail with
                // the received coupon's id.
                IntentProxyFactory.createForFragment(receiveCouponDialog, CouponDetailNavigator.class).openCouponDetail(receivedCouponData.getCouponId());
                return;
            case 22:
                View view2 = (View) this.owner;
                MyCouponItem myCouponItem = (MyCouponItem) this.payload;
                Intrinsics.checkNotNullParameter(view2, "$this_apply");
                Intrinsics.checkNotNullParameter(myCouponItem, "$item");
                IntentProxyFactory factory = IntentProxyFactory.INSTANCE;
                Context context2 = view2.getContext();
                Intrinsics.checkNotNullExpressionValue(context2, "context");
                // The navigator is created for the view's context and opens coupon detail with the
                // item's id.
                IntentProxyFactory.createForContext(context2, CouponDetailNavigator.class).openCouponDetail(myCouponItem.getId());
                return;
            case 23:
                TierMilestoneAdapter tierMilestoneAdapter = (TierMilestoneAdapter) this.owner;
                TierMilestoneItem tierMilestoneItem = (TierMilestoneItem) this.payload;
                Intrinsics.checkNotNullParameter(tierMilestoneAdapter, "this$0");
                Intrinsics.checkNotNullParameter(tierMilestoneItem, "$item");
                // Milestone clicks are ignored when no item callback is set.
                Function1<TierMilestoneItem, Unit> onItemClick3 = tierMilestoneAdapter.getOnItemClick();
                if (onItemClick3 != null) {
                    onItemClick3.invoke(tierMilestoneItem);
                    return;
                }
                return;
            case 24:
                Function1 pickerFunction = (Function1) this.owner;
                ListPickerComponent listPickerComponent = (ListPickerComponent) this.payload;
                // The owner is the function and the payload is the component it is called with.
                Intrinsics.checkNotNullParameter(pickerFunction, "$fn");
                Intrinsics.checkNotNullParameter(listPickerComponent, "this$0");
                pickerFunction.invoke(listPickerComponent);
                return;
            case 25:
                // The component is held as WhetherUiComponent, so getRoute is called through that
                // type.
                WhetherUiComponent membership7Component = (Membership7Component) this.owner;
                TimeLimitDiscountBannerVo timeLimitDiscountBannerVo = (TimeLimitDiscountBannerVo) this.payload;
                Intrinsics.checkNotNullParameter(membership7Component, "this$0");
                Intrinsics.checkNotNullParameter(timeLimitDiscountBannerVo, "$alvaNo");
                // A null SessionManager.instance throws an uninitialized-property exception. A
                // non-empty token opens the banner detail by id. A null or empty token opens the
                // login option.
                SessionManager sessionManager = SessionManager.instance;
                if (sessionManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(propertyName);
                    throw null;
                }
                if (!TextUtils.isEmpty(sessionManager.getToken())) {
                    membership7Component.getRoute().openAlvaNoDetail(timeLimitDiscountBannerVo.getId());
                    return;
                } else {
                    membership7Component.getRoute().openLoginOption();
                    return;
                }
            case 26:
                WhetherUiComponent simplyFundComponent = (SimplyFundComponent) this.owner;
                TimeLimitDiscountBannerVo timeLimitDiscountBannerVo2 = (TimeLimitDiscountBannerVo) this.payload;
                Intrinsics.checkNotNullParameter(simplyFundComponent, "this$0");
                Intrinsics.checkNotNullParameter(timeLimitDiscountBannerVo2, "$alvaNo");
                // Same session check and routing as branch 25, with the route taken from the fund
                // component.
                SessionManager sessionManager2 = SessionManager.instance;
                if (sessionManager2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(propertyName);
                    throw null;
                }
                if (!TextUtils.isEmpty(sessionManager2.getToken())) {
                    simplyFundComponent.getRoute().openAlvaNoDetail(timeLimitDiscountBannerVo2.getId());
                    return;
                } else {
                    simplyFundComponent.getRoute().openLoginOption();
                    return;
                }
            case 27:
                ((RDPBannerDynamic) this.owner).onDataBind((RDPBannerCallbackData) this.payload, view);
                return;
            case 28:
                Function1 imageFunction = (Function1) this.owner;
                ImageView imageView3 = (ImageView) this.payload;
                // Only the ImageView is checked. A null function is allowed and makes the click do
                // nothing.
                Intrinsics.checkNotNullParameter(imageView3, "$this_apply");
                if (imageFunction != null) {
                    imageFunction.invoke(imageView3);
                    return;
                }
                return;
            default:
                // The default branch handles type 29. Only the TextView is checked, and a null
                // function is skipped.
                Function1 textFunction = (Function1) this.owner;
                TextView textView2 = (TextView) this.payload;
                Intrinsics.checkNotNullParameter(textView2, "$this_apply");
                if (textFunction != null) {
                    textFunction.invoke(textView2);
                    return;
                }
                return;
        }
    }
}
