/*
 * Single host activity that picks one fragment from the integer INDEX extra and adds it to the
 * fragment_main container. goBack closes the activity.
 */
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
    /**
     * Keys for the intent extras; INDEX is read in onCreate.
     */
    public static String INDEX="index";
    public static String TITLE="title";

    ActivityCommonBinding activityCommonBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityCommonBinding=ActivityCommonBinding.inflate(getLayoutInflater());
        setContentView(activityCommonBinding.getRoot());
        Intent intent = getIntent();
        // A missing INDEX extra defaults to 1, which opens RegistFragment; 6 and 7 have no case.
        int index = intent.getIntExtra(INDEX,1);
        Class fragmentClass=null;
        // Callers must pass 1 to 5, 8, 9 or 10; any other value leaves fragmentClass null.
        switch (index){
            case 1:
                fragmentClass= RegistFragment.class;
                break;
            case 2:
                fragmentClass= CreateOrderFragment.class;
                break;
            case 3:
                fragmentClass= TimelyOrderListFragment.class;
                break;


            case 4:
                fragmentClass= CreatePendingOrderFragment.class;
                break;
            case 5:
                fragmentClass= LiftOrderFragment.class;
                break;
            case 8:
                fragmentClass=  FeedbackFragment.class;
                break;
            case 9:
                fragmentClass=  LicenseFragment.class;
                break;
            case 10:
                fragmentClass=  ConfigFragment.class;
                break;
        }

        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // Adds the fragment by class with no arguments bundle, so the FragmentManager instantiates
        // it itself. Reordering is allowed so the transaction can be optimised together with
        // others.
        supportFragmentManager.beginTransaction().setReorderingAllowed(true).add(R.id.fragment_main,fragmentClass,null).commit();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();


    }
    /**
     * Takes a View so it can be the target of an onClick attribute; it just finishes the activity.
     */
    public void goBack(View view){
        finish();
    }
}
