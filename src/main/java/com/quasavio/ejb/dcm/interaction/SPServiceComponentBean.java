/*
 * Maps service-instance lifecycle operations to requests. Every method puts SPServiceID,
 * SPServiceInstanceID and SPOrderID into a fresh DERequestParameters, and processOrder and
 * deprovision also add AutoDeprovisionOption. Each then returns the Integer from the inherited
 * createDeploymentRequest, called with the service id and an operation name. The parameter keys
 * are written as literals in each method rather than shared constants, so a renamed key must be
 * changed in every method that uses it.
 */
package com.quasavio.ejb.dcm.interaction;

import com.quasavio.kanaha.util.logging.TIOLogger;

public class SPServiceComponentBean extends BaseComponent {
    public static final String IBM_COPYRIGHT = 
        "Licensed Materials - Property of Example Systems\n" +
        "5724-F75\n" +
        "(C) Copyright Example Systems Inc.  2003, 2004, 2005, 2006\n" +
        "All Rights Reserved\n" +
        "US Government Users Restricted Rights -Use, duplication or \n" +
        "disclosure restricted by GSA ADP Schedule Contract with Example Systems Inc.";

    /**
     * reference to the TIOLogger class used to write to the logging facility.
     */

    private static TIOLogger log = TIOLogger.getTIOLogger(SPServiceComponentBean.class);

    /**
         * Submits a deployment request that processes an order for the service instance.
         * 
         * @param sP_service_ID the service id
         * @param sP_service_instance_ID the service instance id
         * @param sP_Order_ID the order id
         * @param autoDeprovisionOption_tskdata_ID the auto deprovision option
         * @return the deployment request id.
         * @throws DcmInteractionException if the request cannot be created
         */
        public java.lang.Integer processOrder(
                                              int sP_service_ID,
                                              int sP_service_instance_ID,
                                              int sP_Order_ID,
                                              java.lang.String autoDeprovisionOption_tskdata_ID)
            throws DcmInteractionException {
    
            try {
                DERequestParameters params = new DERequestParameters();
                // sP_service_ID is used twice: as this parameter value and as the first argument
                // to createDeploymentRequest below.
                params.put("SPServiceID", sP_service_ID);
                params.put("SPServiceInstanceID", sP_service_instance_ID); 
                params.put("SPOrderID", sP_Order_ID);
                // The option is stored as the String given, with no parsing or null check, so any
                // text or null is passed on.
                params.put("AutoDeprovisionOption", autoDeprovisionOption_tskdata_ID);
                return createDeploymentRequest(sP_service_ID, "SPService.ProcessOrder", params);
            } catch (RuntimeException ex) {
                // The same exception object is rethrown after logging, so the caller sees the
                // original type; a DcmInteractionException from createDeploymentRequest is not
                // caught or logged here.
                log.errorMessage(ex);
                throw ex;
            }
        }
     
        /**
         * reserve, provision and modify take the same three ids and build identical parameter
         * sets; only the operation name differs, and modify reuses SPService.Provision.
         */
        public java.lang.Integer reserve(
                                         int sP_service_ID,
                                         int sP_service_instance_ID,
                                         int sP_Order_ID) throws DcmInteractionException {
    
            // reserve adds no AutoDeprovisionOption entry, so its request carries only the three
            // ids.
            try {
                DERequestParameters params = new DERequestParameters();
                params.put("SPServiceID", sP_service_ID);
                params.put("SPServiceInstanceID", sP_service_instance_ID); 
                params.put("SPOrderID", sP_Order_ID);
                
                return createDeploymentRequest(sP_service_ID, "SPService.Reserve", params);
            } catch (RuntimeException ex) {
                log.errorMessage(ex);
                throw ex;
            }
        }
    
        public java.lang.Integer provision(
                                           int sP_service_ID,
                                           int sP_service_instance_ID,
                                           int sP_Order_ID) throws DcmInteractionException {
    
            try {
                DERequestParameters params = new DERequestParameters();
                params.put("SPServiceID", sP_service_ID);
                params.put("SPServiceInstanceID", sP_service_instance_ID); 
                params.put("SPOrderID", sP_Order_ID);
                
                return createDeploymentRequest(sP_service_ID, "SPService.Provision", params);
            } catch (RuntimeException ex) {
                log.errorMessage(ex);
                throw ex;
            }
        }
    
       /**
        * deprovision builds the same four entries as processOrder and differs only in the
        * operation name, SPService.Deprovision.
        */
       public java.lang.Integer deprovision(
                                             int sP_service_ID,
                                             int sP_service_instance_ID,
                                             int sP_Order_ID,
                                             java.lang.String autoDeprovisionOption_tskdata_ID)
            throws DcmInteractionException {
    
            try {
                DERequestParameters params = new DERequestParameters();
                params.put("SPServiceID", sP_service_ID);
                params.put("SPServiceInstanceID", sP_service_instance_ID); 
                params.put("SPOrderID", sP_Order_ID);
                params.put("AutoDeprovisionOption", autoDeprovisionOption_tskdata_ID);
                
                return createDeploymentRequest(sP_service_ID, "SPService.Deprovision", params);
            } catch (RuntimeException ex) {
                log.errorMessage(ex);
                throw ex;
            }
        }
    
        /**
         * modify sends the same name and the same three parameters as provision, so the two
         * requests carry identical content and cannot be told apart from the parameters alone.
         */
        public java.lang.Integer modify(
                                        int sP_service_ID,
                                        int sP_service_instance_ID,
                                        int sP_Order_ID) throws DcmInteractionException {
    
            try {
                DERequestParameters params = new DERequestParameters();
                params.put("SPServiceID", sP_service_ID);
                params.put("SPServiceInstanceID", sP_service_instance_ID); 
                params.put("SPOrderID", sP_Order_ID);
                
                // a modification is submitted as a provision request
                return createDeploymentRequest(sP_service_ID, "SPService.Provision", params);
            } catch (RuntimeException ex) {
                log.errorMessage(ex);
                throw ex;
            }
        }
    
}
