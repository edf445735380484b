/*
 * Builds the navigation action from the sign-up screen to the web page screen, carrying a url and
 * a title. The static factory passes both strings to the nested action's private constructor,
 * which rejects a null with IllegalArgumentException and stores them in a map keyed by argument
 * name. The navigation component calls getActionId to pick the graph action and getArguments to
 * copy the map into a Bundle under the keys url and title. equals and hashCode compare the stored
 * values and the action id.
 */
package com.lorleren.jyandroid.fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.lorleren.jyandroid.R;

import java.util.HashMap;

/**
 * Static factory for the action from sign-up to the web page screen; the class cannot be
 * instantiated. The action carries url and title.
 */
public class SignUpFragmentDirections {
    private SignUpFragmentDirections() {
    }

    @NonNull
    public static ActionSignUpFragmentToWebViewFragment actionSignUpFragmentToWebViewFragment(@NonNull String url, @NonNull String title) {
        return new ActionSignUpFragmentToWebViewFragment(url, title);
    }

    /**
     * Both arguments are always present. The constructor stores them and the setters only
     * overwrite them.
     */
    public static class ActionSignUpFragmentToWebViewFragment implements NavDirections {
        /**
         * Raw map from argument name to value; the getters cast entries back to String, which
         * holds because only Strings are stored.
         */
        private final HashMap arguments;

        private ActionSignUpFragmentToWebViewFragment(@NonNull String url, @NonNull String title) {
            this.arguments = new HashMap();
            // @NonNull is not checked at runtime for Java callers, so each argument is tested
            // here; url is checked first, so when both are null the url message is thrown, and a
            // throw leaves no partly built action reachable.
            if (url != null) {
                this.arguments.put("url", url);
                if (title != null) {
                    this.arguments.put("title", title);
                    return;
                }
                throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
            }
            throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
        }

        @NonNull
        public ActionSignUpFragmentToWebViewFragment setUrl(@NonNull String url) {
            if (url != null) {
                this.arguments.put("url", url);
                return this;
            }
            throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
        }

        @NonNull
        public ActionSignUpFragmentToWebViewFragment setTitle(@NonNull String title) {
            if (title != null) {
                this.arguments.put("title", title);
                return this;
            }
            throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
        }

        @Override
        @NonNull
        public Bundle getArguments() {
            // A new Bundle is built on every call, so editing the returned Bundle leaves the
            // action's map unchanged.
            Bundle bundle = new Bundle();
            if (this.arguments.containsKey("url")) {
                bundle.putString("url", (String) this.arguments.get("url"));
            }
            if (this.arguments.containsKey("title")) {
                bundle.putString("title", (String) this.arguments.get("title"));
            }
            return bundle;
        }

        @Override
        public int getActionId() {
            return R.id.action_signUpFragment_to_webViewFragment;
        }

        @NonNull
        public String getUrl() {
            return (String) this.arguments.get("url");
        }

        @NonNull
        public String getTitle() {
            return (String) this.arguments.get("title");
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            ActionSignUpFragmentToWebViewFragment that = (ActionSignUpFragmentToWebViewFragment) obj;
            // Presence is compared before value, so an action holding a key never matches one
            // without it; values then use null-safe equals.
            if (this.arguments.containsKey("url") != that.arguments.containsKey("url")) {
                return false;
            }
            if (getUrl() != null ? !getUrl().equals(that.getUrl()) : that.getUrl() != null) {
                return false;
            }
            if (this.arguments.containsKey("title") != that.arguments.containsKey("title")) {
                return false;
            }
            if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
                return false;
            }
            return getActionId() == that.getActionId();
        }

        public int hashCode() {
            int result = 1;
            // Combines url, title and action id in that order with multiplier 31: for hashes u, t
            // and id a the result is 31*(31*(31+u)+t)+a, with int overflow wrapping, so actions
            // that are equal give equal results.
            result = 31 * result + (getUrl() != null ? getUrl().hashCode() : 0);
            result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        public String toString() {
            return "ActionSignUpFragmentToWebViewFragment(actionId=" + getActionId() + "){url=" + getUrl() + ", title=" + getTitle() + "}";
        }
    }
}
