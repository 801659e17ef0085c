// Stand-in: Huawei HMS (Health Kit and account kit) is served by no registry here. Only the members
// the app calls, written from its callers; HMS Core and the Huawei Health app are treated as absent
// or not authorised on this machine.
package com.huawei.hms.hihealth;

import com.huawei.hms.hihealth.data.DataType;

public final class HiHealthOptions {
    private HiHealthOptions() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        public Builder addDataType(DataType dataType, int access) {
            return this;
        }

        public HiHealthOptions build() {
            return new HiHealthOptions();
        }
    }
}
