// Stand-in: Huawei HMS (Health Kit and account kit) is served by no registry here. Only the members
// the app calls, written from its callers; HMS Core and the Huawei Health app are treated as absent
// or not authorised on this machine.
package com.huawei.hms.hihealth.data;

public final class DataType {
    public static final DataType DT_CONTINUOUS_STEPS_DELTA = new DataType("steps.delta");
    public static final DataType DT_INSTANTANEOUS_HEART_RATE = new DataType("heart_rate");
    public static final DataType DT_CONTINUOUS_CALORIES_BURNT = new DataType("calories.burnt");
    public static final DataType DT_CONTINUOUS_DISTANCE_DELTA = new DataType("distance.delta");

    private final String name;

    private DataType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
