/*
 * Handles two kinds of click on the dashboard, chosen by the type passed to the constructor. Type
 * 0 closes any open guide popups, then opens a challenge guide popup over the challenge card.
 * Every other type just records on the dashboard that first boot is done.
 */
package app.dashboard;

import android.content.Context;
import android.view.View;

import app.dialog.listeners.PopupWindowHelper;

import com.zalvolia.health.R;
import com.zalvolia.health.app.heath.challenge.HeathChallengeComponent;
import com.zalvolia.health.app.heath.dashboard.vipper.DashboardComponent;

import guide.ChallengeGuidePopup;

public final class DashboardClickListener implements View.OnClickListener {
    public final int type;
    public final DashboardComponent obj;

    @Override
    public final void onClick(View view) {
        // Any type other than 0 falls to the default branch, so unknown values behave like the
        // first-boot case.
        switch (this.type) {
            case 0:
                {
                    DashboardComponent dashboard = this.obj;
                    PopupWindowHelper popup = dashboard.challengePopup;
                    if (popup != null) {
                        popup.dismiss();
                    }
                    // Both popups are closed before a new one is built, so the boot guide and an
                    // old challenge guide never overlap the new popup.
                    PopupWindowHelper bootPopup = dashboard.getBootTask();
                    if (bootPopup != null) {
                        bootPopup.dismiss();
                    }
                    // Show a new popup anchored to the challenge card.
                    HeathChallengeComponent component = (HeathChallengeComponent) dashboard.getRootView()
                            .findViewById(R.id.component_challenge);
                    Context context = dashboard.getContext();
                    int width = component.getWidth();
                    // The popup is twice the card's height, so a card of 300 by 120 gives a popup
                    // of 300 by 240.
                    int height = component.getHeight() * 2;
                    (dashboard.challengePopup = new ChallengeGuidePopup(context, width, height))
                            .show(component, new HealthChallengeLayoutAction(component, dashboard));
                    return;
                }
            default:
                this.obj.markFirstBootDone();
                return;
        }
    }

    public DashboardClickListener(DashboardComponent dashboardComponent, int type) {
        this.type = type;
        this.obj = dashboardComponent;
    }
}
