package com.calnovia.clientSDK.piiSupport;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Transparency;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PNGUtility
{
    private static final Log logger = LogFactory.getLog( PNGUtility.class );

    /**
     * Ordered largest first, so getFontSize picks the biggest size that fits. 8 is the smallest
     * ever tried.
     */
    private List<Integer> fontSizes = Arrays.asList(new Integer[]{60, 48, 36, 28, 26, 24, 22, 20, 18, 16, 14, 12, 11, 10, 9, 8 });

    /**
     * Decodes base64 encoded PNG data into an image
     * @return the BufferedImage containing the PNG
     */
    public BufferedImage createPNGFromBase64Data( String content) throws IOException
    {
        BufferedImage bufferedImage = null;
        // Commons Codec accepts both the standard and the URL-safe Base64 alphabets here.
        byte[] imageContent = Base64.decodeBase64(content);

        try
        {
            bufferedImage = ImageIO.read(new ByteArrayInputStream( imageContent ));
            // ImageIO.read returns null, not an exception, when no reader recognises the bytes
            if ( bufferedImage == null )
            {
                throw new IOException( "No image reader recognises the data" );
            }
        }
        catch (IOException e)
        {
            logger.error("The PNG Data supplied for the transaction was not valid");
            throw e;
        }

        return bufferedImage;
    }

    /**
     * Decodes base64 encoded PNG data and scales it to the width and height of the descriptor.
     * Returns the original image if no descriptor is supplied.
     */
    public BufferedImage resizePNGFromBase64Data( DisplayPNGCharacteristics descriptor, String content ) throws IOException
    {
        BufferedImage bufferedImage = null;
        byte[] imageContent = Base64.decodeBase64(content);
        BufferedImage scaledImage = null;

        // Make sure we are supplied with a descriptor
        if ( descriptor != null )
        {
            try
            {
                bufferedImage = ImageIO.read(new ByteArrayInputStream( imageContent ));
                if ( bufferedImage == null )
                {
                    throw new IOException( "No image reader recognises the data" );
                }

                // Width and height are truncated to int. A single nearest-neighbour pass is used,
                // so the aspect ratio is not preserved.
                scaledImage = getScaledInstance( bufferedImage, (int)descriptor.getWidth(), (int)descriptor.getHeight(), RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR, false);
            }
            catch (IOException e)
            {
                logger.error("The PNG Data supplied for the transaction was not valid");
                throw e;
            }
        }
        else
        {
            logger.error("Null DisplayPNGCharacteristicsDescriptor supplied so just returning the original image");
            scaledImage = createPNGFromBase64Data( content );
        }

        return scaledImage;
    }

    /**
     * Converts a BufferedImage to a URL safe base 64 string
     *
     * @throws IOException
     */
    public String createBase64DatafromPNG( BufferedImage image ) throws IOException
    {
        ByteArrayOutputStream baos=new ByteArrayOutputStream();
        try
        {
            ImageIO.write( image, "png",baos );
        }
        catch (IOException e)
        {
            logger.error("Failed to write the scaled PNG image");
            throw e;
        }

        // URL-safe alphabet without padding, matching the form FIDO messages use.
        return Base64.encodeBase64URLSafeString(baos.toByteArray());
    }

    /**
     * Obtains the display characteristics of the image (height, width, bit depth)
     * @throws IOException
     */
    public DisplayPNGCharacteristics getDisplayCharacteristicsOfImage( String content ) throws IOException
    {
        BufferedImage image = createPNGFromBase64Data(content);
        DisplayPNGCharacteristics pngDescriptor = new DisplayPNGCharacteristics();

        // Get the bit depth from the color model
        int bitDepth = image.getColorModel().getPixelSize();
        pngDescriptor.setBitDepth(bitDepth);

        pngDescriptor.setWidth(image.getWidth());
        pngDescriptor.setHeight(image.getHeight());

        return pngDescriptor;
    }

    /**
     * Convenience method that returns a scaled instance of the
     * provided {@code BufferedImage}.
     *
     * @param img the original image to be scaled
     * @param targetWidth the desired width of the scaled instance,
     *    in pixels
     * @param targetHeight the desired height of the scaled instance,
     *    in pixels
     * @param hint one of the rendering hints that corresponds to
     *    {@code RenderingHints.KEY_INTERPOLATION} (e.g.
     *    {@code RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR},
     *    {@code RenderingHints.VALUE_INTERPOLATION_BILINEAR},
     *    {@code RenderingHints.VALUE_INTERPOLATION_BICUBIC})
     * @param higherQuality if true, the target dimensions are first reduced by
     *    the aspect preserving scale factor and the image is then halved in
     *    multiple passes from its original size while larger than them
     * @return a scaled version of the original {@code BufferedImage}
     */
    public BufferedImage getScaledInstance( BufferedImage img,
                                            int targetWidth,
                                            int targetHeight,
                                            Object hint,
                                            boolean higherQuality
    )
    {
        // Opaque sources get an RGB buffer. Anything with transparency keeps an alpha channel, so
        // transparent pixels survive scaling.
        int type = (img.getTransparency() == Transparency.OPAQUE) ? BufferedImage.TYPE_INT_RGB : BufferedImage.TYPE_INT_ARGB;
        BufferedImage ret = img;
        int w, h;
        if (higherQuality)
        {
            w = img.getWidth();
            h = img.getHeight();

            //Get the scale factor of the image to our desired size
            double scaleFactor = determineImageScale( w, h, targetWidth, targetHeight );

            //Plug this scale factor into our original dimensions to obtain the target image dimensions
            targetWidth = (int)(w * scaleFactor);
            targetHeight = (int)(h * scaleFactor);
            if (scaleFactor > 1)
            {
                // Enlarge in one pass; a reduction halves from the original size in the loop below
                w = targetWidth;
                h = targetHeight;
            }
        }
        else
        {
            // Use one-step technique: scale directly from original
            // size to target size with a single drawImage() call
            w = targetWidth;
            h = targetHeight;
        }

        // This runs at least once. In one-step mode w and h already equal the target, so exactly
        // one draw happens. This loop only shrinks; enlargement happens in a single pass.
        do
        {
            if (higherQuality && w > targetWidth)
            {
                // Halving per pass, clamped at the target, avoids the quality loss of one large
                // downscale. For example, width 800 to 150 goes 400, 200, 150.
                w /= 2;
                if (w < targetWidth)
                {
                    w = targetWidth;
                }
            }

            if (higherQuality && h > targetHeight)
            {
                h /= 2;
                if (h < targetHeight)
                {
                    h = targetHeight;
                }
            }

            BufferedImage tmp = new BufferedImage(w, h, type);
            Graphics2D g2 = tmp.createGraphics();
            g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION, hint);
            // Each pass scales the previous pass's output, not the original.
            g2.drawImage(ret, 0, 0, w, h, null);
            g2.dispose();

            ret = tmp;
        } while (w > targetWidth || h > targetHeight);

        return ret;
    }

    public double determineImageScale(int sourceWidth, int sourceHeight,
                                      int targetWidth, int targetHeight)
    {
        // A zero source dimension yields infinity here, and the min then comes from the other
        // axis.
        double scalex = (double)targetWidth / sourceWidth;
        double scaley = (double)targetHeight / sourceHeight;
        return Math.min(scalex, scaley);
    }

    /**
     * Creates a PNG containing the supplied text, returned as a URL safe base64 string.
     * It splits the text over multiple lines if needed.
     *
     * @throws IOException if no font size could be determined or the image could not be written
     */
    public String createBase64ImageFromText(String text, int width, int height) throws IOException
    {
        // Padding so that the text renders inside the left and right edges
        int leftPadding  = 2;
        int rightPadding = 10;
        // The usable text width is narrower than the image. For example, width 200 leaves 188
        // pixels for text.
        int textWidth = width - leftPadding - rightPadding;

        // Plain Arial font
        int style = Font.PLAIN;
        String fontName = "Arial";

        // The full image height is offered for lines; vertical padding is not subtracted.
        TextDetails details = getFontSize( text, textWidth, height );

        if ( details == null )
        {
            throw new IOException( "Failed to get font size for PNG Image from text" );
        }

        if ( logger.isDebugEnabled() )
        {
            logger.debug( "Creating PNG image from text, using font size: " + details.getFontSize() +
                    " width: " + width + " and text: " + text );
        }

        // Start by creating the image using the specified width and height supplied
        BufferedImage img = new BufferedImage( width, height, BufferedImage.TYPE_INT_ARGB );
        Graphics2D g2d = img.createGraphics();
        Font    font            = new Font( fontName, style, details.getFontSize() );

        g2d.setFont(font);
        g2d.setBackground( Color.WHITE );
        // The background is opaque white even though the buffer has an alpha channel.
        g2d.clearRect( 0, 0, width, height );
        g2d.setRenderingHint(RenderingHints.KEY_ALPHA_INTERPOLATION, RenderingHints.VALUE_ALPHA_INTERPOLATION_QUALITY);
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2d.setRenderingHint(RenderingHints.KEY_COLOR_RENDERING, RenderingHints.VALUE_COLOR_RENDER_QUALITY);
        g2d.setRenderingHint(RenderingHints.KEY_DITHERING, RenderingHints.VALUE_DITHER_ENABLE);
        g2d.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
        g2d.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g2d.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
        g2d.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL, RenderingHints.VALUE_STROKE_PURE);
        g2d.setFont( font );
        FontMetrics fm = g2d.getFontMetrics();
        g2d.setColor( Color.BLACK );
        int counter = 1;

        for ( String line : details.getLines() )
        {
            // Baselines step by the font ascent, so line n sits at n times ascent. This is tighter
            // than the full line height used when counting lines.
            g2d.drawString( line, leftPadding, fm.getAscent()*counter );

            counter++;
        }
        g2d.dispose();

        ByteArrayOutputStream baos=new ByteArrayOutputStream();
        try
        {
            ImageIO.write( img, "png",baos );
        }
        catch (IOException e)
        {
            logger.error( "Failed to write the text to PNG image" );
            throw e;
        }

        return Base64.encodeBase64URLSafeString(baos.toByteArray());
    }

    /**
     * Draws the image onto a transparent image of the supplied dimensions. The source
     * image itself is not scaled.
     *
     * @param isCentred If true, the image is placed centred on the width and height, otherwise the image is placed top left
     */
    public BufferedImage addTransparentBackground( BufferedImage sourceImage, int requiredWidth, int requiredHeight, boolean isCentred )
    {
        int imageWidth = 0;
        int imageHeight = 0;
        BufferedImage combinedImage = null;

        imageWidth = sourceImage.getWidth();
        imageHeight = sourceImage.getHeight();

        combinedImage = new BufferedImage(requiredWidth, requiredHeight, BufferedImage.TYPE_INT_ARGB);

        Graphics2D g2d = combinedImage.createGraphics();
        if ( isCentred )
        {
            // When the source is larger than the required size, these offsets go negative and the
            // image is cropped evenly on both sides.
            g2d.drawImage(sourceImage, (requiredWidth - imageWidth) / 2, (requiredHeight - imageHeight) / 2, null);
        }
        else
        {
            // Anything beyond the required size is cut off at the right and bottom.
            g2d.drawImage(sourceImage, 0, 0, null);
        }
        g2d.dispose();

        return combinedImage;
    }

    private TextDetails getFontSize( String text, int width, int height )
    {
        // First, create a temporary image
        BufferedImage img = new BufferedImage( 1, 1, BufferedImage.TYPE_INT_ARGB );
        Graphics2D g2d = img.createGraphics();
        Font font = null;
        int testWidth = 0;
        int testHeight = 0;
        int numPossibleLines = 1;
        TextDetails details = null;

        // Now, try to find the first font size that will fit
        for ( int size : fontSizes )
        {
            font = new Font( "Arial", Font.PLAIN, size );
            g2d.setFont( font );
            FontMetrics fm = g2d.getFontMetrics();
            testWidth = fm.stringWidth( text );

            // We can return this immediately as we only deal with one line
            if ( testWidth <= width )
            {
                g2d.dispose();
                // The whole text fits on one line at this size, so no splitting is needed.
                return new TextDetails( size, text, false );
            }

            testHeight = fm.getHeight();
            // Integer division. When a line is taller than the height, this is 0 and the
            // multi-line check below cannot pass.
            numPossibleLines = height / testHeight;

            // Lastly, if the text height will fit in multi line, check this
            if ( testWidth <= width * numPossibleLines )
            {
                // The total width fits within the available lines in principle; word breaks may
                // still overrun, which splitToMultiLine reports.
                details = new TextDetails( size );
                details = splitToMultiLine( text, width, numPossibleLines, fm, details );

                if ( !details.isOverrun() )
                {
                    // We're OK to return this
                    g2d.dispose();
                    return details;
                }
            }
        }

        // Nothing fitted: return the last multi line attempt, or null if there was none
        g2d.dispose();

        // If no size fitted, this returns the last overrun attempt, or null if no size even passed
        // the rough multi-line check.
        return details;
    }

    private TextDetails splitToMultiLine( String text, int width, int numPossibleLines, FontMetrics fm, TextDetails details )
    {
        // Break the text on word boundaries.
        // First, check if we'll fit the entire string on one single line
        if ( fm.stringWidth(text) < width )
        {
            // This uses a strict < while getFontSize uses <=, so text exactly as wide as the line
            // goes through the word-splitting path.
            details.addLine(text);
            details.setOverrun(false);
            return details;
        }

        // Only one line left and the text doesn't fit in it, so mark it as overrun
        if ( numPossibleLines == 1 )
        {
            // The remaining text goes on the last line in full, even though it is too wide.
            details.addLine( text );
            details.setOverrun( true );
            return details;
        }

        // Look for a space character
        int index = 0;
        int prevIndex = 0;
        String testLine = "";
        String thisLine = "";
        String remainingText = null;

        // Extend the line word by word while it still fits
        while ( prevIndex < text.length() )
        {
            // The line grows up to each next space. Text after the final space is never tried as
            // part of this line.
            index = text.indexOf(" ", prevIndex);
            if (index == -1) {
                break;
            }

            // Thus index is beyond prevIndex, with the space character in between
            testLine = text.substring(0, index);
            // Get the width of the string
            if (fm.stringWidth(testLine) >= width) {
                // we're over the permitted width, so split at the current line
                break;
            }

            prevIndex = index + 1;
            thisLine = testLine;
        }

        // Not even the first word fits on this line, so mark it as overrun and keep the text whole
        if ( prevIndex == 0 )
        {
            details.addLine( text );
            details.setOverrun( true );
            return details;
        }

        details.addLine(thisLine);
        // The +1 skips the space at which the line was broken.
        remainingText = text.substring(thisLine.length()+1);

        // Tail end recursion to allow us to add subsequent lines
        return splitToMultiLine( remainingText, width, (numPossibleLines-1), fm, details);
    }

    /**
     * Result of font fitting: the chosen size, the lines to draw, and whether the text still
     * overran the height.
     */
    class TextDetails
    {
        /**
         * Lines accumulate across recursive splitToMultiLine calls on the same instance.
         */
        private List<String> lines = new ArrayList<>();
        private int fontSize;
        private boolean overrun;

        public TextDetails( int fontSize, String firstLine, boolean overrun )
        {
            this.lines.add( firstLine );
            this.fontSize = fontSize;
            this.overrun = overrun;
        }

        public TextDetails( int fontSize, boolean overrun )
        {
            this.fontSize = fontSize;
            this.overrun = overrun;
        }

        public TextDetails( int fontSize )
        {
            this.fontSize = fontSize;
        }

        public List<String> getLines()
        {
            return lines;
        }

        public void addLine(String line)
        {
            this.lines.add(line);
        }

        public int getFontSize()
        {
            return fontSize;
        }

        public void setFontSize( int fontSize )
        {
            this.fontSize = fontSize;
        }

        public boolean isOverrun()
        {
            return overrun;
        }

        public void setOverrun( boolean overrun )
        {
            this.overrun = overrun;
        }
    }
}
