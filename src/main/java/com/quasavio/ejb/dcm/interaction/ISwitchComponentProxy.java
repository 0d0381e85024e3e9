/*
 * Declares the switch operations a caller can request. Each names its switch by an integer
 * computer-system id and the target endpoint, port or VLAN by further ints or strings. All nine
 * methods return an Integer and may throw DcmInteractionException, so callers must handle that
 * exception at every call.
 */
package com.quasavio.ejb.dcm.interaction;

public interface ISwitchComponentProxy {

    public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n" +
                                               "5724-F75\n" +
                                               "(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\n" +
                                               "All Rights Reserved\n" +
                                               "US Government Users Restricted Rights -" +
                                               "Use, duplication or \n" +
                                               "disclosure restricted by GSA ADP " +
                                               "Schedule Contract with IBM Corp.";

    /**
     * One call carries a single configVariable and configValue pair as strings, so changing
     * several attributes of an endpoint takes one call per pair.
     */
    public Integer changeSwitchEndpointAttributes(int switchComputerSystemId, int switchEndpointId, String configVariable, String configValue) throws DcmInteractionException;

    /**
     * Takes the target VLAN id alongside a name and an id for a new VLAN, so callers must supply
     * all five values.
     */
    public Integer movePortToVLAN(int switchComputerSystemId,
                                  int portIndex,
                                  int targetPortVlanId,
                                  String newVLANName,
                                  int newVLANId) throws DcmInteractionException;

    public Integer carryVLANThroughSwitchEndpoint(int switchComputerSystemId,
                                                  int switchEndpointId,
                                                  int taggedVlanId) throws DcmInteractionException;

    /**
     * The first parameter is called switchId here rather than switchComputerSystemId; Java binds
     * arguments by position, so callers pass the same switch id as for the other methods.
     */
    public Integer clearVLANFromSwitchEndpoint(int switchId,
                                               int switchEndpointId,
                                               int vlanId) throws DcmInteractionException;

    public Integer removeVLAN(int switchComputerSystemId,
                              int vlanId) throws DcmInteractionException;

    public Integer createVLAN(int switchComputerSystemId,
                              String vlanName,
                              int vlanId) throws DcmInteractionException;

    /**
     * Ports are addressed here by a type string plus an id, whereas movePortToVLAN and movePort
     * address them by an index.
     */
    public Integer turnPortOn(int switchComputerSystemId,
                              String portType,
                              int portId) throws DcmInteractionException;

    public Integer turnPortOff(int switchComputerSystemId,
                               String portType,
                               int portId) throws DcmInteractionException;

    public Integer movePort(int sourceComputerSystemId,
                            int sourcePortIndex,
                            int destinationComputerSystemId) throws DcmInteractionException;

}
