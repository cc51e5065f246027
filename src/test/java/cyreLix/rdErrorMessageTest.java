/*
 * Unit tests for rdErrorMessage, which groups error messages by variable name in the order added
 * and round-trips through a JSON string. They check lookups, null for unknown names, adding to a
 * deserialized copy, and null from empty or null text.
 */
package cyreLix;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

class rdErrorMessageTest {

	private static rdErrorMessage messages() {
		rdErrorMessage msg = new rdErrorMessage();
		msg.addErrorMessage("name", "required");
		msg.addErrorMessage("name", "too short");
		msg.addErrorMessage("age", "not a number");
		return msg;
	}

	@Test
	void travelsAsAString() {
		// Serialize followed by Deserialize must keep each variable's list in the order it was
		// added.
		rdErrorMessage copy = rdErrorMessage.Deserialize(messages().Serialize());
		assertEquals(List.of("required", "too short"), copy.getErrorMessage("name"));
		assertEquals(List.of("not a number"), copy.getErrorMessage("age"));
	}

	@Test
	void groupsMessagesByVariableInOrder() {
		rdErrorMessage msg = messages();
		assertEquals(List.of("required", "too short"), msg.getErrorMessage("name"));
		assertNull(msg.getErrorMessage("zip"));
	}

	@Test
	void deserializedMessagesTakeMoreAndAreReadAgain() {
		rdErrorMessage copy = rdErrorMessage.Deserialize(messages().Serialize());
		copy.addErrorMessage("name", "taken");
		copy.addErrorMessage("zip", "missing");
		assertEquals(List.of("required", "too short", "taken"), copy.getErrorMessage("name"));
		assertEquals(List.of("missing"), copy.getErrorMessage("zip"));
		// Two calls on the same object give the same text, so serializing leaves the object as it
		// was.
		assertEquals(copy.Serialize(), copy.Serialize());
		assertEquals(List.of("required", "too short", "taken"), rdErrorMessage.Deserialize(copy.Serialize()).getErrorMessage("name"));
		// This hand-written JSON uses the same shape Serialize produces: objerrors holds key and
		// values pairs.
		rdErrorMessage second = rdErrorMessage.Deserialize("{\"objerrors\":[{\"key\":\"a\",\"values\":[\"x\"]}]}");
		assertEquals(List.of("x"), second.getErrorMessage("a"));
		assertNull(second.getErrorMessage("name"));
	}

	@Test
	void emptyTextGivesNull() {
		// Empty and null text both give null, not an empty rdErrorMessage.
		assertNull(rdErrorMessage.Deserialize(""));
		assertNull(rdErrorMessage.Deserialize(null));
	}
}
