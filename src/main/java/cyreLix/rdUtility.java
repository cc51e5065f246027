/*
 * Converts objects to and from JSON by reflecting over public instance fields, percent-encodes URL
 * text, and performs HTTP GETs that report failures to an rdDebug. Serialize and Deserialize_1
 * hand the work to the recursive toJson and fromJson helpers. Any reflection exception they raise
 * passes up unchanged through rethrow. A successful request returns a three-slot array whose first
 * slot holds the response stream.
 */
package cyreLix;

import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import system.Collections.Generic.List_1;
import system.Net.WebResponse;
import system.ObjectRefWrapper;
import system.Reflection.MethodInfo;
import system.Type;
import system.Xml.XmlElement;

/**
 * Static helpers: JSON serialization of public fields, URL encoding and HTTP requests.
 */
public class rdUtility extends system.Object implements Cloneable, ITypeableImplementable {

	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;

	public Type _GetType() {
		return rdUtility.class == getClass() ? __Attrib._INSTANCE : null;
	}

	public rdUtility() {}

	public rdUtility(ITypeable typeable) {
		super(typeable);
	}

	/**
	 * JSON of the object's public instance fields: strings as strings, lists as arrays and other
	 * objects as objects. Private fields are not written.
	 */
	public static String Serialize(Object o) {
		try {
			// Gson's toString writes compact JSON without spaces.
			return toJson(o).toString();
		} catch (Throwable thrown) {
			// The original exception is thrown as is, checked or not, without wrapping.
			throw rethrow(thrown);
		}
	}

	/**
	 * Deserialize<T>, where T is the type argument on m: creates T through its no-argument
	 * constructor and sets its public fields from the JSON.
	 */
	public static Object Deserialize_1(String s, MethodInfo m) {
		try {
			// Only the first generic argument is used, and its FullName must be a class name that
			// Class.forName can load.
			return fromJson(JsonParser.parseString(s), m.GetGenericArguments()[0].get_FullName());
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/**
	 * Recursive conversion: null becomes JSON null, a String becomes a JSON string and a List_1
	 * becomes an array of converted elements. Anything else becomes an object of its public
	 * non-static fields. For example, a boxed Integer has no public instance fields and comes out
	 * as {}.
	 */
	private static JsonElement toJson(Object o) throws IllegalAccessException {
		if (o == null)
			return JsonNull.INSTANCE;
		if (o instanceof String)
			return new JsonPrimitive((String) o);
		if (o instanceof List_1) {
			JsonArray array = new JsonArray();
			for (Object element : (List_1) o)
				array.add(toJson(element));
			return array;
		}
		JsonObject json = new JsonObject();
		// getFields also returns inherited public fields, and reflection puts them in no
		// particular order, so key order in the JSON is not fixed by this code.
		for (Field field : o.getClass().getFields())
			if (!Modifier.isStatic(field.getModifiers()))
				json.add(field.getName(), toJson(field.get(o)));
		return json;
	}

	// A List_1 field is filled into the list the constructor made, each element of the type that
	// the list's own type names, as in "System.Collections.Generic.List`1[cyreLix.MessageValue]".
	private static Object fromJson(JsonElement json, String typeName) throws ReflectiveOperationException {
		if (json.isJsonNull())
			return null;
		// A JSON number or boolean also comes back as a string, so only String-typed fields can
		// take a primitive value; field.set rejects it for other field types.
		if (json.isJsonPrimitive())
			return json.getAsString();
		Class<?> type = Class.forName(typeName);
		// The class and its no-argument constructor must both be public, because getConstructor
		// finds only public constructors.
		Object o = type.getConstructor().newInstance();
		for (Field field : type.getFields()) {
			JsonElement value = json.getAsJsonObject().get(field.getName());
			// Keys missing from the JSON leave whatever value the constructor set.
			if (Modifier.isStatic(field.getModifiers()) || value == null)
				continue;
			if (field.getType() == List_1.class) {
				// The list must already exist after construction; fromJson fills it but never
				// creates it.
				List_1 list = (List_1) field.get(o);
				String listType = list._GetType().get_FullName();
				String elementType = listType.substring(listType.indexOf('[') + 1, listType.lastIndexOf(']'));
				// Elements are appended after anything the constructor already put in the list.
				for (JsonElement element : value.getAsJsonArray())
					list.add(fromJson(element, elementType));
			} else {
				// Recursion uses the Java class name of the declared field type, which must itself
				// be a concrete public class for Class.forName and getConstructor to build it.
				field.set(o, fromJson(value, field.getType().getName()));
			}
		}
		return o;
	}

	/**
	 * Encodes like .NET's HttpUtility.UrlEncode: UTF-8, space as +, letters, digits and -_.!*()
	 * kept, every other byte as %xx. Each of aForcedTokens that occurs in s is kept as it stands.
	 */
	public static String UrlEncode4(String s, String[] aForcedTokens) {
		if (s == null)
			return null;
		StringBuilder encoded = new StringBuilder();
		int i = 0;
		// At each position, forced tokens are tried in array order before any encoding. The first
		// match wins even if a later token is longer; e.g. with token "@Request.id~" that whole
		// text is copied as is.
		next: while (i < s.length()) {
			if (aForcedTokens != null) {
				for (String token : aForcedTokens) {
					// Empty tokens are skipped, because they would match at every position without
					// ever advancing i.
					if (!StringStaticWrapper.IsNullOrEmpty(token) && s.startsWith(token, i)) {
						encoded.append(token);
						i += token.length();
						continue next;
					}
				}
			}
			// Working by code point keeps a surrogate pair together, so all four UTF-8 bytes of
			// such a character come out as one run of %xx.
			int c = s.codePointAt(i);
			// The c < 128 check limits kept letters and digits to ASCII, so é is encoded as
			// %c3%a9; %02x writes lower-case hex from the unsigned byte value.
			if (c == ' ')
				encoded.append('+');
			else if (c < 128 && (Character.isLetterOrDigit(c) || "-_.!*()".indexOf(c) >= 0))
				encoded.append((char) c);
			else
				for (byte b : new String(Character.toChars(c)).getBytes(StandardCharsets.UTF_8))
					encoded.append(String.format("%%%02x", b & 0xff));
			// charCount is 2 for a supplementary character, which stops its low surrogate from
			// being encoded a second time.
			i += Character.charCount(c);
		}
		return encoded.toString();
	}

	/**
	 * An HTTP GET of sUrl with nTimeoutSeconds as connect and read timeout. A 2xx answer gives
	 * {the WebResponse, false, null}; anything else gives null, and the rdDebug held in debug, when
	 * there is one, is told why. With bFireAndForget the request is sent, its answer is left unread
	 * and null is returned.
	 */
	public static Object[] GetWebResponseResultFromURL(String sUrl, int nTimeoutSeconds, rdState st, XmlElement eleConnection, XmlElement eleDatalayer, ObjectRefWrapper debug, boolean bFireAndForget) {
		// reason is filled on every path that reaches the debug report: a non-2xx status, or any
		// IOException, including a malformed URL and a timeout.
		String reason;
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(sUrl).openConnection();
			// Seconds become milliseconds, and zero means no time limit. A large count overflows
			// int, e.g. 3,000,000 × 1000 wraps to -1294967296, and the setter then throws
			// IllegalArgumentException, which is not caught here.
			connection.setConnectTimeout(nTimeoutSeconds * 1000);
			connection.setReadTimeout(nTimeoutSeconds * 1000);
			if (bFireAndForget) {
				// getResponseCode is the call that actually sends the request, so it runs on its
				// own thread, which then disconnects. IO errors on that thread never reach debug.
				new Thread(() -> {
					try {
						connection.getResponseCode();
					} catch (IOException ignored) {
						// nobody waits for the answer
					}
					connection.disconnect();
				}).start();
				return null;
			}
			int status = connection.getResponseCode();
			// Integer division accepts exactly 200 through 299.
			if (status / 100 == 2)
				return new Object[] {new WebResponse(connection.getInputStream()), Boolean.FALSE, null};
			// The error body is not read before the connection is disconnected.
			connection.disconnect();
			reason = StringStaticWrapper.Concat("status ", Integer.toString(status));
		} catch (IOException e) {
			reason = e.toString();
		}
		// An instanceof check on a wrapper holding null is false, so an empty wrapper simply skips
		// the report. The wrapper itself must not be null.
		if (debug.getValue() instanceof rdDebug)
			((rdDebug) debug.getValue()).AddDebugMessage("Get web response", sUrl, reason, null, null, false);
		return null;
	}

	// rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is erased and unchecked, so the original exception leaves with its real
		// type; the RuntimeException return type only lets callers write throw rethrow(...).
		throw (T) thrown;
	}

	public static class __Attrib extends TypeInfo implements Cloneable {

		public static final __Attrib _INSTANCE = new __Attrib();

		public static final long versionSignature = 1355918497L;

		public void createTypeData() {

			this.addTypeData("cyreLix.rdUtility", "cyreLix", 1, null, null, null);

			this.addBaseType("System.Object");
		}
	}

}
