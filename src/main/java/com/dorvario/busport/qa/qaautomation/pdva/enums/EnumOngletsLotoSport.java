package com.dorvario.busport.qa.qaautomation.pdva.enums;

/**
 * Onglets Loto Sport d'où une grille est lue.
 */
public enum EnumOngletsLotoSport {

   EstimateurRapport, ResultatEtRapports
}
