/*
 * Holds one key together with a list of strings, both exposed as public fields. It is
 * Java-serializable, with a hook that reports the end of default serialization to
 * FormatterServices. The no-argument constructor starts values as an empty list, while the
 * ITypeable constructor leaves it null. The nested __Attrib singleton describes the type, its
 * constructor and both fields.
 */
package cyreLix;

import clr.compiler.GenericHelper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import java.io.ObjectOutputStream;
import java.io.Serializable;

import system.Collections.Generic.List_1;
import system.Reflection.ParameterInfo;
import system.Runtime.Serialization.FormatterServices;
import system.Type;

public class MessageValue extends system.Object implements Cloneable, ITypeableImplementable, Serializable {
  private static Class thisClass;
  public String key;
  public List_1 values;
  public static final long serialVersionUID = 13303790L;
  public static final long versionSignature = 1355918497L;
  public Type _GetType()
    throws ClassNotFoundException
  {
      return (thisClass == null ? (thisClass = Class.forName("cyreLix.MessageValue")) : thisClass) == getClass() ? MessageValue.__Attrib._INSTANCE : null;
  }
  public MessageValue()
  {
    super();
    // The list type is resolved from its name string, with this type's __Attrib as context, so
    // values is a ready List_1 of System.String and needs no null check after this constructor.
    this.values = new List_1(GenericHelper.GetResolvableType("System.Collections.Generic.List`1[System.String]", MessageValue.__Attrib._INSTANCE, 0));
  }
  private void writeObject(ObjectOutputStream out)
{
  try {
    out.defaultWriteObject();
    // Any failure here, including the checked ClassNotFoundException from Class.forName, is
    // rethrown unchecked through rethrow$.
    FormatterServices.EndSerializationEvent(this, out, (thisClass == null ? (thisClass = Class.forName("cyreLix.MessageValue")) : thisClass));
  } catch (Throwable e) {
    throw rethrow$(e);
  }
}
/**
 * Skips the list setup, so values must be assigned before use.
 */
public MessageValue(ITypeable x)
{
  super(x);
}
// Rethrows a checked exception without declaring it
private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
throw (T)thrown;
}
public static class __Attrib
    extends TypeInfo
    implements Cloneable
{
public static final MessageValue.__Attrib _INSTANCE;
static {
  _INSTANCE = new MessageValue.__Attrib();
}
public static final long versionSignature = 1355918497L;
public void createTypeData()
{
    this.addTypeData("cyreLix.MessageValue", "cyreLix", 8193, null, null, null);
    this.addBaseType("System.Object");
}
public void createConstructorData()
{
    this.addConstructorData(".ctor", 6150, 0, null, null, new ParameterInfo[]{null}, null);
}
public void createFieldData()
{
    this.addFieldData("key", "key", 
        "System.String", 6, null);
    this.addFieldData("values", "values", 
        "System.Collections.Generic.List`1[System.String]", 6, null);
}
public void createReflectionCache()
{
  this.InitReflectionCache(1, 0);
}
}
}
