// Stand-in for com.itextpdf.text.Image (iText 5), because iText 5 is AGPL and is not used here.
// Wraps an OpenPDF com.lowagie.text.Image read from PNG/JPEG bytes.
package com.itextpdf.text;

import java.io.IOException;

public class Image {
    public static final int ALIGN_MIDDLE = com.lowagie.text.Image.MIDDLE;

    final com.lowagie.text.Image image;

    private Image(com.lowagie.text.Image image) {
        this.image = image;
    }

    public static Image getInstance(byte[] imgb) throws BadElementException, IOException {
        try {
            return new Image(com.lowagie.text.Image.getInstance(imgb));
        } catch (com.lowagie.text.DocumentException e) {
            throw new BadElementException(e);
        }
    }

    public float getWidth() {
        return image.getWidth();
    }

    public void scalePercent(float percent) {
        image.scalePercent(percent);
    }

    public void setAlignment(int alignment) {
        image.setAlignment(alignment);
    }
}
