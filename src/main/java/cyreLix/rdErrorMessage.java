/*
 * Keeps messages grouped by a string key and turns them into a string and back. addErrorMessage
 * appends to a list in the errors dictionary, creating that list the first time a key is seen, and
 * getErrorMessage hands back the same list. Serialize first copies every key and its messages into
 * objerrors, a list of MessageValue entries, and then serializes the whole object through
 * rdUtility; Deserialize parses a string through rdUtility and rebuilds errors from objerrors. The
 * nested __Attrib class supplies the type, field and method metadata that _GetType returns.
 */
package cyreLix;

import clr.System.Collections.Generic.ICollection_1StaticWrapper;
import clr.System.Collections.Generic.IEnumerable_1StaticWrapper;
import clr.System.StringStaticWrapper;
import clr.compiler.GenericHelper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.MethodData;
import clr.compiler.TypeInfo;

import java.io.ObjectOutputStream;
import java.io.Serializable;

import system.Collections.IEnumerator;
import system.IDisposable;
import system.Reflection.MethodInfo;
import system.Reflection.ParameterInfo;
import system.Runtime.Serialization.FormatterServices;
import system.Type;

/// <summary>
/// A class wrapping error messages, grouped by variable name
/// </summary>
public class rdErrorMessage extends system.Object implements Cloneable, ITypeableImplementable, Serializable {

	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;

	/// <summary>
	/// The collections of messages for each variable
	/// </summary>
	private system.Collections.Generic.Dictionary_2 errors = null;

	/**
	 * List form of errors, with one MessageValue per key; Serialize fills it and Deserialize reads
	 * it back, so between those calls it need not match errors.
	 */
	public system.Collections.Generic.List_1 objerrors = null;

	public Type _GetType() {
		// Returns the shared metadata instance only when the runtime class is exactly
		// rdErrorMessage; a subclass gets null here.
		return rdErrorMessage.class == getClass() ? __Attrib._INSTANCE : null;
	}

	/**
	 * Creates both collections empty, and addErrorMessage, getErrorMessage and Serialize all rely
	 * on them existing.
	 */
	public rdErrorMessage() {
		super();
		errors = new system.Collections.Generic.Dictionary_2(GenericHelper.GetResolvableType("System.Collections.Generic.Dictionary`2[System.String,System.Collections.Generic.IList`1[System.String]]", rdErrorMessage.__Attrib._INSTANCE, 0));
		objerrors = new system.Collections.Generic.List_1(GenericHelper.GetResolvableType("System.Collections.Generic.List`1[cyreLix.MessageValue]", rdErrorMessage.__Attrib._INSTANCE, 1));
	}

	/**
	 * Leaves errors and objerrors null, so this instance cannot take messages until they are set.
	 */
	public rdErrorMessage(ITypeable typeable) {
		super(typeable);
	}

	/// <summary>
	/// Add a message to the collection
	/// </summary>
	/// <param name="msgVar">The variable name to append the
	/// message to
	/// </param>
	/// <param name="msg">The message to add
	/// </param>
	public final void addErrorMessage(String msgVar, String msg) {
		// Example: adding ("name", "required") and then ("name", "too long") gives one key "name"
		// whose list holds both messages in that order; adding the same message twice stores it
		// twice.
		Object msgs = null;
		if (errors.ContainsKey(msgVar)) {
			msgs = errors.get_Item$LSystem_Object$$$TValue$$Dictionary_2$LSystem_Object$$$TKey$$(msgVar);
		} else {
			msgs = new system.Collections.Generic.List_1(GenericHelper.GetResolvableType("System.Collections.Generic.List`1[System.String]", rdErrorMessage.__Attrib._INSTANCE, 2));
			errors.Add$V$Dictionary_2$LSystem_Object$$$TKey$LSystem_Object$$$TValue$$(msgVar, msgs);
		}
		// msgs is typed Object, so the append goes through the ICollection wrapper rather than a
		// direct List call.
		ICollection_1StaticWrapper.Add$V$ICollection_1$LSystem_Object$$$T$$(msgs, msg);
	}

	/// <summary>
	/// Get all messages associated to a variable
	/// </summary>
	/// <param name="msgVar">The variable whose messages
	/// have to be retrieved</param>
	public final Object getErrorMessage(String msgVar) {
		// The returned list is the stored one, so later addErrorMessage calls for that key show up
		// in it; a key never added gives null, not an empty list.
		if (errors.ContainsKey(msgVar)) {
			/// return only the messages related to msgVar
			return errors.get_Item$LSystem_Object$$$TValue$$Dictionary_2$LSystem_Object$$$TKey$$(msgVar);
		}
		/// this variable has no messages
		return null;
	}

	/// Rebuilds the message collections from objerrors after deserializing
	public static rdErrorMessage Deserialize(String serialized) {
		rdErrorMessage msg = null;
		MessageValue t = null;
		system.Collections.Generic.List_1$Enumerator enumerator = new system.Collections.Generic.List_1$Enumerator(GenericHelper.GetResolvableType("System.Collections.Generic.List`1+Enumerator[cyreLix.MessageValue]", rdErrorMessage.__Attrib._INSTANCE, 3));

		// A null or empty input returns null without reaching rdUtility.
		if (StringStaticWrapper.IsNullOrEmpty(serialized)) {
			return null;
		}
		// resolve rdUtility.Deserialize<rdErrorMessage>, cached by index
		MethodInfo info = GenericHelper.GetCachedGenericMethod(rdErrorMessage.__Attrib._INSTANCE, 0);
		// The closed method rdUtility.Deserialize<rdErrorMessage>(String) is built only on the
		// first call, stored in slot 0 of this type's cache, and reused on later calls.
		if (info == null) {
			info = GenericHelper.AddMethodToCache(rdErrorMessage.__Attrib._INSTANCE, GenericHelper.CreateGenericMethod("Deserialize", new String[] {
						"T"
					}, new String[] {
						"System.String"
					}, GenericHelper.GetResolvableType("cyreLix.rdUtility", rdErrorMessage.__Attrib._INSTANCE, 4), new Type[] {
						GenericHelper.GetResolvableType("cyreLix.rdErrorMessage", rdErrorMessage.__Attrib._INSTANCE, 5)
					}), 0);
		}
		// The generic call returns Object, so the result is cast back to rdErrorMessage.
		msg = (rdErrorMessage) rdUtility.Deserialize_1(serialized, info);

		// The enumerator is disposed in the finally block even if a cast or an Add throws partway
		// through.
		try {
			enumerator = msg.objerrors.GetEnumerator$TL_LSystem_Collections_Generic_List_1$$_Enumerator$$$LSystem_Object$$$T$$T$List_1$$();
			// Dictionary.Add rejects a key that is already present, so objerrors must hold each
			// key once, which Serialize keeps by clearing it before refilling.
			while (enumerator.MoveNext()) {
				t = (MessageValue) enumerator.get_Current$LSystem_Object$$$T$$Enumerator$$();
				msg.errors.Add$V$Dictionary_2$LSystem_Object$$$TKey$LSystem_Object$$$TValue$$(t.key, t.values);
			}
		} finally {
			((IDisposable) enumerator).Dispose();
		}
		return msg;
	}

	/// Copies the message collections into objerrors and serializes this object
	public final String Serialize() {
		system.Collections.Generic.IEnumerator_1 enumerator2 = null;
		MessageValue t = null;

		String serialized = null;

		// Walks the keys of errors; each one becomes a single MessageValue holding that key and a
		// copy of its messages.
		system.Collections.Generic.Dictionary_2$KeyCollection$Enumerator enumerator = new system.Collections.Generic.Dictionary_2$KeyCollection$Enumerator(GenericHelper.GetResolvableType("System.Collections.Generic.Dictionary`2+KeyCollection+Enumerator[System.String,System.Collections.Generic.IList`1[System.String]]", rdErrorMessage.__Attrib._INSTANCE, 6));
		String key = null;
		// objerrors is refilled, so serializing again, or after Deserialize, adds no second entry per key
		objerrors.Clear();
		try {
			enumerator = errors.get_Keys$TL_LSystem_Collections_Generic_Dictionary_2$$_KeyCollection$$$LSystem_Object$$$TKey$$LSystem_Object$$$TValue$$T$Dictionary_2$$().GetEnumerator$TL_L_LSystem_Collections_Generic_Dictionary_2$$_KeyCollection$$_Enumerator$$$LSystem_Object$$$TKey$$LSystem_Object$$$TValue$$T$KeyCollection$$();
			while (enumerator.MoveNext()) {
				key = StringStaticWrapper.StringCastClass(enumerator.get_Current$LSystem_Object$$$TKey$$Enumerator$$());
				t = new MessageValue();
				t.key = key;
				try {
					// Copies the messages one at a time into t.values, so objerrors gets its own
					// list for each key instead of sharing the list held in errors.
					enumerator2 = IEnumerable_1StaticWrapper.GetEnumerator$TLSystem_Collections_Generic_IEnumerator_1$$$LSystem_Object$$$T$$T$IEnumerable_1$$(errors.get_Item$LSystem_Object$$$TValue$$Dictionary_2$LSystem_Object$$$TKey$$(key));
					while (((IEnumerator) enumerator2).MoveNext()) {
						String value = StringStaticWrapper.StringCastClass(enumerator2.get_Current$LSystem_Object$$$T$$IEnumerator_1$$());
						t.values.Add$V$List_1$LSystem_Object$$$T$$(value);
					}
				} finally {
					// The null check covers the first key, when GetEnumerator can throw before
					// enumerator2 has ever been assigned.
					if (enumerator2 != null)
						((IDisposable) enumerator2).Dispose();
				}
				// Example: errors {"name": ["a", "b"], "age": ["c"]} leaves objerrors with two
				// entries, ("name", [a, b]) and ("age", [c]), in the key order of the dictionary.
				objerrors.Add$V$List_1$LSystem_Object$$$T$$(t);
			}
		} finally {
			((IDisposable) enumerator).Dispose();
		}
		// The whole object is serialized, including the objerrors list that was just refilled.
		serialized = rdUtility.Serialize(this);
		return serialized;

	}

	/**
	 * Runs the default field writing and then the end-of-serialization event; anything thrown
	 * passes on unchanged through rethrow, even though this method declares no exceptions.
	 */
	private void writeObject(ObjectOutputStream stream) {
		try {
			stream.defaultWriteObject();
			FormatterServices.EndSerializationEvent(this, stream, rdErrorMessage.class);
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	// rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is unchecked, so the original exception propagates as is; the
		// RuntimeException return type lets callers write "throw rethrow(...)".
		throw (T) thrown;
	}

	/**
	 * Reflection metadata for rdErrorMessage: type, base type, constructor, fields and the four
	 * public methods, shared through the single _INSTANCE.
	 */
	public static class __Attrib extends TypeInfo implements Cloneable {

		public static final __Attrib _INSTANCE = new __Attrib();

		public static final long versionSignature = 1355918497L;

		public void createTypeData() {

			this.addTypeData("cyreLix.rdErrorMessage", "cyreLix", 8193, null, null, null);

			this.addBaseType("System.Object");
		}

		public void createConstructorData() {

			Object initializers = null;
			this.addConstructorData(".ctor", 6150, 0, initializers, null, new ParameterInfo[] {
					null
				}, null);


		}

		public void createFieldData() {

			// Describes both fields with their generic types: the dictionary from string to a
			// string list, and the list of MessageValue.
			this.addFieldData("errors", "errors", "System.Collections.Generic.Dictionary`2[System.String,System.Collections.Generic.IList`1[System.String]]", 1, null);
			this.addFieldData("objerrors", "objerrors", "System.Collections.Generic.List`1[cyreLix.MessageValue]", 6, null);
		}

		public void createReflectionCache() {
			this.InitReflectionCache(7, 1);
		}

		/**
		 * Gives the declared names of the public methods, which createMethodData then describes
		 * one at a time.
		 */
		protected String[] GetNonPrivateMethodsNames() {
			return new String[] {
					"addErrorMessage", "getErrorMessage", "Deserialize", "Serialize"
				};
		}

		/**
		 * Matches only the all-lowercase form of each name and returns null for any other name; in
		 * each ParameterInfo array slot 0 stands for the return value (null for void methods) and
		 * the parameters follow from slot 1.
		 */
		protected MethodData[] createMethodData(String methodname) {
			if (methodname.equals("adderrormessage")) {
				return new MethodData[] {
						TypeInfo.CreateMethodData("addErrorMessage", "addErrorMessage", 6, 0, null, null, "", new ParameterInfo[] {
								null, this.createParameterInfo("msgVar", "System.String", 1, 0, null), this.createParameterInfo("msg", "System.String", 2, 0, null)
							}, null, 0, 0, 0)
					};
			} else if (methodname.equals("deserialize")) {
				return new MethodData[] {
						TypeInfo.CreateMethodData("Deserialize", "Deserialize", 22, 0, null, null, "", new ParameterInfo[] {
								this.createParameterInfo(null, "cyreLix.rdErrorMessage", 0, 0, null), this.createParameterInfo("serialized", "System.String", 1, 0, null)
							}, null, 0, 0, 2)
					};
			} else if (methodname.equals("geterrormessage")) {
				return new MethodData[] {
						TypeInfo.CreateMethodData("getErrorMessage", "getErrorMessage", 6, 0, null, null, "", new ParameterInfo[] {
								this.createParameterInfo(null, "System.Collections.Generic.IList`1[System.String]", 0, 0, null), this.createParameterInfo("msgVar", "System.String", 1, 0, null)
							}, null, 0, 0, 1)
					};
			} else if (methodname.equals("serialize")) {
				return new MethodData[] {
						TypeInfo.CreateMethodData("Serialize", "Serialize", 6, 0, null, null, "", new ParameterInfo[] {
								this.createParameterInfo(null, "System.String", 0, 0, null)
							}, null, 0, 0, 3)
					};
			}
			return null;
		}

	}

}
