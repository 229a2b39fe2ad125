package com.dorvario.busport.qa.qaautomation.pdva.stepdefinitions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorvario.busport.qa.qaautomation.pdva.PdvaRun;

import java.util.List;

import org.junit.Test;

/**
 * Loto Sport sur Android et iOS, de la page des grilles ouvertes à la grille ouverte : la page (J1), les
 * grilles en vente (J2), l'ouverture d'une grille et son détail (J3, J4), la mention du pactole
 * (J5) et la sauvegarde de la grille jouée (J10).
 */
public class LotoSportTest {

   static final String MODELE = "lotosport/android";
   static final String MODELE_IOS = "lotosport/ios";
   private static final String FEATURE = "lotosport/grilles.feature:";

   /**
    * Les erreurs du scénario de la ligne donnée, joué sur le modèle depuis l'écran de lancement
    * désigné par overrides.
    */
   static List<String> play(String model, int line, String... overrides) throws Exception {
      return PdvaRun.play(model.contains("ios") ? "ios" : "android", model, FEATURE + line, overrides);
   }

   static void assertFailure(String expected, List<String> errors) {
      assertTrue(errors.toString(), errors.get(0).startsWith(expected));
   }

   @Test
   public void pageDesGrillesOuvertes() throws Exception {
      assertEquals(List.of(), play(MODELE, 4));
      // Sur iOS le titre est trouvé par son nom (LOTO FOOT) et lu par son texte affiché.
      assertEquals(List.of(), play(MODELE_IOS, 4));
   }

   @Test
   public void pageAuTitreInattendu() throws Exception {
      assertFailure("java.lang.Exception: Valeur attendue : LOTO FOOT - valeur obtenue : LOTO SPORT",
            play(PdvaRun.model(MODELE, "grilles.xml", "\"LOTO SPORT\"", "\"LOTO FOOT\""), 4));
   }

   @Test
   public void grillesEnVente() throws Exception {
      assertEquals(List.of(), play(MODELE, 13, "grilles"));
      assertEquals(List.of(), play(MODELE_IOS, 13, "grilles"));
   }

   @Test
   public void grilleAbsenteDeLaVente() throws Exception {
      assertFailure("com.dorvario.busport.qa.qaautomation.toolbox.utils.exception.AvailableDataException: La grille loto n'est pas disponible",
            play(MODELE, 14, "grilles"));
   }

   @Test
   public void ouvrirUneGrilleEtLireSonDetail() throws Exception {
      assertEquals(List.of(), play(MODELE, 29, "grilles"));
      assertEquals(List.of(), play(MODELE_IOS, 29, "grilles"));
   }

   @Test
   public void ouvrirUneGrilleAbsente() throws Exception {
      assertFailure("com.dorvario.busport.qa.qaautomation.toolbox.utils.exception.AvailableDataException: La grille loto n'est pas disponible",
            play(MODELE, 30, "grilles"));
   }

   @Test
   public void detailAvecUneEquipeSansNom() throws Exception {
      assertFailure("java.lang.Exception: Valeur attendue : true - valeur obtenue : false",
            play(PdvaRun.model(MODELE, "ligne1.ent", "text=\"PSG\"", "text=\"\""), 29, "grilles"));
   }

   @Test
   public void mentionDuPactole() throws Exception {
      assertEquals(List.of(), play(MODELE, 39, "grilles"));
      assertEquals(List.of(), play(MODELE_IOS, 39, "grilles"));
   }

   @Test
   public void mentionAbsente() throws Exception {
      assertFailure("com.dorvario.busport.qa.qaautomation.toolbox.utils.exception.AvailableDataException: Pas de mention MEGA PACTOLE !",
            play(MODELE, 40, "grilles"));
   }

   @Test
   public void sauvegarderLaGrilleJouee() throws Exception {
      assertEquals(List.of(), play(MODELE, 80, "grilles"));
      assertEquals(List.of(), play(MODELE_IOS, 80, "grilles"));
   }

   @Test
   public void sauvegarderAvecUnOngletSansNumero() throws Exception {
      assertFailure("java.lang.NumberFormatException: For input string: \"Grille 1\"",
            play(PdvaRun.model(MODELE, "grille.xml", "text=\"1\"", "text=\"Grille 1\""), 80, "grilles"));
   }
}
