// Stand-in: Google Fit (play-services-fitness) is served by no registry here. Only the members the
// app calls, written from its callers; the Google Fit service is treated as absent on this machine.
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;

import java.util.concurrent.TimeUnit;

public final class DataReadRequest {
    private DataReadRequest() {
    }

    public static final class Builder {
        public Builder aggregate(DataType dataType) {
            return this;
        }

        public Builder aggregate(DataSource dataSource) {
            return this;
        }

        public Builder setTimeRange(long startTime, long endTime, TimeUnit unit) {
            return this;
        }

        public Builder bucketByTime(int duration, TimeUnit unit) {
            return this;
        }

        public DataReadRequest build() {
            return new DataReadRequest();
        }
    }
}
