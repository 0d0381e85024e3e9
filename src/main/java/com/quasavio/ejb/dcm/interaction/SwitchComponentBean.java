package com.quasavio.ejb.dcm.interaction;

import com.quasavio.kanaha.util.logging.TIOLogger;

/**
 * This component allows other workflow developers to interact with the switch. 
 * 
 */
public class SwitchComponentBean extends BaseComponent {
    /** IBM Copyright declaration */
    public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n5724-F75\n(C) Copyright IBM Corp. " + " 2003, 2004, 2005, 2006\n"
            + "All Rights Reserved\n" + "US Government Users Restricted Rights -Use, duplication or \n"
            + "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Shared by all instances; used only to record runtime exceptions before they are rethrown.
     */
    private static TIOLogger log = TIOLogger.getTIOLogger(SwitchComponentBean.class);
    
    // Input parameter names
    private static final String SWITCH_ID_PARAM_NAME                = "SwitchID";
    /**
     * These strings are the parameter keys the named workflows read, so renaming one changes what
     * the workflow receives.
     */
    private static final String SOURCE_VLAN_ID_PARAM_NAME           = "SourceVLANID";
    private static final String DEST_VLAN_ID_PARAM_NAME             = "DestinationVLANID";
    private static final String PORT_ID_PARAM_NAME                  = "SwitchPortID";
    private static final String PORT_NUMBER_PARAM_NAME              = "PortNumber";
    private static final String PORT_MODULE_PARAM_NAME              = "PortModule";
    /**
     * Unlike the other constants this name ends in _MODE rather than _PARAM_NAME, but it is used
     * the same way as a parameter key.
     */
    private static final String SWITCH_END_POINT_PARAM_MODE  = "Mode";
    private static final String SWITCH_END_POINT_PARAM_ENCAPSULATION = "Encapsulation";
    /**
     * Used for both the uplink endpoint and the switch endpoint parameters, so those workflows
     * share one key name.
     */
    private static final String ENDPOINT_ID_PARAM_NAME            = "EndpointID";
    /**
     * VLANID identifies an existing VLAN record, while VLANNumber below is the number given when a
     * VLAN is created.
     */
    private static final String VLAN_ID_PARAM_NAME                  = "VLANID";
    private static final String VLAN_NAME_PARAM_NAME                = "VLANName";
    private static final String VLAN_NUMBER_PARAM_NAME              = "VLANNumber";
    

    
    /**
     * This workflow component enables you to move a given switchport to a vlan. 
     * 
     * @param switchID This input parameter is of type Integer and specifies the switch under 
     *                 consideration.
     * @param srcVLANID This input parameters is of type Integer. The switch port is 
     *                  initially on this vlan.
     * @param dstVLANID This input parameter is of type Integer and specifies the VLAN on 
     *                  which the switch port needs to be moved.
     * @param portModule This input parameter is of type String. It represents the module 
     *                   number on the switch of which the port number is a port. <br/>
     *                   It is optional. On those switches which do not support modules, this 
     *                   field holds null.
     * @param portNumber This input parameter is of type Integer and specifies the port number. 
     * @throws DcmInteractionException
     * @return newly created deployment request ID
     */
    public Integer movePortToVLAN(int switchID, int srcVLANID, int dstVLANID, String portModule, int portNumber) throws DcmInteractionException {
        // Only RuntimeException is caught; DcmInteractionException from createDeploymentRequest
        // passes through unlogged.
        try {
            DERequestParameters deParameters = new DERequestParameters();
            deParameters.put(SWITCH_ID_PARAM_NAME, switchID);
            deParameters.put(SOURCE_VLAN_ID_PARAM_NAME, srcVLANID);
            deParameters.put(DEST_VLAN_ID_PARAM_NAME, dstVLANID);
            // The module key is left out entirely when no module is given, so the workflow sees an
            // absent parameter rather than a null value.
            if (portModule != null) deParameters.put(PORT_MODULE_PARAM_NAME, portModule);
            deParameters.put(PORT_NUMBER_PARAM_NAME, portNumber);
            // The switch ID is passed both as the first argument and as the SwitchID parameter.
            return this.createDeploymentRequest(switchID, "Switch.MovePortToVLAN", deParameters);
        }catch (RuntimeException ex) {

            // The exception is logged here and then rethrown unchanged, so callers still see the
            // original failure.
            log.errorMessage(ex);
            throw ex;
        }
    }
    
    /**
     * This workflow component enables you to move a given switchport to a vlan. 
     * 
     * @param switchID This input parameter is of type Integer and specifies the switch under 
     *                 consideration.
     * @param switchPortID This input parameter is of type Integer and specifies the switch port
     *                  to be moved.
     * @param dstVLANID This input parameter is of type Integer and specifies the VLAN on 
     *                  which the switch port needs to be moved.
     * @throws DcmInteractionException
     * @return newly created deployment request ID
     */
    public Integer movePort(int switchID, int switchPortID, int dstVLANID) throws DcmInteractionException {
        // Identifies the port by its ID, where movePortToVLAN uses module and number plus the
        // source VLAN.
        try {
            DERequestParameters deParameters = new DERequestParameters();
            deParameters.put(SWITCH_ID_PARAM_NAME, switchID);
            deParameters.put(PORT_ID_PARAM_NAME, switchPortID);
            deParameters.put(DEST_VLAN_ID_PARAM_NAME, dstVLANID);
            // Returns the ID of the new deployment request; the move itself happens when that
            // request runs.
            return this.createDeploymentRequest(switchID, "Switch.MovePort", deParameters);
        }catch (RuntimeException ex) {

            log.errorMessage(ex);
            throw ex;
        }
    }

    /**
     * This workflow component enables you to create a vlan on a given switch. 
     * 
     * @param switchID This input parameter is of type Integer and specifies the switch under 
     *                 consideration.
     * @param vlanName This input parameter is of type String. This is the name of the VLAN.
     *                 Must be unique
     * @param vlanNumber This input parameter is of type Integer. This is the number of the VLAN. 
     *                 Must be unique
     * @throws DcmInteractionException
     * @return newly created deployment request ID
     */
    public Integer createVLAN(int switchID, String vlanName, int vlanNumber) throws DcmInteractionException {
        // Uniqueness of name and number is not checked here; that is left to the workflow.
        try {
            DERequestParameters deParameters = new DERequestParameters();
            deParameters.put(SWITCH_ID_PARAM_NAME, switchID);
            deParameters.put(VLAN_NAME_PARAM_NAME, vlanName);
            deParameters.put(VLAN_NUMBER_PARAM_NAME, vlanNumber);
            // A null vlanName is put into the parameters as it stands.
            return this.createDeploymentRequest(switchID, "Switch.CreateVLAN", deParameters);
        }catch (RuntimeException ex) {

            log.errorMessage(ex);
            throw ex;
        }
    }

    /**
     * This workflow component enables you to remove a vlan from a given switch. 
     * 
     * @param switchID This input parameter is of type Integer and specifies the switch under 
     *                 consideration.
     * @param vlanID This input parameter is of type Integer. This is the ID of an existing VLAN.
     * @throws DcmInteractionException
     * @return newly created deployment request ID
     */
    public Integer removeVLAN(int switchID, int vlanID) throws DcmInteractionException {
        // Only the switch and VLAN IDs are sent; the VLAN number is not.
        try {
            DERequestParameters deParameters = new DERequestParameters();
            deParameters.put(SWITCH_ID_PARAM_NAME, switchID);
            deParameters.put(VLAN_ID_PARAM_NAME, vlanID);
            return this.createDeploymentRequest(switchID, "Switch.RemoveVLAN", deParameters);
        }catch (RuntimeException ex) {

            log.errorMessage(ex);
            throw ex;
        }
    }

    /**
     * This workflow component enables you to turn off a switch port. 
     * 
     * @param switchID This input parameter is of type Integer and specifies the switch under 
     *                 consideration.
     * @param portModule This input parameter is of type String. It represents the module 
     *                   number on the switch of which the port number is a port. <br/>
     *                   It is optional. On those switches which do not support modules, this 
     *                   field holds null.
     * @param portNumber This input parameter is of type Integer and specifies the port to be turned off.
     *                   
     * @throws DcmInteractionException
     * @return newly created deployment request ID
     */
    public Integer turnPortOff(int switchID, String portModule, int portNumber) throws DcmInteractionException {
        // Unlike movePortToVLAN, the module is put even when it is null, so the key is always
        // present.
        try {
            DERequestParameters deParameters = new DERequestParameters();
            deParameters.put(SWITCH_ID_PARAM_NAME, switchID);
            deParameters.put(PORT_MODULE_PARAM_NAME, portModule);
            deParameters.put(PORT_NUMBER_PARAM_NAME, portNumber);
            // The workflow name uses upper-case "OFF"; it must match the workflow name exactly.
            return this.createDeploymentRequest(switchID, "Switch.TurnPortOFF", deParameters);
        }catch (RuntimeException ex) {

            log.errorMessage(ex);
            throw ex;
        }
    }
    
    /**
     * This workflow component enables you to turn on a switch port. 
     * 
     * @param switchID This input parameter is of type Integer and specifies the switch under 
     *                 consideration.
     * @param portModule This input parameter is of type String. It represents the module 
     *                   number on the switch of which the port number is a port. <br/>
     *                   It is optional. On those switches which do not support modules, this 
     *                   field holds null.
     * @param portNumber This input parameter is of type Integer and specifies the port to be turned on.
     *                   
     * @throws DcmInteractionException
     * @return newly created deployment request ID
     */
    public Integer turnPortOn(int switchID, String portModule, int portNumber) throws DcmInteractionException {
        // As in turnPortOff, a null module is still put under the module key.
        try {
            DERequestParameters deParameters = new DERequestParameters();
            deParameters.put(SWITCH_ID_PARAM_NAME, switchID);
            deParameters.put(PORT_MODULE_PARAM_NAME, portModule);
            deParameters.put(PORT_NUMBER_PARAM_NAME, portNumber);
            // The workflow name uses upper-case "ON"; it must match the workflow name exactly.
            return this.createDeploymentRequest(switchID, "Switch.TurnPortON", deParameters);
        }catch (RuntimeException ex) {

            log.errorMessage(ex);
            throw ex;
        }
    }

    /**
     * This workflow component enables you to carry a vlan through a uplink port.
     * 
     * @param switchID This input parameter is of type Integer and specifies the switch under 
     *                 consideration.
     * @param uplinkEndPointID This input parameter is of type Integer and specifies the uplink endpoint of the switch.
     * @param vlanID This input parameter is of type Integer. This is the ID of an existing VLAN.
     * @throws DcmInteractionException
     * @return newly created deployment request ID
     */
    public Integer carryVLANThroughSwitchEndpoint(int switchID, int uplinkEndPointID, int vlanID) throws DcmInteractionException {
        // Carry and clear take the same three parameters and differ only in the workflow they
        // start.
        try {
            DERequestParameters deParameters = new DERequestParameters();
            deParameters.put(SWITCH_ID_PARAM_NAME, switchID);
            deParameters.put(VLAN_ID_PARAM_NAME, vlanID);
            // The uplink endpoint is sent under the shared EndpointID key.
            deParameters.put(ENDPOINT_ID_PARAM_NAME, uplinkEndPointID);
            return this.createDeploymentRequest(switchID, "Switch.CarryVLANThroughSwitchEndpoint", deParameters);
        }catch (RuntimeException ex) {
            log.errorMessage(ex);
            throw ex;
        }
    }

    /**
     * This workflow component enables you to clear a vlan through a uplink port.
     * 
     * @param switchID This input parameter is of type Integer and specifies the switch under 
     *                 consideration.
     * @param uplinkEndPointID This input parameter is of type Integer and specifies the uplink endpoint of the switch.
     * @param vlanID This input parameter is of type Integer. This is the ID of an existing VLAN.
     * @throws DcmInteractionException
     * @return newly created deployment request ID
     */
    public Integer clearVLANFromSwitchEndpoint(int switchID, int uplinkEndPointID, int vlanID) throws DcmInteractionException {
        // Mirrors carryVLANThroughSwitchEndpoint with the opposite workflow.
        try {
            DERequestParameters deParameters = new DERequestParameters();
            deParameters.put(SWITCH_ID_PARAM_NAME, switchID);
            deParameters.put(VLAN_ID_PARAM_NAME, vlanID);
            deParameters.put(ENDPOINT_ID_PARAM_NAME, uplinkEndPointID);
            return this.createDeploymentRequest(switchID, "Switch.ClearVLANFromSwitchEndpoint", deParameters);
        }catch (RuntimeException ex) {
            log.errorMessage(ex);
            throw ex;
        }
    }
    
    /**
     * This workflow component enables you to change the switch endpoint attributes
     * 
     * @param switchID This input parameter is of type Integer and specifies the switch under 
     *                 consideration.
     * @param switchEndPointID This input parameter is of type Integer and specifies the uplink endpoint of the switch.
     * @param newMode This input parameter is of type String.
     * @param newEncapsulation This input parameter is of type String.
     * 
     * @throws DcmInteractionException
     * @return newly created deployment request ID
     */
    
    public Integer changeSwitchEndpointAttributes(int switchID, int switchEndPointID, String newMode,
    		String newEncapsulation) throws DcmInteractionException
    {
    	// Mode and encapsulation are put as given, including null.
    	try {
    		DERequestParameters deParameters = new DERequestParameters();
    		deParameters.put(SWITCH_ID_PARAM_NAME, switchID);
    		deParameters.put(ENDPOINT_ID_PARAM_NAME, switchEndPointID);
    		deParameters.put(SWITCH_END_POINT_PARAM_MODE, newMode);
    		deParameters.put(SWITCH_END_POINT_PARAM_ENCAPSULATION, newEncapsulation);
    		return this.createDeploymentRequest(switchID,
    				"Switch.ChangeSwitchEndpointAttributes", deParameters);
    	}
    	catch (RuntimeException ex)
    	{
    		log.errorMessage(ex);
    		throw ex;
    	}
    }
}
