/*
 * Represents a four-valued precision setting (Day, Hour, Minute and Second as 0 to 3) as a mutable
 * object that wraps one int, value__. Equality, hashing, copying and cloning all look only at that
 * int. Box, GetValue and the getters convert between the raw int and its object forms. The nested
 * __Attrib singleton supplies the type and field description that _GetType hands out.
 */
package cyreLix;

import clr.System.ObjectStaticWrapper;
import clr.compiler.Boxer;
import clr.compiler.Compare;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import java.io.ObjectOutputStream;

import system.IClrInt;
import system.Runtime.Serialization.FormatterServices;
import system.Type;

public class CustomizeDatePrecision extends system.Enum implements Cloneable, ITypeableImplementable, IClrInt {
  /**
   * Filled lazily by Class.forName on first use in _GetType or writeObject, then reused.
   */
  private static Class thisClass;
  public int value__;
  public static final int Day = 0;
  public static final int Hour = 1;
  public static final int Minute = 2;
  public static final int Second = 3;
  public static final long serialVersionUID = 13303790L;
  public static final long versionSignature = 1355918497L;
  public Type _GetType()
    throws ClassNotFoundException
  {
      // Yields the descriptor only when the runtime class is exactly this one, so an instance of a
      // subclass gets null.
      return (thisClass == null ? (thisClass = Class.forName("cyreLix.CustomizeDatePrecision")) : thisClass) == getClass() ? CustomizeDatePrecision.__Attrib._INSTANCE : null;
  }
  private void writeObject(ObjectOutputStream
      out)
{
  try {
    out.defaultWriteObject();
    // Runs after the default field write. Any failure, including the checked
    // ClassNotFoundException from Class.forName, leaves unchecked through rethrow$.
    FormatterServices.EndSerializationEvent(this, out, (thisClass == null ? (thisClass = Class.forName("cyreLix.CustomizeDatePrecision")) : thisClass));
  } catch (Throwable e) {
    throw rethrow$(e);
  }
}
  public CustomizeDatePrecision()
  {
  }
  public CustomizeDatePrecision(int value__)
  {
      this.value__ = value__;
  }
  public void __ZeroInit__()
  {
      this.value__ = 0;
  }
  public boolean __Equals__(Object o)
  {
      // A null argument, or one of any other type, fails the instanceof test, so the result is
      // false rather than an exception.
      boolean bIsOfType = o instanceof CustomizeDatePrecision;
      if(bIsOfType)
      {
          CustomizeDatePrecision __castOb = (CustomizeDatePrecision)o;
          if(Compare.cmp(this.value__, __castOb.value__)) return true;
      }
      return false;
  }
  public void __Copy__(Object o)
  {
      // Unlike __Equals__, there is no type check here: a null argument or one of another type
      // throws.
      CustomizeDatePrecision __castOb = (CustomizeDatePrecision)o;
      this.value__ = __castOb.value__;
  }
  public Object __Clone__()
  {
      // Builds a new instance and copies value__ into it, so a later setValue on either object
      // leaves the other unchanged.
      CustomizeDatePrecision __valueTypeObj = new CustomizeDatePrecision();
      __valueTypeObj.__Copy__(this);

      return __valueTypeObj;
  }
  public int __GetHashCode__()
  {
      return ObjectStaticWrapper.hashCode(Boxer.Box(this.value__));
  }
  public static CustomizeDatePrecision Box(int value)
  {
      return new CustomizeDatePrecision(value);
  }

  public void setValue(int __value)
  {
      this.value__=__value;
  }
  
  public int getValue()
  {
    return this.value__;
  }
  
  public Object GetValue()
  {
      return Boxer.Box(this.value__);
  }

  // Rethrows a checked exception without declaring it
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    throw (T)thrown;
  }

public static class __Attrib
    extends TypeInfo
    implements Cloneable
{
  public static final CustomizeDatePrecision.__Attrib _INSTANCE;
  static {
    _INSTANCE = new CustomizeDatePrecision.__Attrib();
  }
  public static final long versionSignature = 1355918497L;
  public void createTypeData()
  {
      this.addTypeData("cyreLix.CustomizeDatePrecision", "cyreLix", 256, null, null, null);
      this.addBaseType("System.Enum");
  }
  protected boolean IsValueTypeImpl() { return true; }
  protected boolean IsEnumImpl() { return true; }
  public void createFieldData()
  {
        this.addFieldData("value__", "value__", 
            "System.Int32", 1542, null);
        this.addFieldData("Day", "Day", 
            "cyreLix.CustomizeDatePrecision", 32854, null);
        this.addFieldData("Hour", "Hour", 
            "cyreLix.CustomizeDatePrecision", 32854, null);
        this.addFieldData("Minute", "Minute", 
            "cyreLix.CustomizeDatePrecision", 32854, null);
        this.addFieldData("Second", "Second", 
            "cyreLix.CustomizeDatePrecision", 32854, null);
  }
}
}
