/*
 * Expansion options for listing authentication requests. The outer spec owns a single items object
 * that describes how each listed request is expanded. That object starts with expand set to true
 * and has one ExpandSpecItem each for application, policy, user and registration. All of these are
 * created up front and returned by reference, so a caller adjusts them in place and never sees
 * null.
 */
package com.calnovia.clientSDK.expandSpecs;

import com.calnovia.clientSDK.queryHolders.ExpandSpec;
import com.calnovia.clientSDK.queryHolders.ExpandSpecItem;

public class AuthenticationRequestExpandSpecForList extends ExpandSpec {

    /**
     * Non-static inner class, so an instance can only be made through an enclosing list spec, as
     * the items field does.
     */
    public class AuthenticationRequestExpandSpecForListItems {

        private boolean expand = true;
        private ExpandSpecItem application = new ExpandSpecItem();
        private ExpandSpecItem policy = new ExpandSpecItem();
        private ExpandSpecItem user = new ExpandSpecItem();
        private ExpandSpecItem registration = new ExpandSpecItem();

        public ExpandSpecItem getApplication() {
            return application;
        }
        public ExpandSpecItem getRegistration() {
            return registration;
        }
        public ExpandSpecItem getUser() {
            return user;
        }
        public ExpandSpecItem getPolicy() {
            return policy;
        }

        public boolean isExpand() {
            return expand;
        }
        public void setExpand(boolean expand) {
            this.expand = expand;
        }
    }

    /**
     * Created together with the spec, so getItems never returns null and always returns this same
     * object.
     */
    private AuthenticationRequestExpandSpecForListItems items = new AuthenticationRequestExpandSpecForListItems();

    public AuthenticationRequestExpandSpecForListItems getItems() {
        return items;
    }
}
