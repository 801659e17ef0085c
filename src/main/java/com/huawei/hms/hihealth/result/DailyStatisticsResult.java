/*
 * Holds a Status and a SampleSet summation as a Parcelable whose field tags (status 1, summation
 * 2) match the ids on the @aabp constructor's parameters. Unlike the other result classes, both
 * fields are public and can be replaced through setters. A static factory builds a result whose
 * SampleSet comes from a DataCollector for a given DataType. equals, hashCode and toString cover
 * both fields.
 */
package com.huawei.hms.hihealth.result;

import android.os.Parcelable;

import com.huawei.hms.common.internal.Objects;
import com.huawei.hms.health.aabk;
import com.huawei.hms.health.aabo;
import com.huawei.hms.health.aabp;
import com.huawei.hms.health.aabq;
import com.huawei.hms.hihealth.data.DataCollector;
import com.huawei.hms.hihealth.data.DataType;
import com.huawei.hms.hihealth.data.SampleSet;
import com.huawei.hms.support.api.client.Status;

import strings.StringPool;

public class DailyStatisticsResult extends aabk {
    public static final Parcelable.Creator<DailyStatisticsResult> CREATOR = new aabk.aab<>(DailyStatisticsResult.class);
    @aabq(id = 1)
    public Status status;
    @aabq(id = 2)
    public SampleSet summation;

    @aabp
    public DailyStatisticsResult(@aabo(id = 1) Status status, @aabo(id = 2) SampleSet sampleSet) {
        this.status = status;
        this.summation = sampleSet;
    }

    /**
     * Builds the summation from a DataCollector carrying only the data type and generate type 1,
     * so the result holds a SampleSet typed for dataType alongside the status.
     */
    public static DailyStatisticsResult getDailyStatisticsResult(Status status, DataType dataType) {
        return new DailyStatisticsResult(status, SampleSet.create(new DataCollector.Builder().setDataType(dataType).setDataGenerateType(1).build()));
    }

    @Override
    public Status getStatus() {
        return this.status;
    }

    public SampleSet getSummation() {
        return this.summation;
    }

    /**
     * A null argument is ignored and the old status is kept. This matters because equals calls
     * status.equals directly and would throw on a null status.
     */
    @Override
    public void setStatus(Status status) {
        if (status != null) {
            this.status = status;
        }
    }

    /**
     * Unlike setStatus, this accepts null and stores any argument as given.
     */
    public void setSummation(SampleSet sampleSet) {
        this.summation = sampleSet;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof DailyStatisticsResult)) {
            return false;
        }
        DailyStatisticsResult dailyStatisticsResult = (DailyStatisticsResult) object;
        if (!this.status.equals(dailyStatisticsResult.status) || !Objects.equal(this.summation, dailyStatisticsResult.summation)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Both fields can change after construction, so the hash changes if either is set while
        // the object sits in a hash-based collection.
        return Objects.hashCode(this.status, this.summation);
    }

    @Override // java.lang.Object
    public String toString() {
        return Objects.toStringHelper(this).add(StringPool.get(4456), this.status).add(StringPool.get(4457), this.summation).toString();
    }
}
