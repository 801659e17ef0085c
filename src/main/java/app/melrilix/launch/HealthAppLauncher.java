/*
 * Runs one of three actions for the data-source switch screen, chosen by kind. Kinds 0 and 1 both
 * resolve a data-source type, from the app info or else from the stored health-kit settings. They
 * map that type to a companion app's package and start that app's launcher activity if one is
 * found. Any other kind makes the app info's type the current one: it writes the type to settings
 * when it differs, broadcasts it on the data-source lifecycle channel and refreshes the list
 * adapter.
 */
package app.melrilix.launch;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.zalvolia.health.app.melriLix.ui.switchDataSource.SwitchDataSourceActivity;
import com.zalvolia.health.tools.LifecycleData;

import app.bridge.NativeUtils;
import app.datasource.DataSourceAdapter;
import app.melrilix.MelriLixSettings;
import app.melrilix.MelriLixTypeFetcher;
import app.melrilix.MelriLixTypeReader;
import app.melrilix.MelriLixTypeWriter;
import app.lanlefen.MelriLixAppInfo;
import app.ui2.EditablePreferences;

public final class HealthAppLauncher implements Runnable {
    public final int kind;
    public final SwitchDataSourceActivity activity;
    public final MelriLixAppInfo dataSource;

    public HealthAppLauncher(
            SwitchDataSourceActivity activity,
            MelriLixAppInfo dataSource,
            int kind) {
        this.kind = kind;
        // Every kind stores both arguments unchanged; kind only steers what run() does.
        if (kind != 1) {
            this.activity = activity;
            this.dataSource = dataSource;
        } else {
            this.activity = activity;
            this.dataSource = dataSource;
        }
    }

    private final void launchDataSourceApp() {
        switch (kind) {
            case 0:
                final Context context = (Context) activity;
                // A null type means the app info carries none, so the value saved in the
                // health-kit settings file is used instead.
                final Integer storedType = (Integer) dataSource.melriLixType;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");

                int typeValue;
                if (storedType != null) {
                    typeValue = storedType;
                } else {
                    EditablePreferences prefs = new EditablePreferences(context, "health-kit-setting-sp", null);
                    typeValue = ((Number) prefs.read(MelriLixTypeReader.INSTANCE)).intValue();
                }

                // Companion app package for the selected data source type
                String packageName;
                // Only types 1, 2 and 4 name a package; any other value, for example 0 or 3,
                // leaves packageName null and nothing is launched.
                if (typeValue != 1) {
                    if (typeValue != 2) {
                        if (typeValue != 4) {
                            packageName = null;
                        } else {
                            packageName = "com.xiaomi.hm.health";
                        }
                    } else {
                        packageName = "com.sec.android.app.shealth";
                    }
                } else {
                    packageName = "com.huawei.health";
                }

                if (packageName != null) {
                    PackageManager pm = context.getApplicationContext().getPackageManager();
                    // The launch intent is null when the package is not installed or has no
                    // launcher activity, and then the action ends silently.
                    Intent intent = pm.getLaunchIntentForPackage(packageName);
                    if (intent != null) {
                        // The start goes through the application context, which is not an
                        // activity, so the new-task flag is required for Android to accept it.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.getApplicationContext().startActivity(intent);
                    }
                }
                break;

            case 1:
                final Context context2 = (Context) activity;
                MelriLixAppInfo dataSourceInfo = (MelriLixAppInfo) dataSource;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context2, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dataSourceInfo, NativeUtils.a(2851));

                String packageName2;
                // Same resolution as kind 0, except that the app info is checked for null before
                // it is read.
                Integer typeFromPrefs = dataSourceInfo.melriLixType;

                int typeValue2;
                if (typeFromPrefs != null) {
                    typeValue2 = typeFromPrefs;
                } else {
                    EditablePreferences prefs2 = new EditablePreferences(context2, "health-kit-setting-sp", null);
                    typeValue2 = ((Number) prefs2.read(MelriLixTypeReader.INSTANCE)).intValue();
                }

                if (typeValue2 != 1) {
                    if (typeValue2 != 2) {
                        if (typeValue2 != 4) {
                            packageName2 = null;
                        } else {
                            packageName2 = "com.xiaomi.hm.health";
                        }
                    } else {
                        packageName2 = "com.sec.android.app.shealth";
                    }
                } else {
                    packageName2 = "com.huawei.health";
                }

                if (packageName2 != null) {
                    PackageManager pm2 = context2.getApplicationContext().getPackageManager();
                    Intent launchIntent = pm2.getLaunchIntentForPackage(packageName2);
                    if (launchIntent != null) {
                        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context2.getApplicationContext().startActivity(launchIntent);
                    }
                }
                break;

            default:
                final SwitchDataSourceActivity switchActivity = (SwitchDataSourceActivity) activity;
                MelriLixAppInfo appInfo = (MelriLixAppInfo) dataSource;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(switchActivity, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appInfo, NativeUtils.a(2851));

                MelriLixSettings settings2 = switchActivity.getClientFactory();
                // melriLixType must be non-null here. Unboxing a null Integer throws
                // NullPointerException, and there is no settings fallback.
                int targetType = appInfo.melriLixType;
                // Comparing with the stored type first avoids a settings write when the source is
                // already selected; for example, stored 2 and target 2 skips the edit.
                int currentType = ((Number) settings2.getStore().read(MelriLixTypeFetcher.INSTANCE)).intValue();
                if (currentType != targetType) {
                    EditablePreferences prefs3 = settings2.getStore();
                    prefs3.edit2(new MelriLixTypeWriter(targetType));
                    prefs3.apply();
                }

                // The broadcast happens even when the type did not change, so listeners on this
                // channel are notified on every selection.
                new LifecycleData<Integer>(null, "heath_data_source").notifyValue(targetType);

                DataSourceAdapter adapter = switchActivity.getDataSourceAdapter();
                // Runs last, after the settings write and the broadcast, so the rows are rebound
                // with the new type already stored.
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public final void run() {
        // run() only delegates, so the action is fixed at construction and running the same
        // instance again repeats it.
        launchDataSourceApp();
    }
}
