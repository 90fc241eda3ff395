/*
 * Checks the web page screen. open builds its intent with the url and, for the contract case, the
 * isContract flag. The test fires the page-title callback through the shadow's chrome client and
 * reads the title from the screen's visible texts. Back asks the shadow whether history exists
 * before deciding between going back and finishing.
 */
package com.lorvator.browse;

import android.content.Intent;
import android.webkit.WebView;

import com.lorvator.AppTest;
import com.lorvator.R;
import com.lorvator.ui.webview.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 4: WebViewActivity loads the url it is given and titles itself after the page, or as the
 * contract page; back walks the page history first.
 */
public class WebViewTest extends AppTest {

    @Test
    public void loadsTheGivenPageAndTakesItsTitle() throws Exception {
        String url = server.getBase() + "/news/25.html?type=app";
        WebViewActivity page = open(url, false);
        WebView web = (WebView) page.findViewById(R.id.web_view);
        ShadowWebView shadow = shadowOf(web);
        assertEquals(url, shadow.getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        // Robolectric loads no real page, so the title is delivered by calling the chrome client
        // directly.
        shadow.getWebChromeClient().onReceivedTitle(web, "珠海各区房价地图");
        assertTrue(Views.texts(page.getWindow().getDecorView()).contains("珠海各区房价地图"));

        shadow.setCanGoBack(true);
        page.onBackPressed();
        // With history available, back goes back one page and keeps the screen open.
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(page.isFinishing());
        shadow.setCanGoBack(false);
        page.onBackPressed();
        assertTrue(page.isFinishing());

        WebViewActivity contract = open("https://www.house-portal.example/contract.html?type=app", true);
        WebView contractWeb = (WebView) contract.findViewById(R.id.web_view);
        // For a contract, the page's own title is ignored and the contract string shown instead.
        shadowOf(contractWeb).getWebChromeClient().onReceivedTitle(contractWeb, "contract.html");
        String texts = Views.texts(contract.getWindow().getDecorView());
        assertTrue(texts, texts.contains(contract.getString(R.string.renting_house_contract)));
        assertFalse(texts.contains("contract.html"));
    }

    private static WebViewActivity open(String url, boolean contract) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class);
        intent.putExtra("url", url);
        if (contract) {
            // The flag is added only for contracts, so ordinary pages carry no isContract extra.
            intent.putExtra("isContract", true);
        }
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }
}
