package com.ibm.tivoli.orchestrator.recommendations;

import com.quasavio.kanaha.util.exception.ErrorCode;
import com.quasavio.kanaha.util.exception.KanahaApplicationException;

/**
 * Application exception to signal that this operation is no longer valid.
 *
 */
public class ObsoleteRecommendationException extends KanahaApplicationException {
	/**
	 * IBM_COPYRIGHT
	 */
	public static final String IBM_COPYRIGHT = "Licensed Materials" //$NON-NLS-1$
		+ " - Property of Example Vendor\n" //$NON-NLS-1$
		+ "5724-F75\n" //$NON-NLS-1$
		+ "(C) Copyright Example Vendor  2003, 2004, 2005, 2006\n" //$NON-NLS-1$
		+ "All Rights Reserved\n" //$NON-NLS-1$
		+ "US Government Users Restricted Rights -Use, duplication or \n" //$NON-NLS-1$
		+ "disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$
	
	
    /**
     * Application exception to signal that recommendation with given id is no longer valid.  
     * @param id the id of the recommendation
     */
    public ObsoleteRecommendationException(int id) {
        // The id is passed as text so the error message can show which recommendation was
        // rejected.
        super(ErrorCode.COPJEE070EobsoleteRecommendation, Integer.toString(id)); 
    }

}
