/*
 * Carries the two required arguments of the device manager screen: a non-null string array under
 * "devices" and a non-null string under "accountId", held in a private map keyed by those names.
 * Instances come from a Bundle or a SavedStateHandle through the static readers, which reject a
 * missing or null value with IllegalArgumentException, or from the Builder, whose constructor and
 * setters apply the same null rule. The getters read back from the map, and toBundle and
 * toSavedStateHandle write the same two keys out again, so output from toBundle can be read back
 * by fromBundle. Every reader, writer and getter uses the same key strings, so renaming one breaks
 * that round trip.
 */
package com.lorleren.jyandroid.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.Arrays;
import java.util.HashMap;

public class DeviceManagerFragmentArgs implements NavArgs {
    /**
     * Values are stored as given, so the devices array is held by reference; the getters cast back
     * to String[] or String and would throw ClassCastException if another type were put under a
     * key.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Used only by the two static readers, which fill the map themselves after checking each
     * value.
     */
    private DeviceManagerFragmentArgs() {
    }

    /**
     * Copies the Builder's entries, so later setter calls on the Builder do not change an instance
     * already built; the devices array inside is shared, not copied.
     */
    private DeviceManagerFragmentArgs(@NonNull HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @NonNull
    public static DeviceManagerFragmentArgs fromBundle(@NonNull Bundle bundle) {
        DeviceManagerFragmentArgs deviceManagerFragmentArgs = new DeviceManagerFragmentArgs();
        // The class loader is set before any value is read, so values in the bundle are
        // unparcelled with this class's loader.
        bundle.setClassLoader(DeviceManagerFragmentArgs.class.getClassLoader());
        // Presence is checked first; a key that is present but holds null passes here and is
        // caught by the null check below, so the two cases give different messages.
        if (!bundle.containsKey("devices")) {
            throw new IllegalArgumentException("Required argument \"devices\" is missing and does not have an android:defaultValue");
        }
        String[] stringArray = bundle.getStringArray("devices");
        if (stringArray == null) {
            throw new IllegalArgumentException("Argument \"devices\" is marked as non-null but was passed a null value.");
        }
        // devices is stored before accountId is checked, but the half-filled object is never
        // returned because a missing or null accountId throws.
        deviceManagerFragmentArgs.arguments.put("devices", stringArray);
        if (!bundle.containsKey("accountId")) {
            throw new IllegalArgumentException("Required argument \"accountId\" is missing and does not have an android:defaultValue");
        } else {
            String string = bundle.getString("accountId");
            if (string == null) {
                throw new IllegalArgumentException("Argument \"accountId\" is marked as non-null but was passed a null value.");
            } else {
                deviceManagerFragmentArgs.arguments.put("accountId", string);
                return deviceManagerFragmentArgs;
            }
        }
    }

    /**
     * Applies the same rules and messages as fromBundle, but reads from a SavedStateHandle; the
     * cast to String[] throws ClassCastException if another type was saved under "devices".
     */
    @SuppressLint({"RestrictedApi"})
    @NonNull
    public static DeviceManagerFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
        DeviceManagerFragmentArgs deviceManagerFragmentArgs = new DeviceManagerFragmentArgs();
        if (!savedStateHandle.contains("devices")) {
            throw new IllegalArgumentException("Required argument \"devices\" is missing and does not have an android:defaultValue");
        }
        String[] devices = (String[]) savedStateHandle.get("devices");
        if (devices == null) {
            throw new IllegalArgumentException("Argument \"devices\" is marked as non-null but was passed a null value.");
        }
        deviceManagerFragmentArgs.arguments.put("devices", devices);
        if (!savedStateHandle.contains("accountId")) {
            throw new IllegalArgumentException("Required argument \"accountId\" is missing and does not have an android:defaultValue");
        } else {
            String accountId = (String) savedStateHandle.get("accountId");
            if (accountId == null) {
                throw new IllegalArgumentException("Argument \"accountId\" is marked as non-null but was passed a null value.");
            } else {
                deviceManagerFragmentArgs.arguments.put("accountId", accountId);
                return deviceManagerFragmentArgs;
            }
        }
    }

    /**
     * Returns the array held in the map, not a copy, so changing its elements also changes what
     * this object and any Builder copied from it hold.
     */
    @NonNull
    public String[] getDevices() {
        return (String[]) this.arguments.get("devices");
    }

    @NonNull
    public String getAccountId() {
        return (String) this.arguments.get("accountId");
    }

    /**
     * Writes only keys present in the map; each way of creating an instance fills both keys, so
     * the bundle normally carries both.
     */
    @NonNull
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("devices")) {
            bundle.putStringArray("devices", (String[]) this.arguments.get("devices"));
        }
        if (this.arguments.containsKey("accountId")) {
            bundle.putString("accountId", (String) this.arguments.get("accountId"));
        }
        return bundle;
    }

    /**
     * Mirrors toBundle, putting the same two keys into a fresh SavedStateHandle so
     * fromSavedStateHandle can read them back.
     */
    @SuppressLint({"RestrictedApi"})
    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle savedStateHandle = new SavedStateHandle();
        if (this.arguments.containsKey("devices")) {
            savedStateHandle.set("devices", (String[]) this.arguments.get("devices"));
        }
        if (this.arguments.containsKey("accountId")) {
            savedStateHandle.set("accountId", (String) this.arguments.get("accountId"));
        }
        return savedStateHandle;
    }

    /**
     * getClass is used rather than instanceof, so a subclass instance never equals this class;
     * each key must be present in both or in neither before its values are compared.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        DeviceManagerFragmentArgs deviceManagerFragmentArgs = (DeviceManagerFragmentArgs) obj;
        if (this.arguments.containsKey("devices") != deviceManagerFragmentArgs.arguments.containsKey("devices")) {
            return false;
        }
        if (getDevices() != null ? !getDevices().equals(deviceManagerFragmentArgs.getDevices()) : deviceManagerFragmentArgs.getDevices() != null) {
            return false;
        }
        if (this.arguments.containsKey("accountId") != deviceManagerFragmentArgs.arguments.containsKey("accountId")) {
            return false;
        }
        if (getAccountId() != null ? !getAccountId().equals(deviceManagerFragmentArgs.getAccountId()) : deviceManagerFragmentArgs.getAccountId() != null) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Mixes the values with multiplier 31: (Arrays.hashCode(devices) + 31) * 31 plus the
        // accountId hash, or 0 when null. For example, an empty array hashes to 1 and accountId
        // "a" to 97, giving (1 + 31) * 31 + 97 = 1089.
        return ((Arrays.hashCode(getDevices()) + 31) * 31) + (getAccountId() != null ? getAccountId().hashCode() : 0);
    }

    public String toString() {
        return "DeviceManagerFragmentArgs{devices=" + getDevices() + ", accountId=" + getAccountId() + "}";
    }

    /**
     * Mutable staging map for a new instance; build can be called more than once, and each call
     * copies the current entries into an independent instance.
     */
    public static final class Builder {
        private final HashMap arguments = new HashMap();

        /**
         * Starts from an existing instance's entries, so only the values that change need setting.
         */
        public Builder(@NonNull DeviceManagerFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        /**
         * Checks devices first, so a call with both values null reports devices; on success the
         * map holds both keys, which build needs for the getters to return non-null.
         */
        public Builder(@NonNull String[] devices, @NonNull String accountId) {
            if (devices != null) {
                this.arguments.put("devices", devices);
                if (accountId != null) {
                    this.arguments.put("accountId", accountId);
                    return;
                }
                throw new IllegalArgumentException("Argument \"accountId\" is marked as non-null but was passed a null value.");
            }
            throw new IllegalArgumentException("Argument \"devices\" is marked as non-null but was passed a null value.");
        }

        @NonNull
        public DeviceManagerFragmentArgs build() {
            return new DeviceManagerFragmentArgs(this.arguments);
        }

        /**
         * Replaces any earlier devices value and returns this for chaining; null is rejected and
         * leaves the current value unchanged.
         */
        @NonNull
        public Builder setDevices(@NonNull String[] devices) {
            if (devices != null) {
                this.arguments.put("devices", devices);
                return this;
            }
            throw new IllegalArgumentException("Argument \"devices\" is marked as non-null but was passed a null value.");
        }

        @NonNull
        public Builder setAccountId(@NonNull String accountId) {
            if (accountId != null) {
                this.arguments.put("accountId", accountId);
                return this;
            }
            throw new IllegalArgumentException("Argument \"accountId\" is marked as non-null but was passed a null value.");
        }

        /**
         * Reads the staging map, so it shows the value that build would use at this moment.
         */
        @NonNull
        public String[] getDevices() {
            return (String[]) this.arguments.get("devices");
        }

        @NonNull
        public String getAccountId() {
            return (String) this.arguments.get("accountId");
        }
    }
}
