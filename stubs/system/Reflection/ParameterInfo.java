// Stand-in for the converted-.NET runtime: parameter metadata, which nothing reads here.
package system.Reflection;

public class ParameterInfo {}
