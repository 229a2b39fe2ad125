/*
 * Appium page object for a scan screen: the constructor lets PageFactory wrap scanHeader in a
 * proxy that looks the element up with the locator for the running platform.
 */
import io.appium.java_client.pagefactory.AndroidFindBy;
import io.appium.java_client.pagefactory.AppiumFieldDecorator;
import io.appium.java_client.pagefactory.iOSXCUITFindBy;

import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.PageFactory;

public class ScanPage {

    @iOSXCUITFindBy(xpath = "//XCUIElementTypeNavigationBar[@name='Scan']")
    @AndroidFindBy(xpath = "todo")
    public WebElement scanHeader;

    public ScanPage(WebDriver driver) {
        PageFactory.initElements(new AppiumFieldDecorator(driver),this);
    }

}
