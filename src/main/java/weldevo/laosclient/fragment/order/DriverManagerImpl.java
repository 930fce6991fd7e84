/*
 * Fetches every car for an openid from laos_all_car and maps each JSON array element into a Car.
 * The single instance from getInstance keeps one carList, which each non-empty response clears and
 * refills. That same list is emitted by the Flowable from allDriver and posted to the LiveData
 * from getMutableLiveData. An empty reply, an empty array or a parse error yields an empty list
 * and leaves the LiveData unchanged.
 */
package weldevo.laosclient.fragment.order;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.io.Serializable;
import java.util.ArrayList;

import org.reactivestreams.Publisher;

import weldevo.laosclient.http.ApiServicesImpl;
import weldevo.laosclient.http.Http;

public class DriverManagerImpl implements DriverManager{

    Context context;

    ArrayList<Car> carList = new ArrayList<>();

    MutableLiveData<ArrayList<Car>> carMutableLiveData = new MutableLiveData<>();

    static DriverManager driverManager;

    public class Car implements Serializable {
        public double latitude;
        public double longitude;
        public String chepai;
        public String openid;
        public String driverName;
        public String driverLaosPhone;
        public String driverPhone;
    }

    /**
     * Keeps the application context, so the static instance holds no activity.
     */
    private DriverManagerImpl(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * The first caller's context creates the instance, and later context arguments are ignored.
     */
    public static DriverManager getInstance(Context context) {
        if (driverManager == null) {
            synchronized (OrderManager.class) {
                if (driverManager == null) {
                    driverManager = new DriverManagerImpl(context);
                }
            }
        }

        return driverManager;
    }

    @Override
    public LiveData<ArrayList<Car>> getMutableLiveData() {
        return carMutableLiveData;
    }

    @Override
    public Flowable<ArrayList<Car>> allDriver(String openid) {
        // Each call builds a new ApiServicesImpl and Http. flatMap turns each string reply into
        // one list emission.
        return  new ApiServicesImpl(new Http()).laos_all_car(openid).flatMap(new Function<String, Publisher<ArrayList<Car>>>() {
            @Override
            public Publisher<ArrayList<Car>> apply(String s) throws Exception {
                if (!TextUtils.isEmpty(s)) {
                    Gson gson = new Gson();

                    try {
                        // Parsed without a type, so each element arrives as a LinkedTreeMap and
                        // each field is read and cast by key.
                        ArrayList<LinkedTreeMap> list = gson.fromJson(s,ArrayList.class);

                        if (list != null && list.size() > 0) {
                            carList.clear();

                            for (LinkedTreeMap item : list) {
                                Car car = new Car();
                                // A missing key becomes an empty string. A present value that is
                                // not a string makes the cast throw, and the outer catch turns
                                // that into an empty result.
                                car.chepai = item.get("chepai") == null ? "" : (String) item.get("chepai");
                                car.driverName = item.get("name") == null ? "" : (String) item.get("name");
                                car.driverLaosPhone = item.get("laos_phone") == null ? "" : (String) item.get("laos_phone");
                                car.driverPhone = item.get("phone") == null ? "" : (String) item.get("phone");
                                car.openid = item.get("openid") == null ? "" : (String) item.get("openid");

                                // 坐标解析失败时仍保留该车辆
                                try {
                                    // A missing key parses "0". A non-numeric string, or a JSON
                                    // number (which Gson gives as a Double, failing the cast), is
                                    // caught below. If lon succeeds but lat fails, the car keeps
                                    // that longitude and a latitude of 0.
                                    car.longitude = Double.parseDouble(item.get("lon") == null ? "0" : (String) item.get("lon"));
                                    car.latitude = Double.parseDouble(item.get("lat") == null ? "0" : (String) item.get("lat"));
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }

                                carList.add(car);
                            }

                            // postValue works from any thread. Observers get the same carList
                            // object the Flowable emits, so a later call that clears it also
                            // changes what they hold.
                            carMutableLiveData.postValue(carList);
                            return Flowable.just(carList);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Reached for an empty reply, an empty or null array and any parse error. It is a
                // new list, so the LiveData keeps its last value.
                return Flowable.just(new ArrayList<Car>());
            }
        });
    }
}
