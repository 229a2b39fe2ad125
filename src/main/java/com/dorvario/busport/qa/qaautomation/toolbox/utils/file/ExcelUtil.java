/*
 * Turns one sheet of the workbook at the path stored by setTestDataExcelPath into DataBet objects,
 * one per stored row under the header. Each cell's formatted text is split on ";", and the
 * lowercased name of the header cell above it chooses the setter.
 */
package com.dorvario.busport.qa.qaautomation.toolbox.utils.file;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.log4j.Logger;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;

import com.dorvario.busport.qa.qaautomation.common.bean.DataBet;
import com.dorvario.busport.qa.qaautomation.toolbox.utils.string.StringUtils;

/**
 * Lecture des données de paris d'un classeur Excel. Dans chaque feuille, la première ligne nomme les colonnes
 * (sports, oddsTypes, odds, stake, sans tenir compte de la casse) ; chaque ligne suivante donne un {@link DataBet},
 * une cellule pouvant porter plusieurs valeurs séparées par des ";" (sans espaces autour ; une valeur vide est gardée vide).
 */
public class ExcelUtil {

   protected static Logger logger = Logger.getLogger(ExcelUtil.class);

   /**
    * Shared by all calls; set it before dataLoaded, which builds the File from it.
    */
   private static String testDataExcelPath;

   public static void setTestDataExcelPath(String path) {
      testDataExcelPath = path;
   }

   public static List<DataBet> dataLoaded(String sheetName) throws Exception {
      List<DataBet> dataBets = new ArrayList<>();
      DataFormatter formatter = new DataFormatter();
      // Opened read-only with no password; the try block closes it even when the sheet is missing
      // and the exception below is thrown.
      try (Workbook workbook = WorkbookFactory.create(new File(testDataExcelPath), null, true)) {
         Sheet sheet = workbook.getSheet(sheetName);
         if (sheet == null) {
            throw new Exception(StringUtils.concat("La feuille ", sheetName, " est absente du fichier ", testDataExcelPath));
         }
         // The header's last cell number bounds the column loop, so cells to the right of the
         // header are never read.
         Row header = sheet.getRow(sheet.getFirstRowNum());
         for (int i = sheet.getFirstRowNum() + 1; i <= sheet.getLastRowNum(); i++) {
            Row row = sheet.getRow(i);
            // Rows POI never stored come back null and add no DataBet; a stored row whose cells
            // are all blank still adds one.
            if (row == null) {
               continue;
            }
            DataBet dataBet = new DataBet();
            for (int j = 0; j < header.getLastCellNum(); j++) {
               // Limit -1 keeps empty parts: "a;;b" gives [a, , b], and a blank or absent cell
               // gives a single empty string.
               List<String> values = Arrays.stream(formatter.formatCellValue(row.getCell(j)).split(";", -1))
                     .map(String::trim).collect(Collectors.toList());
               // Trimmed and lowercased, so " Stake" matches stake; a repeated column name calls
               // its setter again with the later cell's values.
               switch (formatter.formatCellValue(header.getCell(j)).trim().toLowerCase()) {
                  case "sports":
                     dataBet.setSports(values);
                     break;
                  case "oddstypes":
                     dataBet.setOddsTypes(values);
                     break;
                  case "odds":
                     dataBet.setOdds(values);
                     break;
                  case "stake":
                     dataBet.setStake(values);
                     break;
                  default:
                     logger.warn(StringUtils.concat("Colonne inconnue ignorée : ", header.getCell(j)));
               }
            }
            dataBets.add(dataBet);
         }
      }
      logger.info(StringUtils.concat(dataBets.size(), " ligne(s) de données lue(s) dans la feuille ", sheetName));
      return dataBets;
   }
}
