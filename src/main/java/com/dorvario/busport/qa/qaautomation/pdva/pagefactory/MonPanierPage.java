/*
 * Describes the betting-cart screen as a page object: each public field holds the locators for one
 * cart element, with a @FindBy for the web front end, an @AndroidFindBy for the Android app and an
 * @iOSXCUITFindBy for the iOS app. The constructor hands the object to PageFactory with an
 * AppiumFieldDecorator, which replaces every annotated field with a lazy proxy and uses the
 * annotation that matches the platform of the driver it received. Nothing is searched at
 * construction time; each call on a field looks it up again on the current screen, so one instance
 * can follow the cart as it is filled, emptied and redrawn. A single-element field throws on use
 * when nothing matches, while a List field simply comes back empty, so presence checks are easier
 * on the List fields.
 */
package com.dorvario.busport.qa.qaautomation.pdva.pagefactory;

import io.appium.java_client.pagefactory.AndroidFindBy;
import io.appium.java_client.pagefactory.AppiumFieldDecorator;
import io.appium.java_client.pagefactory.iOSXCUITFindBy;

import java.util.List;

import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.FindBy;
import org.openqa.selenium.support.PageFactory;

/**
 * The fields carry no behaviour; callers read or click them directly, and several fields share
 * identical locators on one platform, so the same view can be reached under two names.
 */
public class MonPanierPage {

	/**
	 * Absolute, index-based path into the first row of the home list (RecyclerView child
	 * ViewGroup[1], then inner ViewGroup[1]); XPath indices start at 1, and any extra wrapper or
	 * reordering in the layout makes the path miss. On iOS the same slot is Cell[1] and then
	 * Other[1].
	 */
	@AndroidFindBy(xpath = "/hierarchy/android.widget.FrameLayout/android.widget.LinearLayout/android.widget.FrameLayout/"
			+ "android.widget.LinearLayout/android.widget.FrameLayout/androidx.drawerlayout.widget.DrawerLayout/android.view.ViewGroup/"
			+ "android.view.ViewGroup/android.widget.FrameLayout/android.view.ViewGroup/android.widget.ScrollView/android.view.ViewGroup/"
			+ "androidx.recyclerview.widget.RecyclerView/android.view.ViewGroup[1]/android.widget.LinearLayout/android.view.ViewGroup/android.view.ViewGroup[1]"
			+ "/android.view.ViewGroup/android.widget.ImageView")
	@iOSXCUITFindBy(xpath = "//XCUIElementTypeOther[@name=\"com.parionssport.home.view\"]/"
			+ "XCUIElementTypeOther[2]/XCUIElementTypeCollectionView/XCUIElementTypeCell[1]/XCUIElementTypeCell/XCUIElementTypeOther/"
			+ "XCUIElementTypeOther/XCUIElementTypeOther[2]/XCUIElementTypeOther/XCUIElementTypeOther/XCUIElementTypeOther/XCUIElementTypeOther[1]/XCUIElementTypeOther")
	public WebElement market1;

	/**
	 * Same row as market1 but the second inner group (ViewGroup[2] on Android, Other[2] on iOS),
	 * so the two fields differ only in that one index.
	 */
	@AndroidFindBy(xpath = "/hierarchy/android.widget.FrameLayout/android.widget.LinearLayout/android.widget.FrameLayout/"
			+ "android.widget.LinearLayout/android.widget.FrameLayout/androidx.drawerlayout.widget.DrawerLayout/"
			+ "android.view.ViewGroup/android.view.ViewGroup/android.widget.FrameLayout/android.view.ViewGroup/"
			+ "android.widget.ScrollView/android.view.ViewGroup/androidx.recyclerview.widget.RecyclerView/"
			+ "android.view.ViewGroup[1]/android.widget.LinearLayout/android.view.ViewGroup/"
			+ "android.view.ViewGroup[2]/android.view.ViewGroup/android.widget.ImageView")
	@iOSXCUITFindBy(xpath = "//XCUIElementTypeOther[@name=\"com.parionssport.home.view\"]/"
			+ "XCUIElementTypeOther[2]/XCUIElementTypeCollectionView/XCUIElementTypeCell[1]/XCUIElementTypeCell/XCUIElementTypeOther/"
			+ "XCUIElementTypeOther/XCUIElementTypeOther[2]/XCUIElementTypeOther/XCUIElementTypeOther/XCUIElementTypeOther/XCUIElementTypeOther[2]/XCUIElementTypeOther")
	public WebElement market2;

	/**
	 * Moves to the second row of the list (ViewGroup[2] on Android, Cell[2] on iOS) and, on
	 * Android, targets the second TextView of the first inner group rather than an ImageView.
	 */
	@AndroidFindBy(xpath = "hierarchy/android.widget.FrameLayout/android.widget.LinearLayout/android.widget.FrameLayout/"
			+ "android.widget.LinearLayout/android.widget.FrameLayout/androidx.drawerlayout.widget.DrawerLayout/"
			+ "android.view.ViewGroup/android.view.ViewGroup/android.widget.FrameLayout/android.view.ViewGroup/"
			+ "android.widget.ScrollView/android.view.ViewGroup/androidx.recyclerview.widget.RecyclerView/"
			+ "android.view.ViewGroup[2]/android.widget.LinearLayout/android.view.ViewGroup/"
			+ "android.view.ViewGroup[1]/android.view.ViewGroup/android.widget.TextView[2]")
	@iOSXCUITFindBy(xpath = "//XCUIElementTypeOther[@name=\"com.parionssport.home.view\"]/"
			+ "XCUIElementTypeOther[2]/XCUIElementTypeCollectionView/XCUIElementTypeCell[2]/XCUIElementTypeCell/XCUIElementTypeOther/"
			+ "XCUIElementTypeOther/XCUIElementTypeOther[2]/XCUIElementTypeOther/XCUIElementTypeOther/XCUIElementTypeOther/XCUIElementTypeOther[1]/XCUIElementTypeOther")
	public WebElement market3;

	/**
	 * Same shape as market3 with the row index raised to 3, so market3 and market4 point at the
	 * first inner group of rows two and three.
	 */
	@AndroidFindBy(xpath = "hierarchy/android.widget.FrameLayout/android.widget.LinearLayout/android.widget.FrameLayout/"
			+ "android.widget.LinearLayout/android.widget.FrameLayout/androidx.drawerlayout.widget.DrawerLayout/"
			+ "android.view.ViewGroup/android.view.ViewGroup/android.widget.FrameLayout/android.view.ViewGroup/"
			+ "android.widget.ScrollView/android.view.ViewGroup/androidx.recyclerview.widget.RecyclerView/"
			+ "android.view.ViewGroup[3]/android.widget.LinearLayout/android.view.ViewGroup/"
			+ "android.view.ViewGroup[1]/android.view.ViewGroup/android.widget.TextView[2]")
	@iOSXCUITFindBy(xpath = "//XCUIElementTypeOther[@name=\"com.parionssport.home.view\"]/"
			+ "XCUIElementTypeOther[2]/XCUIElementTypeCollectionView/XCUIElementTypeCell[3]/XCUIElementTypeCell/XCUIElementTypeOther/"
			+ "XCUIElementTypeOther/XCUIElementTypeOther[2]/XCUIElementTypeOther/XCUIElementTypeOther/XCUIElementTypeOther/XCUIElementTypeOther[1]/XCUIElementTypeOther")
	public WebElement market4;

	/**
	 * Its iOS id and Android id both appear among the alternatives of btnValiderPanier; the List
	 * version also matches the combi validate button, this single field does not.
	 */
	@AndroidFindBy(id = "validate_odds_button")
	@iOSXCUITFindBy(id = "com.parionssport.demat.mycart.oddsbetting.validatebutton")
	public WebElement validerPanierbtn;

	/**
	 * Ce locator sert à récupérer tous les champs saisie de toutes les sections
	 */
	@FindBy(xpath = "//input[@data='app-bet-simple|miseSimple'] | //input[@data='app-combine|miseCombine'] | //input[@data='app-combine|miseMulti'] | //input[@data='app-combibonus-bet|CombibonusInput']")
	@AndroidFindBy(xpath = "//android.widget.EditText[contains(@resource-id, 'c27t_stake_editable')] |"
			+ "//android.widget.EditText[contains(@resource-id, 'cartBetEditableStake')] | "
			+ "//android.widget.EditText[contains(@resource-id, 'cartBetStatementStakeEditText')] | "
			+ "//android.widget.EditText[contains(@resource-id, 'cartBoostedOddsEditableStake')]")
	@iOSXCUITFindBy(xpath = "//XCUIElementTypeTextField[@name='com.parionssport.demat.mycart.oddsbetting.bet.single.staketextfield'] | "
			+ "//XCUIElementTypeTextField[@name='com.parionssport.demat.mycart.oddsbetting.summary.staketextview']")
	public List<WebElement> champMise;

	/**
	 * Shares its Android id with cartCombiBoostImgElements, so both lists return the same icons in
	 * screen order, one per matching bet.
	 */
	@AndroidFindBy(id = "cartCombiBoostImg")
	@iOSXCUITFindBy(id = "TODO")
	public List<WebElement> pictoCombiBoostParisEligibles;

	/**
	 * Same Android id as cartItemCombiboostImg; both fields resolve to the one inducement image.
	 */
	@AndroidFindBy(id = "cart_item_combiboost_inducement_img")
	@iOSXCUITFindBy(id = "TODO")
	public WebElement pictoCombiBoostMessage;

	/**
	 * Same Android id as cartItemCombiboostText, which also has a real iOS identifier, so on iOS
	 * only that field can find the message.
	 */
	@AndroidFindBy(id = "cart_item_combiboost_inducement_text")
	@iOSXCUITFindBy(id = "TODO")
	public WebElement messageIncitationCombiBoost;

	@AndroidFindBy(id = "cart_item_combiboost_inducement_help_img")
	@iOSXCUITFindBy(id = "TODO")
	public WebElement pictoAideIncitationCombiBoost;

	/**
	 * Label of the combi boost line in the bet summary; montantCombiBoost is the amount shown
	 * beside it.
	 */
	@AndroidFindBy(id = "cart_bet_list_statement_combi_boost")
	@iOSXCUITFindBy(id = "TODO")
	public WebElement labelCombiBoost;

	@AndroidFindBy(id = "cartBetListStatementCombinedCombiBoostAdditionnalWinnings")
	@iOSXCUITFindBy(id = "TODO")
	public WebElement montantCombiBoost;

	/**
	 * Its Android id is also the Android locator of champMiseCombiBonus, so on Android this field
	 * and the first entry of that list are the same view.
	 */
	@AndroidFindBy(id = "e_bull_event_pari_mise_bt_item")
	@iOSXCUITFindBy(id = "com.parionssport.demat.mycart.oddsbetting.summary.multiple.typelabel")
	public WebElement panierChampTypeMultiple;

	/**
	 * On the web it matches any element carrying the multiple-type list marker, so it works
	 * whatever the tag; on iOS it shares its id with cartBetInfo.
	 */
	@FindBy(xpath = "//*[@data='app-combine|typeMultiList']")
	@AndroidFindBy(id = "cartMultipleTypeAutoCompleteTextView")
	@iOSXCUITFindBy(id = "com.parionssport.demat.mycart.oddsbetting.summary.multiple.textfield")
	public WebElement champMiseMultichoice;

	/**
	 * On iOS this list finds the same text field as champMiseMultichoice, so its size there is one
	 * or zero rather than one entry per bet.
	 */
	@AndroidFindBy(id = "cartBetInfo")
	@iOSXCUITFindBy(id = "com.parionssport.demat.mycart.oddsbetting.summary.multiple.textfield")
	public List<WebElement> cartBetInfo;

	/**
	 * Ce locator sert à récupérer tous les champs saisie de la section combi bonus
	 */
	@FindBy(xpath = "//input[@data='app-combibonus-bet|CombibonusInput']")
	@AndroidFindBy(id = "e_bull_event_pari_mise_bt_item")
	@iOSXCUITFindBy(xpath = "//XCUIElementTypeButton[contains(@name,'€')]")
	public List<WebElement> champMiseCombiBonus;

	/**
	 * Ce locator sert à récupérer tous les cotes "après bonif" saisie de la section
	 * combi bonus
	 */
	@FindBy(xpath = "//span[@data='app-combibonus-bet|CombibonusPriceAfterBonus']")
	public List<WebElement> champCoteAfterBonus;

	/**
	 * Ce locator sert à récupérer tous les Gain potentiels saisie de la section
	 * combi bonus
	 */
	@FindBy(xpath = "//span[@data='app-combibonus-bet|CombibonusPartialPotentialWinAmount']")
	public List<WebElement> gainPotentielCombiBonus;

	/**
	 * A union of several section totals; a single WebElement takes the first match in document
	 * order, so it reads whichever of the simple, combined, multiple or combi bonus totals is on
	 * screen first. The iOS locator relies on a substring of the identifier instead of a full
	 * match.
	 */
	@FindBy(xpath = "//span[@data='app-combibonus-cart|CombibonusTotalWinValue'] | //span[@data='app-simple|gainsTotMtSimple'] | //span[@data='app-combine|gainsMtMulti'] | //span[@data='app-combine|gainsMtCombineErr']")
	@AndroidFindBy(xpath = "//android.widget.TextView[contains(@resource-id, 'cartBetListStatementSimplePotentialWinningsValue')] | //android.widget.TextView[contains(@resource-id, 'cartBetListStatementCombinedPotentialWinnings')] | //android.widget.TextView[contains(@resource-id, 'cartBetListStatementMultiplePotentialWinnings')]")
	@iOSXCUITFindBy(xpath = "//XCUIElementTypeStaticText[contains(@name, 'oddsbetting.summary.winningsvalue')]")
	public WebElement gainPotentielTotal;

	/**
	 * Ce locator sert à récupérer tous les éléments du clavier numérique
	 */
	@AndroidFindBy(id = "containerKeyboard")
	@iOSXCUITFindBy(xpath = "//XCUIElementTypeApplication[@name=\"Point de vente\"]/XCUIElementTypeWindow[1]/XCUIElementTypeOther[2]/XCUIElementTypeOther[3]")
	public WebElement clavierMise;

	/**
	 * Unlike gainPotentielTotal this list mixes per-bet winnings and section totals, in document
	 * order; on iOS the substring match is shorter, so it also picks up the summary winnings
	 * field.
	 */
	@FindBy(xpath = "//span[@data='app-simple|gainsTotMtSimple'] | //span[@data='app-bet-simple|gainsMtSimple'] | //span[@data='app-combine|gainsMtCombine'] | //span[@data='app-combine|gainsMtCombineErr'] "
			+ "| //span[@data='app-combine|gainsMtMulti']| //span[@data='app-combibonus-bet|CombibonusPartialPotentialWinAmount']")
	@AndroidFindBy(xpath = "//android.widget.TextView[contains(@resource-id, 'betslipItemOddsBetSimplePotentialWinningsValue')] | //android.widget.TextView[contains(@resource-id, 'c27t_winnings_value')] | //android.widget.TextView[contains(@resource-id, 'cartBetListStatementCombinedPotentialWinnings')] | //android.widget.TextView[contains(@resource-id, 'cartBetListStatementMultiplePotentialWinnings')] | //android.widget.TextView[contains(@resource-id, 'cartBoostedOddsPotentialWinnings')]")
	@iOSXCUITFindBy(xpath = "//XCUIElementTypeStaticText[contains(@name, 'winningsvalue')]")
	public List<WebElement> champGains;

	/**
	 * Covers both the keyboard error and the per-item error on Android, taking whichever comes
	 * first; the web version also matches the combi bonus cart error, which texteErreurMessage
	 * does not.
	 */
	@FindBy(xpath = "//p[@data='app-cart-content|errorMsgSimple'] | "
			+ "//p[@data='app-cart-content|CombibonusCartError']")
	@AndroidFindBy(xpath = "//android.widget.TextView[contains(@resource-id, 'cartKeyBoardErrorText')] | //android.widget.TextView[contains(@resource-id, 'cartItemErrorText')]")
	@iOSXCUITFindBy(id = "com.parionssport.demat.mycart.keyboard.error")
	public WebElement miseInvalideErreurText;

	/**
	 * First row of the expandable list, fourth ImageView; on iOS the parentheses make [1] index
	 * over all matches in the page, not the first match inside each parent.
	 */
	@AndroidFindBy(xpath = "/hierarchy/android.widget.FrameLayout/android.widget.LinearLayout/android.widget.FrameLayout/"
			+ "android.widget.LinearLayout/android.widget.FrameLayout/androidx.drawerlayout.widget.DrawerLayout/"
			+ "android.view.ViewGroup/android.view.ViewGroup/android.widget.FrameLayout/android.view.ViewGroup/"
			+ "android.widget.FrameLayout/android.widget.RelativeLayout/android.widget.ExpandableListView/"
			+ "android.view.ViewGroup[1]/android.widget.ImageView[4]")
	@iOSXCUITFindBy(xpath = "(//XCUIElementTypeButton[@name=\"trash white\"])[1]")
	public WebElement btnPanierSuppressionSelection;

	/**
	 * Android row ViewGroup[4] holds the first bet's delete icon in this layout, while iOS uses
	 * the first global "trash" button; the two platforms count rows differently.
	 */
	@AndroidFindBy(xpath = "/hierarchy/android.widget.FrameLayout/android.widget.LinearLayout/android.widget.FrameLayout/"
			+ "android.widget.LinearLayout/android.widget.FrameLayout/androidx.drawerlayout.widget.DrawerLayout/"
			+ "android.view.ViewGroup/android.view.ViewGroup/android.widget.FrameLayout/android.view.ViewGroup/"
			+ "android.widget.FrameLayout/android.widget.RelativeLayout/android.widget.ExpandableListView/"
			+ "android.view.ViewGroup[4]/android.widget.ImageView")
	@iOSXCUITFindBy(xpath = "(//XCUIElementTypeButton[@name=\"trash\"])[1]")
	public WebElement panierSuppressionPari1;

	/**
	 * Next row down (ViewGroup[5]) on Android and the second global "trash" button on iOS.
	 */
	@AndroidFindBy(xpath = "/hierarchy/android.widget.FrameLayout/android.widget.LinearLayout/android.widget.FrameLayout/"
			+ "android.widget.LinearLayout/android.widget.FrameLayout/androidx.drawerlayout.widget.DrawerLayout/"
			+ "android.view.ViewGroup/android.view.ViewGroup/android.widget.FrameLayout/android.view.ViewGroup/"
			+ "android.widget.FrameLayout/android.widget.RelativeLayout/android.widget.ExpandableListView/"
			+ "android.view.ViewGroup[5]/android.widget.ImageView")
	@iOSXCUITFindBy(xpath = "(//XCUIElementTypeButton[@name=\"trash\"])[2]")
	public WebElement panierSuppressionPari2;

	/**
	 * Without an index, the iOS path returns the first "trash" button in document order, the same
	 * element as panierSuppressionPari1 on that platform.
	 */
	@AndroidFindBy(id = "e_bull_event_pari_del_bt_item")
	@iOSXCUITFindBy(xpath = "//XCUIElementTypeButton[@name=\"trash\"]")
	public WebElement panierSuppressionPariM1;

	/**
	 * Android row ViewGroup[2] paired with the second "trash" button on iOS; M3 continues with
	 * ViewGroup[3] and the third button.
	 */
	@AndroidFindBy(xpath = "/hierarchy/android.widget.FrameLayout/android.widget.LinearLayout/android.widget.FrameLayout/"
			+ "android.widget.LinearLayout/android.widget.FrameLayout/androidx.drawerlayout.widget.DrawerLayout/"
			+ "android.view.ViewGroup/android.view.ViewGroup/android.widget.FrameLayout/android.view.ViewGroup/"
			+ "android.widget.FrameLayout/android.widget.RelativeLayout/android.widget.ExpandableListView/"
			+ "android.view.ViewGroup[2]/android.widget.ImageView")
	@iOSXCUITFindBy(xpath = "(//XCUIElementTypeButton[@name=\"trash\"])[2]")
	public WebElement panierSuppressionPariM2;

	@AndroidFindBy(xpath = "/hierarchy/android.widget.FrameLayout/android.widget.LinearLayout/android.widget.FrameLayout/"
			+ "android.widget.LinearLayout/android.widget.FrameLayout/androidx.drawerlayout.widget.DrawerLayout/"
			+ "android.view.ViewGroup/android.view.ViewGroup/android.widget.FrameLayout/android.view.ViewGroup/"
			+ "android.widget.FrameLayout/android.widget.RelativeLayout/android.widget.ExpandableListView/"
			+ "android.view.ViewGroup[3]/android.widget.ImageView")
	@iOSXCUITFindBy(xpath = "(//XCUIElementTypeButton[@name=\"trash\"])[3]")
	public WebElement panierSuppressionPariM3;

	/**
	 * Same fourth-ImageView position as btnPanierSuppressionSelection but one row lower, and on
	 * iOS the second "trash white" button instead of the first.
	 */
	@AndroidFindBy(xpath = "/hierarchy/android.widget.FrameLayout/android.widget.LinearLayout/android.widget.FrameLayout/"
			+ "android.widget.LinearLayout/android.widget.FrameLayout/androidx.drawerlayout.widget.DrawerLayout/"
			+ "android.view.ViewGroup/android.view.ViewGroup/android.widget.FrameLayout/android.view.ViewGroup/"
			+ "android.widget.FrameLayout/android.widget.RelativeLayout/android.widget.ExpandableListView/"
			+ "android.view.ViewGroup[2]/android.widget.ImageView[4]")
	@iOSXCUITFindBy(xpath = "(//XCUIElementTypeButton[@name=\"trash white\"])[2]")
	public WebElement panierSuppressionCombiBonus;

	/**
	 * Ce locator sert à récupérer tous les boutons pour supprimer une section de
	 * pari du panier
	 */
	@AndroidFindBy(id = "ebullDelete")
	@iOSXCUITFindBy(xpath = "TODO")
	public List<WebElement> listBtnSupprimer;

	/**
	 * Ce locator sert à récupérer l'onglet simple du panier
	 */
	@FindBy(xpath = "//button[@data='app-cart-content|simpleTab']")
	@AndroidFindBy(id = "myCartBetListButtonSimpleMode")
	@iOSXCUITFindBy(id = "com.parionssport.demat.mycart.oddsbetting.typetab.single")
	public WebElement ongletSimple;

	/**
	 * Ce locator sert à récupérer l'onglet combiné du panier
	 */
	@FindBy(xpath = "//button[@data='app-cart-content|combineTab']")
	@AndroidFindBy(id = "myCartBetListButtonCombinedMode")
	@iOSXCUITFindBy(id = "com.parionssport.demat.mycart.oddsbetting.typetab.combined")
	public WebElement ongletCombine;

	/**
	 * Ce locator sert à récupérer l'onglet multiple du panier
	 */
	@FindBy(xpath = "//button[@data='app-cart-content|multipleTab']")
	@AndroidFindBy(id = "myCartBetListButtonMultipleMode")
	@iOSXCUITFindBy(id = "com.parionssport.demat.mycart.oddsbetting.typetab.multiple")
	public WebElement ongletMultiple;

	/**
	 * The iOS locator names the whole close bar, while pictoFermerPanier and texteFermerPanier
	 * target its icon and label separately.
	 */
	@FindBy(xpath = "//button[@data='app-cart|closeButton']")
	@AndroidFindBy(id = "close_icon")
	@iOSXCUITFindBy(id = "com.parionssport.common.closebar")
	public WebElement btnFermerPanier;

	/**
	 * On iOS the identifier has the form of an image-asset name, so it follows the icon rather
	 * than the button.
	 */
	@AndroidFindBy(xpath = "TODO")
	@iOSXCUITFindBy(id = "Demat/closeBarIcon")
	public WebElement pictoFermerPanier;

	/**
	 * On iOS the identifier is the French word "Fermer" itself, so rewording the label breaks the
	 * lookup.
	 */
	@AndroidFindBy(id = "close_textView")
	@iOSXCUITFindBy(id = "Fermer")
	public WebElement texteFermerPanier;

	/**
	 * On the web the union matches either the title or the selection input, first in document
	 * order; on iOS the parenthesized [1] picks the first header label when several sections show
	 * one.
	 */
	@FindBy(xpath = "//*[@data='app-cart-content|selectionTitle'] | "
			+ "//*[@data='app-cart-content|inputSelection']")
	@AndroidFindBy(id = "cartHeader")
	@iOSXCUITFindBy(xpath = "(//XCUIElementTypeStaticText[@name=\"com.parionssport.demat.mycart.oddsbetting.headerlabel\"])[1]")
	public WebElement titreSelectionPanier;

	/**
	 * Clears the whole odds cart; the web locator matches only the button, while
	 * btnSupprimerCombiBonusMonPanier also matches this same marker.
	 */
	@FindBy(xpath = "//button[@data='app-cart-content|iconSuppPanier']")
	@AndroidFindBy(id = "cartHeaderRemoveAllBetsButton")
	@iOSXCUITFindBy(xpath = "//XCUIElementTypeButton[@name=\"com.parionssport.demat.mycart.oddsbetting.headerbinbutton\"]")
	public WebElement btnSupprimerMonPanier;

	@FindBy(xpath = "//button[@data='app-cart-content|iconSuppPanierCombiBonus']")
	@AndroidFindBy(id = "todo")
	@iOSXCUITFindBy(xpath = "todo")
	public WebElement btnSupprimerCotesBoostees;

	/**
	 * On the web it matches both delete-all markers and returns the first in document order, so
	 * with both sections visible it may hit the regular cart button; on Android and iOS it targets
	 * the boosted-odds header bin only.
	 */
	@FindBy(xpath = "//*[@data='app-cart-content|iconSuppPanier']|"
			+ "//*[@data='app-cart-content|iconSuppPanierCombiBonus']")
	@AndroidFindBy(id = "cartHeaderRemoveAllBoostedOddsButton")
	@iOSXCUITFindBy(xpath = "(//XCUIElementTypeButton[@name='com.parionssport.demat.mycart.boostedodds.headerbinbutton'])[1]")
	public WebElement btnSupprimerCombiBonusMonPanier;

	/**
	 * One delete button per combi bonus bet, in screen order; the iOS id is the same as
	 * listBtnSupprimerPari, so on iOS both lists return the same buttons.
	 */
	@FindBy(xpath = "//button[@data='app-combibonus-bet|CombibonusDeleteBtn']")
	@AndroidFindBy(id = "cartBoostedOddsBin")
	@iOSXCUITFindBy(id = "com.parionssport.demat.mycart.oddsbetting.bet.binbutton")
	public List<WebElement> listBtnSupprimerCombiBonus;

	/**
	 * The web union gathers the simple, combined and multiple delete icons into one list, so index
	 * 0 is the first bet shown whatever its section.
	 */
	@FindBy(xpath = "//*[@data='app-bet-simple|iconSuppSimple'] | "
			+ "//*[@data='app-bet-combine|iconSuppCombine'] | "
			+ "//*[@data='app-bet-multiple|iconSuppMulti']")
	@AndroidFindBy(id = "cartBetBin")
	@iOSXCUITFindBy(id = "com.parionssport.demat.mycart.oddsbetting.bet.binbutton")
	public List<WebElement> listBtnSupprimerPari;

	/**
	 * Same Android and iOS ids as textePanierCBVide; only the web tag differs (p here, any element
	 * there).
	 */
	@FindBy(xpath = "//p[@data='app-cart-content|selectCombiBLabel']")
	@AndroidFindBy(id = "cart_boostedodds_list_empty_title")
	@iOSXCUITFindBy(id = "com.parionssport.demat.mycart.boostedodds.emptycartlabel")
	public WebElement texteSelectionnerCombibonus;

	/**
	 * Subtitle of the empty odds cart; textePanierVide is its title.
	 */
	@FindBy(xpath = "//*[@data='app-cart-content|pronosticLabel']")
	@AndroidFindBy(id = "cart_bet_list_empty_subtitle")
	@iOSXCUITFindBy(id = "com.parionssport.demat.mycart.oddsbetting.emptycartsubtitle")
	public WebElement texteSelectionnerPronostic;

	/** Ce locator sert à récuperer le bouton après bouton paris sur le panier */
	@AndroidFindBy(id = "empty_combi_button")
	@iOSXCUITFindBy(id = "com.parionssport.demat.mycart.boostedodds.emptycartbutton")
	public WebElement btnVoirCombiBonus;

	/**
	 * The web locator matches the link by its visible text, so a change of wording breaks it.
	 */
	@FindBy(xpath = "//*[@id=\"empty-combi-bonus\"]//a[contains(text(),'Commencer à parier')]")
	@AndroidFindBy(id = "empty_odds_button")
	@iOSXCUITFindBy(id = "com.parionssport.demat.mycart.oddsbetting.emptycartbutton")
	public WebElement btnCommencerParier;

	/**
	 * The web union covers two different cart buttons, so the list holds whichever exists in the
	 * current layout and is empty when neither does.
	 */
	@FindBy(xpath = "//button[@data='app-cart|monPanier']  | //button[@data='app-layout|mobileCartButton']")
	@AndroidFindBy(xpath = "//android.widget.LinearLayout[@content-desc=\"Onglet mon panier\"]")
	@iOSXCUITFindBy(id = "com.parionssport.demat.mycart.tabheader")
	public List<WebElement> ongletMonPanier;

	/**
	 * Only a web locator is given, so the field is meant for the web front end.
	 */
	@FindBy(xpath = "//button[@data='app-cart|qrCodes']")
	public WebElement ongletMesQRCodes;

	/** Ce locator sert à récupérer la date de validité */
	@FindBy(xpath = "//*[@data='app-simple|validDateSimple']")
	@AndroidFindBy(id = "cartRawText")
	@iOSXCUITFindBy(id = "com.parionssport.demat.mycart.oddsbetting.validitylabel")
	public WebElement texteDateValidite;

	/** Ce locator sert à récupérer le bouton valider le panier */
	@FindBy(xpath = "//button[@data='app-cart-content|btValider']")
	@AndroidFindBy(xpath = "//*[contains(@resource-id, 'validate_combi_button')] | //*[contains(@resource-id, 'validate_odds_button')]")
	@iOSXCUITFindBy(id = "com.parionssport.demat.mycart.oddsbetting.validatebutton")
	public List<WebElement> btnValiderPanier;

	/**
	 * Despite the name, the union mixes total stakes and, for the combined tab, total odds
	 * (coteTotMt on the web, CombinedTotalOdds on Android); the last web alternative matches the
	 * attribute value with its literal trailing "|--".
	 */
	@FindBy(xpath = "//span[@data='app-simple|miseTotMtSimple'] | //span[@data='app-combine|miseTotMtMulti'] | //span[@data='app-combine|coteTotMt'] "
			+ "| //span[@data='app-combibonus-cart|CombibonusTotalBetValue'] | " + "//span[@data='app-combine|miseTotMtMulti|--']")
	@AndroidFindBy(xpath = "//android.widget.TextView[contains(@resource-id, 'cartBetListStatementSimpleTotalStake')] | //android.widget.TextView[contains(@resource-id, 'cartBetListStatementCombinedTotalOdds')] | //android.widget.TextView[contains(@resource-id, 'cartBetListStatementMultipleTotalStake')]")
	@iOSXCUITFindBy(id = "com.parionssport.demat.mycart.oddsbetting.summary.totalstakevalue")
	public WebElement champCoteMiseTotale;

	/** Ce locator sert à récupérer tous les intitulés des matchs */
	@FindBy(xpath = "//*[@data='app-bet-simple|eventDescription'] | //*[@data='app-bet-combine|matchTitleCombine'] | "
			+ "//*[@data='app-bet-multiple|matchTitleMulti'] | //*[@data='app-combibonus-bet|CombibonusSportLabel']")
	@AndroidFindBy(id = "cartBetEventName")
	@iOSXCUITFindBy(id = "com.parionssport.demat.mycart.oddsbetting.bet.titlelabel")
	public List<WebElement> listMatchs;

	/** Ce locator sert à récupérer tous les informations des matchs */
	@FindBy(xpath = "//*[@data='app-bet-simple|marketBetsSimple'] | //*[@data='app-bet-combine|marketCombine'] | "
			+ "//*[@data='app-bet-multiple|marketBetsMulti']")
	@AndroidFindBy(xpath = "//*[contains(@resource-id, 'cartBetDetails')] | //*[contains(@resource-id, 'cartBoostedOddsDetails')]")
	@iOSXCUITFindBy(id = "com.parionssport.demat.mycart.oddsbetting.bet.descriptionlabel")
	public List<WebElement> listInformationMatch;

	/** Ce locator sert à récupérer tous les numéros des marchés des matchs */
	@FindBy(xpath = "//*[@data='app-bet-simple|marketIndex'] | //*[@data='app-bet-combine|marketIndex'] | "
			+ "//*[@data='app-bet-multiple|marketIndex'] | //*[@data='app-combibonus-bet|marketIndex']")
	@AndroidFindBy(id = "todo")
	@iOSXCUITFindBy(id = "todo")
	public List<WebElement> listMarketNumber;

	/** Ce locator sert à récupérer tous les labels des marchés des matchs */
	@FindBy(xpath = "//*[@data='app-bet-simple|marketBetsSimpleLabel'] | //*[@data='app-bet-combine|marketBetsCombineLabel'] | "
			+ "//*[@data='app-bet-multiple|marketBetsMultiLabel'] | //*[@data='app-combibonus-bet|CombibonusMarketLabel']")
	@AndroidFindBy(id = "todo")
	@iOSXCUITFindBy(id = "todo")
	public List<WebElement> listMarketLabel;

	/** Ce locator sert à récupérer tous les pronostics des marchés des matchs */
	@FindBy(xpath = "//*[@data='app-bet-simple|marketBetsSimpleChoice'] | //*[@data='app-combibonus-bet|CombibonusOpponentsLabel']"
			+ "| //*[@data='app-bet-combine|marketBetsCombineChoice'] | //*[@data='app-bet-multiple|marketBetsMultiChoice']")
	@AndroidFindBy(id = "cartBoostedOddsDetails")
	@iOSXCUITFindBy(id = "com.parionssport.demat.mycart.oddsbetting.bet.descriptionlabel")
	public List<WebElement> listPronosticsMatchs;

	/** Ce locator sert à récupérer tous les cotes des matchs */
	@AndroidFindBy(id = "cartBetOdds")
	@iOSXCUITFindBy(id = "com.parionssport.demat.mycart.oddsbetting.bet.oddslabel")
	public List<WebElement> listCoteMatch;

	/**
	 * On Android this is the same union as miseInvalideErreurText; on iOS it adds a positional
	 * path through the third window as a fallback to the error cell.
	 */
	@FindBy(xpath = "//*[@data='app-cart-content|errorMsgSimple']")
	@AndroidFindBy(xpath = "//android.widget.TextView[contains(@resource-id, 'cartKeyBoardErrorText')] | //android.widget.TextView[contains(@resource-id, 'cartItemErrorText')]")
	@iOSXCUITFindBy(xpath = "//XCUIElementTypeCell[@name=\"com.parionssport.demat.mycart.oddsbetting.errorlabel\"] | //XCUIElementTypeApplication[@name=\"Point de vente\"]/XCUIElementTypeWindow[3]/XCUIElementTypeOther/XCUIElementTypeOther/XCUIElementTypeOther[1]")
	public WebElement texteErreurMessage;

	/**
	 * Boutons du clavier numérique
	 */
	@FindBy(xpath = "//*[@data-type='confirm']")
	@AndroidFindBy(id = "cartKeyboardButtonOk")
	@iOSXCUITFindBy(id = "com.parionssport.demat.mycart.keyboard.okbutton")
	public WebElement btnClavierOk;

	/**
	 * Each digit key is its own field, and all ten follow the same pattern: the web data-value,
	 * the Android id suffix and the iOS "stake._N" suffix all carry the digit.
	 */
	@FindBy(xpath = "//*[@data-value='0']")
	@AndroidFindBy(id = "cartKeyboardButton0")
	@iOSXCUITFindBy(id = "com.parionssport.demat.mycart.keyboard.stake._0")
	public WebElement btnClavier0;

	@FindBy(xpath = "//*[@data-value='1']")
	@AndroidFindBy(id = "cartKeyboardButton1")
	@iOSXCUITFindBy(id = "com.parionssport.demat.mycart.keyboard.stake._1")
	public WebElement btnClavier1;

	@FindBy(xpath = "//*[@data-value='2']")
	@AndroidFindBy(id = "cartKeyboardButton2")
	@iOSXCUITFindBy(id = "com.parionssport.demat.mycart.keyboard.stake._2")
	public WebElement btnClavier2;

	@FindBy(xpath = "//*[@data-value='3']")
	@AndroidFindBy(id = "cartKeyboardButton3")
	@iOSXCUITFindBy(id = "com.parionssport.demat.mycart.keyboard.stake._3")
	public WebElement btnClavier3;

	@FindBy(xpath = "//*[@data-value='4']")
	@AndroidFindBy(id = "cartKeyboardButton4")
	@iOSXCUITFindBy(id = "com.parionssport.demat.mycart.keyboard.stake._4")
	public WebElement btnClavier4;

	@FindBy(xpath = "//*[@data-value='5']")
	@AndroidFindBy(id = "cartKeyboardButton5")
	@iOSXCUITFindBy(id = "com.parionssport.demat.mycart.keyboard.stake._5")
	public WebElement btnClavier5;

	@FindBy(xpath = "//*[@data-value='6']")
	@AndroidFindBy(id = "cartKeyboardButton6")
	@iOSXCUITFindBy(id = "com.parionssport.demat.mycart.keyboard.stake._6")
	public WebElement btnClavier6;

	@FindBy(xpath = "//*[@data-value='7']")
	@AndroidFindBy(id = "cartKeyboardButton7")
	@iOSXCUITFindBy(id = "com.parionssport.demat.mycart.keyboard.stake._7")
	public WebElement btnClavier7;

	@FindBy(xpath = "//*[@data-value='8']")
	@AndroidFindBy(id = "cartKeyboardButton8")
	@iOSXCUITFindBy(id = "com.parionssport.demat.mycart.keyboard.stake._8")
	public WebElement btnClavier8;

	@FindBy(xpath = "//*[@data-value='9']")
	@AndroidFindBy(id = "cartKeyboardButton9")
	@iOSXCUITFindBy(id = "com.parionssport.demat.mycart.keyboard.stake._9")
	public WebElement btnClavier9;

	/**
	 * Android and iOS name the backspace key; the web locator is not an element path.
	 */
	@FindBy(xpath = "todo")
	@AndroidFindBy(id = "cartKeyboardButtonDel")
	@iOSXCUITFindBy(id = "com.parionssport.demat.mycart.keyboard.backspacebutton")
	public WebElement btnClavierDelete;

	/**
	 * On iOS this uses the accessibility strategy with an asset-style name rather than an
	 * identifier.
	 */
	@AndroidFindBy(id = "cart_bet_list_empty_picto")
	@iOSXCUITFindBy(accessibility = "Demat/MyBets/betsEmpty")
	public WebElement pictoPanierVide;

	/**
	 * Odds label of the floating cart button, found by id on both mobile platforms.
	 */
	@AndroidFindBy(id = "fab_odds")
	@iOSXCUITFindBy(id = "com.parionssport.demat.fabbutton.oddsLabel")
	public WebElement cartFabOdds;

	/**
	 * Title of the empty odds cart; textePanierCBVide is the matching title for the boosted-odds
	 * side.
	 */
	@FindBy(xpath = "//h4[@data='app-cart-content|panierVideLabel']")
	@AndroidFindBy(id = "cart_bet_list_empty_title")
	@iOSXCUITFindBy(id = "com.parionssport.demat.mycart.oddsbetting.emptycartlabel")
	public WebElement textePanierVide;

	/**
	 * Web XPath accepts any tag, while texteSelectionnerCombibonus requires a p element with the
	 * same marker.
	 */
	@FindBy(xpath = "//*[@data='app-cart-content|selectCombiBLabel']")
	@AndroidFindBy(id = "cart_boostedodds_list_empty_title")
	@iOSXCUITFindBy(id = "com.parionssport.demat.mycart.boostedodds.emptycartlabel")
	public WebElement textePanierCBVide;

	/** List contient les pronostiques des différents matchs */
	@FindBy(xpath = "//*[@data='app-combibonus-bet|CombibonusOpponentsLabel'] | //*[@data='app-combibonus-display|marketBetsQRChoice']")
	@AndroidFindBy(id = "todo")
	@iOSXCUITFindBy(id = "todo")
	public List<WebElement> outcomeLabelCombiBonus;

	/** Ce locator sert à récupérer les libelles des marchés */
	@FindBy(xpath = "//*[@data='app-bet-simple|marketBetsSimpleLabel'] | //*[@data='app-bet-combine|marketBetsCombineLabel'] | "
			+ "//*[@data='app-bet-multiple|marketBetsMultiLabel'] | //*[@data='app-combibonus-bet|CombibonusMarketLabel']")
	@AndroidFindBy(id = "todo")
	@iOSXCUITFindBy(id = "todo")
	public List<WebElement> marketLabel;

	/**
	 * The web lookup is by a single CSS class name; on Android and iOS the ids are the same as
	 * listCoteMatch.
	 */
	@FindBy(className = "cart-item_odds")
	@AndroidFindBy(id = "cartBetOdds")
	@iOSXCUITFindBy(id = "com.parionssport.demat.mycart.oddsbetting.bet.oddslabel")
	public List<WebElement> coteLabel;

	/**
	 * Paired with coteValueAfterBonus: when every combi bonus item shows both values, index i in
	 * both lists refers to the same item, since each list follows document order.
	 */
	@FindBy(xpath = "//*[@data='app-combibonus-bet|CombibonusPriceBefore']")
	@AndroidFindBy(id = "cartBoostedOddsOdds")
	@iOSXCUITFindBy(id = "com.parionssport.demat.mycart.oddsbetting.bet.oddslabel")
	public List<WebElement> coteValueBeforeBonus;

	/**
	 * Same web XPath as champCoteAfterBonus, so the two fields return the same elements on the
	 * web.
	 */
	@FindBy(xpath = "//*[@data='app-combibonus-bet|CombibonusPriceAfterBonus']")
	@AndroidFindBy(id = "betslipBoostedOddsEventBoostedOdds")
	@iOSXCUITFindBy(id = "com.parionssport.demat.mycart.oddsbetting.bet.boostedOddsLabel")
	public List<WebElement> coteValueAfterBonus;

	/**
	 * The web union covers the validity date of every section and returns the first in document
	 * order; texteDateValidite matches only the simple one.
	 */
	@FindBy(xpath = "//*[@data='app-simple|validDateSimple'] | //*[@data='app-combine|validDateCombine'] | "
			+ "//*[@data='app-combine|validDateMulti'] | //*[@data='app-combibonus-cart|validDateCombibonus']")
	@AndroidFindBy(id = "todo")
	@iOSXCUITFindBy(id = "todo")
	public WebElement dateFinDeValid;

	/**
	 * On the web the combined alternative matches the market block rather than an odds marker.
	 */
	@FindBy(xpath = "//*[@data='app-bet-simple|coteSimple'] | //*[@data='app-bet-multiple|coteMulti'] | //*[@data='app-bet-combine|marketBetsCombine']")
	@AndroidFindBy(id = "todo")
	@iOSXCUITFindBy(id = "todo")
	public List<WebElement> cotesPanier;

	@FindBy(xpath = "//*[@data='app-cart-content|CombiBonusHeader']")
	@AndroidFindBy(id = "todo")
	@iOSXCUITFindBy(id = "todo")
	public WebElement combiBonusHeader;

	/**
	 * On Android the id is a simple-bet list item, so on that platform this list counts the cart's
	 * simple bet rows.
	 */
	@FindBy(xpath = "//div[@data='app-combibonus-bet|CombibonusItem']")
	@AndroidFindBy(id = "cartItemBetListSimpleBet")
	@iOSXCUITFindBy(id = "todo")
	public List<WebElement> combiBonusItems;

	/**
	 * Same Android id as pictoCombiBoostParisEligibles.
	 */
	@AndroidFindBy(id = "cartCombiBoostImg")
	@iOSXCUITFindBy(id = "TODO")
	public List<WebElement> cartCombiBoostImgElements;

	@AndroidFindBy(id = "cart_item_combiboost_inducement_img")
	@iOSXCUITFindBy(id = "TODO")
	public WebElement cartItemCombiboostImg;

	/**
	 * The only combi boost inducement field with a real iOS identifier;
	 * messageIncitationCombiBoost shares its Android id.
	 */
	@AndroidFindBy(id = "cart_item_combiboost_inducement_text")
	@iOSXCUITFindBy(id = "com.parionssport.demat.mycart.boost.incentive")
	public WebElement cartItemCombiboostText;

	/**
	 * Constructor pour initialiser les éléments WebElements à partir de la classe
	 * MonPanierPage
	 *
	 * @param driver
	 */
	public MonPanierPage(WebDriver driver) {
		// PageFactory walks every field of this object and, through the decorator, sets each
		// annotated WebElement or List to a proxy bound to this driver; calling it again would
		// just replace the proxies. The driver passed here decides which annotation set every
		// later lookup uses.
		PageFactory.initElements(new AppiumFieldDecorator(driver), this);
	}

}
