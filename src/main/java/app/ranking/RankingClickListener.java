/*
 * Click listener for RankingActivity that picks its behaviour from the action code given at
 * construction.
 */
package app.ranking;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zalvolia.health.app.friends.myFriends.MyFriendsActivity;
import com.zalvolia.health.app.heath.ranking.RankingActivity;

public final class RankingClickListener implements View.OnClickListener {
    public final RankingActivity activity;
    public final int action;

    @Override
    public final void onClick(View it) {
        // Action 0 opens MyFriendsActivity from the ranking activity. Any other value finishes the
        // activity with finishAfterTransition, so a running activity transition can play in
        // reverse.
        switch (action) {
            case 0: 
            {
                Activity activity = this.activity;
                activity.startActivity(new Intent(activity, MyFriendsActivity.class));
                return;
            }
            default: 
            {
                RankingActivity rankingActivity = activity;
                rankingActivity.finishAfterTransition();
                return;
            }
        }
    }

    public RankingClickListener(RankingActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
}
