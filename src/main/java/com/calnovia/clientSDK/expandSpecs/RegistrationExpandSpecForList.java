/*
 * Expansion options for listing registrations. The spec owns one items object for the listed
 * registrations, which starts with expand set to true and holds one ExpandSpecItem each for
 * application and user. They are created with the spec and returned by reference for callers to
 * modify.
 */
package com.calnovia.clientSDK.expandSpecs;

import com.calnovia.clientSDK.queryHolders.ExpandSpec;
import com.calnovia.clientSDK.queryHolders.ExpandSpecItem;

public class RegistrationExpandSpecForList extends ExpandSpec {

    /**
     * Non-static inner class that needs an enclosing RegistrationExpandSpecForList instance, which
     * the items field supplies.
     */
    public class RegistrationExpandSpecForListItems {

        private boolean expand = true;
        private ExpandSpecItem application = new ExpandSpecItem();
        private ExpandSpecItem user = new ExpandSpecItem();

        public ExpandSpecItem getApplication() {
            return application;
        }
        public ExpandSpecItem getUser() {
            return user;
        }

        public boolean isExpand() {
            return expand;
        }
        public void setExpand(boolean expand) {
            this.expand = expand;
        }
    }

    private RegistrationExpandSpecForListItems items = new RegistrationExpandSpecForListItems();

    public RegistrationExpandSpecForListItems getItems() {
        return items;
    }
}
