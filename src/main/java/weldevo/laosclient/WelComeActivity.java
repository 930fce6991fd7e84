/*
 * Runs the welcome screen: it shows a language picker, a license link and an exit button, and on
 * resume reads the stored agreement flag before logging in. Once the user has agreed, now or on an
 * earlier launch, it shows a spinner through handler message 100 and marks loginStat as 1. It then
 * observes the login LiveData, whose observer sets logined and schedules realNext. realNext opens
 * MainActivity, first creating and saving an account with a random name and password when login
 * yielded NULL_USER, and then sends message 200 to close the spinner.
 */
package weldevo.laosclient;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import cn.pelbetro.car.R;
import cn.pelbetro.car.databinding.ActivityWelcomeBinding;

import com.google.gson.Gson;

import io.reactivex.functions.Consumer;

import java.security.SecureRandom;
import java.util.concurrent.atomic.AtomicInteger;

import weldevo.laosclient.business.IBusiness;
import weldevo.laosclient.business.ISetting;
import weldevo.laosclient.dialog.AlertAuthDialog;
import weldevo.laosclient.dialog.AlertDialog;
import weldevo.laosclient.factory.impl.Factory;
import weldevo.laosclient.http.ApiServicesImpl;
import weldevo.laosclient.http.Http;
import weldevo.laosclient.model.User;
import weldevo.laosclient.utils.AlertUtils;
import weldevo.laosclient.utils.SharedPreferencesUtils;
import weldevo.laosclient.vm.IUserVm;

public class WelComeActivity extends BaseActivity {

    ActivityWelcomeBinding activityWelcomeBinding;
    int agree = 0;
    /**
     * Delay in milliseconds between a login result and realNext, so 3000 keeps the welcome screen
     * up for three more seconds.
     */
    int time = 3000;
    /**
     * Filled asynchronously by requestUserAuthFile and stays null until the first response is
     * parsed.
     */
    String authString;
    /**
     * Created by message 100 and cancelled by message 200, so 100 must be handled first.
     */
    ProgressDialog dialog;
    ISetting setting;
    /**
     * Set to 1 once a login starts; the initial 2 lets the first onResume run the agreement check.
     */
    AtomicInteger loginStat = new AtomicInteger(2);
    /**
     * Written by the login observers from the user they receive and read by realNext to pick its
     * branch.
     */
    boolean logined = false;
    boolean first = false;
    LiveData<User> live;
    LiveData<Boolean> live2;
    LiveData<User> userLiveData;
    Observer<User> observer;
    /**
     * Shared generator for the numeric suffix of the anonymous name and for the password bytes.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * The no-argument Handler is built during field initialization on the thread that creates the
     * activity, so messages are handled on that thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100: {
                    dialog = new ProgressDialog(WelComeActivity.this, R.style.dialog);
                    dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setIcon(R.drawable.logo);
                    dialog.setTitle("");
                    dialog.setMessage("正在启动...");
                    dialog.show();
                    break;
                }
                case 200: {
                    dialog.cancel();
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityWelcomeBinding = ActivityWelcomeBinding.inflate(getLayoutInflater());
        // Stores the chosen language, reloads the agreement text and refreshes the license label
        // from resources after pushing the current configuration back.
        activityWelcomeBinding.language.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.chinese) {
                    setting.setCurrentLangauge(ISetting.LANGUAGE.CHINESE);
                } else if (checkedId == R.id.english) {
                    setting.setCurrentLangauge(ISetting.LANGUAGE.ENGLISH);
                } else if (checkedId == R.id.laos) {
                    setting.setCurrentLangauge(ISetting.LANGUAGE.LAO);
                }
                // The request always passes "client", whichever language was picked.
                requestUserAuthFile("client");
                Resources resources = getResources();
                Configuration configuration = resources.getConfiguration();
                DisplayMetrics dm = resources.getDisplayMetrics();
                resources.updateConfiguration(configuration,dm);
                activityWelcomeBinding.servicesLicense.setText(getResources().getString(R.string.auth_text));
            }
        });
        // The exit button asks for confirmation; only the right button ends the process, and the
        // left one just closes the alert.
        activityWelcomeBinding.shutdownApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertUtils.showAlert(WelComeActivity.this, getResources().getString(R.string.toast_language_title), getResources().getString(R.string.toast_language_content), new AlertDialog.IAlertDialogListener() {
                    @Override
                    public void onLeftClicked(View v) {

                    }

                    @Override
                    public void onRightClicked(View v) {
                        System.exit(0);
                    }
                }, getResources().getString(R.string.toast_language_cancel), getResources().getString(R.string.toast_language_ok));
            }
        });
        // Must be assigned before check() below, because check() can fire the listener above,
        // which calls setting.
        setting = Factory.getFactory().getSetting(this);
        ISetting.LANGUAGE language = setting.getCurrentLanguage(this);
        // Chinese is the fallback for any stored language other than English or Lao.
        int check = R.id.chinese;
        if(language== ISetting.LANGUAGE.ENGLISH){
            check = R.id.english;
        }else if(language== ISetting.LANGUAGE.LAO){
            check = R.id.laos;
        }
        activityWelcomeBinding.language.check(check);
        setContentView(activityWelcomeBinding.getRoot());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume until a login has started; a return to the foreground while that
        // login runs starts no second one.
        if (loginStat.get() != 1) get_auth_from_SharedPreference();
    }

    /**
     * An empty stored flag means the user has not answered yet, so login waits until the agreement
     * dialog is accepted from the license text. Accepting stores "1" so later launches take the
     * else branch. A stored value other than 1 closes the screen. The value 1 hides the license
     * text and starts the same login at once.
     */
    public void get_auth_from_SharedPreference() {
        String ag = SharedPreferencesUtils.getInstance(getApplicationContext()).getStr("agree");
        if (TextUtils.isEmpty(ag)) {
            TextView agree = findViewById(R.id.services_license);
            agree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Shows whatever authString holds when the text is tapped, which can be null
                    // if the request has not answered yet.
                    AlertUtils.showAuthAlert(WelComeActivity.this, authString, new AlertAuthDialog.IAlertDialogListener() {

                        @Override
                        public void onLeftClicked(View v) {

                        }

                        @Override
                        public void onRightClicked(View v) {
                            SharedPreferencesUtils.getInstance(getApplicationContext()).setStr("agree", "1");
                            Message message = new Message();
                            message.what = 100;
                            handler.sendMessage(message);
                            loginStat.set(1);
                            userLiveData = getLogin();
                            userLiveData.observe(WelComeActivity.this, new Observer<User>() {
                                @Override
                                public void onChanged(User user) {
                                    // NULL_USER is compared by identity, so any other instance
                                    // counts as a successful login.
                                    if(user==IBusiness.NULL_USER){
                                        logined = false;
                                    }else {
                                        logined = true;
                                    }
                                    next();
                                }
                            });

                        }
                    }, getResources().getString(R.string.auth_disagree), getResources().getString(R.string.auth_agree));
                }
            });
        } else {
            agree = Integer.parseInt(ag);
            if (agree != 1) {  // 1表示同意
                WelComeActivity.this.finish();
            } else {
                activityWelcomeBinding.servicesLicense.setVisibility(View.GONE);
                Message message = new Message();
                message.what = 100;
                handler.sendMessage(message);
                loginStat.set(1);
                userLiveData = getLogin();
                // The observer is kept in a field so realNext can detach it before starting the
                // anonymous login.
                userLiveData.observe(this,observer = new Observer<User>() {
                    @Override
                    public void onChanged(User user) {
                        if(user==IBusiness.NULL_USER){
                            logined = false;
                        }else {
                            logined = true;
                        }
                        next();
                    }
                });
            }
        }
    }

    /**
     * Gets a user view model from the factory on each call and returns the LiveData of its login.
     */
    private LiveData<User> getLogin() {
        IUserVm userVm = Factory.getFactory().getUserVm(this);
        return userVm.login();
    }

    /**
     * 请求用户协议文本
     */
    public void requestUserAuthFile(String language) {
        // Parses the response body with Gson as a JSON string; if parsing fails, the trace is
        // printed and authString keeps its earlier value.
        Gson gson = new Gson();
        ApiServicesImpl apiServices = new ApiServicesImpl(new Http());
        apiServices.laos_request_user_auth(language).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                try {
                    authString = gson.fromJson(s, String.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }
    /**
     * Posted on the welcome view, so realNext runs on the main thread after the delay.
     */
    private void next(){
        findViewById(R.id.welcome).postDelayed(new Runnable() {
            @Override
            public void run() {
                realNext();
            }
        },time);

    }
    private void realNext(){
        if(logined){
            startActivity(new Intent(WelComeActivity.this, MainActivity.class));
            finish();
        }else {
            // Detaching first keeps a later emission of the first login from scheduling another
            // realNext.
            userLiveData.removeObserver(observer);
            // The name is the current time in milliseconds, a dash and a number from 0 to 999, and
            // the password is 32 hex characters from randomToken.
            String name = System.currentTimeMillis()+"-"+RANDOM.nextInt(1000);
            String password = randomToken();
            IUserVm iUserVm = Factory.getFactory().getUserVm(WelComeActivity.this);
            live = iUserVm.login(name,password);
            live.observe(WelComeActivity.this, liveObserver = new Observer<User>() {
                @Override
                public void onChanged(User user) {
                    // NULL_USER emissions are ignored, and the observer stays attached until a
                    // real user arrives.
                    if(user==IBusiness.NULL_USER){
                        return;
                    }
                    // Resets the profile fields to fixed defaults before the account is saved.
                    user.age = 0;
                    user.car_age = 0;
                    user.sex = 1;
                    user.agree = 1;
                    user.phone = "";
                    user.name = "";
                    user.driver_code = "";
                    user.car_code = "";
                    user.chepai = "";
                    user.laos_phone = "";
                    user.car_type = "";
                    user.usercode = "";
                    user.driver = 1;
                    // liveObserver is assigned in the same expression that registers it, so it is
                    // set by the time onChanged runs; removing it keeps a later emission from
                    // saving again.
                    if(liveObserver!=null){
                        live.removeObserver(liveObserver);
                    }
                    live2 = iUserVm.save(user);
                    live2.observe(WelComeActivity.this,live2Observer = new Observer<Boolean>() {
                        @Override
                        public void onChanged(Boolean aBoolean) {
                            // The save observer removes itself, then moves to MainActivity
                            // whatever Boolean it receives, and finally closes the spinner.
                            if(live2Observer!=null){
                                live2.removeObserver(live2Observer);
                            }
                            Intent intent =  new Intent(WelComeActivity.this, MainActivity.class);
                            startActivity(intent);
                            finish();
                            Message message1 = new Message();
                            message1.what = 200;
                            handler.sendMessage(message1);
                        }
                    });
                }
            });
        }
    }
    /**
     * Turns 16 secure random bytes into two lowercase hex digits each; b & 0xff maps a byte of -1
     * to 255, giving "ff" rather than a sign-extended value.
     */
    private static String randomToken() {
        byte[] bytes = new byte[16];
        RANDOM.nextBytes(bytes);
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
    /**
     * Kept in fields so each observer can remove itself inside its own callback.
     */
    Observer<User> liveObserver = null;
    Observer<Boolean> live2Observer = null;
}
