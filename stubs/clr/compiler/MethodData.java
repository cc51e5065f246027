// Stand-in for the converted-.NET runtime: method metadata, which nothing reads here.
package clr.compiler;

public class MethodData {}
