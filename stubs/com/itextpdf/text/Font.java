// Stand-in for iText 5 (AGPL, not used here): hands on to OpenPDF's class of the same name.
package com.itextpdf.text;

public class Font extends com.lowagie.text.Font {
    public enum FontFamily {
        TIMES_ROMAN(com.lowagie.text.Font.TIMES_ROMAN);

        private final int family;

        FontFamily(int family) {
            this.family = family;
        }
    }

    public Font(FontFamily family, float size, int style) {
        super(family.family, size, style);
    }

    public Font(FontFamily family, float size, int style, BaseColor color) {
        super(family.family, size, style, color);
    }
}
