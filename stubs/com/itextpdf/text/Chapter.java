// Stand-in for iText 5 (AGPL, not used here): hands on to OpenPDF's class of the same name.
package com.itextpdf.text;

public class Chapter extends com.lowagie.text.Chapter {
    public Chapter(Paragraph title, int number) {
        super(title, number);
    }

    @Override
    public Section addSection(String title) {
        Section section = new Section(new Paragraph(title), numberDepth + 1);
        add(section);
        return section;
    }
}
