package com.ibm.tivoli.tpm.common.reflect;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Names and calls of Java members built from XML names and from strings.
 */
public class ReflectionHelper {

	/**
	 * The prefix, then each dash-separated word of the XML name capitalised, then the suffix
	 * capitalised: ("add", "invoke-workflow", "node") gives "addInvokeWorkflowNode".
	 */
	public static String getJavaName(String prefix, String xmlName, String suffix) {
		StringBuffer buf = new StringBuffer(prefix);
		// The suffix is joined with a dash so it is capitalised like a word. Empty words are
		// skipped: ("set", "max-size", "") gives "setMaxSize".
		String[] words = (xmlName + "-" + suffix).split("-");
		for (int i = 0; i < words.length; i++) {
			if (words[i].length() > 0) {
				// Only the first letter changes; the rest of each word keeps its case.
				buf.append(Character.toUpperCase(words[i].charAt(0))).append(words[i].substring(1));
			}
		}
		return buf.toString();
	}

	/** Calls the object's one-argument setter for the XML attribute, converting the text. */
	public static void setAttribute(Object object, String name, String value) throws NoSuchMethodException {
		String methodName = getJavaName("set", name, "");
		Method[] methods = object.getClass().getMethods();
		for (int i = 0; i < methods.length; i++) {
			Class[] types = methods[i].getParameterTypes();
			// getMethods returns methods in no particular order, so among several one-argument
			// overloads any may be picked.
			if (methods[i].getName().equals(methodName) && types.length == 1) {
				try {
					methods[i].invoke(object, new Object[] {convert(value, types[0])});
					return;
				} catch (Exception e) {
					// A failed conversion or call ends the search and is reported as
					// NoSuchMethodException, without its cause.
					break;
				}
			}
		}
		throw new NoSuchMethodException(methodName);
	}

	/**
	 * Calls the first of the class's public methods with that name and number of arguments whose
	 * parameter types the arguments given as text convert to. An instance method is called on a new
	 * instance.
	 */
	public static Object evaluate(Class clazz, String methodName, Object[] args) throws IllegalAccessException,
			IllegalArgumentException, NoSuchMethodException, InstantiationException, InvocationTargetException {
		Method[] methods = clazz.getMethods();
		IllegalArgumentException notConverted = null;
		for (int i = 0; i < methods.length; i++) {
			Method method = methods[i];
			Class[] types = method.getParameterTypes();
			if (method.getName().equals(methodName) && types.length == args.length) {
				Object[] actual = new Object[args.length];
				try {
					for (int j = 0; j < args.length; j++) {
						// Only String arguments are converted. Other objects are passed as given
						// and must already fit the parameter type.
						actual[j] = args[j] instanceof String ? convert((String) args[j], types[j]) : args[j];
						// Primitive parameters are not checked here; Method.invoke unwraps the
						// value and fails there on a mismatch.
						if (actual[j] != null && !types[j].isPrimitive() && !types[j].isInstance(actual[j])) {
							throw new IllegalArgumentException("Cannot convert '" + args[j] + "' to " + types[j].getName());
						}
					}
				} catch (IllegalArgumentException e) {
					// A method whose arguments do not convert is skipped. If no later method fits,
					// this last conversion failure is thrown instead of NoSuchMethodException.
					notConverted = e;
					continue;
				}
				// An instance method needs a public no-argument constructor, and every call gets a
				// new instance.
				Object target = Modifier.isStatic(method.getModifiers()) ? null : clazz.newInstance();
				return method.invoke(target, actual);
			}
		}
		if (notConverted != null) {
			throw notConverted;
		}
		throw new NoSuchMethodException(clazz.getName() + "#" + methodName);
	}

	private static Object convert(String value, Class type) throws IllegalArgumentException {
		// Null is returned unchanged, and so is text for any type other than a primitive, a Number
		// subclass or Boolean; a String parameter gets the text as is.
		if (value == null || !type.isPrimitive() && !Number.class.isAssignableFrom(type) && type != Boolean.class) {
			return value;
		}
		Class wrapper = type;
		if (type == Boolean.TYPE) {
			wrapper = Boolean.class;
		} else if (type == Integer.TYPE) {
			wrapper = Integer.class;
		} else if (type == Long.TYPE) {
			wrapper = Long.class;
		} else if (type == Double.TYPE) {
			wrapper = Double.class;
		} else if (type == Float.TYPE) {
			wrapper = Float.class;
		} else if (type == Short.TYPE) {
			wrapper = Short.class;
		} else if (type == Byte.TYPE) {
			wrapper = Byte.class;
		}
		try {
			Constructor ctor = wrapper.getConstructor(new Class[] {String.class});
			// The text is trimmed and passed to the wrapper's String constructor: " 42 " for an
			// int gives Integer 42, and "abc" for an int fails.
			return ctor.newInstance(new Object[] {value.trim()});
		} catch (Exception e) {
			throw new IllegalArgumentException("Cannot convert '" + value + "' to " + type.getName());
		}
	}
}
