// Stand-in for com.itextpdf.text.pdf.PdfWriter (iText 5), because iText 5 is AGPL and is not used
// here. getInstance attaches an OpenPDF com.lowagie.text.pdf.PdfWriter to the document, so the
// document's content is written to the stream as a real PDF.
package com.itextpdf.text.pdf;

import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;

import java.io.OutputStream;

public class PdfWriter {

    private PdfWriter() {
    }

    public static PdfWriter getInstance(Document document, OutputStream os) throws DocumentException {
        try {
            com.lowagie.text.pdf.PdfWriter.getInstance(document.openPdfDocument(), os);
        } catch (com.lowagie.text.DocumentException e) {
            throw new DocumentException(e);
        }
        return new PdfWriter();
    }
}
