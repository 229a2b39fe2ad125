package com.dorvario.busport.qa.qaautomation.toolbox.utils.exception;

/**
 * Les données nécessaires au test ne sont pas disponibles : ce n'est pas une anomalie du produit.
 */
public class AvailableDataException extends Exception {

   private static final long serialVersionUID = 1L;

   public AvailableDataException() {
      super("Données de test indisponibles");
   }

   public AvailableDataException(String message) {
      super(message);
   }
}
