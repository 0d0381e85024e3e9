/*
 * Contract for inserting, deleting and finding JavaPluginParameterInfo beans, either by their own
 * long id or by the owning plugin info.
 */
package com.ibm.tivoli.orchestrator.de.dto.dao;

import com.ibm.tivoli.orchestrator.de.dto.JavaPluginParameterInfo;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;

public interface JavaPluginParameterInfoDAO {
    public long insert(Connection con, JavaPluginParameterInfo bean) throws SQLException;
    public void delete(Connection con, long id) throws SQLException;
    public JavaPluginParameterInfo findByPrimaryKey(Connection con, long id) throws SQLException;
    /**
     * The plugin info id is a String here, while the bean's own id is a long.
     */
    public Collection findByJavaPluginInfoId(Connection con, String javaPluginInfoId) throws SQLException;
}
