/*
 * Turns whatever JSON value sits at the parser's current position into an ActivityDefinition that
 * holds that value re-serialized as a JSON string, so the definition is kept as text rather than
 * bound to typed fields.
 */
package com.calnovia.clientSDK.custom;

import com.daon.calnovia.rest.model.pojo.ActivityDefinition;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

public class ActivityDefinitionDeserializer extends JsonDeserializer<ActivityDefinition> {

    @Override
    public ActivityDefinition deserialize(JsonParser jsonParser, DeserializationContext ctxt) throws IOException, JsonProcessingException {

        // A fresh default mapper is built on each call, so features configured on the caller's
        // mapper do not apply to this value.
        ObjectMapper mapper = new ObjectMapper();
        // Reading into Object accepts any JSON shape as maps, lists and scalars; writing it back
        // gives compact JSON, e.g. {"a": [1, 2]} becomes {"a":[1,2]}.
        Object ad = mapper.readValue(jsonParser, Object.class);

        return new ActivityDefinition(mapper.writeValueAsString(ad));
    }
}
