/*
 * Compiles the syntax tree of one workflow file into the instruction list of a CompiledWorkflow.
 * Compilation starts at visit(WorkflowFileNode): declareWorkflow records the signature and opens
 * the outermost scope, then compileBlock walks the statements, and each visit method emits
 * instructions and operands into cw. A compile-time ScopeStack mirrors the run-time
 * SCOPE_BEGIN/SCOPE_END frames and tracks declared variables, while the loops stack collects break
 * jumps. Forward jumps are emitted first and given their TARGET later, once the landing index is
 * known. Errors are recorded, not thrown, so one pass reports every problem it finds.
 */
package com.ibm.tivoli.orchestrator.de.compiler;

import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Stack;

import com.ibm.tivoli.orchestrator.datacentermodel.accesscontrol.InstancePermission;
import com.ibm.tivoli.orchestrator.de.DEErrorCode;
import com.ibm.tivoli.orchestrator.de.ast.ASTNode;
import com.ibm.tivoli.orchestrator.de.ast.AssignNode;
import com.ibm.tivoli.orchestrator.de.ast.BreakNode;
import com.ibm.tivoli.orchestrator.de.ast.CatchNode;
import com.ibm.tivoli.orchestrator.de.ast.CatchallNode;
import com.ibm.tivoli.orchestrator.de.ast.DefaultASTVisitor;
import com.ibm.tivoli.orchestrator.de.ast.ElseNode;
import com.ibm.tivoli.orchestrator.de.ast.ExpressionNode;
import com.ibm.tivoli.orchestrator.de.ast.FinallyNode;
import com.ibm.tivoli.orchestrator.de.ast.ForEachNode;
import com.ibm.tivoli.orchestrator.de.ast.IfNode;
import com.ibm.tivoli.orchestrator.de.ast.IndexNode;
import com.ibm.tivoli.orchestrator.de.ast.InvocationNode;
import com.ibm.tivoli.orchestrator.de.ast.InvokeImplementationNode;
import com.ibm.tivoli.orchestrator.de.ast.InvokeJavaNode;
import com.ibm.tivoli.orchestrator.de.ast.InvokeJavaPluginNode;
import com.ibm.tivoli.orchestrator.de.ast.InvokeWorkflowNode;
import com.ibm.tivoli.orchestrator.de.ast.JavaImportNode;
import com.ibm.tivoli.orchestrator.de.ast.LogNode;
import com.ibm.tivoli.orchestrator.de.ast.ParameterBindingNode;
import com.ibm.tivoli.orchestrator.de.ast.ParameterBindingsNode;
import com.ibm.tivoli.orchestrator.de.ast.ParameterNode;
import com.ibm.tivoli.orchestrator.de.ast.PermissionNode;
import com.ibm.tivoli.orchestrator.de.ast.ScopeNode;
import com.ibm.tivoli.orchestrator.de.ast.ScriptletNode;
import com.ibm.tivoli.orchestrator.de.ast.ThrowNode;
import com.ibm.tivoli.orchestrator.de.ast.ToDoNode;
import com.ibm.tivoli.orchestrator.de.ast.TryNode;
import com.ibm.tivoli.orchestrator.de.ast.VariableNode;
import com.ibm.tivoli.orchestrator.de.ast.WhileNode;
import com.ibm.tivoli.orchestrator.de.ast.WorkflowFileNode;
import com.ibm.tivoli.orchestrator.de.ast.WorkflowNode;
import com.ibm.tivoli.orchestrator.de.dto.BooleanOperand;
import com.ibm.tivoli.orchestrator.de.dto.ExceptionHandler;
import com.ibm.tivoli.orchestrator.de.dto.FormalParameter;
import com.ibm.tivoli.orchestrator.de.dto.InstructionOperand;
import com.ibm.tivoli.orchestrator.de.dto.IntegerOperand;
import com.ibm.tivoli.orchestrator.de.dto.InvocationParameterOperand;
import com.ibm.tivoli.orchestrator.de.dto.JavaPluginInfo;
import com.ibm.tivoli.orchestrator.de.dto.JavaReferenceOperand;
import com.ibm.tivoli.orchestrator.de.dto.ScriptOperand;
import com.ibm.tivoli.orchestrator.de.dto.StringOperand;
import com.ibm.tivoli.orchestrator.de.dto.WorkflowReferenceOperand;
import com.ibm.tivoli.orchestrator.de.dto.WorkflowSource;
import com.ibm.tivoli.orchestrator.de.dto.oracle.DTOFactoryImpl;
import com.ibm.tivoli.orchestrator.de.instruction.impl.JavaPluginParameterComparator;

/**
 * Compiles a workflow's syntax tree into instructions (see Opcodes), checking the rules of the
 * language: each broken rule is a compile error, each doubtful use a warning, both with their
 * position. The workflow is always set on the result, so it can be saved with its errors.
 */
class CompilerVisitor extends DefaultASTVisitor implements OperationResolver {

	/**
	 * Languages whose text can go straight into an operand as a language and text pair; simple()
	 * first assigns an expression in any other language (Java, plus, spawn, array initialization
	 * and so on) to a temporary variable.
	 */
	private static final Set SIMPLE_LANGUAGES = new HashSet(Arrays.asList(new String[] {
			ExpressionNode.EXPLICIT_VALUE, ExpressionNode.EXPLICIT_NUMBER_VALUE, ExpressionNode.NULL,
			ExpressionNode.VARIABLE, ExpressionNode.JYTHON, ExpressionNode.DCM_QUERY }));

	/**
	 * An unknown scriptlet type is reported as an error, but the SCRIPTLET instruction is still
	 * emitted.
	 */
	private static final Set SCRIPTLET_TYPES = new HashSet(Arrays.asList(new String[] {"bash", "sh", "perl"}));

	/**
	 * Used for the permission and Java plugin lookups; an SQLException from either becomes a
	 * compile error and compilation goes on.
	 */
	private final Connection conn;
	/**
	 * Resolves called workflows and the logical operation a workflow implements; a recursive call
	 * uses the current file instead.
	 */
	private final WorkflowLoader loader;
	/**
	 * The result: instructions, compile errors and compile warnings all accumulate here.
	 */
	private final CompiledWorkflow cw = new CompiledWorkflow();
	/**
	 * Compile-time scopes: declared variable names and whether each is an array, plus the kind of
	 * each enclosing scope, which the break and invokeImplementation checks query.
	 */
	private final ScopeStack scopes = new ScopeStack();

	/**
	 * Both are set by visit(WorkflowFileNode) before anything else runs; every other method relies
	 * on them.
	 */
	private WorkflowFileNode file;
	private WorkflowNode workflow;
	/**
	 * Class names of the Java imports that javaOperation matched; any import left out of this set
	 * gets an unused-import warning.
	 */
	private final Set usedImports = new HashSet();
	/**
	 * Counted over the whole body; the per-call checks and the final check in
	 * visit(WorkflowFileNode) both read it.
	 */
	private int invokeImplementations;
	/**
	 * Numbers the temporaries __tmp1, __tmp2 and so on; it is never reset, so names stay unique
	 * across the whole workflow.
	 */
	private int temporaries;

	/** Open loops, innermost last: the scope depth of the loop body and its pending breaks. */
	private final Stack loops = new Stack();

	private static class Loop {
		/**
		 * The scope stack size right after the loop body's scope was pushed; a break closes scopes
		 * down to and including this one.
		 */
		final int depth;
		/**
		 * JUMP instructions emitted by break statements; each gets its TARGET once the loop's exit
		 * index is known.
		 */
		final List breaks = new ArrayList();

		Loop(int depth) {
			this.depth = depth;
		}
	}

	/**
	 * Fields hold per-compile state and are never reset, so an instance serves one file.
	 */
	CompilerVisitor(Connection conn, WorkflowLoader loader) {
		this.conn = conn;
		this.loader = loader;
	}

	/**
	 * Meant to be read after the file node has been traversed with this visitor.
	 */
	CompiledWorkflow getCompiledWorkflow() {
		return cw;
	}

	// ---------------------------------------------------------------- file and declaration

	public boolean visit(WorkflowFileNode node) {
		// file must be set before declareWorkflow, which reads its deprecation text and source
		// code.
		file = node;
		workflow = node.getWorkflow();
		// The parameter scope pushed here is never popped, and the body is compiled in it with no
		// SCOPE_BEGIN of its own.
		declareWorkflow();
		compileBlock(workflow);
		// Only known once the whole body is compiled; a missing invokeImplementation is reported
		// at the workflow's own position.
		if (workflow.isLogicalOperation() && invokeImplementations == 0) {
			error(new MissingInvokeImplementationException(DEErrorCode.COPDEX187EwlcMissingInvokeImplementation,
					workflow.getName(), workflow.getSourceLine(), workflow.getSourceColumn()));
		}
		// Must run after compileBlock, because javaOperation fills usedImports while the body
		// compiles.
		for (Iterator i = node.getJavaImports().iterator(); i.hasNext();) {
			JavaImportNode javaImport = (JavaImportNode) i.next();
			if (!usedImports.contains(javaImport.getClassName())) {
				cw.addCompileWarning(new UnusedJavaImportException(javaImport.getJavaclass(),
						javaImport.getSourceLine(), javaImport.getSourceColumn()));
			}
		}
		// A second walk over the whole file, with this class answering resolveOperation; its
		// findings are only warnings.
		JavaOperationValidator validator = new JavaOperationValidator(this);
		node.traverse(validator);
		for (Iterator i = validator.getWarnings().iterator(); i.hasNext();) {
			cw.addCompileWarning((WorkflowCompilationException) i.next());
		}
		return false;
	}

	/**
	 * Builds the WorkflowSource and formal parameters, then opens the outermost scope and declares
	 * the parameters in it.
	 */
	private void declareWorkflow() {
		WorkflowSource wkf = new WorkflowSource();
		wkf.setName(workflow.getName());
		wkf.setImplementsLogicalOperation(workflow.getImplementsLogicalOperation());
		wkf.setLogicalOperation(workflow.isLogicalOperation());
		wkf.setLocaleSensitive(workflow.isLocaleSensitive());
		wkf.setDeprecated(file.getDeprecated() == null ? null : file.getDeprecated().getText());
		wkf.setSourceCode(file.getSourceCode());

		// Formals stay in declaration order, so index i here matches the index passed to
		// setParameterPermissions below.
		ParameterNode[] params = workflow.getParameters();
		FormalParameter[] formals = new FormalParameter[params.length];
		for (int i = 0; i < params.length; i++) {
			formals[i] = new FormalParameter(params[i].getName(), params[i].isInput(), params[i].isOutput(),
					params[i].isEncrypted(), params[i].isArray());
		}
		cw.setWorkflow(wkf, formals);

		// Not conditional, so an invokeImplementation directly in the body passes the
		// conditional-scope check.
		scopes.pushNew(false);
		for (int i = 0; i < params.length; i++) {
			ParameterNode param = params[i];
			// Declared parameters may have no kind, so null or empty is accepted here, unlike in
			// call arguments.
			checkKind(param.getKind(), param, true);
			// The check comes before addVariable, so the second declaration of a name is the one
			// reported; it is still added.
			if (scopes.isVariableDeclared(param.getName())) {
				error(new DuplicatedVariableException(param.getName(), param.getSourceLine(), param.getSourceColumn()));
			}
			scopes.addVariable(param.getName(), param.isArray());
			cw.setParameterPermissions(i, permissions(param));
		}
		// Checked only when an implemented logical operation is named, and after every parameter
		// is in scope.
		if (workflow.getImplementsLogicalOperation() != null) {
			checkImplementedSignature();
		}
	}

	/**
	 * Returns null when no permissions are named; otherwise only the names found, so the array can
	 * be shorter than the list. For names a, b, a with b unknown, the result holds a alone and two
	 * errors are recorded.
	 */
	private InstancePermission[] permissions(ParameterNode param) {
		PermissionNode[] names = param.getPermissions();
		if (names.length == 0) {
			return null;
		}
		// A permission on a parameter that is not input is an error, but the names are still
		// looked up and returned.
		if (!param.isInput()) {
			error(new OutParameterPermissionException(param.getName(), param.getSourceLine(), param.getSourceColumn()));
		}
		List result = new ArrayList();
		Set seen = new HashSet();
		for (int i = 0; i < names.length; i++) {
			PermissionNode name = names[i];
			// seen is filled before the lookup, so a repeated name is reported once per repeat
			// even if the name itself is unknown.
			if (!seen.add(name.getName())) {
				error(new DuplicateParameterPermissionException(param.getName(), name.getName(),
						name.getSourceLine(), name.getSourceColumn()));
				continue;
			}
			try {
				InstancePermission perm = InstancePermission.findByName(conn, name.getName());
				if (perm == null) {
					error(new UnknownInstancePermissionException(name.getName(), name.getSourceLine(), name.getSourceColumn()));
				} else {
					result.add(perm);
				}
			} catch (SQLException e) {
				// The failed lookup leaves that permission out of the result.
				cw.addCompileError(e);
			}
		}
		return (InstancePermission[]) result.toArray(new InstancePermission[result.size()]);
	}

	/** A workflow implementing a logical operation has its signature, arrays included. */
	private void checkImplementedSignature() {
		String ldoName = workflow.getImplementsLogicalOperation();
		WorkflowNode ldo = load(ldoName);
		int line = workflow.getSourceLine();
		int col = workflow.getSourceColumn();
		// A missing workflow and a workflow that is not a logical operation give the same error.
		if (ldo == null || !ldo.isLogicalOperation()) {
			error(new NoSuchLDOException(ldoName, line, col));
			return;
		}
		ParameterNode[] own = workflow.getParameters();
		ParameterNode[] expected = ldo.getParameters();
		if (own.length != expected.length) {
			error(new WorkflowSignatureMismatchLDOException(line, col));
			return;
		}
		for (int i = 0; i < own.length; i++) {
			// Names and directions are compared before array-ness, so a parameter that differs in
			// both gets the general mismatch error.
			if (!own[i].getName().equals(expected[i].getName()) || own[i].isInput() != expected[i].isInput()
					|| own[i].isOutput() != expected[i].isOutput()) {
				error(new WorkflowSignatureMismatchLDOException(line, col));
				return;
			}
			if (own[i].isArray() != expected[i].isArray()) {
				error(new WorkflowSignatureMismatchLDOArrayException(line, col));
				return;
			}
		}
	}

	// ---------------------------------------------------------------- statements

	/** Compiles the statements of a block, in the current scope. */
	private void compileBlock(ASTNode block) {
		// Parameters, conditions, else branches and catch, catchall and finally blocks are skipped
		// here, because the visit method of their owner compiles them in the right place.
		for (Iterator i = block.getChildren().iterator(); i.hasNext();) {
			ASTNode child = (ASTNode) i.next();
			if (!(child instanceof ParameterNode || child instanceof ExpressionNode || child instanceof ElseNode
					|| child instanceof CatchNode || child instanceof CatchallNode || child instanceof FinallyNode)) {
				child.traverse(this);
			}
		}
	}

	/** Compiles a block in a new scope, with a scope frame at run time. */
	private void compileScope(ASTNode block, String type, boolean conditional) {
		// Each run-time frame is paired with a compile-time scope; type and conditional are kept
		// for the break, finally and invokeImplementation checks.
		emit(Opcodes.SCOPE_BEGIN, block);
		scopes.pushNew(type, conditional);
		compileBlock(block);
		scopes.pop();
		emit(Opcodes.SCOPE_END, block);
	}

	public boolean visit(VariableNode node) {
		String name = node.getName();
		// A duplicate is reported, but the declaration is still compiled.
		if (scopes.isVariableDeclared(name)) {
			error(new DuplicatedVariableException(name, node.getSourceLine(), node.getSourceColumn()));
		}
		ExpressionNode value = node.getExpression();
		// A declaration without an initializer gets an ARRAY_INITIALIZATION or NULL expression,
		// placed at the declaration so errors point there.
		if (value == null) {
			value = new ExpressionNode();
			value.setLanguage(node.isArray() ? ExpressionNode.ARRAY_INITIALIZATION : ExpressionNode.NULL);
			value.setText(node.isArray() ? null : ExpressionNode.NULL_TEXT);
			value.setSourcePosition(node.getSourceLine(), node.getSourceColumn());
		}
		assign(node, name, true, node.isEncrypted(), node.isArray(), value);
		// Added only after the ASSIGN is compiled, so the initializer is checked against the scope
		// without the new name.
		scopes.addVariable(name, node.isArray());
		return false;
	}

	public boolean visit(AssignNode node) {
		String name = node.getVariable();
		// An undeclared target is reported, and the ASSIGN is still emitted.
		checkVariable(name, node);
		IndexNode index = node.getIndex();
		if (index == null) {
			assign(node, name, false, false, false, node.getExpression());
			return false;
		}
		// Array-ness is checked only for declared names, so an undeclared name gives one error,
		// not two.
		if (scopes.isVariableDeclared(name) && !scopes.isArrayVariable(name)) {
			error(new NotAnArrayVariableException(name, node.getSourceLine(), node.getSourceColumn()));
		}
		ExpressionNode indexExpr = index.getExpression();
		// Called before assign, so any temporary for the index is assigned before the indexed
		// ASSIGN itself.
		String[] simple = simple(indexExpr);
		CompiledInstruction ci = assign(node, name, false, false, false, node.getExpression());
		// Only a literal run of digits becomes an INDEX_OPERAND: the number text 3 gives integer
		// 3. Jython and variable text is passed as is, and anything else is quoted, so the number
		// -1 becomes the Jython string "-1".
		if (ExpressionNode.EXPLICIT_NUMBER_VALUE.equals(simple[0]) && simple[1].matches("\\d+")) {
			operand(ci, Opcodes.INDEX_OPERAND, new IntegerOperand(Integer.parseInt(simple[1]),
					indexExpr.getSourceLine(), indexExpr.getSourceColumn()));
		} else {
			String jython = ExpressionNode.JYTHON.equals(simple[0]) || ExpressionNode.VARIABLE.equals(simple[0])
					? simple[1] : "\"" + simple[1] + "\"";
			operand(ci, Opcodes.EXPR_INDEX_OPERAND, string(jython, indexExpr));
		}
		return false;
	}

	/** An ASSIGN of the expression's value to the variable. */
	private CompiledInstruction assign(ASTNode node, String name, boolean create, boolean encrypted, boolean array,
			ExpressionNode value) {
		String language = value.getLanguage();
		InstructionOperand[] params = null;
		WorkflowReferenceOperand spawned = null;
		String text = value.getText();
		if (ExpressionNode.JAVA.equals(language)) {
			// The class part is qualified through the imports, which also marks the import as
			// used.
			text = javaOperation(text);
			params = arguments(value.getParameterBindingsNode(), null);
		} else if (ExpressionNode.PLUS.equals(language) || ExpressionNode.ARRAY_INITIALIZATION.equals(language)) {
			params = arguments(value.getParameterBindingsNode(), null);
		} else if (ExpressionNode.SPAWN.equals(language)) {
			// When the callee is not found it is null, and the arguments go unchecked, but the
			// workflow reference operand is still added.
			WorkflowNode callee = callee(text, value);
			params = arguments(value.getParameterBindingsNode(), callee);
			spawned = new WorkflowReferenceOperand(text, value.getSourceLine(), value.getSourceColumn());
		} else if (ExpressionNode.VARIABLE.equals(language)) {
			// For a variable expression, the source variable must be declared.
			checkVariable(text, value);
		}
		CompiledInstruction ci = emit(Opcodes.ASSIGN, node);
		operand(ci, Opcodes.VARIABLE_OPERAND, string(name, node));
		operand(ci, Opcodes.CREATE_VARIABLE_OPERAND, new BooleanOperand(create, node.getSourceLine(), node.getSourceColumn()));
		operand(ci, Opcodes.IS_ENCRYPTED_OPERAND, new BooleanOperand(encrypted, node.getSourceLine(), node.getSourceColumn()));
		operand(ci, Opcodes.IS_INTERNAL_OPERAND, new BooleanOperand(false, node.getSourceLine(), node.getSourceColumn()));
		operand(ci, Opcodes.IS_ARRAY_OPERAND, new BooleanOperand(array, node.getSourceLine(), node.getSourceColumn()));
		operand(ci, Opcodes.LANGUAGE_OPERAND, string(language, value));
		operand(ci, Opcodes.EXPRESSION_OPERAND, string(text, value));
		// PARENT_OPERAND is set only when the expression names a DCM parent.
		if (value.getDcmParent() != null) {
			operand(ci, Opcodes.PARENT_OPERAND, string(value.getDcmParent(), value));
		}
		if (params != null) {
			operands(ci, Opcodes.PARAMS_OPERAND, params);
		}
		if (spawned != null) {
			operand(ci, InstructionOperand.WORKFLOW_REFERENCE_OPERAND_TYPE, spawned);
		}
		return ci;
	}

	/**
	 * Layout: condition, JUMP_IF_FALSE, then-scope, then with an else a JUMP over the else-scope.
	 * For a condition at index 10 and one statement per branch: 11 SCOPE_BEGIN, 12 statement, 13
	 * SCOPE_END, 14 JUMP to 18, and the test targets 15, where the else-scope spans 15 to 17.
	 */
	public boolean visit(IfNode node) {
		CompiledInstruction test = condition(node.getCondition(), node);
		// Conditional scope, so an invokeImplementation inside either branch is an error.
		compileScope(node, null, true);
		ElseNode otherwise = node.getElse();
		if (otherwise != null) {
			CompiledInstruction skip = emit(Opcodes.JUMP, otherwise);
			target(test, cw.getInstructionIndex());
			compileScope(otherwise, null, true);
			target(skip, cw.getInstructionIndex());
		} else {
			// Without an else, a false condition jumps straight past the then-scope's SCOPE_END.
			target(test, cw.getInstructionIndex());
		}
		return false;
	}

	public boolean visit(WhileNode node) {
		// Taken before the condition, so the back JUMP re-evaluates the condition, temporaries
		// included, on every turn.
		int start = cw.getInstructionIndex();
		CompiledInstruction test = condition(node.getCondition(), node);
		emit(Opcodes.SCOPE_BEGIN, node);
		// The body scope is pushed after the condition, so condition temporaries belong to the
		// enclosing scope.
		scopes.pushNew("while", true);
		Loop loop = new Loop(scopes.getSize());
		loops.push(loop);
		compileBlock(node);
		loops.pop();
		scopes.pop();
		emit(Opcodes.SCOPE_END, node);
		// Both the false test and every break land after the back JUMP, outside the body frame,
		// which is why a break closes frames itself.
		target(emit(Opcodes.JUMP, node), start);
		target(test, cw.getInstructionIndex());
		targets(loop.breaks, cw.getInstructionIndex());
		return false;
	}

	/**
	 * Two scopes: the outer one holds the FOR_EACH and its counter, the inner for-each scope holds
	 * the loop variable and the body.
	 */
	public boolean visit(ForEachNode node) {
		String array = node.getArray();
		checkVariable(array, node);
		if (scopes.isVariableDeclared(array) && !scopes.isArrayVariable(array)) {
			error(new NotAnArrayVariableException(array, node.getSourceLine(), node.getSourceColumn()));
		}
		// Checked before the loop variable is added, against every scope visible here.
		if (scopes.isVariableDeclared(node.getVariable())) {
			error(new DuplicatedVariableException(node.getVariable(), node.getSourceLine(), node.getSourceColumn()));
		}
		emit(Opcodes.SCOPE_BEGIN, node);
		scopes.pushNew(false);
		// The back JUMP returns to this FOR_EACH on each turn, and its TARGET is set past the
		// body.
		int start = cw.getInstructionIndex();
		CompiledInstruction turn = emit(Opcodes.FOR_EACH, node);
		operand(turn, Opcodes.ARRAY_OPERAND, string(array, node));
		operand(turn, Opcodes.VARIABLE_OPERAND, string(node.getVariable(), node));
		// The counter is named after the loop's instruction index, so it is distinct for each
		// loop; for example a FOR_EACH at 12 uses #foreach12.
		operand(turn, Opcodes.COUNTER_OPERAND, string("#foreach" + start, node));
		scopes.pushNew("for-each", true);
		scopes.addVariable(node.getVariable(), false);
		Loop loop = new Loop(scopes.getSize());
		loops.push(loop);
		compileBlock(node);
		loops.pop();
		scopes.pop();
		emit(Opcodes.SCOPE_END, node);
		target(emit(Opcodes.JUMP, node), start);
		// The exit and every break land on the outer SCOPE_END emitted below, so the outer frame
		// is closed on every way out.
		target(turn, cw.getInstructionIndex());
		targets(loop.breaks, cw.getInstructionIndex());
		scopes.pop();
		emit(Opcodes.SCOPE_END, node);
		return false;
	}

	public boolean visit(BreakNode node) {
		// Checked first, so a break in a finally block gets this error even inside a loop.
		if (scopes.isFinallyInScope()) {
			error(new BreakInFinallyException(node.getSourceLine(), node.getSourceColumn()));
			return false;
		}
		if (!scopes.setBreakForLoop() || loops.isEmpty()) {
			error(new MisuseOfBreakException(node.getSourceLine(), node.getSourceColumn()));
			return false;
		}
		Loop loop = (Loop) loops.peek();
		// One SCOPE_END for each compile-time scope from the innermost down to the loop body's: a
		// break directly in the body emits one, a break inside an if in the body emits two.
		for (int i = scopes.getSize(); i >= loop.depth; i--) {
			emit(Opcodes.SCOPE_END, node);
		}
		// Its TARGET is filled in when the enclosing loop finishes compiling.
		loop.breaks.add(emit(Opcodes.JUMP, node));
		return false;
	}

	/**
	 * try { B } catch .. finally { F } runs as try { try { B } catch .. } finally { F }: a TRY owns
	 * either the catch handlers or the finally handler.
	 */
	public boolean visit(TryNode node) {
		CatchNode[] catches = node.getCatches();
		CatchallNode catchall = node.getCatchall();
		FinallyNode fin = node.getFinally();
		if (catches.length == 0 && catchall == null && fin == null) {
			// With no handlers at all the try is just a block with its own frame.
			compileScope(node, null, false);
			return false;
		}
		CompiledInstruction finallyTry = null;
		if (fin != null) {
			// The outer TRY, owning the finally handler, is emitted first so that it encloses the
			// inner catch TRY.
			finallyTry = emit(Opcodes.TRY, node);
			scopes.pushNew("try", false);
		}
		if (catches.length > 0 || catchall != null) {
			// For try {s} catch (E) {c} finally {f} starting at 0: 0 TRY, 1 TRY, 2 s, 3 END_TRY, 4
			// SCOPE_BEGIN (handler for E), 5 c, 6 SCOPE_END, 7 JUMP, 8 END_TRY targeting 9, 9
			// FINALLY, 10 f, 11 END_FINALLY, with 3 and 7 targeting 8.
			CompiledInstruction catchTry = emit(Opcodes.TRY, node);
			// Compile-time only: no SCOPE_BEGIN is emitted for the try body.
			scopes.pushNew("try", false);
			compileBlock(node);
			scopes.pop();
			List ends = new ArrayList();
			ends.add(emit(Opcodes.END_TRY, node));
			for (int i = 0; i < catches.length; i++) {
				// Each handler records its position among the handlers and the index where its
				// catch scope begins.
				catchTry.addExceptionHandler(new ExceptionHandler(i, catches[i].getType(), cw.getInstructionIndex(),
						ExceptionHandler.CATCH_TYPE));
				compileScope(catches[i], "catch", true);
				ends.add(emit(Opcodes.JUMP, catches[i]));
			}
			if (catchall != null) {
				// The catchall comes after every typed catch and has no type.
				catchTry.addExceptionHandler(new ExceptionHandler(catches.length, null, cw.getInstructionIndex(),
						ExceptionHandler.CATCHALL_TYPE));
				compileScope(catchall, "catch", true);
				ends.add(emit(Opcodes.JUMP, catchall));
			}
			// The END_TRY and every catch's JUMP land after the last handler.
			targets(ends, cw.getInstructionIndex());
		} else {
			compileBlock(node);
		}
		if (fin != null) {
			// Pops the try scope pushed for the finally case, before its END_TRY.
			scopes.pop();
			// emit runs before getInstructionIndex is read, so END_TRY targets the FINALLY that
			// follows it.
			target(emit(Opcodes.END_TRY, node), cw.getInstructionIndex());
			emit(Opcodes.FINALLY, fin);
			// The finally handler starts after the FINALLY instruction, at the first instruction
			// of the finally body.
			finallyTry.addExceptionHandler(new ExceptionHandler(0, null, cw.getInstructionIndex(),
					ExceptionHandler.FINALLY_TYPE));
			// The finally scope type is what makes a break inside it an error.
			scopes.pushNew("finally", false);
			compileBlock(fin);
			scopes.pop();
			emit(Opcodes.END_FINALLY, fin);
		}
		return false;
	}

	public boolean visit(ThrowNode node) {
		// simple() runs before THROW is emitted, so a temporary for a complex message is assigned
		// first.
		String[] message = simple(node.getMessage());
		CompiledInstruction ci = emit(Opcodes.THROW, node);
		operand(ci, Opcodes.TYPE_OPERAND, string(node.getType(), node));
		expression(ci, message, node.getMessage());
		return false;
	}

	public boolean visit(LogNode node) {
		// Same order as throw: any message temporary is assigned before the LOG.
		String[] message = simple(node.getMessage());
		CompiledInstruction ci = emit(Opcodes.LOG, node);
		operand(ci, Opcodes.LEVEL_OPERAND, string(node.getLevel(), node));
		expression(ci, message, node.getMessage());
		return false;
	}

	public boolean visit(ToDoNode node) {
		// A warning only; no instruction is emitted.
		cw.addCompileWarning(new ToDoException(node.getText(), node.getSourceLine(), node.getSourceColumn()));
		return false;
	}

	public boolean visit(ScriptletNode node) {
		if (!SCRIPTLET_TYPES.contains(node.getType())) {
			error(new UnknownScriptletTypeException(node.getType(), node.getSourceLine(), node.getSourceColumn()));
		}
		CompiledInstruction ci = emit(Opcodes.SCRIPTLET, node);
		operand(ci, Opcodes.SCRIPT_OPERAND, new ScriptOperand(node.getText(), node.getSourceLine(), node.getSourceColumn()));
		operand(ci, Opcodes.TYPE_OPERAND, string(node.getType(), node));
		// The target is optional and, when given, must be a declared variable.
		if (node.getTarget() != null) {
			checkVariable(node.getTarget(), node);
			operand(ci, Opcodes.TARGET_DEVICE_OPERAND, string(node.getTarget(), node));
		}
		return false;
	}

	// ---------------------------------------------------------------- calls

	public boolean visit(InvokeWorkflowNode node) {
		// A CALL is emitted even when the callee is not found; then the arguments go unchecked
		// against formals.
		WorkflowNode callee = callee(node.getOperation(), node);
		InstructionOperand[] params = arguments(node.getParameterBindingsNode(), callee);
		CompiledInstruction ci = emit(Opcodes.CALL, node);
		WorkflowReferenceOperand ref = new WorkflowReferenceOperand(node.getOperation(), node.getSourceLine(),
				node.getSourceColumn());
		operand(ci, InstructionOperand.WORKFLOW_REFERENCE_OPERAND_TYPE, ref);
		operands(ci, Opcodes.PARAMS_OPERAND, params);
		return false;
	}

	public boolean visit(InvokeImplementationNode node) {
		// Counted before the checks, so the second occurrence is flagged; the else-if chain
		// reports at most one error per call.
		invokeImplementations++;
		if (!workflow.isLogicalOperation()) {
			error(new MisuseOfInvokeImplementationException(node.getSourceLine(), node.getSourceColumn()));
		} else if (invokeImplementations > 1) {
			error(new TooManyInvokeImplementationException(DEErrorCode.COPDEX188EwlcTooManyInvokeImplementation,
					workflow.getName(), node.getSourceLine(), node.getSourceColumn()));
		} else if (scopes.inConditionalScope()) {
			error(new InvokeImplementationInConditionalScopeException(node.getSourceLine(), node.getSourceColumn()));
		}
		// Emitted even when an error was recorded.
		emit(Opcodes.INVOKE_IMPLEMENTATION, node);
		return false;
	}

	public boolean visit(InvokeJavaNode node) {
		// Arguments first, so their temporaries come before INVOKE_JAVA.
		InstructionOperand[] params = arguments(node.getParameterBindingsNode(), null);
		CompiledInstruction ci = emit(Opcodes.INVOKE_JAVA, node);
		operand(ci, Opcodes.EXPRESSION_OPERAND, string(javaOperation(node.getOperation()), node));
		operands(ci, Opcodes.PARAMS_OPERAND, params);
		return false;
	}

	/** Each argument is named after the plugin parameter it gives, parameters in name order. */
	public boolean visit(InvokeJavaPluginNode node) {
		// The plugin is looked up under the class name qualified through the imports.
		String className = javaOperation(node.getOperation());
		List pluginParams = new ArrayList();
		try {
			JavaPluginInfo plugin = new DTOFactoryImpl().getJavaPluginInfoDto().findByJavaClassName(conn, className);
			if (plugin == null) {
				error(new NoSuchJavaPluginException(className, node.getSourceLine(), node.getSourceColumn()));
			} else {
				if (plugin.isDeprecated()) {
					cw.addCompileWarning(new UseOfDeprecatedJavaPluginException(plugin, node.getSourceLine(), node.getSourceColumn()));
				}
				pluginParams.addAll(new DTOFactoryImpl().getJavaPluginParameterInfoDto().findByJavaPluginInfoId(conn, plugin.getId()));
				java.util.Collections.sort(pluginParams, new JavaPluginParameterComparator());
			}
		} catch (SQLException e) {
			cw.addCompileError(e);
		}
		ParameterBindingNode[] bindings = node.getParameterBindingsNode().getParameterBindings();
		// Checked only when parameters were found; a missing plugin already gave its own error.
		if (!pluginParams.isEmpty() && bindings.length != pluginParams.size()) {
			error(new InvalidNumberOfParametersException(className, pluginParams.size(), bindings.length,
					node.getSourceLine(), node.getSourceColumn()));
		}
		InstructionOperand[] params = arguments(node.getParameterBindingsNode(), null);
		CompiledInstruction ci = emit(Opcodes.JAVA_PLUGIN, node);
		JavaReferenceOperand ref = new JavaReferenceOperand(className, node.getSourceLine(), node.getSourceColumn());
		operand(ci, InstructionOperand.JAVA_REFERENCE_OPERAND_TYPE, ref);
		for (int i = 0; i < params.length; i++) {
			// Arguments past the plugin's parameters, or all of them when none were found, get
			// positional names: with two sorted parameters and three arguments, the third is
			// PARAMS_OPERAND followed by 2.
			String name = i < pluginParams.size()
					? ((com.ibm.tivoli.orchestrator.de.dto.JavaPluginParameterInfo) pluginParams.get(i)).getName()
					: Opcodes.PARAMS_OPERAND + i;
			operand(ci, name, params[i]);
		}
		return false;
	}

	/**
	 * The called workflow's declaration (from the loader, or this workflow for a recursive
	 * call); errors and warnings of the call are recorded; null when it cannot be found.
	 */
	private WorkflowNode callee(String name, ASTNode call) {
		int line = call.getSourceLine();
		int col = call.getSourceColumn();
		// A call to the workflow's own name uses the current file, so recursion does not depend on
		// the loader.
		WorkflowFileNode calleeFile = name.equals(workflow.getName()) ? file : loader.loadWorkflow(name);
		if (calleeFile == null || calleeFile.getWorkflow() == null) {
			error(new NoSuchWorkflowException(name, line, col));
			return null;
		}
		WorkflowNode callee = calleeFile.getWorkflow();
		String deprecated = calleeFile.getDeprecated() == null ? null : calleeFile.getDeprecated().getText();
		if (callee.isLogicalOperation()) {
			// A logical operation called with no arguments is an error, and null is returned so no
			// formals are checked.
			if (call instanceof InvocationNode && ((InvocationNode) call).getParameterBindingsNode().getParameterBindings().length == 0) {
				error(new LDOWithoutParamsException(line, col));
				return null;
			}
			if (deprecated != null) {
				cw.addCompileWarning(new UseOfDeprecatedLDOException(name, deprecated, line, col));
			}
		} else if (deprecated != null) {
			cw.addCompileWarning(new UseOfDeprecatedWorkflowException(name, deprecated, line, col));
		}
		// A workflow marked not locale sensitive may only call workflows also marked so; new
		// workflow nodes default to sensitive.
		if (!workflow.isLocaleSensitive() && callee.isLocaleSensitive()) {
			error(new WorkflowLocaleSensitivityException(DEErrorCode.COPDEX120EdeLocaleSensitive, name, line, col));
		}
		// Returned even with a deprecation warning or locale error, so the arguments are still
		// checked.
		return callee;
	}

	/**
	 * The operands of the arguments, in order: a variable by its name, a simple expression by its
	 * language and text, any other expression through a temporary variable assigned before. With
	 * a callee, the arguments are checked against its formal parameters.
	 */
	private InstructionOperand[] arguments(ParameterBindingsNode bindingsNode, WorkflowNode callee) {
		// A null bindings node counts as no arguments.
		ParameterBindingNode[] bindings = bindingsNode == null ? new ParameterBindingNode[0]
				: bindingsNode.getParameterBindings();
		ParameterNode[] formals = callee == null ? null : callee.getParameters();
		if (formals != null && formals.length != bindings.length) {
			// With no bindings node the count error points at the workflow.
			ASTNode at = bindingsNode == null ? workflow : bindingsNode;
			error(new InvalidNumberOfParametersException(callee.getName(), formals.length, bindings.length,
					at.getSourceLine(), at.getSourceColumn()));
		}
		InstructionOperand[] result = new InstructionOperand[bindings.length];
		for (int i = 0; i < bindings.length; i++) {
			ParameterBindingNode binding = bindings[i];
			ExpressionNode arg = binding.getExpression();
			// A binding without a kind is taken as in.
			String kind = binding.getKind() == null ? "in" : binding.getKind();
			checkKind(kind, binding, false);
			boolean out = "out".equals(kind) || "inout".equals(kind);
			ParameterNode formal = formals != null && i < formals.length ? formals[i] : null;
			// Without a formal, errors name the argument by its 1-based position, for example 3
			// for the third.
			String formalName = formal == null ? String.valueOf(i + 1) : formal.getName();
			// An out or inout argument must be a plain variable to receive the value.
			if (out && !ExpressionNode.VARIABLE.equals(arg.getLanguage())) {
				error(new NotAssignableExpressionAsOutputParameterException(formalName, arg.getSourceLine(), arg.getSourceColumn()));
			}
			if (formal != null && out && !formal.isOutput()) {
				error(new OutParameterPermissionException(formalName, binding.getSourceLine(), binding.getSourceColumn()));
			}
			String[] simple = simple(arg);
			boolean variable = ExpressionNode.VARIABLE.equals(simple[0]);
			// A variable argument is passed as its name with null text; any other simple
			// expression as its language and text.
			result[i] = new InvocationParameterOperand(variable ? simple[1] : simple[0], variable ? null : simple[1],
					arg.getSourceLine(), arg.getSourceColumn());
		}
		return result;
	}

	// ---------------------------------------------------------------- expressions

	/**
	 * The language and text of an expression that an operand can hold; any other expression is
	 * first assigned to a temporary variable, which is then given.
	 */
	private String[] simple(ExpressionNode expr) {
		// Nested temporaries are numbered after the outer one but assigned first: a Java
		// expression with a plus argument becomes __tmp1, and its argument's __tmp2 is assigned
		// before it.
		String language = expr.getLanguage();
		if (SIMPLE_LANGUAGES.contains(language)) {
			if (ExpressionNode.VARIABLE.equals(language)) {
				checkVariable(expr.getText(), expr);
			}
			return new String[] {language, expr.getText()};
		}
		String temporary = "__tmp" + (++temporaries);
		boolean array = ExpressionNode.ARRAY_INITIALIZATION.equals(language);
		assign(expr, temporary, true, false, array, expr);
		// Added to the current scope after its ASSIGN, so later instructions can refer to it.
		scopes.addVariable(temporary, array);
		return new String[] {ExpressionNode.VARIABLE, temporary};
	}

	/** A JUMP_IF_FALSE on the condition; its target is set by the caller. */
	private CompiledInstruction condition(ExpressionNode cond, ASTNode node) {
		String[] simple = simple(cond);
		// A variable, temporaries included, is tested as text: ok becomes the Jython ok == 'true'.
		if (ExpressionNode.VARIABLE.equals(simple[0])) {
			simple = new String[] {ExpressionNode.JYTHON, simple[1] + " == 'true'"};
		}
		CompiledInstruction ci = emit(Opcodes.JUMP_IF_FALSE, node);
		expression(ci, simple, cond);
		return ci;
	}

	private void expression(CompiledInstruction ci, String[] simple, ASTNode node) {
		operand(ci, Opcodes.LANGUAGE_OPERAND, string(simple[0], node));
		operand(ci, Opcodes.EXPRESSION_OPERAND, string(simple[1], node));
	}

	/** Class#method with the class qualified through the Java imports. */
	private String javaOperation(String operation) {
		// Without a # the whole operation is taken as the class name.
		int pound = operation.indexOf('#');
		String className = pound < 0 ? operation : operation.substring(0, pound);
		for (Iterator i = file.getJavaImports().iterator(); i.hasNext();) {
			JavaImportNode javaImport = (JavaImportNode) i.next();
			// A match on either import name marks it used; only a name without a dot is replaced.
			// With an import whose getJavaclass is a.b.Util and getClassName is Util, Util#run
			// becomes a.b.Util#run.
			if (className.equals(javaImport.getClassName()) || className.equals(javaImport.getJavaclass())) {
				usedImports.add(javaImport.getClassName());
				if (className.indexOf('.') < 0) {
					return javaImport.getJavaclass() + operation.substring(className.length());
				}
			}
		}
		// Unmatched or already qualified names are returned unchanged.
		return operation;
	}

	/** Finds a Java method by class, name and number of arguments, for JavaOperationValidator. */
	public int resolveOperation(String className, String method, int operands) {
		Class clazz;
		try {
			// Loaded without initialization, so static initializers do not run during compilation.
			clazz = Class.forName(className, false, getClass().getClassLoader());
		} catch (ClassNotFoundException e) {
			return CLASS_NOT_FOUND;
		} catch (LinkageError e) {
			return CLASS_NOT_FOUND;
		}
		// getMethods covers public methods only, inherited ones included.
		Method[] methods = clazz.getMethods();
		for (int i = 0; i < methods.length; i++) {
			// Matched by name and argument count only, so any overload with that count passes.
			if (methods[i].getName().equals(method) && methods[i].getParameterTypes().length == operands) {
				return OK;
			}
		}
		return METHOD_NOT_FOUND;
	}

	// ---------------------------------------------------------------- helpers

	private WorkflowNode load(String name) {
		// Unlike callee, there is no shortcut for the current workflow.
		WorkflowFileNode loaded = loader.loadWorkflow(name);
		return loaded == null ? null : loaded.getWorkflow();
	}

	private void checkVariable(String name, ASTNode node) {
		// Reports the problem and returns; the caller carries on compiling.
		if (!scopes.isVariableDeclared(name)) {
			error(new NoSuchVariableException(name, node.getSourceLine(), node.getSourceColumn()));
		}
	}

	/** A parameter's kind is in, out or inout (or none, for a declared parameter). */
	private void checkKind(String kind, ASTNode node, boolean noneAllowed) {
		// The none case is allowed only when noneAllowed is set, for declared parameters; null and
		// the empty string both count as none.
		if (!("in".equals(kind) || "out".equals(kind) || "inout".equals(kind)
				|| noneAllowed && (kind == null || kind.length() == 0))) {
			error(new InvalidOperationTypeException(kind, node.getSourceLine(), node.getSourceColumn()));
		}
	}

	private void error(WorkflowCompilationException e) {
		// Compilation never stops on an error, so one mistake can cause follow-on errors.
		cw.addCompileError(e);
	}

	private CompiledInstruction emit(String opcode, ASTNode node) {
		// The flag passed to addInstruction is true only for ASSIGN.
		return cw.addInstruction(opcode, Opcodes.ASSIGN.equals(opcode), node.getSourceLine(),
				node.getSourceColumn());
	}

	private StringOperand string(String value, ASTNode node) {
		return new StringOperand(value, node.getSourceLine(), node.getSourceColumn());
	}

	private void operand(CompiledInstruction ci, String name, InstructionOperand operand) {
		try {
			// A duplicate operand name becomes a compile error instead of an exception.
			ci.setOperand(name, operand);
		} catch (DuplicatedOperandException e) {
			error(e);
		}
	}

	private void operands(CompiledInstruction ci, String name, InstructionOperand[] operands) {
		try {
			ci.setOperand(name, operands);
		} catch (DuplicatedOperandException e) {
			error(e);
		}
	}

	/** Sets the jump target of an instruction. */
	private void target(CompiledInstruction ci, int index) {
		// The TARGET operand takes the jump instruction's own source position; setting it twice
		// would record a duplicate-operand error.
		operand(ci, Opcodes.TARGET_OPERAND, new IntegerOperand(index, ci.getInstruction().getSourceLine(),
				ci.getInstruction().getSourceColumn()));
	}

	/**
	 * Every instruction in the list jumps to the same index.
	 */
	private void targets(List instructions, int index) {
		for (Iterator i = instructions.iterator(); i.hasNext();) {
			target((CompiledInstruction) i.next(), index);
		}
	}
}
