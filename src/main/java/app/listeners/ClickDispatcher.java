/*
 * A single View.OnClickListener that serves many screens. Each constructor stores a screen,
 * adapter or event in target and tags it with a kind number. onClick switches on that number,
 * casts target back and runs that screen's click action. Most branches dismiss, finish or route to
 * another page. The dashboard branch pages a ViewPager or, at the first page, shifts the shown
 * time range back one day, week or month and reloads history data. SessionManager.instance is read
 * as a shared singleton and must be set before the debug-off and workshop branches run, or they
 * throw.
 */
package app.listeners;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.ui.Toaster;

import com.zalvolia.health.app.ErrorActivity;
import com.zalvolia.health.app.agreement.fragment.ContactUsFragment;
import com.zalvolia.health.app.article.ArticleTabComponent;
import com.zalvolia.health.app.article.detail.ArticleDetailComponent;
import com.zalvolia.health.app.article.search.ArticleSearchActivity;
import com.zalvolia.health.app.article.workshop.WorkshopDetailActivity;
import com.zalvolia.health.app.card.benefits.dialogs.UnBindSuccessDialog;
import com.zalvolia.health.app.card.benefits.fragments.CardBenefitsFragment;
import com.zalvolia.health.app.card.benefits.fragments.CardFragment;
import com.zalvolia.health.app.card.benefits.fragments.CardIsBoundFragment;
import com.zalvolia.health.app.card.benefits.fragments.ExchangeFragment;
import com.zalvolia.health.app.card.conversion.QuadeDorActivity;
import com.zalvolia.health.app.card.result.CardErrorDialog;
import com.zalvolia.health.app.challenge.BaseChallengeActivity;
import com.zalvolia.health.app.challenge.ClearTopIntentSetter;
import com.zalvolia.health.app.challenge.answer.AnswerChallengeActivity;
import com.zalvolia.health.app.challenge.answer.AnswerChallengeDetailActivity;
import com.zalvolia.health.app.challenge.answer.AnswerChallengeResultActivity;
import com.zalvolia.health.app.challenge.challengeDetail.ChallengeDetailActivity;
import com.zalvolia.health.app.challenge.challengeDetail.fragment.JoinedDetailFragment;
import com.zalvolia.health.app.challenge.overResult.ChallengeRecordActivity;
import com.zalvolia.health.app.challenge.overResult.GetAllPointsShowActivity;
import com.zalvolia.health.app.friends.addByPhoneNumber.AddByPhoneNumberActivity;
import com.zalvolia.health.app.melriLix.ui.DayMonthYearDashboardActivity;
import com.zalvolia.health.app.melriLix.ui.switchDataSource.SwitchDataSourceActivity;
import com.zalvolia.health.app.heath.challenge.HeathChallengeComponent;
import com.zalvolia.health.app.heath.daily.bodyData.SetBodyDataComponent;
import com.zalvolia.health.app.heath.dashboard.HelpFragment;
import com.zalvolia.health.app.heath.dashboard.components.inviteFriends.InviteFriendsComponent;
import com.zalvolia.health.basic.BaseBottomSheetDialogFragment;
import com.hangseng.gbawellness.R;

import app.ui2.EditablePreferences;

import app.challenge.ChallengeDetailDismissAction;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import app.events.ActionEvent;

import kotlin.jvm.internal.Intrinsics;

import app.challenge.detail.ActivityDetailRouter;

import app.datasource.ChartPagerAdapter;

import app.activity.list.LoadMoreActivityAdapter;


import app.bridge.Y;

import image.FragmentHelper;

import app.healthhistory2.StepHistoryNavigator;
import app.health.challenge.ChallengeHistoryRoute;

import app.loginoption.LoginOptionRouter;


import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;


import friends.FriendAddAdapter;

import app.common.api.IntentProxyFactory;
import app.healthhistory2.HistoryGramPresenter;
import com.zalvolia.health.app.melriLix.components.DayMonthYearTitleComponent;
import com.zalvolia.retrofit_data.entity.request.HealthDataHistoryGramReq;
import java.util.Calendar;
import time.CalendarProvider;



public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the branch in onClick; each constructor sets its own value from 0 to 29, matching
     * the runtime type it stores in target.
     */
    public final int kind;
    /**
     * The object the click acts on; onClick casts it to the type implied by kind, so kind and
     * target must always be set as a pair.
     */
    public final Object target;

    /**
     * Each constructor fixes one kind for the whole life of the listener; a listener built for
     * ErrorActivity always runs branch 0.
     */
    public ClickDispatcher(ErrorActivity errorActivity) {
        this.kind = 0;
        this.target = errorActivity;
    }

    public ClickDispatcher(ContactUsFragment contactUsFragment) {
        this.kind = 1;
        this.target = contactUsFragment;
    }

    public ClickDispatcher(ArticleTabComponent articleTabComponent) {
        this.kind = 2;
        this.target = articleTabComponent;
    }

    public ClickDispatcher(ArticleDetailComponent articleDetailComponent) {
        this.kind = 3;
        this.target = articleDetailComponent;
    }

    public ClickDispatcher(ArticleSearchActivity articleSearchActivity) {
        this.kind = 4;
        this.target = articleSearchActivity;
    }

    public ClickDispatcher(WorkshopDetailActivity workshopDetailActivity) {
        this.kind = 5;
        this.target = workshopDetailActivity;
    }

    public ClickDispatcher(UnBindSuccessDialog unBindSuccessDialog) {
        this.kind = 6;
        this.target = unBindSuccessDialog;
    }

    public ClickDispatcher(CardFragment cardFragment) {
        this.kind = 7;
        this.target = cardFragment;
    }

    public ClickDispatcher(CardIsBoundFragment cardIsBoundFragment) {
        this.kind = 8;
        this.target = cardIsBoundFragment;
    }

    public ClickDispatcher(ExchangeFragment exchangeFragment) {
        this.kind = 9;
        this.target = exchangeFragment;
    }

    public ClickDispatcher(QuadeDorActivity quadeDorActivity) {
        this.kind = 10;
        this.target = quadeDorActivity;
    }

    public ClickDispatcher(CardErrorDialog cardErrorDialog) {
        this.kind = 11;
        this.target = cardErrorDialog;
    }

    public ClickDispatcher(BaseChallengeActivity baseChallengeActivity) {
        this.kind = 12;
        this.target = baseChallengeActivity;
    }

    public ClickDispatcher(AnswerChallengeActivity answerChallengeActivity) {
        this.kind = 13;
        this.target = answerChallengeActivity;
    }

    public ClickDispatcher(AnswerChallengeDetailActivity answerChallengeDetailActivity) {
        this.kind = 14;
        this.target = answerChallengeDetailActivity;
    }

    public ClickDispatcher(AnswerChallengeResultActivity answerChallengeResultActivity) {
        this.kind = 15;
        this.target = answerChallengeResultActivity;
    }

    public ClickDispatcher(ChallengeDetailActivity challengeDetailActivity) {
        this.kind = 16;
        this.target = challengeDetailActivity;
    }

    public ClickDispatcher(JoinedDetailFragment joinedDetailFragment) {
        this.kind = 18;
        this.target = joinedDetailFragment;
    }

    public ClickDispatcher(ChallengeRecordActivity challengeRecordActivity) {
        this.kind = 20;
        this.target = challengeRecordActivity;
    }

    public ClickDispatcher(GetAllPointsShowActivity getAllPointsShowActivity) {
        this.kind = 21;
        this.target = getAllPointsShowActivity;
    }

    public ClickDispatcher(AddByPhoneNumberActivity addByPhoneNumberActivity) {
        this.kind = 23;
        this.target = addByPhoneNumberActivity;
    }

    public ClickDispatcher(DayMonthYearDashboardActivity dayMonthYearDashboardActivity) {
        this.kind = 24;
        this.target = dayMonthYearDashboardActivity;
    }

    public ClickDispatcher(SwitchDataSourceActivity switchDataSourceActivity) {
        this.kind = 25;
        this.target = switchDataSourceActivity;
    }

    public ClickDispatcher(HeathChallengeComponent heathChallengeComponent) {
        this.kind = 26;
        this.target = heathChallengeComponent;
    }

    public ClickDispatcher(SetBodyDataComponent setBodyDataComponent) {
        this.kind = 27;
        this.target = setBodyDataComponent;
    }

    public ClickDispatcher(HelpFragment helpFragment) {
        this.kind = 28;
        this.target = helpFragment;
    }

    public ClickDispatcher(InviteFriendsComponent inviteFriendsComponent) {
        this.kind = 29;
        this.target = inviteFriendsComponent;
    }

    /**
     * ActionEvent, LoadMoreActivityAdapter and FriendAddAdapter take kinds 17, 19 and 22, filling
     * the gaps left above; a new constructor needs an unused kind plus a matching case in onClick.
     */
    public ClickDispatcher(ActionEvent actionEvent) {
        this.kind = 17;
        this.target = actionEvent;
    }

    public ClickDispatcher(LoadMoreActivityAdapter loadMoreActivityAdapter) {
        this.kind = 19;
        this.target = loadMoreActivityAdapter;
    }

    public ClickDispatcher(FriendAddAdapter friendAddAdapter) {
        this.kind = 22;
        this.target = friendAddAdapter;
    }

    /**
     * Only branches 2, 22 and 24 read the clicked view's id, branches 3 and 29 pass the view on,
     * and the rest ignore which view fired.
     */
    @Override
    public final void onClick(View view) {
        // s is computed on every click but is used only in branches 0 and 5, as the property name
        // in the exception thrown when SessionManager.instance is unset.
        String s = Y.a(4566);
        switch (this.kind) {
            case 0:
                ErrorActivity errorActivity = (ErrorActivity) this.target;
                int i = ErrorActivity.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(errorActivity, "this$0");
                // The Lazy wraps a BackDoorEventProvider for this activity and is created anew per
                // click, so its value is produced at the getValue call below.
                Lazy lazy = LazyKt.lazy(new BackDoorEventProvider(errorActivity));
                SessionManager sessionManager = SessionManager.instance;
                // An unset singleton ends the branch with an exception before any flag is touched
                // or any toast is shown.
                if (sessionManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(s);
                    throw null;
                }
                // The session's debuggable flag is cleared before the preference edit, and the
                // edit is committed before the toast appears.
                sessionManager.setDebuggable(false);
                EditablePreferences debugStore = (EditablePreferences) lazy.getValue();
                debugStore.edit(DebuggableSetter.INSTANCE);
                debugStore.commit();
                Toaster.DialogBuilder.makeToast(errorActivity, "close调试模式", 1, Toaster.centerToastStyle).show();
                return;
            case 1:
                ContactUsFragment contactUsFragment = (ContactUsFragment) this.target;
                Intrinsics.checkNotNullParameter(contactUsFragment, "this$0");
                // dismissAllowingStateLoss lets the dialog close even after the host has saved its
                // state, where a plain dismiss would throw.
                contactUsFragment.dismissAllowingStateLoss();
                return;
            case 2:
                ArticleTabComponent articleTabComponent = (ArticleTabComponent) this.target;
                Intrinsics.checkNotNullParameter(articleTabComponent, "this$0");
                // Only a click on iv_close hides the tips layout (8 is View.GONE); a click from
                // any other view id does nothing.
                if (view.getId() == R.id.iv_close) {
                    ((ConstraintLayout) articleTabComponent._$_findCachedViewById(R.id.cl_tips)).setVisibility(8);
                    return;
                }
                return;
            case 3:
                ((ArticleDetailComponent) this.target).onCollectClicked(view);
                return;
            case 4:
                ArticleSearchActivity articleSearchActivity = (ArticleSearchActivity) this.target;
                int i2 = ArticleSearchActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(articleSearchActivity, "this$0");
                // finishAfterTransition finishes the activity and plays its shared-element return
                // transition if one is set.
                articleSearchActivity.finishAfterTransition();
                return;
            case 5:
                WorkshopDetailActivity workshopDetailActivity = (WorkshopDetailActivity) this.target;
                Intrinsics.checkNotNullParameter(workshopDetailActivity, "this$0");
                IntentProxyFactory intentProxyFactory = IntentProxyFactory.INSTANCE;
                LoginOptionRouter loginOptionRouter = IntentProxyFactory.createForContext(workshopDetailActivity, LoginOptionRouter.class);
                SessionManager sessionManager2 = SessionManager.instance;
                if (sessionManager2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(s);
                    throw null;
                }
                // loggedIn is cleared only when the session token is empty (TextUtils.isEmpty also
                // counts null), so a guest gets the login option page and the share action is
                // skipped.
                boolean loggedIn = true;
                if (TextUtils.isEmpty(sessionManager2.getToken())) {
                    loginOptionRouter.openLoginOptionPage();
                    loggedIn = false;
                }
                // The partner app's webinar page opens through the activity's PartnerPresenter;
                // its WorkshopEvents proxy declares no route for a guest.
                if (loggedIn) {
                    workshopDetailActivity.getShareHelper().invokeAction("Webinar");
                }
                return;
            case 6:
                UnBindSuccessDialog unBindSuccessDialog = (UnBindSuccessDialog) this.target;
                Intrinsics.checkNotNullParameter(unBindSuccessDialog, "this$0");
                unBindSuccessDialog.dismissAllowingStateLoss();
                // The dialog is dismissed first and the back callback then runs once; clearing it
                // afterwards means a repeated click cannot invoke it again.
                Function0<Unit> function0 = unBindSuccessDialog.getOnBackCallback();
                if (function0 != null) {
                    function0.invoke();
                }
                unBindSuccessDialog.setOnBackCallback(null);
                return;
            case 7:
                CardFragment cardFragment = (CardFragment) this.target;
                Intrinsics.checkNotNullParameter(cardFragment, "this$0");
                // A new CardBenefitsFragment is created on each click and shown with no tag in the
                // card fragment's child manager, so the card fragment owns it rather than the
                // activity.
                BaseBottomSheetDialogFragment baseBottomSheetDialogFragment = new CardBenefitsFragment();
                FragmentManager childFragmentManager = cardFragment.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
                baseBottomSheetDialogFragment.show(childFragmentManager, null);
                return;
            case 8:
                CardIsBoundFragment cardIsBoundFragment = (CardIsBoundFragment) this.target;
                Intrinsics.checkNotNullParameter(cardIsBoundFragment, "this$0");
                // Passes the bound card's level to the route's double-points rule page.
                cardIsBoundFragment.getRoute().openDoublePointsRule(cardIsBoundFragment.getCardData().getLevel());
                return;
            case 9:
                ExchangeFragment exchangeFragment = (ExchangeFragment) this.target;
                Intrinsics.checkNotNullParameter(exchangeFragment, "this$0");
                exchangeFragment.toQuadeDor();
                return;
            case 10:
                QuadeDorActivity quadeDorActivity = (QuadeDorActivity) this.target;
                Intrinsics.checkNotNullParameter(quadeDorActivity, "this$0");
                // The policy image acts as a checkbox: its selected state is flipped, then
                // validateInput runs, so any check of that view sees the new state; reversing the
                // two steps would validate the old state.
                int ivPolicy = R.id.iv_policy;
                ((ImageView) quadeDorActivity.findViewById(ivPolicy)).setSelected(!((ImageView) quadeDorActivity.findViewById(ivPolicy)).isSelected());
                quadeDorActivity.getPresenter().validateInput();
                return;
            case 11:
                CardErrorDialog cardErrorDialog = (CardErrorDialog) this.target;
                int i6 = CardErrorDialog.defaultValue;
                Intrinsics.checkNotNullParameter(cardErrorDialog, "this$0");
                // Unlike the unbind dialog, the back listener is not cleared after it runs, so it
                // is invoked on every click that reaches this branch.
                cardErrorDialog.dismissAllowingStateLoss();
                Function0<Unit> function02 = cardErrorDialog.getBackListener();
                if (function02 != null) {
                    function02.invoke();
                    return;
                }
                return;
            case 12:
                BaseChallengeActivity baseChallengeActivity = (BaseChallengeActivity) this.target;
                Intrinsics.checkNotNullParameter(baseChallengeActivity, "this$0");
                // Opens the hot challenge page through the view model, handing it the
                // ClearTopIntentSetter singleton.
                baseChallengeActivity.getViewModel().openHotChallenge(ClearTopIntentSetter.INSTANCE);
                return;
            case 13:
                AnswerChallengeActivity answerChallengeActivity = (AnswerChallengeActivity) this.target;
                Intrinsics.checkNotNullParameter(answerChallengeActivity, "this$0");
                int i7 = AnswerChallengeActivity.DEFAULT_ID;
                // Each click advances the question state by one question.
                answerChallengeActivity.getQuestionState().showNextQuestion();
                return;
            case 14:
                AnswerChallengeDetailActivity answerChallengeDetailActivity = (AnswerChallengeDetailActivity) this.target;
                int i8 = AnswerChallengeDetailActivity.DEFAULT_ID;
                Intrinsics.checkNotNullParameter(answerChallengeDetailActivity, "this$0");
                answerChallengeDetailActivity.getViewModel().openDisclaimer();
                return;
            case 15:
                AnswerChallengeResultActivity answerChallengeResultActivity = (AnswerChallengeResultActivity) this.target;
                Intrinsics.checkNotNullParameter(answerChallengeResultActivity, "this$0");
                answerChallengeResultActivity.finishAfterTransition();
                return;
            case 16:
                ChallengeDetailActivity challengeDetailActivity = (ChallengeDetailActivity) this.target;
                Intrinsics.checkNotNullParameter(challengeDetailActivity, "this$0");
                // A new ChallengeDetailDismissAction is built per click and invoked at once.
                new ChallengeDetailDismissAction(challengeDetailActivity).invoke();
                return;
            case 17:
                ActionEvent actionEvent = (ActionEvent) this.target;
                Intrinsics.checkNotNullParameter(actionEvent, "$data");
                // The action runs only when getAction returns non-null; a null action makes the
                // click a no-op.
                if (actionEvent.getAction() != null) actionEvent.getAction().invoke();
                return;
            case 18:
                JoinedDetailFragment joinedDetailFragment = (JoinedDetailFragment) this.target;
                Intrinsics.checkNotNullParameter(joinedDetailFragment, "this$0");
                // getActivity may be null or a different activity; the branch acts only when the
                // host is a ChallengeDetailActivity and its router is non-null.
                FragmentActivity fragmentActivity = joinedDetailFragment.getActivity();
                ChallengeDetailActivity detailActivity = null;
                if (fragmentActivity instanceof ChallengeDetailActivity) {
                    detailActivity = (ChallengeDetailActivity) fragmentActivity;
                }
                if (detailActivity != null) {
                    ActivityDetailRouter challengeRouter = detailActivity.getPresenter().getView().getRouter();
                    if (challengeRouter != null) {
                        // Uses the same two keys as the extras in branch 20: the challenge id,
                        // parsed to int here so a non-numeric id throws NumberFormatException, and
                        // the flag true.
                        challengeRouter.openChallengeDetail(androidx.core.os.BundleKt.bundleOf(new kotlin.Pair<>(app.bridge.Y.a(1307), Integer.parseInt(detailActivity.getChallengeId())), new kotlin.Pair<>(app.bridge.Y.a(1173), true)));
                        return;
                    }
                    return;
                }
                return;
            case 19:
                LoadMoreActivityAdapter loadMoreActivityAdapter = (LoadMoreActivityAdapter) this.target;
                Intrinsics.checkNotNullParameter(loadMoreActivityAdapter, "this$0");
                // Delegates to the adapter's presenter to open the past challenge.
                loadMoreActivityAdapter.getPresenter().openPastedChallenge();
                return;
            case 20:
                ChallengeRecordActivity challengeRecordActivity = (ChallengeRecordActivity) this.target;
                int i10 = ChallengeRecordActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(challengeRecordActivity, "this$0");
                // Starts the detail page for this record's challenge with its id and the flag
                // true, the same key pair that branch 18 packs into a bundle.
                Intent intent = new Intent(challengeRecordActivity, ChallengeDetailActivity.class);
                intent.putExtra(app.bridge.Y.a(1307), challengeRecordActivity.getOverEntity().getChallengeId());
                intent.putExtra(app.bridge.Y.a(1173), true);
                challengeRecordActivity.startActivity(intent);
                return;
            case 21:
                GetAllPointsShowActivity getAllPointsShowActivity = (GetAllPointsShowActivity) this.target;
                int i11 = GetAllPointsShowActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(getAllPointsShowActivity, "this$0");
                Intent intent2 = new Intent(getAllPointsShowActivity, ChallengeRecordActivity.class);
                // Hands the whole over-entity to ChallengeRecordActivity under a single extra.
                intent2.putExtra(app.bridge.Y.a(5367), getAllPointsShowActivity.getOverEntity());
                getAllPointsShowActivity.startActivity(intent2);
                return;
            case 22:
                FriendAddAdapter friendAddAdapter = (FriendAddAdapter) this.target;
                Intrinsics.checkNotNullParameter(friendAddAdapter, "this$0");
                // The clicked view's id doubles as the adapter position, so the binder must set
                // each add button's id to its row index; a null item throws at the check.
                Function1 function1 = friendAddAdapter.getOnAddClick();
                Object item = friendAddAdapter.getItem(view.getId());
                Intrinsics.checkNotNullExpressionValue(item, "getItem(it.id)");
                function1.invoke(item);
                return;
            case 23:
                AddByPhoneNumberActivity addByPhoneNumberActivity = (AddByPhoneNumberActivity) this.target;
                Intrinsics.checkNotNullParameter(addByPhoneNumberActivity, "this$0");
                addByPhoneNumberActivity.showContent();
                return;
            case 24:
                DayMonthYearDashboardActivity dayMonthYearDashboardActivity = (DayMonthYearDashboardActivity) this.target;
                Intrinsics.checkNotNullParameter(dayMonthYearDashboardActivity, "this$0");
                // Three ids are handled: img_left pages back or shifts the range back, img_right
                // pages forward, and txt_history opens step history; any other id does nothing.
                int id = view.getId();
                if (id != R.id.img_left) {
                    if (id != R.id.img_right) {
                        if (id == R.id.txt_history) {
                            // Step history opens only when createForActivity returns a navigator.
                            StepHistoryNavigator navigator = IntentProxyFactory.createForActivity(dayMonthYearDashboardActivity, StepHistoryNavigator.class);
                            if (navigator != null) {
                                navigator.navigateToStepHistory();
                            }
                            return;
                        }
                        return;
                    } else {
                        int pagerId = R.id.vPager;
                        // Pages forward only below the last index; with 3 chart options and
                        // current item 2, the test 2 < 2 fails and nothing changes.
                        int currentItem = ((ViewPager) dayMonthYearDashboardActivity.findViewById(pagerId)).getCurrentItem();
                        ChartPagerAdapter adapter = (ChartPagerAdapter) ((ViewPager) dayMonthYearDashboardActivity.findViewById(pagerId)).getAdapter();
                        // A pager with no adapter ends the click with an exception naming
                        // mAdapter.
                        if (adapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                            throw null;
                        }
                        if (currentItem < adapter.chartOptions.size() - 1) {
                            ((ViewPager) dayMonthYearDashboardActivity.findViewById(pagerId)).setCurrentItem(((ViewPager) dayMonthYearDashboardActivity.findViewById(pagerId)).getCurrentItem() + 1);
                        }
                    }
                } else if (((ViewPager) dayMonthYearDashboardActivity.findViewById(R.id.vPager)).getCurrentItem() > 0) {
                    ((ViewPager) dayMonthYearDashboardActivity.findViewById(R.id.vPager)).setCurrentItem(((ViewPager) dayMonthYearDashboardActivity.findViewById(R.id.vPager)).getCurrentItem() - 1);
                } else {
                    // Left arrow at page 0: the range moves back one period. The old start becomes
                    // the new end, then the start is recomputed from that end according to the tab
                    // type.
                    DayMonthYearDashboardActivity.TimeRange dateRange = dayMonthYearDashboardActivity.getTimeRange();
                    dateRange.setEndTime(dateRange.getStartTime());
                    DayMonthYearTitleComponent.TabType tabType3 = dayMonthYearDashboardActivity.getTabType();
                    if (tabType3 != null) {
                        // Day maps to 1, Week to 2 and any other non-null tab to 3, a month step;
                        // a null tab skips the recompute and leaves the start equal to the end.
                        int i14 = tabType3 == DayMonthYearTitleComponent.TabType.Day ? 1 : tabType3 == DayMonthYearTitleComponent.TabType.Week ? 2 : 3;
                        if (i14 == 1) {
                            DayMonthYearDashboardActivity.TimeRange dateRange2 = dayMonthYearDashboardActivity.getTimeRange();
                            long j2 = dayMonthYearDashboardActivity.getTimeRange().getEndTime();
                            CalendarProvider calendarProvider = CalendarProvider.INSTANCE;
                            Calendar calendar = CalendarProvider.getCalendar();
                            calendar.setTimeInMillis(j2);
                            // Fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND, so
                            // the end is cut to midnight before stepping back. Field 5 is
                            // DAY_OF_MONTH: an end on the 15th at 10:30 gives a start on the 14th
                            // at 00:00.
                            calendar.set(11, 0);
                            calendar.set(12, 0);
                            calendar.set(13, 0);
                            calendar.set(14, 0);
                            calendar.set(5, calendar.get(5) - 1);
                            dateRange2.setStartTime(calendar.getTimeInMillis());
                        } else if (i14 == 2) {
                            DayMonthYearDashboardActivity.TimeRange dateRange3 = dayMonthYearDashboardActivity.getTimeRange();
                            long j3 = dayMonthYearDashboardActivity.getTimeRange().getEndTime();
                            CalendarProvider calendarProvider2 = CalendarProvider.INSTANCE;
                            Calendar calendar2 = CalendarProvider.getCalendar();
                            calendar2.setTimeInMillis(j3);
                            calendar2.set(11, 0);
                            calendar2.set(12, 0);
                            calendar2.set(13, 0);
                            calendar2.set(14, 0);
                            // Field 4 is WEEK_OF_MONTH; decrementing it places the start one week
                            // before the end, after the end has been cut to midnight.
                            calendar2.set(4, calendar2.get(4) - 1);
                            dateRange3.setStartTime(calendar2.getTimeInMillis());
                        } else if (i14 == 3) {
                            DayMonthYearDashboardActivity.TimeRange dateRange4 = dayMonthYearDashboardActivity.getTimeRange();
                            long j4 = dayMonthYearDashboardActivity.getTimeRange().getEndTime();
                            CalendarProvider calendarProvider3 = CalendarProvider.INSTANCE;
                            Calendar calendar3 = CalendarProvider.getCalendar();
                            calendar3.setTimeInMillis(j4);
                            calendar3.set(11, 0);
                            calendar3.set(12, 0);
                            calendar3.set(13, 0);
                            calendar3.set(14, 0);
                            // Field 2 is MONTH; for example, an end of 15 March cut to midnight
                            // gives a start of 15 February at 00:00.
                            calendar3.set(2, calendar3.get(2) - 1);
                            dateRange4.setStartTime(calendar3.getTimeInMillis());
                        }
                    }
                    // Times go into the request as whole epoch seconds. The end is exclusive, so 1
                    // ms is removed first: a start of 1700000000000 and an end of 1700086400000
                    // become "1700000000" and "1700086399".
                    long j = 1000;
                    String valueOf = String.valueOf(dayMonthYearDashboardActivity.getTimeRange().getStartTime() / j);
                    String valueOf2 = String.valueOf((dayMonthYearDashboardActivity.getTimeRange().getEndTime() - 1L) / j);
                    HealthDataHistoryGramReq healthDataHistoryGramReq2 = new HealthDataHistoryGramReq(valueOf, valueOf2, null, dayMonthYearDashboardActivity.getDataType(), "");
                    HistoryGramPresenter historyPresenter = dayMonthYearDashboardActivity.getHistoryPresenter();
                    DayMonthYearTitleComponent.TabType tabType4 = dayMonthYearDashboardActivity.getTabType();
                    // A null tab falls back to Day for the load, even though no Day step was
                    // applied to the range above.
                    if (tabType4 == null) {
                        tabType4 = DayMonthYearTitleComponent.TabType.Day;
                    }
                    // The presenter loads the shifted range for the current data type.
                    historyPresenter.loadHistoryGram(tabType4, healthDataHistoryGramReq2);
                    return;
                }
                return;
            case 25:
                SwitchDataSourceActivity switchDataSourceActivity = (SwitchDataSourceActivity) this.target;
                Intrinsics.checkNotNullParameter(switchDataSourceActivity, "this$0");
                // The back arrow behaves the same as the system back press.
                switchDataSourceActivity.onBackPressed();
                return;
            case 26:
                // The history link, as HeathChallengeComponent binds it itself.
                ChallengeHistoryRoute historyRoute = IntentProxyFactory.createForContext(((HeathChallengeComponent) this.target).getContext(), ChallengeHistoryRoute.class);
                if (historyRoute != null) {
                    historyRoute.openHistory();
                }
                return;
            case 27:
                // The clear button closes the sheet, as SetBodyDataComponent binds it itself.
                ((BaseBottomSheetDialogFragment) FragmentHelper.fragmentOf((SetBodyDataComponent) this.target)).dismissAllowingStateLoss();
                return;
            case 28:
                HelpFragment helpFragment = (HelpFragment) this.target;
                Intrinsics.checkNotNullParameter(helpFragment, "this$0");
                // Closes the help sheet even if the host has already saved its state.
                helpFragment.dismissAllowingStateLoss();
                return;
            default:
                ((InviteFriendsComponent) this.target).onShareClick(view);
                return;
        }
    }
}
