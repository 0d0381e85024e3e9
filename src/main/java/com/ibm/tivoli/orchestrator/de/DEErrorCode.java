/*
 * Declares the deployment-engine error and message codes as public static DEErrorCode fields and
 * sets them up when the class loads. None of the fields has an initializer, and no code here
 * assigns them, so each stays null unless something else sets it. The static block at the end
 * passes this class's Class object to MessageCode.init, which is the only step here that could do
 * so. The Class object is looked up by name through classForName and cached in deErrorCodeClass.
 * Reading any of the code fields loads the class first, so the init call has already run before a
 * caller sees a value.
 */
package com.ibm.tivoli.orchestrator.de;

import com.quasavio.kanaha.util.exception.ErrorCode;
import com.quasavio.kanaha.util.exception.MessageCode;

/**
 * Holds no instance state of its own; each instance is built from a code string passed straight to
 * ErrorCode.
 */
public class DEErrorCode extends ErrorCode {

    /**
     * Because this is a compile-time constant String, reads of it are inlined at compile time and
     * do not load the class or run the static block below.
     */
    public static final String IBM_COPYRIGHT = "Licensed Materials - Property of Example Corp\n5724-F75\n(C) Copyright Example Corp.  2003, 2004, 2005, 2006\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.";

   /**
    * Public, so a code can also be built directly from a string instead of through the static
    * fields.
    */
   public DEErrorCode(String code)
   {
     super(code);
   }

   /**
    * Every field name follows one pattern: COPDEX, a three-digit number, a letter, then a
    * descriptive tail. Keep that shape when adding a code, because the name is the only place the
    * number appears here.
    */
   public static DEErrorCode COPDEX001EcannotGetJNDIContext;
   public static DEErrorCode COPDEX002EcannotUseJMSDestination;
   public static DEErrorCode COPDEX003EccCannotperformty_argument_typeis_;
   public static DEErrorCode COPDEX004EccCannotperformty_ument_typeisnull;

   public static DEErrorCode COPDEX005EwlcNoSuchLDO;
   public static DEErrorCode COPDEX006EwlcMisuseOfBreak;
   public static DEErrorCode COPDEX007EwiMisuseOfBreak;
   public static DEErrorCode COPDEX008EwlcBreakInFinally;

   public static DEErrorCode COPDEX009EdcmqeConditionIsMissingEqualSign;
   public static DEErrorCode COPDEX010EdcmqeCouldNotAddConditionToTable;
   /**
    * The numbering has gaps: 011 has no field between 010 and 012, and 014, 017 and 018 are also
    * absent. The next free number is therefore not always one past its neighbour.
    */
   public static DEErrorCode COPDEX012EdcmqeCouldNotFindFieldForAttribute;

   public static DEErrorCode COPDEX013EwiBreakInFinally;
   public static DEErrorCode COPDEX015EwiProbablyVarValueTooLong;
   public static DEErrorCode COPDEX016EwiNoDefaultExecuteSAP;
   public static DEErrorCode COPDEX019EdcmqeInvalidCondition;
   public static DEErrorCode COPDEX020EdcmqeMissingField;
   public static DEErrorCode COPDEX021EdcmqeNoFieldNameForAttribute;
   public static DEErrorCode COPDEX022EdcmqeNoIntegerId;
   public static DEErrorCode COPDEX023EdcmqeNoObjectForAttribute;
   public static DEErrorCode COPDEX024EwlcUseOfDeprecatedJavaPlugin;

   /**
    * Blank-line groups follow number order rather than the infix tag, so tags such as Ewlc, Ewi
    * and Edcmqe are mixed across groups.
    */
   public static DEErrorCode COPDEX025EdcmqeNoRelationshipExists;
   public static DEErrorCode COPDEX026EdcmqeNoTableNameForObject;
   public static DEErrorCode COPDEX028EdcmqeUnknownRelationshipStatus;
   public static DEErrorCode COPDEX029EdeAbandonedUnfinishedRequest;

   public static DEErrorCode COPDEX030EwlcUseOfDeprecatedWorkflow;

   public static DEErrorCode COPDEX031EdeCannotEvaluateJythonExpression;
   public static DEErrorCode COPDEX032EdeCannotEvaluateExpression;

   /**
    * Declared like every other code, so nothing in this class stops production code from
    * referencing it.
    */
   public static DEErrorCode COPDEX033EErrorCodeForUnitTestsOnly;

   public static DEErrorCode COPDEX034EdeInvalidArgument;
   public static DEErrorCode COPDEX035EdeInvalidIntValue;

   public static DEErrorCode COPDEX036EwlcNotAssignableExpressionAsOutputParameter;
   public static DEErrorCode COPDEX037EwlcUseOfDeprecatedLDO;

   public static DEErrorCode COPDEX038EpersistentStateError;
   public static DEErrorCode COPDEX039EunexpectedConfigError;
   public static DEErrorCode COPDEX040EunexpectedDeploymentEngineError;
   public static DEErrorCode COPDEX041EunexpectedDeploymentError;

   public static DEErrorCode COPDEX043EwiDuplicatedVariable;
   public static DEErrorCode COPDEX044EwiErrorInEmbeddedLDO;
   public static DEErrorCode COPDEX045EwiInvalidOpcode;
   public static DEErrorCode COPDEX046EwiNoSuchDeploymentRequestId;
   public static DEErrorCode COPDEX047EwiNoSuchJavaPlugin;
   public static DEErrorCode COPDEX048EwiNoSuchLDO;
   public static DEErrorCode COPDEX049EwiNoSuchOperand;
   public static DEErrorCode COPDEX050EwiNoSuchVariable;
   public static DEErrorCode COPDEX051EwiNoSuchWorkflow;
   public static DEErrorCode COPDEX052EwiNoSuchWorkflowId;
   public static DEErrorCode COPDEX053EwiOperationTimeout;
   public static DEErrorCode COPDEX054EwlcDuplicatedOperand;
   public static DEErrorCode COPDEX055EwlcInvalidOperationType;
   public static DEErrorCode COPDEX056EwlcTyplessInstructionOperand;
   public static DEErrorCode COPDEX057EFileNotFound;

   public static DEErrorCode COPDEX058EwlcUnknownScripletType;
   public static DEErrorCode COPDEX059EwlcUnsupportedNode;
   public static DEErrorCode COPDEX060EwpWorkflowXMLParserException;

   /**
    * 062 and 063 have no field, and the next group jumps to 064.
    */
   public static DEErrorCode COPDEX061EwiSingleValueExpected;

   public static DEErrorCode COPDEX064EdcmqeNoSuchSpecialField;
   public static DEErrorCode COPDEX065EdcmqeCouldNotCloseConnection;
   public static DEErrorCode COPDEX066EdcmqeCouldNotCloseInputStream;
   public static DEErrorCode COPDEX067EdcmqeDcmObjectsXmlParsingFailed;

   public static DEErrorCode COPDEX077EdcmqeVariableNotSupportedForDelete;

   public static DEErrorCode COPDEX087EdeDevice_Locale_Mismatch;

   public static DEErrorCode COPDEX092EinvalidWorkflowNameForExport;
   public static DEErrorCode COPDEX093EinvalidFilenameForExport;
   public static DEErrorCode COPDEX094EinvalidCommandOption;
   public static DEErrorCode COPDEX096EInvalidPropertyRetrievalQuery;
   public static DEErrorCode COPDEX097EInvalidDiscoveryKeysIniFile;
   public static DEErrorCode COPDEX098ENullProfileXMLFileName;
   public static DEErrorCode COPDEX099ESaxIOError;
   public static DEErrorCode COPDEX100ESaxParsingError;
   public static DEErrorCode COPDEX101ESecurityException;
   public static DEErrorCode COPDEX102ENullDomParserError;
   public static DEErrorCode COPDEX103ENullRootElement;
   public static DEErrorCode COPDEX104EVerificationIOError;

   public static DEErrorCode COPDEX106ENoTecConfigFile;
   public static DEErrorCode COPDEX107ETecInitError;

   public static DEErrorCode COPDEX109EInvalidTecClassName;
   public static DEErrorCode COPDEX110ETecMalformedUrl;
   public static DEErrorCode COPDEX111ETecIoException;

   public static DEErrorCode COPDEX115EdeNoSuchDevice;
   public static DEErrorCode COPDEX116EdeLocaleInsensitive;
   public static DEErrorCode COPDEX117EerrorReadingInputFile;
   public static DEErrorCode COPDEX118EerrorExportWorkflowLog;
   public static DEErrorCode COPDEX119EnoWorkflowToExport;
   public static DEErrorCode COPDEX120EdeLocaleSensitive;

   public static DEErrorCode COPDEX123EworkflowThrownException;

   public static DEErrorCode COPDEX127EwlcDuplicatedVariable;
   public static DEErrorCode COPDEX128EwlcNoSuchVariable;

   public static DEErrorCode COPDEX129EwlcUnexpectedError;
   public static DEErrorCode COPDEX130EwiCancelledDeploymentRequest;

   public static DEErrorCode COPDEX131EwlcWorkflowSignatureMismatchLDO;

   public static DEErrorCode COPDEX132ESaveNotAllowDuringWkfExecution;

   public static DEErrorCode COPDEX134EwlcLDOWithoutParams;
   public static DEErrorCode COPDEX135EwlcMisuseOfInvokeImplementation;
   public static DEErrorCode COPDEX136EwiMisuseOfInvokeImplementation;
   public static DEErrorCode COPDEX137ENoWorkflowForLogicalDeviceOperation;

   public static DEErrorCode COPDEX138EschInconsistentNumberOfArguments;
   public static DEErrorCode COPDEX139EschInconsistentNameOfArgument;

   public static DEErrorCode COPDEX140EschCannotFindDeploymentRequest;

   public static DEErrorCode COPDEX141EschCannotFindLDO;
   public static DEErrorCode COPDEX142EschCannotFindWorkflow;
   public static DEErrorCode COPDEX143EschTaskStillRunning;
   public static DEErrorCode COPDEX144EwlcInvalidNumberOfParameters;

   public static DEErrorCode COPDEX145EwiInvalidNumberOfParameters;

   public static DEErrorCode COPDEX146EwiArrayIndexOutOfBound;
   public static DEErrorCode COPDEX147EmutuallyExclusiveCommandOptions;
   public static DEErrorCode COPDEX148EinvalidRequestId;

   public static DEErrorCode COPDEX149EwlcNoSuchParameter;
   public static DEErrorCode COPDEX150EwlcUnknownInstancePermission;
   public static DEErrorCode COPDEX151EwlcDuplicateParameterPermission;
   public static DEErrorCode COPDEX152EwlcOutParameterPermission;

   public static DEErrorCode COPDEX153EinconsistentArraySize;
   public static DEErrorCode COPDEX154EcannotFindServer;
   public static DEErrorCode COPDEX155EcannotFindStorageAllocationPool;
   public static DEErrorCode COPDEX156EcannotFindSystemStorageCapSettings;
   public static DEErrorCode COPDEX157EcannotFindMatchingStorageVolumes;
   public static DEErrorCode COPDEX158ECannotSchduleDeprovision;

   public static DEErrorCode COPDEX159ICancelDeploymentRequestRequested;
   public static DEErrorCode COPDEX160IForceCancelDeploymentRequestRequested;
   public static DEErrorCode COPDEX161EDeploymentInterrupted;
   public static DEErrorCode COPDEX162EInvalidExpressionLanguage;

   public static DEErrorCode COPDEX163EwiJavaPluginArrayNotSupported;
   public static DEErrorCode COPDEX164EwlcNotAnArrayVariable;
   public static DEErrorCode COPDEX165EwlcWorkflowSignatureMismatchLDOArray;
   public static DEErrorCode COPDEX166ECannotFindFCPort;
   public static DEErrorCode COPDEX167EwwnNotDefinedForFCPort;
   public static DEErrorCode COPDEX168ECannotFindFCSwitch;

   public static DEErrorCode COPDEX170EwlcNoSuchJavaPlugin;
   public static DEErrorCode COPDEX171ECannotUpdateSPServiceInstanceStatus;
   public static DEErrorCode COPDEX172EwliCannotAssignArrayValueToVariable;

   public static DEErrorCode COPDEX174IusageWorkflowLogExport;
   public static DEErrorCode COPDEX175IworkflowLogExportOutput;

   public static DEErrorCode COPDEX176EInputParameterCannotBeNull;

         public static DEErrorCode COPDEX177EWorkflowDocUsage;

         public static DEErrorCode COPDEX178EwlcToDo;

         public static DEErrorCode COPDEX179EwlcInvokeImplementationInConditionalScope;

         public static DEErrorCode COPDEX180EAutomationPackageDocUsage;

         public static DEErrorCode COPDEX181IDeploymentReqCancelledSuccessfully;

   public static DEErrorCode COPDEX182IDeploymentReqCleanedUpSuccessfully;
   public static DEErrorCode COPDEX184EwlcTcdriverMissingManifest;
   public static DEErrorCode COPDEX185EwlcInvalidManifest;
   public static DEErrorCode COPDEX186EwlcTcdriverRootNotADirectory;
   public static DEErrorCode COPDEX187EwlcMissingInvokeImplementation;
   public static DEErrorCode COPDEX188EwlcTooManyInvokeImplementation;

   public static DEErrorCode COPDEX189EwlcMissingWorkflow;
   public static DEErrorCode COPDEX190IdeploymentEngineHeartBeat;

         public static DEErrorCode COPDEX191EClassNotFoundException;

         public static DEErrorCode COPDEX192EMethodNotFoundException;

         public static DEErrorCode COPDEX193EexpectedOneOrMoreValues;

         public static DEErrorCode COPDEX194EwlcUnusedJavaimport;

         /**
          * This is the highest-numbered field. Fields are listed in ascending number order, so a
          * new higher code goes after it.
          */
         public static DEErrorCode COPDEX195EwiNoSuchInstructionId;

   // Initializes the message codes declared in this class.
   static {
     // The field is read through the qualified name DEErrorCode.deErrorCodeClass because its
     // declaration comes later in the text, and a simple-name read before the declaration would
     // not compile. If the field is still null, classForName resolves the class and the result is
     // stored and passed on in the same expression. Otherwise the cached value is used.
     MessageCode.init(DEErrorCode.deErrorCodeClass == null
       ? (deErrorCodeClass = classForName("com.ibm.tivoli.orchestrator.de.DEErrorCode"))
       : DEErrorCode.deErrorCodeClass);
   }

   /* Cached class reference, resolved lazily on first use */
   static Class deErrorCodeClass;

   /* Substitute for Class.forName method */
   static Class classForName(String className) {
     // Returns the Class for the given name. Any checked ClassNotFoundException is turned into an
     // unchecked error, so the static block can call it without a try/catch, since a static
     // initializer cannot throw checked exceptions.
     try {
       // Here the name is this class's own, so the lookup finds the class that is already loading.
       return Class.forName(className);
     } catch (ClassNotFoundException e) {
       // Only the message is kept; the original exception is not attached as a cause. Because
       // NoClassDefFoundError is an Error, it propagates out of the static block without being
       // wrapped, and the class then fails to initialize.
       throw new NoClassDefFoundError(e.getMessage());
     }
   }
}
