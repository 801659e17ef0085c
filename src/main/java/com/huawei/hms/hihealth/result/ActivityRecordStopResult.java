/*
 * Holds a Status and an unmodifiable list of ActivityRecord as a Parcelable result. Each field is
 * tagged with an id (status 1, records 2) that matches the id on the corresponding parameter of
 * the @aabp constructor. The CREATOR is an aabk.aab bound to this class. equals, hashCode and
 * toString each use both fields.
 */
package com.huawei.hms.hihealth.result;

import android.os.Parcelable;

import com.huawei.hms.common.internal.Objects;
import com.huawei.hms.health.aabk;
import com.huawei.hms.health.aabo;
import com.huawei.hms.health.aabp;
import com.huawei.hms.health.aabq;
import com.huawei.hms.hihealth.data.ActivityRecord;
import com.huawei.hms.support.api.client.Status;

import java.util.Collections;
import java.util.List;

import strings.StringPool;

public class ActivityRecordStopResult extends aabk {
    public static final Parcelable.Creator<ActivityRecordStopResult> CREATOR = new aabk.aab<>(ActivityRecordStopResult.class);
    @aabq(id = 2)
    public final List<ActivityRecord> activityRecords;
    @aabq(id = 1)
    public final Status status;

    @aabp
    public ActivityRecordStopResult(@aabo(id = 1) Status status, @aabo(id = 2) List<ActivityRecord> activityRecords) {
        this.status = status;
        // Wraps the list rather than copying it. A null list throws NullPointerException here, and
        // later changes to the caller's list show through, while getActivityRecords callers cannot
        // modify it.
        this.activityRecords = Collections.unmodifiableList(activityRecords);
    }

    @Override
    public Status getStatus() {
        return this.status;
    }

    public List<ActivityRecord> getActivityRecords() {
        return this.activityRecords;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ActivityRecordStopResult)) {
            return false;
        }
        ActivityRecordStopResult activityRecordStopResult = (ActivityRecordStopResult) object;
        // Status is compared by calling its equals directly, so this object's status must be
        // non-null or the comparison throws.
        if (!this.status.equals(activityRecordStopResult.status) || !Objects.equal(this.activityRecords, activityRecordStopResult.activityRecords)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal results produce equal hashes.
        return Objects.hashCode(this.status, this.activityRecords);
    }

    @Override // java.lang.Object
    public String toString() {
        return Objects.toStringHelper(this).add(StringPool.get(21455), this.status).add(StringPool.get(21456), this.activityRecords).toString();
    }
}
