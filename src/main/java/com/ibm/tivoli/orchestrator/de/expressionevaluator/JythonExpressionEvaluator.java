/*
 * Evaluates Python expressions with Jython. The variable map is first flattened to plain values.
 * Each value is bound into a new PythonInterpreter created for that call, so bindings never carry
 * over between evaluations. The result is read either as a Python truth value or as a StringValue
 * or StringArrayValue. Any PyException raised during evaluation becomes a
 * JythonExpressionEvaluationException.
 */
package com.ibm.tivoli.orchestrator.de.expressionevaluator;

import com.ibm.tivoli.orchestrator.de.engine.StringArrayValue;
import com.ibm.tivoli.orchestrator.de.engine.StringValue;
import com.ibm.tivoli.orchestrator.de.engine.VariableValue;

import java.util.Iterator;
import java.util.Map;

import org.python.core.Py;
import org.python.core.PyArray;
import org.python.core.PyException;
import org.python.core.PyList;
import org.python.core.PyObject;
import org.python.core.PyString;
import org.python.util.PythonInterpreter;

public class JythonExpressionEvaluator implements IExpressionEvaluator {

	public static final String IBM_COPYRIGHT  =
		  "Licensed Materials - Property of IBM\n5724-F75\n(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	public boolean evaluateBoolean(String expr, Map vars)
			throws ExpressionEvaluationException {
		try {
			// py2boolean applies Python truth rules. A bound variable holding the text "false" is
			// a non-empty string and so counts as true, so an expression like x == 'true' is
			// needed for text flags.
			return Py.py2boolean(evaluate(expr, ExpressionEvaluatorUtil
					.toStringVariableMap(vars)));

		} catch (PyException e) {
			throw new JythonExpressionEvaluationException(e.toString());
		}
	}

	public VariableValue evaluateString(String expr, Map vars)
			throws ExpressionEvaluationException {
		try {
			PyObject object = evaluate(expr, ExpressionEvaluatorUtil
					.toStringVariableMap(vars));
			// Python arrays and lists become string arrays, converted element by element. Every
			// other result keeps its Python string form; for example, 1+2 gives "3" and None gives
			// "None".
			if (object instanceof PyArray) {
				return new StringArrayValue(toArray((PyArray) object), false);
			} else if (object instanceof PyList) {
				return new StringArrayValue(toArray((PyList) object), false);
			} else {
				return new StringValue(object.toString(), false);
			}
		} catch (PyException e) {
			throw new JythonExpressionEvaluationException(e.toString());
		}
	}

	/**
	 * Converts each element to its Python string form. For example, an array holding 1 and 'a'
	 * gives {"1", "a"}; an empty array gives a zero-length result.
	 */
	private String[] toArray(PyArray array) {
		int len = array.__len__();
		String[] result = new String[len];
		for (int i = 0; i < len; i++) {
			result[i] = array.__getitem__(i).toString();
		}
		return result;
	}

	/**
	 * Same conversion as the PyArray overload, applied to Python lists.
	 */
	private String[] toArray(PyList array) {
		int len = array.__len__();
		String[] result = new String[len];
		for (int i = 0; i < len; i++) {
			result[i] = array.__getitem__(i).toString();
		}
		return result;
	}

	private PyObject evaluate(String expr, Map vars) {
		PythonInterpreter pythonInterpreter = new PythonInterpreter();
		// With a null map, the expression is evaluated with no bound names.
		if (vars != null) {
			Iterator varsIter = vars.keySet().iterator();
			String varName;
			Object value;
			while (varsIter.hasNext()) {
				varName = (String) varsIter.next();
				value = vars.get(varName);
				if (value != null) {
					if (value instanceof String[]) {
						// String[] values are bound as a PyArray, so Python code can index them
						// and take their length. The class object is looked up on first use and
						// then cached. The continue skips the plain-string binding below.
						pythonInterpreter.set(varName, new PyArray(stringArrayClass == null ? stringArrayClass = classForName("[Ljava.lang.String;") : stringArrayClass, value));
						continue;
					}
					// Every other non-null value is bound as its toString text. For example, an
					// Integer 5 arrives as the string '5', so arithmetic needs int(x).
					pythonInterpreter.set(varName, new PyString(value.toString()));
				} else {
					// Null values are bound to None rather than left unbound, so an expression can
					// test x is None instead of failing on an unknown name.
					pythonInterpreter.set(varName, Py.None);
				}
			}
		}

		// eval accepts only an expression; statements such as assignments raise a PyException,
		// which the callers convert.
		return pythonInterpreter.eval(expr);
	}

	/**
	 * Cache filled by the first String[] binding and reused afterwards; a concurrent first use
	 * just looks up the same class again.
	 */
	static Class stringArrayClass;
	
	/**
	 * Turns the checked ClassNotFoundException into a NoClassDefFoundError, so callers need not
	 * declare it.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
