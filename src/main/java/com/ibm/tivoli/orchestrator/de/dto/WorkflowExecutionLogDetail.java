package com.ibm.tivoli.orchestrator.de.dto;

import com.quasavio.kanaha.util.CryptoUtils;

import java.io.Serializable;

/**
 * This is the sequence of logged activities executed while running the related <code>Workflow</code> object.
 * During the running of a <code>Workflow</code>, records are written to the <code>WorkflowExecutionLog</code> table.
 * We use the <code>WorkflowExecutionLogDetail</code> class to store details of these actions to a workflow's execution.
 */

public class WorkflowExecutionLogDetail implements Serializable {

   /**
    * The constant <code>IBM_COPYRIGHT</code> contains the copyright for this class.
    */
   public static final String IBM_COPYRIGHT =
         "Licensed Materials - Property of IBM\n5724-F75\n" +
         "(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\n" +
         "All Rights Reserved\n" +
         "US Government Users Restricted Rights -Use, duplication or \n" +
         "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

   /**
	 * The first position of a log record is 0.
	 */
	public static final int FIRST_POSITION = 0;

	/**
	 * Index indicating a log detail that was not an array.
	 */
	public static final int SIMPLE_LOG_DETAIL_INDEX = -1;

	 /**
	  * The maximum string value supported by the value of the WorkflowExecutionLogDetail variable.
	  */
	 public static final int MAX_TEXT_LENGTH = 4000;


   private long logId;
   private String name;
   private int position;
   private String value;

   /**
    * Default constructor.
    */
   public WorkflowExecutionLogDetail() {
   }

   /**
    * Create a log detail record for a WorkflowExecutionLog record.
    */
   public WorkflowExecutionLogDetail(String name, String value, boolean encrypted) {
      this.name = name;
      // The value is assigned directly, bypassing the 4000-character truncation in setValue.
      this.value = value;
      this.encrypted = encrypted;
   }


   public long getLogId() {
      return logId;
   }

   public void setLogId(long logId) {
      this.logId = logId;
   }

   public String getName() {
      return name;
   }

   public void setName(String name) {
      this.name = name;
   }

   public int getPosition() {
      return position;
   }

   public void setPosition(int position) {
      this.position = position;
   }

   public String getValue() {
      return value;
   }

	 /**
	  * Sets the value,
	  * truncate it if it exceeds the predetermined limit.
	  * @param text value of the wf log detail
	  */
	 public void setValue(String text) {
		 // Cuts the value to 4000 characters without logging, so anything beyond that is lost
		 // silently. A null value stays null.
		 if (text != null && text.length() > MAX_TEXT_LENGTH) {
			 this.value = text.substring(0, MAX_TEXT_LENGTH);
		 } else {
			 this.value = text;
		 }
	 }




   // start boolean indicator attributes 

   /**
    * Flag to indicate whether the value is stored encrypted.
    * The default is not encrypted.
    */
   private boolean encrypted = false;

   public boolean isEncrypted() {
      return encrypted;
   }

   public void setEncrypted(boolean isEncrypted) {
      this.encrypted = isEncrypted;
   }

   public void encrypt() {
      // Does nothing unless the detail is flagged as encrypted, so plain values are never passed
      // through CryptoUtils.
      if (!isEncrypted()) return;
      // The encrypted output is assigned directly, bypassing the truncation in setValue, so the
      // ciphertext is kept whole and can still be decrypted.
      this.value = CryptoUtils.dbEncrypt(getValue());
   }

   public void decrypt() {
      // Only values flagged as encrypted are decrypted; calling this twice would decrypt an
      // already plain value, because the flag is not cleared.
      if (!isEncrypted()) return;
      setValue(CryptoUtils.dbDecrypt(getValue()));
   }
   
   // start derived attributes
   
   /** 
    * The index of an array value within a log record.
    * <code>SIMPLE_LOG_DETAIL_INDEX</code> used to indicate a scalar value. 
    */
   private int index = SIMPLE_LOG_DETAIL_INDEX;

   /**
    *  Set the index of an array within a log record.
    *  @param newIndex
    */
   public void setIndex(int newIndex) {
       // Use SIMPLE_LOG_DETAIL_INDEX (-1) for a scalar value; any other value is taken as a
       // position in an array.
       index = newIndex;
   }
   
   /**
    *  Get the index of an array within  a log record.
    *  @return index of the value.
    */
   public int getIndex() { 
       return index;
   }

}
