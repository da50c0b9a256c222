package com.calnovia.clientSDK.piiSupport;

/**
 * The size and bit depth of an authenticator's display, as a FIDO transaction's
 * tcDisplayPNGCharacteristics gives them.
 */
public class DisplayPNGCharacteristics
{
    /**
     * Width and height are long so unsigned 32-bit values fit.
     */
    private long width;
    private long height;
    private int bitDepth;

    public long getWidth()
    {
        return width;
    }

    public void setWidth( long width )
    {
        this.width = width;
    }

    public long getHeight()
    {
        return height;
    }

    public void setHeight( long height )
    {
        this.height = height;
    }

    public int getBitDepth()
    {
        return bitDepth;
    }

    public void setBitDepth( int bitDepth )
    {
        this.bitDepth = bitDepth;
    }
}
