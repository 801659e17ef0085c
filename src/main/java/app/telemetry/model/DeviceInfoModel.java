/*
 * Immutable value describing the device and build for telemetry, with twelve nullable attributes
 * exposed through accessors. Equality and hashing cover all twelve attributes in the same order.
 * Equality compares against any DeviceInfo through its accessors rather than its fields, and it
 * treats null as a value of its own, so two instances that both lack a field can still match.
 */
package app.telemetry.model;

import app.bridge.NativeUtils;

public final class DeviceInfoModel extends DeviceInfo {
    /**
     * Every attribute may be null; none is checked on construction.
     */
    public final Integer sdkVersion;
    public final String model;
    public final String hardware;
    public final String device;
    public final String product;
    public final String osBuild;
    public final String manufacturer;
    public final String fingerprint;
    public final String locale;
    public final String country;
    public final String mccMnc;
    public final String applicationBuild;

    /**
     * Package-private, so instances are built only from this package; arguments are stored as
     * given.
     */
    DeviceInfoModel(
            Integer sdkVersion,
            String model,
            String hardware,
            String device,
            String product,
            String osBuild,
            String manufacturer,
            String fingerprint,
            String locale,
            String country,
            String mccMnc,
            String applicationBuild) {
        this.sdkVersion = sdkVersion;
        this.model = model;
        this.hardware = hardware;
        this.device = device;
        this.product = product;
        this.osBuild = osBuild;
        this.manufacturer = manufacturer;
        this.fingerprint = fingerprint;
        this.locale = locale;
        this.country = country;
        this.mccMnc = mccMnc;
        this.applicationBuild = applicationBuild;
    }

    @Override
    public Integer sdkVersion() {
        return sdkVersion;
    }

    @Override
    public String model() {
        return model;
    }

    @Override
    public String hardware() {
        return hardware;
    }

    @Override
    public String device() {
        return device;
    }

    @Override
    public String product() {
        return product;
    }

    @Override
    public String osBuild() {
        return osBuild;
    }

    @Override
    public String manufacturer() {
        return manufacturer;
    }

    @Override
    public String fingerprint() {
        return fingerprint;
    }

    @Override
    public String locale() {
        return locale;
    }

    @Override
    public String country() {
        return country;
    }

    @Override
    public String mccMnc() {
        return mccMnc;
    }

    @Override
    public String applicationBuild() {
        return applicationBuild;
    }

    @Override
    public String toString() {
        // Fields appear in declaration order after the leading text, nulls print as null, and the
        // result closes with a brace.
        return NativeUtils.a(1599)
                + sdkVersion
                + ", model=" + model
                + ", hardware=" + hardware
                + ", device=" + device
                + ", product=" + product
                + ", osBuild=" + osBuild
                + ", manufacturer=" + manufacturer
                + ", fingerprint=" + fingerprint
                + ", locale=" + locale
                + ", country=" + country
                + ", mccMnc=" + mccMnc
                + ", applicationBuild=" + applicationBuild
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Values are read through the other object's accessors, so any DeviceInfo implementation
        // with the same values compares equal.
        if (o instanceof DeviceInfo) {
            DeviceInfo that = (DeviceInfo) o;
            // Each field is compared null-safely: null matches only null, and otherwise String or
            // Integer equals decides. For example, locale null against null passes, while null
            // against a value fails.
            return (this.sdkVersion == null ? that.sdkVersion() == null : this.sdkVersion.equals(that.sdkVersion()))
                    && (this.model == null ? that.model() == null : this.model.equals(that.model()))
                    && (this.hardware == null ? that.hardware() == null : this.hardware.equals(that.hardware()))
                    && (this.device == null ? that.device() == null : this.device.equals(that.device()))
                    && (this.product == null ? that.product() == null : this.product.equals(that.product()))
                    && (this.osBuild == null ? that.osBuild() == null : this.osBuild.equals(that.osBuild()))
                    && (this.manufacturer == null ? that.manufacturer() == null : this.manufacturer.equals(that.manufacturer()))
                    && (this.fingerprint == null ? that.fingerprint() == null : this.fingerprint.equals(that.fingerprint()))
                    && (this.locale == null ? that.locale() == null : this.locale.equals(that.locale()))
                    && (this.country == null ? that.country() == null : this.country.equals(that.country()))
                    && (this.mccMnc == null ? that.mccMnc() == null : this.mccMnc.equals(that.mccMnc()))
                    && (this.applicationBuild == null ? that.applicationBuild() == null : this.applicationBuild.equals(that.applicationBuild()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashing follows the same fields as equals, so equal instances hash alike.
        int h = 1000003;
        // A null field contributes 0, matching how equals treats null.
        h ^= (sdkVersion == null) ? 0 : sdkVersion.hashCode();
        // Each multiply by 1000003 mixes the earlier fields before the next one is XORed in; int
        // overflow wraps silently, since 1000003 * 1000003 already exceeds the int range.
        h *= 1000003;
        h ^= (model == null) ? 0 : model.hashCode();
        h *= 1000003;
        h ^= (hardware == null) ? 0 : hardware.hashCode();
        h *= 1000003;
        h ^= (device == null) ? 0 : device.hashCode();
        h *= 1000003;
        h ^= (product == null) ? 0 : product.hashCode();
        h *= 1000003;
        h ^= (osBuild == null) ? 0 : osBuild.hashCode();
        h *= 1000003;
        h ^= (manufacturer == null) ? 0 : manufacturer.hashCode();
        h *= 1000003;
        h ^= (fingerprint == null) ? 0 : fingerprint.hashCode();
        h *= 1000003;
        h ^= (locale == null) ? 0 : locale.hashCode();
        h *= 1000003;
        h ^= (country == null) ? 0 : country.hashCode();
        h *= 1000003;
        h ^= (mccMnc == null) ? 0 : mccMnc.hashCode();
        h *= 1000003;
        // The last field is XORed without a following multiply, so with every field null, h is
        // 1000003 to the twelfth power, wrapped to int.
        h ^= (applicationBuild == null) ? 0 : applicationBuild.hashCode();
        return h;
    }

}
