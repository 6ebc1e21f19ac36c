/*
 * Scans Visualforce page and component files one directory level below a fixed folder, lowercases
 * each line, and records which entries of a fixed list of search strings appear on it, keyed by
 * file name and line number. listFilesForFolder builds that map, counts the matching files and
 * sets an error flag, then passes all three to createPdf. createPdf writes a title page and, only
 * when some match was found, one chapter per scanned file into a PDF in the working directory.
 */
package classes;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Multimap;
import com.itextpdf.text.Anchor;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Chapter;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Font;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Section;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ScriptParserClass {

    private static Font catFont = new Font(Font.FontFamily.TIMES_ROMAN, 24,
            Font.BOLD);
    private static Font fileFont = new Font(Font.FontFamily.TIMES_ROMAN, 18,
            Font.BOLD);
    private static Font redFont = new Font(Font.FontFamily.TIMES_ROMAN, 16,
            Font.BOLD, BaseColor.RED);
    private static Font subFont = new Font(Font.FontFamily.TIMES_ROMAN, 16,
            Font.BOLD);
    private static Font smallBold = new Font(Font.FontFamily.TIMES_ROMAN, 12,
            Font.BOLD);
    /**
     * The path is relative, so the PDF lands in the working directory and each run overwrites it.
     */
    private static String RESULT= "OutputResult.pdf";

    final static File folder = new File("src/salesforce_downloads");

    public static void main(String[] args) throws DocumentException, IOException {

        new ScriptParserClass().listFilesForFolder(folder);
    }

    /**
     * getInstance binds the writer before open, so content added later is written to the file.
     * When hasErrors is false no chapters are added at all, so the PDF holds only the title page.
     */
    public void createPdf(Map<String, Multimap<Integer, String>> resultsMap, boolean hasErrors, int numberOfScannedFiles) throws IOException, DocumentException {
        Document document = new Document();
        PdfWriter.getInstance(document, new FileOutputStream(RESULT));
        document.open();
        addMetaData(document);
        addTitlePage(document, numberOfScannedFiles, hasErrors);
        if(hasErrors){
            addContent(document, resultsMap);
        }
        document.close();
    }

    /**
     * Chapters are numbered from 1 in the map's iteration order, which is not sorted by file name.
     * Every scanned file gets a chapter, including those with no matches, and every anchor shares
     * the same name.
     */
    private static void addContent(Document doc, Map<String, Multimap<Integer, String>> resultsMap) throws DocumentException {

        int chapterNumber = 0;
        for (Map.Entry<String, Multimap<Integer, String>> outerMapEntry : resultsMap.entrySet()) {
            chapterNumber++;
            Anchor anchor = new Anchor("Scanned File: " + outerMapEntry.getKey(), fileFont);
            anchor.setName("Scanned Filed");
            Chapter chPart = new Chapter(new Paragraph(anchor), chapterNumber);

            Section subSection = chPart.addSection("List of issues");
            if (!outerMapEntry.getValue().entries().isEmpty()) {
                // Each line and term pair becomes its own paragraph. For example, a line
                // containing "<apex:tabpanel" also contains "<apex:tab", so it is listed twice
                // with the same line number.
                for (Map.Entry<Integer, String> innerEntry : outerMapEntry.getValue().entries()) {
                    subSection.add(new Paragraph("- Error on line " + innerEntry.getKey() + "; unsupported expression ==> " + innerEntry.getValue()));
                }
            }else {
                subSection.add(new Paragraph("NO ERRORS IN THIS FILE!"));
            }
            doc.add(chPart);
        }
    }

    /**
     * Appends one single-space paragraph per count; zero or a negative count adds nothing.
     */
    private static void addEmptyLine(Paragraph paragraph, int number) {
        for (int i = 0; i < number; i++) {
            paragraph.add(new Paragraph(" "));
        }
    }

    private static void addTitlePage(Document doc, int numberOfFiles, boolean hasErrors) throws DocumentException {
        Paragraph preface = new Paragraph();
        // We add one empty line
        addEmptyLine(preface, 1);
        // Lets write a big header
        preface.add(new Paragraph("Visualforce Scan Result", catFont));

        addEmptyLine(preface, 2);
        // Will create: Date: in bold
        preface.add(new Paragraph("Scan Date: " + new Date(), smallBold));
        addEmptyLine(preface, 1);
        // With zero files the error flag is never shown, since no file could have produced a
        // match.
        if(numberOfFiles > 0){
            preface.add(new Paragraph("Number of analysed files:  " + numberOfFiles, redFont));
            addEmptyLine(preface, 2);
            if(hasErrors){
                preface.add(new Paragraph("This document shows the errors that have been found on the scanned visualforce pages. Please, go to the next page.", subFont));
            }else{
                preface.add(new Paragraph("The scanned Visualforce pages are compatible with Lightning Experience!", subFont));
            }
        }else{
            preface.add(new Paragraph("No visualforce pages have been found in the target org.", redFont));
        }
        doc.add(preface);
    }

    private static void addMetaData(Document doc) {
        doc.addTitle("Scanning Results");
        doc.addSubject("Scan visualforce pages");
        doc.addKeywords("visualforce, tags, errors");
        doc.addAuthor("Lightning COE Toolkit");
        doc.addCreator("Lightning COE Toolkit");
    }

    /**
     * Only files directly inside each subdirectory are read. Files sitting in the folder itself
     * and deeper subdirectories are skipped, and the suffix check is case-sensitive.
     */
    public void listFilesForFolder(final File folder) throws IOException, DocumentException {

        String wordsToSearch[] = {"<apex:iframe", "<apex:canvasapp", "<iframe", "showheader=\"false\"",
                "<apex:relatedlist" , "sforce.one", "$api.session_id", "getsessionid()", "window.","href",
                "<apex:includescript", "<script", "<analytics:reportchart", "<apex:detail", "<apex:emailpublisher",
                "<apex:enhancedlist", "<apex:flash", "<apex:inputfield", "<apex:listviews", "apex:localcallpublisher", "<apex:scontrol",
                "<apex:sectionheader", "<apex:selectlist", "<apex:tabpanel", "<apex:tab", "<apex:vote"};

        int lineNumber = 0;
        int numberOfScannedFiles = 0;
        // This flag is set on the first match and never reset, so it ends true if any file had any
        // match.
        boolean checkError = false;
        Map<String, Multimap<Integer, String>> map = new HashMap<>();
        for (final File fileEntry : folder.listFiles()) {
            if (fileEntry.isDirectory()) {
                for (final File fileInside : fileEntry.listFiles()) {
                    if (fileInside.getName().endsWith(".component") || fileInside.getName().endsWith(".page")) {
                    numberOfScannedFiles++;
                        Multimap<Integer, String> errorsMap = ArrayListMultimap.create();

                        FileInputStream fis = new FileInputStream(fileInside);
                        BufferedReader br = new BufferedReader(new InputStreamReader(fis));

                        String line = null;
                        while ((line = br.readLine()) != null) {
                            lineNumber++;
                            for (final String m : wordsToSearch) {
                                // The terms are all lowercase, so lowercasing the line makes
                                // matching case-insensitive. A term found several times on one
                                // line is still recorded once for that line.
                                if (isContain(line.toLowerCase(), m)) {
                                    checkError = true;
                                    errorsMap.put(lineNumber, m);
                                }
                            }
                        }
                        // The counter is reset after each file so that numbering restarts at 1 for
                        // the next one.
                        lineNumber = 0;
                        // The key is the bare file name. If two subdirectories hold files with the
                        // same name, the later one replaces the earlier entry, while both still
                        // count in numberOfScannedFiles.
                        map.put(fileInside.getName(), errorsMap);
                        br.close();
                    }
                }
            }
        }
        createPdf(map, checkError, numberOfScannedFiles);
    }

    /**
     * Returns true as soon as subItem occurs anywhere in source, which amounts to a plain
     * substring test. The pattern is recompiled on every call.
     */
    private static boolean isContain(String source, String subItem) {
        // search terms are literal text, not regular expressions
        Pattern p = Pattern.compile(Pattern.quote(subItem));
        Matcher m = p.matcher(source);
        return m.find();
    }
}
