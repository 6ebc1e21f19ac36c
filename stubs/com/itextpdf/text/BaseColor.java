// Stand-in for iText 5 (AGPL, not used here): a java.awt.Color, the colour type OpenPDF takes.
package com.itextpdf.text;

public class BaseColor extends java.awt.Color {
    public static final BaseColor RED = new BaseColor(255, 0, 0);

    public BaseColor(int red, int green, int blue) {
        super(red, green, blue);
    }
}
