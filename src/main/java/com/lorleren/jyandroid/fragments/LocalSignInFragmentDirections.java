/*
 * Builds the single action that leaves the local sign-in screen, carrying a non-null string array
 * "devices" and a non-null string "accountId". Both keys and their types match what
 * DeviceManagerFragmentArgs.fromBundle reads, so a Bundle from getArguments can be read back
 * there. The nested class checks for null in its constructor and setters and keeps the values in a
 * map until getArguments copies them into a new Bundle.
 */
package com.lorleren.jyandroid.fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.lorleren.jyandroid.R;

import java.util.Arrays;
import java.util.HashMap;

public class LocalSignInFragmentDirections {
    /**
     * Private, so only the static factory is used.
     */
    private LocalSignInFragmentDirections() {
    }

    @NonNull
    public static ActionLocalSignInFragmentToDeviceManagerFragment2 actionLocalSignInFragmentToDeviceManagerFragment2(@NonNull String[] devices, @NonNull String accountId) {
        return new ActionLocalSignInFragmentToDeviceManagerFragment2(devices, accountId);
    }

    public static class ActionLocalSignInFragmentToDeviceManagerFragment2 implements NavDirections {
        /**
         * Holds devices as a String[] and accountId as a String under their argument names; the
         * constructor puts both, so the getters never return a missing value.
         */
        private final HashMap arguments;

        private ActionLocalSignInFragmentToDeviceManagerFragment2(@NonNull String[] devices, @NonNull String accountId) {
            this.arguments = new HashMap();
            // devices is checked before accountId, so a call with both null reports devices; the
            // object never leaves the constructor half-filled because any null throws.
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
        public ActionLocalSignInFragmentToDeviceManagerFragment2 setDevices(@NonNull String[] devices) {
            if (devices != null) {
                this.arguments.put("devices", devices);
                return this;
            }
            throw new IllegalArgumentException("Argument \"devices\" is marked as non-null but was passed a null value.");
        }

        @NonNull
        public ActionLocalSignInFragmentToDeviceManagerFragment2 setAccountId(@NonNull String accountId) {
            if (accountId != null) {
                this.arguments.put("accountId", accountId);
                return this;
            }
            throw new IllegalArgumentException("Argument \"accountId\" is marked as non-null but was passed a null value.");
        }

        @Override
        @NonNull
        public Bundle getArguments() {
            // Copies each key present in the map into a new Bundle under the same name; the array
            // is handed to putStringArray as stored, without being copied first.
            Bundle bundle = new Bundle();
            if (this.arguments.containsKey("devices")) {
                bundle.putStringArray("devices", (String[]) this.arguments.get("devices"));
            }
            if (this.arguments.containsKey("accountId")) {
                bundle.putString("accountId", (String) this.arguments.get("accountId"));
            }
            return bundle;
        }

        @Override
        public int getActionId() {
            return R.id.action_localSignInFragment_to_deviceManagerFragment2;
        }

        @NonNull
        public String[] getDevices() {
            return (String[]) this.arguments.get("devices");
        }

        @NonNull
        public String getAccountId() {
            return (String) this.arguments.get("accountId");
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            // Requires the same key presence, matching values for both arguments and the same
            // action id; getClass limits equality to this exact class.
            ActionLocalSignInFragmentToDeviceManagerFragment2 actionLocalSignInFragmentToDeviceManagerFragment2 = (ActionLocalSignInFragmentToDeviceManagerFragment2) obj;
            if (this.arguments.containsKey("devices") != actionLocalSignInFragmentToDeviceManagerFragment2.arguments.containsKey("devices")) {
                return false;
            }
            if (getDevices() != null ? !getDevices().equals(actionLocalSignInFragmentToDeviceManagerFragment2.getDevices()) : actionLocalSignInFragmentToDeviceManagerFragment2.getDevices() != null) {
                return false;
            }
            if (this.arguments.containsKey("accountId") != actionLocalSignInFragmentToDeviceManagerFragment2.arguments.containsKey("accountId")) {
                return false;
            }
            if (getAccountId() != null ? !getAccountId().equals(actionLocalSignInFragmentToDeviceManagerFragment2.getAccountId()) : actionLocalSignInFragmentToDeviceManagerFragment2.getAccountId() != null) {
                return false;
            }
            if (getActionId() == actionLocalSignInFragmentToDeviceManagerFragment2.getActionId()) {
                return true;
            }
            return false;
        }

        public int hashCode() {
            // Mixes Arrays.hashCode of devices, the accountId hash and the action id with
            // multiplier 31; for an empty array (hash 1) and accountId "a" (hash 97): (1 + 31) *
            // 31 + 97 = 1089, times 31 gives 33759, then the action id is added.
            return ((((Arrays.hashCode(getDevices()) + 31) * 31) + (getAccountId() != null ? getAccountId().hashCode() : 0)) * 31) + getActionId();
        }

        public String toString() {
            // Writes the action id followed by both arguments; the devices value goes through
            // StringBuilder.append(Object), so the array's own toString is used.
            StringBuilder sb = new StringBuilder();
            sb.append("ActionLocalSignInFragmentToDeviceManagerFragment2(actionId=");
            sb.append(getActionId());
            sb.append("){devices=");
            sb.append(getDevices());
            sb.append(", accountId=");
            sb.append(getAccountId());
            sb.append("}");
            return sb.toString();
        }
    }
}
