/*
 * Expansion options for listing authenticators. The outer spec owns one items object that applies
 * to every listed authenticator. That object starts with expand set to true and carries one
 * ExpandSpecItem each for application, user and authenticator type, all built eagerly and returned
 * by reference for in-place changes.
 */
package com.calnovia.clientSDK.expandSpecs;

import com.calnovia.clientSDK.queryHolders.ExpandSpec;
import com.calnovia.clientSDK.queryHolders.ExpandSpecItem;

public class AuthenticatorExpandSpecForList extends ExpandSpec {

    /**
     * Inner, non-static class: instances need an enclosing AuthenticatorExpandSpecForList, which
     * the items field provides.
     */
    public class AuthenticatorExpandSpecForListItems {

        private boolean expand = true;
        private ExpandSpecItem application = new ExpandSpecItem();
        private ExpandSpecItem user = new ExpandSpecItem();
        private ExpandSpecItem authenticatorType = new ExpandSpecItem();

        public ExpandSpecItem getApplication() {
            return application;
        }
        public ExpandSpecItem getUser() {
            return user;
        }
        public ExpandSpecItem getAuthenticatorType() {
            return authenticatorType;
        }

        public boolean isExpand() {
            return expand;
        }
        public void setExpand(boolean expand) {
            this.expand = expand;
        }
    }

    private AuthenticatorExpandSpecForListItems items = new AuthenticatorExpandSpecForListItems();

    public AuthenticatorExpandSpecForListItems getItems() {
        return items;
    }
}
