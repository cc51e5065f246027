// Stand-in for the converted-.NET runtime: System.Collections.Generic.IEnumerator<T>.
package system.Collections.Generic;

public interface IEnumerator_1 {

	Object get_Current$LSystem_Object$$$T$$IEnumerator_1$$();
}
