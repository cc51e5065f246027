/*
 * Sends library debug messages to java.util.logging. An rdDebug instance is what
 * rdUtility.GetWebResponseResultFromURL reports failed requests to, when the caller passes one in
 * its debug wrapper. The nested __Attrib singleton is the type metadata that _GetType hands out
 * for this class.
 */
package cyreLix;

import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import java.util.logging.Logger;

import system.Type;

/**
 * Writes debug messages to the java.util.logging logger named cyreLix.rdDebug, at level FINE.
 */
public class rdDebug extends system.Object implements Cloneable, ITypeableImplementable {

	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;

	/**
	 * One logger is shared by all instances, so a message only appears when that logger, or a
	 * parent it inherits from, is set to FINE or finer.
	 */
	private static final Logger logger = Logger.getLogger(rdDebug.class.getName());

	public Type _GetType() {
		// Only an exact rdDebug gets this type info; a subclass gets null here unless it overrides
		// _GetType.
		return rdDebug.class == getClass() ? __Attrib._INSTANCE : null;
	}

	public rdDebug() {}

	public rdDebug(ITypeable typeable) {
		super(typeable);
	}

	/**
	 * Writes one line: the event, the program object and the information.
	 */
	public void AddDebugMessage(String event, String programObject, String info, Object detail, Object extra, boolean flag) {
		// Only the first three arguments go into the line, joined by ": ", e.g. "Get web response:
		// <url>: status 404" when rdUtility reports a failed request.
		logger.fine(StringStaticWrapper.Concat(event, ": ", programObject, ": ", info));
	}

	/**
	 * This is the type metadata singleton that _GetType returns; createTypeData records the dotted
	 * type name and namespace, with System.Object as the base.
	 */
	public static class __Attrib extends TypeInfo implements Cloneable {

		public static final __Attrib _INSTANCE = new __Attrib();

		public static final long versionSignature = 1355918497L;

		public void createTypeData() {

			this.addTypeData("cyreLix.rdDebug", "cyreLix", 1, null, null, null);

			this.addBaseType("System.Object");
		}
	}

}
