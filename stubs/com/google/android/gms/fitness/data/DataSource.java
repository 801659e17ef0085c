// Stand-in: Google Fit (play-services-fitness) is served by no registry here. Only the members the
// app calls, written from its callers; the Google Fit service is treated as absent on this machine.
package com.google.android.gms.fitness.data;

public final class DataSource {
    public static final int TYPE_DERIVED = 1;

    private DataSource() {
    }

    public static final class Builder {
        public Builder setAppPackageName(String packageName) {
            return this;
        }

        public Builder setDataType(DataType dataType) {
            return this;
        }

        public Builder setType(int type) {
            return this;
        }

        public Builder setStreamName(String streamName) {
            return this;
        }

        public DataSource build() {
            return new DataSource();
        }
    }
}
