/*
 * Declares the credential lookups: one resolves user credentials from an endpoint id plus a search
 * key or the default keyword, and the others fetch one kind of credential by id; each declares
 * ObjectNotFoundException for absence.
 */
package com.quasavio.ejb.resource;

import com.quasavio.kanaha.datacentermodel.PasswordCredentials;
import com.quasavio.kanaha.datacentermodel.RsaCredentials;
import com.quasavio.kanaha.datacentermodel.SNMPCredentials;
import com.quasavio.kanaha.datacentermodel.UserCredentials;
import com.quasavio.kanaha.util.exception.ObjectNotFoundException;

public interface ICredentialsManagerProxy {
    
    public UserCredentials findCredentialsBySAPAndKey(int sapId,
            String key) throws ObjectNotFoundException;
    
    public UserCredentials findUserCredentialsById(int credentialsId) throws ObjectNotFoundException;
    
    public PasswordCredentials findPasswordCredentials(int passwordCredId) throws ObjectNotFoundException;
    
    public SNMPCredentials findSNMPCredentials(int snmpCredId) throws ObjectNotFoundException;
    
    public RsaCredentials findRsaCredentials(int rsaCredId) throws ObjectNotFoundException;
}
