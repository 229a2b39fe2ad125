/*
 * Plays web cart scenarios from panier/panier-web.feature on the site/panier page. Each check
 * opens its own PdvaRun through run inside try-with-resources, so it is closed before the next one
 * starts. A check may edit index.html before play, then compares the errors with an empty list or
 * with an expected failure message.
 */
package com.dorvario.busport.qa.qaautomation.pdva.stepdefinitions;

import static org.junit.Assert.assertEquals;

import com.dorvario.busport.qa.qaautomation.pdva.PdvaRun;

import java.util.List;

import org.junit.Test;

/**
 * Mon panier sur le site (J1-J4, J9, J12), sur la page web/site/panier : chaque job, puis une fois avec
 * une faute dans son entrée.
 */
public class MonPanierWebTest {

   private static final String FEATURE = "panier/panier-web.feature:";

   /**
    * Prefixes the line with FEATURE, so 17 gives panier/panier-web.feature:17; the third argument
    * is always false here and responsive is passed fourth.
    */
   private static PdvaRun run(int line, boolean responsive) throws Exception {
      return PdvaRun.web("site/panier", FEATURE + line, false, responsive);
   }

   /**
    * Takes the message first, the reverse of PdvaRun.assertEchec, so call sites can pass
    * run.play() as the last argument.
    */
   private static void echec(String message, List<String> errors) {
      PdvaRun.assertEchec(errors, message);
   }

   @Test
   public void ouvertureEtFermeture() throws Exception {
      // Le bouton Fermer n'est cliqué qu'en mode responsive.
      try (PdvaRun run = run(17, true)) {
         assertEquals(List.of(), run.play());
      }
      try (PdvaRun run = run(18, true)) {
         echec("java.lang.Exception: Le bouton panier ne doit pas etre présent", run.play());
      }
      try (PdvaRun run = run(17, true)) {
         // Le bouton du panier ouvert n'est pas sélectionné.
         run.edit("index.html", "; this.classList.add('selected')", "");
         echec("java.lang.Exception: Panier non séléctionné", run.play());
      }
   }

   @Test
   public void panierVide() throws Exception {
      try (PdvaRun run = run(34, false)) {
         assertEquals(List.of(), run.play());
      }
      try (PdvaRun run = run(35, false)) {
         echec("java.lang.Exception: Valeur attendue : Votre panier est vide - valeur obtenue : Sélectionnez un Combi Bonus",
               run.play());
      }
   }

   @Test
   public void viderLePanier() throws Exception {
      try (PdvaRun run = run(45, false)) {
         assertEquals(List.of(), run.play());
      }
      try (PdvaRun run = run(46, false)) {
         echec("java.lang.Exception: Valeur attendue : Votre panier est vide - valeur obtenue : Sélectionnez un pronostic",
               run.play());
      }
   }

   @Test
   public void supprimerDesLignes() throws Exception {
      try (PdvaRun run = run(48, false)) {
         assertEquals(List.of(), run.play());
      }
      try (PdvaRun run = run(48, false)) {
         // L'icône supprimer ne retire plus la ligne.
         run.edit("index.html", "b.parentNode.remove(); maj();", "maj();");
         echec("java.lang.Exception: Valeur attendue : false - valeur obtenue : true", run.play());
      }
   }

   @Test
   public void miseTotaleEtGains() throws Exception {
      try (PdvaRun run = run(95, false)) {
         assertEquals(List.of(), run.play());
      }
   }

   @Test
   public void miseTotaleCalculee() throws Exception {
      try (PdvaRun run = run(123, false)) {
         // Deux paris simples, sans combi bonus.
         run.edit("index.html", "<input data=\"app-combibonus-bet|CombibonusInput\" value=\"7\">", "");
         assertEquals(List.of(), run.play());
      }
      // The injected span shows 7,00 €, matching the value 7 of the combi bonus input, and is
      // placed first inside the plein div.
      try (PdvaRun run = run(127, false)) {
         // La mise totale du combi bonus affichée en tête du panier.
         run.edit("index.html", "<div id=\"plein\">", "<div id=\"plein\"><span data=\"app-combibonus-cart|CombibonusTotalBetValue\">7,00 €</span>");
         assertEquals(List.of(), run.play());
      }
   }

   @Test
   public void validationDuPanier() throws Exception {
      try (PdvaRun run = run(115, false)) {
         assertEquals(List.of(), run.play());
      }
      try (PdvaRun run = run(115, false)) {
         // Le bouton valider reste inactif.
         run.edit("index.html", "getElementById('valider').disabled = erreur", "getElementById('valider').disabled = true");
         echec("java.lang.Exception: L'élément n'est pas actif", run.play());
      }
   }
}
