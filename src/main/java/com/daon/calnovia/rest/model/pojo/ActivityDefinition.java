package com.daon.calnovia.rest.model.pojo;

/**
 * A policy's activity definition, kept as its JSON text. The custom serializer and deserializer
 * write and read it as JSON.
 */
public class ActivityDefinition {

    /**
     * Set only through the constructor and never parsed here, so any text is held unchanged.
     */
    private String activityDefinition;

    public ActivityDefinition(String activityDefinition) {
        this.activityDefinition = activityDefinition;
    }

    public String getActivityDefinition() {
        return activityDefinition;
    }
}
