/*
 * Runs ScriptParserClass end to end. Each test writes sample files into a fresh temporary folder,
 * scans that folder, then reads the report back from OutputResult.pdf in the working directory and
 * checks its extracted text.
 */
package classes;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ScriptParserClassTest {

    /**
     * JUnit gives each test a new empty folder and deletes it afterwards, so files from one test
     * never reach another.
     */
    @Rule
    public TemporaryFolder downloads = new TemporaryFolder();

    private void write(String path, String text) throws Exception {
        File file = new File(downloads.getRoot(), path);
        // Creates the pages or components subfolder first, because the scanner reports only files
        // inside subfolders.
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), text);
    }

    private String scan() throws Exception {
        new ScriptParserClass().listFilesForFolder(downloads.getRoot());
        PdfReader reader = new PdfReader("OutputResult.pdf");
        PdfTextExtractor extractor = new PdfTextExtractor(reader);
        StringBuilder text = new StringBuilder();
        // PDF pages are numbered from 1; the newline after each page keeps text from neighbouring
        // pages apart.
        for (int page = 1; page <= reader.getNumberOfPages(); page++) {
            text.append(extractor.getTextFromPage(page)).append('\n');
        }
        reader.close();
        return text.toString();
    }

    @Test
    public void reportsEachFileInANumberedChapter() throws Exception {
        write("pages/Account.page", "<apex:page>\n  <iframe src=\"x\"/>\n</apex:page>\n");
        write("components/Clean.component", "<apex:component>\n</apex:component>\n");
        String text = scan();
        assertTrue(text, text.contains("Visualforce Scan Result"));
        assertTrue(text, text.contains("Number of analysed files:  2"));
        assertTrue(text, text.contains("1. Scanned File: "));
        assertTrue(text, text.contains("Scanned File: Account.page"));
        assertTrue(text, text.contains("1.1. List of issues"));
        assertTrue(text, text.contains("Error on line 2; unsupported expression ==> <iframe"));
        assertTrue(text, text.contains("NO ERRORS IN THIS FILE!"));
    }

    @Test
    public void cleanFilesGiveTheCompatibleVerdictAndNoChapters() throws Exception {
        write("pages/Clean.page", "<apex:page>\n</apex:page>\n");
        String text = scan();
        assertTrue(text, text.contains("The scanned Visualforce pages are compatible with Lightning Experience!"));
        // A run where every file is clean produces no per-file chapters.
        assertFalse(text, text.contains("Scanned File:"));
    }

    @Test
    public void onlyPagesAndComponentsInSubfoldersAreScanned() throws Exception {
        // Top.page sits directly in the root and Notes.txt has the wrong extension, so neither is
        // scanned.
        write("Top.page", "<iframe>\n");
        write("pages/Notes.txt", "<iframe>\n");
        String text = scan();
        assertTrue(text, text.contains("No visualforce pages have been found in the target org."));
    }

    @Test
    public void matchingIgnoresCaseAndLineNumbersStartAtOneInEachFile() throws Exception {
        write("pages/First.page", "<apex:page>\n<APEX:TabPanel>\n");
        write("pages/Second.page", "<IFrame>\n");
        String text = scan();
        // The uppercase tag is reported in lower case and matches both the tabpanel and the tab
        // expressions.
        assertTrue(text, text.contains("Error on line 2; unsupported expression ==> <apex:tabpanel"));
        assertTrue(text, text.contains("Error on line 2; unsupported expression ==> <apex:tab\n"));
        // Second.page counts its lines from 1 again.
        assertTrue(text, text.contains("Error on line 1; unsupported expression ==> <iframe"));
    }
}
