// Stand-in: the Samsung Health data SDK is served by no registry here. Only the members the app
// calls, written from its callers; the Samsung Health app is treated as absent on this machine.
package com.samsung.android.sdk.healthdata;

import android.os.Handler;

import java.io.Closeable;
import java.util.Collections;
import java.util.Iterator;

/**
 * Imitates the Samsung Health data resolver with nothing behind it: every read or aggregate hands
 * its listener an empty result, whereas the SDK returns the matching records from Samsung Health.
 */
public class HealthDataResolver {
    public HealthDataResolver(HealthDataStore store, Handler handler) {
    }

    /** No Samsung Health data on this machine: every read finds no record. */
    public HealthResultHolder<ReadResult> read(ReadRequest request) {
        return new HealthResultHolder<>(new ReadResult());
    }

    public HealthResultHolder<AggregateResult> aggregate(AggregateRequest request) {
        return new HealthResultHolder<>(new AggregateResult());
    }

    public enum SortOrder {
        ASC, DESC
    }

    public static class Filter {
        private Filter() {
        }

        public static Filter eq(String property, Object value) {
            return new Filter();
        }
    }

    public static class ReadResult implements Iterable<HealthData>, Closeable {
        @Override
        public Iterator<HealthData> iterator() {
            return Collections.<HealthData>emptyList().iterator();
        }

        @Override
        public void close() {
        }
    }

    public static class AggregateResult implements Iterable<HealthData>, Closeable {
        @Override
        public Iterator<HealthData> iterator() {
            return Collections.<HealthData>emptyList().iterator();
        }

        @Override
        public void close() {
        }
    }

    public static class ReadRequest {
        private ReadRequest() {
        }

        public static class Builder {
            public Builder setDataType(String dataType) {
                return this;
            }

            public Builder setTimeBefore(long time) {
                return this;
            }

            public Builder setTimeAfter(long time) {
                return this;
            }

            public ReadRequest build() {
                return new ReadRequest();
            }
        }
    }

    public static class AggregateRequest {
        private AggregateRequest() {
        }

        public enum AggregateFunction {
            SUM, MAX, AVG, MIN
        }

        public enum TimeGroupUnit {
            DAILY
        }

        public static class Builder {
            /**
             * Each builder setter here and in ReadRequest ignores its argument and build() gives
             * an empty request, whereas the SDK's request carries these settings.
             */
            public Builder setDataType(String dataType) {
                return this;
            }

            public Builder addFunction(AggregateFunction function, String property, String alias) {
                return this;
            }

            public Builder setTimeGroup(TimeGroupUnit unit, int amount, String timeProperty,
                                        String offsetProperty, String alias) {
                return this;
            }

            public Builder setLocalTimeRange(String startProperty, String offsetProperty, long startTime,
                                             long endTime) {
                return this;
            }

            public Builder setFilter(Filter filter) {
                return this;
            }

            public Builder setSort(String property, SortOrder sortOrder) {
                return this;
            }

            public AggregateRequest build() {
                return new AggregateRequest();
            }
        }
    }
}
