// Stand-in for the converted-.NET runtime: the base of enums.
package system;

public abstract class Enum extends ValueType {}
