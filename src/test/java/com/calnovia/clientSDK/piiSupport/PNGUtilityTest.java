/*
 * Tests PNGUtility on small images made in memory: decoding and encoding Base64 PNG data, reading
 * width, height and bit depth, resizing to a descriptor, drawing text on a white PNG, padding onto
 * a transparent canvas, and scaling in one step or by halving. Most checks read sizes or single
 * pixels of the returned BufferedImage.
 */
package com.calnovia.clientSDK.piiSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.apache.commons.codec.binary.Base64;
import org.junit.Test;

public class PNGUtilityTest {

    private final PNGUtility png = new PNGUtility();

    /**
     * Builds a TYPE_INT_ARGB image whose only set pixel is red at (0,0), writes it as PNG and
     * encodes it with the standard Base64 alphabet.
     */
    private static String base64Png(int width, int height) throws Exception {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        image.setRGB(0, 0, Color.RED.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return Base64.encodeBase64String(out.toByteArray());
    }

    @Test
    public void decodesAndDescribesAnImage() throws Exception {
        String content = base64Png(40, 20);

        BufferedImage image = png.createPNGFromBase64Data(content);
        assertEquals(Color.RED.getRGB(), image.getRGB(0, 0));

        DisplayPNGCharacteristics display = png.getDisplayCharacteristicsOfImage(content);
        assertEquals(40, display.getWidth());
        assertEquals(20, display.getHeight());
        // 32 matches four 8-bit channels of the ARGB source.
        assertEquals(32, display.getBitDepth());

        // These bytes are valid Base64 but not an image, so both describing and resizing must fail
        // with IOException.
        String notAnImage = Base64.encodeBase64String("not an image".getBytes());
        assertThrows(IOException.class, () -> png.getDisplayCharacteristicsOfImage(notAnImage));
        assertThrows(IOException.class, () -> png.resizePNGFromBase64Data(display, notAnImage));
    }

    @Test
    public void resizesToTheDescriptorOrKeepsTheOriginalWithout() throws Exception {
        String content = base64Png(40, 20);
        DisplayPNGCharacteristics display = new DisplayPNGCharacteristics();
        // Only width and height are set, and 10 by 30 has another shape than 40 by 20, so the
        // check shows the aspect is not kept.
        display.setWidth(10);
        display.setHeight(30);

        BufferedImage resized = png.resizePNGFromBase64Data(display, content);
        assertEquals(10, resized.getWidth());
        assertEquals(30, resized.getHeight());

        // A null descriptor gives the image back at its decoded size.
        BufferedImage original = png.resizePNGFromBase64Data(null, content);
        assertEquals(40, original.getWidth());
        assertEquals(20, original.getHeight());
    }

    @Test
    public void encodesUrlSafeAndRoundTrips() throws Exception {
        String encoded = png.createBase64DatafromPNG(png.createPNGFromBase64Data(base64Png(64, 64)));

        // The encoded form must use the URL-safe alphabet without padding: no '+', '/' or '='.
        assertFalse(encoded.contains("+") || encoded.contains("/") || encoded.contains("="));
        // Decoding that form again gives back the 64-pixel width, so the decoder accepts what the
        // encoder writes.
        assertEquals(64, png.createPNGFromBase64Data(encoded).getWidth());
    }

    @Test
    public void drawsTextOnAWhitePngOfTheGivenSize() throws Exception {
        BufferedImage image = png.createPNGFromBase64Data(
                png.createBase64ImageFromText("Pay 100 EUR to the account of Alice Example Ltd", 120, 60));

        assertEquals(120, image.getWidth());
        assertEquals(60, image.getHeight());
        // The bottom-right corner is bare background; the loop then looks for any non-white pixel
        // as proof that text was drawn.
        assertEquals(Color.WHITE.getRGB(), image.getRGB(119, 59));
        boolean inked = false;
        for (int x = 0; x < 120 && !inked; x++) {
            for (int y = 0; y < 60 && !inked; y++) {
                inked = image.getRGB(x, y) != Color.WHITE.getRGB();
            }
        }
        assertTrue(inked);
    }

    /**
     * If the word that does not fit the 200-pixel line were dropped, both images would be equal;
     * unequal encodings show its letters are drawn.
     */
    @Test
    public void keepsEveryLetterOfAWordTooLongForTheLine() throws Exception {
        // Swapping two letters keeps every width and so the layout: only the drawn letters differ
        assertNotEquals(png.createBase64ImageFromText("Transfer 250.00 EUR to DE89370400440532013000", 200, 100),
                png.createBase64ImageFromText("Transfer 250.00 EUR to ED89370400440532013000", 200, 100));
    }

    @Test
    public void placesTheImageOnATransparentBackground() throws Exception {
        BufferedImage source = png.createPNGFromBase64Data(base64Png(4, 4));

        // Centring puts the 4x4 source at offset (10 - 4) / 2 = 3, so its red pixel at (0,0) lands
        // at (3,3), while the canvas corner outside it keeps alpha 0.
        BufferedImage centred = png.addTransparentBackground(source, 10, 10, true);
        assertEquals(Color.RED.getRGB(), centred.getRGB(3, 3));
        assertEquals(0, centred.getRGB(0, 0) >>> 24);

        BufferedImage topLeft = png.addTransparentBackground(source, 10, 10, false);
        // Without centring the source sits at the top-left.
        assertEquals(Color.RED.getRGB(), topLeft.getRGB(0, 0));
    }

    @Test
    public void scalesInOneStepOrHalvesToTheAspectWithHigherQuality() throws Exception {
        BufferedImage source = new BufferedImage(800, 400, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 800; x++) {
            for (int y = 0; y < 400; y++) {
                source.setRGB(x, y, x % 8 == 0 ? Color.BLACK.getRGB() : Color.WHITE.getRGB());
            }
        }

        // With higherQuality false the 150 by 150 target is used as given, though the source is
        // 2:1.
        BufferedImage oneStep = png.getScaledInstance(source, 150, 150, RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR, false);
        assertEquals(150, oneStep.getWidth());
        assertEquals(150, oneStep.getHeight());

        // One bilinear draw from 800 to 100 samples between the lines and comes out white; halving
        // 800, 400, 200, 100 keeps them as grey.
        BufferedImage higherQuality = png.getScaledInstance(source, 100, 100, RenderingHints.VALUE_INTERPOLATION_BILINEAR, true);
        // The result keeps the 2:1 aspect: 800 by 400 fitted to width 100 gives 100 by 50.
        assertEquals(100, higherQuality.getWidth());
        assertEquals(50, higherQuality.getHeight());
        assertNotEquals(Color.WHITE.getRGB(), higherQuality.getRGB(50, 25));
    }
}
