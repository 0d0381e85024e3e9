package com.quasavio.ejb.dcm.interaction;

/**
 * This component allows other workflow developers to interact with the switch. 
 * 
 */
public class SwitchComponentProxy implements ISwitchComponentProxy 
{
    /** IBM Copyright declaration */
    public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n5724-F75\n(C) Copyright IBM Corp. " + " 2003, 2004, 2005, 2006\n"
            + "All Rights Reserved\n" + "US Government Users Restricted Rights -Use, duplication or \n"
            + "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Each proxy owns its own bean; every call below forwards to it with the arguments unchanged.
     */
    private SwitchComponentBean bean = new SwitchComponentBean();
    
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
        // Argument order is kept as given; the bean puts the endpoint under the EndpointID key.
        return bean.carryVLANThroughSwitchEndpoint(switchID, uplinkEndPointID, vlanID);
    }

    /**
     * This workflow component enables you to change the switch endpoint attributes
     * 
     * @param switchID This input parameter is of type Integer and specifies the switch under 
     *                 consideration.
     * @param uplinkEndPointID This input parameter is of type Integer and specifies the uplink endpoint of the switch.
     * @param newMode This input parameter is of type String.
     * @param newEncapsulation This input parameter is of type String.
     * 
     * @throws DcmInteractionException
     * @return newly created deployment request ID
     */
    public Integer changeSwitchEndpointAttributes(int switchID, int uplinkEndPointID, String newMode,
    		String newEncapsulation) throws DcmInteractionException {
        // The parameter is named uplinkEndPointID here but is passed to the bean as the switch
        // endpoint ID.
        return bean.changeSwitchEndpointAttributes(switchID, uplinkEndPointID, newMode,newEncapsulation);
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
        // Returns the deployment request ID created by the bean.
        return bean.clearVLANFromSwitchEndpoint(switchID, uplinkEndPointID, vlanID);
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
        // Name and number uniqueness is left to the workflow the bean starts.
        return bean.createVLAN(switchID, vlanName, vlanNumber);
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
        // Forwards the port ID form of the move, not the module and number form.
        return bean.movePort(switchID, switchPortID, dstVLANID);
    }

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
        // A null portModule is passed on; the bean then leaves the module key out.
        return bean.movePortToVLAN(switchID, srcVLANID, dstVLANID, portModule, portNumber);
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
        // Forwards to the bean, which starts the remove workflow.
        return bean.removeVLAN(switchID, vlanID);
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
        // A null portModule is passed on, and the bean puts it under the module key.
        return bean.turnPortOff(switchID, portModule, portNumber);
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
        // Same forwarding as turnPortOff, starting the turn-on workflow.
        return bean.turnPortOn(switchID, portModule, portNumber);
    }    
}
