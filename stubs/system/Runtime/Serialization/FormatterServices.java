// Stand-in for the converted-.NET runtime: the end-of-serialization event, which has no handlers here.
package system.Runtime.Serialization;

import java.io.ObjectOutputStream;

public final class FormatterServices {

	public static void EndSerializationEvent(Object source, ObjectOutputStream stream, Class<?> type) {}
}
