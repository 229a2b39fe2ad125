package com.dorvario.busport.qa.qaautomation.pdva.stepdefinitions;

import static org.junit.Assert.assertEquals;

import com.dorvario.busport.qa.qaautomation.pdva.PdvaRun;

import java.time.LocalDate;
import java.util.List;

import org.junit.Test;

/**
 * Mes QR codes sur Android et iOS (le combi boost Q10 sur Android) : chaque job sur l'écran où il commence, puis
 * une fois avec une faute dans son entrée.
 */
public class MesQrCodesTest {

   private static final String FEATURE = "qrcodes/qrcodes.feature:";

   private static List<String> play(String model, int line, String... overrides) throws Exception {
      return play(model.contains("ios") ? "ios" : "android", model, line, overrides);
   }

   private static List<String> play(String platform, String model, int line, String... overrides) throws Exception {
      return PdvaRun.play(platform, model, FEATURE + line, overrides);
   }

   private static void echec(String message, String model, int line, String... overrides) throws Exception {
      List<String> errors = play(model, line, overrides);
      PdvaRun.assertEchec(errors, message);
   }

   @Test
   public void ongletVide() throws Exception {
      assertEquals(List.of(), play("qrcodes/android", 18, "qr-vide"));
      assertEquals(List.of(), play("qrcodes/ios", 18, "qr-vide"));
      echec("java.lang.Exception: Valeur attendue : Vous n'avez aucun QR code - valeur obtenue : Il n'y a aucune grille", "qrcodes/android",
            19, "qr-vide");
   }

   @Test
   public void boutonsEtPlusDOptions() throws Exception {
      assertEquals(List.of(), play("qrcodes/android", 40, "qr-liste"));
      assertEquals(List.of(), play("qrcodes/ios", 40, "qr-liste"));
      echec("java.lang.Exception: Valeur attendue : Plus d'options - valeur obtenue : QR code", "qrcodes/android", 41, "qr-liste");
   }

   @Test
   public void suppression() throws Exception {
      assertEquals(List.of(), play("qrcodes/android", 43, "qr-deux"));
      assertEquals(List.of(), play("qrcodes/ios", 43, "qr-deux"));
      // La suppression mène à un écran sans le titre Aucun QR code.
      echec("java.lang.Exception: L'élément n'est pas affiché",
            PdvaRun.model("qrcodes/android", "qr-vide.xml", "code_empty_title_textView", "code_title"), 43, "qr-deux");
   }

   @Test
   public void chevron() throws Exception {
      assertEquals(List.of(), play("qrcodes/android", 50, "qr-liste"));
      assertEquals(List.of(), play("qrcodes/ios", 50, "qr-liste"));
      // Une carte déjà pliée : le chevron la déplie.
      echec("java.lang.Exception: l'intitulé / le numéro", "qrcodes/android", 50, "qr-plie");
   }

   @Test
   public void decodageDuQrCodeDUnPariSimple() throws Exception {
      // Le QR code porte la fin de validité de la sélection (20/12 à 18h55) en jours depuis 1970.
      LocalDate fin = LocalDate.now().withMonth(12).withDayOfMonth(20);
      fin = fin.isBefore(LocalDate.now()) ? fin.plusYears(1) : fin;
      String model = PdvaRun.model("qrcodes/android", "qr-detail.xml", "JOURS", String.valueOf(fin.toEpochDay()));
      assertEquals(List.of(), play(model, 57, "qr-accueil"));
      assertEquals(List.of(),
            play("ios", PdvaRun.model("qrcodes/ios", "qr-detail.xml", "JOURS", String.valueOf(fin.toEpochDay())), 57, "qr-accueil"));
      // Le QR code d'une autre sélection que celle choisie sur la Home.
      echec("java.lang.Exception: Valeur attendue : 1234P1M10 - valeur obtenue : 1240P1M10",
            PdvaRun.model(model, "qr-detail.xml", ";1234P1", ";1240P1"), 57, "qr-accueil");
   }

   @Test
   public void partageParMessagesEtMail() throws Exception {
      assertEquals(List.of(), play("qrcodes/android", 67, "qr-liste"));
      assertEquals(List.of(), play("qrcodes/ios", 67, "qr-liste"));
      // La feuille de partage ne propose pas Messages.
      echec("java.lang.Exception: L'élément n'est pas affiché",
            PdvaRun.model("qrcodes/android", "qr-partage.xml", "android:id/icon", "android:id/title"), 67, "qr-liste");
   }

   @Test
   public void repartirDeCePari() throws Exception {
      assertEquals(List.of(), play("qrcodes/android", 81, "qr-liste"));
      assertEquals(List.of(), play("qrcodes/ios", 81, "qr-liste"));
      // Le QR code de la seconde prise de jeux est celui d'une autre prise de jeux.
      echec("java.lang.Exception: Valeur attendue : 7 - valeur obtenue : 0",
            PdvaRun.model("qrcodes/android", "qr-code-2.xml", "PDJ;0;", "PDJ;7;"), 81, "qr-liste");
   }

   @Test
   public void carrousel() throws Exception {
      assertEquals(List.of(), play("qrcodes/android", 90, "qr-code-1"));
      assertEquals(List.of(), play("qrcodes/ios", 90, "qr-code-1"));
      // Le premier QR code sans flèche droite.
      echec("java.lang.Exception: L'élément n'est pas affiché",
            PdvaRun.model("qrcodes/android", "qr-code-1.xml", "next_button", "previous_button"), 90, "qr-code-1");
   }

   @Test
   public void carteEtDetailDUnPariSimple() throws Exception {
      assertEquals(List.of(), play("qrcodes/android", 103, "qr-accueil"));
      assertEquals(List.of(), play("qrcodes/ios", 103, "qr-accueil"));
      // La carte montre un autre pronostic que celui choisi sur la Home.
      echec("java.lang.Exception: Valeur attendue : true - valeur obtenue : false",
            PdvaRun.model("qrcodes/android", "qr-pari.xml", ": PSG", ": OM"), 103, "qr-accueil");
   }

   /** Une cote boostée Buteur, sélectionnée, avant celle du combi bonus. */
   private static final String BUTEUR = "<android.widget.TextView resource-id=\"offer_textView\" text=\"1234 Buteur Fin de valid.20/12 18h00\""
         + " bounds=\"[0,600][1080,660]\"/><android.widget.TextView resource-id=\"market_textView\" text=\"Buteur\" bounds=\"[0,660][1080,720]\"/>"
         + "<androidx.recyclerview.widget.RecyclerView resource-id=\"boosted_odds_event_recyclerView\" bounds=\"[0,720][1080,820]\">"
         + "<android.widget.TextView resource-id=\"boosted_odds_event_and_outcome\" text=\"Lyon - Nice : Lyon\"/></androidx.recyclerview.widget.RecyclerView>"
         + "<android.widget.TextView resource-id=\"odds_before_bonus_textView\" text=\"3,00\" bounds=\"[0,820][540,920]\"/>"
         + "<android.widget.LinearLayout resource-id=\"outcome_layout\" selected=\"true\" bounds=\"[540,820][1080,920]\">"
         + "<android.widget.TextView resource-id=\"outcome_value_textView\" text=\"3,30\"/></android.widget.LinearLayout>";

   private static final String OFFRE = "<android.widget.TextView resource-id=\"offer_textView\"";

   @Test
   public void combiBonusApresUneCoteDejaSelectionnee() throws Exception {
      assertEquals(List.of(), play(PdvaRun.model("qrcodes/android", "qr-cb.xml", OFFRE, BUTEUR + OFFRE), 123, "qr-cb"));
      // Deux cotes sélectionnées l'une après l'autre : la carte combi bonus est pliée.
      String model = PdvaRun.model("qrcodes/android", "qr-cb.xml", OFFRE, BUTEUR.replace("selected", "checkable") + OFFRE);
      assertEquals(List.of(), play(PdvaRun.model(model, "qr-cb.xml", "outcome_layout\" bounds", "outcome_layout\" checkable=\"true\" bounds"), 142, "qr-cb"));
   }

   @Test
   public void combiBonusEtCombiBoost() throws Exception {
      assertEquals(List.of(), play("qrcodes/android", 123, "qr-cb"));
      assertEquals(List.of(), play("qrcodes/ios", 123, "qr-cb"));
      assertEquals(List.of(), play("qrcodes/android", 133, "qr-panier-cb"));
      // Le QR code porte un autre combi boost que le panier.
      echec("java.lang.Exception: Valeur attendue : +2,00€ - valeur obtenue : +3,00€",
            PdvaRun.model("qrcodes/android", "qr-boost.xml", "+ 2,00", "+ 3,00"), 133, "qr-panier-cb");
   }
}
