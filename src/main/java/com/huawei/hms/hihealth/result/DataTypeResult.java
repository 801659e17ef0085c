/*
 * Holds a final Status and DataType as a Parcelable. The field tags (status 1, dataType 2) line up
 * with the ids on the @aabp constructor's parameters, and the CREATOR is an aabk.aab bound to this
 * class. equals, hashCode and toString each use both fields.
 */
package com.huawei.hms.hihealth.result;

import android.os.Parcelable;

import com.huawei.hms.common.internal.Objects;
import com.huawei.hms.health.aabk;
import com.huawei.hms.health.aabo;
import com.huawei.hms.health.aabp;
import com.huawei.hms.health.aabq;
import com.huawei.hms.hihealth.data.DataType;
import com.huawei.hms.support.api.client.Status;

import strings.StringPool;

public class DataTypeResult extends aabk {
    public static final Parcelable.Creator<DataTypeResult> CREATOR = new aabk.aab<>(DataTypeResult.class);
    @aabq(id = 2)
    public final DataType dataType;
    @aabq(id = 1)
    public final Status status;

    @aabp
    public DataTypeResult(@aabo(id = 1) Status status, @aabo(id = 2) DataType dataType) {
        // Stores both arguments as given, with no null check. A null status is accepted here but
        // makes equals throw when it is called on this object.
        this.status = status;
        this.dataType = dataType;
    }

    @Override
    public Status getStatus() {
        return this.status;
    }

    public DataType getDataType() {
        return this.dataType;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DataTypeResult)) {
            return false;
        }
        DataTypeResult dataTypeResult = (DataTypeResult) obj;
        if (!this.status.equals(dataTypeResult.status) || !Objects.equal(this.dataType, dataTypeResult.dataType)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Derived from the same two fields as equals, so results with equal status and data type
        // share a hash.
        return Objects.hashCode(this.status, this.dataType);
    }

    @Override // java.lang.Object
    public String toString() {
        return Objects.toStringHelper(this).add(StringPool.get(22442), this.status).add(StringPool.get(22443), this.dataType).toString();
    }
}
