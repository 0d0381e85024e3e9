/*
 * Parses the settings XML once, on first use, and gives its root element to every caller. When the
 * system property is set it names the file; otherwise the file is read from the class path.
 */
package com.quasavio.kanaha.util;

import java.io.File;
import java.io.InputStream;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

import com.ibm.tivoli.orchestrator.de.DEErrorCode;
import com.quasavio.kanaha.util.exception.KanahaSystemException;

/**
 * The settings file: kanaha-config.xml from the class path, or the file named by the system
 * property kanaha.config.
 */
public final class XmlSetting {

	public static final String CONFIG_PROPERTY = "kanaha.config";

	private static Element config;

	private XmlSetting() {
	}

	/** The root element of the settings. */
	public static synchronized Element getConfig() {
		// Only a successful parse sets config, so after a failure the next call tries again. The
		// method is synchronized, so two threads cannot parse at the same time.
		if (config == null) {
			String file = System.getProperty(CONFIG_PROPERTY);
			try {
				SAXBuilder builder = new SAXBuilder();
				Document doc;
				if (file != null) {
					doc = builder.build(new File(file));
				} else {
					InputStream in = XmlSetting.class.getResourceAsStream("/kanaha-config.xml");
					try {
						doc = builder.build(in);
					} finally {
						in.close();
					}
				}
				config = doc.getRootElement();
			} catch (Exception e) {
				throw new KanahaSystemException(DEErrorCode.COPDEX039EunexpectedConfigError, file, e);
			}
		}
		return config;
	}

	public static Element getDeploymentEngineConfig() {
		// Null when the settings have no deployment-engine element.
		return getConfig().getChild("deployment-engine");
	}
}
