package com.ibm.tivoli.orchestrator.de.compiler;

import com.quasavio.kanaha.util.exception.ErrorCode;
import com.quasavio.kanaha.util.exception.KanahaSystemException;

/**
 * Superclass for workflow compilation exceptions.
 * @see WorkflowCompilerException
 */
public abstract class WorkflowCompilationException extends KanahaSystemException
{
  /** IBM Copyright notice. */
  public static final String IBM_COPYRIGHT =
      "Licensed Materials - Property of IBM\n" +
      "5724-F75\n" +
      "(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\n" +
      "All Rights Reserved\n" +
      "US Government Users Restricted Rights -" +
      "Use, duplication or \n" +
      "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  /**
   * Constructor.
   * @param errorCode Error code
   * @param sourceLine Source line for error
   * @param sourceColumn Source column for error
   */
  protected WorkflowCompilationException(ErrorCode errorCode, int sourceLine, int sourceColumn)
  {
    // Every constructor sets the position after super, so a position of 0 means unknown.
    super(errorCode);
    setSourcePosition(sourceLine, sourceColumn);
  }

  /**
   * Constructor.
   * @param errorCode Error code
   * @param messageParam Message parameter
   * @param sourceLine Source line for error
   * @param sourceColumn Source column for error
   */
  protected WorkflowCompilationException(ErrorCode errorCode, String messageParam, int sourceLine, int sourceColumn)
  {
    super(errorCode, messageParam);
    setSourcePosition(sourceLine, sourceColumn);
  }

  /**
   * Constructor.
   * @param errorCode Error code
   * @param messageParam Message parameters
   * @param sourceLine Source line for error
   * @param sourceColumn Source column for error
   */
  protected WorkflowCompilationException(ErrorCode errorCode, String[] messageParam, int sourceLine, int sourceColumn)
  {
    super(errorCode, messageParam);
    setSourcePosition(sourceLine, sourceColumn);
  }

  /**
   * Constructor.
   * @param cause cause of error
   * @param sourceLine Source line for error
   * @param sourceColumn Source column for error
   */
  protected WorkflowCompilationException(KanahaSystemException cause, int sourceLine, int sourceColumn)
  {
    // The wrapped cause supplies the error code and message, and only the position is added here.
    super(cause);
    setSourcePosition(sourceLine, sourceColumn);
  }

  /**
   * Constructor.
   * @param errorCode Error code
   * @param messageParam Message parameter
   * @param cause cause of error
   * @param sourceLine Source line for error
   * @param sourceColumn Source column for error
   */
  protected WorkflowCompilationException(ErrorCode errorCode, String messageParam, Throwable cause, int sourceLine, int sourceColumn)
  {
    super(errorCode, messageParam, cause);
    setSourcePosition(sourceLine, sourceColumn);
  }

  /**
   * Constructor.
   * @param errorCode Error code
   * @param messageParam Message parameters
   * @param cause cause of error
   * @param sourceLine Source line for error
   * @param sourceColumn Source column for error
   */
  protected WorkflowCompilationException(ErrorCode errorCode, String[] messageParam, Throwable cause, int sourceLine, int sourceColumn)
  {
    super(errorCode, messageParam, cause);
    setSourcePosition(sourceLine, sourceColumn);
  }

  /**
   * Get value for source line where error occurred (zero if no line can be determined).
   * @return value for source line
   */
  public int getSourceLine()
  {
    return sourceLine;
  }

  /**
   * Get value for source column where error occurred (zero if no column can be determined).
   * @return value for source column
   */
  public int getSourceColumn()
  {
    return sourceColumn;
  }

  /** Used when source line is unknown. */
  protected static final int UNKNOWN_SOURCE_LINE = 0;

  /** Used when source column is unknown. */
  protected static final int UNKNOWN_SOURCE_COLUMN = 0;

  /** Source line for error. */
  private int sourceLine = UNKNOWN_SOURCE_LINE;

  /** Source column for error. */
  private int sourceColumn = UNKNOWN_SOURCE_COLUMN;

  /**
   * Sets source position variables.
   * @param sourceLine Source line for error. Use UNKNOWN_SOURCE_LINE if no line can be determined.
   * @param sourceColumn Source column for error. Use UNKNOWN_SOURCE_COLUMN if no column can be determined.
   */
  private void setSourcePosition(int sourceLine, int sourceColumn)
  {
    // Both values are stored as given with no range check, so passing 0 means unknown.
    this.sourceLine = sourceLine;
    this.sourceColumn = sourceColumn;
  }
}
