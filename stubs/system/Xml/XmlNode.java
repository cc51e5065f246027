// Stand-in for the converted-.NET runtime: System.Xml.XmlNode over org.w3c.dom.
package system.Xml;

import java.util.ArrayList;
import java.util.List;

import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XmlNode {

	Node node;

	XmlNode(Node node) {
		this.node = node;
	}

	// an element comes back as an XmlElement, the document as an XmlDocument
	static XmlNode wrap(Node node) {
		// A new wrapper is made on each call, so two reads of one node are not ==, unlike .NET.
		if (node instanceof Element)
			return new XmlElement((Element) node);
		if (node instanceof Document)
			return new XmlDocument((Document) node);
		return node == null ? null : new XmlNode(node);
	}

	private static XmlNodeList list(NodeList nodes) {
		List<XmlNode> snapshot = new ArrayList<>();
		for (int i = 0; i < nodes.getLength(); i++)
			snapshot.add(wrap(nodes.item(i)));
		return new XmlNodeList(snapshot);
	}

	public XmlNode AppendChild(XmlNode child) {
		return wrap(node.appendChild(child.node));
	}

	public XmlNode RemoveChild(XmlNode child) {
		return wrap(node.removeChild(child.node));
	}

	public XmlNode CloneNode(boolean deep) {
		return wrap(node.cloneNode(deep));
	}

	public XmlNode get_ParentNode() {
		return wrap(node.getParentNode());
	}

	public XmlDocument get_OwnerDocument() {
		return (XmlDocument) wrap(node.getOwnerDocument());
	}

	public XmlNodeList get_ChildNodes() {
		// A snapshot, where .NET's ChildNodes is live and sees later changes.
		return list(node.getChildNodes());
	}

	// a snapshot, so removing nodes while going through it is safe
	public XmlNodeList SelectNodes(String xpath) {
		return list((NodeList) select(xpath, XPathConstants.NODESET));
	}

	// null when nothing matches
	public XmlNode SelectSingleNode(String xpath) {
		return wrap((Node) select(xpath, XPathConstants.NODE));
	}

	private Object select(String xpath, javax.xml.namespace.QName kind) {
		try {
			return XPathFactory.newInstance().newXPath().evaluate(xpath, node, kind);
		} catch (XPathExpressionException e) {
			throw new IllegalArgumentException("Invalid XPath " + xpath, e);
		}
	}
}
