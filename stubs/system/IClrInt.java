// Stand-in for the converted-.NET runtime: the marker of int-backed enums.
package system;

public interface IClrInt {}
