// Stand-in for iText 5 (AGPL, not used here): hands on to OpenPDF's class of the same name.
package com.itextpdf.text;

public class Document extends com.lowagie.text.Document {
}
