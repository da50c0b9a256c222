package com.calnovia.clientSDK.piiSupport;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;
import com.calnovia.clientSDK.piiSupport.transactionContentProviders.ITransactionContentProvider;

import java.io.StringWriter;

/**
 * Rewrites FIDO request JSON arrays held as strings; each call parses its input and returns a
 * freshly serialised array.
 */
public class FidoRequestUtil {

    /**
     * Replaces the 'content' property of each transaction with the content supplied by
     * the first matching content provider.
     *
     * @param fidoAuthRequestJson The original FIDO authentication request JSON
     * @param transactionContentProviders The providers asked for content of supported content types
     * @return An updated JSON string that has had transaction content added/replaced
     */
    public String replaceTransactionContent( String fidoAuthRequestJson, ITransactionContentProvider[] transactionContentProviders )
    {
        StringWriter              mjson      = new StringWriter();
        JsonWriter                jsonWriter = new JsonWriter( mjson );
        Gson                      gson       = new Gson();

        // From the method argument, fido authentication request JSON which is an array
        // of JSON objects, create a JsonArray
        Object data = gson.fromJson( fidoAuthRequestJson, Object.class );
        // The input must be a top-level JSON array, or this cast fails. Round-tripping through
        // Object makes Gson read every number as a double, so 1 is written back as 1.0.
        JsonArray jsonArray = (JsonArray)gson.toJsonTree( data );

        for ( JsonElement ielement : jsonArray )
        {
            JsonObject iobject = ielement.getAsJsonObject();
            JsonElement transactionElement = iobject.get( "transaction" );
            // Each element must carry a "transaction" array; a missing one gives a null here and
            // the next call fails.
            JsonArray iarray = transactionElement.getAsJsonArray();

            // Other properties of each transaction are kept; only "content" is added or
            // overwritten.
            for ( JsonElement jelement : iarray )
            {
                JsonObject transObj = jelement.getAsJsonObject();

                // Get the content type element and see if we support its content type
                JsonElement contentTypeElem = transObj.get( "contentType" );

                // Iterate through the content providers; the first one supporting this content type sets the content
                for ( ITransactionContentProvider transactionContentProvider : transactionContentProviders )
                {
                    // Each transaction must have a "contentType" string, or this call fails.
                    if ( transactionContentProvider.isContentTypeSupported( contentTypeElem.getAsString() ) )
                    {
                        // Get the display characteristics, and pass them in if present
                        JsonElement tcDisplayElem = transObj.get("tcDisplayPNGCharacteristics");
                        if ( tcDisplayElem != null )
                        {
                            JsonObject dcObj = tcDisplayElem.getAsJsonObject();
                            // Display characteristics are passed to the provider so it can size
                            // image content to the authenticator's display.
                            DisplayPNGCharacteristics display = gson.fromJson( dcObj, DisplayPNGCharacteristics.class);
                            String base64Image = transactionContentProvider.getContent(display);
                            transObj.addProperty("content", base64Image);
                        }
                        else
                        {
                            transObj.addProperty("content", transactionContentProvider.getContent());
                        }
                        break;
                    }
                }
            }
        }

        // Serialised compactly, with no indentation.
        gson.toJson( jsonArray , jsonWriter );

        return mjson.toString();
    }

    /**
     * Replace the username with that supplied in the method call, in every top level
     * element of the JSON array.
     *
     * @param fidoRegRequestJson The original FIDO registration request JSON
     * @param newUsername The username that is to be used in the updated JSON string
     * @return An updated JSON string that has had the username replaced
     */
    public String replaceUsername( String fidoRegRequestJson, String newUsername )
    {
        StringWriter mjson = new StringWriter();
        JsonWriter   jsonWriter = new JsonWriter( mjson );
        Gson         gson = new Gson();

        // From the method argument, fido registration request JSON which is an array
        // of JSON objects, create a JsonArray
        Object data = gson.fromJson( fidoRegRequestJson, Object.class );
        JsonArray jsonArray = (JsonArray)gson.toJsonTree( data );

        for ( JsonElement ielement : jsonArray )
        {
            JsonObject iobject = ielement.getAsJsonObject();

            // Adds "username" where missing and overwrites it where present, in every top-level
            // element.
            iobject.addProperty( "username", newUsername );
        }

        gson.toJson( jsonArray , jsonWriter );

        return mjson.toString();
    }
}
