package com.dorvario.busport.qa.qaautomation.application.common.page.factory.mobile;

import com.dorvario.busport.qa.qaautomation.core.bean.enums.TestPlatformEnum;

import java.awt.Point;
import java.util.EnumMap;
import java.util.Map;

/**
 * Aide aux pages : une instance par plateforme.
 */
public class MobileBasePage {

   private static final Map<TestPlatformEnum, MobileBasePage> INSTANCES = new EnumMap<>(TestPlatformEnum.class);

   public static synchronized MobileBasePage getInstance(TestPlatformEnum platform) {
      return INSTANCES.computeIfAbsent(platform, p -> new MobileBasePage());
   }

   /**
    * Point d'une image donné en (ligne, colonne) : x = colonne, y = ligne. Ainsi
    * getPoint2D(hauteur - 1, largeur - 1) est le coin bas droit de l'élément.
    */
   public Point getPoint2D(int ligne, int colonne) {
      return new Point(colonne, ligne);
   }
}
