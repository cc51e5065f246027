/*
 * Holds library-wide settings in one static XML element, read from a class-path resource when the
 * class is first initialized. It also hands out new files in a data cache folder under the temp
 * directory. The instance getters and the static delimiter getter all read that same element, so
 * the resource must be present with a Settings root before any rdState use. Otherwise the class
 * fails to initialize.
 */
package cyreLix;

import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import system.ObjectRefWrapper;
import system.Type;
import system.Xml.XmlDocument;
import system.Xml.XmlElement;

/**
 * The library's settings, read once from cyreLix/settings.xml on the class path, and its data
 * cache folder under the system temp folder.
 */
public class rdState extends system.Object implements Cloneable, ITypeableImplementable {

	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;

	/**
	 * Loaded once when the class initializes, so changes to the resource after that are not seen.
	 */
	private static final XmlElement settings = readSettings();

	public Type _GetType() {
		return rdState.class == getClass() ? __Attrib._INSTANCE : null;
	}

	public rdState() {}

	public rdState(ITypeable typeable) {
		super(typeable);
	}

	private static XmlElement readSettings() {
		// A relative resource name resolves against this class's package.
		try (InputStream in = rdState.class.getResourceAsStream("settings.xml")) {
			XmlDocument doc = new XmlDocument();
			// The bytes are always decoded as UTF-8, whatever encoding the XML declaration names.
			doc.LoadXml(new String(in.readAllBytes(), StandardCharsets.UTF_8));
			// The cast assumes the selected node is an element named Settings at the document
			// root.
			return (XmlElement) doc.SelectSingleNode("Settings");
		} catch (IOException e) {
			// The exception is wrapped as unchecked because this runs from a static field
			// initializer, which cannot throw checked exceptions.
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * The configured first day of the fiscal year, a date with its year.
	 */
	public String sGetFirstDayOfFiscalYear() {
		// The value is read from the cached element on each call; no parsing or default is applied
		// here.
		return settings.GetAttribute("FirstDayOfFiscalYear");
	}

	/**
	 * The configured delimiter between the values of a multi-value input.
	 */
	public static String get_InputValueDelimiter() {
		// This getter is static, unlike the others, so code without an rdState instance can read
		// it too.
		return settings.GetAttribute("InputValueDelimiter");
	}

	/**
	 * The attribute's value, or sDefault when it is absent or empty.
	 */
	public String sGetAttribute(XmlElement ele, String name, String sDefault) {
		String value = ele.GetAttribute(name);
		// With Delimiter="" and a default of ",", this returns ","; only a non-empty value wins
		// over the default.
		return StringStaticWrapper.IsNullOrEmpty(value) ? sDefault : value;
	}

	/**
	 * Creates a new file with that extension in the data cache folder, sets filename to its bare
	 * name and returns its full path.
	 */
	public static String GetNewDataCacheFilename(String ext, ObjectRefWrapper filename) {
		try {
			// createDirectories does nothing if the folder already exists, so it is safe to run on
			// every call.
			Path folder = Files.createDirectories(Path.of(System.getProperty("java.io.tmpdir"), "rdDataCache"));
			// createTempFile creates a new empty file with a unique name such as rd<random>.csv.
			// An ext given with a leading dot would produce two dots.
			Path file = Files.createTempFile(folder, "rd", StringStaticWrapper.Concat(".", ext));
			// The bare name goes back through the wrapper, while the return value is the full
			// path.
			filename.setValue(file.getFileName().toString());
			return file.toString();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public static class __Attrib extends TypeInfo implements Cloneable {

		public static final __Attrib _INSTANCE = new __Attrib();

		public static final long versionSignature = 1355918497L;

		public void createTypeData() {

			this.addTypeData("cyreLix.rdState", "cyreLix", 1, null, null, null);

			this.addBaseType("System.Object");
		}
	}

}
