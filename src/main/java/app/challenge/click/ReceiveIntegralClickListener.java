/*
 * Handles a tap that claims integral on a challenge detail screen. onClick adds the self entry's
 * total integral to a claimable amount held in a shared Ref.IntRef. It then builds an
 * IntegralReceiveReq and passes it to the presenter's model, with a success handler and a failure
 * handler held in ChangeListeners and wrapped in a ResultCallbackAdapter. The Ref and the
 * fragment's detail message are read on each tap, so changes made after construction are seen.
 * Both branches need SessionManager to be initialized, and they send nothing when its token is
 * empty.
 */
package app.challenge.click;

import android.text.TextUtils;
import android.view.View;

import com.zalvolia.health.app.challenge.challengeDetail.ChallengeDetailActivity;
import com.zalvolia.health.app.challenge.challengeDetail.fragment.JoinedDetailFragment;
import com.zalvolia.retrofit_data.entity.request.IntegralReceiveReq;

import app.bridge.NativeUtils;
import app.challenge.detail.ActivityDetailPresenter;
import app.challenge.detail.ActivityFailureHandler;
import app.challenge.detail.JoinResultHandler;
import app.challenge.detail.ReceiveFailureHandler;
import app.challenge.detail.StepsRefreshAction;
import app.challenge2.ChallengeInfo;
import app.challenge2.ChallengeOverEntity;
import app.common.api.ChangeListeners;
import app.common.api.ResultCallbackAdapter;
import app.events.ItemsWithSelfEvent;
import app.events.ObjectEvent;
import app.listeners.SessionManager;
import app.state2.ViewState;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import java.util.Objects;

/**
 * Sends an integral claim. Which request goes out depends on whether received plus claimable
 * integral reaches detailMessage.totalReward.
 */
public final class ReceiveIntegralClickListener implements View.OnClickListener {
    public final ChallengeDetailActivity activity_management3;

    public final ItemsWithSelfEvent statefulEvent;

    /**
     * Shared holder of the claimable amount, read at click time both for the threshold sum and, in
     * the short branch, as the amount sent.
     */
    public final Ref.IntRef canReceiveTotal;

    public final JoinedDetailFragment fragment;

    /**
     * Amount sent only when the threshold is reached; the other branch replaces it with
     * canReceiveTotal.element.
     */
    public final int receiveAmount;

    public ReceiveIntegralClickListener(ChallengeDetailActivity arg1, ItemsWithSelfEvent arg2, Ref.IntRef arg3, JoinedDetailFragment arg4, int arg5) {
        activity_management3 = arg1;
        statefulEvent = arg2;
        canReceiveTotal = arg3;
        fragment = arg4;
        receiveAmount = arg5;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View p1) {
        ChallengeDetailActivity this_$this;
        ItemsWithSelfEvent statefulEvent;
        Ref.IntRef canReceiveTotal;
        JoinedDetailFragment this$0;
        ViewState viewStateWithMessage;
        this_$this = activity_management3;
        statefulEvent = this.statefulEvent;
        canReceiveTotal = this.canReceiveTotal;
        this$0 = fragment;
        int value3 = receiveAmount;
        Intrinsics.checkNotNullParameter(this_$this, NativeUtils.getString(6068));
        Intrinsics.checkNotNullParameter(statefulEvent, "$this_postStatefulEvent");
        Intrinsics.checkNotNullParameter(canReceiveTotal, "$canReceiveTotal");
        Intrinsics.checkNotNullParameter(this$0, "this$0");

        // For example, 300 received and 200 claimable give 500, which takes the first branch when
        // totalReward is 500 or lower.
        int pageTotal = statefulEvent.getSelf().getTotalIntegral() + canReceiveTotal.element;
        // detailMessage must be set at click time; checkNotNull throws otherwise, and the same
        // holds for each reread below.
        viewStateWithMessage = this$0.getDetailMessage();
        Intrinsics.checkNotNull(viewStateWithMessage);

        // Reaching totalReward claims by challenge id and sends a finished ChallengeOverEntity;
        // falling short claims by activity id.
        if (pageTotal >= viewStateWithMessage.getTotalReward()) {
            ViewState viewStateWithMessage4 = this$0.getDetailMessage();
            Intrinsics.checkNotNull(viewStateWithMessage4);
            ObjectEvent dataSource4 = viewStateWithMessage4.getChallengeInfo();
            Intrinsics.checkNotNull(dataSource4);
            ChallengeInfo value4 = dataSource4.getValue();
            Intrinsics.checkNotNull(value4);
            ChallengeInfo challengeInfo = value4;
            ViewState viewStateWithMessage5 = this$0.getDetailMessage();
            Intrinsics.checkNotNull(viewStateWithMessage5);
            ObjectEvent dataSource5 = viewStateWithMessage5.getChallengeInfo();
            Intrinsics.checkNotNull(dataSource5);
            ChallengeInfo value5 = dataSource5.getValue();
            Intrinsics.checkNotNull(value5);
            String name = value5.getName();
            int integral = statefulEvent.getSelf().getAvatar();
            ViewState viewStateWithMessage6 = this$0.getDetailMessage();
            Intrinsics.checkNotNull(viewStateWithMessage6);

            // totalReward is what goes into the entity as totalSteps, as a string.
            String totalSteps = String.valueOf(viewStateWithMessage6.getTotalReward());
            String rank = String.valueOf(statefulEvent.getSelf().getOrder());

            // The entity is always built with finished set to true and is handed to
            // JoinResultHandler, so the success handler has the challenge data without reading the
            // fragment again.
            ChallengeOverEntity entity = new ChallengeOverEntity(challengeInfo.getChallengeId(), name, integral, totalSteps, rank, true);
            ActivityDetailPresenter presenter = this_$this.getPresenter();
            Objects.requireNonNull(presenter);
            Intrinsics.checkNotNullParameter(entity, "data");
            SessionManager sessionManager = SessionManager.instance;
            // A null SessionManager.instance throws UninitializedPropertyAccessException instead
            // of skipping the claim.
            if (sessionManager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("instance");
                throw null;
            }
            // With an empty token the click returns quietly: no loading indicator and no request.
            if (!TextUtils.isEmpty(sessionManager.getToken())) {
                String challengeId = String.valueOf(entity.getChallengeId());
                // Loading is shown before the request is handed to the model, so the indicator is
                // already up when receiveIntegral starts.
                presenter.getView().getView().loading();
                IntegralReceiveReq req = new IntegralReceiveReq(challengeId, value3);
                // Success goes to the value callback and failure to the event callback;
                // ResultCallbackAdapter wraps both for the model call.
                ChangeListeners listeners = new ChangeListeners<>();
                listeners.setValueCallback(new JoinResultHandler(presenter, challengeId, entity));
                listeners.setEventCallback(new ReceiveFailureHandler(presenter));
                presenter.getView().getModel().receiveIntegral(req, new ResultCallbackAdapter(listeners));
                return;
            } else {
                return;
            }
        } else {
            ActivityDetailPresenter presenter = this_$this.getPresenter();
            // The id sent in this branch is the activity's getChallengeId(), not the id from the
            // fragment's challenge info.
            String activityId = this_$this.getChallengeId();
            // Here the amount sent is the whole claimable total, not receiveAmount; with 200
            // claimable, the request carries 200 against the activity id.
            value3 = canReceiveTotal.element;
            Objects.requireNonNull(presenter);
            Intrinsics.checkNotNullParameter(activityId, "activityId");
            SessionManager sessionManager = SessionManager.instance;
            if (sessionManager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("instance");
                throw null;
            }
            // Same token rule as the other branch: an empty token means no loading and no request.
            if (!TextUtils.isEmpty(sessionManager.getToken())) {
                presenter.getView().getView().loading();
                IntegralReceiveReq req = new IntegralReceiveReq(activityId, value3);
                ChangeListeners listeners = new ChangeListeners<>();
                // StepsRefreshAction gets the same amount and id that were sent, so the success
                // handler holds the values of this request.
                listeners.setValueCallback(new StepsRefreshAction(presenter, value3, activityId));
                listeners.setEventCallback(new ActivityFailureHandler(presenter));
                presenter.getView().getModel().receiveIntegral(req, new ResultCallbackAdapter(listeners));
                return;
            } else {
                return;
            }
        }
    }
}
