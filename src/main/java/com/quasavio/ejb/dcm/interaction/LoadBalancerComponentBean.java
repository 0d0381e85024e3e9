/*
 * Turns load-balancer operations into deployment requests. Each public method packs its arguments
 * into a new DERequestParameters under fixed key names. It then hands the map, a workflow name
 * such as LoadBalancer.CreateVirtualIP and the load balancer id to the inherited
 * createDeploymentRequest, returning the Integer it gives back. Only addRealIPToVirtualIP reads
 * the data model first: it opens a connection from ConnectionManager, refuses a real IP that
 * already exists for the virtual IP and interface pair, and closes the connection in a finally
 * block. A RuntimeException is logged and rethrown unchanged; other exceptions pass through
 * unlogged.
 */
package com.quasavio.ejb.dcm.interaction;

import com.ibm.tivoli.orchestrator.de.DEErrorCode;
import com.ibm.tivoli.tpm.networking.model.RealIp;
import com.quasavio.kanaha.datacentermodel.inprocess.ConnectionManager;
import com.quasavio.kanaha.util.logging.TIOLogger;

import java.sql.Connection;

/**
 * Creates load-balancer deployment requests; runtime errors are logged and rethrown.
 */
public class LoadBalancerComponentBean extends BaseComponent {

    public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n" +
                                               "5724-F75\n" +
                                               "(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\n" +
                                               "All Rights Reserved\n" +
                                               "US Government Users Restricted Rights -" +
                                               "Use, duplication or \n" +
                                               "disclosure restricted by GSA ADP " +
                                               "Schedule Contract with IBM Corp.";

    /**
     * Static, so every instance shares one logger; each catch block below writes the
     * RuntimeException to it before rethrowing.
     */
    private static TIOLogger log = TIOLogger.getTIOLogger(LoadBalancerComponentBean.class);

    // Names of the parameters that get passed into the interim workflows.
    private static final String LOAD_BALANCER_ID_PARAM_NAME = "LoadBalancerID";
    private static final String CLUSTER_ID_PARAM_NAME = "ClusterID";
    private static final String NETITF_ID_PARAM_NAME = "NetworkInterfaceID";
    /**
     * Key for the target virtual IP in addRealIPToVirtualIP; removeVirtualIP uses VIPID instead,
     * so a workflow reading one key will not find the other.
     */
    private static final String DEST_VIP_ID_PARAM_NAME = "DestinationVIPID";
    private static final String VIP_ID_PARAM_NAME = "VIPID";
    /**
     * createVirtualIP stores vipName and virtualIPAddr under these two separate keys.
     */
    private static final String VIP_NAME_PARAM_NAME = "VIPName";
    private static final String VIP_PARAM_NAME = "VirtualIPAddress";
    private static final String IN_PORT_FIRST_PARAM_NAME = "INTcpPortFirst";
    private static final String IN_PORT_LAST_PARAM_NAME = "INTcpPortLast";
    private static final String OUT_PORT_PARAM_NAME = "OUTTcpPort";
    private static final String ALGORITHM_PARAM_NAME = "BalancingAlgorithm";
    private static final String PROTOCOL_PARAM_NAME = "Protocol";
    private static final String PORT_PARAM_NAME = "Port";
    private static final String WEIGHT_PARAM_NAME = "Weight";
    private static final String MAX_CONNECTIONS_PARAM_NAME = "MaxConnections";
    /**
     * Used only by removeRealIPFromVirtualIP, which names the real IP by its own id rather than by
     * the virtual IP and interface pair that addRealIPToVirtualIP checks.
     */
    private static final String RIP_ID_PARAM_NAME = "RealIPID";

    //---------------------------------------------------------------------------------

    /**
     * Add the specified NetworkInterface as a real IP of the specified virtual IP.
     * Fails if that real IP already exists.
     */
    public Integer addRealIPToVirtualIP(int loadBalancerComputerSystemId,
                                        int networkInterfaceId,
                                        int port, String protocol,
                                        double weight,
                                        int maxConnections,
                                        int virtualIPId) throws DcmInteractionException {

        // Obtained before the try, so if getConnection throws there is nothing for the finally
        // block to close, and that exception is not logged here.
        Connection conn = ConnectionManager.getConnection();
        try {
            // Looks up an existing real IP for this exact virtual IP and interface pair; the
            // connection serves only this check and is not passed on to the request.
            RealIp rip = RealIp.findByVirtualIpAndNetworkInterface(conn, virtualIPId,
                                                                   networkInterfaceId);
            // A non-null match aborts before any parameters are built, so no deployment request is
            // created; for example virtualIPId 12 and networkInterfaceId 7 give the message
            // arguments {"12", "7"}.
            if (rip != null) {
                throw new DcmInteractionException(DEErrorCode.COPJEE042EdeRealIPExistsAlready,
                                new String[] {"" + virtualIPId, "" + networkInterfaceId});
            }

            DERequestParameters paramsDB = new DERequestParameters();

            paramsDB.put(LOAD_BALANCER_ID_PARAM_NAME, loadBalancerComputerSystemId);
            paramsDB.put(NETITF_ID_PARAM_NAME, networkInterfaceId);
            paramsDB.put(PORT_PARAM_NAME, port);
            paramsDB.put(PROTOCOL_PARAM_NAME, protocol);
            paramsDB.put(WEIGHT_PARAM_NAME, weight);
            paramsDB.put(MAX_CONNECTIONS_PARAM_NAME, maxConnections);
            paramsDB.put(DEST_VIP_ID_PARAM_NAME, virtualIPId);

            // The load balancer id is passed both as the request target and, above, as the
            // LoadBalancerID parameter.
            return createDeploymentRequest(loadBalancerComputerSystemId,
                                         "LoadBalancer.AddRealIPToVirtualIP",
                                         paramsDB);
        } catch (RuntimeException ex) {
            log.errorMessage(ex);
            throw ex;
        } finally {
            // Runs on every exit path once the connection is obtained, including the duplicate
            // exception and a normal return from createDeploymentRequest, so the lookup connection
            // is released each time.
            ConnectionManager.closeConnection(conn);
        }
    }

    //---------------------------------------------------------------------------------

    /**
     * Remove the specified real IP from the load-balancing configuration.
     */
    public Integer removeRealIPFromVirtualIP(int loadBalancerComputerSystemId,
                                             int realIPId)
            throws DcmInteractionException {

        // No lookup and no connection here: the real IP id goes to the workflow unchecked, unlike
        // the duplicate check done when adding.
        try {

            DERequestParameters paramsDB = new DERequestParameters();

            paramsDB.put(LOAD_BALANCER_ID_PARAM_NAME, loadBalancerComputerSystemId);
            paramsDB.put(RIP_ID_PARAM_NAME, realIPId);

            return createDeploymentRequest(loadBalancerComputerSystemId,
                                         "LoadBalancer.RemoveRealIPFromVirtualIP",
                                         paramsDB);
        } catch (RuntimeException ex) {
            log.errorMessage(ex);
            throw ex;
        }
    }

    //---------------------------------------------------------------------------------

    /**
     * Create a virtual IP on the load balancer.
     */
    public Integer createVirtualIP(int loadBalancerComputerSystemId,
                                      Integer clusterId,
                                      String vipName,
                                      String virtualIPAddr,
                                      int inPortFirst,
                                      int inPortLast,
                                      int outPort,
                                      String algorithm)
            throws DcmInteractionException {

        // clusterId is the only boxed argument, so it may be null; the ports go in as given, with
        // no check here that inPortFirst is at most inPortLast.
        try {
            DERequestParameters paramsDB = new DERequestParameters();

            paramsDB.put(LOAD_BALANCER_ID_PARAM_NAME, loadBalancerComputerSystemId);
            paramsDB.put(CLUSTER_ID_PARAM_NAME, clusterId);
            paramsDB.put(VIP_NAME_PARAM_NAME, vipName);
            paramsDB.put(VIP_PARAM_NAME, virtualIPAddr);
            paramsDB.put(IN_PORT_FIRST_PARAM_NAME, inPortFirst);
            paramsDB.put(IN_PORT_LAST_PARAM_NAME, inPortLast);
            paramsDB.put(OUT_PORT_PARAM_NAME, outPort);
            paramsDB.put(ALGORITHM_PARAM_NAME, algorithm);

            return createDeploymentRequest(loadBalancerComputerSystemId,
                                         "LoadBalancer.CreateVirtualIP",
                                         paramsDB);
        } catch (RuntimeException ex) {
            log.errorMessage(ex);
            throw ex;
        }
    }

    /**
     * Remove a virtual IP from the load balancer.
     */
    public Integer removeVirtualIP(int loadBalancerComputerSystemId,
                                   int vipId)
            throws DcmInteractionException {

        // Keys the virtual IP under VIPID rather than the DestinationVIPID used when adding a real
        // IP.
        try {
            DERequestParameters paramsDB = new DERequestParameters();

            paramsDB.put(LOAD_BALANCER_ID_PARAM_NAME, loadBalancerComputerSystemId);
            paramsDB.put(VIP_ID_PARAM_NAME, vipId);

            return createDeploymentRequest(loadBalancerComputerSystemId,
                                         "LoadBalancer.RemoveVirtualIP",
                                         paramsDB);
        } catch (RuntimeException ex) {
            log.errorMessage(ex);
            throw ex;
        }
    }
}
