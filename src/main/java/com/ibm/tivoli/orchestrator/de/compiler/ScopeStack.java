package com.ibm.tivoli.orchestrator.de.compiler;

import java.util.LinkedList;
import java.util.List;

/**
 * Represents a stack of script scopes.
 * The stack keeps track of declared variables and registers them with the appropriate scope.
 * It is also possible to obtain information about the scoping stack, e.g. whether the current
 * position is inside a for-loop, a finally-block or a conditional scope.
 */
class ScopeStack
{
  public final static String IBM_COPYRIGHT =
      "Licensed Materials - Property of IBM\n" +
      "5724-F75\n" +
      "(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\n" +
      "All Rights Reserved\n" +
      "US Government Users Restricted Rights -" +
      "Use, duplication or \n" +
      "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  /** Place the newest scope at the top of the stack i.e. at position 0. */
  private final List stack;

  /**
   * Constructor.
   */
  ScopeStack()
  {
    // A LinkedList keeps inserts and removals at index 0 cheap, which is where every push and pop
    // happens.
    stack = new LinkedList();
  }

  /**
   * Adds a new unnamed scope to the top of the stack.
   */
  void pushNew(boolean isConditionalScope)
  {
    pushNew(null, isConditionalScope);
  }

  /**
   * Adds a new named scope to the top of the stack.
   * @param scopeType Optional variable indicating the construct that created the new scope.
   */
  void pushNew(String scopeType, boolean isConditionalScope)
  {
    Scope scope = new Scope(scopeType, isConditionalScope);
    // Index 0 is the top, so every loop from 0 upward walks from the innermost scope outward.
    stack.add(0, scope);
  }

  /**
   * Removes the scope at the top of the stack.
   */
  void pop()
  {
    // Throws IndexOutOfBoundsException on an empty stack, so each pop must match an earlier push.
    stack.remove(0);
  }

  /**
   * Returns the scope at the top of the stack.
   * @return the current scope
   */
  Scope peek()
  {
    // Fails on an empty stack in the same way as pop.
    return (Scope)stack.get(0);
  }

  /**
   * Adds a new variable to the top of the stack.
   * @param variableName name of variable
   * @param isArray Whether the variable is array or scalar
   */
  void addVariable(String variableName, boolean isArray)
  {
    ((Scope)stack.get(0)).variables.add(variableName);
    // An array variable goes into both sets, so isVariableDeclared also finds it.
    if (isArray)
      ((Scope)stack.get(0)).arrayVariables.add(variableName);
  }

  /**
   * Looks for the variable in all scopes.
   * Returns true if the variable is defined as an array
   * in any scope.
   * @param variableName Variable to check, which must not contain array access modifiers.
   * @return return true if any one of the scopes in the stack consist with the variable defined as an array
   */
  boolean isArrayVariable(String variableName)
  {
    // Any scope counts, so an array declared in an outer scope is still reported for an inner
    // reference.
    for (int iScope = 0; iScope < stack.size(); iScope++)
    {
      if (((Scope)stack.get(iScope)).arrayVariables.contains(variableName))
        return true;
    }

    return false;
  }

  /**
   * Looks for the variable in all scopes.
   * If the variable is not declared in any scope, returns false.
   * @param variableName Variable to check, which must not contain array access modifiers.
   * @return return true if the variable is declared
   */
  boolean isVariableDeclared(String variableName)
  {
    // Returns false on an empty stack. A name declared twice in different scopes is simply found
    // at the innermost match.
    for (int iScope = 0; iScope < stack.size(); iScope++)
    {
      if (((Scope)stack.get(iScope)).variables.contains(variableName))
        return true;
    }

    return false;
  }

  /**
   * Returns the height of the stack.
   * @return Height of stack, which is the number of scopes in the script by which the compiler is currently located.
   */
  int getSize()
  {
    return stack.size();
  }

  /**
   * Marks the innermost enclosing for loop scope as containing breaks.
   * @return true if a for loop scope was found, i.e. the break is inside a for loop. False is returned otherwise.
   */
  boolean setBreakForLoop()
  {
    // Only the innermost for loop is marked, because a break leaves just the nearest loop.
    for (int iScope = 0; iScope < stack.size(); iScope++)
    {
      Scope scope = (Scope)stack.get(iScope);
      if (scope.isForLoop())
      {
        scope.hasBreaks = true;
        return true;
      }
    }
    // False means the break sits outside every for loop and the caller has to reject it.
    return false;
  }

  /**
   * Returns true if a finally scope is on the stack.
   * @return true if finally is in scope. Otherwise false is returned.
   */
  boolean isFinallyInScope()
  {
    for (int iScope = 0; iScope < stack.size(); iScope++)
    {
      Scope scope = (Scope)stack.get(iScope);
      // Compares against the literal scope type "finally", so the construct must push its scope
      // with exactly that name.
      if ("finally".equals(scope.type))
        return true;
    }
    return false;

  }

  /**
   * Returns true if the current logic is contained in at least one conditional scope.
   * @return true if a conditional scope is in scope. Otherwise false is returned.
   */
  boolean inConditionalScope()
  {
    for (int iScope = 0; iScope < stack.size(); iScope++)
    {
      Scope scope = (Scope)stack.get(iScope);
      // One conditional scope anywhere in the chain is enough, even if inner scopes are
      // unconditional.
      if (scope.isConditional())
      {
        return true;
      }
    }
    return false;
  }
}
