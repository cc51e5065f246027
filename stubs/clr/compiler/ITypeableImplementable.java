// Stand-in for the converted-.NET runtime: the marker of converted classes that carry type data.
package clr.compiler;

public interface ITypeableImplementable {}
