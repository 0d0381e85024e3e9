package com.ibm.tivoli.orchestrator.de.compiler;

import java.util.HashSet;
import java.util.Set;

/**
 * The Scope class represents a scope within a code block.
 * The storage of active variables is implemented at the scope.<br>
 * A Scope is also responsible for track whether any breaks has been found
 * within the scope.
 */
class Scope
{
   public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n" + //$NON-NLS-1$
         "5724-F75\n" + //$NON-NLS-1$
         "(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\n" + //$NON-NLS-1$
         "All Rights Reserved\n" + //$NON-NLS-1$
         "US Government Users Restricted Rights -Use, duplication or \n" + //$NON-NLS-1$
         "disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

   /**
    * Plain names declared in this scope. Array variables are kept in a separate set.
    */
   Set variables = new HashSet();
   Set arrayVariables = new HashSet();
   /**
    * The operation type that opened the scope. isForLoop compares it against the literal names
    * "while" and "for-each".
    */
   String type;

   Scope(final String type, final boolean isConditional)
   {
      this.type = type;
      this.conditional = isConditional;
   }

   /**
    * whether any breaks have been found within the scope
    */
   boolean hasBreaks = false;

   /**
    * Whether the scope is a scope within a while or for-each operation
    */
   boolean isForLoop()
   {
      // Only these two exact type strings count as loops. Any other type, including null, is not a
      // loop.
      return "while".equals(type) /*$NON-NLS-1$*/
         || "for-each".equals(type); /*$NON-NLS-1$*/
   }

   /**
    * Fixed by the constructor. The field initializer runs first and the constructor then
    * overwrites it.
    */
   boolean conditional = false;
   boolean isConditional()
   {
      return conditional;
   }

}
