// Stand-in for com.itextpdf.text.BadElementException (iText 5), because iText 5 is AGPL and is not
// used here. Thrown by the Image stand-in when OpenPDF cannot read the image bytes.
package com.itextpdf.text;

public class BadElementException extends DocumentException {

    public BadElementException(Exception cause) {
        super(cause);
    }
}
