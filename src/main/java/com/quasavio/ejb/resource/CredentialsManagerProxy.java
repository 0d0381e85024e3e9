/*
 * Looks up stored credentials of several kinds through static finders on the data-model classes,
 * and turns a missing row into an ObjectNotFoundException with an error code specific to that
 * kind. Each public method takes its own connection from ConnectionManager and closes it in a
 * finally block, so the connection is released whether the lookup returns or throws. The
 * endpoint-and-key lookup either searches by key or, for the keyword default, hands off to a
 * private helper that reads the endpoint's default credentials id on the caller's connection. The
 * class keeps no fields, so calls share no state.
 */
package com.quasavio.ejb.resource;

import com.quasavio.kanaha.datacentermodel.PasswordCredentials;
import com.quasavio.kanaha.datacentermodel.ProtocolEndPoint;
import com.quasavio.kanaha.datacentermodel.RsaCredentials;
import com.quasavio.kanaha.datacentermodel.SNMPCredentials;
import com.quasavio.kanaha.datacentermodel.UserCredentials;
import com.quasavio.kanaha.datacentermodel.inprocess.ConnectionManager;
import com.quasavio.kanaha.util.exception.ErrorCode;
import com.quasavio.kanaha.util.exception.ObjectNotFoundException;

import java.sql.Connection;

public class CredentialsManagerProxy implements ICredentialsManagerProxy {

    public CredentialsManagerProxy()
    {
        
    }
    
    /**
     * key must be non-null, since trim is called on it first; surrounding spaces are ignored, so "
     * Default " trims to "Default", matches case-insensitively and takes the default path.
     */
    public UserCredentials findCredentialsBySAPAndKey(int sapId,
            String key) throws ObjectNotFoundException {
        
        // Obtained before the try, so if getConnection itself throws, the finally block and
        // closeConnection are not reached.
        Connection conn = ConnectionManager.getConnection();
        try
        {
            UserCredentials userCred = null;
            
            // when user wants to specify the default UserCredentials of a ProtocolEndPoint
            // in the DE workflow, a 'default' keyword is used. remember this is case insensitive
            // and the Strings in this check must not be translated.
            if (key.trim().equalsIgnoreCase("default")) //$NON-NLS-1$
            {
                userCred = this.findDefaultUserCredentials(conn, sapId);
            }
            else
            {
                userCred = 
                    UserCredentials.findUserCredentialsByProtocolEndPointAndSearchKey(conn, sapId,
                            key);
            }
            
            // Covers two cases: a key search that finds no match, and a default id that is set but
            // resolves to no credentials row; the message gets the endpoint id and the raw,
            // untrimmed key.
            if(userCred == null)
            {
                throw new ObjectNotFoundException(ErrorCode.COPJEE046EejbCannotResolveCredentials, 
                        new String[]{ String.valueOf(sapId), key });
            }
            
            return userCred;
        }
        finally
        {
            ConnectionManager.closeConnection(conn);
        }
    }
    
    /**
     * Same pattern as the other id lookups: a null result from the finder becomes an
     * ObjectNotFoundException carrying the id as text.
     */
    public UserCredentials findUserCredentialsById(int credentialsId) throws ObjectNotFoundException
    {
        Connection conn = ConnectionManager.getConnection();
        try
        {
            UserCredentials cred = UserCredentials.findById(conn, credentialsId);
            if(cred == null)
            {
                throw new ObjectNotFoundException(ErrorCode.COPJEE038EdeCannotFindUserCredentials, 
                        String.valueOf(credentialsId));
            }
            
            return cred;
        }
        finally
        {
            ConnectionManager.closeConnection(conn);
        }
    }
    
    public PasswordCredentials findPasswordCredentials(int passwordCredId) throws ObjectNotFoundException
    {
        Connection conn = ConnectionManager.getConnection();
        try
        {
            PasswordCredentials cred = PasswordCredentials.findPasswordCredentialsById(conn, passwordCredId);
            if(cred == null)
            {
                throw new ObjectNotFoundException(ErrorCode.COPJEE034EdeCannotFindPasswordCredentials, 
                        String.valueOf(passwordCredId));
            }
            
            return cred;
        }
        finally
        {
            ConnectionManager.closeConnection(conn);
        }
    }
    
    public SNMPCredentials findSNMPCredentials(int snmpCredId) throws ObjectNotFoundException
    {
        Connection conn = ConnectionManager.getConnection();
        try
        {
            SNMPCredentials cred = SNMPCredentials.findSNMPCredentialsById(conn, snmpCredId);
            if(cred == null)
            {
                throw new ObjectNotFoundException(ErrorCode.COPJEE036EdeCannotFindSNMPCredentials, 
                        String.valueOf(snmpCredId));
            }
            
            return cred;
        }
        finally
        {
            ConnectionManager.closeConnection(conn);
        }
    }
    
    public RsaCredentials findRsaCredentials(int rsaCredId) throws ObjectNotFoundException
    {
        Connection conn = ConnectionManager.getConnection();
        try
        {
            RsaCredentials cred = RsaCredentials.findRsaCredentialsById(conn, rsaCredId);
            if(cred == null)
            {
                throw new ObjectNotFoundException(ErrorCode.COPJEE035EdeCannotFindRSACredentials, 
                        String.valueOf(rsaCredId));
            }
            
            return cred;
        }
        finally
        {
            ConnectionManager.closeConnection(conn);
        }
    }
    
    /**
     * Uses the connection it is given and does not close it, because closing stays with
     * findCredentialsBySAPAndKey. It throws for a missing endpoint or an endpoint with no default
     * credentials id, but returns null when that id finds no row, which leaves the caller to
     * throw.
     */
    private UserCredentials findDefaultUserCredentials(Connection conn, int sapId) throws ObjectNotFoundException
    {
        UserCredentials userCred = null;
        ProtocolEndPoint targetPEP = ProtocolEndPoint.findById(conn, sapId); 
        if(targetPEP != null)
        {
            // get its default UserCredentials
            if( targetPEP.getDefaultCredentialsId() != null)
            {
                userCred = UserCredentials.findById(conn, targetPEP.getDefaultCredentialsId());
            }
            else
            {
                // no default UserCredentialsId is set
                throw new ObjectNotFoundException(ErrorCode.COPJEE051EejbNoDefaultCredentials, targetPEP.getName());
            }
        }
        else
        {
            // no ProtocolEndPoint with this id
            throw new ObjectNotFoundException(ErrorCode.COPJEE031EdcmObjectNotFound, 
                    new String[] {ProtocolEndPoint.TYPE.getName(), String.valueOf(sapId)});        
        }
        return userCred;
    }   
}
