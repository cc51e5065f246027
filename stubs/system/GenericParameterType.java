// Stand-in for the converted-.NET runtime: generic parameter metadata, which nothing reads here.
package system;

public class GenericParameterType {}
