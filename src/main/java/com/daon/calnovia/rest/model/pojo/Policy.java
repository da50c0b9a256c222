/*
 * Adds a policyId and an ActivityDefinition to RestResource's id, href and status. The definition
 * object wraps the activity's JSON as a single string and does not parse it.
 */
package com.daon.calnovia.rest.model.pojo;

public class Policy extends RestResource {

    private String policyId;
    private ActivityDefinition activityDefinition;

    public String getPolicyId() {
        return policyId;
    }

    public void setPolicyId(String policyId) {
        this.policyId = policyId;
    }

    public ActivityDefinition getActivityDefinition() {
        return activityDefinition;
    }

    public void setActivityDefinition(ActivityDefinition activityDefinition) {
        this.activityDefinition = activityDefinition;
    }
}
