// Stand-in for the converted-.NET runtime: System.Xml.XmlDocument; it saves with no declaration and no indenting.
package system.Xml;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import system.IO.Stream;

public class XmlDocument extends XmlNode {

	public XmlDocument() {
		super(builder().newDocument());
	}

	XmlDocument(Document document) {
		super(document);
	}

	private static DocumentBuilder builder() {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			return factory.newDocumentBuilder();
		} catch (ParserConfigurationException e) {
			throw new IllegalStateException(e);
		}
	}

	// throws on text that is not well-formed XML
	public void LoadXml(String xml) {
		try {
			// Unlike .NET, malformed text throws IllegalArgumentException rather than
			// XmlException, and whitespace-only text between elements stays as text nodes, which
			// .NET drops by default.
			node = builder().parse(new InputSource(new StringReader(xml)));
		} catch (SAXException | IOException e) {
			throw new IllegalArgumentException("Invalid XML: " + e.getMessage(), e);
		}
	}

	public XmlElement CreateElement(String name) {
		return new XmlElement(((Document) node).createElement(name));
	}

	public void Save(String path) {
		try {
			Files.write(Path.of(path), bytes());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void Save(Stream stream) {
		byte[] bytes = bytes();
		stream.Write(bytes, 0, bytes.length);
	}

	private byte[] bytes() {
		try {
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
			StringWriter text = new StringWriter();
			transformer.transform(new DOMSource(node), new StreamResult(text));
			return text.toString().getBytes(StandardCharsets.UTF_8);
		} catch (TransformerException e) {
			throw new IllegalStateException(e);
		}
	}
}
