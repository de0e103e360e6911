/*
 * Drives ActivityInfoGlavni under Robolectric and reaches into its package-private fields
 * (webView, mInterstitialAd, size, i_ads) to set up cases and read results. Every case starts from
 * launch(), which runs the full create-start-resume cycle. For the no-ad path, launch() swaps in a
 * fresh stub InterstitialAd. Pages are checked through the WebView shadow's last loaded URL. The
 * ad flows rely on the stub closing a shown ad at once, so the activity's close handler runs
 * inside the same click.
 */
package talvetix.g.farzi_aini_tojiki_nav;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextClock;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActivityInfoGlavniTest {
    private static final String ASSETS = "file:///android_asset/";

    /**
     * With adLoaded false, the replacement ad was never loaded and has no listener, so the
     * activity's actions take their direct path. With true, the ad loaded during setup stays in
     * place.
     */
    private static ActivityInfoGlavni launch(boolean adLoaded) {
        ActivityInfoGlavni a = Robolectric.buildActivity(ActivityInfoGlavni.class).setup().get();
        if (!adLoaded) {
            a.mInterstitialAd = new InterstitialAd(a);
        }
        return a;
    }

    private static String page(ActivityInfoGlavni a) {
        return shadowOf(a.webView).getLastLoadedUrl();
    }

    @Test
    public void opensFirstPageAndLoadsAds() throws Exception {
        ActivityInfoGlavni a = launch(true);
        assertEquals(ASSETS + "namaz_muj.html", page(a));
        // read() returns the first byte, so the check fails on an empty asset (read() gives -1); a
        // missing asset makes open() throw instead.
        assertTrue(a.getAssets().open("namaz_muj.html").read() > 0);
        assertTrue(a.mInterstitialAd.isLoaded());
        // The stub AdView gets a grey background only in loadAd, so a non-null background shows
        // the banner was asked to load.
        assertNotNull(a.findViewById(R.id.adViewActInfGl).getBackground());
    }

    @Test
    public void pageButtonsShowTheirPages() {
        ActivityInfoGlavni a = launch(true);
        // The page buttons are the children of the first child of the WebView's parent, in the
        // same order as the pages array.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) a.webView.getParent()).getChildAt(0);
        a.webView = new WebView(a); // load_sizeText in onCreate has cleared the first one's cache
        String[] pages = {"fazr_ain_taj2.html", "namaz.html", "fazr_ain_taj1.html", "fazr_ain_taj2.html"};
        // Walks backwards so that button 0, the only one expected to clear the cache, is clicked
        // last. The shadow's clear-cache flag never resets, so clicking button 0 first would make
        // every later check see true.
        for (int i = pages.length - 1; i >= 0; i--) {
            buttons.getChildAt(i).performClick();
            assertEquals(ASSETS + pages[i], page(a));
            assertEquals(i == 0, shadowOf(a.webView).wasClearCacheCalled()); // only nachalo clears it
        }
    }

    @Test
    public void optionsMenuHasItsThreeItems() {
        RoboMenu menu = new RoboMenu();
        launch(true).onCreateOptionsMenu(menu);
        assertEquals(3, menu.size());
        for (int id : new int[] {R.id.action_size_text, R.id.item_navigari, R.id.action_home}) {
            assertNotNull(menu.findItem(id));
        }
    }

    @Test
    public void sizeTextItemOpensGooglePlay() {
        ActivityInfoGlavni a = launch(true);
        shadowOf(a).clickMenuItem(R.id.action_size_text);
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.farzi_aini_tojiki_nav",
                intent.getDataString());
    }

    @Test
    public void realTimeOpensAfterTheAdOrAtOnceAndShowsTheTime() {
        for (boolean adLoaded : new boolean[] {true, false}) {
            ActivityInfoGlavni a = launch(adLoaded);
            shadowOf(a).clickMenuItem(R.id.item_navigari);
            // The stub show() unloads the ad and then runs onAdClosed, so staying loaded means the
            // close handler requested a new ad. The fresh replacement ad stays unloaded.
            assertEquals(adLoaded, a.mInterstitialAd.isLoaded()); // shown, closed and requested again
            Intent intent = shadowOf(a).getNextStartedActivity();
            assertEquals(ActivityRealTime.class.getName(), intent.getComponent().getClassName());
            // Starting ActivityRealTime from the captured intent checks that the root view of its
            // layout is a TextClock.
            ActivityRealTime time = Robolectric.buildActivity(ActivityRealTime.class, intent).setup().get();
            assertTrue(((ViewGroup) time.findViewById(android.R.id.content)).getChildAt(0) instanceof TextClock);
        }
    }

    @Test
    public void homeShowsThePageOfTheSizeAfterTheAdOrAtOnce() {
        ActivityInfoGlavni a = launch(true);
        // size picks the home page: 2 gives fazr_ain_taj2.html here, and the default after launch
        // gives fazr_ain_taj1.html below.
        a.size = 2;
        shadowOf(a).clickMenuItem(R.id.action_home);
        assertEquals(ASSETS + "fazr_ain_taj2.html", page(a));

        a = launch(false);
        shadowOf(a).clickMenuItem(R.id.action_home);
        assertEquals(ASSETS + "fazr_ain_taj1.html", page(a));
        a.namaz(null);
        a.size = 3;
        shadowOf(a).clickMenuItem(R.id.action_home);
        assertEquals(ASSETS + "namaz.html", page(a));
    }

    @Test
    public void backGoesBackAfterTheAdOrAtOnce() {
        for (boolean adLoaded : new boolean[] {true, false}) {
            ActivityInfoGlavni a = launch(adLoaded);
            a.onBackPressed();
            assertTrue(a.isFinishing());
            // As in the real-time case, a loaded ad is requested again after it closes, and the
            // unloaded replacement stays unloaded.
            assertEquals(adLoaded, a.mInterstitialAd.isLoaded());
        }
    }

    @Test
    public void sizeSwitchAfterTheAdTogglesAndIsLoadedOnTheNextLaunch() {
        ActivityInfoGlavni a = launch(true);
        // i_ads = 3 makes closing the next shown ad switch the text size, show a toast and load
        // fazr_ain_taj2.html, as the asserts below check.
        a.i_ads = 3;
        a.mInterstitialAd.show();
        assertEquals("Андозаи ҳарфҳо калон карда шуд.", ShadowToast.getTextOfLatestToast());
        assertEquals(ASSETS + "fazr_ain_taj2.html", page(a));
        // The second activity reads the size the first one saved, because preferences persist
        // within one test.
        ActivityInfoGlavni next = launch(true); // reopened: first page as ever, home in the saved size
        assertEquals(ASSETS + "namaz_muj.html", page(next));
        shadowOf(next).clickMenuItem(R.id.action_home);
        assertEquals(ASSETS + "fazr_ain_taj2.html", page(next));

        // A second switch toggles back and shows the other toast.
        a.i_ads = 3;
        a.mInterstitialAd.show();
        assertEquals("Андозаи ҳарфҳо хурд карда шуд.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loadGivesSmallTextWithNothingSavedAndThrowsOnANonNumber() {
        ActivityInfoGlavni a = launch(true);
        a.size = 2;
        // With no saved size, load_sizeText resets size from 2 to 1 and reloads
        // fazr_ain_taj1.html.
        a.load_sizeText();
        assertEquals(1, a.size);
        assertEquals(ASSETS + "fazr_ain_taj1.html", page(a));
        // commit() writes at once. The value under key "1" is parsed as a number, so "large"
        // throws.
        a.getPreferences(Context.MODE_PRIVATE).edit().putString("1", "large").commit();
        assertThrows(NumberFormatException.class, a::load_sizeText);
    }
}
