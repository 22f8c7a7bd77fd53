/*
 * Stores a molecule in a PDF and reads it back. Export draws the molecule onto a single page at a
 * scale that fits the page and also embeds its MRV binary form as the PDF's XMP metadata. Import
 * reads that metadata from a PDF and hands it to MolImporter to rebuild the molecule.
 */
package beldetia.marvin.modules.osx;

import beldetia.formats.MolExporter;
import beldetia.formats.MolImporter;
import beldetia.marvin.MolPrinter;
import beldetia.struc.Molecule;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfWriter;

import java.awt.Graphics2D;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class PDFExchange {

	public static byte[] exportToPdf(Molecule mol, Properties params) {
		// The page is 100 by 100 unless both properties parse.
		int width = 100;
		int height = 100;
		try {
		// A missing property makes parseInt throw NumberFormatException, and then both sizes go
		// back to 100. For example, width=300 with no height gives a 100 by 100 page.
		width = Integer.parseInt(params.getProperty("width"));
		height = Integer.parseInt(params.getProperty("height"));
		}
		catch (NumberFormatException e) {
			width = 100;
			height = 100;
		}
		Document document = new Document(new Rectangle(width, height));
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		try {
			PdfWriter writer = PdfWriter.getInstance(document, outputStream);
			document.open();
			PdfContentByte cb = writer.getDirectContent();
			MolPrinter printer = new MolPrinter(mol);
			// The scale is the largest one at which the molecule fits the page rectangle.
			printer.setScale(printer.maxScale(new java.awt.Rectangle(width, height)));
			Graphics2D g2d = cb.createGraphics(width, height);
			printer.paint(g2d, new java.awt.Rectangle(width,height));
			g2d.dispose();

			writer.createXmpMetadata();
			// The MRV bytes stored here are what importFromPDF reads back.
			writer.setXmpMetadata(MolExporter.exportToBinFormat(mol, "MRV"));
			document.close();
		} catch (DocumentException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// If a DocumentException or IOException occurs, the method returns whatever bytes were
		// written before it.
		return outputStream.toByteArray();
	}

	public static Molecule importFromPDF(InputStream str) {
		Molecule mol = null; 
		try {
			PdfReader pdfReader = new PdfReader(str);
			byte[] metadata = pdfReader.getMetadata();
			pdfReader.close();
			// The metadata bytes are treated as molecule data; after an IOException the method
			// returns null.
			mol = MolImporter.importMol(metadata);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return mol;
	}

}
