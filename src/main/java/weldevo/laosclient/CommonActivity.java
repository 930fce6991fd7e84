package weldevo.laosclient;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import cn.pelbetro.car.R;
import cn.pelbetro.car.databinding.ActivityCommonBinding;

import weldevo.laosclient.fragment.ConfigFragment;
import weldevo.laosclient.fragment.order.CreateOrderFragment;
import weldevo.laosclient.fragment.order.CreatePendingOrderFragment;
import weldevo.laosclient.fragment.order.FeedbackFragment;
import weldevo.laosclient.fragment.order.LicenseFragment;
import weldevo.laosclient.fragment.order.LiftOrderFragment;
import weldevo.laosclient.fragment.order.TimelyOrderListFragment;
import weldevo.laosclient.fragment.register.RegistFragment;

public class CommonActivity extends BaseActivity {
    public static String INDEX="index";
    public static String TITLE="title";

    ActivityCommonBinding activityCommonBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityCommonBinding=ActivityCommonBinding.inflate(getLayoutInflater());
        setContentView(activityCommonBinding.getRoot());
        Intent intent = getIntent();
        // A missing extra means 1, so an intent without INDEX opens RegistFragment.
        int index = intent.getIntExtra(INDEX,1);
        Class ff=null;
        // Callers must pass 1 to 5, 8, 9 or 10; any other value leaves ff null.
        switch (index){
            case 1:
                ff= RegistFragment.class;
                break;
            case 2:
                ff= CreateOrderFragment.class;
                break;
            case 3:
                ff= TimelyOrderListFragment.class;
                break;


            case 4:
                ff= CreatePendingOrderFragment.class;
                break;
            case 5:
                ff= LiftOrderFragment.class;
                break;
            case 8:
                ff=  FeedbackFragment.class;
                break;
            case 9:
                ff=  LicenseFragment.class;
                break;
            case 10:
                ff=  ConfigFragment.class;
                break;
        }

        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // Reordering lets the fragment manager optimise operations within this transaction. commit
        // runs asynchronously, so the fragment is not yet attached when onCreate returns.
        supportFragmentManager.beginTransaction().setReorderingAllowed(true).add(R.id.fragment_main,ff,null).commit();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();


    }
    /**
     * Takes a View so it matches the signature Android requires for a layout onClick handler.
     */
    public void goBack(View view){
        finish();
    }
}
