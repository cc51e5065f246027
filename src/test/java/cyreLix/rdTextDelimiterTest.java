/*
 * Unit tests for rdTextDelimiter, which joins values with a delimiter and splits such text back. A
 * value gets qualifiers when it contains the delimiter, the qualifier or the escape character. The
 * static overloads take their settings from an XML element's attributes, and fall back to the
 * settings' input value delimiter when the element is null or its Delimiter attribute is empty.
 */
package cyreLix;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import system.Collections.Generic.List_1;
import system.Type;
import system.Xml.XmlDocument;
import system.Xml.XmlElement;

// The settings here come from src/test/resources: the input value delimiter is ";".
class rdTextDelimiterTest {

	/**
	 * Comma-delimited, double-quote qualified and backslash-escaped.
	 */
	private final rdTextDelimiter csv = new rdTextDelimiter(",", "\"", "\\");

	private static XmlElement delimiter(String attributes) {
		XmlDocument doc = new XmlDocument();
		doc.LoadXml("<Delimiter " + attributes + "/>");
		return (XmlElement) doc.SelectSingleNode("Delimiter");
	}

	@Test
	void joinsAndSplitsBack() {
		assertEquals("\"a,b\",c", csv.sDelimit(List.of("a,b", "c")));
		assertEquals(List.of("a,b", "c"), csv.Split("\"a,b\",c", false));
	}

	@Test
	void joining() {
		assertEquals("\"say \\\"hi\\\"\"", csv.sDelimit(List.of("say \"hi\"")));
		assertEquals("\"a\\\\b\",c", csv.sDelimit(new String[] {"a\\b", "c"}));
		assertEquals("x,y", csv.sDelimit(new String[] {"x", "y"}));
		assertEquals(",x", csv.sDelimit(List.of("", "x")));
		assertEquals("", csv.sDelimit(null));
		// A single empty value gives the empty string, just like a null list.
		assertEquals("", csv.sDelimit(List.of("")));
		List_1 values = new List_1(new Type("System.Collections.Generic.List`1[System.String]"));
		values.add("p");
		values.add("q");
		assertEquals("p,q", csv.sDelimit(values));
		// InsertSpaces adds a space after each delimiter outside qualifiers and leaves a delimiter
		// inside quotes as it is.
		assertEquals("a, b, \"c, d\"", csv.InsertSpaces("a,b,\"c, d\""));
		// With delimiter, qualifier and escape all empty, the result shows a comma being used.
		assertEquals("a,b", rdTextDelimiter.sDelimit(List.of("a", "b"), "", "", ""));
	}

	@Test
	void splitting() {
		assertEquals(List.of("say \"hi\""), csv.Split("\"say \\\"hi\\\"\"", false));
		assertEquals(List.of("a\\b", "c"), csv.Split("\"a\\\\b\",c", false));
		// With true, repeated values are dropped and the first occurrence keeps its place.
		assertEquals(List.of("a", "b"), csv.Split("a,b,a", true));
		assertEquals(List.of("a", "b", "a"), csv.Split("a,b,a", false));
		// Spaces around values are kept, and the empty fields at both ends are returned.
		assertEquals(List.of("", " x ", ""), csv.Split(", x ,", false));
		// A qualifier inside an unquoted value is kept as plain text.
		assertEquals(List.of("a\"b"), csv.Split("a\"b", false));
		// Empty text gives an empty list, not a list with one empty value.
		assertEquals(List.of(), csv.Split("", false));
		// When the escape equals the qualifier, a qualifier inside a value is written twice.
		rdTextDelimiter doubled = new rdTextDelimiter(",", "\"", "\"");
		assertEquals("\"a\"\"b\",c", doubled.sDelimit(List.of("a\"b", "c")));
		assertEquals(List.of("a\"b", "c"), doubled.Split("\"a\"\"b\",c", false));
	}

	@Test
	void settingsChooseTheDelimiter() {
		rdState st = new rdState();
		// With no element, the settings delimiter joins the values, and a,b needs no qualifiers
		// under it.
		assertEquals("a,b;c", rdTextDelimiter.sDelimit(List.of("a,b", "c"), null, st));
		assertEquals("'a|b'|c", rdTextDelimiter.sDelimit(List.of("a|b", "c"), delimiter("Delimiter=\"|\" Qualifier=\"'\""), st));
		// An empty Delimiter attribute also falls back to the settings delimiter, so a;b now gets
		// quoted.
		assertEquals("'a;b';c", rdTextDelimiter.sDelimit(List.of("a;b", "c"), delimiter("Delimiter=\"\" Qualifier=\"'\""), st));
		// EscapeCharacter sets the escape, so the inner ' is written as \'.
		assertEquals("'a\\'b';c", rdTextDelimiter.sDelimit(List.of("a'b", "c"), delimiter("Qualifier=\"'\" EscapeCharacter=\"\\\""), st));
	}
}
