// Stand-in for the converted-.NET runtime: System.Collections.IEnumerator.
package system.Collections;

public interface IEnumerator {

	boolean MoveNext();

	Object get_Current();
}
