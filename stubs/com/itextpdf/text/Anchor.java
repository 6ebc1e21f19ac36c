// Stand-in for iText 5 (AGPL, not used here): hands on to OpenPDF's class of the same name.
package com.itextpdf.text;

public class Anchor extends com.lowagie.text.Anchor {
    public Anchor(String string, Font font) {
        super(string, font);
    }
}
