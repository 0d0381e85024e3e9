/*
 * Tests lookups of credentials through CredentialsManagerProxy, by end point and key or by id. The
 * data are end point 10 with three credentials and end point 11 with none. The key " Default "
 * resolves like "default", to the end point's default_credentials_id; other keys are matched
 * against the third value of a credentials row. Typed finders return a row by id only when its
 * fourth value matches the finder.
 */
package com.quasavio.ejb.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;


import org.junit.Before;
import org.junit.Test;

import com.quasavio.kanaha.datacentermodel.DatabaseTestCase;
import com.quasavio.kanaha.util.exception.ErrorCode;
import com.quasavio.kanaha.util.exception.ObjectNotFoundException;

public class CredentialsManagerProxyTest extends DatabaseTestCase {

	private final ICredentialsManagerProxy credentials = new CredentialsManagerProxy();

	/** End point 10 with password (its default), snmp and rsa credentials; end point 11 with none. */
	@Before
	public void endPointsWithCredentials() throws Exception {
		sql("INSERT INTO dcm_object (id, type_id, name) VALUES (10, 8, 'ssh')",
				"INSERT INTO protocol_end_point (id, default_credentials_id) VALUES (10, 12)",
				"INSERT INTO dcm_object (id, type_id, name) VALUES (11, 8, 'telnet')",
				"INSERT INTO protocol_end_point (id) VALUES (11)",
				"INSERT INTO credentials VALUES (12, 10, 'admin', 'password')",
				"INSERT INTO credentials VALUES (13, 10, 'public', 'snmp')",
				"INSERT INTO credentials VALUES (14, 10, 'deploy', 'rsa')");
	}

	@Test
	public void credentialsFoundByEndPointAndKeyOrById() {
		assertEquals(13, credentials.findCredentialsBySAPAndKey(10, "public").getId());
		assertEquals(12, credentials.findCredentialsBySAPAndKey(10, " Default ").getId());
		// Each typed finder is given an id whose row has the matching type; the second test shows
		// a mismatch.
		assertEquals(14, credentials.findUserCredentialsById(14).getId());
		assertEquals(12, credentials.findPasswordCredentials(12).getId());
		assertEquals(13, credentials.findSNMPCredentials(13).getId());
		assertEquals(14, credentials.findRsaCredentials(14).getId());
	}

	@Test
	public void missingCredentialsAreReported() {
		try {
			// An unknown key reports the end point id and the key.
			credentials.findCredentialsBySAPAndKey(10, "nobody");
			fail();
		} catch (ObjectNotFoundException e) {
			assertEquals("COPJEE046EejbCannotResolveCredentials: 10, nobody", e.getMessage());
		}
		try {
			// An end point without a default is named by its dcm_object name.
			credentials.findCredentialsBySAPAndKey(11, "default");
			fail();
		} catch (ObjectNotFoundException e) {
			assertEquals("COPJEE051EejbNoDefaultCredentials: telnet", e.getMessage());
		}
		try {
			// An unknown end point is reported by type and id.
			credentials.findCredentialsBySAPAndKey(99, "default");
			fail();
		} catch (ObjectNotFoundException e) {
			assertEquals("COPJEE031EdcmObjectNotFound: ProtocolEndPoint, 99", e.getMessage());
		}
		try {
			// Id 13 exists but is a snmp row, so the password finder reports it as not found.
			credentials.findPasswordCredentials(13);
			fail();
		} catch (ObjectNotFoundException e) {
			assertEquals(ErrorCode.COPJEE034EdeCannotFindPasswordCredentials, e.getErrorCode());
		}
	}
}
