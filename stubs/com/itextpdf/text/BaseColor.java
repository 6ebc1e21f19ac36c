// Stand-in for iText 5 (AGPL, not used here): hands on to OpenPDF's class of the same name.
package com.itextpdf.text;

public class BaseColor extends java.awt.Color {
    public static final BaseColor RED = new BaseColor(255, 0, 0);

    public BaseColor(int red, int green, int blue) {
        super(red, green, blue);
    }
}
