// Stand-in for com.itextpdf.text.DocumentException (iText 5), because iText 5 is AGPL and is not
// used here; the PDF stand-ins wrap OpenPDF's (unchecked) exceptions in it. Checked, as in iText.
package com.itextpdf.text;

public class DocumentException extends Exception {

    public DocumentException(Exception cause) {
        super(cause);
    }
}
