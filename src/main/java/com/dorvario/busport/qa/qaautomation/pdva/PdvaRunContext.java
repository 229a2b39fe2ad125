/*
 * Extends the shared application run context with state that test steps share during a pdva run: a
 * list of WebElements, a basket counter and the current GrilleLotoSport. Both constructors fill
 * the inherited prop field from the same properties file, and the second stores the driver before
 * doing so.
 */
package com.dorvario.busport.qa.qaautomation.pdva;

import com.dorvario.busport.qa.qaautomation.application.common.runContext.ApplicationRunContext;
import com.dorvario.busport.qa.qaautomation.pdva.beans.GrilleLotoSport;
import com.dorvario.busport.qa.qaautomation.toolbox.utils.string.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;

public class PdvaRunContext extends ApplicationRunContext {

   private static Logger logger = Logger.getLogger(Pspdva.class);
   /**
    * Package-visible and starts as an empty ArrayList; the setter replaces the reference, so
    * anyone holding the old list no longer sees later changes.
    */
   List<WebElement> listChevronDeplie = new ArrayList<WebElement>();
   /**
    * Starts at 0 and changes only through the setter; no method here increments it.
    */
   private int compteurDuPanier = 0;
   private GrilleLotoSport grilleLotoSport;
   private final static String CONFIG_FOLDER = "data";
   private final static String CONFIG_PROPERTIES_PSPDVA = "variables_pspdva.properties";

   public PdvaRunContext() throws Exception {
      super();
      // The folder and file name go to concat with a slash between them, naming the file that
      // getProperties reads.
      prop = this.getProperties(StringUtils.concat(CONFIG_FOLDER, "/", CONFIG_PROPERTIES_PSPDVA));
   }

   public PdvaRunContext(WebDriver driver) throws Exception {
      super();
      super.setDriver(driver);

      prop = this.getProperties(StringUtils.concat(CONFIG_FOLDER, "/", CONFIG_PROPERTIES_PSPDVA));
   }

   public List<WebElement> getListChevronDeplie() {
      return listChevronDeplie;
   }

   public void setListChevronDeplie(List<WebElement> listChevronDeplie) {
      this.listChevronDeplie = listChevronDeplie;
   }

   public int getCompteurDuPanier() {
      return compteurDuPanier;
   }

   public void setCompteurDuPanier(int compteurDuPanier) {
      this.compteurDuPanier = compteurDuPanier;
   }

   public GrilleLotoSport getGrilleLotoSport() {
      return grilleLotoSport;
   }

   public void setGrilleLotoSport(GrilleLotoSport grilleLotoSport) {
      this.grilleLotoSport = grilleLotoSport;
   }

}
