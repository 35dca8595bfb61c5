/*
 * Routes SAX parse events through a stack of SaxReadable handlers, so that each XML element is
 * handled by the reader its parent chose. startDocument seeds the stack with a RootSaxReader. Each
 * start tag asks the top reader for a child reader and pushes the result. Text goes to the top
 * reader, and each end tag notifies the top reader and pops it. When parsing ends, getPaperFormat
 * reads the result from the root.
 */
package jp.renraro.print.print;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

@SuppressWarnings({ "serial", "unchecked", "rawtypes" })
class SaxReader extends DefaultHandler {

	// One entry per open element; a null entry marks a subtree no reader asked to handle, and its
	// text and nested tags are skipped.
	private ArrayList readTree;

	private RootSaxReader root = null;

	/** 所属WelPrint */
	private WelPrint wp;

	SaxReader(WelPrint wp) {
		readTree = new ArrayList();
		root = new RootSaxReader(wp);
		this.wp = wp;
	}

	public void characters(char[] ch, int offset, int length) {

		if (readTree.size() > 0) {
			SaxReadable sr = (SaxReadable) readTree.get(readTree.size() - 1);
			if (sr != null) {
				sr.saxCharacters(ch, offset, length);
			}
		}
	}

	public void endDocument() {

	}

	public void endElement(String uri, String localName, String qName) {
		if (readTree.size() > 0) {
			SaxReadable sr = (SaxReadable) readTree.get(readTree.size() - 1);
			if (sr != null) {
				sr.saxEndElement(qName);
			}
			// Popping after every end tag keeps the stack depth equal to the element depth,
			// because startElement pushes exactly once per tag.
			readTree.remove(readTree.size() - 1);
		}

	}

	public PaperFormat getPaperFormat() {
		return root.getPaperFormat();
	}

	public void startDocument() {
		readTree.clear();
		// The root entry sits below every element, so the document's outermost tag is offered to
		// RootSaxReader.
		readTree.add(root);
	}

	public void startElement(String uri, String localName, String qName, Attributes attributes) {

		if (readTree.size() > 0) {
			SaxReadable sr = (SaxReadable) readTree.get(readTree.size() - 1);
			if (sr != null) {
				sr = sr.saxStartElement(qName, attributes);
				if (sr != null) {
					sr.resetAttribute(qName, attributes);
				}
			}
			// The push happens even when the result is null, so the matching endElement pops the
			// right entry; under a null parent every nested tag also pushes null.
			readTree.add(sr);
		}
	}

}
