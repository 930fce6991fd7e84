package weldevo.laosclient.data.dao;

import weldevo.laosclient.model.User;

/**
 * Storage for the local User. add replaces a row with the same id, so saving the user again
 * updates it.
 */
public interface UserDao {
    void add(User... users);
    void delete(User user);
    User[] getAll();
}
