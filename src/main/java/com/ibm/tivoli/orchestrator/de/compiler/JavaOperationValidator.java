package com.ibm.tivoli.orchestrator.de.compiler;

import com.ibm.tivoli.orchestrator.de.ast.DefaultASTVisitor;
import com.ibm.tivoli.orchestrator.de.ast.ExpressionNode;
import com.ibm.tivoli.orchestrator.de.ast.InvokeJavaNode;
import com.ibm.tivoli.orchestrator.de.ast.JavaImportNode;
import com.ibm.tivoli.orchestrator.de.ast.WorkflowFileNode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * This Visitor checks the availability of the Java invocations at compilation time.
 * It checks that the Java classes can be loaded and that the invoked operations exist
 * with an appropriated number of arguments.
 */
public class JavaOperationValidator extends DefaultASTVisitor
{
   public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n" + //$NON-NLS-1$
         "5724-F75\n" + //$NON-NLS-1$
         "(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\n" + //$NON-NLS-1$
         "All Rights Reserved\n" + //$NON-NLS-1$
         "US Government Users Restricted Rights -Use, duplication or \n" + //$NON-NLS-1$
         "disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

  /**
   * Answers whether a class and method with a given argument count exist. The return codes are
   * defined in OperationResolver.
   */
  private OperationResolver resolver;
  /**
   * Set when the file node is visited. Import lookup depends on it, so the file node must be
   * visited before any Java invocation in that file.
   */
  private WorkflowFileNode workflowFileNode;

  /**
   * Entering the WorkflowFileNode remember the workflowFileNode to check the javaimports.
   */
  public boolean visit(final WorkflowFileNode node)
  {
    workflowFileNode = node;
    return true;
  }
   
  /**
   * Create the JavaOperationValidator with the OperationResolver.
   * 
   * @param resolver OperationResolver
   */
  public JavaOperationValidator(final OperationResolver resolver)
  {
    this.resolver = resolver;
  }
  
  /**
   * Try to resolve the InvokeJavaNode.
   */
  public boolean visit(final InvokeJavaNode node)
  {
    final String operation = node.getOperation();
    // The operand count is the number of parameter bindings on the node, and it is what the
    // resolver matches against method arity.
    final int operands = node.getParameterBindingsNode().getParameterBindings().length;
    validateOperation(operation, operands, node.getSourceLine(), node.getSourceColumn());
    // Returning false stops descent into this node's children.
    return false;
  }

  /**
   * Try to resolve the ExpressionNode if it is a Java invocation.
   */
  public boolean visit(final ExpressionNode node)
  {
    // Only expressions whose language is exactly "Java" (case-sensitive) are checked. All other
    // expressions are skipped, and their children are never visited.
    if ("Java".equals(node.getLanguage()))
    {
      final String operation = node.getText();
      final int operands = node.getParameterBindingsNode().getParameterBindings().length;
      validateOperation(operation, operands, node.getSourceLine(), node.getSourceColumn());
    }
    return false;
  }

  /**
   * Try to resolve the Java invocation.
   * 
   * @param operation the operation to resolve.
   * @param operands the number of operands.
   * @param line the line number of the Java invocation.
   * @param col the column number of the Java invocation.
   */
  private void validateOperation(String operation, final int operands, final int line, final int col)
  {
    // If Java class is not full qualified, try to load the class from the imports.
    operation = qualifyJavaClassName(operation);
    // Tokenize the operation.
    final int pound = operation.indexOf('#');
    if (pound < 0)
    {
      warnings.add(new MethodNotFoundException(operation, operands, line, col));
      return;
    }
    final String clazz = operation.substring(0, pound);
    // An operation without '#' is reported as a missing method. For example, "a.B#run" splits
    // into class "a.B" and method "run".
    final String method = operation.substring(pound + 1);
    // Resolve the operation.
    final int result = resolver.resolveOperation(clazz, method, operands);
    // An unresolved class or method becomes a warning, never a thrown error. OK and any other code
    // add nothing.
    if (result == OperationResolver.CLASS_NOT_FOUND)
    {
      warnings.add(new JavaClassNotFoundException(clazz, line, col));
    } else if (result == OperationResolver.METHOD_NOT_FOUND)
    {
      warnings.add(new MethodNotFoundException(method, operands, line, col));
    }
  }
    
  /**
   * Get the java class transformed to full qualified from.
   * This method attempts to convert the java class name to full qualified name through the imports.
   * 
   * @param javaInvokeOperation the Java class.
   * @return Full qualifed JavaInvokeOperation. 
   */
  private String qualifyJavaClassName(final String javaInvokeOperation)
  {
    // Null or blank operations are returned unchanged.
    if (javaInvokeOperation == null || javaInvokeOperation.trim().length() == 0)
    {
      return javaInvokeOperation;
    }
    
    // Any dot after the first character is taken as already qualified, for example
    // "java.lang.Math#max". A leading dot does not count.
    if (javaInvokeOperation.indexOf('.') > 0)
    {
      // If qualified name in the javaInvokeOperation just use the javaInvokeOperation.
      return javaInvokeOperation;
    }

    String javaClassName = javaInvokeOperation;
    String methodName = null;
    int poundAt = javaInvokeOperation.indexOf('#');
    // A '#' at position 0 is not treated as a separator, so the whole string is used as the class
    // name.
    if (poundAt > 0)
    {
      javaClassName = javaInvokeOperation.substring(0, poundAt);
      methodName = javaInvokeOperation.substring(poundAt + 1);
    }
    
    // The java invokeJava is not qualified if we got this far.
    Set /* JavaImportNode */ javaImports = workflowFileNode.getJavaImports();
    Iterator /* JavaImportNode */ iterJavaImports = javaImports.iterator();
    while (iterJavaImports.hasNext())
    {
      JavaImportNode javaImport = (JavaImportNode)iterJavaImports.next();
      // The first import whose simple class name matches wins. Set iteration order decides which
      // one if several match.
      if (javaClassName.equals(javaImport.getClassName()))
      {
        if (methodName == null)
        {
          // With no method part, the simple name is returned unchanged rather than the imported
          // qualified name.
          return javaClassName;
        }
        else
        {
          // For example, "Math#max" with an import whose qualified class is "java.lang.Math"
          // becomes "java.lang.Math#max".
          return javaImport.getJavaclass() + "#" + methodName;
        }
      }
    }
    
    // Could not convert name just use what you got.
    return javaInvokeOperation;
  }
    
  /**
   * Get the warnings array list.
   *
   * @return List of warning Exceptions. 
   */
  List warnings = new ArrayList();
  /**
   * Returns the live list itself, so callers see and can change the collected warnings.
   */
  public List getWarnings()
  {
    return warnings;
  }
   
}
