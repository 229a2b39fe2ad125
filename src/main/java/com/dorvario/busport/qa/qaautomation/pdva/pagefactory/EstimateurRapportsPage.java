/*
 * Page object for a loto sports report-estimator screen, holding one locator pair per control: an
 * Android locator and an iOS (XCUITest) locator, applied by Appium's page-factory annotations
 * according to the running platform. It covers the grid icons, the per-match 1/N/2 outcome
 * buttons, the estimate and play buttons, the result rows (rank, winners, amount) and the error
 * popins. The constructor only passes the driver to LotoSportPage. Single WebElement fields
 * resolve to one element, while List fields hold every match.
 */
package com.dorvario.busport.qa.qaautomation.pdva.pagefactory;

import io.appium.java_client.pagefactory.AndroidFindBy;
import io.appium.java_client.pagefactory.iOSXCUITFindBy;

import java.util.List;

import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;

public class EstimateurRapportsPage extends LotoSportPage
{
	/**
	 * Matches every element whose text (iOS: value) contains 'N°'. The list has one entry per such
	 * label on screen, and it is empty rather than failing when none is shown.
	 */
	@AndroidFindBy(xpath= "//*[contains(@text,'N°')]")
	@iOSXCUITFindBy(xpath= "//*[contains(@value,'N°')]")
	public List<WebElement> numeroGrille;
	
	/**
	 * Android finds each grid icon by its content-desc, and iOS by the image name, which ends in
	 * the same game code.
	 */
	@AndroidFindBy(xpath= "//*[@content-desc='lotofoot7']")
	@iOSXCUITFindBy(xpath= "//XCUIElementTypeImage[@name='com.parionssport.lotosports.cell.icon.lotofoot7']")
	public WebElement grilleLF7;
	
	@AndroidFindBy(xpath= "//*[@content-desc='lotofoot8']")
	@iOSXCUITFindBy(xpath= "//XCUIElementTypeImage[@name='com.parionssport.lotosports.cell.icon.lotofoot8']")
	public WebElement grilleLF8;
	
	@AndroidFindBy(xpath= "//*[@content-desc='lotofoot12']")
	@iOSXCUITFindBy(xpath= "//XCUIElementTypeImage[@name='com.parionssport.lotosports.cell.icon.lotofoot12']")
	public WebElement grilleLF12;
	
	@AndroidFindBy(xpath= "//*[@content-desc='lotofoot15']")
	@iOSXCUITFindBy(xpath= "//XCUIElementTypeImage[@name='com.parionssport.lotosports.cell.icon.lotofoot15']")
	public WebElement grilleLF15;
	
	/**
	 * Each platform uses an XPath union, so this field matches either the basket or the rugby
	 * icon. On Android the rugby branch also requires a FrameLayout, while the basket branch
	 * accepts any tag. If both icons are on screen, the single WebElement resolves to one of them.
	 */
	@AndroidFindBy(xpath= "//*[@content-desc='lotobasket7']  | //android.widget.FrameLayout[@content-desc='lotorugby7']")
	@iOSXCUITFindBy(xpath= "//XCUIElementTypeImage[@name='com.parionssport.lotosports.cell.icon.lotobasket7'] | //XCUIElementTypeImage[@name='com.parionssport.lotosports.cell.icon.lotorugby7']")
	public WebElement grilleAS7;
	
	@AndroidFindBy(xpath= "//*[@content-desc='lotobasket15'] | //android.widget.FrameLayout[@content-desc='lotorugby15']")
	@iOSXCUITFindBy(xpath= "//XCUIElementTypeImage[@name='com.parionssport.lotosports.cell.icon.lotobasket15'] | //XCUIElementTypeImage[@name='com.parionssport.lotosports.cell.icon.lotorugby15']")
	public WebElement grilleAS15;
	
	/**
	 * Matches on the substring 'PACTOLE' anywhere in the content-desc or name, so any longer label
	 * containing it qualifies.
	 */
	@AndroidFindBy(xpath= "//*[contains(@content-desc,'PACTOLE')]")
	@iOSXCUITFindBy(xpath= "//XCUIElementTypeStaticText[contains(@name,'PACTOLE')]")
	public WebElement pactoleValue;
	
	/**
	 * On iOS this uses the same 'N°' text test as numeroGrille, narrowed to static text, and
	 * resolves to a single element.
	 */
	@AndroidFindBy(id= "activityEstimatedSharesGridEstimationTitleView")
	@iOSXCUITFindBy(xpath= "//XCUIElementTypeStaticText[contains(@name,'N°')]")
	public WebElement titleGrilleOuverte;
	
	@AndroidFindBy(id= "loto_estimation_subtitle")
	@iOSXCUITFindBy(id= "com.parionssport.lotoSports.reportEstimator.title")
	public WebElement libelleEstimerRapport;
	
	@AndroidFindBy(id= "loto_estimation_button")
	@iOSXCUITFindBy(id= "com.parionssport.lotoSports.reportEstimator.estimateButton")
	public WebElement btnEstimerRapport;
	
	@AndroidFindBy(xpath = "//*[contains(@resource-id,'loto_event_pos')]")
	@iOSXCUITFindBy(xpath = "//XCUIElementTypeStaticText[contains(@name,'com.parionssport.lotogrid.cell.team1.detaillabel')]")
	public List<WebElement> listOrdreMatch;

	/**
	 * On Android an outcome button is any element whose resource-id contains 'text' and whose text
	 * is exactly '1' ('N' or '2' in the next two lists). On iOS it is found by a fixed id, and the
	 * list holds one entry per match row.
	 */
	@AndroidFindBy(xpath = "//*[contains(@resource-id,'text') and @text = '1']")
	@iOSXCUITFindBy(id = "com.parionssport.lotogrid.cell.team1.outcome.button")
	public List<WebElement> listligne1;

	@AndroidFindBy(xpath = "//*[contains(@resource-id,'text') and @text = 'N']")
	@iOSXCUITFindBy(id = "com.parionssport.lotogrid.cell.nul.outcome.button")
	public List<WebElement> listligneN;

	@AndroidFindBy(xpath = "//*[contains(@resource-id,'text') and @text = '2']")
	@iOSXCUITFindBy(id = "com.parionssport.lotogrid.cell.team2.outcome.button")
	public List<WebElement> listligne2;
	
	@AndroidFindBy(id= "estimation_play_grid_button")
	@iOSXCUITFindBy(id= "com.parionssport.lotoSports.reportEstimator.playGridButton")
	public WebElement btnJouerGrille;
	
	/**
	 * The rank, winners and amount lists are looked up independently of one another, so entries at
	 * the same index only line up if the screen lists the rows in the same order.
	 */
	@AndroidFindBy(xpath = "//*[contains(@resource-id,'cell_loto_rank_rank_text_view')]")
	@iOSXCUITFindBy(id = "com.parionssport.lotoSports.reportEstimator.report.rank.value")
	public List<WebElement> listRapport;

	@AndroidFindBy(xpath = "//*[contains(@resource-id,'cell_loto_rank_winners_text_view')]")
	@iOSXCUITFindBy(id = "com.parionssport.lotoSports.reportEstimator.report.winners.value")
	public List<WebElement> listGagnant;

	@AndroidFindBy(xpath = "//*[contains(@resource-id,'cell_loto_rank_gain_text_view')]")
	@iOSXCUITFindBy(id = "com.parionssport.lotoSports.reportEstimator.report.amount.value")
	public List<WebElement> listMontant;
	
	@AndroidFindBy(id= "loto_result_footer_desc")
	@iOSXCUITFindBy(id= "com.parionssport.lotoSports.reportEstimator.warning")
	public WebElement descriptionEstimateurRapport;
	
	@AndroidFindBy(id= "errorDialogIcon")
	@iOSXCUITFindBy(xpath= "TODO")
	public WebElement iconeWarningPopin;
	
	/**
	 * titrePopin and titlePopinError share their iOS id, as do btnFermerPopin and
	 * btnFermerPopinError, so on iOS each pair finds the same element, while on Android they
	 * target different dialogs.
	 */
	@AndroidFindBy(id= "errorDialogTitleTextView")
	@iOSXCUITFindBy(id= "com.parionssport.errorView.title")
	public WebElement titrePopin;
	
	@AndroidFindBy(id= "errorDialogCloseImageView")
	@iOSXCUITFindBy(id= "com.parionssport.errorView.primaryButton")
	public WebElement btnFermerPopin;

	@AndroidFindBy(id= "title")
	@iOSXCUITFindBy(id= "com.parionssport.errorView.title")
	public WebElement titlePopinError;
	
	@AndroidFindBy(id= "button_positive")
	@iOSXCUITFindBy(id= "com.parionssport.errorView.primaryButton")
	public WebElement btnFermerPopinError;
	
	@AndroidFindBy(id= "body")
	public WebElement bodyPopinError;
	
	@AndroidFindBy(id= "errorDialogMessageTextView")
	@iOSXCUITFindBy(id= "com.parionssport.errorView.body")
	public WebElement bodyPopin;
	

	@AndroidFindBy(id= "errorDialogButton")
	@iOSXCUITFindBy(xpath= "TODO")
	public WebElement btnPopinAllerVersMesGrilles;

	/**
	 * The iOS id is the same as the one used by listligne1.
	 */
	@AndroidFindBy(id = "loto_draft_event_outcome_left")
	@iOSXCUITFindBy(id = "com.parionssport.lotogrid.cell.team1.outcome.button")
	public List<WebElement> listligneEstimateurRapport;

	@AndroidFindBy(id ="body")
	@iOSXCUITFindBy(id = "com.parionssport.errorView.body")
	public WebElement bodyErreur;
	
	/**
	 * Uses the same locators as btnJouerGrille, so both fields find the same button.
	 */
	@AndroidFindBy(id= "estimation_play_grid_button")
	@iOSXCUITFindBy(id= "com.parionssport.lotoSports.reportEstimator.playGridButton")
	public WebElement validateGrille;

	public EstimateurRapportsPage(WebDriver driver) {
		super(driver);
	}

}
