/*
 * Plays cart scenarios from panier/panier.feature on recorded Android screen models, plus one iOS
 * scenario. Most tests play a feature line with an override set and expect an empty error list.
 * They then play the next line, a changed override set or a copied model, and expect one specific
 * failure message. play pins the platform and model, and echec routes the errors to
 * PdvaRun.assertEchec.
 */
package com.dorvario.busport.qa.qaautomation.pdva.stepdefinitions;

import static org.junit.Assert.assertEquals;

import com.dorvario.busport.qa.qaautomation.pdva.PdvaRun;

import java.util.List;

import org.junit.Test;

/**
 * Mon panier sur Android (J6-J11, J13, J14 ; J1-J4 et J12 sont joués sur le site, voir
 * MonPanierWebTest) : chaque job sur l'écran où il commence, puis une fois avec une faute dans son
 * entrée.
 */
public class MonPanierTest {

   private static final String FEATURE = "panier/panier.feature:";

   /**
    * Builds the scenario reference by appending the line to FEATURE, so 158 becomes
    * panier/panier.feature:158; the override list may be empty, as in play(174).
    */
   private static List<String> play(int line, String... overrides) throws Exception {
      return PdvaRun.play("android", "panier/android", FEATURE + line, overrides);
   }

   /**
    * Plays the line and hands the resulting errors, with the expected message, to
    * PdvaRun.assertEchec.
    */
   private static void echec(String message, int line, String... overrides) throws Exception {
      List<String> errors = play(line, overrides);
      PdvaRun.assertEchec(errors, message);
   }

   @Test
   public void priseDeJeuDesQrCodes() throws Exception {
      assertEquals(List.of(), play(158, "qrcodes"));
      echec("java.lang.Exception: L'élément n'est pas sélectionné", 159, "qrcodes");
   }

   /**
    * Calls PdvaRun.play directly because the model is a copy of panier/android whose panier.xml
    * has the cart tab's selected="true" attribute removed.
    */
   @Test
   public void ouvertureDuPanier() throws Exception {
      // L'onglet Mon panier affiché mais pas sélectionné.
      PdvaRun.assertEchec(PdvaRun.play("android", PdvaRun.model("panier/android", "panier.xml", "panier\" selected=\"true\"", "panier\""),
            FEATURE + 18), "java.lang.Exception: Panier non séléctionné");
   }

   /**
    * The only iOS scenario in this class, so it bypasses play, which fixes the platform to
    * android.
    */
   @Test
   public void commencerAParierSurIos() throws Exception {
      assertEquals(List.of(), PdvaRun.play("ios", "panier/ios", FEATURE + 35, "panier-vide"));
   }

   @Test
   public void ongletsDePari() throws Exception {
      assertEquals(List.of(), play(69, "panier"));
      echec("java.lang.Exception: La couleur de l'élément n'est pas bonne. Expected like : -9840840", 70, "panier");
   }

   @Test
   public void saisieDeLaMise() throws Exception {
      assertEquals(List.of(), play(83, "panier"));
      echec("java.lang.Exception: Valeur attendue : 25 € - valeur obtenue : 25", 84, "panier");
   }

   @Test
   public void miseEtGainsCalcules() throws Exception {
      assertEquals(List.of(), play(102, "panier"));
      echec("java.lang.Exception: Valeur attendue : 20,00 € - valeur obtenue : 25,00 €", 103, "panier");
   }

   @Test
   public void serviceDeSimulationDesGains() throws Exception {
      assertEquals(List.of(), play(112, "panier"));
      echec("java.lang.Exception: Error Result :Mise invalide : [0, 1000]", 113, "panier");
   }

   @Test
   public void messageDErreurDeMise() throws Exception {
      assertEquals(List.of(), play(125, "panier"));
      echec("java.lang.Exception: Valeur attendue : La mise minimale est de 1 € - valeur obtenue : Votre panier est vide", 126,
            "panier");
   }

   @Test
   public void combiBoost() throws Exception {
      assertEquals(List.of(), play(137, "panier-combine"));
      // Panier de paris simples : pas de combi boost.
      echec("java.lang.Exception: L'élément n'est pas affiché", 137, "panier");
   }

   @Test
   public void fluxDuPanier() throws Exception {
      assertEquals(List.of(), play(144, "panier"));
      echec("java.lang.Exception: Code status de la reponse KO : 500", 144, "panier", "service-cart/v1/carts##500");
   }

   @Test
   public void selectionDeLaHome() throws Exception {
      assertEquals(List.of(), play(171, "selection"));
      echec("java.lang.Exception: Valeur attendue : 1 - valeur obtenue : 2", 172, "selection");
   }

   @Test
   public void viderPanierQrCodesEtMesParis() throws Exception {
      assertEquals(List.of(), play(174));
      // Le panier déjà ouvert : pas de bouton panier.
      echec("java.util.NoSuchElementException", 174, "panier");
   }
}
