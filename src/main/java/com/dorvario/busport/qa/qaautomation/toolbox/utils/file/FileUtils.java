package com.dorvario.busport.qa.qaautomation.toolbox.utils.file;

import java.io.File;
import java.io.IOException;

public class FileUtils {

   /**
    * Le fichier de ce nom dans le dossier temporaire (java.io.tmpdir), créé vide s'il n'existe pas ; un fichier
    * existant garde son contenu.
    */
   public static File createTempFile(String fileName) throws IOException {
      File file = new File(System.getProperty("java.io.tmpdir"), fileName);
      file.createNewFile();
      return file;
   }
}
