/*
 * Unit tests for rdSecurityConvert, which rewrites Security elements that carry a SQL or XML Type
 * into elements holding a DataLayer child. convert loads the XML, runs the conversion on the
 * Security node, saves the document to a memory stream, and reads the text back for an exact
 * comparison. The expected text shows converted elements moved to the end of their parent, with
 * the DataLayer's attributes in alphabetical order.
 */
package cyreLix;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import clr.compiler.Boxer;
import system.IO.MemoryStream;
import system.IO.StreamReader;
import system.Xml.XmlDocument;
import system.Xml.XmlElement;

class rdSecurityConvertTest {

	private static String convert(String xml) {
		XmlDocument doc = new XmlDocument();
		doc.LoadXml(xml);
		// The node is boxed because the converter takes it through a reference wrapper.
		rdSecurityConvert.subConvertOldDataLayers(Boxer.Box(doc.SelectSingleNode("Security")));
		MemoryStream saved = new MemoryStream();
		doc.Save(saved);
		// Rewinds the stream so the reader starts at the beginning of the saved text.
		saved.set_Position(0);
		return new StreamReader(saved).ReadToEnd();
	}

	@Test
	void convertsTypedElementsToDataLayers() {
		String converted = convert("<Security><UserRoles Type=\"SQL\" ID=\"Roles\" ConnectionID=\"c1\" Source=\"s\" Other=\"o\"><Param Name=\"p\"/>text</UserRoles>"
				+ "<UserRoles Type=\"NT\" ID=\"Win\"/><UserRoles ID=\"Plain\"/><Rights><Right Type=\"XML\" ID=\"R1\" XMLFile=\"r.xml\"/><Right ID=\"R2\"/></Rights>"
				+ "<AuthenticationRule Type=\"SQL\" ID=\"Auth\" Command=\"select 1\"/></Security>");
		// A Right becomes a RightFromRole, and each DataLayer's ID is dl plus the element's ID.
		// Children such as Param and text move into the DataLayer, the Other attribute is not
		// carried over, and the NT role stays in place with its attributes reordered.
		assertEquals("<Security><UserRoles ID=\"Win\" Type=\"NT\"/><UserRoles ID=\"Plain\"/>"
				+ "<Rights><Right ID=\"R2\"/><RightFromRole ID=\"R1\"><DataLayer ID=\"dlR1\" Type=\"XML\" XMLFile=\"r.xml\"/></RightFromRole></Rights>"
				+ "<UserRoles ID=\"Roles\"><DataLayer ConnectionID=\"c1\" ID=\"dlRoles\" Source=\"s\" Type=\"SQL\"><Param Name=\"p\"/>text</DataLayer></UserRoles>"
				+ "<AuthenticationRule ID=\"Auth\"><DataLayer Command=\"select 1\" ID=\"dlAuth\" Type=\"SQL\"/></AuthenticationRule></Security>", converted);
		// removing each converted node while going through the selected ones skips none of the rest
		assertEquals("<Security><Rights><RightFromRole ID=\"R1\"><DataLayer ID=\"dlR1\" Type=\"SQL\"/></RightFromRole><RightFromRole ID=\"R2\"><DataLayer ID=\"dlR2\" Type=\"XML\"/></RightFromRole></Rights>"
				+ "<UserRoles ID=\"A\"><DataLayer ID=\"dlA\" Type=\"SQL\"/></UserRoles><UserRoles ID=\"B\"><DataLayer ID=\"dlB\" Type=\"XML\"/></UserRoles></Security>",
				convert("<Security><UserRoles Type=\"SQL\" ID=\"A\"/><UserRoles Type=\"XML\" ID=\"B\"/><Rights><Right Type=\"SQL\" ID=\"R1\"/><Right Type=\"XML\" ID=\"R2\"/></Rights></Security>"));
	}

	@Test
	void untypedSecurityStaysAsItWas() {
		// A SecureKey type is left alone, just like elements without a Type.
		String xml = "<Security><UserRoles ID=\"Plain\"/><UserRoles ID=\"Key\" Type=\"SecureKey\"/><Rights><Right ID=\"R2\"/></Rights><AuthenticationRule ID=\"A\"/></Security>";
		assertEquals(xml, convert(xml));
		assertEquals("<Security/>", convert("<Security/>"));
	}

	@Test
	void convertsOneElementBesideItsSource() {
		XmlDocument doc = new XmlDocument();
		doc.LoadXml("<Security><Rights><Right Type=\"SQL\"><!--c--></Right></Rights></Security>");
		XmlElement right = (XmlElement) doc.SelectSingleNode("Security/Rights/Right");
		rdSecurityConvert.subConvertToDataLayers(Boxer.Box(right), Boxer.Box(doc.SelectSingleNode("Security")), "Right");
		// The new element sits beside its source as Right[2] rather than replacing it, and with no
		// ID on the source the DataLayer's ID is just dl.
		XmlElement dataLayer = (XmlElement) doc.SelectSingleNode("Security/Rights/Right[2]/DataLayer");
		assertEquals("dl", dataLayer.GetAttribute("ID"));
		assertNotNull(dataLayer.SelectSingleNode("comment()"));
		// The source still has its comment, so its children are copied into the DataLayer rather
		// than moved.
		assertNotNull(right.SelectSingleNode("comment()"));
	}
}
