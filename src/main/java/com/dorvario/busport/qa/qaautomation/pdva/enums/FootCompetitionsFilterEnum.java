package com.dorvario.busport.qa.qaautomation.pdva.enums;

import java.util.ArrayList;
import java.util.List;

/**
 * Compétitions du filtre Foot de la page Paris ouverts, avec le libellé affiché à l'écran.
 */
public enum FootCompetitionsFilterEnum {

   LIGUE_1("Ligue 1"), LIGUE_2("Ligue 2"), PREMIER_LEAGUE("Premier League"), LIGA("Liga"), SERIE_A("Serie A"),
   BUNDESLIGA("Bundesliga"), LIGUE_DES_CHAMPIONS("Ligue des Champions");

   private final String name;

   FootCompetitionsFilterEnum(String name) {
      this.name = name;
   }

   /**
    * Les libellés affichés de toutes les compétitions Foot.
    */
   public static List<String> getFootCompetitionsListOfNames() {
      List<String> names = new ArrayList<>();
      for (FootCompetitionsFilterEnum competition : values()) {
         names.add(competition.name);
      }
      return names;
   }

   /**
    * Le libellé affiché de la compétition nommée dans le Gherkin ("Ligue_1", "LIGUE_1" ou "Ligue 1") ; le nom donné
    * lui-même s'il ne correspond à aucune compétition connue.
    */
   public static String translate(String competition) {
      for (FootCompetitionsFilterEnum value : values()) {
         if (value.name().equalsIgnoreCase(competition.trim().replace(' ', '_'))) {
            return value.name;
         }
      }
      return competition;
   }
}
