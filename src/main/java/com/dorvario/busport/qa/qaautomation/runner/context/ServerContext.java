/*
 * Loads the run context once, at construction, from the JSON file path given as the first argument
 * or from a default path, and keeps it for getContext. The result is typed as IContext, so callers
 * see only getRunSettings.
 */
package com.dorvario.busport.qa.qaautomation.runner.context;

import com.dorvario.busport.qa.qaautomation.core.bean.context.AbstractRunContext;
import com.dorvario.busport.qa.qaautomation.core.run.context.Context;
import com.dorvario.busport.qa.qaautomation.core.run.context.IContext;
import com.dorvario.busport.qa.qaautomation.toolbox.utils.string.StringUtils;

import org.apache.log4j.Logger;

/**
 * Contexte du run lu depuis le fichier de contexte nommé en premier argument (par défaut
 * config/context/cucumber-pdva.json).
 */
public class ServerContext {

   protected static Logger logger = Logger.getLogger(ServerContext.class);
   private static final String CONTEXTE_PAR_DEFAUT = "config/context/cucumber-pdva.json";

   private final IContext context;

   public ServerContext(String[] args) throws Exception {
      // An empty array selects the default file and any extra arguments are ignored; a null array
      // throws before any reading.
      String path = args.length > 0 ? args[0] : CONTEXTE_PAR_DEFAUT;
      logger.info(StringUtils.concat("Lecture du contexte ", path));
      // Any exception from reading propagates out of the constructor.
      context = AbstractRunContext.readJson(path, Context.class);
   }

   public IContext getContext() {
      return context;
   }
}
