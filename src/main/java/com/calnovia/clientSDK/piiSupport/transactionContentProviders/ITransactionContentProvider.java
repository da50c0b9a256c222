package com.calnovia.clientSDK.piiSupport.transactionContentProviders;

import com.calnovia.clientSDK.piiSupport.DisplayPNGCharacteristics;

/**
 * Supplies the content of FIDO transactions of the content types it supports.
 */
public interface ITransactionContentProvider
{
    /**
     * Callers check the content type before asking for content.
     */
    boolean isContentTypeSupported( String contentType );

    /**
     * @return the content, for a transaction without display characteristics
     */
    String getContent();

    /**
     * @return the content fitted to the display, such as a Base64 PNG of its size
     */
    String getContent( DisplayPNGCharacteristics display );
}
