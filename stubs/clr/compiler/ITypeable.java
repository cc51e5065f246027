// Stand-in for the converted-.NET runtime: the marker argument of the struct-initialising constructors.
package clr.compiler;

public interface ITypeable {}
