/*
 * Holds the state of one run: the WebDriver, the IContext read at launch, the properties, the
 * app-closed flag and the configuration files to install. Every platform query derives from the
 * device's platformOs through TypeOS.getTypeOs, so a missing or unknown name counts as web. The
 * device getters dereference context without checks, so checkAndInit should validate the context
 * before anything else uses them. Files are read through open, which prefers a regular file in the
 * working directory and falls back to the classpath resource with the same path.
 */
package com.dorvario.busport.qa.qaautomation.core.bean.context;

import com.dorvario.busport.qa.qaautomation.common.constants.TypeOS;
import com.dorvario.busport.qa.qaautomation.core.run.context.IContext;
import com.dorvario.busport.qa.qaautomation.toolbox.utils.string.StringUtils;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;
import org.openqa.selenium.WebDriver;

/**
 * Contexte d'un run : le driver, le contexte lu au lancement, les propriétés et l'état de
 * l'application.
 */
public abstract class AbstractRunContext {

   protected static Logger logger = Logger.getLogger(AbstractRunContext.class);
   private static final String LOG_CONFIG = "config/log/log4j.properties";

   protected Properties prop;
   /**
    * Stays null until setDriver is called.
    */
   private WebDriver driver;
   private IContext context;
   /**
    * False by default; the run code sets it when the application or browser is closed and clears
    * it on restart.
    */
   private boolean appClosed;
   private List<String> confFilesToCopy = new ArrayList<String>();

   public WebDriver getDriver() {
      return driver;
   }

   public void setDriver(WebDriver driver) {
      this.driver = driver;
   }

   public IContext getContext() {
      return context;
   }

   public void setContext(IContext context) {
      this.context = context;
   }

   /**
    * Throws NullPointerException if context or its run settings are null; checkAndInit tests those
    * first.
    */
   public InRunningDevice getInRunningDevice() {
      return context.getRunSettings().getDevice();
   }

   /**
    * For example, "android" gives ANDROID, while null or "Linux" gives WEB, because getTypeOs
    * falls back to web.
    */
   public TypeOS getRunTypeOS() {
      return TypeOS.getTypeOs(getInRunningDevice().getPlatformOs());
   }

   /**
    * Ignores this instance and asks the given context.
    */
   public TypeOS getPlatformOs(AbstractRunContext runContext) {
      return runContext.getRunTypeOS();
   }

   public boolean isWeb() {
      return getRunTypeOS() == TypeOS.WEB;
   }

   /**
    * Android and iOS both count as app.
    */
   public boolean isApp() {
      return !isWeb();
   }

   public boolean isAndroid() {
      return getRunTypeOS() == TypeOS.ANDROID;
   }

   public boolean isAndroid(AbstractRunContext runContext) {
      return runContext.isAndroid();
   }

   public boolean isIOS() {
      return getRunTypeOS() == TypeOS.IOS;
   }

   public boolean isResponsiveMode() {
      return context.getRunSettings().getFeatureFlipping().isResponsive();
   }

   public boolean isAppClosed() {
      return appClosed;
   }

   public void setAppClosed(boolean appClosed) {
      this.appClosed = appClosed;
   }

   public List<String> getConfFilesToCopy() {
      return confFilesToCopy;
   }

   public void setConfFilesToCopy(List<String> confFilesToCopy) {
      this.confFilesToCopy = confFilesToCopy;
   }

   /**
    * prop must have been set beforehand; an absent key returns null.
    */
   public String getPropertyValue(String key) {
      return prop.getProperty(key);
   }

   /**
    * Lit un fichier de propriétés en UTF-8, depuis le répertoire de travail ou à défaut depuis le
    * classpath.
    */
   public Properties getProperties(String path) throws Exception {
      Properties properties = new Properties();
      try (InputStream in = open(path)) {
         if (in == null) {
            throw new Exception(StringUtils.concat("Fichier de propriétés introuvable : ", path));
         }
         // A UTF-8 reader is used because Properties.load on a raw stream decodes as ISO-8859-1,
         // which would corrupt accented values.
         properties.load(new InputStreamReader(in, StandardCharsets.UTF_8));
      }
      return properties;
   }

   /**
    * Vérifie que le contexte du run est complet et configure les logs.
    */
   public void checkAndInit(AbstractRunContext runContext) throws Exception {
      // The order of the tests matters: getInRunningDevice dereferences context and run settings,
      // so those are checked first.
      if (runContext.getContext() == null || runContext.getContext().getRunSettings() == null
            || runContext.getInRunningDevice() == null) {
         throw new Exception("Le contexte du run est incomplet : runSettings et device sont obligatoires");
      }
      // The log configuration is optional; when it is absent, log4j keeps its current setup.
      try (InputStream in = open(LOG_CONFIG)) {
         if (in != null) {
            PropertyConfigurator.configure(in);
         }
      }
      logger.info(StringUtils.concat("Run sur la plateforme ", runContext.getRunTypeOS().getOs()));
   }

   /**
    * Lit un fichier json (répertoire de travail, ou à défaut classpath) dans la classe donnée.
    */
   public static <T> T readJson(String path, Class<T> clazz) throws Exception {
      try (InputStream in = open(path)) {
         if (in == null) {
            throw new Exception(StringUtils.concat("Fichier introuvable : ", path));
         }
         return new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), clazz);
      }
   }

   /**
    * Ouvre un fichier du répertoire de travail, ou la ressource du même chemin dans le classpath.
    */
   public static InputStream open(String path) throws Exception {
      File file = new File(path);
      // isFile, not exists, so a directory at this path falls back to the classpath. The result is
      // null when neither exists, and the caller must close the stream.
      return file.isFile() ? new FileInputStream(file) : AbstractRunContext.class.getClassLoader().getResourceAsStream(path);
   }
}
