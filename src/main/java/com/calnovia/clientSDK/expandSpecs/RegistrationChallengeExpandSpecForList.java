/*
 * Expansion options for listing registration challenges. The spec owns one items object for the
 * listed challenges, which starts with expand set to true and holds one ExpandSpecItem each for
 * policy and registration. All are created with the spec, and the getters return them by reference
 * so callers adjust them in place.
 */
package com.calnovia.clientSDK.expandSpecs;

import com.calnovia.clientSDK.queryHolders.ExpandSpec;
import com.calnovia.clientSDK.queryHolders.ExpandSpecItem;

public class RegistrationChallengeExpandSpecForList extends ExpandSpec {

    /**
     * Non-static inner class, so it can only be built from an enclosing list spec, as the items
     * field does.
     */
    public class RegistrationChallengeExpandSpecForListItems {

        private boolean expand = true;
        private ExpandSpecItem policy = new ExpandSpecItem();
        private ExpandSpecItem registration = new ExpandSpecItem();

        public ExpandSpecItem getRegistration() {
            return registration;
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

    private RegistrationChallengeExpandSpecForListItems items = new RegistrationChallengeExpandSpecForListItems();

    public RegistrationChallengeExpandSpecForListItems getItems() {
        return items;
    }
}
