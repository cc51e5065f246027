// Stand-in for the converted-.NET runtime: System.Xml.XmlNodeList.
package system.Xml;

import java.util.List;

import system.Collections.Generic.List_1$Enumerator;
import system.Collections.IEnumerator;

public class XmlNodeList {

	private final List<XmlNode> nodes;

	XmlNodeList(List<XmlNode> nodes) {
		this.nodes = nodes;
	}

	public IEnumerator GetEnumerator() {
		return new List_1$Enumerator(nodes.iterator());
	}
}
