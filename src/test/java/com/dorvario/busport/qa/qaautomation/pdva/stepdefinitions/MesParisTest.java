/*
 * Plays each Mes paris scenario with PdvaRun on the "mesparis/android" and "mesparis/ios" models,
 * each from a named start screen. After the passing runs, one Android run per test must fail, and
 * PdvaRun.assertEchec checks it against the expected message. The os string serves both as the
 * platform and as the model folder.
 */
package com.dorvario.busport.qa.qaautomation.pdva.stepdefinitions;

import static org.junit.Assert.assertEquals;

import com.dorvario.busport.qa.qaautomation.pdva.PdvaRun;

import java.util.List;

import org.junit.Test;

/**
 * Mes paris sur Android et iOS (J15 à J19) : chaque job sur l'écran où il commence, puis
 * une fois avec une faute dans son entrée.
 */
public class MesParisTest {

   private static final String FEATURE = "mesparis/mesparis.feature:";

   /**
    * For example, play("ios", 16, "vide") plays "mesparis/mesparis.feature:16" on "mesparis/ios",
    * starting from the "vide" screen.
    */
   private static List<String> play(String os, int line, String screen) throws Exception {
      return PdvaRun.play(os, "mesparis/" + os, FEATURE + line, screen);
   }

   /**
    * Plays the scenario and hands its errors and the expected message to PdvaRun.assertEchec.
    */
   private static void echec(String message, String os, int line, String screen) throws Exception {
      List<String> errors = play(os, line, screen);
      PdvaRun.assertEchec(errors, message);
   }

   @Test
   public void mesParisVide() throws Exception {
      assertEquals(List.of(), play("android", 16, "vide"));
      assertEquals(List.of(), play("ios", 16, "vide"));
      echec("java.lang.Exception: Valeur attendue : Retrouvez ici l'historique de vos jeux - valeur obtenue : Vos paris",
            "android", 17, "vide");
   }

   @Test
   public void viderMesParis() throws Exception {
      assertEquals(List.of(), play("android", 19, "paris"));
      assertEquals(List.of(), play("ios", 19, "paris"));
      echec("java.lang.Exception: Problème d'affichage des paris au niveau de l'onglet mes paris", "android", 19, "vide");
   }

   @Test
   public void horlogeEtFiltres() throws Exception {
      assertEquals(List.of(), play("android", 35, "paris"));
      assertEquals(List.of(), play("ios", 35, "paris"));
      echec("com.dorvario.busport.qa.qaautomation.toolbox.utils.exception.AvailableDataException: Le Filtre PERDUS", "android", 36,
            "paris");
   }

   @Test
   public void popinDErreur() throws Exception {
      assertEquals(List.of(), play("android", 45, "popin"));
      assertEquals(List.of(), play("ios", 45, "popin"));
      echec("java.lang.Exception: Valeur attendue : oups - valeur obtenue : erreur", "android", 46, "popin");
   }

   @Test
   public void pariValideDansMesParis() throws Exception {
      assertEquals(List.of(), play("android", 71, "selection"));
      echec("java.lang.Exception: Valeur attendue contenue dans : PARI - valeur obtenue : VOTRE PANIER EST VIDE", "android", 72,
            "selection");
   }
}
