// Stand-in: Huawei HMS (Health Kit and account kit) is served by no registry here. Only the members
// the app calls, written from its callers; HMS Core and the Huawei Health app are treated as absent
// or not authorised on this machine.
package com.huawei.hms.hihealth.data;

public final class Field {
    public static final Field FIELD_STEPS = new Field("steps");
    public static final Field FIELD_CALORIES_TOTAL = new Field("calories_total");
    public static final Field FIELD_DISTANCE = new Field("distance");
    public static final Field FIELD_MAX = new Field("max");
    public static final Field FIELD_AVG = new Field("avg");
    public static final Field FIELD_MIN = new Field("min");

    private final String name;

    private Field(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
