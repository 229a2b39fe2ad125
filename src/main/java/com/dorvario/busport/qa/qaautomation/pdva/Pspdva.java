/*
 * Command-line entry point for the pdva test run. main builds a server context from the arguments
 * and wraps it in a PdvaRunContext. It then lists the config files to copy, lets RunTestSettings
 * check the install, registers the context with GestionApplicationAppPdva and hands it to
 * RunTestManager. Any exception ends the process.
 */
package com.dorvario.busport.qa.qaautomation.pdva;

import com.dorvario.busport.qa.qaautomation.application.common.tests.RunTestManager;
import com.dorvario.busport.qa.qaautomation.application.common.tests.RunTestSettings;
import com.dorvario.busport.qa.qaautomation.core.run.context.IContext;
import com.dorvario.busport.qa.qaautomation.pdva.stepdefinitions.GestionApplicationAppPdva;
import com.dorvario.busport.qa.qaautomation.runner.context.ServerContext;
import com.dorvario.busport.qa.qaautomation.toolbox.utils.exception.ExceptionUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class Pspdva {
   protected static Logger logger = Logger.getLogger(Pspdva.class);

   public static void main(String[] args) throws Exception {
      try {
         ServerContext serverContext = new ServerContext(args);
         IContext context = serverContext.getContext();

         RunTestSettings settings = new RunTestSettings();
         PdvaRunContext pdvaRunContext = new PdvaRunContext();
         pdvaRunContext.setContext(context);
         // The context is passed to its own checkAndInit only after setContext, so the server
         // context is already attached when that call runs.
         pdvaRunContext.checkAndInit(pdvaRunContext);

         RunTestManager runTestManager = new RunTestManager();

         List<String> confs = new ArrayList<String>();
         confs.add("config/context/cucumber-pdva_accetance_IQ_simulateur_android.json");
         confs.add("config/context/cucumber-pdva_android_device.json");
         confs.add("config/context/cucumber-pdva_android_simulator.json");
         confs.add("config/context/cucumber-pdva_ios_device.json");
         confs.add("config/context/cucumber-pdva_ios_simulator.json");
         confs.add("config/context/cucumber-pdva.json");
         confs.add("config/context/cucumber-pdva-web.json");
         confs.add("config/campaign/features_pspdva.json");
         confs.add("config/log/log4j.properties");
         confs.add("config/log/log4j.xml");

         pdvaRunContext.setConfFilesToCopy(confs);
         // Later steps use the object that checkInstall returns, not the one created above; if it
         // is not a PdvaRunContext, the cast throws and the catch block exits.
         pdvaRunContext = (PdvaRunContext) settings.checkInstall(pdvaRunContext);
         GestionApplicationAppPdva.getInstance(pdvaRunContext);

         runTestManager.iniRunTest(pdvaRunContext);

      } catch (Exception e) {
         logger.error(ExceptionUtil.getStackTrace(e));
         logger.error(e.getMessage(), e);
         // Status -1 reaches the shell as 255 on POSIX systems, marking the run as failed.
         System.exit(-1);
      }
   }
}
