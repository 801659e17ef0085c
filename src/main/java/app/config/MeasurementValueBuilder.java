/*
 * Fluent builder for MeasurementValue. Each setter writes one field of the held instance through a
 * static setter on MeasurementValue and returns this for chaining.
 */
package app.config;

public final class MeasurementValueBuilder extends LiteMessageBuilder<MeasurementValue, MeasurementValueBuilder> {
    public MeasurementValueBuilder() {
        super(MeasurementValue.getDefaultInstance());
    }

    public final MeasurementValueBuilder setName(String name) {
        // Once isBuilt is set, the first setter runs copyOnWrite and clears the flag, so later
        // setters in the chain skip the copy.
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        MeasurementValue.setName(instance, name);
        return this;
    }

    public final MeasurementValueBuilder setDescription(String description) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        MeasurementValue.setDescription(instance, description);
        return this;
    }

    public final MeasurementValueBuilder setTimestamp(long timestamp) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        MeasurementValue.setTimestamp(instance, timestamp);
        return this;
    }

    public final MeasurementValueBuilder setRatio(double ratio) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        MeasurementValue.setRatio(instance, ratio);
        return this;
    }

    /**
     * The marker is ignored; this delegates to the no-arg constructor.
     */
    public MeasurementValueBuilder(ConstructorMarker marker) {
        this();
    }
}
