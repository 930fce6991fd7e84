/*
 * Loads every driver's car for an openid and exposes the latest list for observers.
 */
package weldevo.laosclient.fragment.order;

import androidx.lifecycle.LiveData;

import io.reactivex.Flowable;

import java.util.ArrayList;

public interface DriverManager {

    Flowable<ArrayList<DriverManagerImpl.Car>> allDriver(String openid);

    LiveData<ArrayList<DriverManagerImpl.Car>> getMutableLiveData();
}
