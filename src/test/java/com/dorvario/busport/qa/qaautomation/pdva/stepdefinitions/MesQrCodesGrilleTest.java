package com.dorvario.busport.qa.qaautomation.pdva.stepdefinitions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorvario.busport.qa.qaautomation.pdva.PdvaRun;

import java.time.LocalDate;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Les grilles Loto Sport dans Mes QR codes sur Android et iOS : la grille jouée est sauvegardée (Loto Sport J10), puis sa carte
 * (Q11), son QR code (Q12) et son détail (Q13) sont comparés avec elle. Les trois scénarios sont joués ensemble, une fois
 * sur chaque modèle, une fois sur un modèle Android où chaque job trouve une faute.
 */
public class MesQrCodesGrilleTest {

   private static final String FEATURE = "qrcodes/grilles.feature:4:23:33";

   private static List<String> android;
   private static List<String> ios;
   private static List<String> fautes;
   private static String modele;

   private static List<String> play(String platform, String model) throws Exception {
      return PdvaRun.play(platform, model, FEATURE, "qr-grille-grilles");
   }

   @BeforeClass
   public static void jouer() throws Exception {
      // Le QR code porte la fin de validité de la grille (20/12 à 20h00) en jours depuis 1970.
      LocalDate fin = LocalDate.now().withMonth(12).withDayOfMonth(20);
      fin = fin.isBefore(LocalDate.now()) ? fin.plusYears(1) : fin;
      String jours = String.valueOf(fin.toEpochDay());
      ios = play("ios", PdvaRun.model("qrcodes/ios", "qr-grille-qr.xml", "JOURS", jours));
      String model = PdvaRun.model("qrcodes/android", "qr-grille-qr.xml", "JOURS", jours);
      modele = model;
      android = play("android", model);
      // La carte dépliée montre une autre mise, le QR code est celui d'une grille dont le second match est pronostiqué 2
      // seul, le détail montre une autre fin de validité.
      model = PdvaRun.model(model, "qr-grille-lignes.ent", "StakeValue\" text=\"1", "StakeValue\" text=\"2");
      model = PdvaRun.model(model, "qr-grille-qr.xml", ";1600000", ";1400000");
      fautes = play("android", PdvaRun.model(model, "qr-grille-detail.xml", "20/12", "21/12"));
   }

   private static void echec(int job, String message) {
      assertEquals(List.of(), android);
      assertEquals(List.of(), ios);
      assertTrue(fautes.toString(), fautes.size() > job && fautes.get(job).startsWith(message));
   }

   @Test
   public void carteDeLaGrille() throws Exception {
      echec(0, "java.lang.Exception: Valeur attendue : [1.0] - valeur obtenue : [2.0]");
   }

   @Test
   public void decodageDuQrCodeDUneGrille() throws Exception {
      echec(1, "java.lang.Exception: Valeur attendue : [1600000] - valeur obtenue : [1400000]");
   }

   @Test
   public void decodageDuQrCodeDeDeuxGrilles() throws Exception {
      String model = PdvaRun.model(modele, "qr-grille-entete.ent", "page\" text=\"1\"/>", "page\" text=\"1\"/><android.widget.TextView "
            + "resource-id=\"loto_page_indicator_page\" text=\"2\"/><android.widget.TextView resource-id=\"loto_draft_statement_total_stake\" text=\"2 €\"/>");
      model = PdvaRun.model(model, "qr-grille-qr.xml", ";1600000", ";1600000,1600000");
      model = PdvaRun.model(model, "qr-grille-qr.xml", "\"1\"/>", "\"2\"/>");
      assertEquals(List.of(), PdvaRun.play("android", PdvaRun.model(model, "qr-grille-qr.xml", "\"1 €\"", "\"2 €\""),
            "qrcodes/grilles.feature:23", "qr-grille-grilles"));
   }

   @Test
   public void detailDeLaGrille() throws Exception {
      echec(2, "java.lang.Exception: Valeur attendue : 20/12 à 20h00 - valeur obtenue : 21/12 à 20h00");
   }
}
