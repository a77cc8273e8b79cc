// Stand-in for com.itextpdf.text.Document (iText 5), because iText 5 is AGPL and is not used here.
// Wraps an OpenPDF com.lowagie.text.Document, which writes the real PDF through the PdfWriter
// stand-in.
package com.itextpdf.text;

public class Document {
    private final com.lowagie.text.Document document;
    private final Rectangle pageSize;

    public Document(Rectangle pageSize) {
        this.pageSize = pageSize;
        document = new com.lowagie.text.Document(pageSize.rectangle);
    }

    // Not an iText member: lets the PdfWriter stand-in (another package) reach the OpenPDF document.
    public com.lowagie.text.Document openPdfDocument() {
        return document;
    }

    public Rectangle getPageSize() {
        return pageSize;
    }

    public float leftMargin() {
        return document.leftMargin();
    }

    public float rightMargin() {
        return document.rightMargin();
    }

    public boolean isOpen() {
        return document.isOpen();
    }

    public void open() {
        document.open();
    }

    public boolean add(Image image) throws DocumentException {
        try {
            return document.add(image.image);
        } catch (com.lowagie.text.DocumentException e) {
            throw new DocumentException(e);
        }
    }

    public void close() {
        document.close();
    }
}
