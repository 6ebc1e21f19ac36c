// Stand-in for iText 5 (AGPL, not used here): hands on to OpenPDF's class of the same name.
package com.itextpdf.text;

public class Section extends com.lowagie.text.Section {
    protected Section(Paragraph title, int numberDepth) {
        super(title, numberDepth);
    }
}
