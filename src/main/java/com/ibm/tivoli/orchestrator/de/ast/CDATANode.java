package com.ibm.tivoli.orchestrator.de.ast;

/**
 * A node whose XML element holds character data: the node's text.
 */
public abstract class CDATANode extends ASTNode
{
    private String text;

    /**
     * Appends character data (the XML parser may deliver it in pieces).
     */
    public void characters(char[] ch, int start, int length)
    {
        // The first piece replaces null and later pieces append; for example, "ab" then "c" gives
        // "abc". The text stays null only when no character data arrived.
        text = (text == null ? "" : text) + new String(ch, start, length);
    }

    /**
     * @return the text, null if none was given
     */
    public String getText()
    {
        return text;
    }

    public void setText(String text)
    {
        this.text = text;
    }
}
