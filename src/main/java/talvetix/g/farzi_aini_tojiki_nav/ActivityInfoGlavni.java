/*
 * Shows bundled HTML pages in a WebView and routes back-navigation, the real-time screen and the
 * home page through a full-screen ad. Each such action stores a code in i_ads, shows the
 * interstitial if it has loaded, and otherwise acts at once. The ad listener's onAdClosed reads
 * the same code to finish the action after the ad closes. The text size choice lives in size,
 * where 1 selects fazr_ain_taj1.html and 2 selects fazr_ain_taj2.html, and it is kept in this
 * activity's private preferences as a string.
 */
package talvetix.g.farzi_aini_tojiki_nav;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class ActivityInfoGlavni extends AppCompatActivity {
    WebView webView;
    private AdView adViewActInfGl;
    TextView txt;
    InterstitialAd mInterstitialAd;//реклама на весь экран
    int kGl2, k1, k, kGl;//вспомогательные переменные
    /**
     * The value -1 matches no branch in onAdClosed, so an ad closed before any action only
     * triggers the reload.
     */
    int i_ads = -1;//переменная для показа рекламы

    /**
     * Preference key under which size is saved as its decimal string.
     */
    private static final String KEY_sizeText = "1";//свойтсва текста(мелкий или крупный)
    SharedPreferences sharedPreferences_sizeText;
    /**
     * Only 1 and 2 pick a page; wherever size is tested, any other value leaves the WebView
     * unchanged.
     */
    int size = 1;//переменная для размера текста

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_glavni);

        webView = findViewById(R.id.webView);
        // Read the saved size for home; the first page below is still the one shown.
        load_sizeText();
        webView.loadUrl("file:///android_asset/namaz_muj.html");//первоначальный показ

        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        // Loaded up front so the first action can find isLoaded() true; until loading finishes,
        // actions skip the ad and run directly.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        mInterstitialAd.setAdListener(new AdListener() {//реклмама
            @Override
            public void onAdClosed() {
                // Requests the next ad before finishing the pending action, so a later action can
                // show one again.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                if(i_ads == 0){
                    // Calls the superclass handler directly, because calling onBackPressed() here
                    // would run this class's override, set i_ads to 0 again and possibly show
                    // another ad instead of leaving.
                    ActivityInfoGlavni.super.onBackPressed();
                }else if(i_ads == 1){
                    Intent intent = new Intent(ActivityInfoGlavni.this, ActivityRealTime.class);
                    startActivity(intent);
                } else if(i_ads == 2){
                    if(size == 2){
                        webView.clearCache(true);//очистка кеша
                        webView.loadUrl("file:///android_asset/fazr_ain_taj2.html");
                    } else if (size == 1) {
                        webView.clearCache(true);
                        webView.loadUrl("file:///android_asset/fazr_ain_taj1.html");
                    }
                } else if(i_ads == 3){
                    // Flips size between 1 and 2 (for example, 2 becomes 1 and loads
                    // fazr_ain_taj1.html), then saves the new value so load_sizeText restores it
                    // next time.
                    if(size == 2){
                        size = 1;
                        Toast.makeText(getApplicationContext(), "Андозаи ҳарфҳо хурд карда шуд.", Toast.LENGTH_LONG).show();
                        webView.clearCache(true);
                        webView.loadUrl("file:///android_asset/fazr_ain_taj1.html");
                    } else if (size == 1) {
                        size = 2;
                        Toast.makeText(getApplicationContext(), "Андозаи ҳарфҳо калон карда шуд.", Toast.LENGTH_LONG).show();
                        webView.clearCache(true);
                        webView.loadUrl("file:///android_asset/fazr_ain_taj2.html");
                    }
                    save_sizeText();
                }
            }
        });

        adViewActInfGl = findViewById(R.id.adViewActInfGl);
        adViewActInfGl.loadAd(new AdRequest.Builder().build());

    }

    @Override
    public void onBackPressed() {//действие при нажатии на кнопку назад на телефоне(возвращение на прошлую страницу)
        // Set before show() so onAdClosed knows to leave the screen once the ad closes.
        i_ads = 0;
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Always opens the large-text page, whatever size holds.
     */
    public void nachalo(View view) {
        webView.clearCache(true);
        webView.loadUrl("file:///android_asset/fazr_ain_taj2.html");
    }

    public void save_sizeText() {
        // getPreferences gives a file private to this activity, so only this class's load_sizeText
        // reads the value back.
        sharedPreferences_sizeText = getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor e = sharedPreferences_sizeText.edit();
        e.putString(KEY_sizeText, Integer.toString(size));
        // commit writes synchronously, and its success result is ignored.
        e.commit();
    }

    public void load_sizeText() {
        sharedPreferences_sizeText = getPreferences(Context.MODE_PRIVATE);
        // Defaults to "1" when nothing is saved; a stored non-numeric string would make parseInt
        // throw NumberFormatException.
        size = Integer.parseInt(sharedPreferences_sizeText.getString(KEY_sizeText, "1"));
        if (size == 2) {
            webView.clearCache(true);
            webView.loadUrl("file:///android_asset/fazr_ain_taj2.html");
        } else if (size == 1) {
            webView.clearCache(true);
            webView.loadUrl("file:///android_asset/fazr_ain_taj1.html");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {//создание трех точек
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_farz_ai, menu);
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        Intent intent;
        // Each handled item returns true to consume the selection, and any other item goes to the
        // superclass.
        switch (item.getItemId()) {
            case R.id.action_size_text://открыть страницу приложения в Google Play
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.farzi_aini_tojiki_nav"));
                startActivity(intent);
                return true;

            case R.id.item_navigari://кнопка реального времени
                // Without a loaded ad the screen opens at once, so a missing ad never blocks
                // navigation.
                i_ads = 1;
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    intent = new Intent(this, ActivityRealTime.class);
                    startActivity(intent);
                }
                return true;

            case R.id.action_home: //кнопка дома
                // Reloads the page matching size (for example, size 2 reloads fazr_ain_taj2.html),
                // either now or when the ad closes.
                i_ads = 2;
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    if(size == 2){
                        webView.clearCache(true);
                        webView.loadUrl("file:///android_asset/fazr_ain_taj2.html");
                    }else if (size == 1) {
                        webView.clearCache(true);
                        webView.loadUrl("file:///android_asset/fazr_ain_taj1.html");
                    }
                }
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Unlike the menu and ad paths, these three page loaders do not clear the WebView cache first.
     */
    public void namaz(View view) {
        webView.loadUrl("file:///android_asset/namaz.html");
    }

    public void namazMuj(View view) {
        webView.loadUrl("file:///android_asset/fazr_ain_taj1.html");
    }

    public void namazJen(View view) {
        webView.loadUrl("file:///android_asset/fazr_ain_taj2.html");
    }

}
