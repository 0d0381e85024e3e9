-- Tables and sequences of the deployment engine (H2 in Oracle mode).
-- Flags are CHAR(1) 'Y'/'N'; every *_AUD table starts with the audit columns.
CREATE SEQUENCE request_id;
CREATE SEQUENCE request_context_variable_id;
CREATE SEQUENCE sq_audit_id;
CREATE SEQUENCE sq_workflow;
CREATE SEQUENCE sq_instruction;
CREATE SEQUENCE sq_instruction_operand;
CREATE SEQUENCE sq_formal_parameter;
CREATE SEQUENCE sq_formal_parameter_permission;
CREATE SEQUENCE sq_exception_handler;
CREATE SEQUENCE sq_workflow_execution_log;
CREATE SEQUENCE sq_java_plugin_parameter_id;
CREATE SEQUENCE sq_tcdriver_file_id;

-- Tables whose changes are audited, at a level.
CREATE TABLE AUDIT_SCOPE (table_name VARCHAR2(64) PRIMARY KEY, audit_level NUMBER(10));

CREATE TABLE WORKFLOW4 (workflow_id NUMBER(19) PRIMARY KEY, workflow_name VARCHAR2(255), implements_ldo VARCHAR2(255),
  legacy_workflow_id VARCHAR2(255), tcdriver_id NUMBER(10), source_code CLOB, locale_sensitive CHAR(1), is_editable CHAR(1),
  is_logical_operation CHAR(1), deprecated VARCHAR2(4000));
CREATE TABLE WORKFLOW4_AUD (audit_id NUMBER(10) PRIMARY KEY, audit_time TIMESTAMP, audit_username VARCHAR2(255),
  audit_business_context VARCHAR2(255), audit_operation_type_id NUMBER(10),
  workflow_id NUMBER(19), workflow_name VARCHAR2(255), implements_ldo VARCHAR2(255),
  legacy_workflow_id VARCHAR2(255), tcdriver_id NUMBER(10), source_code CLOB, locale_sensitive CHAR(1), is_editable CHAR(1),
  is_logical_operation CHAR(1), deprecated VARCHAR2(4000));
CREATE TABLE WORKFLOW_INSTRUCTION (instruction_id NUMBER(19) PRIMARY KEY, workflow_id NUMBER(19), opcode VARCHAR2(64),
  instruction_index NUMBER(10), is_xa CHAR(1), source_line NUMBER(10), source_column NUMBER(10));
CREATE TABLE WORKFLOW_INSTRUCTION_OPERAND (operand_id NUMBER(19) PRIMARY KEY, instruction_id NUMBER(19), workflow_id NUMBER(19),
  operand_name VARCHAR2(255), operand_index NUMBER(10), operand_type VARCHAR2(32), source_line NUMBER(10), source_column NUMBER(10),
  boolean_value CHAR(1), integer_value NUMBER(10), string_value VARCHAR2(4000), is_empty_string CHAR(1), clob_value CLOB,
  name_value VARCHAR2(4000));
CREATE TABLE FORMAL_PARAMETER (formal_parameter_id NUMBER(19) PRIMARY KEY, parameter_name VARCHAR2(255),
  parameter_position NUMBER(10), workflow_id NUMBER(19), is_input CHAR(1), is_array CHAR(1), is_output CHAR(1),
  is_encrypted CHAR(1));
CREATE TABLE FORMAL_PARAMETER_PERMISSION (formal_parameter_permission_id NUMBER(19) PRIMARY KEY,
  formal_parameter_id NUMBER(19), instance_permission_id NUMBER(10));
CREATE TABLE EXCEPTION_HANDLER (exception_handler_id NUMBER(19) PRIMARY KEY, exception_table_id NUMBER(19),
  handler_position NUMBER(10), exception_type VARCHAR2(255), first_instruction_index NUMBER(10), handler_type VARCHAR2(16));

CREATE TABLE DEPLOYMENT_REQUEST (deployment_request_id NUMBER(19) PRIMARY KEY, error_code VARCHAR2(64),
  error_message VARCHAR2(4000), error_detail CLOB, is_in_progress CHAR(1), is_successful CHAR(1), is_cancelled CHAR(1),
  create_datetime TIMESTAMP, create_username VARCHAR2(255), attempts NUMBER(10), workflow_name VARCHAR2(255),
  pending_action VARCHAR2(32));
CREATE TABLE DEPLOYMENT_REQUEST_AUD (audit_id NUMBER(10) PRIMARY KEY, audit_time TIMESTAMP, audit_username VARCHAR2(255),
  audit_business_context VARCHAR2(255), audit_operation_type_id NUMBER(10),
  deployment_request_id NUMBER(19), error_code VARCHAR2(64),
  error_message VARCHAR2(4000), error_detail CLOB, is_in_progress CHAR(1), is_successful CHAR(1), is_cancelled CHAR(1),
  create_datetime TIMESTAMP, create_username VARCHAR2(255), attempts NUMBER(10), workflow_name VARCHAR2(255),
  pending_action VARCHAR2(32));
CREATE TABLE REQUEST_CONTEXT_VARIABLE (request_context_variable_id NUMBER(19) PRIMARY KEY, deployment_request_id NUMBER(19),
  name VARCHAR2(255), input_b CHAR(1), output_b CHAR(1), value VARCHAR2(4000), output_value VARCHAR2(4000),
  encrypted_b CHAR(1), array_index NUMBER(10));
CREATE TABLE WORKFLOW_EXECUTION_LOG (log_id NUMBER(19) PRIMARY KEY, deployment_request_id NUMBER(19), datetime TIMESTAMP,
  call_stack_level NUMBER(10), text VARCHAR2(4000), position NUMBER(10), workflow_name VARCHAR2(255),
  log_level VARCHAR2(16), record_type VARCHAR2(32));
CREATE TABLE WORKFLOW_EXECUTION_LOG_DETAIL (log_id NUMBER(19), position NUMBER(10), array_index NUMBER(10),
  name VARCHAR2(255), value VARCHAR2(4000), is_encrypted CHAR(1), PRIMARY KEY (log_id, position, array_index));

CREATE TABLE java_plugin (java_plugin_id VARCHAR2(255) PRIMARY KEY, name VARCHAR2(255), class_name VARCHAR2(512),
  tcdriver_id NUMBER(10), description VARCHAR2(4000), deprecated VARCHAR2(4000));
CREATE TABLE java_plugin_AUD (audit_id NUMBER(10) PRIMARY KEY, audit_time TIMESTAMP, audit_username VARCHAR2(255),
  audit_business_context VARCHAR2(255), audit_operation_type_id NUMBER(10),
  java_plugin_id VARCHAR2(255), name VARCHAR2(255), class_name VARCHAR2(512),
  tcdriver_id NUMBER(10), description VARCHAR2(4000), deprecated VARCHAR2(4000));
CREATE TABLE java_plugin_parameter (java_plugin_parameter_id NUMBER(19) PRIMARY KEY, parameter_name VARCHAR2(255),
  is_input CHAR(1), is_output CHAR(1), java_plugin_id VARCHAR2(255), is_encrypted CHAR(1));

CREATE TABLE RESOURCE_REQUEST_LOCK_KEY (DCM_OBJECT_ID NUMBER(10), deployment_request_id NUMBER(10), LOCK_KEY NUMBER(19),
  ACQUIRE_DATETIME TIMESTAMP, PRIMARY KEY (DCM_OBJECT_ID, deployment_request_id));
CREATE TABLE RESOURCE_REQUEST_LOCK_KEY_AUD (audit_id NUMBER(10) PRIMARY KEY, audit_time TIMESTAMP,
  audit_username VARCHAR2(255), audit_business_context VARCHAR2(255), audit_operation_type_id NUMBER(10),
  DCM_OBJECT_ID NUMBER(10), deployment_request_id NUMBER(10), LOCK_KEY NUMBER(19), ACQUIRE_DATETIME TIMESTAMP);

CREATE TABLE tcdriver_file (tcdriver_file_id NUMBER(19) PRIMARY KEY, source VARCHAR2(1024), destination VARCHAR2(1024),
  tcdriver_id NUMBER(19), type VARCHAR2(64));
CREATE TABLE tcdriver_file_AUD (audit_id NUMBER(10) PRIMARY KEY, audit_time TIMESTAMP, audit_username VARCHAR2(255),
  audit_business_context VARCHAR2(255), audit_operation_type_id NUMBER(10),
  tcdriver_file_id NUMBER(19), source VARCHAR2(1024), destination VARCHAR2(1024), tcdriver_id NUMBER(19), type VARCHAR2(64));

-- The workflows bound to an object or a device model: they implement logical operations for it.
CREATE TABLE dcm_object_workflow (dcm_object_id NUMBER(10), workflow_name VARCHAR2(255));
CREATE TABLE tcdriver (tcdriver_id NUMBER(10) PRIMARY KEY, name VARCHAR2(255) UNIQUE);
CREATE TABLE instance_permission (instance_permission_id NUMBER(10) PRIMARY KEY, name VARCHAR2(255) UNIQUE);

-- Data center model. All objects share one id space and the table dcm_object (lock time in epoch
-- milliseconds); a kind with attributes of its own has a table keyed by the same id.
CREATE SEQUENCE sq_recommendation;
CREATE SEQUENCE sq_dcm_object START WITH 100000;
CREATE TABLE dcm_object_type (type_id NUMBER(10) PRIMARY KEY, name VARCHAR2(64));
INSERT INTO dcm_object_type (type_id, name) VALUES (0, 'Kanaha');
INSERT INTO dcm_object_type (type_id, name) VALUES (1, 'Server');
INSERT INTO dcm_object_type (type_id, name) VALUES (2, 'Cluster');
INSERT INTO dcm_object_type (type_id, name) VALUES (3, 'Application');
INSERT INTO dcm_object_type (type_id, name) VALUES (4, 'ManagedSystem');
INSERT INTO dcm_object_type (type_id, name) VALUES (5, 'BootServer');
INSERT INTO dcm_object_type (type_id, name) VALUES (6, 'InterfaceCardPort');
INSERT INTO dcm_object_type (type_id, name) VALUES (7, 'TerminalServer');
INSERT INTO dcm_object_type (type_id, name) VALUES (8, 'ProtocolEndPoint');
INSERT INTO dcm_object_type (type_id, name) VALUES (9, 'NetworkInterface');
INSERT INTO dcm_object_type (type_id, name) VALUES (10, 'Nic');
INSERT INTO dcm_object_type (type_id, name) VALUES (11, 'LoadBalancer');
INSERT INTO dcm_object_type (type_id, name) VALUES (12, 'Router');
INSERT INTO dcm_object_type (type_id, name) VALUES (13, 'Switch');
INSERT INTO dcm_object_type (type_id, name) VALUES (14, 'FcPort');
INSERT INTO dcm_object_type (type_id, name) VALUES (15, 'FcSwitch');
INSERT INTO dcm_object_type (type_id, name) VALUES (16, 'SanFrame');
INSERT INTO dcm_object_type (type_id, name) VALUES (17, 'DeviceModel');
INSERT INTO dcm_object_type (type_id, name) VALUES (18, 'Script');
CREATE TABLE dcm_object (id NUMBER(10) PRIMARY KEY, type_id NUMBER(10) NOT NULL, name VARCHAR2(255),
  locked_until NUMBER(19), failed CHAR(1) DEFAULT 'N' NOT NULL, ignored_by_resource_broker CHAR(1) DEFAULT 'N' NOT NULL,
  new_discovered CHAR(1) DEFAULT 'N' NOT NULL, device_model_id NUMBER(10));
CREATE TABLE dcm_object_property (component_id NUMBER(10), dcm_object_id NUMBER(10), name VARCHAR2(255),
  value VARCHAR2(4000), PRIMARY KEY (component_id, dcm_object_id, name));
CREATE TABLE server (id NUMBER(10) PRIMARY KEY, cluster_id NUMBER(10), pool_id NUMBER(10),
  is_virtual CHAR(1) DEFAULT 'N' NOT NULL, physical_container_id NUMBER(10));
CREATE TABLE cluster (id NUMBER(10) PRIMARY KEY, application_id NUMBER(10) NOT NULL, pool_id NUMBER(10),
  min_servers NUMBER(10) DEFAULT 0 NOT NULL, is_managed CHAR(1) DEFAULT 'Y' NOT NULL);
CREATE TABLE spare_pool (id NUMBER(10) PRIMARY KEY);
CREATE TABLE application_deployment (id NUMBER(10) PRIMARY KEY, las_id NUMBER(10), adt_id NUMBER(10));
-- a network interface that takes a load balancer's virtual IP traffic
CREATE TABLE real_ip (id NUMBER(10) PRIMARY KEY, virtual_ip_id NUMBER(10) NOT NULL, network_interface_id NUMBER(10) NOT NULL);
-- An access point of a device; scriptlets targeting the device run through its default execute one.
CREATE TABLE protocol_end_point (id NUMBER(10) PRIMARY KEY, default_credentials_id NUMBER(10), device_id NUMBER(10),
  is_default_execute CHAR(1) DEFAULT 'N' NOT NULL);
-- type: bash, sh or perl
CREATE TABLE script (id NUMBER(10) PRIMARY KEY, type VARCHAR2(16), content CLOB);
-- kind: password, snmp or rsa
CREATE TABLE credentials (id NUMBER(10) PRIMARY KEY, protocol_end_point_id NUMBER(10), search_key VARCHAR2(255),
  kind VARCHAR2(16) NOT NULL);
CREATE TABLE recommendation (id NUMBER(10) PRIMARY KEY, cluster_id NUMBER(10), recommendation_type_id NUMBER(10),
  server_id NUMBER(10), number_of_servers NUMBER(10), status NUMBER(10), mode_id NUMBER(10),
  creation_time TIMESTAMP, approval_time TIMESTAMP, completion_time TIMESTAMP, approved_by VARCHAR2(255),
  description VARCHAR2(4000));
CREATE TABLE recommendation_request (request_id NUMBER(10) PRIMARY KEY, recommendation_id NUMBER(10),
  successful CHAR(1), start_time TIMESTAMP, end_time TIMESTAMP, cluster_id NUMBER(10), pool_id NUMBER(10),
  server_id NUMBER(10), approved_by VARCHAR2(255), reason VARCHAR2(4000));
CREATE TABLE recommendation_request_resource (request_id NUMBER(10), object_id NUMBER(10), manager_id NUMBER(10),
  lock_key NUMBER(19), PRIMARY KEY (request_id, object_id));
CREATE TABLE user_instance_permission (user_name VARCHAR2(255), instance_permission_id NUMBER(10),
  dcm_object_id NUMBER(10), PRIMARY KEY (user_name, instance_permission_id, dcm_object_id));
INSERT INTO dcm_object (id, type_id, name) VALUES (0, 0, 'Kanaha');
CREATE TABLE event_subscription (event_subscription_id NUMBER(10) PRIMARY KEY, filter_xpr_type_id NUMBER(10),
  param_value VARCHAR2(255));

-- The task manager's tables (its stand-in is in stubs/). A task definition runs the job items of a
-- job (workflows) with its arguments, given for every target (meta_target_id 0) or for one device
-- (meta_target_id = its id; array_index -1 for a scalar); a task instance runs a definition on its
-- targets, one row per device and job item.
CREATE TABLE task_definition (task_definition_id NUMBER(10) PRIMARY KEY, name VARCHAR2(255), task_job_id NUMBER(10));
CREATE TABLE task_job_item (task_job_item_id NUMBER(10) PRIMARY KEY, task_job_id NUMBER(10), workflow_name VARCHAR2(255),
  device_id_parameter_name VARCHAR2(255));
CREATE TABLE task_argument (task_definition_id NUMBER(10), task_job_item_id NUMBER(10), meta_target_id NUMBER(10),
  name VARCHAR2(255), array_index NUMBER(10) DEFAULT -1 NOT NULL, value VARCHAR2(4000), encrypted CHAR(1) DEFAULT 'N' NOT NULL);
CREATE TABLE task_instance (task_id NUMBER(10) PRIMARY KEY, task_definition_id NUMBER(10), name VARCHAR2(255),
  created_by_user VARCHAR2(255), targets_in_parallel NUMBER(10), task_status_id NUMBER(10));
CREATE TABLE task_target (task_target_id NUMBER(10) PRIMARY KEY, task_id NUMBER(10), task_job_item_id NUMBER(10),
  device_id NUMBER(10), task_status_id NUMBER(10), request_id NUMBER(10), infrastructure_name VARCHAR2(255),
  output_message VARCHAR2(4000));
CREATE TABLE scheduled_task_deployment (task_id NUMBER(10), deployment_request_id NUMBER(10),
  PRIMARY KEY (task_id, deployment_request_id));
