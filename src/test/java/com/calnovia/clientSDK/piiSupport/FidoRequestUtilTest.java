/*
 * Checks two JSON rewrites that FidoRequestUtil makes on an array of requests: setting the
 * username in every element, and filling each transaction's content from a provider that supports
 * its contentType.
 */
package com.calnovia.clientSDK.piiSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.calnovia.clientSDK.piiSupport.transactionContentProviders.ITransactionContentProvider;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

public class FidoRequestUtilTest {

    /** Supplies "<type> content" plainly, or "<type> WxH@depth" for a display. */
    static class Provider implements ITransactionContentProvider {
        private final String type;

        Provider(String type) {
            this.type = type;
        }

        public boolean isContentTypeSupported(String contentType) {
            return type.equals(contentType);
        }

        public String getContent() {
            return type + " content";
        }

        /**
         * The output carries width, height and bit depth, so a test can tell this overload from
         * getContent() and see which values the descriptor held.
         */
        public String getContent(DisplayPNGCharacteristics display) {
            return type + " " + display.getWidth() + "x" + display.getHeight() + "@" + display.getBitDepth();
        }
    }

    @Test
    public void replaceUsernameSetsItInEveryElement() {
        // The second element has no username at all, so the test shows the field is added as well
        // as replaced, while other fields such as challenge stay.
        JsonArray out = JsonParser.parseString(new FidoRequestUtil().replaceUsername(
                "[{\"username\":\"old\",\"challenge\":\"c1\"},{\"challenge\":\"c2\"}]", "alice")).getAsJsonArray();

        assertEquals("alice", out.get(0).getAsJsonObject().get("username").getAsString());
        assertEquals("c1", out.get(0).getAsJsonObject().get("challenge").getAsString());
        assertEquals("alice", out.get(1).getAsJsonObject().get("username").getAsString());
    }

    @Test
    public void replaceTransactionContentAsksTheProviderOfEachContentType() {
        String request = "[{\"transaction\":["
                + "{\"contentType\":\"text/plain\",\"content\":\"old\"},"
                + "{\"contentType\":\"image/png\",\"tcDisplayPNGCharacteristics\":{\"width\":200,\"height\":100,\"bitDepth\":8}},"
                + "{\"contentType\":\"application/other\"}]}]";

        // The text entry has no display descriptor and the PNG entry has one, so each overload of
        // the provider is expected once; no provider supports the third type.
        JsonArray transactions = JsonParser.parseString(new FidoRequestUtil().replaceTransactionContent(request,
                new ITransactionContentProvider[] { new Provider("text/plain"), new Provider("image/png") }))
                .getAsJsonArray().get(0).getAsJsonObject().getAsJsonArray("transaction");

        assertEquals("text/plain content", transactions.get(0).getAsJsonObject().get("content").getAsString());
        // 200x100@8 traces the width, height and bitDepth of tcDisplayPNGCharacteristics into the
        // descriptor handed to the provider.
        assertEquals("image/png 200x100@8", transactions.get(1).getAsJsonObject().get("content").getAsString());
        JsonObject unsupported = transactions.get(2).getAsJsonObject();
        // With no supporting provider the entry is left without a content field.
        assertFalse(unsupported.has("content"));
    }
}
