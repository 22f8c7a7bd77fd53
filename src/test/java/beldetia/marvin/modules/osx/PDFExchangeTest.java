/*
 * Tests PDFExchange against example/acetaldehyde.mrv, read relative to the working directory. It
 * checks the page size taken from the width and height properties, and a PDF round trip that must
 * reproduce the sample byte for byte, so the sample must be in exactly MolExporter's output form.
 */
package beldetia.marvin.modules.osx;

import static org.junit.Assert.*;

import beldetia.formats.MolExporter;
import beldetia.formats.MolImporter;

import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfReader;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Properties;
import org.junit.Test;

public class PDFExchangeTest {

	private static byte[] mrv() throws IOException {
		return Files.readAllBytes(Paths.get("example/acetaldehyde.mrv"));
	}

	private static byte[] export(String width, String height) throws IOException {
		Properties params = new Properties();
		params.setProperty("width", width);
		params.setProperty("height", height);
		return PDFExchange.exportToPdf(MolImporter.importMol(mrv()), params);
	}

	@Test
	public void exportedPdfHasItsPageSizeAndImportsTheSameMolecule() throws IOException {
		byte[] pdf = export("200", "150");
		assertEquals(new Rectangle(200, 150).toString(), new PdfReader(pdf).getPageSize(1).toString());
		// A non-numeric width is expected to give a 100 by 100 page, height included.
		assertEquals(new Rectangle(100, 100).toString(), new PdfReader(export("wide", "150")).getPageSize(1).toString());
		assertArrayEquals(mrv(), MolExporter.exportToBinFormat(PDFExchange.importFromPDF(new ByteArrayInputStream(pdf)), "MRV"));
	}

	@Test(expected = IOException.class)
	public void bytesWithoutAMoleculeGiveNone() throws IOException {
		// Non-PDF bytes are expected to give null; the IOException the test expects comes from
		// importMol, which finds no atomArray in <cml/>.
		assertNull(PDFExchange.importFromPDF(new ByteArrayInputStream("not a pdf".getBytes())));
		MolImporter.importMol("<cml/>".getBytes());
	}
}
