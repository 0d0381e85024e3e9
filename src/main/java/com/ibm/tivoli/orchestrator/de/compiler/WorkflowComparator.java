package com.ibm.tivoli.orchestrator.de.compiler;

import java.util.Comparator;

/**
 * Used to sort workflow names by weight.
 */
public class WorkflowComparator implements Comparator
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
   * @param deps the dependency map of workflows to be sorted.
   */
  public WorkflowComparator(DependencyMap deps)
  {
    this.deps = deps;
    // Cached weights are cleared so that sorting uses weights worked out from the current
    // dependencies.
    deps.resetWeightMap();
  }

  /**
   * Compare the two workflow names, which are to be provided as strings.
   * @param wkfName1 first wkfName.
   * @param wkfName2 second wkfName.
   * @return The comparison of the weight of the two workflows.
   */
  public int compare(Object wkfName1, Object wkfName2)
  {
    // Null names count as equal to anything, so they are never reordered by weight.
    if (wkfName1 == null || wkfName2 == null)
      return 0;

    if (deps == null)
      return 0;

    // wkfName2 minus wkfName1 gives descending order. With weights 5 and 2, compare(a=2, b=5)
    // returns 3 and the heavier name sorts first.
    return deps.getWeight(wkfName2.toString()) - deps.getWeight(wkfName1.toString());
  }

  private DependencyMap deps;
}
