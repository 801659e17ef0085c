/*
 * Handles clicks on a step-sensor test screen, with the action picked by the mode and applied to
 * the fragment and view captured at construction. Mode 0 asks for the activity-recognition
 * permission on API 29 and later; on older versions it schedules step work directly. Mode 1
 * launches ClearStepRecordsJob in GlobalScope, and mode 2 launches ExportStepLogJob in the scope
 * FragmentHelper returns for the fragment. Any other mode reads every step record and daily total
 * from a lazily built Room database on the calling thread and writes them as text into tv_step.
 * Modes 1 and 3+ do nothing when the fragment has no activity.
 */
package app.messages;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zalvolia.health.app.step.ClearStepRecordsJob;
import com.zalvolia.health.app.step.ExportStepLogJob;
import com.zalvolia.health.app.step.TestStepSensorFragment;
import com.zalvolia.health.app.step.WellnessActionHandler;
import com.zalvolia.health.db.AppDatabase;
import com.zalvolia.health.tools.permission.PermissionHelper;
import com.hangseng.gbawellness.R;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;
import app.steps3.BootStepRecord;
import dao.StepsDao;
import app.steps3.StepSummary;
import app.ui2.Utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import image.FragmentHelper;

import kotlin.jvm.internal.Intrinsics;

import app.bridge.Y;

import androidx.room.Room;

public final class StepClickListener implements View.OnClickListener {
    /**
     * 0, 1 and 2 pick their own cases; every other value, negative ones included, falls to the
     * display path.
     */
    public final int mode;
    public final TestStepSensorFragment fragment;
    public final View view;

    @Override
    public final void onClick(View view) {
        // The default label comes before case 0, but Java matches labels by value, so a mode of 0
        // still reaches case 0.
        switch (this.mode) {
            case 1:
                Fragment this_setContentView = this.fragment;
                View contentView = this.view;
                // Each check throws if the captured fragment or view is null, naming it by the
                // given string.
                Intrinsics.checkNotNullParameter(this_setContentView, "this$0");
                Intrinsics.checkNotNullParameter(contentView, "$this_setContentView");
                // getActivity() is null when the fragment is detached; the click then does
                // nothing.
                if (this_setContentView.getActivity() != null) {
                    // GlobalScope is not tied to the fragment, so the clearing job keeps running
                    // after the screen goes away.
                    BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            (scope, continuation) -> new ClearStepRecordsJob(contentView).run(continuation));
                    return;
                }
                return;
            case 2:
                TestStepSensorFragment fragment2 = this.fragment;
                View obj = this.view;
                // The string from Y.a is only the parameter name reported if the fragment is null.
                Intrinsics.checkNotNullParameter(fragment2, Y.a(1090));
                Intrinsics.checkNotNullParameter(obj, "$this_setContentView");
                // The export job gets both the view and the fragment. Unlike mode 1, this path
                // launches without checking for an activity.
                BuildersKt.launch(FragmentHelper.getLifecycleScope(fragment2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, continuation) -> new ExportStepLogJob(obj, fragment2).run(continuation));
                return;
            default:
                TestStepSensorFragment fragment3 = this.fragment;
                View view3 = this.view;
                Intrinsics.checkNotNullParameter(fragment3, "this$0");
                Intrinsics.checkNotNullParameter(view3, "$this_setContentView");
                if (fragment3.getActivity() != null) {
                    Context context = view3.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "context");
                    AppDatabase database = AppDatabase.INSTANCE;
                    // First check without the lock as a fast path. The second check inside the
                    // lock stops two threads that both saw null from each building a database.
                    if (database == null) {
                        synchronized (AppDatabase.Companion) {
                            database = AppDatabase.INSTANCE;
                            if (database == null) {
                                // The application context is passed so the shared database does
                                // not hold this view's activity. Main-thread queries are allowed
                                // because the DAO reads below run directly inside the click
                                // handler.
                                database = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "common_db.db")
                                        .allowMainThreadQueries()
                                        .build();
                                // Published only after build() returns, so any thread that later
                                // reads the field gets a finished instance.
                                AppDatabase.INSTANCE = database;
                            }
                        }
                    }
                    StepsDao stepDaoImpl = database.dao();
                    // The result is cast to ArrayList below, so the DAO must return an ArrayList
                    // or the cast throws ClassCastException.
                    List<BootStepRecord> records = stepDaoImpl.getAllStepRecords();
                    // Each record adds one line: session time, boot time and step count. A record
                    // with 120 steps gives "<session time>, <boot time>, 120 \n".
                    StringBuilder text = new StringBuilder();
                    Iterator<BootStepRecord> it = ((ArrayList<BootStepRecord>) (ArrayList) records).iterator();
                    while (it.hasNext()) {
                        BootStepRecord bootStepRecord = it.next();
                        long j = bootStepRecord.sessionId;
                        // Both timestamps use the same format resource, fetched again for each
                        // field of every record.
                        String string = fragment3.getString(R.string.year_month_day_time_formatter);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.year_month_day_time_formatter)");
                        String formatTime = Utils.formatTime(j, string);
                        long j2 = bootStepRecord.bootTime;
                        String string2 = fragment3.getString(R.string.year_month_day_time_formatter);
                        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.year_month_day_time_formatter)");
                        text.append(formatTime + ", " + Utils.formatTime(j2, string2) + ", " + bootStepRecord.step + " \n");
                    }
                    // Daily totals follow all the records. Each summary's id is formatted as a
                    // yyyy/MM/dd day, so 5400 steps gives "<day>, 5400 \n".
                    ArrayList<StepSummary> allDayStepCounts = (ArrayList<StepSummary>) (ArrayList) stepDaoImpl.getAllDayStepCounts();
                    Iterator<StepSummary> it2 = allDayStepCounts.iterator();
                    while (it2.hasNext()) {
                        StepSummary stepSummary = it2.next();
                        text.append(Utils.formatTime(stepSummary.id, "yyyy/MM/dd") + ", " + stepSummary.steps + " \n");
                    }
                    ((TextView) fragment3.getView().findViewById(com.zalvolia.health.R.id.tv_step)).setText(text.toString());
                    return;
                }
                return;
            case 0:
                TestStepSensorFragment this_setContentView2 = this.fragment;
                View view2 = this.view;
                Intrinsics.checkNotNullParameter(this_setContentView2, "this$0");
                Intrinsics.checkNotNullParameter(view2, "$this_setContentView");
                // API 29 is Android 10, where ACTIVITY_RECOGNITION became a runtime permission
                // that must be requested.
                if (Build.VERSION.SDK_INT >= 29) {
                    PermissionHelper permissionHelper = new PermissionHelper(this_setContentView2);
                    String[] strArr = {"android.permission.ACTIVITY_RECOGNITION"};
                    // The permission result is delivered to WellnessActionHandler, which holds the
                    // captured view.
                    WellnessActionHandler listener = new WellnessActionHandler(view2);
                    permissionHelper.requestPermissions(strArr, listener);
                    return;
                }
                // Below API 29 no runtime request is needed, so step work is scheduled at once
                // with the view's context.
                StepManager stepManager = StepManager.INSTANCE;
                Context context2 = view2.getContext();
                Intrinsics.checkNotNullExpressionValue(context2, "context");
                stepManager.ensureStepWorkScheduled(context2);
                return;
        }
    }

    /**
     * The int comes last and is stored in mode; it selects the action on every later click.
     */
    public StepClickListener(TestStepSensorFragment fragment, View view, int i) {
        this.mode = i;
        this.fragment = fragment;
        this.view = view;
    }
}
