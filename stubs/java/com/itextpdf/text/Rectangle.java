// Stand-in for com.itextpdf.text.Rectangle (iText 5), because iText 5 is AGPL and is not used
// here. Wraps an OpenPDF com.lowagie.text.Rectangle (sizes in points).
package com.itextpdf.text;

public class Rectangle {
    final com.lowagie.text.Rectangle rectangle;

    Rectangle(com.lowagie.text.Rectangle rectangle) {
        this.rectangle = rectangle;
    }

    public float getWidth() {
        return rectangle.getWidth();
    }
}
