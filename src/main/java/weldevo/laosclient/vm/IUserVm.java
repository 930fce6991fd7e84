package weldevo.laosclient.vm;

import androidx.lifecycle.LiveData;

import weldevo.laosclient.model.User;

/**
 * The local user: the one account this app has on the server, kept in the local database.
 */
public interface IUserVm {
    /**
     * The local user's openid; null before a user is loaded or saved.
     */
    String getUid();

    /**
     * The local user held in memory; null before one is loaded or saved.
     */
    User getLocalDriver();

    /**
     * Emits the stored local user, or IBusiness.NULL_USER when there is none.
     */
    LiveData<User> login();

    /**
     * Logs in (or registers a new name) on the server. Emits the server's user, not yet saved, or
     * IBusiness.NULL_USER when the server refused it or could not be reached.
     */
    LiveData<User> login(String name, String password);

    /**
     * Stores user as the local user and sends it to the server; emits whether the server took it.
     */
    LiveData<Boolean> save(User user);
}
