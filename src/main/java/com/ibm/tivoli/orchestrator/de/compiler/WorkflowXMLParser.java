package com.ibm.tivoli.orchestrator.de.compiler;

import com.ibm.tivoli.orchestrator.de.ast.ASTNode;
import com.ibm.tivoli.orchestrator.de.ast.CDATANode;
import com.ibm.tivoli.orchestrator.de.ast.CommentNode;
import com.ibm.tivoli.orchestrator.de.ast.ScopeNode;
import com.ibm.tivoli.orchestrator.de.ast.WorkflowFileNode;
import com.ibm.tivoli.orchestrator.de.util.ReflectionHelper;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;

/**
 * An event based parser that uses SAX to parse a wf xml and generate an AST tree.
 */
public class WorkflowXMLParser extends DefaultLexicalHandler
{
	public static final String IBM_COPYRIGHT =
"Licensed Materials - Property of IBM\n" +
"5724-F75\n" +
"(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\n" +
"All Rights Reserved\n" +
"US Government Users Restricted Rights -Use, duplication or \n" +
"disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * After every end tag, currentNode is the node now on top of the stack, which is the parent of
	 * the element just closed.
	 */
	private NodeStack nodeStack = new NodeStack();
	private ASTNode currentNode = null;
	private boolean isInsideDTD = false;
	public final static String PUBLIC_ID =
		"-//Think Dynamics//DTD Workflow Language 4.0//EN";

	/* (non-Javadoc)
	 * @see org.xml.sax.ContentHandler#startElement(java.lang.String, java.lang.String, java.lang.String, org.xml.sax.Attributes)
	 */
	public void startElement(
		String uri, String localName, String qName, Attributes attributes)
		throws SAXException
	{
		ASTNode node = null;
		try {
			if (currentNode != null) {
				// A child is created through its parent, so an element the parent cannot hold
				// aborts the parse with an IllegalNodeException naming the parent.
				node =(ASTNode)ReflectionHelper.addNode(currentNode, localName);
			} else {
				// the root is pushed twice so that it stays on the stack after its end tag
				node = (ASTNode)ReflectionHelper.createNode(ASTNode.class, localName);
				nodeStack.pushNode(node);
			}
		} catch (NoSuchMethodException e) {
			throw new IllegalNodeException(currentNode.getNodeName(), localName);
		} catch (ClassNotFoundException e) {
			throw new IllegalNodeException("root", localName, e);
		} catch (InstantiationException e) {
			throw new IllegalNodeException("root", localName, e);
		} catch (IllegalAccessException e) {
			throw new IllegalNodeException("root", localName, e);
		}

		// Every attribute needs a matching setter on the node; the first one without a setter
		// aborts the parse with InvalidAttributeException.
		setAttributes(node, attributes);
		nodeStack.pushNode(node);
		currentNode = node;
	}

	private void setAttributes(ASTNode node, Attributes attributes) throws SAXException
	{
		for(int i=0; i < attributes.getLength(); i++) {
			String name = attributes.getLocalName(i);
			String val = attributes.getValue(i);
			try {
				ReflectionHelper.setAttribute(node, name, val);
			} catch (NoSuchMethodException e) {
				throw new InvalidAttributeException(name, val);
			}
		}
	}

	/* (non-Javadoc)
	 * @see org.xml.sax.ContentHandler#endElement(java.lang.String, java.lang.String, java.lang.String)
	 */
	public void endElement(String uri, String localName, String qName)
	{
		nodeStack.popNode();
		// After the root's own end tag, its extra copy keeps peek returning the root, and parse
		// returns that node.
		currentNode = nodeStack.peekNode();
	}

	/* (non-Javadoc)
	 * @see org.xml.sax.ContentHandler#characters(char[], int, int)
	 */
	public void characters(char[] ch, int start, int length)
		throws SAXException
	{
		// Character data outside a CDATANode aborts the parse. With validation on, whitespace in
		// element-only content goes to ignorableWhitespace, not here.
		if (currentNode instanceof CDATANode) {
			((CDATANode)currentNode).characters(ch, start, length);
		} else {
			throw new IllegalCDATAException(currentNode.getNodeName());
		}
	}

	/* (non-Javadoc)
	 * @see org.xml.sax.ext.LexicalHandler#startDTD(java.lang.String, java.lang.String, java.lang.String)
	 */
	public void startDTD(String name, String publicId, String systemId)
		throws SAXException
	{
		// Comments inside the DTD are skipped while this flag is set.
		isInsideDTD = true;
		super.startDTD(name, publicId, systemId);
	}

	/* (non-Javadoc)
	 * @see org.xml.sax.ext.LexicalHandler#endDTD()
	 */
	public void endDTD() throws SAXException
	{
		super.endDTD();
		isInsideDTD = false;
	}

	/* (non-Javadoc)
	 * @see org.xml.sax.ext.LexicalHandler#comment(char[], int, int)
	 */
	public void comment(char[] ch, int start, int length)
	{
		if (!isInsideDTD) {
			CommentNode node = null;

			// Comments are kept only under scope and workflow-file nodes; anywhere else they are
			// dropped.
			if (currentNode instanceof ScopeNode) {
				node = ((ScopeNode)currentNode).addCommentNode();
			} else if (currentNode instanceof WorkflowFileNode) {
				node = ((WorkflowFileNode)currentNode).addCommentNode();
			}

			if (node != null) {
				node.setText(new String(ch, start, length));
			}
		}
	}

	/**
	 * Parses the specified workflow XML from the specified inputStream and
	 * returns the parsed workflow AST tree.
	 * 
	 * @param xmlStream the xml in the form of an InputStream
	 * @return the workflow AST tree.
	 */
	public WorkflowFileNode parse(InputStream xmlStream)
		throws WorkflowXMLParserException
	{
		// No root is given, so the document's top element becomes the result; the cast fails if
		// that element is not a WorkflowFileNode.
		return (WorkflowFileNode) parse(new InputSource(xmlStream), null);
	}

	/**
	 * Parses the specified workflow XML from the specified URI and returns
	 * the parsed workflow AST tree.
	 * 
	 * @param source the xml in the form of an URI
	 * @return the workflow AST tree.
	 */
	public WorkflowFileNode parse(String source)
		throws WorkflowXMLParserException
	{
		return (WorkflowFileNode) parse(new InputSource(source), null);
	}

	/**
	 * Parses the specified workflow XML from the specified InputSource and
	 * returns the AST which represents the XML source.
	 * 
	 * @param source the xml in the form of an InputSource.
	 * @param root the root of the AST tree to be populated
	 * @return the AST node representing the end result of the parse.
	 */
	public ASTNode parse(InputSource source, ASTNode root)
		throws WorkflowXMLParserException
	{
		/* According to the SAX API when passing an InputStream as source for
		 * the parse, the encoding parameter should be set.
		 */
		source.setEncoding("UTF-8");

		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			// Validation against the DTD, together with the error handlers that rethrow, makes any
			// DTD violation or parser warning fail the parse.
			factory.setValidating(true);
			factory.setNamespaceAware(true);
			// External general entities are not expanded; the DTD itself is still loaded through
			// resolveEntity.
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			SAXParser parser = factory.newSAXParser();
			XMLReader xr = parser.getXMLReader();
			xr.setContentHandler(this);
			xr.setErrorHandler(this);
			xr.setEntityResolver(this);
			xr.setProperty("http://xml.org/sax/properties/lexical-handler", this);
			// A null root makes the first element the tree root; a given root instead receives the
			// top element as a child.
			currentNode = root;
			xr.parse(source);
			return currentNode;
		} catch (IOException ex) {
			throw new WorkflowXMLParserException(ex);
		} catch (SAXException ex) {
			throw new WorkflowXMLParserException(ex);
		} catch (ParserConfigurationException ex) {
			throw new WorkflowXMLParserException(ex);
		}
	}

	/**
	 * Resolves the workflow DTD from the class path.
	 * 
	 * @see org.xml.sax.EntityResolver#resolveEntity(java.lang.String, java.lang.String)
	 */
	public InputSource resolveEntity(String publicId, String systemId)
	{
		// Only the workflow 4.0 public ID is served from the class path; any other entity is
		// replaced by empty content and the system ID is never opened.
		if (PUBLIC_ID.equals(publicId)) {
			ClassLoader cl = this.getClass().getClassLoader();
			return new InputSource(cl.getResourceAsStream("workflow-4.0.dtd"));
		} else {
			return new InputSource(new StringReader(""));
		}
	}

    /**
     * Errors, fatal errors and warnings all end the parse, and parse wraps them in
     * WorkflowXMLParserException.
     */
    public void error(SAXParseException e) throws SAXException {
            throw e;
    }

    public void fatalError(SAXParseException e) throws SAXException {
            throw e;
    }

    public void warning(SAXParseException e) throws SAXException {
    	        throw e;
    }
}
