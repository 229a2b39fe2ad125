package com.dorvario.busport.qa.qaautomation.application.common.page.generics;

import java.awt.Color;

/**
 * Couleurs de référence de l'application :
 * Blue #0071FD (bouton valider actif, cf. COULEUR_BTN_VALIDER de MonPanier),
 * DarkBlue #003A80 (barres de progression non majoritaires),
 * Green #69D73C (barre majoritaire, résultat gagnant ; même vert que sur le site).
 */
public enum ColorEnum {

   Blue(0x00, 0x71, 0xFD), DarkBlue(0x00, 0x3A, 0x80), Green(0x69, 0xD7, 0x3C);

   private final Color color;

   ColorEnum(int red, int green, int blue) {
      this.color = new Color(red, green, blue);
   }

   public Color getColor() {
      return color;
   }
}
