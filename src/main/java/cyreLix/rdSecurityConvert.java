/*
 * Rewrites an older security XML layout in place, where UserRoles, Right and AuthenticationRule
 * elements carried a Type attribute and data-source attributes directly. subConvertOldDataLayers
 * finds those elements under the security element and passes each one that needs converting to
 * subConvertToDataLayers. That method appends a replacement element to the same parent, with the
 * Type and the source details moved into a new DataLayer child. The caller then removes the
 * original, so conversion must come before removal, because the new element is built from the
 * original's attributes and children.
 */
package cyreLix;

import Microsoft.VisualBasic.CompilerServices.Operators;
import Microsoft.VisualBasic.Information;

import clr.System.StringStaticWrapper;
import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.MethodData;
import clr.compiler.OverflowArithmetics;
import clr.compiler.TypeInfo;

import java.io.ObjectOutputStream;

import system.Collections.IEnumerator;
import system.IDisposable;
import system.ObjectRefWrapper;
import system.Reflection.ParameterInfo;
import system.Runtime.Serialization.FormatterServices;
import system.Type;
import system.Xml.XmlElement;
import system.Xml.XmlNode;
import system.Xml.XmlNodeList;

public class rdSecurityConvert extends system.Object implements Cloneable, ITypeableImplementable {

	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;

	public Type _GetType() {
		return rdSecurityConvert.class == getClass() ? __Attrib._INSTANCE : null;
	}

	public rdSecurityConvert() {}

	public rdSecurityConvert(ITypeable typeable) {
		super(typeable);
	}

	/**
	 * The security element arrives wrapped in an ObjectRefWrapper and is read through getValue
	 * each time it is needed.
	 */
	public static void subConvertOldDataLayers(ObjectRefWrapper eleSecurity) {
		XmlElement eleSource = null;
		XmlNodeList nlUserRoles = null;
		IEnumerator enumerator = null;

		XmlNodeList nlRights = null;

		// first UserRoles
		nlUserRoles = ((XmlElement) eleSecurity.getValue()).SelectNodes("UserRoles");
		try {
			enumerator = nlUserRoles.GetEnumerator();
			while (enumerator.MoveNext()) {
				eleSource = (XmlElement) enumerator.get_Current();
				// GetAttribute returns an empty string for a missing attribute, and CompareString
				// treats null and empty as equal, so a missing or empty Type skips the element;
				// the false argument makes the comparisons case-sensitive.
				if (Operators.CompareString(eleSource.GetAttribute("Type"), "", false) == 0) {
					// no Type: nothing to convert
				} else if (Operators.CompareString(eleSource.GetAttribute("Type"), "NT", false) != 0 && Operators.CompareString(eleSource.GetAttribute("Type"), "SecureKey", false) != 0) {
					// UserRoles typed "NT" or "SecureKey" stay as they are; any other non-empty
					// Type is converted and the old element is removed.
					subConvertToDataLayers(Boxer.Box(eleSource), eleSecurity, "UserRoles");
					// delete the node
					eleSource.get_ParentNode().RemoveChild(eleSource);
				}
			}
		} finally {
			// The finally block disposes the enumerator only when it implements IDisposable.
			if (enumerator instanceof IDisposable)
				((IDisposable) enumerator).Dispose();
		}

		// then Rights
		nlRights = ((XmlElement) eleSecurity.getValue()).SelectNodes("Rights/Right");
		try {
			enumerator = nlRights.GetEnumerator();
			while (enumerator.MoveNext()) {
				eleSource = (XmlElement) enumerator.get_Current();
				if (Operators.CompareString(eleSource.GetAttribute("Type"), "", false) == 0) {
					// no Type: nothing to convert
				} else {
					subConvertToDataLayers(Boxer.Box(eleSource), eleSecurity, "RightFromRole");
					eleSource.get_ParentNode().RemoveChild(eleSource);
				}
			}
		} finally {
			if (enumerator instanceof IDisposable)
				((IDisposable) enumerator).Dispose();
		}

		// finally AuthenticationRule
		eleSource = (XmlElement) ((XmlElement) eleSecurity.getValue()).SelectSingleNode("AuthenticationRule");
		// AuthenticationRule is looked up as a single node, and this branch runs only when one
		// exists.
		if (!Information.IsNothing(eleSource)) {
			if (Operators.CompareString(eleSource.GetAttribute("Type"), "", false) == 0) {
				// no Type: nothing to convert
			} else {
				subConvertToDataLayers(Boxer.Box(eleSource), eleSecurity, "AuthenticationRule");
				// delete the node
				eleSource.get_ParentNode().RemoveChild(eleSource);
			}
		}
	}


	/// <summary>
	/// Convert an element with a Type attribute to the new DataLayer format
	/// </summary>
	public static void subConvertToDataLayers(ObjectRefWrapper eleSource,
			ObjectRefWrapper eleSecurity,
			String sNodeType) {
		XmlElement eleNew = null;
		XmlElement eleNewDataLayer = null;
		XmlNode eleNewChild = null;
		XmlNodeList nlDLChildren = null;



		// The replacement element is created from the security element's owner document and
		// appended at the end of the source's parent, so it sits beside the source, which the
		// caller removes afterwards.
		eleNew = (XmlElement) ((XmlElement) eleSource.getValue()).get_ParentNode().AppendChild(((XmlElement) eleSecurity.getValue()).get_OwnerDocument().CreateElement(sNodeType));

		// Only ID stays on the new element; Type moves to its DataLayer child, so the new element
		// itself has no Type.
		eleNew.SetAttribute("ID", ((XmlElement) eleSource.getValue()).GetAttribute("ID"));

		// new dataLayer
		eleNewDataLayer = (XmlElement) eleNew.AppendChild(((XmlElement) eleSecurity.getValue()).get_OwnerDocument().CreateElement("DataLayer"));
		eleNewDataLayer.SetAttribute("Type", ((XmlElement) eleSource.getValue()).GetAttribute("Type"));
		// Example: source ID "r1" gives a DataLayer ID of "dlr1", and an empty source ID gives
		// just "dl".
		eleNewDataLayer.SetAttribute("ID", StringStaticWrapper.Concat("dl", ((XmlElement) eleSource.getValue()).GetAttribute("ID")));

		String[] attributeNames = new String[] {
				"Source",
				"ConnectionID",
				"Command",
				"XMLFile"
			};
		// The array has four names, so lastIndex is 3 and the loop visits indices 0 to 3 with
		// overflow-checked arithmetic.
		int lastIndex = OverflowArithmetics.sub(attributeNames.length, 1);
		for (int lIndex = 0; lIndex <= lastIndex; lIndex = OverflowArithmetics.add(lIndex, 1)) {
			// copy the attribute if it is set
			if (Operators.CompareString(((XmlElement) eleSource.getValue()).GetAttribute(attributeNames[lIndex]), "", false) != 0) {
				eleNewDataLayer.SetAttribute(attributeNames[lIndex], ((XmlElement) eleSource.getValue()).GetAttribute(attributeNames[lIndex]));
			}
		}


		// now copy all children of the source node to the new node
		nlDLChildren = ((XmlElement) eleSource.getValue()).get_ChildNodes();

		IEnumerator enumerator = null;
		try {
			// Each child is deep-cloned into the DataLayer, leaving the source's own children in
			// place for the caller to remove along with the source.
			enumerator = nlDLChildren.GetEnumerator();
			while (enumerator.MoveNext()) {
				eleNewChild = (XmlNode) enumerator.get_Current();
				eleNewDataLayer.AppendChild(eleNewChild.CloneNode(true));
			}
		} finally {
			if (enumerator instanceof IDisposable)
				((IDisposable) enumerator).Dispose();
		}
	}

	/**
	 * Writes the default fields and then signals the end of serialization; any exception passes on
	 * unchanged through rethrow.
	 */
	private void writeObject(ObjectOutputStream stream) {
		try {
			stream.defaultWriteObject();
			FormatterServices.EndSerializationEvent(this, stream, rdSecurityConvert.class);
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	// rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	/**
	 * Reflection metadata for rdSecurityConvert: type, base type, constructor and the two static
	 * conversion methods.
	 */
	public static class __Attrib extends TypeInfo implements Cloneable {

		public static final __Attrib _INSTANCE = new __Attrib();

		public static final long versionSignature = 1355918497L;

		public void createTypeData() {

			this.addTypeData("cyreLix.rdSecurityConvert", "cyreLix", 1, null, null, null);

			this.addBaseType("System.Object");
		}

		public void createConstructorData() {

			Object initializers = null;
			this.addConstructorData(".ctor", 6150, 0, initializers, null, new ParameterInfo[] {
					null
				}, null);
		}

		protected String[] GetNonPrivateMethodsNames() {
			return new String[] {
					"subConvertOldDataLayers", "subConvertToDataLayers"
				};
		}

		/**
		 * Matches only lowercase method names and returns null otherwise; both methods return
		 * nothing, so slot 0 of each parameter array is null and the XmlElement parameters follow
		 * from slot 1.
		 */
		protected MethodData[] createMethodData(String methodname) {
			if (methodname.equals("subconvertolddatalayers")) {
				return new MethodData[] {
						TypeInfo.CreateMethodData("subConvertOldDataLayers", "subConvertOldDataLayers", 22, 0, null, null, "", new ParameterInfo[] {
								null, this.createParameterInfo("eleSecurity", "System.Xml.XmlElement", 1, 32768, null)
							}, null, 0, 0, 0)
					};
			} else if (methodname.equals("subconverttodatalayers")) {
				return new MethodData[] {
						TypeInfo.CreateMethodData("subConvertToDataLayers", "subConvertToDataLayers", 22, 0, null, null, "", new ParameterInfo[] {
								null, this.createParameterInfo("eleSource", "System.Xml.XmlElement", 1, 32768, null), this.createParameterInfo("eleSecurity", "System.Xml.XmlElement", 2, 32768, null), this.createParameterInfo("sNodeType", "System.String", 3, 0, null)
							}, null, 0, 0, 1)
					};
			}
			return null;
		}

	}

}
