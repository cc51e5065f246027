/*
 * Checks cyreLixAttrib, the descriptor of the cyreLix assembly. GetCustomAttribs answers each of
 * these requests with an 11-slot array. Asking for one attribute type fills only that type's slot,
 * asking for System.Object fills every slot, and a null type throws NullPointerException. The
 * other getters give an empty public key, the version, the referenced assemblies and the simple
 * name.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import system.Reflection.*;
import system.Runtime.CompilerServices.*;
import system.Runtime.InteropServices.*;
import system.Diagnostics.DebuggableAttribute;
import system.Type;

class cyreLixAttribTest {

	private final cyreLixAttrib assembly = new cyreLixAttrib();

	@Test
	void titleAttributeFillsItsOwnSlot() {
		Object[] attributes = assembly.GetCustomAttribs(Type.GetType("System.Reflection.AssemblyTitleAttribute", true), false);
		assertEquals(11, attributes.length);
		for (int slot = 0; slot < 11; slot++)
			assertEquals(slot == 4, attributes[slot] != null, "slot " + slot);
		assertInstanceOf(AssemblyTitleAttribute.class, attributes[4]);
		assertNotNull(cyreLixAttrib._INSTANCE);
	}

	@Test
	void baseTypeFillsEverySlotWithItsAttribute() {
		Object[] attributes = assembly.GetCustomAttribs(Type.GetType("System.Object", true), false);
		// This is the slot order of a full answer; slot 4 is the title, as
		// titleAttributeFillsItsOwnSlot also expects.
		Class<?>[] expected = {AssemblyDescriptionAttribute.class, AssemblyCompanyAttribute.class, RuntimeCompatibilityAttribute.class,
				AssemblyProductAttribute.class, AssemblyTitleAttribute.class, DebuggableAttribute.class, CompilationRelaxationsAttribute.class,
				GuidAttribute.class, ComVisibleAttribute.class, AssemblyTrademarkAttribute.class, AssemblyCopyrightAttribute.class};
		for (int slot = 0; slot < 11; slot++)
			assertInstanceOf(expected[slot], attributes[slot], "slot " + slot);
		assertTrue(((RuntimeCompatibilityAttribute) attributes[2]).get_WrapNonExceptionThrows());
	}

	@Test
	void inheritPutsTrueInSlotZeroOnly() {
		// With inherit true, even System.Object fills no attribute slot: slot 0 holds Boolean.TRUE
		// and the rest are null.
		Object[] attributes = assembly.GetCustomAttribs(Type.GetType("System.Object", true), true);
		assertEquals(Boolean.TRUE, attributes[0]);
		for (int slot = 1; slot < 11; slot++)
			assertNull(attributes[slot], "slot " + slot);
	}

	@Test
	void nullTypeThrows() {
		assertThrows(NullPointerException.class, () -> assembly.GetCustomAttribs(null, false));
	}

	@Test
	void describesTheAssembly() {
		assertEquals(0, assembly.GetPublicKey().get_Length());
		assertEquals("24.1.658.1003", assembly.GetVersionStr());
		String[] references = assembly.GetRefAsmStr();
		// Changing a returned array does not reach the next call, so each call hands out its own
		// array.
		references[0] = "changed";
		assertEquals("mscorlib", assembly.GetRefAsmStr()[0]);
		assertEquals("cyreLix", assembly.GetSimpleName());
	}
}
