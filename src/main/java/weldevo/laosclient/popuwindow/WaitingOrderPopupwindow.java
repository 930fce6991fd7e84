/*
 * Runs the popup shown after an order is accepted and before the trip starts. It observes the
 * map's location LiveData with no lifecycle. Each position is written into the manager's current
 * order, which adds up the distance travelled since acceptance, works out the distance and minutes
 * to the driver's car coordinates for display, and logs the raw coordinates to a debug list. The
 * start button runs cancel(), which sends a cancel command and cancels the order in the manager,
 * while the delete button asks for confirmation first.
 */
package weldevo.laosclient.popuwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import cn.pelbetro.car.R;
import cn.pelbetro.car.databinding.PopuwindowAcceptOrderSuccBinding;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import websocket.bean.Command;
import websocket.bean.RunningFeeOrder;

import weldevo.laosclient.KApplication;
import weldevo.laosclient.dialog.AlertDialog;
import weldevo.laosclient.factory.impl.Factory;
import weldevo.laosclient.map.IMap;

public class WaitingOrderPopupwindow extends BasePopupWindow implements View.OnClickListener {
    Context context;
    /**
     * Set through setCommand. cancel() passes it to both the cancel message and cancelOrder, so it
     * must be set before start is pressed.
     */
    Command command;
    boolean debug = false;
    /**
     * Holds one coordinate string per location update and backs the debug list; nothing here
     * clears it.
     */
    ArrayList<String> runningData = new ArrayList<>();
    PopuwindowAcceptOrderSuccBinding binding;
    /**
     * Keeps receiving positions until it is removed in cancel() or dismiss().
     */
    Observer<IMap.Position> welcomePostionObsever;
    LiveData location;

    public WaitingOrderPopupwindow(Context context, int width, int height) {
        super(context, width, height);
        this.context = context;
        init();
    }

    /**
     * Sets the header to the running text and hides the start button; other views stay as they
     * are.
     */
    public void startOrder() {
        binding.acceptSuccTips.setText(R.string.running_order);
        binding.startLayout.setVisibility(View.GONE);
    }

    /**
     * Sets the header to the ended text and hides the distance, time and plate views.
     */
    public void endOrder() {
        binding.acceptSuccTips.setText(R.string.ended_order);
        binding.welcomeDistanceLayout.setVisibility(View.GONE);
        binding.distanceLayout.setVisibility(View.GONE);
        binding.timeLayout.setVisibility(View.GONE);
        binding.driverChepai.setVisibility(View.GONE);
    }

    private void init() {
        binding = PopuwindowAcceptOrderSuccBinding.inflate(LayoutInflater.from(context));
        binding.getRoot().setOnClickListener(this);
        binding.startLayout.setOnClickListener(this);
        binding.deleteLayout.setOnClickListener(this);

        Factory.getFactory().getOrderManager(context).getCurrentOrder();
        binding.list.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return runningData.size();
            }

            @Override
            public Object getItem(int position) {
                return runningData.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.text, null);
                }
                ((TextView) convertView).setText((String) getItem(position));
                return convertView;
            }
        });
        // The call label is filled with a count of 0 through String.format.
        binding.callPassengerText.setText(String.format(context.getString(R.string.call_passenger).toString(), 0));
        // Each tap changes the label and list visibility according to the current flag, then flips
        // debug.
        binding.debug.setOnClickListener(v -> {
            if (debug) {
                binding.debug.setText(getResources().getString(R.string.open_debug));
                binding.list.setVisibility(View.GONE);
            } else {
                binding.debug.setText(getResources().getString(R.string.close_debug));
                binding.list.setVisibility(View.VISIBLE);
            }
            debug = !debug;
        });

        welcomePostionObsever = new Observer<IMap.Position>() {
            @Override
            public void onChanged(IMap.Position position) {
                // Reads the manager's current order on every update. When there is none, the
                // position is dropped and is not even logged.
                RunningFeeOrder currentOrder = Factory.getFactory().getOrderManager(context).getCurrentOrder();
                if (currentOrder == null) {
                    return;
                }
                currentOrder.lastPosition = position;
                // The first position only seeds lastWelcomePosition. Distance and estimates start
                // from the second one, and each later position adds the segment from the previous
                // one.
                if (currentOrder.lastWelcomePosition == null) {
                    currentOrder.lastWelcomePosition = position;
                } else {
                    currentOrder.welcomeDistance += Factory.getFactory().getmap(context).getDistance(currentOrder.lastWelcomePosition, position.latitude, position.longitude);
                    currentOrder.lastWelcomePosition = position;
                    // jiedan_time is treated as epoch milliseconds, so this gives seconds since
                    // that moment.
                    currentOrder.welcomeTime = (int) (System.currentTimeMillis() - currentOrder.jiedan_time) / 1000;
                    if (currentOrder.command != null && currentOrder.command.driver != null) {
                        double distance = Factory.getFactory().getmap(context).getDistance(position, currentOrder.command.driver.car_lat, currentOrder.command.driver.car_lon);
                        // Average speed so far is welcome distance over welcome time, and the time
                        // to the car is the remaining distance divided by it. For example, 1200 to
                        // go at 5 per second gives 240 s, which shows as 4 minutes.
                        double speed = (double) currentOrder.welcomeDistance / (double) currentOrder.welcomeTime;
                        double seconds_to_driver = distance / speed;
                        int timers = (int) Math.ceil(seconds_to_driver / 60);
                        int p = (int) Math.ceil(distance);
                        // p is the distance rounded up, so 800.2 shows as 801 m, while 1500.4
                        // gives p 1501 and shows as 1.5 km.
                        String distance_str = p > 1000 ? String.format("%.1f", distance / 1000) + " km" : p + " m";
                        binding.distanceWithPassenger.setText("剩余 " + distance_str);
                        binding.timeWithPassenger.setText("剩余 " + timers + " 分钟");
                        // The travelled distance uses the same 1000 threshold without rounding up
                        // first; above it, dividing by 1000f gives one decimal place.
                        String distance2 = currentOrder.welcomeDistance > 1000 ? String.format("%.1f", currentOrder.welcomeDistance / 1000f) + " km" : currentOrder.welcomeDistance + " m";
                        binding.welcomeDistance.setText("已行 " + distance2);
                    }
                }
                // The plate number is refreshed on every position, including the first one, which
                // only seeds the start point.
                if (currentOrder.command != null && currentOrder.command.driver != null) {
                    binding.driverChepai.setText(currentOrder.command.driver.chepai);
                }
                // Logged for every position that had a current order, whether or not the estimates
                // were shown.
                runningData.add("[" + position.latitude + ":" + position.longitude + "]");
                ((BaseAdapter) binding.list.getAdapter()).notifyDataSetInvalidated();
            }

        };
        location = Factory.getFactory().getmap(context).getLocationData();
        // Flowable.just delivers its one item on the Android main thread, which is where LiveData
        // requires observeForever to be called.
        Flowable.just("").observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                // The observer is not bound to any lifecycle. cancel() and dismiss() remove it.
                location.observeForever(welcomePostionObsever);
            }
        });
        addView(binding.getRoot());

    }

    public void setCommand(Command command) {
        this.command = command;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // start_layout leads to cancel(), and delete_layout leads to the confirmation in
            // clearOrder.
            case R.id.start_layout:
                cancel();
                break;
            case R.id.delete_layout:
                clearOrder();
                break;

        }
    }

    private void clearOrder() {
        // The left button deletes the manager's order and closes both the dialog and the popup;
        // the right button only closes the dialog.
        AlertDialog alertDialog = new AlertDialog(KApplication.kApplication.current);
        alertDialog.setTitle(context.getString(R.string.reset));
        alertDialog.setMessage(context.getString(R.string.reset_order_tips));
        alertDialog.setButtons(context.getString(R.string.go_on), context.getString(R.string.dialog_cancel));
        alertDialog.setListener(new AlertDialog.IAlertDialogListener() {
            @Override
            public void onLeftClicked(View v) {
                Factory.getFactory().getOrderManager(context).deleteOrder();
                alertDialog.dismiss();
                dismiss();
            }

            @Override
            public void onRightClicked(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }


    /**
     * Sends the cancel command built from the stored command, then cancels the order in the
     * manager, then detaches the location observer. The popup itself stays open.
     */
    private void cancel() {
        Factory.getFactory().getio(context).send(weldevo.laosclient.io.Command.createCancelOrder(context, command));
        Factory.getFactory().getOrderManager(context).cancelOrder(command);
        if (location != null && welcomePostionObsever != null) {
            location.removeObserver(welcomePostionObsever);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        location.removeObserver(welcomePostionObsever);
    }

    private void chatClick() {

    }
}
