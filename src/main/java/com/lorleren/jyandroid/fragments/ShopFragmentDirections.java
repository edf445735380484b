/*
 * Holds the one action that leaves the shop screen: a route to the detail screen with a boolean
 * isProduct and a non-null string id. ActionShopFragmentToDetailFragment keeps both in a map, lets
 * the setters replace them and writes them into a new Bundle whenever getArguments is called,
 * while getActionId supplies the route's id.
 */
package com.lorleren.jyandroid.fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.lorleren.jyandroid.R;

import java.util.HashMap;

public class ShopFragmentDirections {
    /**
     * Private, so the class is used only through its static factory.
     */
    private ShopFragmentDirections() {
    }

    @NonNull
    public static ActionShopFragmentToDetailFragment actionShopFragmentToDetailFragment(boolean isProduct, @NonNull String id) {
        return new ActionShopFragmentToDetailFragment(isProduct, id);
    }

    public static class ActionShopFragmentToDetailFragment implements NavDirections {
        /**
         * Keys are the argument names; the constructor fills both, so the getters' casts never
         * meet an absent key.
         */
        private final HashMap arguments;

        private ActionShopFragmentToDetailFragment(boolean isProduct, @NonNull String id) {
            this.arguments = new HashMap();
            // The flag is stored before id is checked; a null id throws, so the object never
            // escapes with only the flag set.
            this.arguments.put("isProduct", Boolean.valueOf(isProduct));
            if (id != null) {
                this.arguments.put("id", id);
                return;
            }
            throw new IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.");
        }

        @NonNull
        public ActionShopFragmentToDetailFragment setIsProduct(boolean isProduct) {
            this.arguments.put("isProduct", Boolean.valueOf(isProduct));
            return this;
        }

        @NonNull
        public ActionShopFragmentToDetailFragment setId(@NonNull String id) {
            // A null id throws and leaves the stored id unchanged.
            if (id != null) {
                this.arguments.put("id", id);
                return this;
            }
            throw new IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.");
        }

        @Override
        @NonNull
        public Bundle getArguments() {
            // Copies the current map into a new Bundle on each call, under the same key names.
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
            return R.id.action_shopFragment_to_detailFragment;
        }

        public boolean getIsProduct() {
            // Never meets a missing value, because the constructor always stores the flag.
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
            ActionShopFragmentToDetailFragment actionShopFragmentToDetailFragment = (ActionShopFragmentToDetailFragment) obj;
            // Both arguments must agree in presence and value and the action ids must match;
            // getClass keeps other action classes from comparing equal.
            if (this.arguments.containsKey("isProduct") != actionShopFragmentToDetailFragment.arguments.containsKey("isProduct") || getIsProduct() != actionShopFragmentToDetailFragment.getIsProduct() || this.arguments.containsKey("id") != actionShopFragmentToDetailFragment.arguments.containsKey("id")) {
                return false;
            }
            if (getId() != null ? !getId().equals(actionShopFragmentToDetailFragment.getId()) : actionShopFragmentToDetailFragment.getId() != null) {
                return false;
            }
            if (getActionId() == actionShopFragmentToDetailFragment.getActionId()) {
                return true;
            }
            return false;
        }

        public int hashCode() {
            // For isProduct false and id "y" (hash 121): (0 + 31) * 31 = 961, plus 121 gives 1082,
            // times 31 gives 33542, then the action id is added.
            return ((((getIsProduct() ? 1 : 0) + 31) * 31) + (getId() != null ? getId().hashCode() : 0)) * 31 + getActionId();
        }

        public String toString() {
            // Produces text such as ActionShopFragmentToDetailFragment(actionId=<action
            // id>){isProduct=false, id=y}.
            StringBuilder sb = new StringBuilder();
            sb.append("ActionShopFragmentToDetailFragment(actionId=");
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
