package com.dorvario.busport.qa.qaautomation.core.run.context;

/**
 * Contexte d'exécution lu depuis le fichier de contexte passé au lancement.
 */
public interface IContext {

   RunSettings getRunSettings();
}
