/*
 * Copies each configuration file listed by the run context from the classpath into the working
 * directory when no file exists yet at that path. AbstractRunContext.open reads the working
 * directory first, so later reads find the installed copy. Files already present are left
 * untouched, and a missing bundled resource stops the install with an exception.
 */
package com.dorvario.busport.qa.qaautomation.application.common.tests;

import com.dorvario.busport.qa.qaautomation.core.bean.context.AbstractRunContext;
import com.dorvario.busport.qa.qaautomation.toolbox.utils.string.StringUtils;

import java.io.File;
import java.io.InputStream;

import org.apache.log4j.Logger;

/**
 * Installation du run : les fichiers de configuration absents du répertoire de travail y sont
 * copiés depuis ceux livrés avec le programme.
 */
public class RunTestSettings {

   protected static Logger logger = Logger.getLogger(RunTestSettings.class);

   /**
    * Each entry serves both as a path relative to the working directory and as a classpath
    * resource name; an empty list copies nothing and returns the same context.
    */
   public AbstractRunContext checkInstall(AbstractRunContext runContext) throws Exception {
      for (String confFile : runContext.getConfFilesToCopy()) {
         File file = new File(confFile);
         // Only absent files are copied, so a locally edited file takes precedence over the
         // bundled one.
         if (!file.exists()) {
            try (InputStream in = getClass().getClassLoader().getResourceAsStream(confFile)) {
               if (in == null) {
                  throw new Exception(StringUtils.concat("Fichier de configuration introuvable : ", confFile));
               }
               // Commons IO creates any missing parent directories before writing.
               org.apache.commons.io.FileUtils.copyInputStreamToFile(in, file);
               logger.info(StringUtils.concat("Fichier de configuration installé : ", confFile));
            }
         }
      }
      return runContext;
   }
}
