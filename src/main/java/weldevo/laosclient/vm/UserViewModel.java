/*
 * Manages the local user. login() with no arguments loads the stored user from the database on an
 * io thread. login(name, password) asks the server, and save stores a user locally and then sends
 * it to the server. localUser is volatile and is written only by loadLocalUser and save, so getUid
 * and getLocalDriver see the latest value from any thread; before either runs, both return null.
 * The server login never sets localUser. Failures reach observers as IBusiness.NULL_USER or false,
 * not as errors.
 */
package weldevo.laosclient.vm;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import weldevo.laosclient.business.IBusiness;
import weldevo.laosclient.data.dao.DaoFactoryImpl;
import weldevo.laosclient.data.dao.UserDao;
import weldevo.laosclient.http.ApiServicesImpl;
import weldevo.laosclient.http.Http;
import weldevo.laosclient.model.User;
import weldevo.laosclient.utils.LogUtils;

import static weldevo.laosclient.http.ApiServicesImpl.enc;

/**
 * Keeps the local user in memory once login() has read it or save() has stored it, so getUid and
 * getLocalDriver answer at once on any thread.
 */
public class UserViewModel implements IUserVm {
    private static UserViewModel instance;
    private final UserDao userDao;
    private final ApiServicesImpl api = new ApiServicesImpl(new Http());
    private volatile User localUser;

    private UserViewModel(Context context) {
        userDao = new DaoFactoryImpl(context).getUserDao(context);
    }

    /**
     * Synchronized, so only one instance is ever built. The context passed to later calls is
     * ignored.
     */
    public static synchronized UserViewModel getInstance(Context context) {
        if (instance == null) {
            instance = new UserViewModel(context);
        }
        return instance;
    }

    @Override
    public String getUid() {
        // The volatile field is read once into a local, so the null check and the openid read see
        // the same user even if another thread writes localUser in between.
        User user = localUser;
        return user == null ? null : user.openid;
    }

    @Override
    public User getLocalDriver() {
        return localUser;
    }

    /**
     * Reads the local user from the database into memory; blocking, so not on the main thread.
     */
    public User loadLocalUser() {
        User[] users = userDao.getAll();
        // Only the first row counts as the local user. A null or empty result clears localUser to
        // null.
        localUser = users != null && users.length > 0 ? users[0] : null;
        return localUser;
    }

    @Override
    public LiveData<User> login() {
        MutableLiveData<User> live = new MutableLiveData<>();
        Single.fromCallable(() -> {
            User user = loadLocalUser();
            // A missing user is posted as the IBusiness.NULL_USER sentinel, and a database error
            // does the same, so observers compare against that sentinel rather than null.
            return user == null ? IBusiness.NULL_USER : user;
        }).subscribeOn(Schedulers.io()).subscribe(live::postValue, e -> {
            LogUtils.e("UserViewModel", String.valueOf(e));
            live.postValue(IBusiness.NULL_USER);
        });
        return live;
    }

    @Override
    public LiveData<User> login(String name, String password) {
        MutableLiveData<User> live = new MutableLiveData<>();
        api.post("login", "name=" + enc(name) + "&password=" + enc(password)).subscribe(s -> {
            User user = null;
            try {
                user = new Gson().fromJson(s, User.class);
            } catch (Exception e) {
                LogUtils.e("UserViewModel", "login : " + s);
            }
            // A reply that fails to parse, or parses without an openid, counts as a failed login.
            // For example, {} gives a User whose openid is null, so NULL_USER is posted.
            live.postValue(user == null || TextUtils.isEmpty(user.openid) ? IBusiness.NULL_USER : user);
        });
        return live;
    }

    @Override
    public LiveData<Boolean> save(User user) {
        MutableLiveData<Boolean> live = new MutableLiveData<>();
        // localUser is set only after userDao.add returns, so a failing add leaves it unchanged
        // and posts false. The server call starts only after the local save. Its result is true
        // when the reply text is non-empty.
        Single.fromCallable(() -> {
            userDao.add(user);
            localUser = user;
            return user;
        }).subscribeOn(Schedulers.io()).subscribe(u -> api.post("save", u.getSaveParam())
                .subscribe(s -> live.postValue(!TextUtils.isEmpty(s))), e -> {
            LogUtils.e("UserViewModel", String.valueOf(e));
            live.postValue(false);
        });
        return live;
    }
}
