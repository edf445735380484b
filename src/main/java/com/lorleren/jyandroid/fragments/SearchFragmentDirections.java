/*
 * Holds the one action that leaves the search screen: a route to the detail screen carrying a
 * boolean isProduct and a non-null string id. The factory creates
 * ActionSearchFragmentToDetailFragment, which keeps both values in a map, lets setters change them
 * and copies them into a new Bundle each time getArguments is called, with getActionId naming the
 * route.
 */
package com.lorleren.jyandroid.fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.lorleren.jyandroid.R;

import java.util.HashMap;

public class SearchFragmentDirections {
    /**
     * Private, so the class serves only as a holder for the factory.
     */
    private SearchFragmentDirections() {
    }

    @NonNull
    public static ActionSearchFragmentToDetailFragment actionSearchFragmentToDetailFragment(boolean isProduct, @NonNull String id) {
        return new ActionSearchFragmentToDetailFragment(isProduct, id);
    }

    public static class ActionSearchFragmentToDetailFragment implements NavDirections {
        /**
         * Both keys are put by the constructor and never removed, so the getters' casts always
         * find a value.
         */
        private final HashMap arguments;

        private ActionSearchFragmentToDetailFragment(boolean isProduct, @NonNull String id) {
            this.arguments = new HashMap();
            // The flag goes in first; a null id then throws and the object is never returned.
            this.arguments.put("isProduct", Boolean.valueOf(isProduct));
            if (id != null) {
                this.arguments.put("id", id);
                return;
            }
            throw new IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.");
        }

        @NonNull
        public ActionSearchFragmentToDetailFragment setIsProduct(boolean isProduct) {
            this.arguments.put("isProduct", Boolean.valueOf(isProduct));
            return this;
        }

        @NonNull
        public ActionSearchFragmentToDetailFragment setId(@NonNull String id) {
            // Null is refused with IllegalArgumentException, keeping the earlier id.
            if (id != null) {
                this.arguments.put("id", id);
                return this;
            }
            throw new IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.");
        }

        @Override
        @NonNull
        public Bundle getArguments() {
            // A fresh Bundle is made per call from whatever the map holds at that moment.
            Bundle bundle = new Bundle();
            if (this.arguments.containsKey("isProduct")) {
                bundle.putBoolean("isProduct", ((Boolean) this.arguments.get("isProduct")).booleanValue());
            }
            if (this.arguments.containsKey("id")) {
                bundle.putString("id", (String) this.arguments.get("id"));
            }
            return bundle;
        }

        @Override
        public int getActionId() {
            return R.id.action_searchFragment_to_detailFragment;
        }

        public boolean getIsProduct() {
            // The stored Boolean is always present, so the unboxing never meets a missing value.
            return ((Boolean) this.arguments.get("isProduct")).booleanValue();
        }

        @NonNull
        public String getId() {
            return (String) this.arguments.get("id");
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            ActionSearchFragmentToDetailFragment actionSearchFragmentToDetailFragment = (ActionSearchFragmentToDetailFragment) obj;
            // Presence and value of both arguments and the action id must all match; getClass
            // rules out actions of other classes.
            if (this.arguments.containsKey("isProduct") != actionSearchFragmentToDetailFragment.arguments.containsKey("isProduct") || getIsProduct() != actionSearchFragmentToDetailFragment.getIsProduct() || this.arguments.containsKey("id") != actionSearchFragmentToDetailFragment.arguments.containsKey("id")) {
                return false;
            }
            if (getId() != null ? !getId().equals(actionSearchFragmentToDetailFragment.getId()) : actionSearchFragmentToDetailFragment.getId() != null) {
                return false;
            }
            if (getActionId() == actionSearchFragmentToDetailFragment.getActionId()) {
                return true;
            }
            return false;
        }

        public int hashCode() {
            // For isProduct true and id "x" (hash 120): (1 + 31) * 31 = 992, plus 120 gives 1112,
            // times 31 gives 34472, then the action id is added.
            return ((((getIsProduct() ? 1 : 0) + 31) * 31) + (getId() != null ? getId().hashCode() : 0)) * 31 + getActionId();
        }

        public String toString() {
            // Gives text such as ActionSearchFragmentToDetailFragment(actionId=<action
            // id>){isProduct=true, id=x}.
            StringBuilder sb = new StringBuilder();
            sb.append("ActionSearchFragmentToDetailFragment(actionId=");
            sb.append(getActionId());
            sb.append("){isProduct=");
            sb.append(getIsProduct());
            sb.append(", id=");
            sb.append(getId());
            sb.append("}");
            return sb.toString();
        }
    }
}
