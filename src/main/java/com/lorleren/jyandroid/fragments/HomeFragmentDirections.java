/*
 * Supplies the navigation actions that leave the home screen, each as a NavDirections object
 * pairing an action id from R.id with the arguments for its destination. The search, library and
 * shop actions carry no arguments and are wrapped in ActionOnlyNavDirections. The detail action
 * needs a boolean isProduct and a non-null string id; ActionHomeFragmentToDetailFragment keeps
 * them in a map and turns them into a fresh Bundle whenever getArguments is called.
 */
package com.lorleren.jyandroid.fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.lorleren.jyandroid.R;

import java.util.HashMap;

public class HomeFragmentDirections {
    /**
     * Private, so the class only holds the static factory methods.
     */
    private HomeFragmentDirections() {
    }

    @NonNull
    public static NavDirections actionHomeFragmentToSearchFragment() {
        return new ActionOnlyNavDirections(R.id.action_homeFragment_to_searchFragment);
    }

    @NonNull
    public static NavDirections actionHomeFragmentToLibraryFragment() {
        return new ActionOnlyNavDirections(R.id.action_homeFragment_to_libraryFragment);
    }

    @NonNull
    public static NavDirections actionHomeFragmentToShopFragment() {
        return new ActionOnlyNavDirections(R.id.action_homeFragment_to_shopFragment);
    }

    @NonNull
    public static ActionHomeFragmentToDetailFragment actionHomeFragmentToDetailFragment(boolean isProduct, @NonNull String id) {
        return new ActionHomeFragmentToDetailFragment(isProduct, id);
    }

    public static class ActionHomeFragmentToDetailFragment implements NavDirections {
        /**
         * isProduct is kept boxed as Boolean and id as String; the constructor puts both keys, so
         * the getters' casts always find a value.
         */
        private final HashMap arguments;

        private ActionHomeFragmentToDetailFragment(boolean isProduct, @NonNull String id) {
            this.arguments = new HashMap();
            // isProduct is stored before id is checked, but when id is null the constructor throws
            // and the object is discarded.
            this.arguments.put("isProduct", Boolean.valueOf(isProduct));
            if (id != null) {
                this.arguments.put("id", id);
                return;
            }
            throw new IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.");
        }

        /**
         * Overwrites the stored flag and returns this, so setters can be chained before the object
         * is passed to navigation.
         */
        @NonNull
        public ActionHomeFragmentToDetailFragment setIsProduct(boolean isProduct) {
            this.arguments.put("isProduct", Boolean.valueOf(isProduct));
            return this;
        }

        @NonNull
        public ActionHomeFragmentToDetailFragment setId(@NonNull String id) {
            // A null id throws and keeps the previous id in place.
            if (id != null) {
                this.arguments.put("id", id);
                return this;
            }
            throw new IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.");
        }

        @Override
        @NonNull
        public Bundle getArguments() {
            // Builds a new Bundle from the map on each call, so setter calls made after one call
            // show up in the next.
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
            return R.id.action_homeFragment_to_detailFragment;
        }

        /**
         * Unboxes the stored Boolean; the constructor always puts this key, so the unboxing never
         * meets a missing value.
         */
        public boolean getIsProduct() {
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
            ActionHomeFragmentToDetailFragment actionHomeFragmentToDetailFragment = (ActionHomeFragmentToDetailFragment) obj;
            // Equal only when both arguments match in presence and value and the action ids agree;
            // getClass keeps actions of another class from comparing equal even with the same
            // arguments.
            if (this.arguments.containsKey("isProduct") != actionHomeFragmentToDetailFragment.arguments.containsKey("isProduct") || getIsProduct() != actionHomeFragmentToDetailFragment.getIsProduct() || this.arguments.containsKey("id") != actionHomeFragmentToDetailFragment.arguments.containsKey("id")) {
                return false;
            }
            if (getId() != null ? !getId().equals(actionHomeFragmentToDetailFragment.getId()) : actionHomeFragmentToDetailFragment.getId() != null) {
                return false;
            }
            if (getActionId() == actionHomeFragmentToDetailFragment.getActionId()) {
                return true;
            }
            return false;
        }

        public int hashCode() {
            // For isProduct true and id "a": (1 + 31) * 31 = 992, plus 97 gives 1089, times 31
            // gives 33759, then the action id is added.
            return ((((getIsProduct() ? 1 : 0) + 31) * 31) + (getId() != null ? getId().hashCode() : 0)) * 31 + getActionId();
        }

        public String toString() {
            // Produces text such as ActionHomeFragmentToDetailFragment(actionId=<action
            // id>){isProduct=true, id=a}.
            StringBuilder sb = new StringBuilder();
            sb.append("ActionHomeFragmentToDetailFragment(actionId=");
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
