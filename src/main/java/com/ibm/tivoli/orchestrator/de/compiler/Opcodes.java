package com.ibm.tivoli.orchestrator.de.compiler;

/**
 * The instruction set: the opcodes the compiler emits and the engine runs. Each opcode is also
 * the simple name of its executor class in de.instruction.impl. Jump targets are instruction
 * indexes of the same workflow (integer operands); expressions are a "language" and an
 * "expression" string operand, the language as the expression evaluator names it, or one of
 * LANGUAGE_JAVA, LANGUAGE_DCM_INSERT, LANGUAGE_PLUS and LANGUAGE_SPAWN. Arguments of calls are
 * invocation-parameter operands named "params", in order: a variable argument has its name as
 * local name and no expression; any other argument has its language as local name and its text
 * as expression.
 */
public interface Opcodes {

	/**
	 * Assigns a value to a variable or, with "index" (integer) or "expr_index" (a Jython
	 * expression), to an array element: "variable", "create variable", "is encrypted",
	 * "is internal", "is array" (of a declared variable), "language", "expression", "params"
	 * (arguments of a Java call, of "+", of a spawn, and the elements of an ArrayInitialization),
	 * "parent" (DCM insert), "workflow-reference" (spawn).
	 */
	String ASSIGN = "ASSIGN";

	/** Goes to "target". */
	String JUMP = "JUMP";

	/** Goes to "target" when the condition ("language", "expression") is false. */
	String JUMP_IF_FALSE = "JUMP_IF_FALSE";

	/** Opens a block: a scope frame for the variables declared in it. */
	String SCOPE_BEGIN = "SCOPE_BEGIN";

	/** Closes the innermost block, dropping its variables. */
	String SCOPE_END = "SCOPE_END";

	/**
	 * One turn of a for-each loop: "array" (variable), "variable" (loop variable), "counter"
	 * (internal variable, created as 0 when missing). Past the last element goes to "target";
	 * else opens the turn's block holding the loop variable and counts the element.
	 */
	String FOR_EACH = "FOR_EACH";

	/**
	 * Opens a try block owning the exception handlers: either catch (by type) and catchall, or
	 * one finally.
	 */
	String TRY = "TRY";

	/** Closes the try block and goes to "target": past the handlers, or to its FINALLY. */
	String END_TRY = "END_TRY";

	/**
	 * Opens the finally block when the try block ended normally; an exception enters at the
	 * next instruction with the block opened for it and the exception pending.
	 */
	String FINALLY = "FINALLY";

	/** Closes the finally block and throws again the exception that entered it, if any. */
	String END_FINALLY = "END_FINALLY";

	/** Throws a workflow exception: "type" and the message expression. */
	String THROW = "THROW";

	/** Calls a workflow or a logical operation: "workflow-reference" and "params". */
	String CALL = "CALL";

	/**
	 * In a logical operation: calls the workflow that implements it for the DCM object given as
	 * its first parameter, with its parameters.
	 */
	String INVOKE_IMPLEMENTATION = "INVOKE_IMPLEMENTATION";

	/** Calls a Java method: "expression" (Class#method) and "params". */
	String INVOKE_JAVA = "INVOKE_JAVA";

	/**
	 * Runs a Java plugin: "java-reference" and one invocation parameter per argument, named after
	 * the plugin parameter.
	 */
	String JAVA_PLUGIN = "JAVA_PLUGIN";

	/**
	 * Runs a script: "script", "type" (bash, sh, perl) and "target device" (optional: the variable
	 * holding the id of the device to run it on).
	 */
	String SCRIPTLET = "SCRIPTLET";

	/** Writes the execution log: "level" and the message expression. */
	String LOG = "LOG";

	/**
	 * Pseudo-languages for the "language" operand. With these, the engine builds the value from
	 * "params" and the other operands instead of handing it to the expression evaluator.
	 */
	String LANGUAGE_JAVA = "Java";

	/**
	 * ASSIGN from a DCM insert, which also reads the "parent" operand.
	 */
	String LANGUAGE_DCM_INSERT = "DCMInsert";

	/**
	 * ASSIGN of "+". Its operands are the "params" arguments, in order.
	 */
	String LANGUAGE_PLUS = "Plus";

	/**
	 * ASSIGN from a spawn. "workflow-reference" names the workflow and "params" holds its
	 * arguments.
	 */
	String LANGUAGE_SPAWN = "Spawn";

	/** Operand names of ASSIGN, as BaseASSIGN reads them. */
	String VARIABLE_OPERAND = "variable";

	/**
	 * Operands are looked up by instruction and name, so these strings must match the names stored
	 * with instructions that are already compiled.
	 */
	String CREATE_VARIABLE_OPERAND = "create variable";

	String IS_ENCRYPTED_OPERAND = "is encrypted";

	String IS_INTERNAL_OPERAND = "is internal";

	/**
	 * Constant element index. EXPR_INDEX_OPERAND gives the index as a Jython expression instead.
	 */
	String INDEX_OPERAND = "index";

	String EXPR_INDEX_OPERAND = "expr_index";

	String LANGUAGE_OPERAND = "language";

	String EXPRESSION_OPERAND = "expression";

	/**
	 * An instruction index within the same workflow, not an instruction id.
	 */
	String TARGET_OPERAND = "target";

	String PARAMS_OPERAND = "params";

	String IS_ARRAY_OPERAND = "is array";

	String PARENT_OPERAND = "parent";

	String ARRAY_OPERAND = "array";

	/**
	 * Names an internal variable, which FOR_EACH creates as 0 when it is missing.
	 */
	String COUNTER_OPERAND = "counter";

	String TYPE_OPERAND = "type";

	String LEVEL_OPERAND = "level";

	String SCRIPT_OPERAND = "script";

	/**
	 * Optional. Without it, the script has no device variable.
	 */
	String TARGET_DEVICE_OPERAND = "target device";
}
