package com.ibm.tivoli.orchestrator.de.compiler;

import org.xml.sax.SAXException;
import org.xml.sax.ext.LexicalHandler;
import org.xml.sax.helpers.DefaultHandler;

/**
 * A SAX handler that also receives lexical events (comments, DTD, entities, CDATA sections) and
 * ignores them all; subclasses override the ones they need. Entities are resolved through the
 * two-argument EntityResolver method.
 */
public class DefaultLexicalHandler extends DefaultHandler implements LexicalHandler
{
    /**
     * Does nothing: the parser reports every DTD, entity, CDATA section and comment here, and
     * subclasses override only the events they use.
     */
    public void startDTD(String name, String publicId, String systemId) throws SAXException
    {
    }

    public void endDTD() throws SAXException
    {
    }

    public void startEntity(String name) throws SAXException
    {
    }

    public void endEntity(String name) throws SAXException
    {
    }

    public void startCDATA() throws SAXException
    {
    }

    public void endCDATA() throws SAXException
    {
    }

    public void comment(char[] ch, int start, int length) throws SAXException
    {
    }
}
