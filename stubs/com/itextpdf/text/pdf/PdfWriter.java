// Stand-in for iText 5 (AGPL, not used here): hands on to OpenPDF's class of the same name.
package com.itextpdf.text.pdf;

// getInstance(Document, OutputStream) is inherited from OpenPDF.
public class PdfWriter extends com.lowagie.text.pdf.PdfWriter {
}
