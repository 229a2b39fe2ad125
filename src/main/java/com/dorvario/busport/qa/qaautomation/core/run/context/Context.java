package com.dorvario.busport.qa.qaautomation.core.run.context;

/**
 * Contexte lu depuis un fichier json de config/context.
 */
public class Context implements IContext {

   private RunSettings runSettings;

   @Override
   public RunSettings getRunSettings() {
      return runSettings;
   }
}
