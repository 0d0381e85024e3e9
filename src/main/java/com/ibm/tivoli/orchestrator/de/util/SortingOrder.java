package com.ibm.tivoli.orchestrator.de.util;

import java.text.Collator;
import java.util.Locale;

/**
 * Common collation rule for comparing strings.
 */
public class SortingOrder
{
    /**
     * Only static members are offered.
     */
    private SortingOrder() {} // prevent instantiation

    public static final Locale LOCALE = Locale.US;

    /**
     * @return  Value corresponding to the <code>compareTo(String)</code> returns.
     */
    public static int compare(String s1, String s2) {
      // A new Collator is fetched per call; results follow US locale rules, not String.compareTo
      // ordering.
      Collator collator = Collator.getInstance(LOCALE);
      return collator.compare(s1, s2);
    }
}
