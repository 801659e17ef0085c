// Stand-in: Google Fit (play-services-fitness) is served by no registry here. Only the members the
// app calls, written from its callers; the Google Fit service is treated as absent on this machine.
package com.google.android.gms.fitness.data;

public final class DataType {
    public static final DataType TYPE_STEP_COUNT_DELTA = new DataType("step_count.delta");
    public static final DataType TYPE_CALORIES_EXPENDED = new DataType("calories.expended");
    public static final DataType TYPE_DISTANCE_DELTA = new DataType("distance.delta");

    private final String name;

    private DataType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
