/*
 * Turns the MRV file named by the first argument into a 300 by 200 PDF written to the second
 * argument's path, then puts those bytes on an OSXClipboard under an application/pdf flavor.
 * Reading them back, importing the molecule from the PDF and printing it as MRV shows the whole
 * round trip.
 */
import beldetia.formats.MolExporter;
import beldetia.formats.MolImporter;
import beldetia.marvin.modules.osx.OSXClipboard;
import beldetia.marvin.modules.osx.PDFExchange;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Properties;

public class PasteboardExample {

	public static void main(String[] args) throws Exception {
		Properties params = new Properties();
		params.setProperty("width", "300");
		params.setProperty("height", "200");
		byte[] pdf = PDFExchange.exportToPdf(MolImporter.importMol(Files.readAllBytes(Paths.get(args[0]))), params);
		Files.write(Paths.get(args[1]), pdf);
		// the pasteboard stand-in in stubs/ plays macOS; set only now, as the JDK's fonts here follow os.name
		System.setProperty("os.name", "Mac OS X");
		// With no class parameter the flavor's representation class is InputStream, which matches
		// the cast where the data is read back.
		DataFlavor pdfFlavor = new DataFlavor("application/pdf", "PDF");
		OSXClipboard clipboard = new OSXClipboard("example");
		clipboard.setContents(new Transferable() {
			public DataFlavor[] getTransferDataFlavors() {
				return new DataFlavor[] {pdfFlavor};
			}

			public boolean isDataFlavorSupported(DataFlavor df) {
				return pdfFlavor.equals(df);
			}

			public Object getTransferData(DataFlavor df) {
				return pdf;
			}
		}, null);
		System.out.println(new String(MolExporter.exportToBinFormat(PDFExchange.importFromPDF((InputStream) clipboard.getData(pdfFlavor)), "MRV"), "UTF-8"));
	}
}
