/*
 * Unit tests for HTMLUtility's in-place tag editing through a boxed string, and for its
 * query-string set and remove helpers. Tag edits act only on text that ends with >. An add leaves
 * an existing attribute alone, and an append puts the new text in front of the old value. Query
 * edits drop every parameter of the given name, append the new one at the end, and URL-encode
 * names and values apart from forced tokens.
 */
package cyreLix;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import clr.compiler.Boxer;
import system.ObjectRefWrapper;

class HTMLUtilityTest {

	/**
	 * Boxes the tag, lets change rewrite it through the wrapper, and unboxes the result.
	 */
	private static String edit(String tag, java.util.function.Consumer<ObjectRefWrapper> change) {
		ObjectRefWrapper html = Boxer.Box(tag);
		change.accept(html);
		return (String) html.getValue();
	}

	// job: HTML tag editing

	@Test
	void addClassToATag() {
		assertEquals("<div id=\"a\" class=\"x\">", edit("<div id=\"a\">", h -> HTMLUtility.addClass("x", h)));
	}

	@Test
	void addLeavesExistingAttributesAndTextWithoutATag() {
		assertEquals("<div class=\"a\">", edit("<div class=\"a\">", h -> HTMLUtility.addClass("x", h)));
		// Without a closing >, the text comes back unchanged.
		assertEquals("<div class=\"a\"", edit("<div class=\"a\"", h -> HTMLUtility.appendClass("x", h)));
		assertEquals("<a href=\"x\" title=\"T\">", edit("<a href=\"x\">", h -> HTMLUtility.addAttribute("title", "T", h)));
	}

	@Test
	void appendPutsTheTextFirstOrCreatesTheAttribute() {
		assertEquals("<p class=\"b a\">", edit("<p class=\"a\">", h -> HTMLUtility.appendClass("b", h)));
		assertEquals("<p class=\"b\">", edit("<p>", h -> HTMLUtility.appendClass("b", h)));
		// The separator goes between the new text and the old value, and with false an absent
		// attribute is not created, as the next case shows.
		assertEquals("<p style=\"color:red;x:1\">", edit("<p style=\"x:1\">", h -> HTMLUtility.appendAttribute("style", "color:red", ";", false, h)));
		assertEquals("<p>", edit("<p>", h -> HTMLUtility.appendAttribute("style", "color:red", ";", false, h)));
	}

	// job: URL query editing

	@Test
	void setReplacesAParameter() {
		assertEquals("p.aspx?b=2&a=5", HTMLUtility.SetQueryStringParameter("p.aspx?a=1&b=2", "a", "5", false, null));
	}

	@Test
	void removal() {
		assertEquals("p.aspx?b=2", HTMLUtility.RemoveQueryStringParameter("p.aspx?a=1&b=2&a=3", "a", false));
		assertEquals("p.aspx", HTMLUtility.RemoveQueryStringParameter("p.aspx?a=1", "a", false));
		// With true, the text is treated as a bare query with no page part.
		assertEquals("a=1", HTMLUtility.RemoveQueryStringParameter("a=1&b=2", "b", true));
		// A name without = is removed as well, while empty parts between && stay as they are.
		assertEquals("p.aspx?b=2&&c=3", HTMLUtility.RemoveQueryStringParameter("p.aspx?a&b=2&&c=3", "a", false));
		assertEquals("x", HTMLUtility.RemoveQueryStringParameter("x", "a", false));
		assertNull(HTMLUtility.RemoveQueryStringParameter(null, "a", false));
	}

	@Test
	void setting() {
		// A null value gives just the name, with no = sign.
		assertEquals("a", HTMLUtility.SetQueryStringParameter("", "a", null, true, null));
		assertEquals("?a=1", HTMLUtility.SetQueryStringParameter(null, "a", "1", false, null));
		assertEquals("p.aspx?a=1", HTMLUtility.SetQueryStringParameter("p.aspx?", "a", "1", false, null));
		// With true no ? is added, so the parameter is joined with & even after a page name.
		assertEquals("p.aspx&a=1", HTMLUtility.SetQueryStringParameter("p.aspx", "a", "1", true, null));
		assertEquals("b=2&a=1", HTMLUtility.SetQueryStringParameter("a=0&b=2", "a", "1", true, null));
	}

	@Test
	void encoding() {
		assertEquals("p.aspx?q=x+y%26z", HTMLUtility.SetQueryStringParameter("p.aspx", "q", "x y&z", false, null));
		assertEquals("p.aspx?v=@Request.id~", HTMLUtility.SetQueryStringParameter("p.aspx", "v", "@Request.id~", false, new String[] {"@Request.id~"}));
		// Without the forced token, @ and ~ are encoded as %40 and %7e.
		assertEquals("p.aspx?v=%40Request.id%7e", HTMLUtility.SetQueryStringParameter("p.aspx", "v", "@Request.id~", false, null));
		// Names are encoded too: é becomes its two UTF-8 bytes in lower-case hex, while ( ) ! * -
		// _ . are kept.
		assertEquals("p.aspx?n%c3%a9=(a)!*-_.", HTMLUtility.SetQueryStringParameter("p.aspx", "n\u00e9", "(a)!*-_.", false, null));
		// The name to remove is matched in encoded form, so "a b" removes a+b.
		assertEquals("p.aspx?b=1", HTMLUtility.RemoveQueryStringParameter("p.aspx?a+b=2&b=1", "a b", false));
	}
}
