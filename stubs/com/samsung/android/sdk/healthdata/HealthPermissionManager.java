// Stand-in: the Samsung Health data SDK is served by no registry here. Only the members the app
// calls, written from its callers; the Samsung Health app is treated as absent on this machine.
package com.samsung.android.sdk.healthdata;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class HealthPermissionManager {
    public HealthPermissionManager(HealthDataStore store) {
    }

    /** Nothing can grant access on this machine: every key asked for comes back refused. */
    public HealthResultHolder<PermissionResult> requestPermissions(Set<PermissionKey> keys, Activity activity) {
        Map<PermissionKey, Boolean> results = new HashMap<>();
        for (PermissionKey key : keys) {
            results.put(key, Boolean.FALSE);
        }
        return new HealthResultHolder<>(new PermissionResult(results));
    }

    public enum PermissionType {
        READ, WRITE
    }

    public static class PermissionKey {
        private final String dataType;
        private final PermissionType permissionType;

        public PermissionKey(String dataType, PermissionType permissionType) {
            this.dataType = dataType;
            this.permissionType = permissionType;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof PermissionKey)) {
                return false;
            }
            PermissionKey other = (PermissionKey) o;
            return dataType.equals(other.dataType) && permissionType == other.permissionType;
        }

        @Override
        public int hashCode() {
            return Objects.hash(dataType, permissionType);
        }
    }

    public static class PermissionResult {
        private final Map<PermissionKey, Boolean> resultMap;

        PermissionResult(Map<PermissionKey, Boolean> resultMap) {
            this.resultMap = resultMap;
        }

        public Map<PermissionKey, Boolean> getResultMap() {
            return resultMap;
        }
    }
}
