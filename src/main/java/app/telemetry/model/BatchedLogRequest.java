/*
 * Immutable value holding a list of log requests for encoding, with equality and hashing defined
 * by that list alone.
 */
package app.telemetry.model;

import com.google.firebase.encoders.annotations.Encodable;

import app.bridge.NativeUtils;

import java.util.List;
import java.util.Objects;

public final class BatchedLogRequest extends LogRequestBase {
    public final List<EventBus> logRequests;

    public BatchedLogRequest(List<EventBus> logRequests) {
        // A null list fails here with NullPointerException, instead of later in equals or
        // hashCode.
        Objects.requireNonNull(logRequests, NativeUtils.a(1593));
        this.logRequests = logRequests;
    }

    /**
     * The encoded field name is the singular logRequest, not the accessor name.
     */
    @Encodable.Field(
            name = "logRequest")
    @Override
    public List<EventBus> logRequests() {
        return logRequests;
    }

    @Override
    public String toString() {
        return "BatchedLogRequest{"
                + "logRequests=" + logRequests
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof LogRequestBase) {
            LogRequestBase that = (LogRequestBase) o;
            // Any LogRequestBase can compare equal, because its list is read through the accessor
            // and compared with List.equals.
            return this.logRequests.equals(that.logRequests());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Example: an empty list hashes to 1, giving 1000003 ^ 1 = 1000002.
        int h = 1000003;
        h ^= logRequests.hashCode();
        return h;
    }
}
