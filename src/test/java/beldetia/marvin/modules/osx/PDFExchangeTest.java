package beldetia.marvin.modules.osx;

import static org.junit.Assert.*;

import beldetia.formats.MolExporter;
import beldetia.formats.MolImporter;

import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfReader;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Properties;
import org.junit.Test;

public class PDFExchangeTest {
	private static final String MRV = "<cml><MDocument><MChemicalStruct><molecule molID=\"m1\"><atomArray atomID=\"a1 a2 a3\" elementType=\"C C O\" x2=\"0.0 1.33 2.67\" y2=\"0.0 0.77 0.0\"/>"
		+ "<bondArray><bond atomRefs2=\"a1 a2\" order=\"1\"/><bond atomRefs2=\"a2 a3\" order=\"2\"/></bondArray></molecule></MChemicalStruct></MDocument></cml>";

	private static byte[] export(String width, String height) throws IOException {
		Properties params = new Properties();
		params.setProperty("width", width);
		params.setProperty("height", height);
		return PDFExchange.exportToPdf(MolImporter.importMol(MRV.getBytes()), params);
	}

	@Test
	public void exportedPdfImportsTheSameMolecule() throws IOException {
		byte[] pdf = export("200", "150");
		assertEquals(new Rectangle(200, 150).toString(), new PdfReader(pdf).getPageSize(1).toString());
		assertEquals(MRV, new String(MolExporter.exportToBinFormat(PDFExchange.importFromPDF(new ByteArrayInputStream(pdf)), "MRV"), "UTF-8"));
	}

	@Test
	public void badPageSizeFallsBackTo100() throws IOException {
		assertEquals(new Rectangle(100, 100).toString(), new PdfReader(export("wide", "150")).getPageSize(1).toString());
	}

	@Test
	public void bytesThatAreNotAPdfGiveNoMolecule() {
		assertNull(PDFExchange.importFromPDF(new ByteArrayInputStream("not a pdf".getBytes())));
	}

	@Test(expected = IOException.class)
	public void xmlWithoutAMoleculeIsRejected() throws IOException {
		MolImporter.importMol("<cml/>".getBytes());
	}
}
