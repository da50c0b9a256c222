/*
 * Writes an ActivityDefinition to JSON by emitting its stored string verbatim as the value, the
 * counterpart of the deserializer that captured that value as text.
 */
package com.calnovia.clientSDK.custom;

import com.daon.calnovia.rest.model.pojo.ActivityDefinition;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;

public class ActivityDefinitionSerializer extends JsonSerializer<ActivityDefinition> {

    @Override
    public void serialize(ActivityDefinition value, JsonGenerator gen, SerializerProvider serializers) throws IOException, JsonProcessingException {
        // writeRawValue inserts the text without quoting or escaping, so the stored string must
        // already be valid JSON or the surrounding document comes out malformed.
        gen.writeRawValue(value.getActivityDefinition());
    }
}
