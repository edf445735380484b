/*
 * Supplies the navigation actions that leave the library screen as NavDirections objects. The
 * routes to home and shop carry only an action id and use ActionOnlyNavDirections. The route to
 * the detail screen carries a boolean isProduct and a non-null string id, which
 * ActionLibraryFragmentToDetailFragment stores in a map until the navigation component calls
 * getArguments for a Bundle and getActionId for the action.
 */
package com.lorleren.jyandroid.fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.lorleren.jyandroid.R;

import java.util.HashMap;

public class LibraryFragmentDirections {
    /**
     * Private, so the class is used only through its static methods.
     */
    private LibraryFragmentDirections() {
    }

    @NonNull
    public static NavDirections actionLibraryFragmentToHomeFragment() {
        return new ActionOnlyNavDirections(R.id.action_libraryFragment_to_homeFragment);
    }

    @NonNull
    public static NavDirections actionLibraryFragmentToShopFragment() {
        return new ActionOnlyNavDirections(R.id.action_libraryFragment_to_shopFragment);
    }

    @NonNull
    public static ActionLibraryFragmentToDetailFragment actionLibraryFragmentToDetailFragment(boolean isProduct, @NonNull String id) {
        return new ActionLibraryFragmentToDetailFragment(isProduct, id);
    }

    public static class ActionLibraryFragmentToDetailFragment implements NavDirections {
        /**
         * Holds the boxed isProduct flag and the id string under their argument names; both keys
         * are put by the constructor and are never removed.
         */
        private final HashMap arguments;

        private ActionLibraryFragmentToDetailFragment(boolean isProduct, @NonNull String id) {
            this.arguments = new HashMap();
            // The flag is put before the id check; if id is null the constructor throws and the
            // object is never used.
            this.arguments.put("isProduct", Boolean.valueOf(isProduct));
            if (id != null) {
                this.arguments.put("id", id);
                return;
            }
            throw new IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.");
        }

        @NonNull
        public ActionLibraryFragmentToDetailFragment setIsProduct(boolean isProduct) {
            this.arguments.put("isProduct", Boolean.valueOf(isProduct));
            return this;
        }

        @NonNull
        public ActionLibraryFragmentToDetailFragment setId(@NonNull String id) {
            // Null is refused with IllegalArgumentException and the stored id is left unchanged.
            if (id != null) {
                this.arguments.put("id", id);
                return this;
            }
            throw new IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.");
        }

        @Override
        @NonNull
        public Bundle getArguments() {
            // Each call builds a fresh Bundle, copying only the keys present in the map under the
            // same names.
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
            return R.id.action_libraryFragment_to_detailFragment;
        }

        public boolean getIsProduct() {
            // Unboxing never meets a missing value, because the constructor always stores the
            // flag.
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
            ActionLibraryFragmentToDetailFragment actionLibraryFragmentToDetailFragment = (ActionLibraryFragmentToDetailFragment) obj;
            // Both arguments must match in presence and value and the action ids must agree;
            // getClass stops an action of another class from comparing equal with the same
            // arguments.
            if (this.arguments.containsKey("isProduct") != actionLibraryFragmentToDetailFragment.arguments.containsKey("isProduct") || getIsProduct() != actionLibraryFragmentToDetailFragment.getIsProduct() || this.arguments.containsKey("id") != actionLibraryFragmentToDetailFragment.arguments.containsKey("id")) {
                return false;
            }
            if (getId() != null ? !getId().equals(actionLibraryFragmentToDetailFragment.getId()) : actionLibraryFragmentToDetailFragment.getId() != null) {
                return false;
            }
            if (getActionId() == actionLibraryFragmentToDetailFragment.getActionId()) {
                return true;
            }
            return false;
        }

        public int hashCode() {
            // Combines the flag (1 or 0), the id hash and the action id with multiplier 31; for
            // isProduct false and id "b": (0 + 31) * 31 = 961, plus 98 gives 1059, times 31 gives
            // 32829, then the action id is added.
            return ((((getIsProduct() ? 1 : 0) + 31) * 31) + (getId() != null ? getId().hashCode() : 0)) * 31 + getActionId();
        }

        public String toString() {
            // Yields text such as ActionLibraryFragmentToDetailFragment(actionId=<action
            // id>){isProduct=false, id=b}.
            StringBuilder sb = new StringBuilder();
            sb.append("ActionLibraryFragmentToDetailFragment(actionId=");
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
