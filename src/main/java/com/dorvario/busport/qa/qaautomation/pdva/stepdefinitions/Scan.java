/*
 * Cucumber step that checks the scan page is open by testing that its header is displayed, through
 * a ScanPage bound to the run context's driver.
 */
package com.dorvario.busport.qa.qaautomation.pdva.stepdefinitions;

import com.dorvario.busport.qa.qaautomation.pdva.PdvaRunContext;
import com.dorvario.busport.qa.qaautomation.pdva.generics.PDVAGenericsMethods;
import com.dorvario.busport.qa.qaautomation.pdva.pagefactory.ScanPage;

import io.cucumber.java.en.Then;

import org.apache.log4j.Logger;

public class Scan {

	protected static Logger logger = Logger.getLogger(Scan.class);
	PDVAGenericsMethods genericsMethods;
	PdvaRunContext runContext;
	ScanPage scanPage;

	public Scan(PdvaRunContext runContext) {
		this.runContext = runContext;
		genericsMethods = new PDVAGenericsMethods(runContext);
		scanPage = new ScanPage(runContext.getDriver());

	}

	@Then("Je suis sur la page scan")
	public void afficherLaPageScan() throws Exception {

		// Only the header element decides that the scan page is shown; no other part of the page
		// is checked.
		genericsMethods.isDisplayedElement(scanPage.scanHeader);

	}
}
