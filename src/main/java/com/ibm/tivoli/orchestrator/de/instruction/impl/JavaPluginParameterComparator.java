package com.ibm.tivoli.orchestrator.de.instruction.impl;

import com.ibm.tivoli.orchestrator.de.dto.JavaPluginParameterInfo;
import com.ibm.tivoli.orchestrator.de.util.SortingOrder;

import java.util.Comparator;

/**
 * Implements a comparator to be used by the 
 * java.util.Arrays.sort(Object[], ) method in order to sort
 * by name on JavaPluginParameterInfo[] objects.
 */
public class JavaPluginParameterComparator implements Comparator
{
	public static final String IBM_COPYRIGHT =
		"Licensed Materials - Property of IBM\n" +
		"5724-F75\n" +
		"(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\n" +
		"All Rights Reserved\n" +
		"US Government Users Restricted Rights -" +
		"Use, duplication or \n" +
		"disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; 


	/**
	 * Compares two objects for order by their name properties, as
	 * defined by SortingOrder.
	 */
	public int compare(final Object o1, final Object o2)
	{
		final JavaPluginParameterInfo p1 = (JavaPluginParameterInfo) o1;
		final JavaPluginParameterInfo p2 = (JavaPluginParameterInfo) o2;
		return SortingOrder.compare(p1.getName(), p2.getName());
	}
	
	/**
	 * Indicates whether this object is equals to the one passed in as the
	 * parameter.
	 * @param o the reference object.
	 * @return true if this is the reference to the same object, false otherwise.
	 */
	public boolean equals(final Object o)
	{
		return o == this;
	}
}
