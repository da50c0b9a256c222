package com.daon.calnovia.rest.model.def;

/**
 * The kinds of biometric data held for a user. UserRepository builds paths from both name() and
 * toString(), so toString() keeps its default.
 */
public enum DataTypeEnum {
    /**
     * Renaming a constant changes the paths UserRepository builds from it.
     */
    FACE,
    VOICE
}
