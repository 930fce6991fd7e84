/*
 * Base for the app's activities: it tracks the last lifecycle event, reports resume, stop and
 * destroy to KApplication, and applies the saved UI language. The language is applied in two
 * places. attachBaseContext wraps the base context before onCreate runs. Later, LanguageEvent
 * posts on RxBus rewrite the live resources through updateLangauge until destroy. Subclasses must
 * call super in each overridden callback, or the application's current-activity bookkeeping and
 * the subscription cleanup break.
 */
package weldevo.laosclient;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.util.DisplayMetrics;
import android.util.Log;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxFragmentActivity;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Locale;

import weldevo.laosclient.business.ISetting;
import weldevo.laosclient.event.LanguageEvent;
import weldevo.laosclient.factory.impl.Factory;

public class BaseActivity extends RxFragmentActivity {
    KApplication kApplication;
    /**
     * Last lifecycle event seen. Only CREATE, RESUME, PAUSE, STOP and DESTROY are ever stored, so
     * after onStart it still reads CREATE or STOP.
     */
    ActivityEvent state;
    Disposable disposable;
    Context mContext;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.state=ActivityEvent.CREATE;
        kApplication = (KApplication)getApplication();
        Factory.getFactory().getSetting(this).getCurrentLanguage(this);
        // The subscription ends at DESTROY through bindUntilEvent, and onDestroy also disposes it.
        // Each event carries the language to switch to.
        disposable= RxBus.getDefault().toObservable(LanguageEvent.class)
                .compose(this.<LanguageEvent>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<LanguageEvent>() {
                    @Override
                    public void accept(LanguageEvent languageEvent) throws Exception {

                        updateLangauge(languageEvent.language);


                    }
                });




    }

    public ActivityEvent getState() {
        return state;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Makes this activity the application's current one and adds it to the application's list
        // if absent.
        kApplication.resume(this);
        this.state=ActivityEvent.RESUME;
    }
    @Override
    protected void onPause() {
        super.onPause();
        this.state=ActivityEvent.PAUSE;
    }

    @Override
    protected void onStop() {
        super.onStop();
        kApplication.stop(this);
        this.state=ActivityEvent.STOP;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity from the application's list before marking it destroyed.
        kApplication.destroyActivity(this);
        this.state=ActivityEvent.DESTROY;
        disposable.dispose();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Runs before onCreate, so the setting is read through the static
        // KApplication.kApplication, which KApplication.onCreate assigns. The wrapped context is
        // also kept in mContext.
        super.attachBaseContext(mContext=selectLanguage(newBase, Factory.getFactory().getSetting(KApplication.kApplication).getCurrentLanguage(KApplication.kApplication)));

    }


    /**
     * Maps CHINESE to zh, ENGLISH to en and LAO to lao; any other value keeps Locale.getDefault.
     * The change is written into this activity's own resources in place.
     */
    public void updateLangauge(ISetting.LANGUAGE lang){
        Resources resources = getResources();//获得res资源对象
        Configuration config = resources.getConfiguration();//获得设置对象
        DisplayMetrics dm = resources.getDisplayMetrics();//获得屏幕参数：主要是分辨率，像素等。
        Locale locale = Locale.getDefault();




        switch (lang){
            case CHINESE:
                locale= new Locale("zh","");
                break;
            case ENGLISH:
                locale= new Locale("en","");
                break;
            case LAO:
                locale= new Locale("lao","");
                break;
            default:

                break;

        }
        config.setLocale(locale);

        resources.updateConfiguration(config, dm);

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.v("BaseActivity","onConfigurationChanged");


    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        Log.v("BaseActivity","onSaveInstanceState");

    }

    /**
     * From API 24 it returns a new context built for the locale. Below that it changes the given
     * context's resources and returns that same context.
     */
    public Context selectLanguage(Context context, ISetting.LANGUAGE lang) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            context = createConfigurationResources(context, lang);
        } else {
            applyLanguage(context, lang);
        }
        return context;
    }

    private Context createConfigurationResources(Context context, ISetting.LANGUAGE language) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();

        Locale locale;

        // This mapping has no CHINESE case, so CHINESE falls to Locale.getDefault, and LAO uses a
        // locale with no country.
        switch (language) {
            case LAO:{
                locale=new Locale("lao");
            }
            break;
            case ENGLISH:{
                locale=Locale.ENGLISH;
            }break;


            default:
                locale=Locale.getDefault();
        }



        configuration.setLocale(locale);

        context = context.createConfigurationContext(configuration);

        return context;
    }

    private void applyLanguage(Context context, ISetting.LANGUAGE language) {
        //更改设置之前的语言配置
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();//获得设置对象
        DisplayMetrics dm = resources.getDisplayMetrics();//获得屏幕参数：主要是分辨率，像素等。
        Locale locale;


        switch (language) {
            case LAO:
                // LAO here also sets the country to lao, unlike createConfigurationResources.
                locale=new Locale("lao", "lao");
                break;
            case ENGLISH:
                locale=Locale.ENGLISH;
                break;

            default:
                locale=Locale.getDefault();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.setLocale( locale);
        } else {
            configuration.locale = locale;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
    }



}
