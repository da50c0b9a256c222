package com.calnovia.clientSDK.queryHolders;

/**
 * Base of the expand specifications: which related resources the server embeds in its answer.
 * A specification is sent as JSON in the "expand" parameter.
 */
public class ExpandSpec {
}
