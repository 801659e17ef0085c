/*
 * Opens the challenge record screen when tapped. onClick reads the fragment's current detail
 * message for the challenge id and name, and takes the avatar and order from the self entry of a
 * posted event. It also reads the received total and the finished flag from Ref holders, then
 * packs all of these into one ChallengeOverEntity that is placed in a bundle for the activity's
 * router. The Ref holders are shared with the code that built this listener, so their values are
 * taken at tap time, not at construction.
 */
package app.challenge.click;

import android.view.View;

import com.zalvolia.health.app.challenge.challengeDetail.ChallengeDetailActivity;
import com.zalvolia.health.app.challenge.challengeDetail.fragment.JoinedDetailFragment;

import app.bridge.NativeUtils;
import app.challenge.detail.ActivityDetailRouter;
import app.challenge2.ChallengeInfo;
import app.challenge2.ChallengeOverEntity;
import app.events.ItemsWithSelfEvent;
import app.events.ObjectEvent;
import app.state2.ViewState;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class PostEventClickListener implements View.OnClickListener {
    public final ChallengeDetailActivity activity_management2;

    public final JoinedDetailFragment fragment;

    public final ItemsWithSelfEvent statefulEvent;

    /**
     * Shared holder whose element is read on each click and turned into a string, so 1200 becomes
     * "1200" in the entity.
     */
    public final Ref.IntRef receivedTotal;

    /**
     * Shared flag read on each click and passed unchanged as the entity's last argument.
     */
    public final Ref.BooleanRef isFinished;

    public PostEventClickListener(ChallengeDetailActivity arg1, JoinedDetailFragment arg2, ItemsWithSelfEvent arg3, Ref.IntRef arg4, Ref.BooleanRef arg5) {
        activity_management2 = arg1;
        fragment = arg2;
        statefulEvent = arg3;
        receivedTotal = arg4;
        isFinished = arg5;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View p1) {
        ChallengeDetailActivity this_$this;
        JoinedDetailFragment this$0;
        ItemsWithSelfEvent statefulEvent;
        Ref.IntRef total;
        Ref.BooleanRef finished;
        ViewState viewStateWithMessage;
        ObjectEvent dataSource;
        ChallengeInfo value;
        ViewState viewStateWithMessage2;
        ObjectEvent dataSource2;
        ChallengeInfo value2;
        this_$this = activity_management2;
        this$0 = fragment;
        statefulEvent = this.statefulEvent;
        total = this.receivedTotal;
        finished = this.isFinished;
        // Each captured value is checked before anything else; a null one throws with the given
        // name before any detail state is read.
        Intrinsics.checkNotNullParameter(this_$this, NativeUtils.getString(6027));
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(statefulEvent, "$this_postStatefulEvent");
        Intrinsics.checkNotNullParameter(total, "$receivedTotal");
        Intrinsics.checkNotNullParameter(finished, "$isFinished");
        // detailMessage, its challengeInfo and that value must all be set by click time; each
        // checkNotNull throws otherwise.
        viewStateWithMessage = this$0.getDetailMessage();
        Intrinsics.checkNotNull(viewStateWithMessage);
        dataSource = viewStateWithMessage.getChallengeInfo();
        Intrinsics.checkNotNull(dataSource);
        value = dataSource.getValue();
        Intrinsics.checkNotNull(value);
        ChallengeInfo challengeInfo = value;
        viewStateWithMessage2 = this$0.getDetailMessage();
        Intrinsics.checkNotNull(viewStateWithMessage2);
        dataSource2 = viewStateWithMessage2.getChallengeInfo();
        Intrinsics.checkNotNull(dataSource2);
        value2 = dataSource2.getValue();
        Intrinsics.checkNotNull(value2);

        // The self entry's integer order goes in as a string, as the total does; for order 3 the
        // entity gets "3".
        ChallengeOverEntity output = new ChallengeOverEntity(challengeInfo.getChallengeId(), value2.getName(), statefulEvent.getSelf().getAvatar(), String.valueOf(total.element), String.valueOf(statefulEvent.getSelf().getOrder()), finished.element);

        ActivityDetailRouter router;
        router = this_$this.getPresenter().getView().getRouter();
        // With no router on the view, the tap is dropped and nothing opens.
        if (router != null) {
            router.openChallengeRecord(androidx.core.os.BundleKt.bundleOf(new kotlin.Pair<>(app.bridge.Y.a(5367), output)));
        }
    }
}
