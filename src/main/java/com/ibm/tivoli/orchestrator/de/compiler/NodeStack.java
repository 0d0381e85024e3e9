package com.ibm.tivoli.orchestrator.de.compiler;

import com.ibm.tivoli.orchestrator.de.ast.ASTNode;

import java.util.LinkedList;
import java.util.List;

/**
 * The NodeStack is a simple last-in first-out stack of AST nodes,
 * implemented via a List. Popping or peeking an empty stack yields null.
 */
class NodeStack
{
   public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n" + //$NON-NLS-1$
         "5724-F75\n" + //$NON-NLS-1$
         "(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\n" + //$NON-NLS-1$
         "All Rights Reserved\n" + //$NON-NLS-1$
         "US Government Users Restricted Rights -Use, duplication or \n" + //$NON-NLS-1$
         "disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

   private final List nodes = new LinkedList();

   public void pushNode(final ASTNode node)
   {
      // The top of the stack is index 0, so push, pop and peek all work at the head of the linked
      // list and each take constant time.
      nodes.add(0, node);
   }

   public ASTNode popNode()
   {
      // An empty stack returns null instead of throwing, so callers must check for null.
      if (nodes.size() == 0)
      {
         return null;
      }
      return (ASTNode) nodes.remove(0);
   }

   public ASTNode peekNode()
   {
      if (nodes.size() == 0)
      {
         return null;
      }
      return (ASTNode) nodes.get(0);
   }

}
