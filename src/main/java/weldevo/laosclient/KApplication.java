/*
 * Application entry point that keeps a static handle to itself and tracks the foreground
 * BaseActivity. At start-up it applies the saved language, initialises the Baidu map SDK, prepares
 * a hidden audio folder off the main thread and registers a notification channel. BaseActivity
 * calls resume, stop and destroyActivity from its lifecycle callbacks, so current names the
 * activity last resumed and not yet stopped or destroyed.
 */
package weldevo.laosclient;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import cn.pelbetro.car.R;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.LinkedList;
import java.util.Locale;

import me.jessyan.autosize.AutoSizeConfig;

import weldevo.laosclient.business.ISetting;
import weldevo.laosclient.factory.impl.Factory;

public class KApplication extends Application {

    /**
     * Activities that have resumed and not been destroyed; the contains check in resume keeps each
     * one listed once.
     */
    LinkedList<BaseActivity> runningActivty=new LinkedList<>();
    public BaseActivity current;
    public void resume(BaseActivity activity){
        current=activity;
        if(!runningActivty.contains(activity))
            runningActivty.add(activity);
    }
    /**
     * Clears current only if it is still this activity: when B resumes before A stops, A's stop
     * leaves current as B.
     */
    public void stop(BaseActivity activity){
        if(current==activity)
            current=null;
    }

    public void destroyActivity(BaseActivity activity){
        runningActivty.remove(activity);
        if(current==activity){
            current=null;
        }
    }
    public BaseActivity getCurrentActivity(){
        return current;
    }

    /**
     * Null until onCreate assigns it. BaseActivity.attachBaseContext reads it, which works because
     * the application is created before any activity.
     */
    public static KApplication kApplication;

    public static KApplication getInstance(){
        return kApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Every activity, not only BaseActivity subclasses, keeps the screen on while
                // resumed.
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
        AutoSizeConfig.getInstance().setCustomFragment(true);

        this.kApplication =this;
        ISetting.LANGUAGE language = Factory.getFactory().getSetting(this).getCurrentLanguage(this);

        Configuration config = getResources().getConfiguration();
        // LAO becomes locale lao/lao, ENGLISH becomes en/en, and anything else the default locale,
        // written into the application's resources.
        if(language== ISetting.LANGUAGE.LAO){
            Resources resources = getResources();//获得res资源对象
              //获得屏幕参数：主要是分辨率，像素等。
            DisplayMetrics dm = resources.getDisplayMetrics();
            config.locale=new Locale("lao", "lao");
            resources.updateConfiguration(config, dm);
        }else if(language==ISetting.LANGUAGE.ENGLISH){
            Resources resources = getResources();//获得res资源对象
            //获得屏幕参数：主要是分辨率，像素等。
            DisplayMetrics dm = resources.getDisplayMetrics();
            config.locale=new Locale("en", "en");
            resources.updateConfiguration(config, dm);

        }


        else{
            Resources resources = getResources();//获得res资源对象
            //获得屏幕参数：主要是分辨率，像素等。
            DisplayMetrics dm = resources.getDisplayMetrics();
            config.locale = Locale.getDefault();
            resources.updateConfiguration(config, dm);
        }

        // Initialises the Baidu map SDK, then sets GCJ02 as its coordinate type.
        SDKInitializer.initialize(this);

        SDKInitializer.setCoordType(CoordType.GCJ02);
        // Single.just(0) only serves to run the block on an IO thread. Constant.BASE_STORAGE and
        // AUDIO_DIR are assigned there, so they may still be unset for a moment after onCreate
        // returns.
        Single.just(0)
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        // The string Intent.ACTION_OPEN_DOCUMENT is used as the subdirectory type
                        // name for the app's external files folder.
                        Constant.BASE_STORAGE = KApplication.this.getExternalFilesDir(Intent.ACTION_OPEN_DOCUMENT).getAbsolutePath();
                        Constant.AUDIO_DIR = Constant.BASE_STORAGE + "/.voice";//前面加一个点,使得当前录音隐藏
                        File file = new File(Constant.AUDIO_DIR);
                        if (!file.exists()) file.mkdirs();
                    }
                });

        //8.0注册通知通道
        if (android.os.Build.VERSION.SDK_INT  >= Build.VERSION_CODES.O) {
            String CHANNEL_ID="LAOS_CALLCAR";
            CharSequence name = getString(R.string.channel_name);
            String description = getString(R.string.channel_description);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, importance);
            channel.setDescription(description);
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManager notificationManager = getSystemService( NotificationManager.class );
            notificationManager.createNotificationChannel(channel);

        }

    }

}
