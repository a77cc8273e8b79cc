// Stand-in for com.itextpdf.text.PageSize (iText 5), because iText 5 is AGPL and is not used
// here. A4 is OpenPDF's A4 page (595 x 842 points).
package com.itextpdf.text;

public class PageSize {
    public static final Rectangle A4 = new Rectangle(com.lowagie.text.PageSize.A4);
}
