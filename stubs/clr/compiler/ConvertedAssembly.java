// Stand-in for the converted-.NET runtime: the base of assembly descriptors.
package clr.compiler;

public class ConvertedAssembly {}
